/*
 * Checks the server config file across two singleplayer starts in a temporary game directory, as
 * an admin would edit it. load points the game directory at that folder before loading the mod, so
 * each start reads and writes file there. The tests run in order: the first writes an out-of-range
 * value and sees the file rewritten, and the second edits that rewritten file and checks the tools
 * follow it.
 */
package com.obsania.versatiletools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obsania.versatiletools.item.VersatileTool;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** run/world/serverconfig/versatiletools-server.toml, as an admin edits it between two starts. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServerConfigTest {
    @TempDir
    static Path gameDir;
    private static Path file;

    @BeforeAll
    static void load() {
        // Set before ModLoader.load so the load uses the temporary folder.
        System.setProperty("stub.gameDir", gameDir.toString());
        file = gameDir.resolve("world/serverconfig/versatiletools-server.toml");
        ModLoader.load(Dist.DEDICATED_SERVER);
    }

    @Test
    @Order(1)
    void defaultsBeforeLoadingAndForAValueOutOfRange() throws IOException {
        // Before any start the getters return the defaults: 64, 128, 2.0 and VEIN enabled.
        assertEquals(64, VersatileConfig.veinMaxBlocks());
        assertEquals(128, VersatileConfig.lumberMaxBlocks());
        assertEquals(2.0, VersatileConfig.maxRelativeHardness());
        assertTrue(VersatileConfig.isEnabled(ToolMode.VEIN));

        Files.createDirectories(file.getParent());
        // 5000 is out of range, so after the start the value reads as 64 and the file is rewritten
        // with the other keys and their comments.
        Files.writeString(file, "[limits]\nveinMaxBlocks = 5000\n");
        Minecraft.startSingleplayer();
        assertEquals(64, VersatileConfig.veinMaxBlocks());
        String written = Files.readString(file);
        assertTrue(written.contains("lumberMaxBlocks = 128"), written);
        assertTrue(written.contains("# Max logs felled by one Lumber swing."), written);
    }

    @Test
    @Order(2)
    void theToolsFollowTheFileOnTheNextStart() throws IOException {
        // The edits depend on the exact text the first test's start wrote; if that text differs,
        // replace changes nothing and the file stays as it was.
        String edited = Files.readString(file).replace("vein = true", "vein = false")
                .replace("lumberMaxBlocks = 128", "lumberMaxBlocks = 3");
        Files.writeString(file, edited);
        Minecraft mc = Minecraft.startSingleplayer();

        ItemStack pickaxe = new ItemStack(VersatileTools.IRON_PICKAXE.get());
        VersatileTool tool = (VersatileTool) pickaxe.getItem();
        // With VEIN disabled, cycling from AREA goes to NORMAL and then back to AREA, skipping
        // VEIN; setting VEIN directly reads back as NORMAL, and the tooltip drops the vein line.
        VersatileTool.cycleMode(mc.serverPlayer, pickaxe);
        assertEquals(ToolMode.NORMAL, tool.getMode(pickaxe));
        VersatileTool.cycleMode(mc.serverPlayer, pickaxe);
        assertEquals(ToolMode.AREA, tool.getMode(pickaxe));
        tool.setMode(pickaxe, ToolMode.VEIN);
        assertEquals(ToolMode.NORMAL, tool.getMode(pickaxe));
        List<Component> lines = new ArrayList<>();
        pickaxe.getItem().appendHoverText(pickaxe, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        assertTrue(lines.stream().noneMatch(line -> line.getString().contains("vein")));

        for (int y = 0; y < 6; y++) mc.level.setBlock(new BlockPos(0, y, 3), Blocks.OAK_LOG.defaultBlockState(), 3);
        // A six-log column with non-persistent leaves makes a tree; with lumberMaxBlocks 3, three
        // logs fall and three stand.
        mc.level.setBlock(new BlockPos(1, 1, 3), Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, false), 3);
        mc.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(VersatileTools.IRON_AXE.get()));
        mc.serverPlayer.gameMode.destroyBlock(new BlockPos(0, 0, 3));
        int standing = 0;
        for (int y = 0; y < 6; y++) if (mc.level.getBlockState(new BlockPos(0, y, 3)).is(Blocks.OAK_LOG)) standing++;
        assertEquals(3, standing);
    }
}
