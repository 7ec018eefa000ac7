// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> LOGS = TagKey.create("minecraft:logs");
    public static final TagKey<Block> WART_BLOCKS = TagKey.create("minecraft:wart_blocks");
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = TagKey.create("minecraft:mineable/pickaxe");
    public static final TagKey<Block> MINEABLE_WITH_AXE = TagKey.create("minecraft:mineable/axe");
    public static final TagKey<Block> MINEABLE_WITH_SHOVEL = TagKey.create("minecraft:mineable/shovel");
    public static final TagKey<Block> MINEABLE_WITH_HOE = TagKey.create("minecraft:mineable/hoe");
    public static final TagKey<Block> INCORRECT_FOR_IRON_TOOL = TagKey.create("minecraft:incorrect_for_iron_tool");
    public static final TagKey<Block> INCORRECT_FOR_DIAMOND_TOOL = TagKey.create("minecraft:incorrect_for_diamond_tool");
    public static final TagKey<Block> INCORRECT_FOR_NETHERITE_TOOL = TagKey.create("minecraft:incorrect_for_netherite_tool");

    private BlockTags() {}
}
