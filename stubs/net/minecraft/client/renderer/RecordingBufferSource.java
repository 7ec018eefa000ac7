// Stand-in only (no Minecraft counterpart): a MultiBufferSource that records the line vertices handed to it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import net.minecraft.world.phys.AABB;

public class RecordingBufferSource implements MultiBufferSource, VertexConsumer {
    public record Vertex(float x, float y, float z, float red, float green, float blue, float alpha) {}

    public record Box(AABB bounds, float red, float green, float blue, float alpha) {}

    private final List<Vertex> vertices = new ArrayList<>();

    @Override
    public VertexConsumer getBuffer(RenderType type) { return this; }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        vertices.add(new Vertex(x, y, z, 1, 1, 1, 1));
        return this;
    }

    @Override
    public VertexConsumer setColor(float red, float green, float blue, float alpha) {
        Vertex v = vertices.remove(vertices.size() - 1);
        vertices.add(new Vertex(v.x(), v.y(), v.z(), red, green, blue, alpha));
        return this;
    }

    public List<Vertex> vertices() { return List.copyOf(vertices); }

    // Each renderLineBox call gives 24 vertices (12 edges): a box is their bounds and the first one's colour.
    public List<Box> boxes() {
        List<Box> boxes = new ArrayList<>();
        for (int start = 0; start + 24 <= vertices.size(); start += 24) {
            List<Vertex> group = vertices.subList(start, start + 24);
            Vertex first = group.get(0);
            boxes.add(new Box(new AABB(
                    group.stream().mapToDouble(Vertex::x).min().getAsDouble(),
                    group.stream().mapToDouble(Vertex::y).min().getAsDouble(),
                    group.stream().mapToDouble(Vertex::z).min().getAsDouble(),
                    group.stream().mapToDouble(Vertex::x).max().getAsDouble(),
                    group.stream().mapToDouble(Vertex::y).max().getAsDouble(),
                    group.stream().mapToDouble(Vertex::z).max().getAsDouble()),
                    first.red(), first.green(), first.blue(), first.alpha()));
        }
        return boxes;
    }
}
