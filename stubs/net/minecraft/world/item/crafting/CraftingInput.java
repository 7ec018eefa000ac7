// Stand-in for Minecraft's CraftingInput.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public final class CraftingInput {
    private final List<ItemStack> items;

    private CraftingInput(List<ItemStack> items) { this.items = items; }

    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        if (items.size() != width * height) {
            throw new IllegalArgumentException(items.size() + " stacks for a " + width + "x" + height + " grid");
        }
        // Keeps the whole grid, whereas Minecraft trims empty rows and columns.
        return new CraftingInput(List.copyOf(items));
    }

    public int size() { return items.size(); }

    public ItemStack getItem(int index) { return items.get(index); }
}
