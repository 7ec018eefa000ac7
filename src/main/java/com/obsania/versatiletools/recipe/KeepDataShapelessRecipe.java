package com.obsania.versatiletools.recipe;

import com.mojang.serialization.MapCodec;
import com.obsania.versatiletools.VersatileTools;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;

/**
 * A shapeless recipe whose result keeps the data components (damage, name, enchantments, stored
 * mode) of the tool in the grid. It reads and writes the same JSON as the vanilla shapeless recipe.
 */
public class KeepDataShapelessRecipe extends ShapelessRecipe {
    public KeepDataShapelessRecipe(ShapelessRecipe base) {
        super(base.getGroup(), base.category(), base.getResultItem(null), base.getIngredients());
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        ItemStack result = super.assemble(input, registries);
        // The damageable stack is the tool; the Mode Core carries no data worth keeping.
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isDamageableItem()) {
                return stack.transmuteCopy(result.getItem(), result.getCount());
            }
        }
        return result;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return VersatileTools.KEEP_DATA_SHAPELESS.get();
    }

    public static class Serializer implements RecipeSerializer<KeepDataShapelessRecipe> {
        private static final MapCodec<KeepDataShapelessRecipe> CODEC =
                RecipeSerializer.SHAPELESS_RECIPE.codec().xmap(KeepDataShapelessRecipe::new, recipe -> recipe);
        private static final StreamCodec<RegistryFriendlyByteBuf, KeepDataShapelessRecipe> STREAM_CODEC =
                RecipeSerializer.SHAPELESS_RECIPE.streamCodec().map(KeepDataShapelessRecipe::new, recipe -> recipe);

        @Override
        public MapCodec<KeepDataShapelessRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, KeepDataShapelessRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
