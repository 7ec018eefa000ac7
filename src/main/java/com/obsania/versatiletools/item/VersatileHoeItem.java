/*
 * Hoe with NORMAL and AREA modes that, in AREA mode, repeats vanilla tilling over a flat square
 * around the clicked block. A mode-switch click is handled first; otherwise HoeItem tills the
 * clicked block, and only if that consumed the action does a loop replay tilling on each square
 * position with a synthetic top-face hit.
 */
package com.obsania.versatiletools.item;

import com.obsania.versatiletools.ToolMode;
import com.obsania.versatiletools.mining.MiningTargets;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class VersatileHoeItem extends HoeItem implements VersatileTool {

    private static final List<ToolMode> MODES = List.of(ToolMode.NORMAL, ToolMode.AREA);

    public VersatileHoeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, properties.attributes(createAttributes(tier, attackDamage, attackSpeed)));
    }

    @Override
    public List<ToolMode> modes() { return MODES; }

    @Override
    public ToolMode defaultMode() { return ToolMode.AREA; }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = VersatileTool.useInAir(level, player, hand);
        return result.getResult() != InteractionResult.PASS ? result : super.use(level, player, hand);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (VersatileTool.wantsModeSwitchOnBlock(context)) return VersatileTool.switchOnBlock(context);

        InteractionResult result = super.useOn(context);
        Player player = context.getPlayer();
        // Crouching, a missing player, NORMAL mode, a click on a block's underside or a first
        // tilling that did nothing all keep the use to the single clicked block.
        if (!result.consumesAction() || player == null || player.isShiftKeyDown()
                || getMode(context.getItemInHand()) != ToolMode.AREA
                || context.getClickedFace() == Direction.DOWN) {
            return result;
        }

        ItemStack stack = context.getItemInHand();
        BlockPos clicked = context.getClickedPos();
        // In the game test a click at (4, 1, 4) turns x and z 3..5 into farmland while (2, 1, 4)
        // and (4, 1, 6) stay grass.
        for (BlockPos pos : MiningTargets.flatSquare(clicked)) {
            // Stop before the hoe would break.
            if (stack.isEmpty() || (stack.isDamageableItem() && stack.getMaxDamage() - stack.getDamageValue() <= 1)) break;

            // Each hit sits at the centre of the block's top face with face UP, like a hoe aimed
            // down; the check above ends the loop once one durability point is left, e.g. max 250
            // with damage 249.
            Vec3 hit = new Vec3(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5);
            super.useOn(new UseOnContext(player, context.getHand(), new BlockHitResult(hit, Direction.UP, pos, false)));
        }
        // The clicked block's result is returned whatever the extra tilling did.
        return result;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        VersatileTool.appendModeTooltip(this, stack, tooltip);
    }
}
