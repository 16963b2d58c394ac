// Stand-in for the host's Inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> items = slots(36), armor = slots(4), offhand = slots(1);
    public final Player player;
    public int selected;
    public Inventory(Player player) { this.player = player; }
    private static List<ItemStack> slots(int n) { ItemStack[] a = new ItemStack[n]; Arrays.fill(a, ItemStack.f_41583_); return Arrays.asList(a); }
    private List<ItemStack> part(int i) { return i < 36 ? items : i < 40 ? armor : offhand; }
    public ItemStack m_8020_(int i) { return i >= 0 && i <= 40 ? part(i).get(i < 36 ? i : i < 40 ? i - 36 : 0) : ItemStack.f_41583_; }
    public void m_6836_(int i, ItemStack stack) { if (i >= 0 && i <= 40) part(i).set(i < 36 ? i : i < 40 ? i - 36 : 0, stack); }
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack s = items.get(i);
            int move = Math.min(stack.m_41613_(), Math.min(s.m_41741_(), m_6893_()) - s.m_41613_());
            if (!s.m_41619_() && ItemStack.m_150942_(s, stack) && move > 0) { s.m_41769_(move); stack.m_41774_(move); }
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (!items.get(i).m_41619_()) continue;
            ItemStack put = stack.m_41777_();
            put.m_41764_(Math.min(stack.m_41613_(), Math.min(stack.m_41741_(), m_6893_())));
            items.set(i, put);
            stack.m_41774_(put.m_41613_());
        }
        return stack.m_41619_();
    }
    public void tick() {
        for (List<ItemStack> part : List.of(items, armor, offhand))
            for (int i = 0; i < part.size(); i++)
                if (!part.get(i).m_41619_()) part.get(i).m_41720_().m_6883_(part.get(i), player.m_9236_(), player, i, part == items && i == selected);
    }
    public ListTag save(ListTag list) {
        for (int i = 0; i <= 40; i++) {
            if (m_8020_(i).m_41619_()) continue;
            CompoundTag t = new CompoundTag();
            t.putByte("Slot", (byte) (i < 36 ? i : i < 40 ? i + 64 : 150));
            list.add(m_8020_(i).save(t));
        }
        return list;
    }
    public void load(ListTag list) {
        for (int i = 0; i <= 40; i++) m_6836_(i, ItemStack.f_41583_);
        for (int n = 0; n < list.size(); n++) {
            int slot = list.getCompound(n).getByte("Slot") & 255;
            m_6836_(slot < 36 ? slot : slot >= 100 && slot < 104 ? slot - 64 : slot == 150 ? 40 : -1, ItemStack.of(list.getCompound(n)));
        }
    }
}
