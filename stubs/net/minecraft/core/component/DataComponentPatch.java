// Stand-in for Minecraft's DataComponentPatch: the components a stack sets on top of its item's.
package net.minecraft.core.component;

import java.util.Map;

public record DataComponentPatch(Map<DataComponentType<?>, Object> entries) {}
