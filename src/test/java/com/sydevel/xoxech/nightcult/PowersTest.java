/*
 * Drives each cult weapon's active and passive power on one shared dedicated-server host, with axe
 * crit and head drop chances forced to 1.0 through the [powers] config. A Forge listener records
 * every hurt event's damage source in HURT, so tests can ask which damage types hit a mob. Each
 * test moves base 1000 blocks further along x, which keeps earlier tests' mobs and players out of
 * range. player, mob, use and hit place actors relative to base and call the held item's methods
 * directly. cost pairs the item's m_41773_ with its remaining cooldown.
 */
package com.sydevel.xoxech.nightcult;

import static com.sydevel.xoxech.nightcult.WeaponPowers.allowed;
import static com.sydevel.xoxech.nightcult.registry.ModItems.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sydevel.xoxech.nightcult.entity.SickleShot;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.monster.piglin.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

class PowersTest {
    /**
     * Keyed by the hurt entity. Nothing in these tests clears it, so a lookup sees every hit since
     * start.
     */
    static final Map<Entity, List<DamageSource>> HURT = new HashMap<>();
    static EntityType<Zombie> zombie;
    /**
     * Grows by 1000 before each test, so each test works in its own strip along x.
     */
    static double base;

    @BeforeAll static void start() throws Exception {
        Host.start(Dist.DEDICATED_SERVER, "[powers]\naxeCritChance = 1.0\nheadChance = 1.0\n");
        zombie = type(Zombie::new);
        MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent e) -> HURT.computeIfAbsent(e.getEntity(), k -> new ArrayList<>()).add(e.getSource()));
    }
    @AfterAll static void stop() { Host.stop(); }
    @BeforeEach void region() { base += 1000; }

    static <T extends Mob> EntityType<T> type(EntityType.EntityFactory<T> f) {
        // Builds a type with the zombie id around any mob factory and registers Monster.m_33035_()
        // as its default attributes, so spiders, creepers and the rest can be built; every such
        // mob starts at 20 health in the assertions.
        EntityType<T> t = EntityType.Builder.m_20704_(f, MobCategory.MONSTER).m_20712_("zombie");
        DefaultAttributes.put(t, Monster.m_33035_().m_22265_());
        return t;
    }
    static ServerPlayer player(String name, Item item) {
        var p = Host.server.join(name, 0);
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(item));
        // Puts the player at base with yaw -90, facing +x toward mobs placed at positive dx.
        p.m_7678_(base, 64, 0, -90, 0);
        return p;
    }
    static <T extends LivingEntity> T mob(EntityType<T> t, double dx, double dz) {
        T m = t.m_20615_(Host.level());
        m.m_6034_(base + dx, 64, dz);
        Host.level().m_7967_(m);
        return m;
    }
    /**
     * use and hit call the held item's own methods, skipping the player's interaction path, so
     * only the item's own checks apply.
     */
    static void use(ServerPlayer p) { p.m_21205_().m_41720_().m_7203_(Host.level(), p, MAIN_HAND); }
    static void hit(ServerPlayer p, LivingEntity t) { p.m_21205_().m_41720_().m_7579_(p.m_21205_(), t, p); }
    static boolean hurtBy(Entity e, ResourceKey<DamageType> t) { return HURT.get(e).stream().anyMatch(s -> s.m_276093_(t)); }
    static SickleShot shot() { return (SickleShot) Host.level().getEntities().stream().filter(e -> e instanceof SickleShot && !e.isRemoved()).findFirst().orElseThrow(); }
    static List<Float> hp(LivingEntity... es) { return Arrays.stream(es).map(LivingEntity::getHealth).toList(); }
    static int cooldown(ServerPlayer p) { return p.m_36335_().getRemaining(p.m_21205_().m_41720_()); }
    static List<Integer> cost(ServerPlayer p) { return List.of(p.m_21205_().m_41773_(), cooldown(p)); }
    /**
     * Starts using the held item and returns whether the player is now using it, which the
     * greataxe test reads as whether the shield is up.
     */
    static boolean block(ServerPlayer b) { b.startUsingItem(MAIN_HAND); return b.m_6117_(); }

    @Test void greataxePulseHitsLocksShieldsAndCools() {
        ServerPlayer p = player("Axe", EXECUTIONERS_GREATAXE.get()), b = player("Blocker", f_42740_);
        b.m_6034_(base + 3, 64, 0);
        assertTrue(block(b));
        // The zombie 3.9 blocks away is inside the pulse and the one at 4.5 is outside; the
        // blocker at 3 blocks is also inside.
        Zombie near = mob(zombie, 0, 3.9), far = mob(zombie, 0, 4.5);
        use(p);
        // The near zombie and the blocker each lose 2, even though the blocker's shield is raised.
        assertEquals(List.of(18F, 20F, 18F), hp(near, far, b));
        // The pulse ends the block, and it cannot be restarted right away.
        assertFalse(b.m_6117_() || block(b));
        // One pulse costs 25 in m_41773_ and starts a 700-tick cooldown.
        assertEquals(List.of(25, 700), cost(p));
        use(p);
        // A second use during the cooldown changes nothing.
        assertEquals(List.of(18F, 25, 700), List.of(near.getHealth(), p.m_21205_().m_41773_(), cooldown(p)));
        // After 100 ticks the shield can be raised again, so the shield lock is much shorter than
        // the axe cooldown.
        Host.tick(100);
        assertTrue(block(b));
        var lone = player("Lone", EXECUTIONERS_GREATAXE.get());
        lone.m_6034_(base + 50, 64, 0);
        // A pulse with nobody in range still pays the full cost.
        use(lone);
        assertEquals(List.of(25, 700), cost(lone));
    }

    @Test void greataxeBonusOnUndeadAndSpidersAndCrit() {
        var p = player("Headsman", EXECUTIONERS_GREATAXE.get());
        LivingEntity z = mob(zombie, 2, 0), s = mob(type(Spider::new), 2, 2), c = mob(type(Creeper::new), 2, 4);
        // Each mob takes 10 player-attack damage. The zombie and spider drop to 8 and the creeper
        // to 10, so undead and spiders take 2 extra.
        for (LivingEntity t : List.of(z, s, c)) t.m_6469_(p.m_269291_().m_269075_(p), 10);
        assertEquals(List.of(8F, 8F, 10F), hp(z, s, c));
        // With axeCritChance 1.0, a non-crit event becomes an allowed crit at a 1.5 modifier,
        // while an event already marked as a vanilla crit keeps the DEFAULT result.
        CriticalHitEvent crit = new CriticalHitEvent(p, z, 1, false), vanilla = new CriticalHitEvent(p, z, 1.5F, true);
        MinecraftForge.EVENT_BUS.post(crit);
        MinecraftForge.EVENT_BUS.post(vanilla);
        assertEquals(List.of(Event.Result.ALLOW, 1.5F, Event.Result.DEFAULT), List.of(crit.getResult(), crit.getDamageModifier(), vanilla.getResult()));
    }

    @Test void maceSlamsOnLandingWithoutFallDamage() {
        var p = player("Mace", CULT_MACE.get());
        Zombie near = mob(zombie, 3, 0), far = mob(zombie, 5, 0);
        // A use before any tick has passed leaves no cooldown; the use after one tick starts the
        // leap.
        use(p);
        assertEquals(0, cooldown(p));
        Host.tick(1);
        use(p);
        Host.tick(40);
        // The landing 40 ticks later hits the zombie 3 blocks away for 6 and misses the one at 5,
        // and the player takes no fall damage.
        assertEquals(List.of(14F, 20F, 20F), hp(near, far, p));
        // That hit is recorded under the mod's IMPACT damage type.
        assertTrue(hurtBy(near, WeaponPowers.IMPACT));
    }

    @Test void maceLeapEndsInWaterFlyingOrTooLong() {
        for (int i = 0; i < 3; i++) {
            var p = player("Leaper" + i, CULT_MACE.get());
            var z = mob(zombie, 3, 0);
            Host.tick(1);
            use(p);
            Host.tick(2);
            // Case 0 sets f_35935_ on the abilities, case 1 puts the player in water, and case 2
            // jumps game time 2400 ticks ahead. Each must end the leap without a slam, while the
            // player still ends below 20 health.
            if (i == 0) p.m_150110_().f_35935_ = true;
            else if (i == 1) p.setInWater(true);
            else Host.level().setGameTime(Host.level().m_46467_() + 2400);
            Host.tick(1);
            // The conditions are cleared after one tick, so the leap must already be over by then.
            p.m_150110_().f_35935_ = false;
            p.setInWater(false);
            Host.tick(40);
            assertEquals(20F, z.getHealth());
            assertTrue(p.getHealth() < 20);
        }
    }

    @Test void katanaDashHitsPathOnceWithEnchantments() {
        ServerPlayer p = player("Dasher", NIGHTFALL_KATANA.get()), down = player("Down", NIGHTFALL_KATANA.get());
        // Two enchantments at level 1 must carry into the dash hit: the struck zombie ends up
        // burning and pushed past base + 3.2.
        p.m_21205_().m_41663_(Enchantments.f_44981_, 1);
        p.m_21205_().m_41663_(Enchantments.f_44980_, 1);
        // One zombie on the path at 3, one beside it at z = 2, and one past the dash's end at 8.
        Zombie on = mob(zombie, 3, 0), off = mob(zombie, 3, 2), beyond = mob(zombie, 8, 0);
        Host.tick(1);
        use(p);
        Host.tick(30);
        // Only the zombie on the path is hit, and only once, for 8.
        assertEquals(List.of(12F, 20F, 20F), hp(on, off, beyond));
        assertTrue(on.getRemainingFireTicks() > 0 && on.m_20185_() > base + 3.2);
        // The dash ends exactly 6 blocks along x.
        assertEquals(base + 6, p.m_20185_(), 1e-6);
        // The 240-tick cooldown has run for 30 ticks.
        assertEquals(240 - 30, cooldown(p));
        // Looking straight down, the dash neither starts nor takes a cooldown.
        down.setXRot(90);
        use(down);
        assertFalse(DashController.active(down) || cooldown(down) > 0);
    }

    @Test void dashStopsOnTeleportDeathAndLogout() {
        for (int i = 0; i < 3; i++) {
            var p = player("Stop" + i, NIGHTFALL_KATANA.get());
            Host.tick(1);
            use(p);
            Host.tick(1);
            assertTrue(DashController.active(p));
            // Cases: a 4-block teleport, 100 generic damage, and leaving the server. Each must
            // clear the active dash within one tick.
            if (i == 0) p.m_6034_(p.m_20185_() + 4, 64, 0);
            else if (i == 1) p.m_6469_(p.m_269291_().generic(), 100);
            else Host.server.leave(p);
            Host.tick(1);
            assertFalse(DashController.active(p));
        }
    }

    @Test void scytheStealsVanillaEffectsMerged() {
        var p = player("Reaper", RITUAL_SCYTHE.get());
        // modded is registered under another namespace, while loose is never registered and must
        // not be stealable.
        MobEffect modded = new MobEffect(MobEffectCategory.HARMFUL, 0) { }, loose = new MobEffect(MobEffectCategory.HARMFUL, 0) { };
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("othermod", "curse"), modded);
        var z = mob(zombie, 3, 0);
        // The zombie holds an infinite effect (-1), two timed ones and the modded one.
        for (MobEffectInstance e : List.of(new MobEffectInstance(f_19596_, -1, 0), new MobEffectInstance(f_19600_, 2000, 1),
                new MobEffectInstance(f_19613_, 50, 2), new MobEffectInstance(modded, 2000, 0))) z.m_7292_(e);
        p.m_7292_(new MobEffectInstance(f_19600_, 100, 0));
        p.m_7292_(new MobEffectInstance(f_19613_, -1, 0));
        use(p);
        // After 12 ticks nothing has moved. On tick 13 the three vanilla effects leave the zombie
        // and only the modded one remains.
        Host.tick(12);
        assertEquals(4, z.m_21220_().size());
        Host.tick(1);
        assertEquals(List.of(modded), z.m_21220_().stream().map(MobEffectInstance::m_19544_).toList());
        // Pairs of duration and amplifier on the player. The zombie's infinite effect arrives
        // capped at 1200. The effect the player had at 100 amp 0 becomes 1200 amp 1, so the higher
        // amplifier wins. The player's own infinite effect stays -1 and takes amp 2.
        assertEquals(List.of(1200, 0, 1200, 1, -1, 2), Stream.of(f_19596_, f_19600_, f_19613_).map(p::m_21124_)
                .flatMap(e -> Stream.of(e.m_19557_(), e.m_19564_())).toList());
        // A successful steal costs 1800 ticks.
        assertEquals(1800, cooldown(p));
        assertFalse(WeaponPowers.canStealEffect(loose));
    }

    @Test void scytheBreaksOrMissesWithFailCooldown() {
        for (int i = 0; i < 3; i++) {
            var p = player("Break" + i, RITUAL_SCYTHE.get());
            var z = mob(zombie, 3, 0);
            z.m_7292_(new MobEffectInstance(f_19600_, 2000, 0));
            // Case 2 faces away before casting, case 0 turns away after one tick, and case 1
            // switches hotbar slot. Each leaves the effect on the zombie and a fail cooldown of 41
            // to 60 ticks.
            if (i == 2) p.setYRot(90);
            use(p);
            Host.tick(1);
            if (i == 0) p.setYRot(90);
            else if (i == 1) p.m_150109_().selected = 1;
            Host.tick(13);
            assertTrue(z.m_21124_(f_19600_) != null && p.m_21124_(f_19600_) == null);
            int left = p.m_36335_().getRemaining(RITUAL_SCYTHE.get());
            assertTrue(left > 40 && left <= 60);
        }
    }

    @Test void sickleHitsPathOnceToRangeAndCostsThrower() {
        var p = player("Sickler", TWIN_SICKLES.get());
        Zombie near = mob(zombie, 5, 0), far = mob(zombie, 13, 0);
        Host.tick(1);
        p.m_20334_(0.1, 0, 0);
        use(p);
        var shot = shot();
        // Throwing costs the thrower 2 health at once.
        assertEquals(18F, p.getHealth());
        Host.tick(30);
        // The near zombie is hit once for 6; the one at 13 lies beyond the range and is untouched.
        assertEquals(List.of(14F, 20F), hp(near, far));
        // One hit records two sources: vanilla THROWN and the mod's SICKLE_PURE.
        assertTrue(hurtBy(near, DamageTypes.THROWN) && hurtBy(near, WeaponPowers.SICKLE_PURE));
        assertTrue(near.m_21124_(f_19615_) != null && near.m_21124_(f_19597_) != null);
        // By now the shot is removed and the thrower has a 40-tick cooldown.
        assertEquals(List.of(true, 40), List.of(shot.isRemoved(), cooldown(p)));
        // The shot stops exactly 12 blocks along x.
        assertEquals(base + 12, shot.m_20185_(), 1e-6);
    }

    @Test void sickleKeepsFlightOverSaveAndLoad() {
        ServerPlayer p = player("Thrower", TWIN_SICKLES.get()), v = player("Victim", null);
        v.m_6034_(base + 2, 64, 0);
        Host.tick(1);
        use(p);
        Host.tick(2);
        assertEquals(14F, v.getHealth());
        // Life is read from the shot's saved tag before the restart and must match after it, so
        // the flight resumes where it stopped.
        int life = shot().saveWithoutId(new CompoundTag()).m_128451_("Life");
        Host.stop();
        Host.restart();
        Host.server.join("Thrower", 0);
        v = Host.server.join("Victim", 0);
        var shot = shot();
        assertEquals(life, shot.saveWithoutId(new CompoundTag()).m_128451_("Life"));
        Host.tick(30);
        // The victim, hit for 6 before the save, is not hit again after reload, and the shot still
        // ends 12 blocks out.
        assertEquals(14F, v.getHealth());
        assertEquals(base + 12, shot.m_20185_(), 1e-6);
    }

    @Test void onHitPassivesWaitForCooldowns() {
        // The dagger applies f_19614_ behind a 240-tick cooldown; the sickles apply f_19597_
        // behind 300, plus f_19615_ on the first hit.
        passive(RITUAL_DAGGER.get(), f_19614_, 240);
        passive(TWIN_SICKLES.get(), f_19597_, 300);
    }
    static void passive(Item weapon, MobEffect effect, int cooldown) {
        var p = player("Passive" + cooldown, weapon);
        Zombie first = mob(zombie, 2, 0), second = mob(zombie, 2, 2);
        hit(p, first);
        hit(p, second);
        assertTrue(first.m_21124_(effect) != null && second.m_21124_(effect) == null);
        assertTrue(cooldown == 240 || first.m_21124_(f_19615_) != null);
        // One tick short of the cooldown a hit applies nothing; on the exact tick it applies
        // again.
        Host.tick(cooldown - 1);
        hit(p, second);
        assertNull(second.m_21124_(effect));
        Host.tick(1);
        hit(p, second);
        assertNotNull(second.m_21124_(effect));
    }

    @Test void cleaverAddsOneHeadOfTheKind() {
        var p = player("Butcher", CULTIST_CLEAVER.get());
        // One kill per head type. The spider maps to f_41852_, and no new drop is expected for it.
        Map.of(zombie, f_42681_, type(Skeleton::new), f_42678_,
                type(WitherSkeleton::new), f_42679_, type(Creeper::new), f_42682_, type(Piglin::new), f_260451_,
                type(PiglinBrute::new), f_260451_, type(EnderDragon::new), f_42683_, type(Spider::new), f_41852_).forEach((type, head) -> {
            long before = heads(head);
            mob(type, 2, 0).m_6469_(p.m_269291_().m_269075_(p), 1000);
            assertEquals(head == f_41852_ ? 0 : 1, heads(head) - before);
        });
        // A zombie already wearing the head, with m_21409_ set to 1 for that slot, still adds
        // exactly one head, not two.
        var crowned = mob(zombie, 2, 0);
        crowned.m_8061_(EquipmentSlot.HEAD, new ItemStack(f_42681_));
        crowned.m_21409_(EquipmentSlot.HEAD, 1);
        long before = heads(f_42681_);
        crowned.m_6469_(p.m_269291_().m_269075_(p), 1000);
        assertEquals(1, heads(f_42681_) - before);
    }

    static long heads(Item head) {
        return Host.level().getEntities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(head)).count();
    }

    @Test void allowedRules() {
        ServerPlayer p = player("Owner", null), other = player("Other", null), creative = player("Creative", null),
                spectator = player("Spectator", null);
        creative.setGameMode(GameType.CREATIVE);
        spectator.setGameMode(GameType.SPECTATOR);
        Zombie z = mob(zombie, 2, 0), dead = mob(zombie, 2, 2), mate = mob(zombie, 2, 4);
        dead.m_21153_(0);
        p.setTeam("cult");
        mate.setTeam("cult");
        // Refused: self, a dead mob, a teammate, and creative and spectator players. Allowed:
        // another survival player and a plain mob.
        assertEquals(List.of(false, false, false, false, false, true, true),
                List.of(allowed(p, p), allowed(p, dead), allowed(p, mate), allowed(p, creative), allowed(p, spectator), allowed(p, other), allowed(p, z)));
        // With PvP off, other players become off-limits, but mobs stay allowed.
        Host.server.setPvpAllowed(false);
        assertEquals(List.of(false, true), List.of(allowed(p, other), allowed(p, z)));
        Host.server.setPvpAllowed(true);
    }
}
