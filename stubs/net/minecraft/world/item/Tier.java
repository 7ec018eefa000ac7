// Stand-in for Minecraft's Tier.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/**
 * Omits speed and enchantability.
 */
public interface Tier {
    int getUses();

    float getAttackDamageBonus();

    TagKey<Block> getIncorrectBlocksForDrops();
}
