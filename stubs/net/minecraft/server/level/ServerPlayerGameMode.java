// Stand-in for Minecraft's ServerPlayerGameMode: the player's block-break path.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private GameType type = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    public GameType getGameModeForPlayer() { return type; }

    public boolean changeGameModeForPlayer(GameType type) {
        boolean changed = this.type != type;
        this.type = type;
        return changed;
    }

    // The event is posted while the block still stands, so listeners see it and may cancel it.
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.serverLevel();
        BlockState state = level.getBlockState(pos);
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, state, player);
        NeoForge.EVENT_BUS.post(event);
        if (event.isCanceled()) {
            return false;
        }
        // Sets air directly, with no drops, no playerWillDestroy and no harvest check, unlike
        // Minecraft.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        ItemStack tool = player.getMainHandItem();
        if (!player.isCreative() && tool.getItem() instanceof DiggerItem && state.getDestroySpeed(level, pos) != 0) {
            tool.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        }
        return true;
    }
}
