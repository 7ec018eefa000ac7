// Stand-in only (no Minecraft counterpart): a MultiBufferSource that records the line boxes handed to it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import net.minecraft.world.phys.AABB;

public class RecordingBufferSource implements MultiBufferSource, VertexConsumer {
    public record Box(AABB bounds, float red, float green, float blue, float alpha) {}

    private final List<float[]> vertices = new ArrayList<>();

    @Override
    public VertexConsumer getBuffer(RenderType type) { return this; }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        vertices.add(new float[] {x, y, z, 1, 1, 1, 1});
        return this;
    }

    @Override
    public VertexConsumer setColor(float red, float green, float blue, float alpha) {
        System.arraycopy(new float[] {red, green, blue, alpha}, 0, vertices.get(vertices.size() - 1), 3, 4);
        return this;
    }

    // renderLineBox hands over two corners per box.
    public List<Box> boxes() {
        List<Box> boxes = new ArrayList<>();
        for (int i = 0; i + 1 < vertices.size(); i += 2) {
            float[] a = vertices.get(i);
            float[] b = vertices.get(i + 1);
            boxes.add(new Box(new AABB(a[0], a[1], a[2], b[0], b[1], b[2]), a[3], a[4], a[5], a[6]));
        }
        return boxes;
    }
}
