// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Four colours only; Minecraft's enum has more.
     */
    DARK_AQUA(0x00AAAA), GRAY(0xAAAAAA), DARK_GRAY(0x555555), WHITE(0xFFFFFF);

    private final int color;

    ChatFormatting(int color) { this.color = color; }

    public int getColor() { return color; }
}
