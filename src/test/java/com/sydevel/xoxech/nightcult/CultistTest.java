/*
 * Tests cultist mobs on one dedicated server: gear and stats by kind and their survival over a
 * reload, targeting and ranged attacks, elite buffs and patrols leaving by day, loot by kind, and
 * the silent potion's distance cut-off. A listener added once records every entity joining a level
 * in joined, which kill() and the attack checks read. clear() discards all entities before each
 * test. cfg() rewrites the saved config and restarts on the same world, so each test first sets
 * the values it depends on.
 */
package com.sydevel.xoxech.nightcult;

import static com.sydevel.xoxech.nightcult.registry.ModEntities.*;
import static com.sydevel.xoxech.nightcult.registry.ModItems.*;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static net.minecraft.world.item.Items.*;
import static net.minecraft.world.item.enchantment.Enchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.sydevel.xoxech.nightcult.entity.*;
import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.item.enchantment.*;
import org.junit.jupiter.api.*;

class CultistTest {
    /**
     * Shared by every test; cfg() and kill() clear it so it only holds entities from the step
     * being checked.
     */
    static final List<Entity> joined = new ArrayList<>();
    @BeforeAll static void start() {
        Host.start(net.minecraftforge.api.distmarker.Dist.DEDICATED_SERVER);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.addListener((net.minecraftforge.event.entity.EntityJoinLevelEvent e) -> joined.add(e.getEntity()));
    }
    @BeforeEach void clear() { Host.level().getEntities().forEach(Entity::m_146870_); }

    static void cfg(Object... kv) {
        Host.stop();
        var f = CommentedFileConfig.builder(Host.world.resolve("serverconfig/nightcult-server.toml")).sync().build();
        f.load();
        // A patrol chance of 0 keeps patrol spawns out of every test's entity counts.
        f.set("patrol.chance", 0.0);
        // An odd first argument sets every loot chance to 1.
        if (kv.length % 2 > 0) f.<com.electronwill.nightconfig.core.Config>get("loot").valueMap().replaceAll((k, v) -> v instanceof Double ? 1.0 : v);
        // The loop starts at index 1 when the count is odd, skipping the flag. For example,
        // cfg("all", "loot.minDurability", 0.1, "loot.maxDurability", 0.3) sets every loot chance
        // to 1, then applies the two pairs.
        for (int i = kv.length % 2; i < kv.length; i += 2) f.set((String) kv[i], kv[i + 1]);
        // Clearing after the restart keeps entities loaded by the restart out of later checks.
        f.save(); Host.restart(); joined.clear();
    }
    /**
     * The nanoTime suffix gives each joined player a unique name.
     */
    static ServerPlayer join(double x) { var p = Host.server.join("P" + System.nanoTime(), 0); p.m_6034_(x, 64, 0); return p; }
    static CultistEntity spawn(net.minecraftforge.registries.RegistryObject<EntityType<CultistEntity>> t, double x) {
        var c = t.get().m_20615_(Host.level()); c.m_7678_(x, 64, 0, 0, 0);
        // Runs spawn setup with MobSpawnType.EVENT before the entity is added, so each kind's gear
        // and stats are rolled as for a normal spawn.
        c.m_6518_(Host.level(), Host.level().m_6436_(c.m_20183_()), MobSpawnType.EVENT, null, null);
        Host.level().m_7967_(c); return c;
    }
    static List<ItemStack> kill(CultistEntity c, ServerPlayer p) {
        // joined is cleared first, so the list holds only what this 1e4-damage player hit caused;
        // non-item entities map to an empty stack.
        joined.clear(); c.m_6469_(p.m_269291_().m_269075_(p), 1e4F);
        return joined.stream().map(e -> e instanceof net.minecraft.world.entity.item.ItemEntity i ? i.m_32055_() : ItemStack.f_41583_).toList();
    }
    static int count(List<ItemStack> d, Item i) { return d.stream().filter(s -> s.m_150930_(i)).mapToInt(ItemStack::m_41613_).sum(); }
    static int frags(ServerPlayer p) { return count(kill(spawn(CULTIST, 3), p), DREADSTEEL_FRAGMENT.get()); }
    /**
     * Reads the saved NightCultNextPotion value; it is used to check that the potion timer
     * survives a reload.
     */
    static long next(CultistEntity c) { return c.saveWithoutId(new CompoundTag()).m_128454_("NightCultNextPotion"); }
    static void splash(Potion potion) {
        var pt = SILENT_POTION.get().m_20615_(Host.level());
        pt.m_37446_(PotionUtils.m_43549_(new ItemStack(f_42736_), potion));
        // The potion starts just above the origin moving down, so one tick is enough for it to
        // land.
        pt.m_6034_(0, 64.3, 0); pt.m_20334_(0, -1, 0); Host.level().m_7967_(pt); Host.tick(1);
    }
    static int lvl(Enchantment e, ItemStack s) { return EnchantmentHelper.m_44843_(e, s); }

    @Test void gearByKindKeptOverReload() {
        cfg("mob.normalHealth", 30, "mob.eliteAttack", 7.0, "mob.priestArmor", 5.0, "mob.eliteXP", 17, "mob.swordChance", 0.4, "mob.axeChance", 0.4,
                "mob.leatherHeadChance", 0.5, "mob.witherHeadChance", 0.25);
        join(0);
        // This cultist is kept apart from the loop, so it can be compared after the reload.
        var n = spawn(CULTIST, 5);
        Set<Item> hands = new HashSet<>(), heads = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            var c = spawn(List.of(CULTIST, ELITE_CULTIST, CULT_PRIEST).get(i % 3), 5);
            // Per kind: a normal cultist has health 30 from config, an elite attack 7.0 and XP 17,
            // a priest armor 5.0. The other values are defaults.
            assertEquals(List.of(List.of(30, 4.0, 4.0, 8), List.of(40, 7.0, 6.0, 17), List.of(32, 2.0, 5.0, 20)).get(i % 3),
                    List.of((int) c.getHealth(), c.m_21051_(f_22281_).getBaseValue(), c.m_21051_(f_22284_).getBaseValue(), c.getExperienceReward()));
            var ch = c.m_6844_(CHEST);
            assertEquals(List.of(0x08080C, c.isElite() ? 2 : 1), List.of(ch.getTag().m_128469_("display").m_128451_("color"), lvl(f_44965_, ch)));
            var w = c.m_21205_();
            // The priest's weapon must carry the checked enchantment at level 2, the elite's at 3
            // and the normal cultist's at 1. Which enchantment is checked depends on the held
            // item.
            assertEquals(c.isPriest() ? 2 : c.isElite() ? 3 : 1, lvl(c.isPriest() ? f_44988_ : w.m_150930_(f_42717_) ? f_44960_ : f_44977_, w));
            hands.add(w.m_41720_());
            heads.add(c.m_6844_(HEAD).m_41720_());
        }
        // Across 300 spawns with 0.4 sword and axe chances, all four hand items must show up at
        // least once.
        assertEquals(Set.of(f_42411_, f_42383_, f_42386_, f_42717_), hands);
        assertEquals(Set.of(f_41852_, f_42407_, f_42679_, f_42678_, f_42681_, f_42682_), heads);
        Host.tick(1);
        long next = next(n);
        assertTrue(next > 0);
        // Restarts with new values. Base armor and knockback resistance follow the new config
        // after loading, but the third value stays 30 rather than the new 50.
        cfg("mob.normalArmor", 2.0, "mob.knockbackResistance", 0.1, "mob.normalHealth", 50);
        Host.tick(1);
        var r = (CultistEntity) Host.level().m_8791_(n.m_20148_());
        // Every slot of the reloaded cultist must match the stack it had before the reload.
        for (var s : EquipmentSlot.values()) assertTrue(ItemStack.m_150942_(n.m_6844_(s), r.m_6844_(s)));
        assertEquals(List.of(2.0, 0.1, 30F, next), List.of(r.m_21051_(f_22284_).getBaseValue(), r.m_21051_(f_22278_).getBaseValue(), r.m_21233_(), next(r)));
    }

    @Test void targetsPlayersShootsAndThrows() {
        // Sword and axe chances of 0 leave every cultist with a ranged weapon. A slowness chance
        // of 1 makes each potion carry slowness.
        cfg("mob.swordChance", 0.0, "mob.axeChance", 0.0, "mob.potionCooldown", 30, "mob.poisonChance", 0.0, "mob.slownessChance", 1.0);
        var p = join(0);
        CultistEntity pr = spawn(CULT_PRIEST, 15), x = spawn(CULTIST, -8), y = spawn(CULTIST, 40);
        // y is hit by the priest, yet the expected targets leave y with none, so a hit from
        // another cultist does not make it a target.
        y.m_6469_(y.m_269291_().mobAttack(pr), 1);
        Host.tick(61);
        assertEquals(Arrays.asList(p, p, null), Arrays.asList(pr.m_5448_(), x.m_5448_(), y.m_5448_()));
        var arrows = new HashSet<List<?>>();
        var no = AbstractArrow.Pickup.DISALLOWED;
        for (var e : joined) if (e instanceof Arrow a) arrows.add(List.of(a.m_19749_(), a.f_36705_, a.getEffects().stream().map(m -> m.m_19544_()).toList()));
        // Both arrows from the priest and from x cannot be picked up; only the priest's carries an
        // effect.
        assertEquals(Set.of(List.of(pr, no, List.of(f_19614_)), List.of(x, no, List.of())), arrows);
        // Three potions from x within 61 ticks fits a 30-tick potion cooldown with a first throw
        // at once.
        assertEquals(3, joined.stream().filter(e -> e instanceof SilentCultPotion s && s.m_19749_() == x).count());
        assertNotNull(p.m_21124_(f_19597_));
    }

    @Test void eliteBuffsAndPatrolsLeaveByDay() {
        // Sets the time to 22850 and the player at -80, so stay at -100 is 20 blocks away and n at
        // 100 is 180 blocks away.
        cfg(); Host.level().setDayTime(22850);
        join(-80);
        CultistEntity e = spawn(ELITE_CULTIST, 0), n = spawn(CULTIST, 100), stay = spawn(CULTIST, -100);
        // A random group id marks both as patrol members.
        for (var c : List.of(n, stay)) c.getPersistentData().m_128362_(PatrolDirector.GROUP, UUID.randomUUID());
        // n is still present after 100 ticks and gone after 200, while stay, near the player,
        // remains.
        Host.tick(100); assertFalse(n.isRemoved()); Host.tick(100);
        assertTrue(n.isRemoved() && !stay.isRemoved());
        // The elite holds both effects with a duration of exactly 220 ticks.
        for (var m : List.of(f_19600_, f_19596_)) assertEquals(220, e.m_21124_(m).m_19557_());
    }

    @Test void lootByKindWithinRanges() {
        // The flag sets every loot chance to 1, and durability is limited to a 0.1 to 0.3
        // fraction.
        cfg("all", "loot.minDurability", 0.1, "loot.maxDurability", 0.3);
        var p = join(0);
        var arrows = new HashSet<Integer>();
        for (int i = 0; i < 150; i++) {
            var c = spawn(List.of(CULTIST, ELITE_CULTIST, CULT_PRIEST).get(i % 3), 3);
            var d = kill(c, p);
            int pr = c.isPriest() ? 1 : 0, f = count(d, DREADSTEEL_FRAGMENT.get());
            // Fragment counts per kind must fall in 1–2 for a normal cultist, 2–4 for an elite and
            // 4–6 for a priest.
            assertTrue(f >= List.of(1, 2, 4).get(i % 3) && f <= List.of(2, 4, 6).get(i % 3));
            // Damage between 68% and 90% of the maximum means 10% to 32% durability left. The 0.1
            // to 0.3 range sits inside that, with margin at the low-damage end.
            for (var s : d) if (s.isDamageableItem() && !s.m_150930_(RITUAL_DAGGER.get())) assertTrue(s.m_41773_() > .68 * s.m_41776_() && s.m_41773_() <= .9 * s.m_41776_());
            var want = List.of(f_42053_, f_42779_, f_151082_, f_42026_, f_42408_, f_42462_, f_42463_, c.m_21205_().m_41720_(), f_42736_, DREADSTEEL_INGOT.get(), RITUAL_DAGGER.get(), f_42738_);
            // Items from the held weapon onward: priests drop the ingot, dagger and the last item
            // but never the ninth, while other kinds drop the ninth only. Counts are capped at 1
            // to test presence.
            assertEquals(List.of(1, 1, 1, 1, 1, 1, 1, 1, 1 - pr, pr, pr, pr), want.stream().map(it -> Math.min(1, count(d, it))).toList());
            if (pr > 0) arrows.add(count(d, f_42738_));
        }
        // Over 50 priests, every count from 2 to 5 of that last item must appear.
        assertEquals(Set.of(2, 3, 4, 5), arrows);
    }

    @Test void cleaverDaggerLootingFragments() {
        // Normal fragment chance 0 with min and max 1, plus a very high looting count per level,
        // isolates the two weapon bonuses.
        cfg("loot.normalFragments", 0.0, "loot.normalMin", 1, "loot.normalMax", 1, "loot.lootingCountPerLevel", 100000);
        var p = join(0);
        assertEquals(0, frags(p));
        p.m_8061_(MAINHAND, new ItemStack(CULTIST_CLEAVER.get()));
        // The cleaver alone yields exactly one fragment despite the 0 chance.
        assertEquals(1, frags(p));
        p.m_8061_(MAINHAND, new ItemStack(RITUAL_DAGGER.get()));
        p.m_21205_().m_41663_(f_44982_, 3);
        // The dagger with looting 3 must give more than one.
        assertTrue(frags(p) > 1);
    }

    @Test void potionDistanceCutOff() {
        cfg();
        var near = new ArrayList<LivingEntity>(List.of(spawn(CULTIST, 1)));
        // Against the landing point at 0, the cultist is 1 away and the players are 1, 3.9 and
        // 3.95 away.
        for (double d : new double[]{-1, 3.9, 3.95}) near.add(join(d));
        near.forEach(e -> e.m_21153_(10));
        splash(Potions.f_43623_);
        // Only the nearest player changes, from 10 to 13; the cultist and both far players stay at
        // 10.
        assertEquals(List.of(10F, 13F, 10F, 10F), near.stream().map(LivingEntity::getHealth).toList());
        splash(Potions.f_43584_);
        // Poison time falls with distance: 675 ticks at 1 block, 22 at 3.9 and none at 3.95. The
        // cultist gets none.
        assertEquals(List.of(0, 675, 22, 0), near.stream().map(e -> e.m_21124_(f_19614_)).map(e -> e == null ? 0 : e.m_19557_()).toList());
    }
}
