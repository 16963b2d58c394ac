// Stand-in for the host's HumanoidModel.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.*;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public enum ArmPose { EMPTY, ITEM, BOW_AND_ARROW, CROSSBOW_HOLD }
    public ArmPose f_102816_ = ArmPose.EMPTY, f_102815_ = ArmPose.EMPTY;

    public HumanoidModel(ModelPart root) {}

    /**
     * Empty; the real one moves the pose to the arm.
     */
    public void m_6002_(HumanoidArm arm, PoseStack pose) {}
}
