// Stand-in for the host's ModelPart.
package net.minecraft.client.model.geom;

public final class ModelPart {
    public final ModelLayerLocation layer;

    public ModelPart(ModelLayerLocation layer) { this.layer = layer; }
}
