package com.obsania.versatiletools;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

/**
 * The four mining modes. A pickaxe in Vein mode breaks the whole connected vein, an
 * axe in Lumber mode fells the whole tree, a pickaxe or shovel in Area mode breaks 3x3 and
 * a hoe in Area mode tills 3x3.
 */
public enum ToolMode {
    /**
     * Declaration order is load-bearing: ClientSetup turns ordinal() / 3 into the item model
     * value. Reordering these constants changes which model each mode shows, and a fifth mode
     * would push the value above 1.
     */
    NORMAL("normal", 0xDCE8F8),
    AREA("area", 0x4AA8FF),
    VEIN("vein", 0xFFA733),
    LUMBER("lumber", 0x4FDC86);

    /** Identifier, also used in the translation key. */
    private final String id;

    /** Color of the mode name and of the highlight boxes. */
    private final int color;

    ToolMode(String id, int color) {
        this.id = id;
        this.color = color;
    }

    public String id() {
        return id;
    }

    public int color() {
        return color;
    }

    /** Red component of the color, normalized to [0, 1]. */
    public float red() {
        // For example, AREA's 0x4AA8FF gives a red byte of 0x4A = 74, and 74 / 255 ≈ 0.29.
        return ((color >> 16) & 0xFF) / 255f;
    }

    public float green() {
        return ((color >> 8) & 0xFF) / 255f;
    }

    public float blue() {
        return (color & 0xFF) / 255f;
    }

    /** Language file key: "mode.versatiletools.vein" etc. */
    public MutableComponent displayName() {
        return Component.translatable("mode.versatiletools." + id)
                .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(color)));
    }

    /**
     * Finds the mode with the given ID, or null if no such mode exists.
     */
    public static ToolMode byId(String id) {
        // A null or unknown id matches no constant and ends in null, so callers must handle that
        // result.
        for (ToolMode mode : values()) {
            if (mode.id.equals(id)) return mode;
        }
        return null;
    }
}
