package com.obsania.versatiletools.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.obsania.versatiletools.VersatileTools;
import com.obsania.versatiletools.item.VersatileTool;

import net.minecraft.Util;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.registries.DeferredItem;
import org.lwjgl.glfw.GLFW;

/**
 * Client setup only: item model properties + key mapping.
 */
@EventBusSubscriber(modid = VersatileTools.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    /**
     * Key that cycles the mode (rebindable in Controls, default key: M).
     */
    public static final KeyMapping CYCLE_MODE = new KeyMapping(
            "key.versatiletools.cycle_mode",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_M,
            "key.categories.versatiletools");

    /** Item property: which mode this stack is in (ordinal of the mode / 3). */
    public static final ResourceLocation MODE_PROPERTY = VersatileTools.id("mode");

    private ClientSetup() {
    }

    // We add the mode property to each tool and an animated one to the Mode Core.
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs this on the main thread, since setup events run in parallel and
        // ItemProperties registration is not thread-safe. For the Mode Core, 4,500 ms gives 4500 /
        // 1500 = 3, then 3 % 4 = 3, then 3 / 3 = 1.0.
        event.enqueueWork(() -> {
            for (DeferredItem<Item> tool : VersatileTools.TOOLS) {
                // The model overrides read this value as a threshold. Any ToolMode change must
                // keep it in step with the model files.
                ItemProperties.register(tool.get(), MODE_PROPERTY, (stack, level, entity, seed) -> {
                    return stack.getItem() instanceof VersatileTool versatile
                            ? versatile.getMode(stack).ordinal() / 3f // 4 modes -> {0, 1/3, 2/3, 1} (normal=0)
                            : 0f;
                });
            }
            // Mode Core: steps through the four values every 1.5 seconds on the client clock.
            ItemProperties.register(VersatileTools.MODE_CORE.get(), MODE_PROPERTY,
                    (stack, level, entity, seed) ->
                            Util.getMillis() / 1_500L % 4L / 3f);
        });
    }

    /**
     * CYCLE_MODE only receives input once registered here. Until then, consumeClick in
     * ClientEvents never reports a press.
     */
    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(CYCLE_MODE);
    }
}
