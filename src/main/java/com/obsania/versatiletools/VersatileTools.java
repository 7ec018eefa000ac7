/*
 * Registers the mod's content through three deferred registers: the Mode Core item, twelve tools
 * built by per-type factory helpers, one recipe serializer and a creative tab. The static fields
 * fill the registers while the class loads, and the constructor then attaches each register to the
 * mod event bus, adds the network registration listener and registers the server config spec.
 * TOOLS is the shared list that fixes the tool order in the tab and in the client item properties.
 */
package com.obsania.versatiletools;

import com.obsania.versatiletools.item.ModeCoreItem;
import com.obsania.versatiletools.item.VersatileAxeItem;
import com.obsania.versatiletools.item.VersatileHoeItem;
import com.obsania.versatiletools.item.VersatilePickaxeItem;
import com.obsania.versatiletools.item.VersatileShovelItem;
import com.obsania.versatiletools.network.ModNetwork;
import com.obsania.versatiletools.recipe.KeepDataShapelessRecipe;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Versatile Tools: iron, diamond and netherite tools with switchable mining modes.
 *
 * This class only registers the content and does the setup common to dedicated server and client.
 */
@Mod(VersatileTools.MODID)
public class VersatileTools {
    /**
     * Namespace for every registered entry, for id() and for the tab title key
     * "itemGroup.versatiletools".
     */
    public static final String MODID = "versatiletools";

    // Registers
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, MODID);
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    // Items

    /** The Mode Core item. */
    public static final DeferredItem<Item> MODE_CORE = ITEMS.register("mode_core",
            () -> new ModeCoreItem(new Item.Properties().rarity(Rarity.UNCOMMON)));

    /**
     * Pickaxes and shovels use fixed damage and speed for every tier; only the tier and the
     * netherite fire resistance change.
     */
    public static final DeferredItem<Item> IRON_PICKAXE = pickaxe("iron", Tiers.IRON);
    public static final DeferredItem<Item> DIAMOND_PICKAXE = pickaxe("diamond", Tiers.DIAMOND);
    public static final DeferredItem<Item> NETHERITE_PICKAXE = pickaxe("netherite", Tiers.NETHERITE);

    public static final DeferredItem<Item> IRON_SHOVEL = shovel("iron", Tiers.IRON);
    public static final DeferredItem<Item> DIAMOND_SHOVEL = shovel("diamond", Tiers.DIAMOND);
    public static final DeferredItem<Item> NETHERITE_SHOVEL = shovel("netherite", Tiers.NETHERITE);

    /**
     * Axes and hoes take per-tier damage and speed instead, e.g. iron axe 6f and -3.1f, diamond
     * and netherite axes 5f and -3.0f.
     */
    public static final DeferredItem<Item> IRON_AXE = axe("iron", Tiers.IRON, 6f, -3.1f);
    public static final DeferredItem<Item> DIAMOND_AXE = axe("diamond", Tiers.DIAMOND, 5f, -3.0f);
    public static final DeferredItem<Item> NETHERITE_AXE = axe("netherite", Tiers.NETHERITE, 5f, -3.0f);

    public static final DeferredItem<Item> IRON_HOE = hoe("iron", Tiers.IRON, -2f, -1f);
    public static final DeferredItem<Item> DIAMOND_HOE = hoe("diamond", Tiers.DIAMOND, -3f, 0f);
    public static final DeferredItem<Item> NETHERITE_HOE = hoe("netherite", Tiers.NETHERITE, -4f, 0f);

    /**
     * Ordered tier by tier, pickaxe, shovel, axe, hoe; both the creative tab and ClientSetup
     * iterate this list, so a tool left out here gets neither a tab entry nor the mode item
     * property.
     */
    public static final List<DeferredItem<Item>> TOOLS = List.of(
            IRON_PICKAXE, IRON_SHOVEL, IRON_AXE, IRON_HOE,
            DIAMOND_PICKAXE, DIAMOND_SHOVEL, DIAMOND_AXE, DIAMOND_HOE,
            NETHERITE_PICKAXE, NETHERITE_SHOVEL, NETHERITE_AXE, NETHERITE_HOE);

    // Recipe Handler
    /** The shapeless recipe that keeps the data of the input item. */
    public static final DeferredHolder<RecipeSerializer<?>, KeepDataShapelessRecipe.Serializer> KEEP_DATA_SHAPELESS =
            RECIPE_SERIALIZERS.register("keep_data_shapeless", KeepDataShapelessRecipe.Serializer::new);

    // Creative Tab
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup." + MODID))
                    .icon(() -> new ItemStack(DIAMOND_PICKAXE.get()))
                    .displayItems((parameters, output) -> {
                        // The Core comes first, then each tool in TOOLS order
                        // (tier by ascending tier, pickaxe/shovel/axe/hoe within each tier).
                        output.accept(MODE_CORE.get());
                        // This lambda only runs when the tab contents are built, after
                        // registration, so get() resolves here but would fail if called in a
                        // static initializer.
                        for (DeferredItem<Item> tool : TOOLS) output.accept(tool.get());
                    })
                    .build());

    /**
     * The registers must be attached to the mod bus here, before registration runs, or none of the
     * deferred entries are created.
     */
    public VersatileTools(IEventBus modBus, ModContainer container) {
        ITEMS.register(modBus);
        RECIPE_SERIALIZERS.register(modBus);
        TABS.register(modBus);
        modBus.addListener(ModNetwork::register);
        // A SERVER config, so VersatileConfig returns its hard-coded defaults until a world loads
        // it.
        container.registerConfig(ModConfig.Type.SERVER, VersatileConfig.SPEC);
    }

    /**
     * For example id("mode") gives versatiletools:mode.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }

    // Netherite tools are fire resistant.
    private static Item.Properties props(Tier tier) {
        Item.Properties properties = new Item.Properties();
        // Identity check against the vanilla constant, so only Tiers.NETHERITE tools survive fire
        // and lava; any other Tier gets plain properties.
        return tier == Tiers.NETHERITE ? properties.fireResistant() : properties;
    }

    /**
     * Called from static field initializers, so ITEMS must be declared above the item fields or it
     * is still null here. The name is built as material + "_pickaxe", e.g. "iron_pickaxe", and the
     * supplier defers building the item until registration.
     */
    private static DeferredItem<Item> pickaxe(String material, Tier tier) {
        return ITEMS.register(material + "_pickaxe",
                () -> new VersatilePickaxeItem(tier, 1f, -2.8f, props(tier)));
    }

    private static DeferredItem<Item> shovel(String material, Tier tier) {
        return ITEMS.register(material + "_shovel",
                () -> new VersatileShovelItem(tier, 1.5f, -3f, props(tier)));
    }

    private static DeferredItem<Item> axe(String material, Tier tier, float damage, float speed) {
        return ITEMS.register(material + "_axe",
                () -> new VersatileAxeItem(tier, damage, speed, props(tier)));
    }

    private static DeferredItem<Item> hoe(String material, Tier tier, float damage, float speed) {
        return ITEMS.register(material + "_hoe",
                () -> new VersatileHoeItem(tier, damage, speed, props(tier)));
    }
}
