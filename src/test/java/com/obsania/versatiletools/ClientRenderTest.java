/*
 * Loads the mod as a client in one singleplayer session and checks two client features: the
 * outline drawn around the extra blocks a versatile tool would take, and the model property that
 * follows the stored mode. outline places the player, ray-casts five blocks along the view, posts
 * a highlight event into a recording buffer, and turns each recorded box back into a block
 * position. fill builds each scene in the shared level. Every step runs against the session
 * started in load, so blocks placed by earlier steps are still there for later ones.
 */
package com.obsania.versatiletools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.obsania.versatiletools.client.ClientSetup;
import com.obsania.versatiletools.item.VersatileTool;
import java.util.*;
import net.minecraft.Util;
import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.*;

class ClientRenderTest {
    /**
     * Started once in load; fill, outline and the assertions all read its level and player.
     */
    static Minecraft mc;

    @BeforeAll
    static void load() {
        ModLoader.load(Dist.CLIENT);
        mc = Minecraft.startSingleplayer();
    }

    // Fills a box with the block, returning its positions.
    static Set<BlockPos> fill(Block block, int x0, int y0, int z0, int x1, int y1, int z1) {
        Set<BlockPos> filled = new HashSet<>();
        // Both ends are inclusive, so a box from -1 to 1 on two axes and 5 to 5 on the third fills
        // and returns 9 positions.
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
            filled.add(new BlockPos(x, y, z));
            mc.level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
        }
        return filled;
    }

    static ItemStack stack(Item item, ToolMode mode) {
        ItemStack stack = new ItemStack(item);
        // Vanilla items are not VersatileTool, so the mode is ignored for them; this is how the
        // Items.DIAMOND_PICKAXE case gets a plain stack.
        if (item instanceof VersatileTool tool) tool.setMode(stack, mode);
        return stack;
    }

    // Eye at (0.5, 2.5, 0.5) facing +Z. Each case changes the cache key (block, state, item or mode).
    static Set<BlockPos> outline(Item item, ToolMode mode, float pitch) {
        // Yaw 0 faces +Z; pitch 90 looks straight down and -90 straight up, which the hoe cases
        // use.
        mc.player.moveTo(0.5, 0.88, 0.5, 0, pitch);
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, stack(item, mode));
        var eye = mc.player.getEyePosition(1f);
        // Outline shapes with fluids ignored, so the hit is the first block face within five
        // blocks of the eye.
        var hit = mc.level.clip(new ClipContext(eye, eye.add(mc.player.getViewVector(1f).scale(5)),
                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, mc.player));
        var buffers = new RecordingBufferSource();
        // The mod's highlight listener is what writes boxes into buffers; with no listener, or
        // nothing to show, buffers stays empty and the result is an empty set.
        NeoForge.EVENT_BUS.post(new RenderHighlightEvent.Block(new LevelRenderer(), new Camera(eye), hit, 0f,
                new PoseStack(), buffers));
        Set<BlockPos> blocks = new HashSet<>();
        for (var box : buffers.boxes()) {
            // Every box must be drawn in the mode's own colour at alpha 0.6, so a wrong colour
            // fails even when the positions match.
            assertEquals(List.of(mode.red(), mode.green(), mode.blue(), 0.6f),
                    List.of(box.red(), box.green(), box.blue(), box.alpha()));
            // Boxes are relative to the eye; adding the eye back gives world coordinates, and the
            // extra 0.5 moves the min corner into the block so rounding cannot drop it. A box for
            // (1, 2, 5) has min (0.5, -0.5, 4.5); moved, it is (1.5, 2.5, 5.5), which
            // BlockPos.containing floors to (1, 2, 5).
            var b = box.bounds().move(eye.x + 0.5, eye.y + 0.5, eye.z + 0.5);
            blocks.add(BlockPos.containing(b.minX, b.minY, b.minZ));
        }
        return blocks;
    }

    @Test
    void outlinesWhatASwingTakes() {
        Item pickaxe = VersatileTools.DIAMOND_PICKAXE.get();
        // A 5x5 wall at z = 5 in front of the eye; the middle 3x3 is refilled only to record its
        // positions, and (0, 2, 5), the aimed block, is removed because only the extra blocks are
        // outlined.
        fill(Blocks.STONE, -2, 0, 5, 2, 4, 5);
        Set<BlockPos> square = fill(Blocks.STONE, -1, 1, 5, 1, 3, 5);
        square.remove(new BlockPos(0, 2, 5));
        assertEquals(square, outline(pickaxe, ToolMode.AREA, 0));
        // NORMAL mode, a vanilla pickaxe and sneaking each leave nothing outlined.
        assertEquals(Set.of(), outline(pickaxe, ToolMode.NORMAL, 0));
        assertEquals(Set.of(), outline(Items.DIAMOND_PICKAXE, ToolMode.AREA, 0));
        mc.player.setShiftKeyDown(true);
        assertEquals(Set.of(), outline(pickaxe, ToolMode.AREA, 0));
        mc.player.setShiftKeyDown(false);

        // The wall's middle column becomes an ore vein, then a tree.
        Set<BlockPos> above = fill(Blocks.IRON_ORE, 0, 3, 5, 0, 4, 5);
        // Aiming at (0, 2, 5) now hits ore, and VEIN outlines the two ore blocks above it; the
        // logs below replace the same column for LUMBER, with the leaves at (1, 4, 5) letting it
        // count as a tree while staying out of the outline.
        fill(Blocks.IRON_ORE, 0, 2, 5, 0, 2, 5);
        assertEquals(above, outline(pickaxe, ToolMode.VEIN, 0));
        fill(Blocks.OAK_LOG, 0, 2, 5, 0, 4, 5);
        fill(Blocks.OAK_LEAVES, 1, 4, 5, 1, 4, 5);
        assertEquals(above, outline(VersatileTools.DIAMOND_AXE.get(), ToolMode.LUMBER, 0));

        // Looking down at grass (0, 0, 0); stone covers (1, 0, 1) and rooted dirt (-1, 0, -1), which tills anyway.
        Set<BlockPos> grass = fill(Blocks.GRASS_BLOCK, -1, 0, -1, 1, 0, 1);
        fill(Blocks.STONE, 1, 1, 1, 1, 1, 1);
        fill(Blocks.ROOTED_DIRT, -1, 0, -1, -1, 0, -1);
        fill(Blocks.STONE, -1, 1, -1, -1, 1, -1);
        grass.removeAll(Set.of(new BlockPos(0, 0, 0), new BlockPos(1, 0, 1)));
        // Of the nine grass positions, the aimed centre and the covered (1, 0, 1) are removed, so
        // seven are expected.
        assertEquals(grass, outline(VersatileTools.DIAMOND_HOE.get(), ToolMode.AREA, 90));
        // From below, the hoe tills nothing, so nothing is outlined.
        fill(Blocks.GRASS_BLOCK, -1, 4, -1, 1, 4, 1);
        // Pitch -90 hits the underside of the grass ceiling at y 4.
        assertEquals(Set.of(), outline(VersatileTools.DIAMOND_HOE.get(), ToolMode.AREA, -90));
    }

    static float value(ItemStack stack) {
        // Calls the registered property with no level or entity and seed 0; this returns the model
        // value for the stack.
        return ItemProperties.getProperty(stack, ClientSetup.MODE_PROPERTY).call(stack, null, null, 0);
    }

    @Test
    void modePropertyFollowsTheMode() {
        // Indexed by ordinal: modes 0 to 3 map to 0, 1/3, 2/3 and 1, and a mode the tool does not
        // offer is skipped.
        float[] steps = {0, 1 / 3f, 2 / 3f, 1};
        for (var tool : VersatileTools.TOOLS) {
            for (ToolMode mode : ToolMode.values()) {
                if (((VersatileTool) tool.get()).modes().contains(mode))
                    assertEquals(steps[mode.ordinal()], value(stack(tool.get(), mode)), tool.getId() + " " + mode);
            }
        }
        // The Mode Core stores no mode, so its value comes from the clock; reading the time before
        // and after lets the check pass if a 1500 ms step boundary falls between them. At 4500 ms,
        // 4500 / 1500 = 3, 3 % 4 = 3, giving 1.
        long before = Util.getMillis();
        float step = value(new ItemStack(VersatileTools.MODE_CORE.get()));
        long after = Util.getMillis();
        // The clock's step (0 to 3) / 3, so one of the four values.
        assertTrue(step == before / 1500 % 4 / 3f || step == after / 1500 % 4 / 3f);
    }
}
