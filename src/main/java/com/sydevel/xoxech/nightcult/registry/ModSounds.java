/*
 * Registers two sound events in the "nightcult" namespace, each built from a location whose path
 * repeats its registry name.
 */
package com.sydevel.xoxech.nightcult.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "nightcult");

    /**
     * The registry name and the location path must stay the same string, so renaming one means
     * renaming the other.
     */
    public static final RegistryObject<SoundEvent> KATANA_DASH = SOUNDS.register("katana_dash",
        () -> SoundEvent.m_262824_(new ResourceLocation("nightcult", "katana_dash")));
    public static final RegistryObject<SoundEvent> MACE_IMPACT = SOUNDS.register("mace_impact",
        () -> SoundEvent.m_262824_(new ResourceLocation("nightcult", "mace_impact")));

    private ModSounds() {}
}
