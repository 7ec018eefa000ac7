package com.obsania.versatiletools;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Server settings of the modes.
 * We are on the server side because that is where the actual breaking of blocks takes place
 * (and in singleplayer the client and the server share the same Java process).
 */
public final class VersatileConfig {
    /**
     * Built once in the static block below and registered as a SERVER config by VersatileTools.
     */
    public static final ModConfigSpec SPEC;

    /** Whether a mode is available for use. */
    public static final ModConfigSpec.BooleanValue AREA_ENABLED;
    public static final ModConfigSpec.BooleanValue VEIN_ENABLED;
    public static final ModConfigSpec.BooleanValue LUMBER_ENABLED;

    /** Maximum number of blocks that can be destroyed in a single swing. */
    public static final ModConfigSpec.IntValue VEIN_MAX_BLOCKS;
    public static final ModConfigSpec.IntValue LUMBER_MAX_BLOCKS;

    /** Maximum allowable hardness in Area 3x3, relative to the center block that is hit. */
    public static final ModConfigSpec.DoubleValue MAX_RELATIVE_HARDNESS;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        b.comment("Modes of the Mode Core / Modos del Nucleo de modos").push("modes");
        AREA_ENABLED = b.comment("Area 3x3 (pickaxe, shovel, hoe).")
                .define("area", true);
        VEIN_ENABLED = b.comment("Vein: breaks the whole connected ore vein (pickaxe). / Veta: rompe toda la veta conectada.")
                .define("vein", true);
        LUMBER_ENABLED = b.comment("Lumber: fells the whole tree (axe). / Talador: tala el arbol entero.")
                .define("lumber", true);
        b.pop();

        b.comment("Limits / Limites").push("limits");
        // The lower bound of 1 always allows at least the block that was hit.
        VEIN_MAX_BLOCKS = b.comment("Max blocks broken by one Vein swing, counting the one you hit. / Maximo de bloques por golpe en modo Veta.")
                .defineInRange("veinMaxBlocks", 64, 1, 512);
        LUMBER_MAX_BLOCKS = b.comment("Max logs felled by one Lumber swing. / Maximo de troncos por golpe en modo Talador.")
                .defineInRange("lumberMaxBlocks", 128, 1, 1024);
        // For example, hitting stone (1.5) with 2.0 gives a limit of 3.0. Deepslate and ores pass,
        // while obsidian (50) is skipped.
        MAX_RELATIVE_HARDNESS = b.comment(
                        "Area 3x3 skips blocks harder than the one you hit times this value "
                                + "(keeps you from breaking obsidian by accident).",
                        "Stone is 1.5, so with 2.0 it also breaks ores and deepslate (3.0). / Dureza maxima relativa al bloque central.")
                .defineInRange("maxRelativeHardness", 2.0, 1.0, 100.0);
        b.pop();

        SPEC = b.build();
    }

    /**
     * Is this mode enabled? ({@link ToolMode#NORMAL} always is.)
     */
    public static boolean isEnabled(ToolMode mode) {
        // Reading a ModConfigSpec value before its config is loaded throws IllegalStateException,
        // for example on a client that has not joined a world yet.
        try {
            // The switch expression has no default, so adding a ToolMode constant will not compile
            // until it gets a case here. A null mode throws a NullPointerException that is not
            // caught.
            return switch (mode) {
                case NORMAL -> true;
                case AREA -> AREA_ENABLED.get();
                case VEIN -> VEIN_ENABLED.get();
                case LUMBER -> LUMBER_ENABLED.get();
            };
        } catch (IllegalStateException notLoadedYet) {
            return true; // before the config loads: ON, don't hide anything
        }
    }

    /** The following methods return the defaults while the config is not loaded yet. */

    public static int veinMaxBlocks() {
        try {
            return VEIN_MAX_BLOCKS.get();
        } catch (IllegalStateException notLoadedYet) {
            // These fallback literals repeat the defineInRange defaults above. Change both
            // together or they drift apart.
            return 64;
        }
    }

    public static int lumberMaxBlocks() {
        try {
            return LUMBER_MAX_BLOCKS.get();
        } catch (IllegalStateException notLoadedYet) {
            return 128;
        }
    }

    public static double maxRelativeHardness() {
        try {
            return MAX_RELATIVE_HARDNESS.get();
        } catch (IllegalStateException notLoadedYet) {
            return 2.0;
        }
    }

    private VersatileConfig() {
    }
}
