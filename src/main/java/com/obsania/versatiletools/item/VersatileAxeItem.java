/*
 * Axe item with two modes, NORMAL and LUMBER, stored per stack through VersatileTool and starting
 * in LUMBER. Each right-click is offered first to VersatileTool's mode-switch helpers, and plain
 * AxeItem behaviour runs only when they decline.
 */
package com.obsania.versatiletools.item;

import com.obsania.versatiletools.ToolMode;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class VersatileAxeItem extends AxeItem implements VersatileTool {

    /**
     * List order is the order the modes cycle in; in LUMBER mode the game tests expect a whole
     * connected log column, diagonal branches included, to fall while leaves stay.
     */
    private static final List<ToolMode> MODES = List.of(ToolMode.NORMAL, ToolMode.LUMBER);

    public VersatileAxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, properties.attributes(createAttributes(tier, attackDamage, attackSpeed)));
    }

    @Override
    public List<ToolMode> modes() { return MODES; }

    @Override
    public ToolMode defaultMode() { return ToolMode.LUMBER; }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = VersatileTool.useInAir(level, player, hand);
        // PASS means the helper switched nothing, so the ordinary axe use runs.
        return result.getResult() != InteractionResult.PASS ? result : super.use(level, player, hand);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Otherwise the vanilla axe action on the block, such as stripping, proceeds.
        if (VersatileTool.wantsModeSwitchOnBlock(context)) return VersatileTool.switchOnBlock(context);
        return super.useOn(context);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The tooltip text comes from the shared helper, which reads this item's mode on the
        // stack.
        VersatileTool.appendModeTooltip(this, stack, tooltip);
    }
}
