// Stand-in for Minecraft's Level: block states by position, air where nothing was set.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public abstract class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private long gameTime;

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Flags are ignored and true is returned even when nothing changes, whereas Minecraft's
     * setBlock uses the flags for updates and can return false.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    public abstract boolean isClientSide();

    public long getGameTime() { return gameTime; }

    public void tickTime() { gameTime++; }

    /**
     * Only prints the sound and pitch, where Minecraft plays it to nearby players.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        System.out.println("[sound] " + sound.getLocation() + " pitch " + pitch);
    }

    // Walks the ray block by block and stops in the first block that is not air.
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double[] start = {from.x, from.y, from.z};
        double[] delta = {to.x - from.x, to.y - from.y, to.z - from.z};
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] next = new double[3];
        double[] per = new double[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(start[i]);
            step[i] = delta[i] > 0 ? 1 : delta[i] < 0 ? -1 : 0;
            per[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(delta[i]);
            double edge = step[i] > 0 ? cell[i] + 1 - start[i] : start[i] - cell[i];
            next[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : edge * per[i];
        }
        Direction[][] faces = {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN},
                {Direction.SOUTH, Direction.NORTH}};
        Direction back = Direction.getNearest(-delta[0], -delta[1], -delta[2]);
        Direction face = back;
        double t = 0;
        while (true) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (!getBlockState(pos).isAir()) {
                return new BlockHitResult(from.add(delta[0] * t, delta[1] * t, delta[2] * t), face, pos, false);
            }
            int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[axis];
            if (t > 1) break;
            cell[axis] += step[axis];
            next[axis] += per[axis];
            face = faces[axis][step[axis] > 0 ? 1 : 0];
        }
        return BlockHitResult.miss(to, back, BlockPos.containing(to.x, to.y, to.z));
    }
}
