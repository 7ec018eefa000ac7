package com.obsania.versatiletools.client;

import com.obsania.versatiletools.VersatileTools;
import com.obsania.versatiletools.item.VersatileTool;
import com.obsania.versatiletools.network.ModNetwork;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_156;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_5272;

/**
 * This is the client entry point for the mode-cycling key, the mode-driven item models and the
 * target preview.
 */
@Environment(EnvType.CLIENT)
public class VersatileToolsClient implements ClientModInitializer {

    /** The cycle-mode key, **M** (key code 77) by default; rebindable in Controls under the mod's category. */
    public static final class_304 CYCLE_MODE = new class_304(
            "key.versatiletools.cycle_mode", class_3675.class_307.field_1668, 77, "key.categories.versatiletools");

    /** Item model property holding the current mode's ordinal divided by three. */
    public static final class_2960 MODE_PROPERTY = VersatileTools.id("mode");

    @Override
    public void onInitializeClient() {
        // Register the keybind and send a mode-change request to the server on each press.
        KeyBindingHelper.registerKeyBinding(CYCLE_MODE);
        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            // The while loop drains every press queued this tick. Presses made while a screen is
            // open or without a versatile tool are consumed anyway, so they never fire later.
            while (CYCLE_MODE.method_1436()) {
                if (mc.field_1724 != null && mc.field_1755 == null
                        && mc.field_1724.method_6047().method_7909() instanceof VersatileTool) {
                    ClientPlayNetworking.send(ModNetwork.CycleModePayload.INSTANCE);
                }
            }
        });

        // Select each tool's model by its current mode.
        for (class_1792 tool : VersatileTools.TOOLS) {
            // Ordinals 0, 1, 2 and 3 become 0, 0.33, 0.67 and 1.0, the values the model overrides
            // must match. Any other item reads 0.
            class_5272.method_27879(tool, MODE_PROPERTY, (stack, level, entity, seed) ->
                    stack.method_7909() instanceof VersatileTool versatile ? versatile.getMode(stack).ordinal() / 3.0F : 0.0F);
        }
        // The mode core cycles through four property values, one step every 1500 milliseconds.
        class_5272.method_27879(VersatileTools.MODE_CORE, MODE_PROPERTY,
                (stack, level, entity, seed) -> (class_156.method_658() / 1500L) % 4L / 3.0F);

        // Draw the target preview for mode-aware tools.
        WorldRenderEvents.BLOCK_OUTLINE.register(OutlineRenderer::render);
    }
}
