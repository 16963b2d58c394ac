/*
 * Checks the packets the server sends for cooldowns and particle feedback, plus offhand handling
 * while twin sickles are held. Each player's packet listener keeps a received list, which got
 * filters by message class. The Cooldowns and Particles messages from NightNetwork are compared by
 * value. The host starts with 300 mace sparks, no impact cloud and no dagger cooldown, and weapons
 * are used by calling the item's method directly.
 */
package com.sydevel.xoxech.nightcult;

import static com.sydevel.xoxech.nightcult.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sydevel.xoxech.nightcult.NightNetwork.*;
import com.sydevel.xoxech.nightcult.registry.ModEntities;
import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent.Start;
import net.minecraftforge.event.entity.player.PlayerEvent.PlayerChangedDimensionEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.*;
import org.junit.jupiter.api.*;

class SyncTest {
    static final String K = "nightfall_katana";
    static final InteractionHand OFF = InteractionHand.OFF_HAND;
    @BeforeAll static void start() throws Exception {
        Host.start(Dist.DEDICATED_SERVER, "[feedback]\nmaceImpactSparks = 300\nmaceImpactCloud = 0\n[powers]\ndaggerCooldown = 0\n");
    }
    @AfterAll static void stop() { Host.stop(); }

    /**
     * Returns every message of the given class the player has received since joining, in order.
     */
    static <T> List<T> got(ServerPlayer p, Class<T> c) { return p.f_8906_.received.stream().filter(c::isInstance).map(c::cast).toList(); }
    static void use(ServerPlayer p, Item item) { p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(item)); item.m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND); }
    /**
     * Long values go in as one tag kind and everything else as an int, so remaining ticks (long)
     * and lengths (int) only compare equal when built with the matching kind.
     */
    static CompoundTag tag(String k, Number v) { CompoundTag t = new CompoundTag(); if (v instanceof Long l) t.m_128356_(k, l); else t.m_128405_(k, v.intValue()); return t; }

    @Test void cooldownsFollowLogoutLoginDeathAndDimension() {
        ServerPlayer p = Host.server.join("A", 0);
        p.getPersistentData().m_128356_("NightCultNextPatrol", 5000);
        use(p, NIGHTFALL_KATANA.get());
        assertTrue(DashController.active(p));
        // The empty packet comes on join and the second follows the dash: 240 ticks left and a
        // length of 240.
        assertEquals(List.of(new Cooldowns(new CompoundTag(), new CompoundTag()), new Cooldowns(tag(K, 240L), tag(K, 240))), got(p, Cooldowns.class));
        Host.server.leave(p);
        assertFalse(DashController.active(p));
        // Leaving stops the dash and leaves the f_82481_ component of motion at 0.
        assertEquals(0, p.m_20184_().f_82481_);
        Host.tick(10);
        p = Host.server.join("A", 0);
        // The 10 ticks spent offline still count: 240 has become 230 after rejoining.
        assertEquals(230, p.m_36335_().getRemaining(NIGHTFALL_KATANA.get()));
        ServerPlayer n = Host.server.respawn(p);
        // Respawn carries all three persistent keys over to the new player.
        for (String k : List.of("NightCultCooldowns", "NightCultCooldownLengths", "NightCultNextPatrol"))
            assertEquals(p.getPersistentData().get(k), n.getPersistentData().get(k), k);
        Host.post(new PlayerChangedDimensionEvent(n, Level.f_46428_, Level.f_46428_));
        // By now n has received three identical packets at 230 left and 240 length, the last sent
        // by the dimension change.
        assertEquals(Collections.nCopies(3, new Cooldowns(tag(K, 230L), tag(K, 240))), got(n, Cooldowns.class));
        FakePlayer f = new FakePlayer(Host.level(), "F");
        // A fake player given its own listener can still dash but receives no packets.
        f.f_8906_ = new ServerGamePacketListenerImpl();
        f.m_6034_(0, 64, 0);
        use(f, NIGHTFALL_KATANA.get());
        assertTrue(DashController.active(f));
        assertTrue(f.f_8906_.received.isEmpty());
    }

    static List<Integer> counts(ServerPlayer p, String type, double spread) {
        return got(p, Particles.class).stream().filter(m -> m.type().m_135815_().equals(type) && m.spreadX() == spread).map(Particles::count).toList();
    }
    static void hit(ServerPlayer p, LivingEntity target) { RITUAL_DAGGER.get().m_7579_(new ItemStack(RITUAL_DAGGER.get()), target, p); }

    @Test void castSendsScaledParticlesNearbyOnceIn6Ticks() {
        ServerPlayer p = Host.server.join("B", 0), near = Host.server.join("N", 0), far = Host.server.join("Far", 0);
        // Near and far sit just either side of the particle send range along x.
        near.m_6034_(39.5, 64, .5); far.m_6034_(41.5, 64, .5);
        use(p, NIGHTFALL_KATANA.get());
        // One reverse_portal burst of 15 at 0.6 above the caster is sent, identical for the caster
        // and the nearby player.
        List<Particles> sent = List.of(new Particles(new ResourceLocation("reverse_portal"), p.m_20182_().m_82520_(0, .6, 0), 15, .35, .3, .35, .025, 1.25F));
        assertEquals(sent, got(p, Particles.class));
        assertEquals(sent, got(near, Particles.class));
        assertEquals(List.of(), got(far, Particles.class));
        LivingEntity target = ModEntities.CULTIST.get().m_20615_(Host.level());
        target.m_6034_(.5, 64, 2);
        List<Integer> n = new ArrayList<>();
        // Hits come after 0, 0, 5 and 1 more ticks. The second and third fall within 6 ticks of
        // the first and send nothing; the fourth, 6 ticks after the first, sends again.
        for (int t : new int[] {0, 0, 5, 1}) { Host.tick(t); hit(p, target); n.add(counts(p, "composter", .35).size()); }
        assertEquals(List.of(1, 1, 1, 2), n);
    }

    @Test void cooldownPacketCarriesTicksLeftOfRunningCooldownsAndEveryLength() {
        ServerPlayer p = Host.server.join("R", 0);
        use(p, NIGHTFALL_KATANA.get());
        Host.tick(5);
        hit(p, ModEntities.CULTIST.get().m_20615_(Host.level()));
        CompoundTag lengths = tag(K, 240);
        lengths.m_128405_("daggerPoison", 0);
        // The third packet, from the dagger hit 5 ticks in, shows the katana at 235 left and lists
        // daggerPoison's length of 0 even though it is not running.
        assertEquals(new Cooldowns(tag(K, 235L), lengths), got(p, Cooldowns.class).get(2));
    }

    @Test void maceRingDrawnInBatchesOf8WithRoundedCountsAndClearedOnStop() throws Exception {
        ServerPlayer p = Host.server.join("M", 0), q = Host.server.join("Q", 0);
        Host.tick(1);
        use(p, CULT_MACE.get());
        String batches = "";
        // Each tick appends how many new spark messages arrived. After trimming zeros, batches of
        // 8 arrive every fourth tick, with 4 in the last.
        for (int i = 0, n = 0; i < 80; i++, n = counts(p, "electric_spark", .03).size()) { Host.tick(1); batches += counts(p, "electric_spark", .03).size() - n; }
        assertEquals("8000800080008000800080004", batches.replaceAll("^0+|0+$", ""));
        // Every spark message carries a count of 1 or 2.
        assertEquals(Set.of(1, 2), Set.copyOf(counts(p, "electric_spark", .03)));
        // One impact message of 256 at spread 0.65, and no poof cloud because maceImpactCloud is
        // 0.
        assertEquals(List.of(256), counts(p, "electric_spark", .65));
        assertEquals(List.of(), counts(p, "poof", .7));
        use(q, CULT_MACE.get());
        // Ticks until q's NightCultMace flag clears, at most 80 ticks.
        for (int i = 0; i < 80 && q.getPersistentData().m_128471_("NightCultMace"); i++) Host.tick(1);
        // Reads the private RINGS list by reflection: one ring is still held here, and stopping
        // the host empties that same list object.
        var field = AbilityEffects.class.getDeclaredField("RINGS");
        field.setAccessible(true);
        List<?> rings = (List<?>) field.get(null);
        assertEquals(1, rings.size());
        Host.stop();
        assertEquals(List.of(), rings);
        // The restart leaves the shared host running for the remaining tests.
        Host.restart();
    }

    @Test void sicklesMoveTheOffhandItemAwayAndBlockOffhandUse() {
        ServerPlayer p = Host.server.join("O", 0);
        ItemStack shield = new ItemStack(Items.f_42740_);
        p.m_8061_(EquipmentSlot.OFFHAND, shield);
        for (boolean held : new boolean[] {false, true}) {
            p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(held ? TWIN_SICKLES.get() : Items.f_42383_));
            // Host.post reports true for shield use, offhand right-click and offhand entity
            // interaction only while sickles are in the main hand.
            assertEquals(held, Host.post(new Start(p, shield, 72000)));
            assertEquals(held, Host.post(new RightClickItem(p, OFF)));
            assertEquals(held, Host.post(new EntityInteract(p, OFF, p)));
            // Main-hand right-clicks, empty offhand clicks and main-hand use are never reported,
            // with or without sickles.
            assertFalse(Host.post(new RightClickItem(p, InteractionHand.MAIN_HAND)) || Host.post(new RightClickEmpty(p, OFF))
                || Host.post(new Start(p, p.m_21205_(), 72000)));
        }
        Host.tick(1);
        // A tick later the shield has left the offhand and sits in inventory slot 1.
        assertTrue(p.m_21206_().m_41619_());
        assertTrue(p.m_150109_().m_8020_(1).m_150930_(Items.f_42740_));
    }

    @Test void offhandMergeKeepsStackLimitsAndTagsAndDropsTheRest() {
        ServerPlayer p = Host.server.join("L", 0);
        Inventory inv = p.m_150109_();
        // Slots 1 to 35 start full of f_42738_. Slots 1 to 3 then get f_42416_ at 70, at 50 with a
        // custom name, and at 58.
        for (int i = 1; i < 36; i++) inv.m_6836_(i, new ItemStack(Items.f_42738_, 64));
        inv.m_6836_(1, new ItemStack(Items.f_42416_, 70));
        inv.m_6836_(2, new ItemStack(Items.f_42416_, 50).m_41714_(Component.m_237113_("x")));
        inv.m_6836_(3, new ItemStack(Items.f_42416_, 58));
        p.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42416_, 20));
        p.startUsingItem(OFF);
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(TWIN_SICKLES.get()));
        Host.tick(1);
        // Moving the offhand item also ends its use.
        assertFalse(p.m_6117_());
        // Of the 20 offhand items, slot 1 (already at 70) and the renamed slot 2 take none, and
        // slot 3 takes 6 to reach 64. The other 14 drop as an item entity.
        assertEquals(List.of(70, 50, 64), List.of(inv.m_8020_(1).m_41613_(), inv.m_8020_(2).m_41613_(), inv.m_8020_(3).m_41613_()));
        assertEquals(14, Host.level().m_6443_(ItemEntity.class, p.m_20191_().m_82400_(3), e -> true).get(0).m_32055_().m_41613_());
        inv.m_6836_(4, new ItemStack(Items.f_42690_));
        inv.m_6836_(5, ItemStack.f_41583_);
        p.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42690_));
        Host.tick(1);
        // The single f_42690_ in slot 4 stays at 1, and the offhand one goes into the empty slot 5
        // instead.
        assertEquals(List.of(1, 1), List.of(inv.m_8020_(4).m_41613_(), inv.m_8020_(5).m_41613_()));
    }
}
