package com.obsania.versatiletools.client;

import com.obsania.versatiletools.ToolMode;
import com.obsania.versatiletools.item.VersatileHoeItem;
import com.obsania.versatiletools.item.VersatileTool;
import com.obsania.versatiletools.mining.MiningTargets;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_761;

/**
 * Draws the highlight that previews the blocks an extended tool mode would affect,
 * and for a versatile hoe in {@code AREA} mode the soil it would till.
 *
 * <p>Only this mod's tools in a non-normal mode draw the boxes; the vanilla outline is
 * always kept.
 */
@Environment(EnvType.CLIENT)
public final class OutlineRenderer {

    private static final float OUTLINE_ALPHA = 0.6F; // 0..1; higher = more opaque

    // Short-lived cache so the block scan doesn't re-run every frame.
    private static class_2338 cachedPos;
    private static class_2350 cachedFace;
    private static ToolMode cachedMode;
    private static class_2680 cachedState;
    private static class_1792 cachedItem;
    private static long cachedTime;
    /**
     * Empty until the first scan, and replaced rather than edited on each rescan.
     */
    private static List<class_2338> cachedTargets = List.of();

    private OutlineRenderer() {
    }

    /** @return always {@code true}, so the vanilla outline is drawn as well. */
    public static boolean render(WorldRenderContext context, WorldRenderContext.BlockOutlineContext outline) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        class_638 level = mc.field_1687;
        // No preview without a player or world, or while method_5715 is true; the vanilla outline
        // is still drawn.
        if (player == null || level == null || player.method_5715()) {
            return true;
        }
        // The scan needs the face of a block hit, so any other hit kind gets no preview.
        if (!(mc.field_1765 instanceof class_3965 hit)) {
            return true;
        }

        class_1799 stack = player.method_6047();
        if (!(stack.method_7909() instanceof VersatileTool tool)) {
            return true;
        }
        ToolMode mode = tool.getMode(stack);
        if (mode == ToolMode.NORMAL) {
            return true;
        }

        class_2338 pos = outline.blockPos();
        List<class_2338> targets = targets(level, stack, mode, pos, level.method_8320(pos), hit.method_17780());
        if (targets.isEmpty()) {
            return true;
        }
        class_4587 poseStack = context.matrixStack();
        class_4588 lines = outline.vertexConsumer();
        class_3726 collision = class_3726.method_16195(player);
        for (class_2338 target : targets) {
            // Skip targets with an empty shape, such as liquids.
            class_265 shape = level.method_8320(target).method_26172(level, target, collision);
            if (shape.method_1110()) {
                continue;
            }
            // Shape bounds are local to the block. Moving them by the block position and then by
            // minus the camera gives the camera-relative box the pose stack expects.
            class_238 box = shape.method_1107().method_996(target)
                    .method_989(-outline.cameraX(), -outline.cameraY(), -outline.cameraZ())
                    .method_1014(0.002D); // nudge out to avoid z-fighting
            class_761.method_22982(poseStack, lines, box, mode.red(), mode.green(), mode.blue(), OUTLINE_ALPHA);
        }
        return true;
    }

    /**
     * Finds the previewed targets from the clicked block: a hoe in
     * {@link ToolMode#AREA AREA} mode on tillable ground previews its tillable patch;
     * everything else goes through {@link MiningTargets}.
     */
    private static List<class_2338> targets(class_638 level, class_1799 stack, ToolMode mode, class_2338 pos, class_2680 state, class_2350 face) {
        long time = level.method_8510();
        // The key covers every input the scan takes, with the state compared by identity.
        // Neighbouring blocks are not part of the key, so the scan re-runs once 5 ticks of world
        // time pass to pick up their changes.
        if (pos.equals(cachedPos) && face == cachedFace && mode == cachedMode && state == cachedState
                && stack.method_7909() == cachedItem && time - cachedTime < 5L) { // reuse for a few ticks
            // Callers get the cached list itself and must not modify it.
            return cachedTargets;
        }
        cachedPos = pos.method_10062();
        cachedFace = face;
        cachedMode = mode;
        cachedState = state;
        cachedItem = stack.method_7909();
        cachedTime = time;

        // A hoe in AREA mode aimed from below, or at ground that is not tillable, falls through to
        // the mining preview.
        if (stack.method_7909() instanceof VersatileHoeItem && mode == ToolMode.AREA && face != class_2350.field_11033
                && isTillable(level, pos, state)) {
            cachedTargets = tillableAround(level, pos);
        } else {
            cachedTargets = MiningTargets.collect(level, stack, mode, pos, state, face);
        }
        return cachedTargets;
    }

    /** Whether the block is dirt-like soil with air above it, or rooted dirt. */
    private static boolean isTillable(class_638 level, class_2338 pos, class_2680 state) {
        boolean dirtLike = state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10566)
                || state.method_27852(class_2246.field_10194) || state.method_27852(class_2246.field_10253);
        // Soil with anything but air on top of it does not count as tillable.
        return state.method_27852(class_2246.field_28685) || dirtLike && level.method_8320(pos.method_10084()).method_26215();
    }

    /** The tillable blocks of the flat square around the origin. */
    private static List<class_2338> tillableAround(class_638 level, class_2338 origin) {
        // The capacity is only a hint, and the list grows if the square yields more blocks.
        List<class_2338> list = new ArrayList<>(8);
        for (class_2338 pos : MiningTargets.flatSquare(origin)) {
            class_2680 state = level.method_8320(pos);
            if (isTillable(level, pos, state)) {
                list.add(pos);
            }
        }
        return list;
    }
}
