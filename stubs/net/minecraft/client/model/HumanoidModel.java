// Stand-in for the host's HumanoidModel.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.*;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public enum ArmPose { EMPTY, ITEM, BLOCK, BOW_AND_ARROW, THROW_SPEAR, CROSSBOW_CHARGE, CROSSBOW_HOLD, SPYGLASS, TOOT_HORN, BRUSH }
    public ArmPose f_102816_ = ArmPose.EMPTY, f_102815_ = ArmPose.EMPTY;

    public HumanoidModel(ModelPart root) {}

    public void m_6002_(HumanoidArm arm, PoseStack pose) {
        // Arm pivot in model pixels: x -5 (right) or 5 (left), 2 below the neck.
        pose.m_85837_((arm == HumanoidArm.RIGHT ? -5 : 5) / 16.0, 2 / 16.0, 0);
    }
}
