package com.obsania.versatiletools.gametest;

import com.mojang.authlib.GameProfile;
import com.obsania.versatiletools.ToolMode;
import com.obsania.versatiletools.VersatileTools;
import com.obsania.versatiletools.item.VersatileTool;

import io.netty.channel.embedded.EmbeddedChannel;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * Game tests for the versatile tools. Each test places some blocks, uses a tool through a player made by
 * {@link #player}, and asserts what survived. The player stands at test-local (4, 0, 1) facing +Z,
 * which is why most fixtures below are walls at z = 4.
 */
@GameTestHolder(VersatileTools.MODID)
@PrefixGameTestTemplate(false) // templates are looked up by their plain name, without the class prefix
public final class ToolGameTests {

    /**
     * Shared 9x9 empty template; every fixture stays within local x, y, z 1..7 so it fits inside
     * it.
     */
    private static final String TEMPLATE = "empty_9x9";

    private ToolGameTests() {}

    /**
     * Builds a survival player holding a fresh stack of the item, feet on local (4, 0, 1), facing
     * +Z (yaw 0) with pitch 0. eyeHeight is where the eyes end up above the feet block. For
     * example, 3.5 puts them level with the middle of the block at y = 3.
     */
    private static ServerPlayer player(GameTestHelper helper, Item item, double eyeHeight, ToolMode mode) {
        ServerLevel level = helper.getLevel();
        GameProfile profile = new GameProfile(UUID.randomUUID(), "vt-test-player");
        ServerPlayer player = new ServerPlayer(level.getServer(), level, profile, ClientInformation.createDefault());

        // An embedded channel gives the player a working connection whose outgoing packets go nowhere.
        Connection connection = new Connection(PacketFlow.SERVERBOUND);
        // The channel is created only so the connection has a live pipeline to write into; the
        // reference itself is not kept.
        new EmbeddedChannel(connection);
        // Built only for the side effect of wiring itself to the player and connection; the result
        // is discarded.
        new ServerGamePacketListenerImpl(level.getServer(), connection, player, CommonListenerCookie.createInitial(profile, false));

        // Survival, so breaking and tilling cost durability, which the area test counts.
        player.setGameMode(GameType.SURVIVAL);

        ItemStack tool = new ItemStack(item);
        // A null mode leaves the stack on the item's default mode. A non-null mode requires the
        // item to be a VersatileTool, or the cast fails.
        if (mode != null) ((VersatileTool) item).setMode(tool, mode);
        player.setItemInHand(InteractionHand.MAIN_HAND, tool);

        BlockPos feet = helper.absolutePos(new BlockPos(4, 0, 1));
        // Subtracts the player's own eye height, so the eyes, not the feet, land at the requested
        // height.
        player.moveTo(feet.getX() + 0.5, feet.getY() + eyeHeight - player.getEyeHeight(), feet.getZ() + 0.5, 0f, 0f);
        return player;
    }

    private static void breakBlock(GameTestHelper helper, ServerPlayer player, int x, int y, int z) {
        // Goes through the server's normal player block-break path, so anything that reacts to a
        // player breaking a block runs, as in real play.
        player.gameMode.destroyBlock(helper.absolutePos(new BlockPos(x, y, z)));
    }

    /**
     * 42 stone blocks. This leaves at least one untouched block on every side of a 3x3 centred on
     * (4, 3), so the tests can show the area stops at its edge.
     */
    private static void stoneWall(GameTestHelper helper) {
        for (int x = 1; x <= 7; x++)
            for (int y = 1; y <= 6; y++)
                helper.setBlock(x, y, 4, Blocks.STONE);
    }

    @GameTest(templateNamespace = VersatileTools.MODID, template = TEMPLATE)
    public static void areaBreaksTheThreeByThree(GameTestHelper helper) {
        stoneWall(helper);
        ServerPlayer player = player(helper, VersatileTools.IRON_PICKAXE.get(), 3.5, ToolMode.AREA);

        // With eyes at 3.5 and yaw 0 the player looks straight along +Z at this block, so the 3x3
        // lies in the wall's plane.
        breakBlock(helper, player, 4, 3, 4);                       // break the stone at eye level

        for (int x = 3; x <= 5; x++)
            for (int y = 2; y <= 4; y++)
                helper.assertBlockPresent(Blocks.AIR, x, y, 4);    // the whole 3x3 is open...
        helper.assertBlockPresent(Blocks.STONE, 2, 3, 4);          // ...and nothing beyond it is
        helper.assertBlockPresent(Blocks.STONE, 6, 3, 4);
        helper.assertBlockPresent(Blocks.STONE, 4, 1, 4);
        helper.assertBlockPresent(Blocks.STONE, 4, 5, 4);

        // One durability point per block actually broken - no more, no less.
        int damage = player.getMainHandItem().getDamageValue();
        // 3 x 3 = 9 blocks, each costing exactly one point.
        if (damage != 9) helper.fail("Expected 9 durability used, got " + damage);
        helper.succeed();
    }

    @GameTest(templateNamespace = VersatileTools.MODID, template = TEMPLATE)
    public static void areaSkipsMuchHarderBlocks(GameTestHelper helper) {
        stoneWall(helper);
        helper.setBlock(3, 3, 4, Blocks.OBSIDIAN);                 // far harder than the stone in the centre
        helper.setBlock(5, 3, 4, Blocks.IRON_ORE);                 // harder, but not by much

        // A diamond pickaxe can mine obsidian, so obsidian surviving here comes from the hardness
        // rule, not from the tool tier.
        ServerPlayer player = player(helper, VersatileTools.DIAMOND_PICKAXE.get(), 3.5, ToolMode.AREA);
        breakBlock(helper, player, 4, 3, 4);

        helper.assertBlockPresent(Blocks.OBSIDIAN, 3, 3, 4);       // much harder: skipped
        helper.assertBlockPresent(Blocks.AIR, 5, 3, 4);            // slightly harder: still broken
        helper.assertBlockPresent(Blocks.AIR, 4, 4, 4);            // an ordinary neighbour is broken
        helper.succeed();
    }

    @GameTest(templateNamespace = VersatileTools.MODID, template = TEMPLATE)
    public static void crouchingBreaksOneBlock(GameTestHelper helper) {
        stoneWall(helper);
        ServerPlayer player = player(helper, VersatileTools.IRON_PICKAXE.get(), 3.5, ToolMode.AREA);
        // Crouching must override AREA mode even though the mode is still set.
        player.setShiftKeyDown(true);

        breakBlock(helper, player, 4, 3, 4);

        helper.assertBlockPresent(Blocks.AIR, 4, 3, 4);
        helper.assertBlockPresent(Blocks.STONE, 3, 3, 4);          // neighbours survived
        helper.assertBlockPresent(Blocks.STONE, 4, 4, 4);
        helper.succeed();
    }

    @GameTest(templateNamespace = VersatileTools.MODID, template = TEMPLATE)
    public static void veinBreaksOnlyTheConnectedOre(GameTestHelper helper) {
        stoneWall(helper);
        // An L, a branch, a diagonal touch and a cross-material neighbour in one go.
        helper.setBlock(4, 3, 4, Blocks.IRON_ORE);
        helper.setBlock(5, 3, 4, Blocks.IRON_ORE);
        helper.setBlock(5, 4, 4, Blocks.IRON_ORE);
        helper.setBlock(6, 5, 5, Blocks.IRON_ORE);                 // touches only at a corner: still part of the vein
        helper.setBlock(3, 2, 4, Blocks.DEEPSLATE_IRON_ORE);       // deepslate variant of the same ore
        helper.setBlock(1, 1, 4, Blocks.IRON_ORE);                 // an island the vein never reaches
        // Coal touches the vein diagonally at (5, 4, 4), so it is tested as a real neighbour of
        // another type.
        helper.setBlock(4, 5, 4, Blocks.COAL_ORE);                 // a different ore altogether

        ServerPlayer player = player(helper, VersatileTools.IRON_PICKAXE.get(), 3.5, ToolMode.VEIN);
        breakBlock(helper, player, 4, 3, 4);

        helper.assertBlockPresent(Blocks.AIR, 4, 3, 4);
        helper.assertBlockPresent(Blocks.AIR, 5, 3, 4);
        helper.assertBlockPresent(Blocks.AIR, 5, 4, 4);
        helper.assertBlockPresent(Blocks.AIR, 6, 5, 5);
        helper.assertBlockPresent(Blocks.AIR, 3, 2, 4);
        helper.assertBlockPresent(Blocks.IRON_ORE, 1, 1, 4);       // not connected: stays
        helper.assertBlockPresent(Blocks.COAL_ORE, 4, 5, 4);
        // (4, 2, 4) borders the clicked ore directly, so this shows stone neighbours are never
        // pulled in.
        helper.assertBlockPresent(Blocks.STONE, 4, 2, 4);          // the walls were never part of the vein
        helper.succeed();
    }

    @GameTest(templateNamespace = VersatileTools.MODID, template = TEMPLATE)
    public static void lumberFellsTheWholeTree(GameTestHelper helper) {
        for (int y = 1; y <= 6; y++) helper.setBlock(4, y, 4, Blocks.OAK_LOG);
        helper.setBlock(5, 6, 5, Blocks.OAK_LOG);                  // a diagonal branch: still the same tree
        // Non-persistent leaves mark naturally grown foliage. Compare the persistent leaves in
        // lumberLeavesHousesAlone, which stop the felling.
        helper.setBlock(3, 6, 4, Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, false));
        helper.setBlock(4, 7, 4, Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, false));

        // Eyes at 1.5 look straight at the bottom log at y = 1.
        ServerPlayer player = player(helper, VersatileTools.IRON_AXE.get(), 1.5, ToolMode.LUMBER);
        breakBlock(helper, player, 4, 1, 4);

        for (int y = 1; y <= 6; y++) helper.assertBlockPresent(Blocks.AIR, 4, y, 4);
        helper.assertBlockPresent(Blocks.AIR, 5, 6, 5);
        helper.assertBlockPresent(Blocks.OAK_LEAVES, 4, 7, 4);     // leaves are not broken with the logs
        helper.succeed();
    }

    @GameTest(templateNamespace = VersatileTools.MODID, template = TEMPLATE)
    public static void lumberLeavesHousesAlone(GameTestHelper helper) {
        for (int y = 1; y <= 4; y++) helper.setBlock(4, y, 4, Blocks.OAK_LOG);
        // Persistent leaves are the player-placed kind, so this column must be treated as a build,
        // not a tree.
        helper.setBlock(4, 5, 4, Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, true));

        ServerPlayer player = player(helper, VersatileTools.IRON_AXE.get(), 1.5, ToolMode.LUMBER);
        breakBlock(helper, player, 4, 1, 4);

        helper.assertBlockPresent(Blocks.AIR, 4, 1, 4);            // the clicked log breaks as usual...
        helper.assertBlockPresent(Blocks.OAK_LOG, 4, 2, 4);        // ...the rest is left standing
        helper.assertBlockPresent(Blocks.OAK_LOG, 4, 4, 4);
        helper.succeed();
    }

    @GameTest(templateNamespace = VersatileTools.MODID, template = TEMPLATE)
    public static void hoeTillsThreeByThree(GameTestHelper helper) {
        // 5x5 of grass, so a ring outside the 3x3 can be checked for staying grass.
        for (int x = 2; x <= 6; x++)
            for (int z = 2; z <= 6; z++)
                helper.setBlock(x, 1, z, Blocks.GRASS_BLOCK);

        ServerPlayer player = player(helper, VersatileTools.IRON_HOE.get(), 3.5, ToolMode.AREA);
        BlockPos clicked = helper.absolutePos(new BlockPos(4, 1, 4));
        // Hits the top surface of the block on its UP face; a DOWN face would make the hoe do
        // nothing extra.
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(clicked).add(0, 0.5, 0), Direction.UP, clicked, false);
        // Calls useOn directly rather than through the player, so only the item's own logic is
        // exercised.
        player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));

        for (int x = 3; x <= 5; x++)
            for (int z = 3; z <= 5; z++)
                helper.assertBlockPresent(Blocks.FARMLAND, x, 1, z);
        helper.assertBlockPresent(Blocks.GRASS_BLOCK, 2, 1, 4);    // outside the 3x3
        helper.assertBlockPresent(Blocks.GRASS_BLOCK, 4, 1, 6);
        helper.succeed();
    }

    @GameTest(templateNamespace = VersatileTools.MODID, template = TEMPLATE)
    public static void modesCycleInOrder(GameTestHelper helper) {
        // Pickaxe modes are NORMAL, AREA, VEIN. Starting from the default AREA, cycling gives
        // VEIN, then wraps to NORMAL, then back to AREA.
        ServerPlayer player = player(helper, VersatileTools.NETHERITE_PICKAXE.get(), 1.5, null); // defaults to AREA
        ItemStack stack = player.getMainHandItem();
        VersatileTool tool = (VersatileTool) stack.getItem();

        // The last entry checks that the cycle wraps back to where it started.
        ToolMode[] expected = {ToolMode.AREA, ToolMode.VEIN, ToolMode.NORMAL, ToolMode.AREA};
        for (int i = 0; i < expected.length; i++) {
            if (tool.getMode(stack) != expected[i]) helper.fail("Step " + i + ": expected " + expected[i] + ", got " + tool.getMode(stack));
            VersatileTool.cycleMode(player, stack);
        }
        helper.succeed();
    }
}
