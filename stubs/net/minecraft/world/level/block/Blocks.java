// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.tags.*;

public final class Blocks {
    private static final TagKey<Block> PICKAXE = BlockTags.MINEABLE_WITH_PICKAXE;
    private static final TagKey<Block> SHOVEL = BlockTags.MINEABLE_WITH_SHOVEL;

    public static final Block AIR = block("air", 0);
    public static final Block STONE = block("stone", 1.5F, PICKAXE);
    public static final Block DEEPSLATE = block("deepslate", 3.0F, PICKAXE);
    public static final Block OBSIDIAN = block("obsidian", 50, PICKAXE, BlockTags.INCORRECT_FOR_IRON_TOOL);
    public static final Block IRON_ORE = block("iron_ore", 3.0F, PICKAXE, tag("minecraft:iron_ores"),
            tag("c:ores"), tag("c:ores/iron"), tag("c:ores_in_ground/stone"));
    public static final Block DEEPSLATE_IRON_ORE = block("deepslate_iron_ore", 4.5F, PICKAXE,
            tag("minecraft:iron_ores"), tag("c:ores"), tag("c:ores/iron"), tag("c:ores_in_ground/deepslate"));
    public static final Block COAL_ORE = block("coal_ore", 3.0F, PICKAXE, tag("minecraft:coal_ores"),
            tag("c:ores"), tag("c:ores/coal"), tag("c:ores_in_ground/stone"));
    public static final Block OAK_LOG = block("oak_log", 2.0F, BlockTags.MINEABLE_WITH_AXE, BlockTags.LOGS);
    /**
     * Lacks the leaves tag that Minecraft gives oak leaves.
     */
    public static final Block OAK_LEAVES = new LeavesBlock("oak_leaves", 0.2F, List.of(BlockTags.MINEABLE_WITH_HOE));
    public static final Block GRASS_BLOCK = block("grass_block", 0.6F, SHOVEL);
    public static final Block DIRT = block("dirt", 0.5F, SHOVEL);
    public static final Block DIRT_PATH = block("dirt_path", 0.65F, SHOVEL);
    public static final Block COARSE_DIRT = block("coarse_dirt", 0.5F, SHOVEL);
    public static final Block ROOTED_DIRT = block("rooted_dirt", 0.5F, SHOVEL);
    public static final Block FARMLAND = block("farmland", 0.6F, SHOVEL);
    /**
     * Shroomlight and the nether wart block carry no hoe tag here, though Minecraft lists both as
     * mineable with a hoe.
     */
    public static final Block SHROOMLIGHT = block("shroomlight", 1.0F);
    public static final Block NETHER_WART_BLOCK = block("nether_wart_block", 1.0F, BlockTags.WART_BLOCKS);

    @SafeVarargs
    private static Block block(String id, float hardness, TagKey<Block>... tags) {
        return new Block(id, hardness, Arrays.asList(tags), Map.of());
    }

    private static TagKey<Block> tag(String id) { return TagKey.create(id); }

    private Blocks() {}
}
