// Stand-in for Minecraft's LeavesBlock.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LeavesBlock extends Block {
    public static final BooleanProperty PERSISTENT = BooleanProperty.create("persistent");

    public LeavesBlock(String id, float hardness, List<TagKey<Block>> tags) {
        // Lacks the distance and waterlogged properties Minecraft's leaves have.
        super(id, hardness, tags, Map.of(PERSISTENT, false));
    }
}
