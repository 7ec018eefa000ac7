// Stand-in for NeoForge's KeyConflictContext: where a key mapping is meant to be active.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext {
    UNIVERSAL, GUI, IN_GAME
}
