// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    /**
     * Stores only strings; Minecraft's tag holds every NBT type.
     */
    private final Map<String, String> strings = new HashMap<>();

    public boolean contains(String key) { return strings.containsKey(key); }

    public String getString(String key) { return strings.getOrDefault(key, ""); }

    public void putString(String key, String value) { strings.put(key, value); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.strings.putAll(strings);
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag tag && tag.strings.equals(strings); }

    @Override
    public int hashCode() { return strings.hashCode(); }
}
