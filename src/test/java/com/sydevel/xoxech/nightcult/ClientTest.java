/*
 * Client-side tests that start one client host with a config setting particle scale 2.0, katana
 * range 7.25 and katana cooldown 100. They drive server-side actions such as weapon uses,
 * cooldowns and network syncs, then read back what the client shows: cooldown overlay rows,
 * tooltips, particles, renderer and arm-pose choices, the off-hand sickle model, and off-hand slot
 * locking. The server player sp and local player me are static and shared by every test. reset()
 * clears stored cooldowns before each test, and a test that logs out must call join() again to
 * restore both fields.
 */
package com.sydevel.xoxech.nightcult;

import static com.sydevel.xoxech.nightcult.registry.ModEntities.*;
import static com.sydevel.xoxech.nightcult.registry.ModItems.*;
import static net.minecraft.client.model.HumanoidModel.ArmPose.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static net.minecraft.world.item.ItemDisplayContext.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.sydevel.xoxech.nightcult.client.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.*;

class ClientTest {
    static Minecraft mc = Minecraft.m_91087_();
    static ServerPlayer sp;
    static LocalPlayer me;

    @BeforeAll static void start() throws Exception {
        Host.start(net.minecraftforge.api.distmarker.Dist.CLIENT, "[feedback]\nparticleScale = 2.0\n[powers]\nkatanaRange = 7.25\nkatanaCooldown = 100\n");
        join();
    }
    /**
     * Both fields are reassigned together, with me taken from the client after the join. Any test
     * that ends the session must call this before later tests use sp or me.
     */
    static void join() { sp = mc.join(Host.server, "Dev"); me = mc.f_91074_; }
    /**
     * Removing this persistent tag means each test starts with no cooldown rows, whatever earlier
     * tests triggered.
     */
    @BeforeEach void reset() { sp.getPersistentData().m_128473_("NightCultCooldowns"); }

    /**
     * Returns the same stack instance that was put in the main hand, so callers can use or inspect
     * exactly what is held.
     */
    static ItemStack hold(LivingEntity e, RegistryObject<Item> item) { ItemStack s = new ItemStack(item.get()); e.m_8061_(MAINHAND, s); return s; }
    /**
     * Renders the cooldowns overlay into a fresh GuiGraphics at 640x480 and flattens the recorded
     * draws. Each text draw becomes its string, and each 3-pixel-high fill not in the excluded
     * colour becomes its width. A row therefore reads as label, time left, then bar width.
     */
    static List<?> rows() {
        var g = new GuiGraphics();
        mc.overlays.get("cooldowns").render(null, g, 0, 640, 480);
        var out = new ArrayList<>();
        for (var r : g.drawn) if (r instanceof GuiGraphics.Text t) out.add(t.text());
            else if (r instanceof GuiGraphics.Fill b && b.y2() - b.y1() == 3 && b.color() != 0xFF352B46) out.add(b.x2() - b.x1());
        return out;
    }
    static void ticks(int n) { for (int i = 0; i < n; i++) mc.tick(); }

    @Test void overlayAfterDashAndSickleHit() {
        // Using the katana on the server player starts the Dash cooldown from the configured 100
        // ticks.
        hold(sp, NIGHTFALL_KATANA).m_41720_().m_7203_(Host.level(), sp, InteractionHand.MAIN_HAND);
        var sickles = hold(sp, TWIN_SICKLES);
        var c = CULTIST.get().m_20615_(Host.level());
        c.m_6034_(sp.m_20185_() + 1, sp.m_20186_(), sp.m_20189_());
        Host.level().m_7967_(c);
        sickles.m_41720_().m_7579_(sickles, c, sp);
        // The expected rows include a ready Sickle Throw row only here, where the client player
        // holds the sickles; the empty-handed test shows no such row.
        hold(me, TWIN_SICKLES);
        ticks(75);
        // Worked Dash row: 100 ticks minus 75 leaves 25 ticks, or 1.25 s, shown rounded as 1.3 s.
        // The bar is 75/100 of the full width of 70 seen on the ready row, which gives 52.5, cut
        // to 52.
        assertEquals(List.of("Sickle Throw", "Ready", 70, "Sickle Debuffs", "11.3 s", 17, "Dash", "1.3 s", 52), rows());
        // The overlay must be empty while this client option flag is set. It is cleared again
        // before the next check so that only spectator mode is tested there.
        mc.f_91066_.f_92062_ = true;
        assertEquals(List.of(), rows());
        mc.f_91066_.f_92062_ = false;
        me.setGameMode(net.minecraft.world.level.GameType.SPECTATOR);
        assertEquals(List.of(), rows());
        // Logging out must empty the client's cooldown map, not just hide it.
        mc.logout();
        assertTrue(ClientFeedback.COOLDOWNS.isEmpty());
        // Rejoining restores a fresh sp and me for later tests, since logout ended the client
        // session.
        Host.server.leave(sp);
        join();
    }

    @Test void numberRoundingAndBarFraction() {
        // 2.0005 gives 2.001 at three decimals, 0.1*3 (slightly above 0.3 in binary) prints as
        // 0.3, whole values drop the decimal point, 1e7 prints without an exponent, and 4e-4
        // rounds to 0.
        assertEquals(List.of("2.001", "0.3", "4", "10000000", "0"), Stream.of(2.0005, 0.1 * 3, 4.0, 1e7, 4e-4).map(NightTooltips::number).toList());
        // An empty main hand keeps item-based rows such as Sickle Throw out of the expected lists.
        me.m_8061_(MAINHAND, ItemStack.f_41583_);
        WeaponPowers.cooldown(sp, "cult_mace", 40, null);
        // With the stored length removed, the bar still reads 0 at the start and 52 after 30 of
        // the 40 ticks (30/40 of 70 is 52.5). So the expected bar follows the full 40-tick length.
        sp.getPersistentData().m_128469_("NightCultCooldownLengths").m_128473_("cult_mace");
        // Nothing reaches the client overlay until this sync is sent.
        NightNetwork.sync(sp);
        assertEquals(List.of("Leap", "2 s", 0), rows());
        ticks(30);
        assertEquals(List.of("Leap", "0.5 s", 52), rows());
        ticks(10);
        // At 40 ticks the cooldown is over and the row is gone entirely rather than shown as
        // ready.
        assertEquals(List.of(), rows());
    }

    @Test void tooltipsWithConfigNumbers() {
        // The config values loaded in start() appear here: range 7.25 as written, and the cooldown
        // of 100 ticks as 5 s at 20 ticks per second.
        assertEquals("Right-click: dash up to 7.25 blocks, striking everything in the way|Dash cooldown: 5 s|"
                + "20% chance of a critical hit for 1.5x damage|Each cast costs 25 durability", tip(NIGHTFALL_KATANA));
        var f = "|Kills of cultists always drop dreadsteel fragments";
        assertEquals("Hits poison for 6 s (once every 12 s)" + f, tip(RITUAL_DAGGER));
        assertTrue(tip(CULTIST_CLEAVER).endsWith("victim's head" + f));
        assertTrue(tip(DREADSTEEL_BOOTS).matches("Full set: immune[^|]*"));
        // An item that gets no added lines yields an empty string.
        assertEquals("", tip(DREADSTEEL_INGOT));
    }
    /**
     * Starts from an empty line list, so the joined result holds only lines that listeners added,
     * separated by |.
     */
    static String tip(RegistryObject<Item> item) {
        var lines = new ArrayList<net.minecraft.network.chat.Component>();
        Host.post(new ItemTooltipEvent(new ItemStack(item.get()), me, lines));
        return String.join("|", lines.stream().map(c -> c.getString()).toList());
    }

    @Test void particlesPacketScaled() {
        var made = mc.f_91061_.particles;
        // Clearing first lets the count cover only particles from this one packet.
        made.clear();
        NightNetwork.particles(Host.level(), ParticleTypes.f_123797_, sp.m_20182_(), 3, 0, 0, 0, 0);
        // With particleScale 2.0, a request for 3 particles yields 6. Each of them must carry
        // scale 2 at the player's position.
        assertEquals(6, made.size());
        for (var p : made) assertEquals(List.of(ParticleTypes.f_123797_, 2F, sp.m_20185_(), sp.m_20186_()), List.of(p.type, p.scale, p.x, p.y));
    }

    @Test void renderersTextureByKindAndArmPoses() {
        assertInstanceOf(SickleWaveRenderer.class, mc.renderers.get(SICKLE_SHOT.get()));
        assertInstanceOf(ThrownItemRenderer.class, mc.renderers.get(SILENT_POTION.get()));
        // Each cultist kind's texture is textures/entity/ plus its own registry path, so the three
        // kinds never share a texture.
        for (var t : List.of(CULTIST, ELITE_CULTIST, CULT_PRIEST)) assertTrue(mc.renderers.get(t.get()) instanceof CultistRenderer r
                && r.m_5478_(t.get().m_20615_(Host.level())).m_135815_().equals("textures/entity/" + t.getId().m_135815_() + ".png"));
        var r = (CultistRenderer) mc.renderers.get(CULTIST.get());
        var c = CULTIST.get().m_20615_(Host.level());
        var poses = new ArrayList<>();
        // At the start of each pass poses.size() is 0, 2, then 4, so the flag below gets true,
        // true, false. The third pass repeats the first item and differs only in that flag, which
        // changes BOW_AND_ARROW to ITEM.
        for (var item : List.of(Items.f_42411_, Items.f_42717_, Items.f_42411_)) {
            c.m_8061_(MAINHAND, new ItemStack(item));
            c.m_21561_(poses.size() < 4);
            r.m_7392_(c, 0, 0, new PoseStack(), null, 0);
            // Two poses are read after each render, so every pass adds a pair to the expected
            // list.
            poses.addAll(List.of(r.m_7200_().f_102816_, r.m_7200_().f_102815_));
        }
        assertEquals(List.of(BOW_AND_ARROW, EMPTY, CROSSBOW_HOLD, EMPTY, ITEM, EMPTY), poses);
    }

    @Test void twinSickleVisualInEmptyOffHand() {
        hold(me, TWIN_SICKLES);
        mc.m_91291_().rendered.clear();
        var seen = new ArrayList<>();
        // The passes use an empty off hand, then an occupied off hand, then an empty off hand with
        // the player invisible.
        for (int i = 0; i < 3; i++) {
            me.m_8061_(OFFHAND, i == 1 ? new ItemStack(Items.f_42416_) : ItemStack.f_41583_);
            me.setInvisible(i == 2);
            for (var skin : mc.skins.values()) {
                var r = (PlayerRenderer) skin;
                // Resetting to EMPTY first means the value read back is whatever this render set.
                r.m_7200_().f_102816_ = EMPTY;
                r.m_7392_(me, 0, 0, new PoseStack(), null, 0);
                seen.add(r.m_7200_().f_102816_);
            }
            // Both hands are posted, but the expected list holds one first-person draw, for the
            // left hand, and only from the first pass.
            for (var hand : InteractionHand.values()) Host.post(new RenderHandEvent(hand, new PoseStack(), null, 0, 0, 0));
        }
        for (var d : mc.m_91291_().rendered) {
            assertEquals(new ModelManager.Model(new ResourceLocation("nightcult", "item/twin_sickles_offhand")), d.model());
            seen.add(d.context());
        }
        // Only the first pass draws anything: the ITEM pose once per skin, two third-person sickle
        // models, and one first-person model. An occupied off hand or an invisible player leaves
        // EMPTY and no model.
        assertEquals(List.of(ITEM, ITEM, EMPTY, EMPTY, EMPTY, EMPTY, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_LEFT_HAND, FIRST_PERSON_LEFT_HAND), seen);
    }

    @Test void offhandSlotLockOnlyWithSickles() {
        var swap = mc.f_91066_.f_92093_;
        var screen = new AbstractContainerScreen<>() {};
        var seen = new ArrayList<Boolean>();
        for (var item : List.of(TWIN_SICKLES, RITUAL_DAGGER)) {
            hold(me, item);
            swap.click();
            // The key event must consume the swap key's pending click only while the sickles are
            // held, which is why the check after it reads false.
            Host.post(new InputEvent.Key(70, 0));
            seen.add(swap.m_90859_());
            seen.add(Host.post(new ScreenEvent.KeyPressed.Pre(screen, 70, 0)));
            // The same slot index 40 is tried in the player's own inventory and in another
            // player's. The expected list locks only the player's own slot.
            for (var inv : List.of(me.m_150109_(), new LocalPlayer(mc.f_91073_, "X").m_150109_())) {
                screen.setSlotUnderMouse(new Slot(inv, 40, 0, 0));
                seen.add(Host.post(new ScreenEvent.MouseButtonPressed.Pre(screen)));
                seen.add(Host.post(new ScreenEvent.KeyPressed.Pre(screen, 69, 0)));
            }
        }
        // First six entries, with sickles: click consumed, screen key cancelled, own slot
        // cancelled for mouse and key, other inventory not cancelled. Last six, with the dagger:
        // click still pending and nothing cancelled.
        assertEquals(List.of(false, true, true, true, false, false, true, false, false, false, false, false), seen);
    }
}
