// Stand-in for the host's Container.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack m_8020_(int index);
    void m_6836_(int index, ItemStack stack);
    default int m_6893_() { return 64; }
}
