package com.obsania.versatiletools.item;

import com.obsania.versatiletools.ToolMode;
import com.obsania.versatiletools.VersatileConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Behaviour implemented by every versatile tool. Everything shared (mode switching, mode cycling
 * input, tooltip rendering) lives here.
 */
public interface VersatileTool {

	/**
	 * Key under which the mode id string is stored in the stack's custom data component.
	 */
	String MODE_TAG = "Mode";

	/** The ordered mode set for this specific tool. */
	List<ToolMode> modes();

	/** Mode used when the stack has no stored mode; falls back to NORMAL if disabled in the config. */
	ToolMode defaultMode();

	default ToolMode getMode(ItemStack stack) {
		// The tag is only read here; the stored mode is written only through setMode.
		CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).getUnsafe();
		if (tag.contains(MODE_TAG)) {
			ToolMode mode = ToolMode.byId(tag.getString(MODE_TAG));
			// An unknown id, or a mode this tool does not offer, is ignored and the default
			// applies.
			if (mode != null && modes().contains(mode)) {
				// A stored mode that is disabled in the config reads as NORMAL, not as the default
				// mode.
				return VersatileConfig.isEnabled(mode) ? mode : ToolMode.NORMAL;
			}
		}
		ToolMode def = defaultMode();
		return VersatileConfig.isEnabled(def) ? def : ToolMode.NORMAL;
	}

	default void setMode(ItemStack stack, ToolMode mode) {
		CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString(MODE_TAG, mode.id()));
	}

	/** Next enabled mode in cycle order, wrapping around; {@link ToolMode#NORMAL} if none is enabled. */
	default ToolMode nextMode(ItemStack stack) {
		List<ToolMode> modes = modes();
		// If the current mode is not in the list, i is -1 and the cycle starts at index 0. For
		// example, with size 3 the steps give indexes 0, 1, 2.
		int i = modes.indexOf(getMode(stack));
		// The last step lands back on the current mode, so it is kept if it is the only enabled
		// one. An empty list skips the loop and yields NORMAL.
		for (int step = 1; step <= modes.size(); step++) {
			ToolMode candidate = modes.get((i + step) % modes.size());
			if (VersatileConfig.isEnabled(candidate)) {
				return candidate;
			}
		}
		return ToolMode.NORMAL;
	}

	/** Advances the mode (server side) and notifies the player with an action bar message + a pitched chime. */
	static void cycleMode(ServerPlayer player, ItemStack stack) {
		if (!(stack.getItem() instanceof VersatileTool tool)) {
			return;
		}
		ToolMode next = tool.nextMode(stack);
		tool.setMode(stack, next);
		player.displayClientMessage(Component.translatable("message.versatiletools.mode", next.displayName()), true);
		// Pitch rises 0.2 per ordinal: ordinal 0 gives 0.8 and ordinal 3 gives 1.4.
		float pitch = 0.8F + 0.2F * next.ordinal();
		// A null player means the chime is sent to everyone nearby, the switching player included.
		player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
				SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.0F, pitch);
	}

	/** Use-in-air hook: sneak + main hand cycles the mode instead of triggering the right-click action. */
	static InteractionResultHolder<ItemStack> useInAir(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (hand == InteractionHand.MAIN_HAND && player.isShiftKeyDown()) {
			// Only the server changes the mode; the client still reports success so the normal
			// right-click action does not run.
			if (player instanceof ServerPlayer serverPlayer) {
				cycleMode(serverPlayer, stack);
			}
			return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
		}
		return InteractionResultHolder.pass(stack);
	}

	/** Use-on-block hook: sneak + main hand + free offhand cycles the mode instead of using the tool. */
	static boolean wantsModeSwitchOnBlock(UseOnContext context) {
		Player player = context.getPlayer();
		// Unlike useInAir, this also requires an empty offhand.
		return player != null
				&& context.getHand() == InteractionHand.MAIN_HAND
				&& player.isShiftKeyDown()
				&& player.getOffhandItem().isEmpty();
	}

	static InteractionResult switchOnBlock(UseOnContext context) {
		if (context.getPlayer() instanceof ServerPlayer serverPlayer) {
			cycleMode(serverPlayer, context.getItemInHand());
		}
		return InteractionResult.sidedSuccess(context.getLevel().isClientSide());
	}

	/** Appends the mode readout and the list of this tool's enabled modes, highlighting the active one. */
	static void appendModeTooltip(VersatileTool tool, ItemStack stack, List<Component> tooltip) {
		ToolMode current = tool.getMode(stack);
		tooltip.add(Component.translatable("tooltip.versatiletools.mode", current.displayName())
				.withStyle(ChatFormatting.GRAY));
		// Disabled modes are omitted. If the current mode is NORMAL and not in the list, no line
		// is highlighted.
		for (ToolMode mode : tool.modes()) {
			if (!VersatileConfig.isEnabled(mode)) {
				continue;
			}
			Component line = Component.literal(mode == current ? " ▸ " : "   ")
					.append(Component.translatable("tooltip.versatiletools.desc." + mode.id()))
					.withStyle(mode == current ? ChatFormatting.WHITE : ChatFormatting.DARK_GRAY);
			tooltip.add(line);
		}
		tooltip.add(Component.translatable("tooltip.versatiletools.switch").withStyle(ChatFormatting.DARK_AQUA));
		tooltip.add(Component.translatable("tooltip.versatiletools.crouch").withStyle(ChatFormatting.DARK_GRAY));
	}
}
