// Stand-in for Minecraft's Tier: only what Versatile Tools and the stand-in's tools read.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public interface Tier {
    int getUses();

    float getAttackDamageBonus();

    TagKey<Block> getIncorrectBlocksForDrops();
}
