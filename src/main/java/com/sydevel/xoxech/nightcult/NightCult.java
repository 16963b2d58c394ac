/*
 * Mod entry point: the constructor hooks the server config, the deferred registries, config
 * migration, the network channel and the entity attribute listener onto the mod event bus.
 */
package com.sydevel.xoxech.nightcult;

import com.mojang.logging.LogUtils;
import com.sydevel.xoxech.nightcult.entity.CultistEntity;
import com.sydevel.xoxech.nightcult.registry.ModEntities;
import com.sydevel.xoxech.nightcult.registry.ModItems;
import com.sydevel.xoxech.nightcult.registry.ModSounds;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(NightCult.MOD_ID)
public final class NightCult {
    public static final String MOD_ID = "nightcult";
    public static final Logger LOGGER = LogUtils.getLogger();

    public NightCult() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Registered as SERVER type; migrate, added to the same bus below, acts only on events
        // whose spec is this same instance.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, NightConfig.SPEC);
        ModEntities.ENTITIES.register(bus);
        ModItems.ITEMS.register(bus);
        ModItems.TABS.register(bus);
        ModSounds.SOUNDS.register(bus);
        bus.addListener(NightConfig::migrate);
        NightNetwork.init();
        bus.addListener(this::attributes);
    }

    private void attributes(EntityAttributeCreationEvent event) {
        // Health and attack are literals passed to CultistEntity.attributes: they equal the
        // defaults of the mob.*Health and mob.*Attack keys but are not read from NightConfig here.
        event.put(ModEntities.CULTIST.get(), CultistEntity.attributes(24.0, 4.0).m_22265_());
        event.put(ModEntities.ELITE_CULTIST.get(), CultistEntity.attributes(40.0, 6.0).m_22265_());
        event.put(ModEntities.CULT_PRIEST.get(), CultistEntity.attributes(32.0, 2.0).m_22265_());
    }
}
