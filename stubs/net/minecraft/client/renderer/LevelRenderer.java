// Stand-in for Minecraft's LevelRenderer: renderLineBox hands the 12 edges of a box to the consumer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    public static void renderLineBox(PoseStack poseStack, VertexConsumer consumer, AABB box,
                                     float red, float green, float blue, float alpha) {
        double[] xs = {box.minX, box.maxX};
        double[] ys = {box.minY, box.maxY};
        double[] zs = {box.minZ, box.maxZ};
        // Corner i has x = xs[i & 1], y = ys[i >> 1 & 1], z = zs[i >> 2 & 1]; an edge joins corners one bit apart.
        for (int i = 0; i < 8; i++) {
            for (int bit = 1; bit < 8; bit <<= 1) {
                if ((i & bit) != 0) continue;
                int j = i | bit;
                consumer.addVertex((float) xs[i & 1], (float) ys[i >> 1 & 1], (float) zs[i >> 2 & 1])
                        .setColor(red, green, blue, alpha);
                consumer.addVertex((float) xs[j & 1], (float) ys[j >> 1 & 1], (float) zs[j >> 2 & 1])
                        .setColor(red, green, blue, alpha);
            }
        }
    }
}
