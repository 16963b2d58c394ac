// Stand-in for the host's Inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    private final List<ItemStack> slots = new ArrayList<>(Collections.nCopies(41, ItemStack.f_41583_));
    public final Player player;
    public int selected;
    public Inventory(Player player) { this.player = player; }
    public ItemStack m_8020_(int i) { return i >= 0 && i <= 40 ? slots.get(i) : ItemStack.f_41583_; }
    public void m_6836_(int i, ItemStack stack) { if (i >= 0 && i <= 40) slots.set(i, stack); }
    /**
     * Unlike Minecraft, the selected slot gets no priority for partial stacks, and the offhand is
     * never topped up.
     */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack s = slots.get(i);
            int move = Math.min(stack.m_41613_(), Math.min(s.m_41741_(), m_6893_()) - s.m_41613_());
            if (!s.m_41619_() && ItemStack.m_150942_(s, stack) && move > 0) { s.m_41769_(move); stack.m_41774_(move); }
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (!slots.get(i).m_41619_()) continue;
            ItemStack put = stack.m_41777_();
            put.m_41764_(Math.min(stack.m_41613_(), Math.min(stack.m_41741_(), m_6893_())));
            slots.set(i, put);
            stack.m_41774_(put.m_41613_());
        }
        return stack.m_41619_();
    }
    public void tick() {
        for (int i = 0; i <= 40; i++)
            if (!slots.get(i).m_41619_()) slots.get(i).m_41720_().m_6883_(slots.get(i), player.m_9236_(), player, i, i == selected);
    }
    public ListTag save(ListTag list) {
        for (int i = 0; i <= 40; i++) {
            if (slots.get(i).m_41619_()) continue;
            CompoundTag t = new CompoundTag();
            // Stores raw index 0 to 40; Minecraft writes armor as 100 to 103 and offhand as 150.
            t.putByte("Slot", (byte) i);
            list.add(slots.get(i).save(t));
        }
        return list;
    }
    public void load(ListTag list) {
        Collections.fill(slots, ItemStack.f_41583_);
        for (int n = 0; n < list.size(); n++) m_6836_(list.getCompound(n).getByte("Slot") & 255, ItemStack.of(list.getCompound(n)));
    }
}
