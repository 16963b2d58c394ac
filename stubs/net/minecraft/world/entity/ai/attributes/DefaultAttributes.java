// Stand-in for the host's DefaultAttributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Monster;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    static {
        // Built from the monster set, so follow range is 16 and luck is absent, unlike Minecraft's
        // player.
        put(EntityType.PLAYER, Monster.m_33035_().m_22268_(Attributes.f_22281_, 1).m_22268_(Attributes.f_22279_, 0.1)
                .add(Attributes.f_22283_).m_22265_());
    }
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) { return SUPPLIERS.get(type); }
}
