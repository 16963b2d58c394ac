// Stand-in for the host's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal, key;
    private final Object[] args;
    MutableComponent(String literal, String key, Object... args) { this.literal = literal; this.key = key; this.args = args; }
    /**
     * The formatting argument is ignored and no style is kept, unlike Minecraft's
     * MutableComponent, which stores it in the component's style.
     */
    public MutableComponent m_130940_(ChatFormatting f) { return this; }
    public String getKey() { return key; }
    public Object[] getArgs() { return args; }
    public String getString() {
        if (key == null) return literal;
        Object[] a = args.clone();
        for (int i = 0; i < a.length; i++) if (a[i] instanceof Component c) a[i] = c.getString();
        String f = Language.getInstance().getOrDefault(key);
        try { return String.format(f, a); } catch (IllegalFormatException e) { return f; }
    }
    public String toString() { return getString(); }
}
