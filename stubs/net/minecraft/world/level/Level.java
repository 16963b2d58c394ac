// Stand-in for the host's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.*;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(
        ResourceKey.createRegistryKey(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
    public static final int GROUND_Y = 64;
    private static final FluidState NO_FLUID = new FluidState();
    public final RandomSource f_46441_;
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final List<Entity> entities = new ArrayList<>();
    private final WorldBorder border = new WorldBorder();
    private long gameTime, dayTime;
    private DamageSources damageSources;

    protected Level(boolean isClientSide, ResourceKey<Level> dimension, long seed) {
        f_46443_ = isClientSide;
        this.dimension = dimension;
        f_46441_ = RandomSource.create(seed);
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    /**
     * Always null in this stub; a real server-side level returns its server.
     */
    public MinecraftServer m_7654_() { return null; }
    public Difficulty m_46791_() { return Difficulty.NORMAL; }
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }
    public RegistryAccess m_9598_() { return MinecraftServer.registries(); }
    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources(m_9598_());
        return damageSources;
    }

    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public void setGameTime(long time) { gameTime = time; }
    public void setDayTime(long time) { dayTime = time; }
    protected void advanceTime() { gameTime++; dayTime++; }
    private int skyDarken() {
        long time = Math.floorMod(dayTime, 24000L);
        // Darkness jumps straight between 0 and 11 here, where the real sky darkens gradually
        // through dusk and dawn.
        return time >= 13000 && time < 23000 ? 11 : 0;
    }
    public boolean m_46461_() { return skyDarken() < 4; }
    public int m_46803_(BlockPos pos) { return pos.m_123342_() < GROUND_Y ? 0 : Math.max(0, 15 - skyDarken()); }
    public boolean m_45527_(BlockPos pos) { return pos.m_123342_() >= GROUND_Y; }
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { return new BlockPos(pos.m_123341_(), GROUND_Y, pos.m_123343_()); }
    public FluidState m_6425_(BlockPos pos) { return NO_FLUID; }
    public WorldBorder m_6857_() { return border; }
    public boolean m_46805_(BlockPos pos) { return border.m_61937_(pos); }
    public boolean m_45786_(Entity entity) { return m_45756_(entity, entity.m_20191_()); }
    public boolean m_45756_(Entity entity, AABB box) { return box.minY >= GROUND_Y; }

    /**
     * Only the flat ground below y 64 is hit; the real clip traces block shapes along the ray.
     */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom(), to = context.getTo();
        if (from.f_82480_ < GROUND_Y) return new BlockHitResult(from, BlockPos.m_274561_(from.f_82479_, from.f_82480_, from.f_82481_), false);
        if (to.f_82480_ >= GROUND_Y) return BlockHitResult.miss(to);
        Vec3 hit = from.m_82549_(to.m_82546_(from).m_82490_((from.f_82480_ - GROUND_Y) / (from.f_82480_ - to.f_82480_)));
        return new BlockHitResult(hit, BlockPos.m_274561_(hit.f_82479_, GROUND_Y - 1, hit.f_82481_), false);
    }

    /**
     * Plays nothing, unlike the real method.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }

    public List<Entity> getEntities() { return new ArrayList<>(entities); }
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        return entities.add(entity);
    }
    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
    }
    protected <T> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.isRemoved()) found.add(type.cast(e));
        return found;
    }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = all(type);
        found.removeIf(e -> !e.m_20191_().intersects(box) || !filter.test(e));
        return found;
    }
    public List<? extends Player> m_6907_() { return all(Player.class); }
    /**
     * A negative distance still limits the search here; the real method treats it as no limit.
     */
    public Player m_45930_(Entity from, double distance) {
        return m_6907_().stream().filter(p -> !p.m_5833_() && p.m_20280_(from) < distance * distance)
            .min(Comparator.comparingDouble(p -> p.m_20280_(from))).orElse(null);
    }
}
