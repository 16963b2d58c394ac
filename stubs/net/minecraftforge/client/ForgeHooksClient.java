// Stand-in for the host's ForgeHooksClient.
package net.minecraftforge.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.client.event.*;
import net.minecraftforge.fml.ModLoader;

public class ForgeHooksClient {
    public static void registerClient() {
        Minecraft mc = Minecraft.m_91087_();
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(mc.m_91304_());
        ModLoader.postModEvent(new EntityRenderersEvent.RegisterRenderers(context, mc.renderers));
        mc.skins.put("default", new PlayerRenderer(context, false));
        mc.skins.put("slim", new PlayerRenderer(context, true));
        ModLoader.postModEvent(new EntityRenderersEvent.AddLayers(mc.skins));
        ModLoader.postModEvent(new ModelEvent.RegisterAdditional(mc.m_91304_().additional));
        ModLoader.postModEvent(new RegisterGuiOverlaysEvent(mc.overlays));
    }
}
