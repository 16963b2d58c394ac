// Stand-in for the host's ItemRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.*;

public class ItemRenderer {
    public record Rendered(ItemDisplayContext context, BakedModel model) {}
    public final List<Rendered> rendered = new ArrayList<>();

    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffer,
            int light, int overlay, BakedModel model) {
        // Only records non-empty stacks; the real method renders the model.
        if (!stack.m_41619_()) rendered.add(new Rendered(context, model));
    }
}
