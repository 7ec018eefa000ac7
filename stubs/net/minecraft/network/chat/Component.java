// Stand-in for Minecraft's Component: literal or translatable text with siblings and a style.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    String getString();

    Style getStyle();

    List<Component> getSiblings();
}
