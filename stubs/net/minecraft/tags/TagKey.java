// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
    /**
     * This stub takes a string and no registry, while Minecraft's TagKey.create needs a registry
     * key and a ResourceLocation.
     */
    public static <T> TagKey<T> create(String id) { return new TagKey<>(ResourceLocation.parse(id)); }
}
