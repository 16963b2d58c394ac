// Stand-in for the host's ShieldItem.
package net.minecraft.world.item;

import net.minecraftforge.common.*;

public class ShieldItem extends Item {
    /**
     * Using it starts no blocking here.
     */
    public ShieldItem(Item.Properties properties) { super(properties); }
    @Override public boolean canPerformAction(ItemStack stack, ToolAction action) { return action == ToolActions.SHIELD_BLOCK; }
}
