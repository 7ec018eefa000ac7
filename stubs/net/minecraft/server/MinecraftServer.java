// Stand-in for Minecraft's MinecraftServer: starting it loads the SERVER configs, as a world load does.
package net.minecraft.server;

import net.neoforged.fml.ModLoader;

public class MinecraftServer {
    public void start() { ModLoader.loadServerConfigs(); }
}
