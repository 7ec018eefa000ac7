package com.obsania.versatiletools.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.obsania.versatiletools.ToolMode;
import com.obsania.versatiletools.VersatileTools;
import com.obsania.versatiletools.item.VersatileHoeItem;
import com.obsania.versatiletools.item.VersatileTool;
import com.obsania.versatiletools.mining.MiningTargets;
import com.obsania.versatiletools.network.ModNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Highlight of the blocks that the current mode will break/till. Each target block is
 * outlined with its own shape (full blocks, slabs, stairs) in the color of the mode.
 */
@EventBusSubscriber(modid = VersatileTools.MODID, value = Dist.CLIENT)
public final class ClientEvents {
    /** Opacity of the highlight, a bit transparent so it does not hide the blocks. */
    private static final float OUTLINE_ALPHA = 0.6f;

    // Cache: re-computing the extra targets every frame by re-walking veins/trees
    // makes the game stutter merely by looking at a log.
    private static BlockPos cachedPos;
    /**
     * These fields are a single-entry cache shared by all calls. They are only touched from the
     * render thread, through onHighlight.
     */
    private static Direction cachedFace;
    private static ToolMode cachedMode;
    private static BlockState cachedState;
    private static Item cachedItem;
    private static long cachedTime;
    private static List<BlockPos> cachedTargets = List.of();

    private ClientEvents() {
    }

    /** The key asks the server to cycle the mode of the held tool. */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // The loop drains every press queued since the last tick, so two quick presses send two
        // packets and cycle the mode twice.
        while (ClientSetup.CYCLE_MODE.consumeClick()) {
            // Presses made while a screen is open, or without a VersatileTool in the main hand,
            // are consumed and dropped.
            if (mc.player != null && mc.screen == null
                    && mc.player.getMainHandItem().getItem() instanceof VersatileTool) {
                PacketDistributor.sendToServer(ModNetwork.CycleModePayload.INSTANCE);
            }
        }
    }

    /**
     * Draws a box for EACH block that the mode will affect (Area 3x3, Vein, Lumber).
     * In Normal mode or while sneaking only the vanilla outline is shown.
     */
    @SubscribeEvent
    public static void onHighlight(RenderHighlightEvent.Block event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        ClientLevel level = mc.level;
        if (player == null || level == null) return;
        if (player.isShiftKeyDown()) return; // sneak = one single block even in modes

        ItemStack stack = player.getMainHandItem();
        if (!(stack.getItem() instanceof VersatileTool tool)) return;
        ToolMode mode = tool.getMode(stack);
        if (mode == ToolMode.NORMAL) return; // vanilla behaviour = vanilla outline

        BlockHitResult hit = event.getTarget();
        BlockPos pos = hit.getBlockPos();
        BlockState state = level.getBlockState(pos);
        List<BlockPos> targets = targets(level, stack, mode, pos, state, hit.getDirection());
        // An empty list means nothing is drawn beyond the vanilla outline.
        if (targets.isEmpty()) return;

        Vec3 camera = event.getCamera().getPosition();
        PoseStack poseStack = event.getPoseStack();
        VertexConsumer lines = event.getMultiBufferSource().getBuffer(RenderType.lines());
        // Player collision context, so the outline uses the same shape the vanilla outline would show.
        CollisionContext context = CollisionContext.of(player);
        for (BlockPos target : targets) {
            BlockState targetState = level.getBlockState(target);
            VoxelShape shape = targetState.getShape(level, target, context);
            // Air and other shapeless targets are skipped, because bounds() cannot be taken from
            // an empty shape.
            if (shape.isEmpty()) continue;
            // Box in camera-relative coordinates.
            AABB box = shape.bounds()
                    .move(target)
                    .move(-camera.x, -camera.y, -camera.z)
                    .inflate(0.002); // small margin so the lines are not swallowed by z-fighting
            LevelRenderer.renderLineBox(poseStack, lines,
                    box, mode.red(), mode.green(), mode.blue(), OUTLINE_ALPHA);
        }
        // The event is not cancelled: the vanilla outline is still drawn as well.
    }

    /**
     * Blocks to paint for the mode, cached for a few ticks.
     */
    private static List<BlockPos> targets(ClientLevel level, ItemStack stack, ToolMode mode,
                                          BlockPos pos, BlockState state, Direction face) {
        long time = level.getGameTime();
        // The key includes the block state, so breaking or changing the aimed block misses at
        // once. BlockState instances are shared per state, so == is enough. Changes to neighbours
        // only show after the 5-tick expiry, a quarter second at 20 ticks per second.
        if (pos.equals(cachedPos) && face == cachedFace && mode == cachedMode && state == cachedState
                && stack.getItem() == cachedItem && time - cachedTime < 5) {
            return cachedTargets; // same target within the last 5 ticks: nothing moved
        }
        // A copy is kept so a mutable position reused by the caller cannot alter the cache key
        // later.
        cachedPos = pos.immutable();
        cachedFace = face;
        cachedMode = mode;
        cachedState = state;
        cachedItem = stack.getItem();
        cachedTime = time;

        // Hoe in Area mode over tillable ground, not from below: paint the blocks of the square that
        // can be tilled. Elsewhere the hoe uses the normal shared list.
        if (stack.getItem() instanceof VersatileHoeItem && mode == ToolMode.AREA && face != Direction.DOWN
                && isTillable(level, pos, state)) {
            // This branch only runs when the aimed block itself is tillable. Otherwise the hoe
            // falls through to the shared targets.
            cachedTargets = tillableAround(level, pos);
        } else {
            cachedTargets = MiningTargets.collect(level, stack, mode, pos, state, face);
        }
        return cachedTargets;
    }

    // --- Hoe area tilling: without this check, blocks of the 3x3 that the hoe cannot till would be painted ---

    /**
     * Grass, dirt, dirt path or coarse dirt with air above, or rooted dirt under anything.
     */
    private static boolean isTillable(ClientLevel level, BlockPos pos, BlockState state) {
        // A non-air block on top, such as a plant or snow layer, rules the position out even on
        // dirt.
        boolean dirtLike = state.is(Blocks.GRASS_BLOCK) || state.is(Blocks.DIRT)
                || state.is(Blocks.DIRT_PATH) || state.is(Blocks.COARSE_DIRT);
        return state.is(Blocks.ROOTED_DIRT) || dirtLike && level.getBlockState(pos.above()).isAir();
    }

    /** The blocks of the flat square around the origin that meet the tilling criterion. */
    private static List<BlockPos> tillableAround(ClientLevel level, BlockPos origin) {
        List<BlockPos> list = new ArrayList<>(8);
        for (BlockPos pos : MiningTargets.flatSquare(origin)) {
            if (isTillable(level, pos, level.getBlockState(pos))) list.add(pos);
        }
        return list;
    }
}
