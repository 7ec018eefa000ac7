/*
 * Switches modes the ways a player does, in a client singleplayer session: the cycle key,
 * sneak-use on a tool, the action bar and sound printed on a cycle, the tooltip, and reading a
 * stored mode. hold puts a fresh tool in the server player's main hand and a chosen stack in the
 * off hand, and returns the tool stack whose mode mode then reads. The tests share the one session
 * started in load.
 */
package com.obsania.versatiletools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obsania.versatiletools.item.VersatileTool;

import java.io.*;
import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.*;
import org.lwjgl.glfw.GLFW;

/** Switching modes as a player does, in a singleplayer session of the mod loaded as a client. */
class ModeSwitchTest {
    private static Minecraft mc;

    @BeforeAll
    static void load() {
        ModLoader.load(Dist.CLIENT);
        mc = Minecraft.startSingleplayer();
    }

    private static ToolMode mode(ItemStack stack) {
        return ((VersatileTool) stack.getItem()).getMode(stack);
    }

    private static ItemStack hold(Item item, ItemStack offhand) {
        ItemStack stack = new ItemStack(item);
        // The server player's hands, because the cycle packet's handler reads the sender's main
        // hand on the server.
        mc.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, stack);
        mc.serverPlayer.setItemInHand(InteractionHand.OFF_HAND, offhand);
        return stack;
    }

    private static void pressM() {
        KeyMapping.press(GLFW.GLFW_KEY_M);
        // The tick is what handles the key press and sends the cycle packet; pressing alone
        // changes nothing.
        mc.tick();
    }

    @Test
    void cycleModeKeyCyclesTheServerPlayersTool() {
        ItemStack pickaxe = hold(VersatileTools.DIAMOND_PICKAXE.get(), ItemStack.EMPTY);
        pressM();
        // One press moves the new pickaxe from AREA to VEIN.
        assertEquals(ToolMode.VEIN, mode(pickaxe));
        // With a screen open the press must not cycle; the mode stays VEIN.
        mc.screen = new Screen(Component.literal("inventory"));
        pressM();
        mc.screen = null;
        assertEquals(ToolMode.VEIN, mode(pickaxe));
        mc.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND_PICKAXE));
        // With the tool only in the off hand, a press changes nothing, since cycleMode is given
        // the main-hand item.
        mc.serverPlayer.setItemInHand(InteractionHand.OFF_HAND, pickaxe);
        pressM();
        assertEquals(ToolMode.VEIN, mode(pickaxe));
    }

    @Test
    void sneakUseCyclesInsteadOfTheToolsOwnUse() {
        ItemStack axe = hold(VersatileTools.IRON_AXE.get(), ItemStack.EMPTY);
        mc.serverPlayer.setShiftKeyDown(true);
        // Sneak-use returns CONSUME and leaves the axe in NORMAL; a plain use returns PASS and
        // leaves the mode as it was.
        assertEquals(InteractionResult.CONSUME, axe.use(mc.serverPlayer.level(), mc.serverPlayer, InteractionHand.MAIN_HAND).getResult());
        assertEquals(ToolMode.NORMAL, mode(axe));
        mc.serverPlayer.setShiftKeyDown(false);
        assertEquals(InteractionResult.PASS, axe.use(mc.serverPlayer.level(), mc.serverPlayer, InteractionHand.MAIN_HAND).getResult());
        assertEquals(ToolMode.NORMAL, mode(axe));

        BlockPos ground = new BlockPos(0, 0, 0);
        mc.level.setBlock(ground, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        UseOnContext click = new UseOnContext(mc.serverPlayer, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false));
        ItemStack hoe = hold(VersatileTools.IRON_HOE.get(), ItemStack.EMPTY);
        mc.serverPlayer.setShiftKeyDown(true);
        // Sneak-use on a block with an empty off hand switches mode instead of tilling, so the
        // grass stays.
        hoe.useOn(click);
        assertEquals(ToolMode.NORMAL, mode(hoe));
        assertTrue(mc.level.getBlockState(ground).is(Blocks.GRASS_BLOCK));
        // With an ingot in the off hand the same sneak click tills the grass into farmland.
        hold(VersatileTools.IRON_HOE.get(), new ItemStack(Items.IRON_INGOT)).useOn(click);
        mc.serverPlayer.setShiftKeyDown(false);
        assertTrue(mc.level.getBlockState(ground).is(Blocks.FARMLAND));
    }

    @Test
    void cycleShowsTheModeAndChimesAtItsPitch() {
        ItemStack shovel = hold(VersatileTools.NETHERITE_SHOVEL.get(), ItemStack.EMPTY);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush so every line is captured; the finally restores standard out even if cycleMode
        // throws.
        System.setOut(new PrintStream(printed, true));
        try {
            VersatileTool.cycleMode(mc.serverPlayer, shovel);
        } finally {
            System.setOut(out);
        }
        // The netherite shovel cycles to Normal and chimes at pitch 0.8.
        assertEquals("[action bar] Mode: Normal\n[sound] minecraft:block.amethyst_block.chime pitch 0.8\n",
                printed.toString().replace("\r", ""));
    }

    @Test
    void tooltipShowsTheModesAndHints() {
        ItemStack pickaxe = new ItemStack(VersatileTools.IRON_PICKAXE.get());
        List<Component> lines = new ArrayList<>();
        pickaxe.getItem().appendHoverText(pickaxe, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        // The current mode is marked with ▸ and the others are indented three spaces; the two
        // hints follow the mode lines.
        assertEquals(List.of("Mode: Area 3x3", "   Breaks a single block", " ▸ Breaks a 3x3 area (a hoe tills 3x3)",
                "   Breaks the whole connected ore vein",
                "Sneak + right-click or the Cycle Tool Mode key to switch mode",
                "Crouch while mining to break a single block"), lines.stream().map(Component::getString).toList());
    }

    @Test
    void anUnknownOrUnofferedStoredModeReadsAsTheDefault() {
        // "drill" is not a mode and "lumber" is not offered by a pickaxe; both read as the
        // pickaxe's default AREA.
        for (String stored : List.of("drill", "lumber")) {
            ItemStack pickaxe = new ItemStack(VersatileTools.IRON_PICKAXE.get());
            CustomData.update(DataComponents.CUSTOM_DATA, pickaxe, tag -> tag.putString(VersatileTool.MODE_TAG, stored));
            assertEquals(ToolMode.AREA, mode(pickaxe));
        }
    }
}
