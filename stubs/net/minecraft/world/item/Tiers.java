// Stand-in for Minecraft's Tiers.
package net.minecraft.world.item;

import net.minecraft.tags.*;
import net.minecraft.world.level.block.Block;

public enum Tiers implements Tier {
    /**
     * Wood, stone and gold tiers are absent, unlike Minecraft.
     */
    IRON(250, 2.0F, BlockTags.INCORRECT_FOR_IRON_TOOL),
    DIAMOND(1561, 3.0F, BlockTags.INCORRECT_FOR_DIAMOND_TOOL),
    NETHERITE(2031, 4.0F, BlockTags.INCORRECT_FOR_NETHERITE_TOOL);

    private final int uses;
    private final float damage;
    private final TagKey<Block> incorrect;

    Tiers(int uses, float damage, TagKey<Block> incorrect) {
        this.uses = uses;
        this.damage = damage;
        this.incorrect = incorrect;
    }

    @Override
    public int getUses() { return uses; }

    @Override
    public float getAttackDamageBonus() { return damage; }

    @Override
    public TagKey<Block> getIncorrectBlocksForDrops() { return incorrect; }
}
