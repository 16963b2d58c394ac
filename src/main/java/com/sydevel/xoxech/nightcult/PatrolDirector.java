/*
 * Spawns cultist patrols near players at night in one dimension, and keeps a saved record of which
 * mob belongs to which group and where each group is anchored. On an interval, the level tick
 * picks players and calls spawn. spawn rolls a patrol kind and size, tries up to 20 positions,
 * builds the whole group before adding any mob, and records the members and anchor in the shared
 * State. refresh re-registers tagged cultists and moves a group's anchor to its leader. leave
 * drops killed or discarded mobs and deletes the anchor of a group once it is empty.
 */
package com.sydevel.xoxech.nightcult;

import com.sydevel.xoxech.nightcult.entity.CultistEntity;
import com.sydevel.xoxech.nightcult.registry.ModEntities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nightcult")
public final class PatrolDirector {
    /**
     * Persistent-data key that holds a mob's group UUID; a cultist with this key counts as a
     * patrol member.
     */
    public static final String GROUP = "NightCultPatrol";

    /**
     * Saved record of patrols, including those in unloaded chunks; anchors.size() counts groups
     * and members.size() counts mobs against the config caps.
     */
    public static final class State extends SavedData {
        /**
         * Mob UUID to group UUID; several mobs share one group.
         */
        final Map<UUID, UUID> members = new HashMap<>();
        /**
         * Group UUID to anchor position; a group stays here while any of its mobs remains in
         * members.
         */
        final Map<UUID, BlockPos> anchors = new HashMap<>();

        /**
         * Rebuilds both maps from the Members list of compound entries (type 10); every entry
         * repeats its group's anchor, so the last entry read for a group sets it.
         */
        static State load(CompoundTag tag) {
            State state = new State();
            for (Tag raw : tag.m_128437_("Members", 10)) {
                CompoundTag member = (CompoundTag) raw;
                UUID mob = member.m_128342_("Mob");
                UUID group = member.m_128342_("Group");
                state.members.put(mob, group);
                state.anchors.put(group, BlockPos.m_122022_(member.m_128454_("Anchor")));
            }
            return state;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            ListTag list = new ListTag();
            members.forEach((mob, group) -> {
                CompoundTag member = new CompoundTag();
                member.m_128362_("Mob", mob);
                member.m_128362_("Group", group);
                member.m_128356_("Anchor", anchors.get(group).m_121878_());
                list.add(member);
            });
            tag.m_128365_("Members", list);
            return tag;
        }
    }

    /**
     * Gets or creates the one State stored as "nightcult_patrols" in a single fixed level's data
     * storage, so every caller shares it.
     */
    private static State state(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_().m_164861_(
            State::load, State::new, "nightcult_patrols");
    }

    /**
     * Counts include groups whose mobs are unloaded; time is the day time folded into 0..23999, so
     * 30000 shows as 6000.
     */
    public static String status(ServerLevel level) {
        State state = state(level);
        return "Night Cult: " + state.anchors.size() + "/" + NightConfig.i("patrol.maxGroups") +
            " patrols, " + state.members.size() + "/" + NightConfig.i("patrol.maxMobs") + " cultists " +
            "(includes unloaded patrols); time=" + Math.floorMod(level.m_46468_(), 24000);
    }

    /**
     * Makes sure a tagged cultist is registered; mobs in other dimensions or without the group tag
     * are ignored.
     */
    public static void refresh(CultistEntity mob) {
        if (!(mob.m_9236_() instanceof ServerLevel level) || level.m_46472_() != Level.f_46428_ ||
            !mob.getPersistentData().m_128403_(GROUP)) return;
        State state = state(level);
        UUID group = mob.getPersistentData().m_128342_(GROUP);
        // put returns null only for a mob not yet recorded, which is the only membership change
        // here that needs saving.
        boolean changed = state.members.put(mob.m_20148_(), group) == null;
        // The leader is the recorded member of this group with the smallest UUID; only the
        // leader's position moves the anchor, so members don't overwrite each other.
        UUID leader = state.members.entrySet().stream()
            .filter(entry -> entry.getValue().equals(group)).map(Map.Entry::getKey)
            .min(UUID::compareTo).orElse(mob.m_20148_());
        if (leader.equals(mob.m_20148_()) && !mob.m_20183_().equals(state.anchors.get(group))) {
            state.anchors.put(group, mob.m_20183_());
            changed = true;
        }
        // Marks the State dirty so it is written on the next save.
        if (changed) state.m_77762_();
    }

    @SubscribeEvent
    public static void tick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END ||
            !(event.level instanceof ServerLevel level) || level.m_46472_() != Level.f_46428_) return;
        // Clamped to at least 1 so the modulo below never divides by zero.
        int interval = Math.max(1, NightConfig.i("patrol.interval"));
        if (level.m_46467_() % interval != 0 || level.m_46791_() == Difficulty.PEACEFUL) return;
        // Night window is inclusive at both ends; with nightStart 13000, day time 12999 is skipped
        // and 13000 passes.
        long day = Math.floorMod(level.m_46468_(), 24000);
        if (day < NightConfig.i("patrol.nightStart") || day > NightConfig.i("patrol.nightEnd")) return;

        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_5833_() || player.m_7500_()) continue;
            long gameTime = level.m_46467_();
            // Checks run in this order: cooldown, then random chance, then the costly spawn. The
            // cooldown is only set when spawn added mobs, so a failed spawn is retried on the next
            // interval.
            if (player.getPersistentData().m_128454_("NightCultNextPatrol") > gameTime ||
                level.f_46441_.m_188500_() >= NightConfig.d("patrol.chance") ||
                spawn(level, player) <= 0) continue;
            player.getPersistentData().m_128356_("NightCultNextPatrol",
                gameTime + NightConfig.i("patrol.cooldown"));
        }
    }

    /**
     * Returns how many mobs were added, or 0 when a cap is hit, there is no room for a full
     * patrol, or 20 tries find no valid spot.
     */
    public static int spawn(ServerLevel level, ServerPlayer player) {
        if (level.m_46472_() != Level.f_46428_) return 0;
        State state = state(level);
        if (state.anchors.size() >= NightConfig.i("patrol.maxGroups")) return 0;

        double roll = level.f_46441_.m_188500_();
        // One roll picks the kind: below normalChance gives normal (0), below normalChance plus
        // eliteChance gives elite (1), and anything else gives ritual (2). With 0.6 and 0.3, a
        // roll of 0.75 gives elite.
        int kind = roll < NightConfig.d("patrol.normalChance") ? 0 :
            roll < NightConfig.d("patrol.normalChance") + NightConfig.d("patrol.eliteChance") ? 1 : 2;
        String key = kind == 0 ? "normal" : kind == 1 ? "elite" : "ritual";
        // The minimum is raised to fit the priests and elites the composition needs (1, 2 or 4),
        // so composition never throws from here.
        int minimum = Math.max(kind == 2 ? 4 : kind == 1 ? 2 : 1, NightConfig.i("patrol." + key + "Min"));
        int maximum = Math.max(minimum, NightConfig.i("patrol." + key + "Max"));
        // Picks a random size in [minimum, maximum], then cuts it to the remaining mob budget.
        // With min 2, max 5, maxMobs 20 and 18 used, at most 2 are allowed.
        int count = Math.min(minimum + level.f_46441_.m_188503_(maximum - minimum + 1),
            NightConfig.i("patrol.maxMobs") - state.members.size());
        // A size cut below the minimum means there is no room for a full patrol.
        if (count < minimum) return 0;

        // Each try picks a point on a random ring between minDistance and maxDistance from the
        // player.
        for (int attempt = 0; attempt < 20; attempt++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            double distance = NightConfig.i("patrol.minDistance") + level.f_46441_.m_188500_() *
                Math.max(0, NightConfig.i("patrol.maxDistance") - NightConfig.i("patrol.minDistance"));
            BlockPos seed = BlockPos.m_274561_(player.m_20185_() + Math.cos(angle) * distance, 0,
                player.m_20189_() + Math.sin(angle) * distance);
            if (!level.m_46805_(seed)) continue;
            BlockPos anchor = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, seed);
            // Rejects anchors closer than spawnDistance to the position from m_220360_, or closer
            // than groupSpacing to any recorded anchor, loaded or not.
            if (horizontalDistance(anchor, level.m_220360_()) < NightConfig.i("patrol.spawnDistance") ||
                state.anchors.values().stream().anyMatch(p -> horizontalDistance(p, anchor) <
                    NightConfig.i("patrol.groupSpacing"))) continue;
            int spacing = NightConfig.i("patrol.groupSpacing");
            // Also rejects a spot where a living tagged cultist already stands within groupSpacing
            // horizontally.
            if (!level.m_6443_(CultistEntity.class, new AABB(anchor).m_82400_(spacing),
                e -> e.m_6084_() && e.getPersistentData().m_128403_(GROUP) &&
                horizontalDistance(e.m_20183_(), anchor) < spacing).isEmpty()) continue;

            // Mobs are built and checked first and only added once the whole group passes, so a
            // partial patrol is never built.
            List<CultistEntity> prepared = new ArrayList<>();
            UUID groupId = UUID.randomUUID();
            List<EntityType<CultistEntity>> composition = composition(kind, count);
            for (int index = 0; index < count; index++) {
                // Lays members out on a 3-wide grid around the anchor, each snapped to the
                // surface: index 0 goes at offset (-1,-1), 4 at (0,0) and 8 at (1,1).
                BlockPos position = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    anchor.m_7918_(index % 3 - 1, 0, index / 3 - 1));
                EntityType<CultistEntity> type = composition.get(index);
                CultistEntity mob = type.m_20615_(level);
                if (mob == null) break;
                mob.m_7678_(position.m_123341_() + .5, position.m_123342_(), position.m_123343_() + .5,
                    level.f_46441_.m_188501_() * 360F, 0);
                double targetDistance = mob.m_20270_(player);
                // If one member fails any check, the loop breaks, prepared ends up shorter than
                // count, and the next try begins.
                if (!level.m_46805_(position) || !lightAllows(level, position) ||
                    targetDistance < NightConfig.i("patrol.minDistance") ||
                    targetDistance > NightConfig.i("patrol.maxDistance") ||
                    !level.m_6857_().m_61937_(position) ||
                    !level.m_45527_(position) || !level.m_45786_(mob) ||
                    !level.m_6425_(position).m_76178_()) break;
                // Runs spawn setup with the local difficulty at the position and spawn type EVENT.
                mob.m_6518_(level, level.m_6436_(position), MobSpawnType.EVENT, null, null);
                // The tag is written before the mob is added, so refresh and leave recognise it.
                mob.getPersistentData().m_128362_(GROUP, groupId);
                prepared.add(mob);
            }
            if (prepared.size() != count) continue;

            int added = 0;
            for (CultistEntity mob : prepared) {
                // Only mobs the level actually accepts are recorded; the anchor is saved if at
                // least one was accepted.
                if (level.m_7967_(mob)) {
                    state.members.put(mob.m_20148_(), groupId);
                    added++;
                }
            }
            if (added > 0) {
                state.anchors.put(groupId, anchor);
                state.m_77762_();
                return added;
            }
        }
        return 0;
    }

    /**
     * Puts priests first, then elites, then plain cultists. For example, kind 2 with count 6 gives
     * 2 priests, 2 elites and 2 cultists. Throws if count is smaller than the priest and elite
     * slots.
     */
    public static List<EntityType<CultistEntity>> composition(int kind, int count) {
        int priests = kind == 2 ? 2 : 1;
        int elites = kind == 2 ? 2 : kind == 1 ? 1 : 0;
        if (count < priests + elites) throw new IllegalArgumentException("Patrol too small");
        List<EntityType<CultistEntity>> result = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            result.add(index < priests ? ModEntities.CULT_PRIEST.get() :
                index < priests + elites ? ModEntities.ELITE_CULTIST.get()
                    : ModEntities.CULTIST.get());
        }
        return result;
    }

    /**
     * Passes when the light value at the position is at or below maxLight.
     */
    public static boolean lightAllows(ServerLevel level, BlockPos position) {
        return level.m_46803_(position) <= NightConfig.i("patrol.maxLight");
    }

    /**
     * Ignores Y, so positions are compared by their column distance only.
     */
    private static double horizontalDistance(BlockPos left, BlockPos right) {
        return Math.hypot(left.m_123341_() - right.m_123341_(), left.m_123343_() - right.m_123343_());
    }

    @SubscribeEvent
    public static void leave(EntityLeaveLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level) ||
            !(event.getEntity() instanceof CultistEntity mob)) return;
        Entity.RemovalReason reason = mob.m_146911_();
        if (reason != Entity.RemovalReason.KILLED && reason != Entity.RemovalReason.DISCARDED) return;
        State state = state(level);
        UUID group = state.members.remove(mob.m_20148_());
        if (group != null) {
            // The anchor is removed along with the group's last member, which frees a maxGroups
            // slot.
            if (!state.members.containsValue(group)) state.anchors.remove(group);
            state.m_77762_();
        }
    }

    private PatrolDirector() {
    }
}
