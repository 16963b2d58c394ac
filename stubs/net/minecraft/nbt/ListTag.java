// Stand-in for the host's ListTag.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

/**
 * Neither set nor remove is overridden, so both throw UnsupportedOperationException from
 * AbstractList; Minecraft's ListTag supports them.
 */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;
    public byte getId() { return 9; }
    public byte getElementType() { return type; }
    public int size() { return list.size(); }
    public Tag get(int i) { return list.get(i); }
    public void add(int i, Tag t) { check(t); list.add(i, t); }
    private void check(Tag t) {
        if (t.getId() != type && !isEmpty()) throw new UnsupportedOperationException("Tag type " + t.getId() + " in a list of " + type);
        type = t.getId();
    }
    /**
     * A negative index throws from the list here; Minecraft's ListTag returns an empty compound
     * for any index out of range.
     */
    public CompoundTag getCompound(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_6426_() { ListTag l = new ListTag(); for (Tag t : list) l.add(t.m_6426_()); return l; }
    public void write(DataOutput o) throws IOException { o.writeByte(isEmpty() ? 0 : type); o.writeInt(size()); for (Tag t : list) t.write(o); }
}
