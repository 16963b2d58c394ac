// Stand-in for the host's Tag.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
    Tag m_6426_();
    void write(java.io.DataOutput out) throws java.io.IOException;
}
