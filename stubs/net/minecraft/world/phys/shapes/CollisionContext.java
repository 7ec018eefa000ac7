// Stand-in for Minecraft's CollisionContext.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext of(Entity entity) {
        // Ignores the entity, which Minecraft's context uses.
        return new CollisionContext() {};
    }
}
