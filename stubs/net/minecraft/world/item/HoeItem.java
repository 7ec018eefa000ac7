// Stand-in for Minecraft's HoeItem.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, Item.Properties properties) { super(tier, BlockTags.MINEABLE_WITH_HOE, properties); }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        boolean airAbove = level.getBlockState(pos.above()).isAir();
        Block result = null;
        if (state.is(Blocks.GRASS_BLOCK) || state.is(Blocks.DIRT) || state.is(Blocks.DIRT_PATH)) {
            result = airAbove ? Blocks.FARMLAND : null;
        } else if (state.is(Blocks.COARSE_DIRT)) {
            result = airAbove ? Blocks.DIRT : null;
        } else if (state.is(Blocks.ROOTED_DIRT)) { result = Blocks.DIRT; }
        if (result == null || context.getClickedFace() == Direction.DOWN) {
            return InteractionResult.PASS;
        }
        // No till sound or game event follows, unlike in Minecraft's HoeItem.
        level.setBlock(pos, result.defaultBlockState(), 11);
        if (context.getPlayer() != null) {
            context.getItemInHand().hurtAndBreak(1, context.getPlayer(), LivingEntity.getSlotForHand(context.getHand()));
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
