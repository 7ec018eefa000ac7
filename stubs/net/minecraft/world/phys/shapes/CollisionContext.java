// Stand-in for Minecraft's CollisionContext: shapes here do not depend on who asks.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext of(Entity entity) {
        return new CollisionContext() {};
    }
}
