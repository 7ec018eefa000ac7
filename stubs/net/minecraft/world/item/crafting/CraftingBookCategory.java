// Stand-in for Minecraft's CraftingBookCategory: the recipe book tabs.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC
}
