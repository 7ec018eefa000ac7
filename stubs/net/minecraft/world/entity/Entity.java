// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected final Body body;
    private final Level level;

    protected Entity(Level level, Body body) {
        this.level = level;
        this.body = body;
    }

    public Level level() { return level; }

    public UUID getUUID() { return body.uuid; }

    public double getX() { return body.x; }

    public double getY() { return body.y; }

    public double getZ() { return body.z; }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        body.x = x;
        body.y = y;
        body.z = z;
        body.yRot = yRot;
        body.xRot = xRot;
    }

    /**
     * The result is always 1.62, even while sneaking; in Minecraft a crouching player's eye height
     * drops.
     */
    public float getEyeHeight() { return 1.62F; }

    public Vec3 getEyePosition(float partialTick) { return new Vec3(body.x, body.y + getEyeHeight(), body.z); }

    /**
     * This stub ignores partialTick, while Minecraft interpolates from the previous tick's
     * rotation.
     */
    public Vec3 getViewVector(float partialTick) {
        double pitch = Math.toRadians(body.xRot);
        double yaw = Math.toRadians(-body.yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean isShiftKeyDown() { return body.shiftKeyDown; }

    public void setShiftKeyDown(boolean down) { body.shiftKeyDown = down; }

    public static final class Body {
        final UUID uuid;
        double x;
        double y;
        double z;
        float yRot;
        float xRot;
        boolean shiftKeyDown;
        final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};

        public Body(UUID uuid) { this.uuid = uuid; }
    }
}
