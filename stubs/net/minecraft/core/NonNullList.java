// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> create() { return new NonNullList<>(); }

    /**
     * Only add rejects null; Minecraft's set does too.
     */
    @Override
    public boolean add(E e) { return super.add(Objects.requireNonNull(e)); }
}
