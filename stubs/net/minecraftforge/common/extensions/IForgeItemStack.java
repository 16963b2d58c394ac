// Stand-in for the host's IForgeItemStack.
package net.minecraftforge.common.extensions;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

public interface IForgeItemStack {
    private ItemStack self() { return (ItemStack) this; }
    default boolean canPerformAction(ToolAction action) { return !self().m_41619_() && self().m_41720_().canPerformAction(self(), action); }
}
