// Stand-in for the host's ItemStack.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.extensions.IForgeItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack implements IForgeItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; if (this.item != null && this.item.canBeDepleted()) m_41721_(0); }
    public static ItemStack of(CompoundTag t) {
        ResourceLocation id = ResourceLocation.tryParse(t.getString("id"));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null || item == Items.f_41852_) return f_41583_;
        ItemStack s = new ItemStack(item, t.getByte("Count"));
        if (t.m_128425_("tag", 10)) s.tag = t.m_128469_("tag").m_6426_();
        return s;
    }
    public CompoundTag save(CompoundTag t) {
        t.putString("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_()))); t.putByte("Count", (byte) count);
        if (tag != null) t.m_128365_("tag", tag.m_6426_());
        return t;
    }
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_150930_(Item i) { return m_41720_() == i; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int c) { count = c; }
    public void m_41769_(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public int m_41741_() { return m_41720_().getMaxStackSize(); }
    public ItemStack m_41777_() { if (m_41619_()) return f_41583_; ItemStack s = new ItemStack(item, count); s.tag = tag == null ? null : tag.m_6426_(); return s; }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()) && Objects.equals(a.tag, b.tag); }
    public CompoundTag getTag() { return tag; }
    public CompoundTag getOrCreateTag() { if (tag == null) tag = new CompoundTag(); return tag; }
    public CompoundTag getOrCreateTagElement(String key) { if (!getOrCreateTag().m_128425_(key, 10)) tag.m_128365_(key, new CompoundTag()); return tag.m_128469_(key); }
    public boolean isDamageableItem() { return !m_41619_() && m_41776_() > 0; }
    public int m_41776_() { return m_41720_().getMaxDamage(this); }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void m_41721_(int d) { getOrCreateTag().m_128405_("Damage", Math.max(0, d)); }
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBreak) {
        if (!isDamageableItem() || entity.m_9236_().f_46443_ || entity instanceof Player p && p.m_7500_()) return;
        // Every point counts here; Minecraft lets Unbreaking skip some of it at random.
        int d = m_41773_() + amount;
        m_41721_(d);
        if (d >= m_41776_()) { onBreak.accept(entity); m_41774_(1); m_41721_(0); }
    }
    public Component m_41786_() {
        CompoundTag d = tag == null ? new CompoundTag() : tag.m_128469_("display");
        return d.m_128425_("Name", 8) ? Component.m_237113_(d.getString("Name")) : Component.m_237115_(m_41720_().getDescriptionId());
    }
    /**
     * Stores plain text, whereas Minecraft stores the name as JSON text and parses it back when
     * read.
     */
    public ItemStack m_41714_(Component name) { getOrCreateTagElement("display").putString("Name", name.getString()); return this; }
    public void m_41787_() {
        if (tag == null) return;
        CompoundTag d = tag.m_128469_("display");
        d.m_128473_("Name");
        if (d.isEmpty()) tag.m_128473_("display");
        if (tag.isEmpty()) tag = null;
    }
    public int m_41610_() { return tag == null ? 0 : tag.m_128451_("RepairCost"); }
    public void m_41742_(int cost) { getOrCreateTag().m_128405_("RepairCost", cost); }
    public void m_41663_(Enchantment e, int level) {
        CompoundTag t = getOrCreateTag();
        ListTag l = t.m_128437_("Enchantments", 10);
        l.add(EnchantmentHelper.entry(e, level));
        t.m_128365_("Enchantments", l);
    }
}
