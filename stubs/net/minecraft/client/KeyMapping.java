// Stand-in for Minecraft's KeyMapping: counts presses of its key once registered, and hands each out once.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.*;

import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private static final List<KeyMapping> REGISTERED = new ArrayList<>();
    private final InputConstants.Type type;
    private final int keyCode;
    private int clickCount;

    /**
     * The name, context and category are ignored, so unlike Minecraft no conflict handling or
     * labels apply.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.type = type;
        this.keyCode = keyCode;
    }

    public static void register(KeyMapping mapping) { if (!REGISTERED.contains(mapping)) REGISTERED.add(mapping); }

    public static void press(int keyCode) {
        for (KeyMapping mapping : REGISTERED) {
            if (mapping.type == InputConstants.Type.KEYSYM && mapping.keyCode == keyCode) mapping.clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
