// Stand-in for Minecraft's Screen: an open menu, which stops key presses from reaching the game.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    private final Component title;

    public Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }
}
