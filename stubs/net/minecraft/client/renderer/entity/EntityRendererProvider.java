// Stand-in for the host's EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final ModelManager models;

        public Context(ModelManager models) { this.models = models; }
        /**
         * Ignores the layer; the real one bakes that layer's parts.
         */
        public ModelPart m_174023_(ModelLayerLocation layer) { return new ModelPart(); }
        public ModelManager m_266367_() { return models; }
    }
}
