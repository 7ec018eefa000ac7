// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    protected Player(Level level, Body body) { super(level, body); }

    /**
     * The result is fixed at 4.5; Minecraft reads the player's attribute, which creative mode
     * raises.
     */
    public double blockInteractionRange() { return 4.5; }

    public abstract boolean isCreative();

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
