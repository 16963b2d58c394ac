/*
 * Registers entity renderers when the client mod bus fires the renderer event.
 */
package com.sydevel.xoxech.nightcult.client;

import com.sydevel.xoxech.nightcult.registry.ModEntities;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nightcult", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ModClientEvents {
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // All three cultist types share CultistRenderer, which picks the texture from the entity's
        // own priest and elite flags.
        event.registerEntityRenderer(ModEntities.CULTIST.get(), CultistRenderer::new);
        event.registerEntityRenderer(ModEntities.ELITE_CULTIST.get(), CultistRenderer::new);
        event.registerEntityRenderer(ModEntities.CULT_PRIEST.get(), CultistRenderer::new);
        event.registerEntityRenderer(ModEntities.SILENT_POTION.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.SICKLE_SHOT.get(), SickleWaveRenderer::new);
    }
}
