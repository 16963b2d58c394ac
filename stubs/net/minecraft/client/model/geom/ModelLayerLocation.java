// Stand-in for the host's ModelLayerLocation.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayerLocation {
    public final ResourceLocation model;
    public final String layer;

    public ModelLayerLocation(ResourceLocation model, String layer) { this.model = model; this.layer = layer; }
}
