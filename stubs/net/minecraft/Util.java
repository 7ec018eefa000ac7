// Stand-in for Minecraft's Util: the millisecond clock only (real time, as in the game).
package net.minecraft;

public final class Util {
    private Util() {}

    public static long getMillis() { return System.nanoTime() / 1_000_000L; }
}
