/*
 * Renders the three cultist kinds with a player model and an armor layer. The texture is chosen
 * per entity, and arm poses are set from the held item before each draw.
 */
package com.sydevel.xoxech.nightcult.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.sydevel.xoxech.nightcult.entity.CultistEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.Items;

public class CultistRenderer extends HumanoidMobRenderer<CultistEntity, PlayerModel<CultistEntity>> {
    private static final ResourceLocation NORMAL = new ResourceLocation("nightcult", "textures/entity/cultist.png");
    private static final ResourceLocation ELITE = new ResourceLocation("nightcult", "textures/entity/elite_cultist.png");
    private static final ResourceLocation PRIEST = new ResourceLocation("nightcult", "textures/entity/cult_priest.png");

    public CultistRenderer(EntityRendererProvider.Context context) {
        // The second constructor argument is false, and 0.5 is the shadow radius.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()));
    }

    @Override
    public void m_7392_(CultistEntity entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int light) {
        // The default pose is EMPTY for an empty hand and ITEM otherwise. The checks below
        // override it only while m_5912_ is true for the entity.
        HumanoidModel.ArmPose arms = entity.m_21205_().m_41619_() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
        if (entity.m_5912_() && entity.m_21205_().m_150930_(Items.f_42411_)) {
            arms = HumanoidModel.ArmPose.BOW_AND_ARROW;
        }
        // This runs after the bow check, but a stack can only match one of the two items, so their
        // order does not matter.
        if (entity.m_5912_() && entity.m_21205_().m_150930_(Items.f_42717_)) {
            arms = HumanoidModel.ArmPose.CROSSBOW_HOLD;
        }
        // Only the arm on the entity's m_5737_ side receives the pose, and the other arm is reset
        // to EMPTY. These fields must be set before super renders the model.
        f_115290_.f_102816_ = entity.m_5737_() == HumanoidArm.RIGHT ? arms : HumanoidModel.ArmPose.EMPTY;
        f_115290_.f_102815_ = entity.m_5737_() == HumanoidArm.LEFT ? arms : HumanoidModel.ArmPose.EMPTY;
        super.m_7392_(entity, yaw, partialTick, pose, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(CultistEntity entity) {
        // Priest is tested first, so an entity reporting both priest and elite uses the priest
        // texture.
        return entity.isPriest() ? PRIEST : entity.isElite() ? ELITE : NORMAL;
    }
}
