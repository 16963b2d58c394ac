// Stand-in for the host's FriendlyByteBuf.
package net.minecraft.network;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.*;
import java.util.Arrays;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;

/**
 * Each value is stored behind a one-character type marker and must be read back as the same kind,
 * or reading throws; Minecraft's FriendlyByteBuf wraps a Netty ByteBuf and writes raw bytes with
 * no markers.
 */
public class FriendlyByteBuf {
    private byte[] b = new byte[64];
    private int w, r;
    private void put(int v) { if (w == b.length) b = Arrays.copyOf(b, w * 2); b[w++] = (byte) v; }
    private int get() { if (r >= w) throw new IndexOutOfBoundsException("Read past the end at " + r); return b[r++] & 255; }
    private void expect(char t) { int g = get(); if (g != t) throw new IllegalStateException("Reading " + t + " where " + (char) g + " was written"); }
    private FriendlyByteBuf w(char t, long v, int n) { put(t); for (int i = n - 1; i >= 0; i--) put((int) (v >> 8 * i)); return this; }
    private long r(char t, int n) { expect(t); long v = 0; for (int i = 0; i < n; i++) v = v << 8 | get(); return v; }
    private FriendlyByteBuf give(char t, byte[] d) { w(t, d.length, 4); for (byte x : d) put(x); return this; }
    private byte[] take(char t) { byte[] d = new byte[(int) r(t, 4)]; for (int i = 0; i < d.length; i++) d[i] = (byte) get(); return d; }
    public FriendlyByteBuf writeDouble(double v) { return w('D', Double.doubleToLongBits(v), 8); }
    public double readDouble() { return Double.longBitsToDouble(r('D', 8)); }
    public FriendlyByteBuf writeFloat(float v) { return w('F', Float.floatToIntBits(v), 4); }
    public float readFloat() { return Float.intBitsToFloat((int) r('F', 4)); }
    public FriendlyByteBuf m_130130_(int v) { put('V'); for (; (v & ~127) != 0; v >>>= 7) put(v & 127 | 128); put(v); return this; }
    public int m_130242_() {
        expect('V');
        int v = 0, s = 0, x;
        do { if (s > 28) throw new IllegalStateException("VarInt too big"); x = get(); v |= (x & 127) << s; s += 7; } while ((x & 128) != 0);
        return v;
    }
    /**
     * The byte count is written as four bytes and there is no length cap; Minecraft writes a
     * VarInt count and throws for strings longer than 32767 characters.
     */
    public FriendlyByteBuf writeUtf(String s) { return give('S', s.getBytes(UTF_8)); }
    public String readUtf() { return new String(take('S'), UTF_8); }
    public FriendlyByteBuf m_130085_(ResourceLocation id) { return writeUtf(id.toString()); }
    public ResourceLocation m_130281_() { return new ResourceLocation(readUtf()); }
    public FriendlyByteBuf m_130079_(CompoundTag t) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try { NbtIo.write(t, new DataOutputStream(o)); } catch (IOException e) { throw new UncheckedIOException(e); }
        return give('N', o.toByteArray());
    }
    public CompoundTag m_130260_() {
        try { return NbtIo.read(new DataInputStream(new ByteArrayInputStream(take('N')))); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
