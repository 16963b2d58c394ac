// Stand-in for the host's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        item = stack;
        m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
    }
    public ItemStack m_32055_() { return item; }
    @Override public void m_8119_() {
        super.m_8119_();
        travel(0.04, 0.98F);
        if (f_19797_ >= 6000) m_146870_();
    }
    /**
     * Saves only the item; Minecraft's also writes age, health and pickup delay.
     */
    @Override protected void m_7380_(CompoundTag t) { t.m_128365_("Item", item.save(new CompoundTag())); }
    @Override protected void m_7378_(CompoundTag t) { item = ItemStack.of(t.m_128469_("Item")); }
}
