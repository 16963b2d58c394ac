// Stand-in for the host's CompoundTag.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();
    public byte getId() { return 10; }
    public Tag get(String k) { return tags.get(k); }
    /**
     * A null tag throws NullPointerException here, while Minecraft's CompoundTag throws
     * IllegalArgumentException for it.
     */
    public Tag m_128365_(String k, Tag t) { return tags.put(k, Objects.requireNonNull(t)); }
    public void m_128405_(String k, int v) { tags.put(k, IntTag.valueOf(v)); }
    public void m_128356_(String k, long v) { tags.put(k, LongTag.valueOf(v)); }
    public void m_128347_(String k, double v) { tags.put(k, DoubleTag.valueOf(v)); }
    public void m_128350_(String k, float v) { tags.put(k, FloatTag.valueOf(v)); }
    public void putShort(String k, short v) { tags.put(k, ShortTag.valueOf(v)); }
    public void putByte(String k, byte v) { tags.put(k, ByteTag.valueOf(v)); }
    public void m_128379_(String k, boolean v) { tags.put(k, ByteTag.valueOf(v)); }
    public void putString(String k, String v) { tags.put(k, StringTag.valueOf(v)); }
    public void m_128362_(String k, UUID v) { tags.put(k, NbtUtils.m_129226_(v)); }
    public UUID m_128342_(String k) { return NbtUtils.m_129233_(get(k)); }
    public boolean m_128403_(String k) { return get(k) instanceof IntArrayTag a && a.getAsIntArray().length == 4; }
    public boolean m_128441_(String k) { return tags.containsKey(k); }
    public boolean m_128425_(String k, int type) { Tag t = get(k); return t != null && t.getId() == type; }
    private Number num(String k) { return get(k) instanceof NumericTag n ? n.getAsNumber() : 0; }
    public int m_128451_(String k) { return num(k).intValue(); }
    public long m_128454_(String k) { return num(k).longValue(); }
    public double m_128459_(String k) { return num(k).doubleValue(); }
    public float getFloat(String k) { return num(k).floatValue(); }
    public byte getByte(String k) { return num(k).byteValue(); }
    public boolean m_128471_(String k) { return getByte(k) != 0; }
    public String getString(String k) { return get(k) instanceof StringTag s ? s.getAsString() : ""; }
    public CompoundTag m_128469_(String k) { return get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String k, int type) { return get(k) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag(); }
    public Set<String> m_128431_() { return tags.keySet(); }
    public void m_128473_(String k) { tags.remove(k); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public CompoundTag m_6426_() { CompoundTag c = new CompoundTag(); tags.forEach((k, t) -> c.tags.put(k, t.m_6426_())); return c; }
    public void write(DataOutput o) throws IOException {
        for (var e : tags.entrySet()) { o.writeByte(e.getValue().getId()); o.writeUTF(e.getKey()); e.getValue().write(o); }
        o.writeByte(0);
    }
    public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    public int hashCode() { return tags.hashCode(); }
    /**
     * Prints the Java map form, with '=' between key and value; Minecraft prints SNBT, with ':'
     * separators and quoted strings.
     */
    public String toString() { return tags.toString(); }
}
