// Stand-in for the host's KeyMapping.
package net.minecraft.client;

public class KeyMapping {
    private int key, scanCode = -1, clicks;

    public KeyMapping(int key) { this.key = key; }
    public void click() { clicks++; }
    public boolean m_90832_(int key, int scanCode) { return key != -1 ? key == this.key : scanCode != -1 && scanCode == this.scanCode; }
    public boolean m_90859_() { return clicks > 0 && clicks-- > 0; }
}
