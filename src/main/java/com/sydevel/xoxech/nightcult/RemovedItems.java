/*
 * Marks a missing item mapping whose path is "battle_sign" in the nightcult namespace as ignored,
 * so saved data that refers to it can still load.
 */
package com.sydevel.xoxech.nightcult;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;

@Mod.EventBusSubscriber(modid = "nightcult")
public final class RemovedItems {
    @SubscribeEvent
    public static void removed(MissingMappingsEvent event) {
        for (MissingMappingsEvent.Mapping<Item> mapping : event.getMappings(
            ForgeRegistries.Keys.ITEMS, "nightcult")) {
            // Only that one path is ignored; any other missing nightcult item mapping is left
            // untouched here.
            if (mapping.getKey().m_135815_().equals("battle_sign")) mapping.ignore();
        }
    }
}
