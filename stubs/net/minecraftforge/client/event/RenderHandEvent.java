// Stand-in for the host's RenderHandEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.*;

/**
 * No item stack or partial tick here, unlike the game's event.
 */
@Cancelable
public class RenderHandEvent extends Event {
    private final InteractionHand hand; private final PoseStack pose; private final MultiBufferSource buffer;
    private final int light; private final float swing, equip;

    public RenderHandEvent(InteractionHand hand, PoseStack pose, MultiBufferSource buffer, int light, float swing, float equip) {
        this.hand = hand; this.pose = pose; this.buffer = buffer; this.light = light; this.swing = swing; this.equip = equip;
    }

    public InteractionHand getHand() { return hand; }
    public PoseStack getPoseStack() { return pose; }
    public MultiBufferSource getMultiBufferSource() { return buffer; }
    public int getPackedLight() { return light; }
    public float getSwingProgress() { return swing; }
    public float getEquipProgress() { return equip; }
}
