// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME =
            new SoundEvent(ResourceLocation.withDefaultNamespace("block.amethyst_block.chime"));

    private SoundEvents() {}
}
