// Stand-in for Minecraft's GameTestHelper.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    private boolean succeeded;

    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    public ServerLevel getLevel() { return level; }

    /**
     * Plain offset from the origin; Minecraft also applies the test structure's rotation.
     */
    public BlockPos absolutePos(BlockPos pos) { return origin.offset(pos.getX(), pos.getY(), pos.getZ()); }

    public void setBlock(int x, int y, int z, Block block) { setBlock(x, y, z, block.defaultBlockState()); }

    public void setBlock(int x, int y, int z, BlockState state) {
        level.setBlock(absolutePos(new BlockPos(x, y, z)), state, 3);
    }

    public void assertBlockPresent(Block block, int x, int y, int z) {
        BlockState state = level.getBlockState(absolutePos(new BlockPos(x, y, z)));
        if (!state.is(block))
            throw new GameTestAssertException("Expected " + block + ", got " + state.getBlock() + " at " + x + "," + y + "," + z);
    }

    public void fail(String message) { throw new GameTestAssertException(message); }

    public void succeed() { succeeded = true; }

    public boolean hasSucceeded() { return succeeded; }
}
