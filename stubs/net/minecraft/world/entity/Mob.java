// Stand-in for the host's Mob.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final LookControl lookControl = new LookControl(this);
    private final PathNavigation navigation = new PathNavigation(this) {};
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;
    private boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.f_46443_) m_8099_();
    }
    protected void m_8099_() {}
    protected void m_8024_() {}
    @Override protected void aiStep() {
        if (m_9236_().f_46443_) return;
        f_21346_.tick();
        f_21345_.tick();
        m_8024_();
    }
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) { return data; }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public boolean m_5912_() { return aggressive; }
    public void m_21561_(boolean b) { aggressive = b; }
    public void m_21553_(boolean b) {}
    public int getExperienceReward() { return f_21364_; }
    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    public LookControl m_21563_() { return lookControl; }
    public PathNavigation m_21573_() { return navigation; }
    protected SoundEvent m_7515_() { return null; }
    /**
     * Unlike Minecraft's Mob, looting and recentlyHit are ignored here: each non-empty slot drops
     * a copy whenever one random float is below its chance.
     */
    @Override protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        for (EquipmentSlot slot : EquipmentSlot.values())
            if (!m_6844_(slot).m_41619_() && f_19796_.m_188501_() < dropChances.getOrDefault(slot, 0.085F)) m_19983_(m_6844_(slot).m_41777_());
    }
    @Override public void m_7380_(CompoundTag t) {
        super.m_7380_(t);
        CompoundTag gear = new CompoundTag();
        for (EquipmentSlot s : EquipmentSlot.values()) gear.m_128365_(s.getName(), m_6844_(s).save(new CompoundTag()));
        t.m_128365_("Equipment", gear);
    }
    /**
     * Equipment is read from one Equipment compound keyed by slot name, whereas Minecraft's Mob
     * uses ArmorItems and HandItems lists plus drop chances, so saved tags do not carry over.
     */
    @Override public void m_7378_(CompoundTag t) {
        super.m_7378_(t);
        for (EquipmentSlot s : EquipmentSlot.values()) setSlot(s, ItemStack.of(t.m_128469_("Equipment").m_128469_(s.getName())));
    }
}
