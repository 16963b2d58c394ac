// Stand-in for the host's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class Slot {
    public final Container f_40218_;
    private final int index;
    /**
     * The position arguments are ignored here.
     */
    public Slot(Container container, int index, int x, int y) { f_40218_ = container; this.index = index; }
    public int getSlotIndex() { return index; }
}
