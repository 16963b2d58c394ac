// Stand-in for the host's StringTag.
package net.minecraft.nbt;

import java.io.*;

public class StringTag implements Tag {
    private final String v;
    private StringTag(String v) { this.v = v; }
    public static StringTag valueOf(String v) { return new StringTag(v); }
    public byte getId() { return 8; }
    public StringTag m_6426_() { return this; }
    public String getAsString() { return v; }
    public void write(DataOutput o) throws IOException { o.writeUTF(v); }
    public boolean equals(Object o) { return o instanceof StringTag s && v.equals(s.v); }
    public int hashCode() { return v.hashCode(); }
    /**
     * This stub adds no escaping, unlike the game's StringTag.
     */
    public String toString() { return '"' + v + '"'; }
}
