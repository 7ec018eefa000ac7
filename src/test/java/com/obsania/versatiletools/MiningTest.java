/*
 * Breaks blocks through a survival player's server game mode to check the multi-block rules: how
 * AREA, VEIN and LUMBER reach, where they stop, when durability cuts them short, and which cases
 * take a single block. A listener registered once in load sets every BreakEvent's cancelled flag
 * to cancelBreaks, and newLevel gives each test a fresh level with breaks allowed. player builds
 * the miner from item, mode, eye height and pitch; fill and count set and tally inclusive boxes.
 */
package com.obsania.versatiletools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;
import com.obsania.versatiletools.item.VersatileTool;

import java.util.UUID;

import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.*;

/** The mining rules that the game tests leave out, through the player's break path. No config is loaded here. */
class MiningTest {
    /**
     * Static because the listener added once in load reads it for every test.
     */
    private static boolean cancelBreaks;
    private ServerLevel level;

    @BeforeAll
    static void load() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        // Registered once for the class, so newLevel only needs to reset the flag.
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGH, BlockEvent.BreakEvent.class, e -> e.setCanceled(cancelBreaks));
    }

    @BeforeEach
    void newLevel() {
        level = new ServerLevel(new MinecraftServer());
        cancelBreaks = false;
    }

    /** A survival player at (0.5, 0.5) facing +Z (or down, pitch 90), eyes at eyeY. */
    private ServerPlayer player(Item item, ToolMode mode, double eyeY, float pitch) {
        return hold(new ServerPlayer(level.getServer(), level, new GameProfile(UUID.randomUUID(), "miner"),
                ClientInformation.createDefault()), item, mode, eyeY, pitch);
    }

    private static ServerPlayer hold(ServerPlayer player, Item item, ToolMode mode, double eyeY, float pitch) {
        ItemStack stack = new ItemStack(item);
        ((VersatileTool) item).setMode(stack, mode);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // Subtracting the eye height puts the eyes exactly at eyeY, so the ray from the eye hits
        // the intended block.
        player.moveTo(0.5, eyeY - player.getEyeHeight(), 0.5, 0, pitch);
        return player;
    }

    private void fill(Block block, int x1, int y1, int z1, int x2, int y2, int z2) {
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
    }

    private int count(Block block, int x1, int y1, int z1, int x2, int y2, int z2) {
        int n = 0;
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) if (level.getBlockState(new BlockPos(x, y, z)).is(block)) n++;
        return n;
    }

    @Test
    void areaTakesTheSquareInThePlaneOfTheFace() {
        // Two 5x5 stone layers; from eye height 2.62 looking down the hit is the top face of (0,
        // 0, 0), so the square lies flat in y = 0 and leaves 25 - 9 on top plus all 25 below, 41
        // in total.
        fill(Blocks.STONE, -2, -1, -2, 2, 0, 2);
        player(VersatileTools.IRON_PICKAXE.get(), ToolMode.AREA, 2.62, 90).gameMode.destroyBlock(new BlockPos(0, 0, 0));
        assertEquals(0, count(Blocks.STONE, -1, 0, -1, 1, 0, 1));
        assertEquals(25 - 9 + 25, count(Blocks.STONE, -2, -1, -2, 2, 0, 2));

        newLevel();
        fill(Blocks.DIRT, -2, 0, -2, 2, 0, 2);
        // A grass strip crosses the square, so the shovel has to take dirt and grass alike; 25 - 9
        // = 16 blocks of either remain, all outside the square.
        fill(Blocks.GRASS_BLOCK, -1, 0, -2, -1, 0, 2);
        player(VersatileTools.DIAMOND_SHOVEL.get(), ToolMode.AREA, 2.62, 90).gameMode.destroyBlock(new BlockPos(0, 0, 0));
        assertEquals(16, count(Blocks.DIRT, -2, 0, -2, 2, 0, 2) + count(Blocks.GRASS_BLOCK, -2, 0, -2, 2, 0, 2));
        assertEquals(0, count(Blocks.GRASS_BLOCK, -1, 0, -1, 1, 0, 1) + count(Blocks.DIRT, -1, 0, -1, 1, 0, 1));
    }

    @Test
    void anOriginTheToolCannotMineTakesNothingExtra() {
        fill(Blocks.STONE, -1, 0, 3, 1, 2, 3);
        fill(Blocks.OBSIDIAN, 0, 1, 3, 0, 1, 3);
        // The iron pickaxe cannot mine the obsidian in the wall's centre, so none of the eight
        // stones around it go.
        player(VersatileTools.IRON_PICKAXE.get(), ToolMode.AREA, 1.5, 0).gameMode.destroyBlock(new BlockPos(0, 1, 3));
        assertEquals(8, count(Blocks.STONE, -1, 0, 3, 1, 2, 3));
    }

    @Test
    void veinAndLumberStopAtTheirLimits() {
        fill(Blocks.IRON_ORE, 0, 0, 3, 69, 0, 3);
        player(VersatileTools.IRON_PICKAXE.get(), ToolMode.VEIN, 0.5, 0).gameMode.destroyBlock(new BlockPos(0, 0, 3));
        // Seventy ore in a row and six remain, so the aimed block counts toward the 64 broken.
        assertEquals(70 - 64, count(Blocks.IRON_ORE, 0, 0, 3, 69, 0, 3));

        fill(Blocks.OAK_LOG, 0, 0, 5, 0, 129, 5);
        // The leaves beside the column make it a tree; 128 of 130 logs fall, leaving 2.
        fill(Blocks.OAK_LEAVES, 1, 1, 5, 1, 1, 5);
        player(VersatileTools.IRON_AXE.get(), ToolMode.LUMBER, 0.5, 0).gameMode.destroyBlock(new BlockPos(0, 0, 5));
        assertEquals(130 - 128, count(Blocks.OAK_LOG, 0, 0, 5, 0, 129, 5));
    }

    @Test
    void netherWartBlocksAreACanopy() {
        fill(Blocks.OAK_LOG, 0, 0, 3, 0, 2, 3);
        // Three logs under one nether wart block: all three fall, so the wart block serves as the
        // canopy.
        fill(Blocks.NETHER_WART_BLOCK, 0, 3, 3, 0, 3, 3);
        player(VersatileTools.IRON_AXE.get(), ToolMode.LUMBER, 0.5, 0).gameMode.destroyBlock(new BlockPos(0, 0, 3));
        assertEquals(0, count(Blocks.OAK_LOG, 0, 0, 3, 0, 2, 3));
    }

    @Test
    void multiMiningNeverBreaksTheTool() {
        fill(Blocks.STONE, -1, 0, 3, 1, 2, 3);
        ServerPlayer miner = player(VersatileTools.IRON_PICKAXE.get(), ToolMode.AREA, 1.5, 0);
        // Damage 244, leaving 6 uses of 250.
        miner.getMainHandItem().setDamageValue(250 - 6);
        miner.gameMode.destroyBlock(new BlockPos(0, 1, 3));
        // Four extras bring it from 6 to 2 left, then the hit block itself takes one more.
        assertEquals(9 - 5, count(Blocks.STONE, -1, 0, 3, 1, 2, 3));
        // Damage 249 means one use is left, so the tool is never broken by the extras.
        assertEquals(249, miner.getMainHandItem().getDamageValue());

        fill(Blocks.GRASS_BLOCK, -1, 0, -1, 1, 0, 1);
        ServerPlayer farmer = player(VersatileTools.IRON_HOE.get(), ToolMode.AREA, 2.62, 90);
        // Five uses left; four tilled blocks and damage 249 show the hoe stops with one use left
        // as well.
        farmer.getMainHandItem().setDamageValue(250 - 5);
        BlockPos clicked = new BlockPos(0, 0, 0);
        farmer.getMainHandItem().useOn(new UseOnContext(farmer, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(clicked), Direction.UP, clicked, false)));
        assertEquals(4, count(Blocks.FARMLAND, -1, 0, -1, 1, 0, 1));
        assertEquals(249, farmer.getMainHandItem().getDamageValue());
    }

    @Test
    void fakePlayersCancelledBreaksAndNormalModeTakeOneBlock() {
        fill(Blocks.STONE, -1, 0, 3, 1, 2, 3);
        // A fake player in AREA mode takes only the aimed block: 9 - 1 = 8 stones.
        hold(new FakePlayer(level, new GameProfile(UUID.randomUUID(), "machine")), VersatileTools.IRON_PICKAXE.get(),
                ToolMode.AREA, 1.5, 0).gameMode.destroyBlock(new BlockPos(0, 1, 3));
        assertEquals(8, count(Blocks.STONE, -1, 0, 3, 1, 2, 3));

        // NORMAL mode takes only (0, 2, 3), leaving 7.
        player(VersatileTools.IRON_PICKAXE.get(), ToolMode.NORMAL, 1.5, 0).gameMode.destroyBlock(new BlockPos(0, 2, 3));
        assertEquals(7, count(Blocks.STONE, -1, 0, 3, 1, 2, 3));

        cancelBreaks = true;
        // With every break cancelled, the aimed block at (0, 0, 3) and its area all stay, so the
        // count is still 7.
        player(VersatileTools.IRON_PICKAXE.get(), ToolMode.AREA, 0.5, 0).gameMode.destroyBlock(new BlockPos(0, 0, 3));
        assertEquals(7, count(Blocks.STONE, -1, 0, 3, 1, 2, 3));
    }
}
