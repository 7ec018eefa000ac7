/*
 * Loads the mod as the loader does on a dedicated server and checks what it registers: the items,
 * the recipe serializer, the creative tab, the cycle-mode payload and a single server config. It
 * then starts a singleplayer session on that same load to show that the client wiring is absent:
 * the cycle key leaves the mode alone, no model property exists, and the highlight event draws
 * nothing.
 */
package com.obsania.versatiletools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.obsania.versatiletools.client.ClientSetup;
import com.obsania.versatiletools.item.VersatileTool;

import java.util.List;

import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The mod as the loader loads it on a dedicated server: what it registers, and no client listener. */
class ServerLoadTest {
    @Test
    void registersItsContentAndNoClientListener() {
        ModLoader.load(Dist.DEDICATED_SERVER);

        List<String> items = BuiltInRegistries.ITEM.values().stream().map(Object::toString)
                .filter(id -> id.startsWith(VersatileTools.MODID + ":")).toList();
        // 13 is the Mode Core plus three materials times four tools.
        assertEquals(13, items.size());
        assertTrue(items.contains("versatiletools:mode_core"));
        for (String material : List.of("iron", "diamond", "netherite"))
            for (String tool : List.of("pickaxe", "shovel", "axe", "hoe"))
                assertTrue(items.contains("versatiletools:" + material + "_" + tool));
        assertSame(VersatileTools.KEEP_DATA_SHAPELESS.get(),
                BuiltInRegistries.RECIPE_SERIALIZER.get(VersatileTools.id("keep_data_shapeless")));
        assertSame(VersatileTools.TAB.get(), BuiltInRegistries.CREATIVE_MODE_TAB.get(VersatileTools.id("main")));
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(VersatileTools.id("cycle_mode")));
        // The first config must be the SERVER type and use VersatileConfig.SPEC.
        ModConfig config = ModLoader.container().getConfigs().get(0);
        assertEquals(ModConfig.Type.SERVER, config.type());
        assertSame(VersatileConfig.SPEC, config.spec());

        // ClientSetup registered neither the key nor the model property, and ClientEvents draws nothing.
        Minecraft mc = Minecraft.startSingleplayer();
        ItemStack pickaxe = new ItemStack(VersatileTools.IRON_PICKAXE.get());
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, pickaxe);
        // No key is bound on this load, so pressing M and ticking leaves the pickaxe in AREA.
        KeyMapping.press(GLFW.GLFW_KEY_M);
        mc.tick();
        assertEquals(ToolMode.AREA, ((VersatileTool) pickaxe.getItem()).getMode(pickaxe));
        assertNull(ItemProperties.getProperty(pickaxe, ClientSetup.MODE_PROPERTY));
        BlockPos wall = new BlockPos(0, 1, 3);
        for (int x = -1; x <= 1; x++) mc.level.setBlock(wall.offset(x, 0, 0), Blocks.STONE.defaultBlockState(), 3);
        RecordingBufferSource buffers = new RecordingBufferSource();
        // The camera and hit sit on the middle stone of a three-block wall, which an AREA pickaxe
        // would otherwise outline; no box is recorded.
        NeoForge.EVENT_BUS.post(new RenderHighlightEvent.Block(new LevelRenderer(), new Camera(Vec3.atCenterOf(wall)),
                new BlockHitResult(Vec3.atCenterOf(wall), Direction.NORTH, wall, false), 0, new PoseStack(), buffers));
        assertTrue(buffers.boxes().isEmpty());
    }
}
