// Stand-in for the host's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public void m_38946_() {}
}
