// Stand-in for the host's IntArrayTag.
package net.minecraft.nbt;

import java.io.*;
import java.util.Arrays;

public class IntArrayTag implements Tag {
    private final int[] v;
    public IntArrayTag(int[] v) { this.v = v; }
    public byte getId() { return 11; }
    public int[] getAsIntArray() { return v; }
    public IntArrayTag m_6426_() { return new IntArrayTag(v.clone()); }
    public void write(DataOutput o) throws IOException { o.writeInt(v.length); for (int i : v) o.writeInt(i); }
    public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(v, t.v); }
    public int hashCode() { return Arrays.hashCode(v); }
    public String toString() { return Arrays.toString(v); }
}
