// Stand-in for the host's DyeableLeatherItem.
package net.minecraft.world.item;

public interface DyeableLeatherItem {
    default void m_41115_(ItemStack stack, int color) { stack.getOrCreateTagElement("display").m_128405_("color", color); }
}
