// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only these items are registered here, while Minecraft registers every vanilla item, so any other
 * vanilla id is missing from the item registry.
 */
public final class Items {
    public static final Item AIR = register("air", new Item(p()));
    public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item(p()));
    public static final Item REDSTONE = register("redstone", new Item(p()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(p()));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(Tiers.IRON, p()));
    public static final Item IRON_SHOVEL = register("iron_shovel", new ShovelItem(Tiers.IRON, p()));
    public static final Item IRON_AXE = register("iron_axe", new AxeItem(Tiers.IRON, p()));
    public static final Item IRON_HOE = register("iron_hoe", new HoeItem(Tiers.IRON, p()));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new PickaxeItem(Tiers.DIAMOND, p()));
    public static final Item DIAMOND_SHOVEL = register("diamond_shovel", new ShovelItem(Tiers.DIAMOND, p()));
    public static final Item DIAMOND_AXE = register("diamond_axe", new AxeItem(Tiers.DIAMOND, p()));
    public static final Item DIAMOND_HOE = register("diamond_hoe", new HoeItem(Tiers.DIAMOND, p()));
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe",
            new PickaxeItem(Tiers.NETHERITE, p().fireResistant()));
    public static final Item NETHERITE_SHOVEL = register("netherite_shovel",
            new ShovelItem(Tiers.NETHERITE, p().fireResistant()));
    public static final Item NETHERITE_AXE = register("netherite_axe",
            new AxeItem(Tiers.NETHERITE, p().fireResistant()));
    public static final Item NETHERITE_HOE = register("netherite_hoe",
            new HoeItem(Tiers.NETHERITE, p().fireResistant()));

    private static Item.Properties p() { return new Item.Properties(); }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }

    private Items() {}
}
