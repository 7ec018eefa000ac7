// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        return withStyle(style.withColor(TextColor.fromRgb(format.getColor())));
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(args == null ? text : resolve());
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    private String resolve() {
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        // Formats with String.format, which accepts specifiers such as %d that Minecraft's
        // translation parser does not.
        return String.format(Language.getInstance().getOrDefault(text), resolved);
    }
}
