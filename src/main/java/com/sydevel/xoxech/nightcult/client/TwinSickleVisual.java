/*
 * Draws a second copy of the twin sickles in the empty off hand, using its own registered model.
 * The show check gates every path: the layer's third-person render, the Pre-render handler that
 * sets the model's arm pose, and the first-person hand handler. Both drawing paths end in draw,
 * which picks one of four display contexts and renders through MODEL. Registration.models must
 * register MODEL before getModel in draw can find it.
 */
package com.sydevel.xoxech.nightcult.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.sydevel.xoxech.nightcult.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The second sickle: while the twin sickles are in the main hand and the off hand is empty, its own
 * model is drawn in the off hand, as a player layer in third person and in first person.
 */
public final class TwinSickleVisual extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Registered in Registration.models and looked up in draw; both must use this same location.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("nightcult", "item/twin_sickles_offhand");

    public TwinSickleVisual(PlayerRenderer renderer) {
        super(renderer);
    }

    /**
     * All three conditions must hold; the layer, the pose handler and the hand handler each return
     * early when this is false.
     */
    private static boolean show(Player player) {
        return !player.m_20145_()
                && player.m_21205_().m_150930_(ModItems.TWIN_SICKLES.get())
                && player.m_21206_().m_41619_();
    }

    /** Draws the second sickle with its own model and the first- or third-person hand display transform. */
    private static void draw(ItemStack stack, PoseStack poseStack, MultiBufferSource buffer, int light, boolean left,
            boolean firstPerson) {
        Minecraft minecraft = Minecraft.m_91087_();
        // firstPerson picks the pair and left picks the side; for example, firstPerson false with
        // left true gives THIRD_PERSON_LEFT_HAND.
        ItemDisplayContext ctx = firstPerson
                ? (left ? ItemDisplayContext.FIRST_PERSON_LEFT_HAND : ItemDisplayContext.FIRST_PERSON_RIGHT_HAND)
                : (left ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND);
        // The stack is what gets drawn, but the model passed is the one loaded for MODEL, so the
        // off-hand sickle can look different from the held item.
        minecraft.m_91291_().m_115143_(stack, ctx, left, poseStack, buffer, light, OverlayTexture.f_118083_,
                minecraft.m_91304_().getModel(MODEL));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
            AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
            float netHeadYaw, float headPitch) {
        if (!show(player)) {
            return;
        }
        // left follows the arm returned here, so the arm attachment and the sideways offset below
        // mirror together.
        HumanoidArm arm = player.m_5737_().m_20828_();
        boolean left = arm == HumanoidArm.LEFT;

        // Paired with m_85849_ at the end so these transforms stay local to this draw; the early
        // return above comes before it, so nothing is left open.
        poseStack.m_85836_();
        // Attach to the model's other arm, then turn the item in the palm.
        this.m_117386_().m_6002_(arm, poseStack);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        // The sideways shift mirrors with the arm: -1/16 = -0.0625 on the left and +0.0625 on the
        // right, while the other two offsets are the same for both sides.
        poseStack.m_85837_((left ? -1 : 1) / 16.0, 0.125, -0.625);
        // Draws the same main-hand stack that show matched against TWIN_SICKLES, in a third-person
        // context.
        draw(player.m_21205_(), poseStack, buffer, packedLight, left, false);
        poseStack.m_85849_();
    }

    /** Registers the second sickle's own model and adds the layer to every player skin. */
    @Mod.EventBusSubscriber(modid = "nightcult", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Registration {
        @SubscribeEvent
        public static void models(ModelEvent.RegisterAdditional event) {
            // Without this, getModel(MODEL) in draw would have no model loaded for this location.
            event.register(MODEL);
        }

        @SubscribeEvent
        public static void layers(EntityRenderersEvent.AddLayers event) {
            for (String skin : event.getSkins()) {
                // A skin with no renderer is skipped rather than given the layer.
                PlayerRenderer renderer = (PlayerRenderer) event.getPlayerSkin(skin);
                if (renderer != null) {
                    renderer.m_115326_(new TwinSickleVisual(renderer));
                }
            }
        }
    }

    @Mod.EventBusSubscriber(modid = "nightcult", value = Dist.CLIENT)
    public static final class FirstPerson {
        /** Gives the model's main arm the ITEM pose while the second sickle shows. */
        @SubscribeEvent
        public static void pose(RenderLivingEvent.Pre<?, ?> event) {
            // Leaves the arm pose alone for non-players and whenever the second sickle is hidden.
            if (!(event.getEntity() instanceof AbstractClientPlayer player) || !show(player)) {
                return;
            }
            if (!(event.getRenderer().m_7200_() instanceof PlayerModel<?> model)) {
                return;
            }
            // Only one of the two arm pose fields is set, chosen by comparing m_5737_() with
            // RIGHT.
            if (player.m_5737_() == HumanoidArm.RIGHT) {
                model.f_102816_ = HumanoidModel.ArmPose.ITEM;
            } else {
                model.f_102815_ = HumanoidModel.ArmPose.ITEM;
            }
        }

        /** In first person, draws the second sickle in the other hand along with the swing animation. */
        @SubscribeEvent
        public static void hand(RenderHandEvent event) {
            Player player = Minecraft.m_91087_().f_91074_;
            // Only the main-hand event draws, so the sickle is not drawn a second time on the
            // off-hand event.
            if (player == null
                    || event.getHand() != InteractionHand.MAIN_HAND
                    || !show(player)) {
                return;
            }
            // True when m_5737_() returns RIGHT, which puts the sickle on the side opposite that
            // arm.
            boolean left = player.m_5737_() == HumanoidArm.RIGHT;
            PoseStack poseStack = event.getPoseStack();

            poseStack.m_85836_();
            // side mirrors every x offset and each turn multiplied by it. For example, the hand x
            // offset below is -0.56 on the left. Its y offset is -0.52 - 0.6 * equip progress,
            // giving -1.12 at equip progress 1.
            int side = left ? -1 : 1;
            float swing = event.getSwingProgress();
            // raise is reused by the first offset and two of the turns below, so the sickle's
            // shift and tilt follow the swing together.
            float raise = Mth.m_14031_(Mth.m_14116_(swing) * (float) Math.PI);
            // Offset along the swing.
            poseStack.m_252880_(side * (-0.4F * raise), 0.2F * Mth.m_14031_(Mth.m_14116_(swing) * (float) Math.PI * 2.0F), -0.2F * Mth.m_14031_(swing * (float) Math.PI));

            // Hand position, with the item-switch animation.
            poseStack.m_85837_(side * 0.56, -0.52 - 0.6 * event.getEquipProgress(), -0.72);
            float twist = Mth.m_14031_(swing * swing * (float) Math.PI);
            // With twist at 0 this turn is side * 45, and with twist at 1 it is side * 25.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(side * (45.0F - 20.0F * twist)));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(side * -20 * raise));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-80.0F * raise));
            // This fixed turn comes after the swing-driven ones. Moving it earlier would change
            // the axes the other turns act about, because turns on the stack do not commute.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(side * -45));

            // Renders in a first-person context with the same main-hand stack and the event's
            // buffer and light.
            draw(player.m_21205_(), poseStack, event.getMultiBufferSource(), event.getPackedLight(),
                    left, true);
            // Closes the stack entry opened before the offsets, so the hand renderer's own pose is
            // left unchanged.
            poseStack.m_85849_();
        }
    }
}
