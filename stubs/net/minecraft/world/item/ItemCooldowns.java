// Stand-in for the host's ItemCooldowns.
package net.minecraft.world.item;

import java.util.*;

public class ItemCooldowns {
    private final Map<Item, Integer> ends = new HashMap<>();
    private int ticks;
    public void m_41524_(Item item, int duration) { ends.put(item, ticks + duration); }
    public int getRemaining(Item item) { return Math.max(0, ends.getOrDefault(item, ticks) - ticks); }
    public void tick() { ticks++; ends.values().removeIf(end -> end <= ticks); }
}
