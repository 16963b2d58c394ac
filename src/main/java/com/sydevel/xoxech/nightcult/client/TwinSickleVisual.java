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
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Второй серп: когда в основной руке парные серпы, а вторая рука пуста, во второй руке
 * рисуется отдельная модель второго серпа — слоем игрока в третьем лице и в первом лице.
 */
public final class TwinSickleVisual extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    private static final ResourceLocation MODEL = new ResourceLocation("nightcult", "item/twin_sickles_offhand");

    public TwinSickleVisual(PlayerRenderer renderer) {
        super(renderer);
    }

    /**
     * Draws only for visible players whose offhand is empty, so the extra sickle never overlaps a
     * real offhand item.
     */
    private static boolean show(Player player) {
        return !player.isInvisible()
                && player.getMainHandItem().is(ModItems.TWIN_SICKLES.get())
                && player.getOffhandItem().isEmpty();
    }

    /** Рисует второй серп его моделью с display-transform'ом руки первого или третьего лица. */
    private static void draw(ItemStack stack, PoseStack poseStack, MultiBufferSource buffer, int light, boolean left,
            boolean ceded) {
        Minecraft minecraft = Minecraft.getInstance();
        ItemDisplayContext ctx = ceded
                ? (left ? ItemDisplayContext.FIRST_PERSON_LEFT_HAND : ItemDisplayContext.FIRST_PERSON_RIGHT_HAND)
                : (left ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND);
        minecraft.getItemRenderer().render(stack, ctx, left, poseStack, buffer, light, OverlayTexture.NO_OVERLAY,
                minecraft.getModelManager().getModel(MODEL));
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
            AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
            float netHeadYaw, float headPitch) {
        if (!show(player)) {
            return;
        }
        // The second sickle goes in the arm opposite the main arm, so left-handed players get it
        // on the right.
        HumanoidArm arm = player.getMainArm().getOpposite();
        boolean left = arm == HumanoidArm.LEFT;

        // Every transform below is undone by the matching popPose, so later layers are unaffected.
        poseStack.pushPose();
        // Привязка ко второй руке модели, затем разворот предмета в ладони.
        this.getParentModel().translateToHand(arm, poseStack);
        poseStack.mulPose(Axis.XP.rotationDegrees(-90.0F));
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));
        // One sixteenth is one model pixel, mirrored by side: -1/16 for the left hand, +1/16 for
        // the right.
        poseStack.translate((left ? -1 : 1) / 16.0, 0.125, -0.625);
        // The main-hand stack is passed because the offhand is empty; draw replaces its look with
        // the separate model.
        draw(player.getMainHandItem(), poseStack, buffer, packedLight, left, false);
        poseStack.popPose();
    }

    /** Регистрирует отдельную модель второго серпа и добавляет слой всем скинам игрока. */
    @Mod.EventBusSubscriber(modid = "nightcult", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Registration {
        @SubscribeEvent
        public static void models(ModelEvent.RegisterAdditional event) {
            // The extra model must be registered here, or getModel in draw has nothing baked under
            // this name.
            event.register(MODEL);
        }

        @SubscribeEvent
        public static void layers(EntityRenderersEvent.AddLayers event) {
            for (String skin : event.getSkins()) {
                // Assumes every player skin renderer is a PlayerRenderer; skins without a renderer
                // are skipped.
                PlayerRenderer renderer = (PlayerRenderer) event.getPlayerSkin(skin);
                if (renderer != null) {
                    renderer.addLayer(new TwinSickleVisual(renderer));
                }
            }
        }
    }

    @Mod.EventBusSubscriber(modid = "nightcult", value = Dist.CLIENT)
    public static final class FirstPerson {
        /** Ставит основной руке модели позу ITEM, пока показывается второй серп. */
        @SubscribeEvent
        public static void pose(RenderLivingEvent.Pre<?, ?> event) {
            if (!(event.getEntity() instanceof AbstractClientPlayer player) || !show(player)) {
                return;
            }
            if (!(event.getRenderer().getModel() instanceof PlayerModel<?> model)) {
                return;
            }
            // Runs before every player render, so the main arm keeps the ITEM pose while the
            // second sickle shows.
            if (player.getMainArm() == HumanoidArm.RIGHT) {
                model.rightArmPose = HumanoidModel.ArmPose.ITEM;
            } else {
                model.leftArmPose = HumanoidModel.ArmPose.ITEM;
            }
        }

        /** В первом лице дорисовывает второй серп в другой руке вместе с анимацией взмаха. */
        @SubscribeEvent
        public static void hand(net.minecraftforge.client.event.RenderHandEvent event) {
            Player player = net.minecraft.client.Minecraft.getInstance().player;
            if (player == null
                    || event.getHand() != net.minecraft.world.InteractionHand.MAIN_HAND
                    || !show(player)) {
                return;
            }
            // The second sickle takes the side opposite the main arm, so a right-handed player
            // gets it on the left (side -1).
            boolean left = player.getMainArm() == HumanoidArm.RIGHT;
            com.mojang.blaze3d.vertex.PoseStack poseStack = event.getPoseStack();

            poseStack.pushPose();
            int side = left ? -1 : 1;
            float swing = event.getSwingProgress();
            // Zero at swing 0 and 1 and peaks mid-swing: swing 0.25 gives sqrt 0.5, sin(pi/2) = 1.
            float raise = Mth.sin(Mth.sqrt(swing) * (float) Math.PI);
            // Смещение по ходу взмаха.
            poseStack.translate(side * (-0.4F * raise), 0.2F * Mth.sin(Mth.sqrt(swing) * (float) Math.PI * 2.0F), -0.2F * Mth.sin(swing * (float) Math.PI));

            // Положение руки с учётом анимации смены предмета.
            poseStack.translate(side * 0.56, -0.52 - 0.6 * event.getEquipProgress(), -0.72);
            // Squaring delays the twist: swing 0.5 gives sin(0.25 pi) ≈ 0.71, so yaw eases from 45
            // toward 25 degrees.
            float rub = Mth.sin(swing * swing * (float) Math.PI);
            poseStack.mulPose(com.mojang.math.Axis.YP.rotationDegrees(side * (45.0F - 20.0F * rub)));
            poseStack.mulPose(com.mojang.math.Axis.ZP.rotationDegrees(side * -20 * raise));
            poseStack.mulPose(com.mojang.math.Axis.XP.rotationDegrees(-80.0F * raise));
            poseStack.mulPose(com.mojang.math.Axis.YP.rotationDegrees(side * -45));

            // Uses the main hand's swing and equip progress, so both sickles animate together;
            // true selects the first-person transforms.
            draw(player.getMainHandItem(), poseStack, event.getMultiBufferSource(), event.getPackedLight(),
                    left, true);
            poseStack.popPose();
        }
    }
}
