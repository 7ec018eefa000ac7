/*
 * Pickaxe item with NORMAL, AREA and VEIN modes kept per stack via VersatileTool, defaulting to
 * AREA. Right-clicks go first to VersatileTool's mode-switch helpers; PickaxeItem handles them
 * only when those decline, and the tooltip reports the mode.
 */
package com.obsania.versatiletools.item;

import com.obsania.versatiletools.ToolMode;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class VersatilePickaxeItem extends PickaxeItem implements VersatileTool {

    /**
     * The game test expects a fresh stack to cycle AREA, VEIN, NORMAL, then back to AREA, so
     * cycling follows this list and wraps around.
     */
    private static final List<ToolMode> MODES = List.of(ToolMode.NORMAL, ToolMode.AREA, ToolMode.VEIN);

    public VersatilePickaxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, properties.attributes(createAttributes(tier, attackDamage, attackSpeed)));
    }

    @Override
    public List<ToolMode> modes() { return MODES; }

    @Override
    public ToolMode defaultMode() { return ToolMode.AREA; }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = VersatileTool.useInAir(level, player, hand);
        // A PASS from the helper means no switch happened, so the vanilla use runs.
        return result.getResult() != InteractionResult.PASS ? result : super.use(level, player, hand);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // A click the helper claims never reaches the vanilla handler.
        if (VersatileTool.wantsModeSwitchOnBlock(context)) return VersatileTool.switchOnBlock(context);
        return super.useOn(context);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        VersatileTool.appendModeTooltip(this, stack, tooltip);
    }
}
