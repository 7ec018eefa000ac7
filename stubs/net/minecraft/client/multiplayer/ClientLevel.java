// Stand-in for Minecraft's ClientLevel: the client's view of the singleplayer server level's blocks.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Reads and writes pass straight to the server level instead of a packet-synced copy.
 */
public class ClientLevel extends Level {
    private final ServerLevel shown;

    public ClientLevel(ServerLevel shown) { this.shown = shown; }

    @Override
    public BlockState getBlockState(BlockPos pos) { return shown.getBlockState(pos); }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { return shown.setBlock(pos, state, flags); }

    @Override
    public long getGameTime() { return shown.getGameTime(); }

    @Override
    public boolean isClientSide() { return true; }
}
