// Stand-in for the host's NumericTag.
package net.minecraft.nbt;

import java.io.*;

public abstract class NumericTag implements Tag {
    final Number v;
    NumericTag(Number v) { this.v = v; }
    public Number getAsNumber() { return v; }
    public NumericTag m_6426_() { return this; }
    public void write(DataOutput o) throws IOException {
        switch (getId()) { case 1 -> o.writeByte(v.byteValue()); case 2 -> o.writeShort(v.shortValue()); case 3 -> o.writeInt(v.intValue());
            case 4 -> o.writeLong(v.longValue()); case 5 -> o.writeFloat(v.floatValue()); default -> o.writeDouble(v.doubleValue()); }
    }
    public boolean equals(Object o) { return o != null && o.getClass() == getClass() && v.equals(((NumericTag) o).v); }
    public int hashCode() { return v.hashCode(); }
    public String toString() { return v.toString(); }
}
