// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final ResourceLocation id;
    private final float hardness;
    /**
     * Tags are fixed at construction here, whereas Minecraft binds block tags from data packs
     * through the registry.
     */
    private final Set<TagKey<Block>> tags;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private final BlockState defaultState;

    public Block(String id, float hardness, List<TagKey<Block>> tags, Map<Property<?>, Comparable<?>> defaults) {
        this.id = ResourceLocation.withDefaultNamespace(id);
        this.hardness = hardness;
        this.tags = Set.copyOf(tags);
        this.defaultState = stateOf(defaults);
    }

    public BlockState stateOf(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Map.copyOf(values), v -> new BlockState(this, v));
    }

    public BlockState defaultBlockState() { return defaultState; }

    public float defaultDestroyTime() { return hardness; }

    public Set<TagKey<Block>> tags() { return tags; }

    @Override
    public String toString() { return "Block{" + id + "}"; }
}
