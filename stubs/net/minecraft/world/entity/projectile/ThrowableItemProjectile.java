// Stand-in for the host's ThrowableItemProjectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends ThrowableProjectile implements ItemSupplier {
    private ItemStack item = ItemStack.f_41583_;
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }
    protected abstract Item getDefaultItem();
    /**
     * Keeps the full stack count, while Minecraft stores a one-item copy.
     */
    public void m_37446_(ItemStack stack) { item = stack.m_41777_(); }
    @Override public ItemStack m_7846_() { return item.m_41619_() ? new ItemStack(getDefaultItem()) : item; }
    @Override protected void m_7380_(CompoundTag t) { super.m_7380_(t); t.m_128365_("Item", item.save(new CompoundTag())); }
    @Override protected void m_7378_(CompoundTag t) { super.m_7378_(t); item = ItemStack.of(t.m_128469_("Item")); }
}
