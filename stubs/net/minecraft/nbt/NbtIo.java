// Stand-in for the host's NbtIo.
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

public class NbtIo {
    public static void write(CompoundTag c, Path p) throws IOException {
        try (var o = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(Files.newOutputStream(p))))) { write(c, o); }
    }
    public static CompoundTag read(Path p) throws IOException {
        if (!Files.exists(p)) return null;
        try (var i = new DataInputStream(new BufferedInputStream(new GZIPInputStream(Files.newInputStream(p))))) { return read(i); }
    }
    public static void write(CompoundTag c, DataOutput o) throws IOException {
        if (c == null) o.writeByte(0); else { o.writeByte(10); o.writeUTF(""); c.write(o); }
    }
    public static CompoundTag read(DataInput i) throws IOException {
        byte id = i.readByte();
        if (id == 0) return null;
        i.readUTF();
        if (tag(id, i) instanceof CompoundTag c) return c;
        throw new IOException("Root tag is not a compound");
    }
    private static Tag tag(byte id, DataInput in) throws IOException {
        return switch (id) {
            case 1 -> ByteTag.valueOf(in.readByte());
            case 2 -> ShortTag.valueOf(in.readShort());
            case 3 -> IntTag.valueOf(in.readInt());
            case 4 -> LongTag.valueOf(in.readLong());
            case 5 -> FloatTag.valueOf(in.readFloat());
            case 6 -> DoubleTag.valueOf(in.readDouble());
            case 8 -> StringTag.valueOf(in.readUTF());
            case 9 -> { byte t = in.readByte(); ListTag l = new ListTag(); for (int n = in.readInt(); n > 0; n--) l.add(tag(t, in)); yield l; }
            case 10 -> { CompoundTag c = new CompoundTag(); for (byte t; (t = in.readByte()) != 0; ) c.m_128365_(in.readUTF(), tag(t, in)); yield c; }
            case 11 -> { int[] a = new int[in.readInt()]; for (int n = 0; n < a.length; n++) a[n] = in.readInt(); yield new IntArrayTag(a); }
            // The ids that the NBT format uses for byte arrays (7) and long arrays (12) throw
            // here, while Minecraft reads both.
            default -> throw new IOException("Unknown tag id " + id);
        };
    }
}
