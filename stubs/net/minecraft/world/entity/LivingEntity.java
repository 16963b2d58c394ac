// Stand-in for the host's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.eventbus.api.Event.Result;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTime;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type).createInstances();
        health = (float) m_21051_(Attributes.f_22276_).getBaseValue();
    }
    public AttributeInstance m_21051_(Attribute a) { return attributes.get(a); }
    public double m_21133_(Attribute a) {
        double v = m_21051_(a).getBaseValue();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack s = m_6844_(slot);
            // Only ADDITION modifiers from equipment count here; Minecraft also applies both
            // multiply operations and modifiers held on the attribute instance, such as those from
            // effects.
            if (!s.m_41619_()) for (AttributeModifier m : s.m_41720_().getAttributeModifiers(slot, s).get(a))
                if (m.getOperation() == AttributeModifier.Operation.ADDITION) v += m.getAmount();
        }
        return a.sanitizeValue(v);
    }
    public float getHealth() { return health; }
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public boolean isDeadOrDying() { return health <= 0; }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTime; }
    public MobType m_6336_() { return MobType.f_21640_; }
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    protected void setSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = m_6844_(slot);
        setSlot(slot, stack);
        // The event fires at once here, while Minecraft posts it from its tick when it detects the
        // equipment change.
        if (old.m_41613_() != stack.m_41613_() || !ItemStack.m_150942_(old, stack))
            MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, old, stack));
    }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    /**
     * This method is empty here, while Minecraft broadcasts the item-break effect to nearby
     * players.
     */
    public void m_21166_(EquipmentSlot slot) {}

    public void startUsingItem(InteractionHand hand) {
        ItemStack s = m_21120_(hand);
        // The event's duration is ignored, and no use countdown is kept, unlike Minecraft.
        if (s.m_41619_() || m_6117_() || MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(this, s, 72000))) return;
        useItem = s;
        usedHand = hand;
    }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public ItemStack m_21211_() { return useItem; }
    public InteractionHand m_7655_() { return usedHand; }
    public void m_5810_() { useItem = ItemStack.f_41583_; }

    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }
    public MobEffectInstance m_21124_(MobEffect e) { return effects.get(e); }
    public boolean m_21195_(MobEffect e) { return effects.remove(e) != null; }
    public boolean m_5801_() { return true; }
    public boolean m_7292_(MobEffectInstance e) { return m_147207_(e, null); }
    public boolean m_147207_(MobEffectInstance e, Entity source) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, e);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Result.DENY || event.getResult() == Result.DEFAULT && !m_5801_()) return false;
        MobEffectInstance o = effects.get(e.m_19544_());
        // The whole instance is replaced or rejected, and no Added event is posted; Minecraft
        // merges through update and keeps a weaker, longer effect hidden. For example, an old
        // amplifier of 1 and a new one of 0 is rejected, while equal amplifiers with 200 against
        // 100 ticks replace the old instance.
        if (o != null && (e.m_19564_() < o.m_19564_() || e.m_19564_() == o.m_19564_()
                && (o.m_267577_() || !e.m_267577_() && e.m_19557_() <= o.m_19557_()))) return false;
        effects.put(e.m_19544_(), e);
        return true;
    }

    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || isRemoved() || isDeadOrDying()) return false;
        // Only the hurt event and the health loss happen here; Minecraft also posts the attack and
        // damage events and applies invulnerability ticks, armor and knockback.
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) { lastHurtByMob = attacker; lastHurtByMobTime = f_19797_; }
        m_21153_(health - event.getAmount());
        if (isDeadOrDying()) die(source);
        return true;
    }
    public void die(DamageSource source) {
        // No death event is posted here, unlike Minecraft, where a cancelled LivingDeathEvent
        // stops the death.
        if (dead) return;
        dead = true;
        if (!m_9236_().f_46443_) {
            Collection<ItemEntity> drops = captured = new ArrayList<>();
            boolean hit = source.m_7639_() instanceof Player;
            int looting = source.m_7639_() instanceof LivingEntity k ? EnchantmentHelper.m_44843_(Enchantments.f_44982_, k.m_21205_()) : 0;
            m_7625_(source, hit);
            m_7472_(source, looting, hit);
            captured = null;
            if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, looting, hit))) drops.forEach(m_9236_()::m_7967_);
        }
        // Non-players are removed at once here, while Minecraft removes them after the death
        // animation.
        if (!(this instanceof Player)) remove(RemovalReason.KILLED);
    }
    protected void m_7625_(DamageSource source, boolean recentlyHit) {}
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {}

    public boolean m_142582_(Entity e) {
        return e.m_9236_() == m_9236_() && m_9236_().m_45547_(new ClipContext(m_146892_(), e.m_146892_(),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }
    public void m_147240_(double strength, double x, double z) {
        // No knockback event is posted here, unlike Forge, which lets listeners change or cancel
        // the knockback.
        strength *= 1 - m_21133_(Attributes.f_22278_);
        if (strength <= 0) return;
        Vec3 v = m_20184_(), d = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        m_20334_(v.f_82479_ / 2 - d.f_82479_, m_20096_() ? Math.min(0.4, v.f_82480_ / 2 + strength) : v.f_82480_, v.f_82481_ / 2 - d.f_82481_);
    }

    @Override public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(e -> !e.tick());
        if (m_21120_(usedHand) != useItem) m_5810_();
        if (!isDeadOrDying()) aiStep();
        if (!isRemoved()) travel(0.08, 0.91F);
    }
    protected void aiStep() {}
    @Override protected void onLand() {
        LivingFallEvent event = new LivingFallEvent(this, f_19789_, 1);
        if (f_19789_ <= 0 || MinecraftForge.EVENT_BUS.post(event)) return;
        float damage = (float) Math.ceil((event.getDistance() - 3) * event.getDamageMultiplier());
        if (damage > 0) m_6469_(m_269291_().fall(), damage);
    }

    @Override public void m_7380_(CompoundTag t) {
        t.m_128350_("Health", health);
        CompoundTag a = new CompoundTag();
        // Attributes are saved as one compound keyed by description id, while Minecraft writes a
        // list of entries with name, base and modifiers.
        attributes.forEach((k, i) -> a.m_128347_(k.getDescriptionId(), i.getBaseValue()));
        t.m_128365_("Attributes", a);
        ListTag l = new ListTag();
        for (MobEffectInstance e : effects.values()) {
            CompoundTag c = new CompoundTag();
            // The id is written as the registry name string here, while Minecraft writes a numeric
            // effect id.
            c.putString("Id", String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(e.m_19544_())));
            c.m_128405_("Amplifier", e.m_19564_());
            c.m_128405_("Duration", e.m_19557_());
            c.m_128379_("Ambient", e.m_19571_());
            c.m_128379_("ShowParticles", e.m_19572_());
            l.add(c);
        }
        t.m_128365_("ActiveEffects", l);
    }
    @Override public void m_7378_(CompoundTag t) {
        CompoundTag a = t.m_128469_("Attributes");
        attributes.forEach((k, i) -> { if (a.m_128441_(k.getDescriptionId())) i.m_22100_(a.m_128459_(k.getDescriptionId())); });
        health = t.getFloat("Health");
        effects.clear();
        for (Tag tag : t.m_128437_("ActiveEffects", 10)) {
            CompoundTag c = (CompoundTag) tag;
            MobEffect e = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(c.getString("Id")));
            if (e != null) effects.put(e, new MobEffectInstance(e, c.m_128451_("Duration"), c.m_128451_("Amplifier"), c.m_128471_("Ambient"), c.m_128471_("ShowParticles")));
        }
    }
}
