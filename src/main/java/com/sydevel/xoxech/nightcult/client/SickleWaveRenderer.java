/*
 * Renderer for SickleShot that only supplies a texture location and leaves all drawing to
 * EntityRenderer.
 */
package com.sydevel.xoxech.nightcult.client;

import com.sydevel.xoxech.nightcult.entity.SickleShot;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public final class SickleWaveRenderer extends EntityRenderer<SickleShot> {
    public SickleWaveRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(SickleShot entity) {
        // The texture reuses the soul fire flame particle from the minecraft namespace, and a new
        // location is created on each call.
        return new ResourceLocation("minecraft", "textures/particle/soul_fire_flame.png");
    }
}
