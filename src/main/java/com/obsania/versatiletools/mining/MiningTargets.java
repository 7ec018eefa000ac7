/*
 * Computes which extra positions each mode should break around an origin block that has just been
 * broken, reading block states but never setting them. collect checks the origin and the config,
 * then hands off by mode: area scans a 3x3 plane facing the hit face and caps hardness, vein
 * floods over the same block or shared ore tags, and lumber floods upward over the same log.
 * hitFace supplies the face that area needs. flood is the shared breadth-first search, and canMine
 * and the ore-tag checks are predicates used throughout.
 */
package com.obsania.versatiletools.mining;

import com.obsania.versatiletools.ToolMode;
import com.obsania.versatiletools.VersatileConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.Tags;

/**
 * Pure functions computing which extra blocks each {@link ToolMode} removes once the initial block
 * has been broken. Nothing here mutates the world — {@link MiningHandler} does the actual breaking.
 */
public final class MiningTargets {

	private MiningTargets() {
	}

	/** Extra blocks for the given mode, never including the origin block. */
	public static List<BlockPos> collect(Level level, ItemStack stack, ToolMode mode, BlockPos origin,
			BlockState originState, Direction face) {
		// Returns no extras for an air origin or a mode disabled in the config, so a stack whose
		// stored mode was later disabled only breaks the single block.
		if (originState.isAir() || !VersatileConfig.isEnabled(mode)) {
			return List.of();
		}
		return switch (mode) {
			case NORMAL -> List.of();
			case AREA -> area(level, stack, origin, originState, face);
			case VEIN -> vein(level, stack, origin, originState);
			case LUMBER -> lumber(level, stack, origin, originState);
		};
	}

	/**
	 * Face of the clicked block. Falls back to the face derived from the player's look direction
	 * when the raycast did not hit the block.
	 */
	public static Direction hitFace(Player player, BlockPos target) {
		// The ray reaches one block past the interaction range, so a target at the edge of reach
		// is still hit.
		double reach = player.blockInteractionRange() + 1.0;
		Vec3 eye = player.getEyePosition(1.0F);
		Vec3 end = eye.add(player.getViewVector(1.0F).scale(reach));
		BlockHitResult hit = player.level().clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE,
				ClipContext.Fluid.NONE, player));
		if (hit.getType() == HitResult.Type.BLOCK && hit.getBlockPos().equals(target)) {
			return hit.getDirection();
		}
		// orderedByNearest puts first the axis direction the player looks along most. Its opposite
		// is the face turned toward the player: looking mostly down gives DOWN, and the result is
		// UP.
		return Direction.orderedByNearest(player)[0].getOpposite();
	}

	/** The eight horizontal positions of the flat 3x3 square around the origin, center excluded. */
	public static List<BlockPos> flatSquare(BlockPos origin) {
		List<BlockPos> out = new ArrayList<>(8);
		for (int a = -1; a <= 1; a++) {
			for (int b = -1; b <= 1; b++) {
				if (a != 0 || b != 0) {
					out.add(origin.offset(a, 0, b));
				}
			}
		}
		return out;
	}

	private static List<BlockPos> area(Level level, ItemStack stack, BlockPos origin, BlockState originState,
			Direction face) {
		if (!canMine(stack, originState)) {
			return List.of();
		}
		float reference = originState.getDestroySpeed(level, origin);
		if (reference < 0) {
			return List.of();
		}
		// The cap scales with the origin's hardness. For example, a reference of 3.0 and a factor
		// of 1.5 give 4.501. The 0.001 slack lets blocks exactly at the limit pass despite float
		// rounding.
		double maxHardness = reference * VersatileConfig.maxRelativeHardness() + 0.001;
		List<BlockPos> out = new ArrayList<>(8);
		for (int a = -1; a <= 1; a++) {
			for (int b = -1; b <= 1; b++) {
				if (a == 0 && b == 0) {
					continue;
				}
				// The square lies in the plane perpendicular to the face's axis: a top or bottom
				// face gives a horizontal layer, and a side face gives a vertical wall.
				BlockPos pos = switch (face.getAxis()) {
					case Y -> origin.offset(a, 0, b);
					case Z -> origin.offset(a, b, 0);
					case X -> origin.offset(0, b, a);
				};
				BlockState state = level.getBlockState(pos);
				if (state.isAir() || !canMine(stack, state)) {
					continue;
				}
				float hardness = state.getDestroySpeed(level, pos);
				// A negative destroy speed marks unbreakable blocks, so they are skipped here as
				// they are for the origin.
				if (hardness >= 0 && hardness <= maxHardness) {
					out.add(pos);
				}
			}
		}
		return out;
	}

	private static List<BlockPos> vein(Level level, ItemStack stack, BlockPos origin, BlockState originState) {
		if (!isOre(originState) || !canMine(stack, originState)) {
			return List.of();
		}
		Block block = originState.getBlock();
		// Collecting the origin's specific ore tags lets variants that share a tag, such as the
		// stone and deepslate forms of one ore, join the same vein.
		List<TagKey<Block>> oreTags = originState.getTags().filter(MiningTargets::isSpecificOreTag).toList();
		// The origin is already broken and never appears in the result, so the cap is reduced by
		// one: a maximum of 64 yields at most 63 extras.
		int limit = VersatileConfig.veinMaxBlocks() - 1;
		return flood(level, origin, limit, false, state -> {
			if (!canMine(stack, state)) {
				return false;
			}
			if (state.is(block)) {
				return true;
			}
			for (TagKey<Block> tag : oreTags) {
				if (state.is(tag)) {
					return true;
				}
			}
			return false;
		}).blocks();
	}

	private static List<BlockPos> lumber(Level level, ItemStack stack, BlockPos origin, BlockState originState) {
		if (!originState.is(BlockTags.LOGS)) {
			return List.of();
		}
		Block block = originState.getBlock();
		int limit = VersatileConfig.lumberMaxBlocks() - 1;
		// Upwards-only 26-connected flood over the same log block; the result only counts as a tree
		// when natural canopy blocks were touched somewhere along the way.
		Flood result = flood(level, origin, limit, true, state -> state.is(block));
		// Same-log clusters with no natural leaves nearby, such as log walls, yield nothing.
		return result.touchesCanopy() ? result.blocks() : List.of();
	}

	private record Flood(List<BlockPos> blocks, boolean touchesCanopy) {
	}

	private interface StateTest {
		boolean test(BlockState state);
	}

	/**
	 * @param upwardOnly restrict the flood to positions at or above the origin height
	 * @param test       whether a visited state joins the result
	 */
	private static Flood flood(Level level, BlockPos origin, int limit, boolean upwardOnly, StateTest test) {
		List<BlockPos> found = new ArrayList<>();
		// A configured maximum of 1 gives a limit of 0, which returns immediately without
		// scanning.
		if (limit <= 0) {
			return new Flood(found, false);
		}
		Set<BlockPos> seen = new HashSet<>();
		ArrayDeque<BlockPos> queue = new ArrayDeque<>();
		seen.add(origin);
		queue.add(origin);
		boolean canopy = false;
		// Each 26-connected position is tested at most once, because rejected positions also stay
		// in seen. The search stops once the limit is met, even if neighbours remain queued.
		while (!queue.isEmpty() && found.size() < limit) {
			BlockPos current = queue.poll();
			for (int dy = -1; dy <= 1; dy++) {
				for (int dx = -1; dx <= 1; dx++) {
					for (int dz = -1; dz <= 1; dz++) {
						if (dx == 0 && dy == 0 && dz == 0) {
							continue;
						}
						BlockPos next = current.offset(dx, dy, dz);
						if ((upwardOnly && next.getY() < origin.getY()) || !seen.add(next)) {
							continue;
						}
						BlockState state = level.getBlockState(next);
						// Canopy is noted for every scanned neighbour, including ones the test
						// rejects, because leaves never match the log test.
						if (upwardOnly && isNaturalCanopy(state)) {
							canopy = true;
						}
						if (found.size() < limit && test.test(state)) {
							found.add(next.immutable());
							queue.add(next);
						}
					}
				}
			}
		}
		return new Flood(found, canopy);
	}

	private static boolean isNaturalCanopy(BlockState state) {
		// Only non-persistent leaves count, since player-placed leaves are persistent. Wart blocks
		// and shroomlight let nether fungi count as trees.
		if (state.getBlock() instanceof LeavesBlock && state.hasProperty(LeavesBlock.PERSISTENT)) {
			return !state.getValue(LeavesBlock.PERSISTENT);
		}
		return state.is(BlockTags.WART_BLOCKS) || state.is(Blocks.SHROOMLIGHT);
	}

	public static boolean isOre(BlockState state) {
		return state.is(Tags.Blocks.ORES) || state.getTags().anyMatch(MiningTargets::isSpecificOreTag);
	}

	/** True for `c:`/`forge:` "ores/..." tags and `c:`/`minecraft:` "..._ores" tags (excluding ores_in_ground). */
	static boolean isSpecificOreTag(TagKey<Block> tag) {
		String ns = tag.location().getNamespace();
		String path = tag.location().getPath();
		// "c:ores/iron" passes through this branch and "minecraft:iron_ores" through the second.
		// "forge:iron_ores" fails because forge is only accepted for the "ores/" form.
		if (path.startsWith("ores/")) {
			return ns.equals("c") || ns.equals("forge");
		}
		return path.endsWith("_ores") && !path.startsWith("ores_in_ground")
				&& (ns.equals("c") || ns.equals("minecraft"));
	}

	public static boolean canMine(ItemStack stack, BlockState state) {
		// isCorrectToolForDrops ties every mode to the tool's tier, so blocks the tool cannot
		// harvest are never added.
		return !state.isAir() && stack.isCorrectToolForDrops(state);
	}
}
