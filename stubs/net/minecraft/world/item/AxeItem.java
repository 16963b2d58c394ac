// Stand-in for the host's AxeItem.
package net.minecraft.world.item;

public class AxeItem extends TieredItem {
    /**
     * Gives no stripping or mining speed.
     */
    public AxeItem(Tier tier, float damage, float speed, Item.Properties properties) { super(tier, properties); weapon(damage + tier.m_6631_(), speed); }
}
