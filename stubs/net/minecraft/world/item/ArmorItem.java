// Stand-in for the host's ArmorItem.
package net.minecraft.world.item;

import com.google.common.collect.*;
import java.util.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.*;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;
    private final Multimap<Attribute, AttributeModifier> modifiers;
    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.defaultDurability(material.m_266425_(type)));
        this.material = material; this.type = type;
        // Modifier UUIDs are derived from the slot name here, whereas Minecraft uses fixed
        // per-slot UUIDs.
        UUID id = UUID.nameUUIDFromBytes(("armor:" + type.m_266355_()).getBytes());
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        b.put(Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", material.m_7366_(type), AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22285_, new AttributeModifier(id, "Armor toughness", material.m_6651_(), AttributeModifier.Operation.ADDITION));
        if (material.m_6649_() > 0) b.put(Attributes.f_22278_, new AttributeModifier(id, "Armor knockback resistance", material.m_6649_(), AttributeModifier.Operation.ADDITION));
        modifiers = b.build();
    }
    public Type m_266204_() { return type; }
    public EquipmentSlot m_40402_() { return type.slot; }
    @Override public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return slot == type.slot ? modifiers : ImmutableMultimap.of(); }
    @Override public boolean m_6832_(ItemStack stack, ItemStack repair) { return material.m_6230_().test(repair); }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);
        private final EquipmentSlot slot;
        Type(EquipmentSlot slot) { this.slot = slot; }
        public String m_266355_() { return name().toLowerCase(Locale.ROOT); }
    }
}
