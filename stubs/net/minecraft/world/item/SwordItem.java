// Stand-in for the host's SwordItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.*;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, int damage, float speed, Item.Properties properties) { super(tier, properties); weapon(damage + tier.m_6631_(), speed); }
    @Override public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { stack.m_41622_(1, attacker, e -> e.m_21166_(EquipmentSlot.MAINHAND)); return true; }
}
