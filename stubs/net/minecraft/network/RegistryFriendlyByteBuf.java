// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.util.LinkedList;

public class RegistryFriendlyByteBuf {
    /**
     * Queues objects, not bytes like Minecraft's buffer.
     */
    private final LinkedList<Object> values = new LinkedList<>();

    public void write(Object value) { values.add(value); }

    public <T> T read() { return (T) values.remove(); }
}
