// Stand-in for Minecraft's Ingredient.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items = new ArrayList<>();

    public static Ingredient of(ItemLike... items) {
        Ingredient ingredient = new Ingredient();
        for (ItemLike item : items) {
            if (!new ItemStack(item).isEmpty()) ingredient.items.add(item.asItem());
        }
        return ingredient;
    }

    // {"item": id}
    static Ingredient fromJson(JsonElement json) { return of(item(json.getAsJsonObject().get("item").getAsString())); }

    static Item item(String id) {
        Objects.requireNonNull(Items.AIR); // vanilla items register in Items' static init
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) throw new JsonParseException("Unknown item '" + id + "'");
        return item;
    }

    @Override
    public boolean test(ItemStack stack) { return items.isEmpty() ? stack.isEmpty() : items.contains(stack.getItem()); }
}
