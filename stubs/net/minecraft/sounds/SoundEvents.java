// Stand-in for the host's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {
    public static final SoundEvent f_11679_ = reg("item.armor.equip_netherite"), f_11739_ = reg("block.beacon.power_select"), f_11887_ = reg("block.enchantment_table.use"),
            f_12317_ = reg("entity.player.attack.sweep"), f_12413_ = reg("entity.shulker.death"), f_12414_ = reg("entity.shulker.hurt"),
            f_144052_ = reg("stand_in.unknown_144052"), f_144225_ = reg("stand_in.unknown_144225");
    private static SoundEvent reg(String id) {
        SoundEvent e = SoundEvent.m_262824_(new ResourceLocation("minecraft", id));
        ForgeRegistries.SOUND_EVENTS.register(e.getLocation(), e);
        return e;
    }
    private SoundEvents() {}
}
