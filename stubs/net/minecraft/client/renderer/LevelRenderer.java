// Stand-in for Minecraft's LevelRenderer: hands a line box's two opposite corners and colour to the consumer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    public static void renderLineBox(PoseStack poseStack, VertexConsumer consumer, AABB box,
                                     float red, float green, float blue, float alpha) {
        consumer.addVertex((float) box.minX, (float) box.minY, (float) box.minZ).setColor(red, green, blue, alpha);
        consumer.addVertex((float) box.maxX, (float) box.maxY, (float) box.maxZ).setColor(red, green, blue, alpha);
    }
}
