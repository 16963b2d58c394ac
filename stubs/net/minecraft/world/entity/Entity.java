// Stand-in for the host's Entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.extensions.IForgeEntity;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity implements IForgeEntity {
    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_WITH_PLAYER }
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 motion = Vec3.ZERO;
    private float yRot, xRot;
    private boolean onGround, silent, invisible, inWater;
    private RemovalReason removed;
    private CompoundTag data;
    private String team;
    private int fire;
    Collection<ItemEntity> captured;
    public float f_19789_;
    protected final RandomSource f_19796_ = RandomSource.create();
    public int f_19797_;
    public boolean f_19864_;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; m_8097_(); }
    protected void m_8097_() {}
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID id) { uuid = id; }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public DamageSources m_269291_() { return level.damageSources(); }
    public RandomSource m_217043_() { return f_19796_; }
    public CompoundTag getPersistentData() { return data == null ? data = new CompoundTag() : data; }
    public void setTeam(String team) { this.team = team; }
    public boolean m_7307_(Entity other) { return team != null && team.equals(other.team); }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public double m_20227_(double part) { return y + m_20206_() * part; }
    protected float getEyeHeight() { return m_20206_() * 0.85F; }
    public double m_20188_() { return y + getEyeHeight(); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public float m_20205_() { return type.getWidth(); }
    public float m_20206_() { return type.getHeight(); }
    public AABB m_20191_() { double w = m_20205_() / 2; return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_146884_(Vec3 p) { m_6034_(p.f_82479_, p.f_82480_, p.f_82481_); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void setYRot(float r) { yRot = r; }
    public void setXRot(float r) { xRot = r; }
    public Vec3 m_20154_() {
        double p = Math.toRadians(xRot), w = Math.toRadians(yRot);
        return new Vec3(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    public Vec3 m_20184_() { return motion; }
    public void setDeltaMovement(Vec3 v) { motion = v; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public boolean m_20096_() { return onGround; }
    /**
     * This stub always returns false, while Minecraft reads the no-gravity flag from the entity's
     * synced data.
     */
    public boolean isNoGravity() { return false; }
    public void m_20225_(boolean b) { silent = b; }
    public boolean m_20069_() { return inWater; }
    public void setInWater(boolean w) { inWater = w; }
    /**
     * This stub always returns false, unlike Minecraft, which checks the fluid around the entity.
     */
    public boolean m_20077_() { return false; }
    /**
     * This stub always returns false, while Minecraft reports true whenever the entity has a
     * vehicle.
     */
    public boolean m_20159_() { return false; }
    public boolean m_5833_() { return false; }
    public boolean m_20145_() { return invisible; }
    public void setInvisible(boolean b) { invisible = b; }
    public void m_20254_(int seconds) { fire = Math.max(fire, seconds * 20); }
    public int getRemainingFireTicks() { return fire; }
    public double m_20280_(Entity e) { return m_20182_().m_82557_(e.m_20182_()); }
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_6084_() { return removed == null; }
    public boolean isRemoved() { return removed != null; }
    public RemovalReason m_146911_() { return removed; }
    public void remove(RemovalReason reason) { if (removed == null) { removed = reason; level.removeEntity(this); } }
    public void m_146870_() { remove(RemovalReason.DISCARDED); }
    public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
    protected void m_7355_(BlockPos pos, BlockState state) {}
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity e = new ItemEntity(level, x, y, z, stack);
        if (captured != null) captured.add(e); else level.m_7967_(e);
        return e;
    }

    /**
     * This stub only counts ticks and burns down fire, while Minecraft's tick also deals fire
     * damage and updates fluid state and air.
     */
    public void m_8119_() { f_19797_++; if (fire > 0) fire--; }
    protected void onLand() {}
    protected void travel(double gravity, float drag) {
        Vec3 v = motion;
        // Collision is only against a flat floor at Level.GROUND_Y, unlike Minecraft's movement,
        // which collides with blocks and other shapes.
        double ny = Math.max(y + v.f_82480_, Level.GROUND_Y);
        boolean ground = ny == Level.GROUND_Y, landed = ground && !onGround;
        if (ny < y) f_19789_ += (float) (y - ny);
        m_6034_(x + v.f_82479_, ny, z + v.f_82481_);
        onGround = ground;
        if (landed) onLand();
        if (ground) f_19789_ = 0;
        float f = ground ? drag * 0.6F : drag;
        motion = new Vec3(v.f_82479_ * f, ((ground ? 0 : v.f_82480_) - (isNoGravity() ? 0 : gravity)) * 0.98, v.f_82481_ * f);
    }

    public boolean save(CompoundTag t) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
        // Entities removed as UNLOADED_WITH_PLAYER are still saved here, unlike Minecraft, where
        // that removal reason is not saved.
        if (id == null || removed == RemovalReason.KILLED || removed == RemovalReason.DISCARDED) return false;
        t.putString("id", id.toString());
        saveWithoutId(t);
        return true;
    }
    public CompoundTag saveWithoutId(CompoundTag t) {
        t.m_128365_("Pos", doubles(x, y, z));
        // Rotation is written as doubles here, while Minecraft writes it as a float list and also
        // saves fire, fall distance, air and more.
        t.m_128365_("Rotation", doubles(yRot, xRot));
        t.m_128365_("Motion", doubles(motion.f_82479_, motion.f_82480_, motion.f_82481_));
        t.m_128362_("UUID", uuid);
        if (data != null) t.m_128365_("ForgeData", data.m_6426_());
        m_7380_(t);
        return t;
    }
    public void load(CompoundTag t) {
        ListTag p = t.m_128437_("Pos", 6), m = t.m_128437_("Motion", 6), r = t.m_128437_("Rotation", 6);
        m_7678_(d(p, 0), d(p, 1), d(p, 2), (float) d(r, 0), (float) d(r, 1));
        m_20334_(d(m, 0), d(m, 1), d(m, 2));
        if (t.m_128403_("UUID")) uuid = t.m_128342_("UUID");
        data = t.m_128425_("ForgeData", 10) ? t.m_128469_("ForgeData").m_6426_() : null;
        m_7378_(t);
    }
    protected void m_7380_(CompoundTag tag) {}
    protected void m_7378_(CompoundTag tag) {}
    private static ListTag doubles(double... values) { ListTag l = new ListTag(); for (double v : values) l.add(DoubleTag.valueOf(v)); return l; }
    private static double d(ListTag l, int i) { return i < l.size() ? ((NumericTag) l.get(i)).getAsNumber().doubleValue() : 0; }
}
