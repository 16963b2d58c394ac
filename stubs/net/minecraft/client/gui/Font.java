// Stand-in for the host's Font.
package net.minecraft.client.gui;

public class Font {
    /**
     * Fixed six pixels per character.
     */
    public int width(String text) { return text.length() * 6; }
    public String m_92834_(String text, int width) { return text.substring(0, Math.min(text.length(), Math.max(0, width / 6))); }
}
