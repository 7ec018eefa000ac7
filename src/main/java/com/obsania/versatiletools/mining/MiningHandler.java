package com.obsania.versatiletools.mining;

import com.obsania.versatiletools.ToolMode;
import com.obsania.versatiletools.VersatileTools;
import com.obsania.versatiletools.item.VersatileTool;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Runs after the initial block break and removes the extra blocks selected by the active mode.
 * Extra breaks go through the player's game mode with the held tool, so durability loss and
 * enchantment effects apply to them as well.
 */
@EventBusSubscriber(modid = VersatileTools.MODID)
public final class MiningHandler {

	/** Players currently inside an extra destroyBlock() call, guards against recursion. */
	private static final Set<UUID> BREAKING = new HashSet<>();

	private MiningHandler() {
	}

	/**
	 * LOW priority lets earlier handlers cancel the break first, which the isCanceled check then
	 * sees.
	 */
	@SubscribeEvent(priority = EventPriority.LOW)
	public static void onBreak(BlockEvent.BreakEvent event) {
		// The BREAKING check stops the extra breaks, which raise their own BreakEvent, from each
		// starting another multi-mine.
		if (event.isCanceled() || !(event.getPlayer() instanceof ServerPlayer player) || player instanceof FakePlayer
				|| !(event.getLevel() instanceof ServerLevel level) || BREAKING.contains(player.getUUID())) {
			return;
		}
		ItemStack stack = player.getMainHandItem();
		if (!(stack.getItem() instanceof VersatileTool tool) || player.isShiftKeyDown()) {
			return; // sneaking always means "single block"
		}
		ToolMode mode = tool.getMode(stack);
		if (mode == ToolMode.NORMAL) {
			return;
		}
		BlockPos origin = event.getPos();
		Direction face = MiningTargets.hitFace(player, origin);
		// event.getState() is the origin state from the event, which the vein and lumber searches
		// match against.
		List<BlockPos> extra = MiningTargets.collect(level, stack, mode, origin, event.getState(), face);
		if (extra.isEmpty()) {
			return;
		}
		// Added before the loop; the finally block clears it on early returns and exceptions too.
		BREAKING.add(player.getUUID());
		try {
			for (BlockPos pos : extra) {
				// Identity check: each extra break can damage the stack, empty it, or leave a
				// different stack in hand.
				if (stack.isEmpty() || player.getMainHandItem() != stack) {
					return; // tool vanished or was swapped out
				}
				// Stops while at least 3 durability is left. For example, max 250 with damage 248
				// leaves 2, so mining stops.
				if (stack.isDamageableItem() && stack.getMaxDamage() - stack.getDamageValue() <= 2) {
					return; // keep the tool usable, never break it with a multi-mine
				}
				player.gameMode.destroyBlock(pos);
			}
		} finally {
			BREAKING.remove(player.getUUID());
		}
	}
}
