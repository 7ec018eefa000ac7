// Stand-in for Mojang's VertexConsumer.
package com.mojang.blaze3d.vertex;

/**
 * Minecraft's VertexConsumer also takes UV, light and normal data, but this stub takes only
 * position and colour.
 */
public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(float red, float green, float blue, float alpha);
}
