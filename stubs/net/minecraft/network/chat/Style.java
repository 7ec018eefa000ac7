// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

/**
 * Holds only a colour.
 */
public record Style(TextColor getColor) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(TextColor color) { return new Style(color); }
}
