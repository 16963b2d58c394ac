// Stand-in for the host's EntityRenderersEvent.
package net.minecraftforge.client.event;

import java.util.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final EntityRendererProvider.Context context;
        private final Map<EntityType<?>, EntityRenderer<?>> renderers;

        public RegisterRenderers(EntityRendererProvider.Context context, Map<EntityType<?>, EntityRenderer<?>> renderers) { this.context = context; this.renderers = renderers; }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            // Builds the renderer at once; Forge's version only records the provider for later
            // creation.
            renderers.put(type, provider.create(context));
        }
    }

    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, EntityRenderer<? extends Player>> skins;

        public AddLayers(Map<String, EntityRenderer<? extends Player>> skins) { this.skins = skins; }
        public Set<String> getSkins() { return Collections.unmodifiableSet(skins.keySet()); }
        @SuppressWarnings("unchecked")
        public <R extends EntityRenderer<? extends Player>> R getPlayerSkin(String skin) { return (R) skins.get(skin); }
    }
}
