package com.obsania.versatiletools.item;

import net.minecraft.world.item.Item;

/**
 * The Mode Core: the crafting ingredient that turns a vanilla tool into its versatile version.
 * It has no behaviour of its own; its model cycles through the mode looks (see ClientSetup).
 */
public class ModeCoreItem extends Item {
    public ModeCoreItem(Item.Properties properties) {
        super(properties);
    }
}
