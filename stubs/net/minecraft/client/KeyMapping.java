// Stand-in for the host's KeyMapping.
package net.minecraft.client;

public class KeyMapping {
    private int key, clicks;

    public KeyMapping(int key) { this.key = key; }
    public void click() { clicks++; }
    /**
     * Ignores scanCode, unlike the real method.
     */
    public boolean m_90832_(int key, int scanCode) { return key == this.key; }
    public boolean m_90859_() { return clicks > 0 && clicks-- > 0; }
}
