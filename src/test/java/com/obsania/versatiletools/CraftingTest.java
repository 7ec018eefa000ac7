/*
 * Checks the mod's recipes and creative tab after a dedicated-server load. craft pads the given
 * stacks into a 3x3 grid, asks the classpath recipe manager for a match and assembles it,
 * returning ItemStack.EMPTY when nothing matches, so the tests compare the result's item and
 * components.
 */
package com.obsania.versatiletools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.*;

class CraftingTest {
    @BeforeAll
    static void load() {
        ModLoader.load(Dist.DEDICATED_SERVER);
    }

    // The items take the last slots of a 3x3 grid; EMPTY if no recipe matches.
    static ItemStack craft(ItemStack... items) {
        List<ItemStack> slots = new ArrayList<>(List.of(items));
        while (slots.size() < 9) slots.add(0, ItemStack.EMPTY);
        CraftingInput input = CraftingInput.of(3, 3, slots);
        // Recipe lookup needs a level; assemble gets null registries, which the recipes used here
        // accept.
        return RecipeManager.loadFromClasspath().getRecipeFor(input, new ServerLevel(new MinecraftServer()))
                .map(recipe -> recipe.assemble(input, null)).orElse(ItemStack.EMPTY);
    }

    @Test
    void keepsTheToolsDataWhenCrafted() {
        ItemStack pickaxe = new ItemStack(Items.DIAMOND_PICKAXE);
        // The damage and custom name on the vanilla tool must reach the versatile result, which
        // KeepDataShapelessRecipe.assemble does by copying the damageable grid stack onto the
        // result item.
        pickaxe.setDamageValue(321);
        pickaxe.set(DataComponents.CUSTOM_NAME, Component.literal("Old Faithful"));
        ItemStack result = craft(pickaxe, new ItemStack(VersatileTools.MODE_CORE.get()));
        assertSame(VersatileTools.DIAMOND_PICKAXE.get(), result.getItem());
        assertEquals(321, result.getDamageValue());
        assertEquals("Old Faithful", result.getHoverName().getString());
    }

    @Test
    void modeCoreRecipe() {
        ItemStack shard = new ItemStack(Items.AMETHYST_SHARD);
        ItemStack redstone = new ItemStack(Items.REDSTONE);
        ItemStack iron = new ItemStack(Items.IRON_INGOT);
        // Iron, shard and redstone in the bottom row make a core; the two-item and four-item grids
        // must match nothing and return the ItemStack.EMPTY constant itself, since the check is by
        // identity.
        assertSame(VersatileTools.MODE_CORE.get(), craft(iron, shard, redstone).getItem());
        assertSame(ItemStack.EMPTY, craft(shard, redstone));
        assertSame(ItemStack.EMPTY, craft(shard, redstone, iron, iron));
    }

    @Test
    void creativeTabListsCoreThenTools() {
        var tab = VersatileTools.TAB.get();
        // The order is checked: the core first, then every entry of TOOLS in its own order.
        List<Item> expected = new ArrayList<>(List.of(VersatileTools.MODE_CORE.get()));
        VersatileTools.TOOLS.forEach(tool -> expected.add(tool.get()));
        assertEquals(expected, tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals("Versatile Tools", tab.getDisplayName().getString());
    }
}
