// Stand-in for the host's IForgeItem.
package net.minecraftforge.common.extensions;

import com.google.common.collect.Multimap;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.ToolAction;

public interface IForgeItem {
    private Item self() { return (Item) this; }
    default Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return self().m_7167_(slot); }
    default int getMaxDamage(ItemStack stack) { return self().getMaxDamage(); }
    default String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
    default boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }
}
