/*
 * Exercises the night patrol spawner through the nightcult commands and the level tick, rebuilding
 * the server for each scenario. world stops the host, writes a server config with a [patrol]
 * section (to a new file or over the saved world's file), restarts, sets night and joins an
 * operator at x=200. cmd, cultists and groups then read back command output and the spawned
 * cultists. Members are grouped by the GROUP value in their persistent data, so a group is one
 * patrol. The statically imported PatrolDirector supplies GROUP, State and composition, which the
 * tests use directly.
 */
package com.sydevel.xoxech.nightcult;

import static com.sydevel.xoxech.nightcult.PatrolDirector.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sydevel.xoxech.nightcult.entity.CultistEntity;
import com.sydevel.xoxech.nightcult.registry.ModEntities;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.*;

class PatrolTest {
    /**
     * Entity types for priest, elite and plain cultist, filled in start once the host is up and
     * compared with each member's m_6095_ result.
     */
    static Object P, E, C;

    @BeforeAll static void start() {
        Host.start(Dist.DEDICATED_SERVER);
        P = ModEntities.CULT_PRIEST.get(); E = ModEntities.ELITE_CULTIST.get(); C = ModEntities.CULTIST.get();
    }
    @AfterAll static void stop() { Host.stop(); }

    static ServerPlayer world(boolean fresh, String patrol) throws Exception {
        Host.stop();
        // When fresh is set, Host.config(null) gives the file to write; otherwise the saved
        // world's server config is overwritten and the world keeps its entities, which is why the
        // budget test still counts the earlier patrol.
        Path f = fresh ? Host.config(null) : Host.world.resolve("serverconfig/nightcult-server.toml");
        Files.writeString(f, "[general]\nbalanceRevision = 9\n[patrol]\n" + patrol);
        Host.restart();
        Host.level().setDayTime(18000);
        ServerPlayer p = Host.server.join("P", 4);
        p.m_6034_(200, 64, 0);
        return p;
    }
    static String cmd(ServerPlayer p, String c) { return Host.command(p, "nightcult " + c).get(0); }
    static List<CultistEntity> cultists() {
        return Host.level().getEntities().stream().filter(e -> e instanceof CultistEntity).map(e -> (CultistEntity) e).toList();
    }
    /**
     * A LinkedHashMap keeps groups in first-seen order, and each member is mapped to its entity
     * type, so a group reads like a composition list.
     */
    static Collection<List<Object>> groups() {
        return cultists().stream().collect(Collectors.groupingBy(m -> m.getPersistentData().m_128342_(GROUP),
                LinkedHashMap::new, Collectors.mapping(m -> (Object) m.m_6095_(), Collectors.toList()))).values();
    }

    @Test void patrolSpawnsAGroupInAGridAroundThePlayerAtNightAndNoneByDay() throws Exception {
        ServerPlayer p = world(true, "");
        String out = cmd(p, "patrol");
        List<CultistEntity> c = cultists();
        int n = c.size(), priests = 0, elites = 0;
        assertEquals("Spawned a Night Cult patrol of " + n, out);
        assertTrue(n >= 3 && n <= 7, out);
        // The first member sits at grid offset (-1, 0, -1), so adding (1, 0, 1) recovers the
        // anchor.
        BlockPos anchor = c.get(0).m_20183_().m_7918_(1, 0, 1);
        for (int i = 0; i < n; i++) {
            CultistEntity m = c.get(i);
            // Member i sits at anchor + (i % 3 - 1, 0, i / 3 - 1), a 3-wide grid filled row by
            // row: member 4 lands on the anchor, member 6 at (-1, 0, 1).
            assertEquals(anchor.m_7918_(i % 3 - 1, 0, i / 3 - 1), m.m_20183_());
            assertEquals(c.get(0).getPersistentData().m_128342_(GROUP), m.getPersistentData().m_128342_(GROUP));
            // Every member must land between 28 and 36 blocks from the player.
            assertTrue(m.m_20270_(p) >= 28 && m.m_20270_(p) <= 36, "" + m.m_20270_(p));
            priests += m.isPriest() ? 1 : 0;
            elites += m.isElite() ? 1 : 0;
        }
        // The nightcult_patrols saved data must hold anchors that all equal this one, so the
        // patrol record is stored under its grid centre.
        assertEquals(Set.of(anchor), Set.copyOf(Host.level().m_8895_().m_164861_(State::load, State::new, "nightcult_patrols").anchors.values()));
        // The roster rebuilt from the observed counts must match member order exactly: priests
        // first, then elites, then plain cultists.
        assertEquals(composition(priests == 2 ? 2 : elites, n), c.stream().map(m -> m.m_6095_()).toList());
        Host.level().setDayTime(6000);
        // The player moves to x=600, away from the first patrol, before the daytime attempt, which
        // must spawn nothing and leave the existing count as it was.
        p.m_6034_(600, 64, 0);
        assertEquals("Spawned a Night Cult patrol of 0", cmd(p, "patrol"));
        assertEquals(n, cultists().size());
    }

    @Test void statusCountsPatrolsAndCultistsWithTheTimeOfDay() throws Exception {
        ServerPlayer p = world(true, "maxGroups = 3\n");
        // Day time 42000 is reported as time=18000, the time within the 24000-tick day.
        Host.level().setDayTime(42000);
        assertEquals("Night Cult: 0/3 patrols, 0/30 cultists (includes unloaded patrols); time=18000", cmd(p, "status"));
        cmd(p, "patrol");
        p.m_6034_(600, 64, 0);
        cmd(p, "patrol");
        // Two patrols spawned 400 blocks apart both count, and the cultist figure matches the
        // entities loaded in the level.
        assertTrue(cmd(p, "status").startsWith("Night Cult: 2/3 patrols, " + cultists().size() + "/30 cultists"));
    }

    @Test void patrolsSpawnOnTheLevelTickAtNightWithTheCooldownUpToMaxGroups() throws Exception {
        ServerPlayer p = world(true, "chance = 1.0\ninterval = 20\ncooldown = 40\ngroupSpacing = 1\nmaxGroups = 2\n");
        // The loop stops at the first spawn, capped at game time 100. The spawn must come at game
        // time 40, and NightCultNextPatrol is then 80, 40 later, matching cooldown = 40.
        Host.level().setDayTime(13975);
        while (cultists().isEmpty() && Host.level().m_46467_() < 100) Host.tick(1);
        assertEquals(40, Host.level().m_46467_());
        assertEquals(80, p.getPersistentData().m_128454_("NightCultNextPatrol"));
        // 200 more ticks with groupSpacing = 1 are enough to reach the cap of 2, and status shows
        // no more than that.
        Host.tick(200);
        assertTrue(cmd(p, "status").startsWith("Night Cult: 2/2 patrols"));
    }

    @Test void deathDropsTheRecordAndLivingPatrolsOutlastARestart() throws Exception {
        ServerPlayer p = world(true, "");
        cmd(p, "patrol");
        List<CultistEntity> first = cultists();
        p.m_6034_(600, 64, 0);
        cmd(p, "patrol");
        // left counts only the second patrol's members.
        int left = cultists().size() - first.size();
        // Kills every member of the first patrol but one; the patrol still counts while that
        // member lives.
        for (CultistEntity m : first.subList(1, first.size())) m.m_6469_(p.m_269291_().m_269075_(p), 1000);
        assertTrue(cmd(p, "status").startsWith("Night Cult: 2/5 patrols, " + (left + 1) + "/30"));
        // Killing the last member drops that patrol's record, taking the count from 2 to 1.
        first.get(0).m_6469_(p.m_269291_().m_269075_(p), 1000);
        String status = cmd(p, "status");
        assertTrue(status.startsWith("Night Cult: 1/5 patrols, " + left + "/30"), status);
        // Stop and restart without rewriting the config; status and the live cultist count must
        // come back unchanged.
        Host.stop();
        Host.restart();
        assertEquals(status, cmd(Host.server.join("P", 4), "status"));
        assertEquals(left, cultists().size());
    }

    @Test void compositionOrdersTheRosterAndRefusesTooSmallAPatrol() {
        // composition(elites, size) lists priests, then elites, then plain cultists. A size too
        // small for the roster, such as 3 for two priests and two elites, throws.
        assertEquals(List.of(P, P, E, E, C), composition(2, 5));
        assertEquals(List.of(P, E, C), composition(1, 3));
        assertEquals(List.of(P), composition(0, 1));
        assertThrows(IllegalArgumentException.class, () -> composition(2, 3));
    }

    @Test void kindRollPicksTheKindAndSizeFloorsFitItsComposition() throws Exception {
        // With both chances at 0, the roll falls to the remaining kind. Its size bounds of 0 are
        // raised to fit its roster, two priests and two elites, so 4 spawn.
        ServerPlayer p = world(true, "normalChance = 0.0\neliteChance = 0.0\nritualMin = 0\nritualMax = 0\n");
        assertEquals("Spawned a Night Cult patrol of 4", cmd(p, "patrol"));
        assertEquals(List.of(List.of(P, P, E, E)), List.copyOf(groups()));
        // Normal and elite kinds are split evenly with size bounds of 0, so each patrol is raised
        // to its kind's minimum: a lone priest or a priest with an elite. Both shapes must appear
        // among the 12 spawns.
        p = world(true, "normalChance = 0.5\neliteChance = 0.5\nnormalMin = 0\nnormalMax = 0\neliteMin = 0\neliteMax = 0\n"
                + "groupSpacing = 1\nmaxGroups = 12\n");
        for (int i = 0; i < 12; i++) cmd(p, "patrol");
        assertEquals(Set.of(List.of(P), List.of(P, E)), Set.copyOf(groups()));
        assertEquals(12, groups().size());
    }

    @Test void spawnIsRefusedAtMaxGroupsAndWhenTheMobBudgetIsShort() throws Exception {
        // normalChance = 1.0 with min and max at 3 makes every patrol exactly three members.
        String three = "normalChance = 1.0\nnormalMin = 3\nnormalMax = 3\ngroupSpacing = 1\n";
        ServerPlayer p = world(true, three + "maxGroups = 1\n");
        assertEquals("Spawned a Night Cult patrol of 3", cmd(p, "patrol"));
        assertEquals("Spawned a Night Cult patrol of 0", cmd(p, "patrol"));
        // The world is reused, so the first 3 cultists remain. A budget of 5 leaves room for only
        // 2, too few for 3, while 6 fits exactly and ends at 6 cultists.
        p = world(false, three + "maxMobs = 5\n");
        assertEquals("Spawned a Night Cult patrol of 0", cmd(p, "patrol"));
        p = world(false, three + "maxMobs = 6\n");
        assertEquals("Spawned a Night Cult patrol of 3", cmd(p, "patrol"));
        assertEquals(6, cultists().size());
    }
}
