/*
 * Defines a hostile mob in three variants: normal, elite and priest, told apart only by comparing
 * the entity type with the registered types. On first spawn or first tick it sets its stats from
 * NightConfig keys chosen by variant, rolls a weapon and dyed leather armour, and records this in
 * a flag that is saved with the entity, so reloading never re-rolls the gear. Each tick it may
 * throw a potion at its target, and it despawns patrol members under set conditions. The held
 * weapon picks between melee and a custom ranged goal. The death loot rolls config chances for
 * materials, equipment with random wear, potions and priest-only items.
 */
package com.sydevel.xoxech.nightcult.entity;

import com.sydevel.xoxech.nightcult.CultLoot;
import com.sydevel.xoxech.nightcult.NightConfig;
import com.sydevel.xoxech.nightcult.PatrolDirector;
import com.sydevel.xoxech.nightcult.registry.ModEntities;
import com.sydevel.xoxech.nightcult.registry.ModItems;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class CultistEntity extends Monster {
    /**
     * Set once gear has been rolled; saved and loaded with the entity so initializeGear runs its
     * body at most once per mob.
     */
    private boolean equipped;
    /**
     * Game time at or after which the next potion may be thrown; it starts at 0, so the first
     * throw needs no wait.
     */
    private long nextPotion;

    public CultistEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Preliminary XP by variant; initializeGear replaces it with the configured value for the
        // same variant.
        f_21364_ = isPriest() ? 20 : isElite() ? 15 : 8;
    }

    public boolean isPriest() {
        return m_6095_() == ModEntities.CULT_PRIEST.get();
    }

    public boolean isElite() {
        return m_6095_() == ModEntities.ELITE_CULTIST.get();
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  SpawnGroupData data, CompoundTag spawnTag) {
        // Gear is rolled after the parent spawn logic so it overwrites any equipment that logic
        // assigned.
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, data, spawnTag);
        initializeGear();
        return result;
    }

    public void initializeGear() {
        // Returns at once if already equipped or when the level flag f_46443_ is set. Because the
        // tick method also calls this, mobs that never pass through the spawn hook still get gear
        // on their first tick.
        if (equipped || m_9236_().f_46443_) return;
        equipped = true;
        // The prefix selects the config keys, e.g. "elite" reads mob.eliteHealth, mob.eliteAttack,
        // mob.eliteXP and mob.eliteArmor.
        String prefix = isPriest() ? "priest" : isElite() ? "elite" : "normal";
        m_21051_(
                Attributes.f_22276_).m_22100_(NightConfig.i("mob." + prefix + "Health"));
        // Health is filled to the new maximum, because raising the base maximum alone leaves
        // current health at its old value.
        m_21153_(m_21233_());
        m_21051_(Attributes.f_22281_).m_22100_(NightConfig.d("mob." + prefix + "Attack"));
        m_21051_(
                Attributes.f_22279_).m_22100_(NightConfig.d("mob.speed"));
        m_21051_(Attributes.f_22277_).m_22100_(NightConfig.d("mob.followRange"));
        this.f_21364_ = NightConfig.i("mob." + prefix + "XP");
        m_20225_(false);
        m_21051_(Attributes.f_22278_)
                .m_22100_(NightConfig.d("mob.knockbackResistance"));
        m_21051_(Attributes.f_22284_).m_22100_(NightConfig.d("mob." + prefix + "Armor"));
        m_21553_(false);

        double roll = f_19796_.m_188500_();
        // Priests always get the same item. Others use one roll against cumulative chances: with
        // swordChance 0.3 and axeChance 0.2, a roll of 0.4 fails the first test but is under 0.5,
        // so it takes the second item, and any roll of 0.5 or more takes the last one.
        Item weapon = isPriest() ? Items.f_42411_
                : roll < NightConfig.d("mob.swordChance") ? Items.f_42383_ :
                roll < NightConfig.d("mob.swordChance") + NightConfig.d("mob.axeChance") ? Items.f_42386_ :
                        Items.f_42717_;
        ItemStack hand = new ItemStack(weapon);
        // The enchantment follows the chosen item and its level comes from a per-variant key, so
        // priests use mob.priestPower rather than an enchant key.
        enchant(hand, weapon == Items.f_42411_ ? Enchantments.f_44988_ :
                        weapon == Items.f_42717_ ? Enchantments.f_44960_ :
                                Enchantments.f_44977_,
                NightConfig.i(isPriest() ? "mob.priestPower" :
                        isElite() ? "mob.eliteEnchant" : "mob.normalEnchant"));
        // This extra level-1 enchantment is the one the ranged goal reads back when it sets arrow
        // knockback.
        if (isPriest() && this.f_19796_.m_188500_() < NightConfig.d("mob.priestPunchChance"))
            enchant(hand, Enchantments.f_44989_, 1);
        m_8061_(EquipmentSlot.MAINHAND, hand);

        equipLeather(EquipmentSlot.CHEST, Items.f_42408_);
        equipLeather(EquipmentSlot.LEGS, Items.f_42462_);
        equipLeather(EquipmentSlot.FEET, Items.f_42463_);

        // Priests keep an empty head slot. The others walk cumulative bands by subtracting each
        // band's chance from the roll in turn: with leather 0.5, second head 0.1 and third head
        // 0.15, a roll of 0.7 becomes 0.2, then 0.1, which is under 0.15, so the third item is
        // chosen.
        if (!isPriest()) {
            double headRoll = this.f_19796_.m_188500_();
            double leather = NightConfig.d("mob.leatherHeadChance");
            if (headRoll < leather) equipLeather(EquipmentSlot.HEAD, Items.f_42407_);
            else {
                headRoll -= leather;
                Item head;
                if (headRoll < NightConfig.d("mob.witherHeadChance")) head = Items.f_42679_;
                else if ((headRoll -= NightConfig.d("mob.witherHeadChance")) <
                        NightConfig.d("mob.skeletonHeadChance")) head = Items.f_42678_;
                else if ((headRoll -= NightConfig.d("mob.skeletonHeadChance")) <
                        NightConfig.d("mob.zombieHeadChance")) head = Items.f_42681_;
                else head = Items.f_42682_;
                m_8061_(EquipmentSlot.HEAD, new ItemStack(head));
            }
        }
        // Every slot gets 0.0F; equipment leaving the body on death is rolled separately in the
        // loot method below with its own chances and wear.
        for (EquipmentSlot slot : EquipmentSlot.values()) m_21409_(slot, 0.0F);
    }

    private void equipLeather(EquipmentSlot slot, Item item) {
        ItemStack stack = new ItemStack(item);
        ((DyeableLeatherItem) stack.m_41720_()).m_41115_(stack, 0x08080C);
        // Priests fall through to the normal protection level, since only elites have their own
        // key.
        enchant(stack, Enchantments.f_44965_,
                NightConfig.i(isElite() ? "mob.eliteProtection" : "mob.normalProtection"));
        m_8061_(slot, stack);
    }

    private void enchant(ItemStack stack, Enchantment key, int strength) {
        stack.m_41663_(key, strength);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("NightCultEquipped", equipped);
        tag.m_128356_("NightCultNextPotion", nextPotion);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        equipped = tag.m_128471_("NightCultEquipped");
        nextPotion = tag.m_128454_("NightCultNextPotion");
        m_20225_(false);
        m_21051_(Attributes.f_22278_)
                .m_22100_(NightConfig.d("mob.knockbackResistance"));
        m_21051_(Attributes.f_22284_)
                .m_22100_(NightConfig.d("mob." + (isPriest() ? "priest" :
                        isElite() ? "elite" : "normal") + "Armor"));
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Runs every tick but does nothing once equipped is set.
        initializeGear();
        // Each 100-tick check is a modulo test on the tick counter, so it fires on ticks 0, 100,
        // 200 and so on.
        if (f_19797_ % 100 == 0) PatrolDirector.refresh(this);
        if (isElite() && f_19797_ % 100 == 0) {
            // The effects last 220 ticks and are reapplied every 100, so they never run out while
            // the elite lives.
            m_7292_(new MobEffectInstance(MobEffects.f_19600_, 220, 0, false, false));
            m_7292_(new MobEffectInstance(MobEffects.f_19596_, 220, 0, false, false));
        }

        LivingEntity target = m_5448_();
        // Priests never throw potions. Others need a living, visible target within the
        // squared-distance threshold of 144.0D, and the game time must have reached nextPotion.
        if (!isPriest() && target != null && target.m_6084_() &&
                m_20280_(target) < 144.0D && m_142582_(target) &&
                m_9236_().m_46467_() >= nextPotion) {
            // The cooldown is set before the entity is created, so a null result still uses up
            // this attempt.
            nextPotion = m_9236_().m_46467_() + NightConfig.i("mob.potionCooldown");
            SilentCultPotion potion = ModEntities.SILENT_POTION.get().m_20615_(m_9236_());
            if (potion != null) {
                potion.m_5602_(this);
                potion.m_6034_(m_20185_(), m_20188_() - 0.1D, m_20189_());
                potion.m_37446_(randomPotion());
                Vec3 aim = target.m_146892_().m_82546_(potion.m_20182_());
                // The upward aim adds a fifth of the horizontal distance: a target offset of 3 and
                // 4 on the horizontal axes gives 5, so the vertical aim gains 1.0.
                potion.m_6686_(aim.f_82479_,
                        aim.f_82480_ + Math.sqrt(aim.f_82479_ * aim.f_82479_ + aim.f_82481_ * aim.f_82481_) * 0.2D,
                        aim.f_82481_, 0.9F, 6.0F);
                m_9236_().m_7967_(potion);
            }
        }

        // Only mobs tagged NightCultPatrol in persistent data are removed, and only with no
        // target, on a 100-tick boundary, when the level check passes and the nearby search within
        // 32.0D finds nothing.
        if (getPersistentData().m_128403_("NightCultPatrol") && m_9236_().m_46461_() &&
                target == null && f_19797_ % 100 == 0 &&
                m_9236_().m_45930_(this, 32.0D) == null) m_146870_();
    }

    /**
     * Base attributes for registration; armour is 6.0 only when attack is exactly 6.0, otherwise
     * 4.0. initializeGear overrides most of these from config.
     */
    public static AttributeSupplier.Builder attributes(double health, double attack) {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, health)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22281_, attack)
                .m_22268_(Attributes.f_22284_, attack == 6.0D ? 6.0D : 4.0D)
                .m_22268_(Attributes.f_22278_, 0.4D)
                .m_22268_(Attributes.f_22277_, 28.0D);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(1, new FloatGoal(this));
        f_21345_.m_25352_(2, new RangedCultGoal());
        // The melee goal is wrapped so it never starts or continues while a ranged weapon is held,
        // leaving those mobs to RangedCultGoal at the higher priority 2.
        f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, false) {
            @Override
            public boolean m_8036_() { return !ranged() && super.m_8036_(); }
            @Override
            public boolean m_8045_() { return !ranged() && super.m_8045_(); }
        });
        f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this, CultistEntity.class));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Villager.class, true));
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, SnowGolem.class, true));
        f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Wolf.class, true));
    }

    @Override
    public void m_6710_(LivingEntity target) {
        // Targets that are CultistEntity instances are ignored entirely, so cultists never pick
        // each other as targets through any goal.
        if (!(target instanceof CultistEntity)) super.m_6710_(target);
    }

    private boolean ranged() {
        // True for the priest weapon and for the fallback weapon from the roll, the same two items
        // that get the enchantment other than the melee one.
        return m_21205_().m_150930_(Items.f_42411_) || m_21205_().m_150930_(Items.f_42717_);
    }

    /**
     * Keeps the mob at range and fires arrows on its own countdown. It claims move and look so no
     * other goal drives movement while it runs.
     */
    private final class RangedCultGoal extends Goal {
        private int cooldown;

        RangedCultGoal() { m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK)); }

        @Override
        public void m_8056_() { CultistEntity.this.m_21561_(true); }

        @Override public boolean m_8036_() { return CultistEntity.this.ranged() && CultistEntity.this.m_5448_() != null &&
                CultistEntity.this.m_5448_().m_6084_(); }
        @Override public boolean m_183429_() { return true; }

        @Override
        public void m_8041_() {
            CultistEntity.this.m_21573_().m_26573_();
            CultistEntity.this.m_5810_();
            CultistEntity.this.m_21561_(false);
        }

        @Override
        public void m_8037_() {
            LivingEntity target = CultistEntity.this.m_5448_();
            if (target == null) return;
            CultistEntity.this.m_21563_().m_24960_(target, 30.0F, 30.0F);
            double range = CultistEntity.this.m_20270_(target);
            // The priest range key is used for every variant, so normal and elite ranged cultists
            // share the priest's maximum.
            double max = NightConfig.i("mob.priestMaxRange");
            // Movement is re-planned only every 10 ticks: priests closer than mob.priestMinRange
            // step 5 blocks directly away from the target, any cultist out of range or without
            // sight closes in, and otherwise it stands still.
            if (CultistEntity.this.f_19797_ % 10 == 0) {
                if (CultistEntity.this.isPriest() && range < NightConfig.i("mob.priestMinRange")) {
                    Vec3 away = CultistEntity.this.m_20182_().m_82546_(target.m_20182_())
                            .m_82541_().m_82490_(5.0D).m_82549_(CultistEntity.this.m_20182_());
                    CultistEntity.this.m_21573_().m_26519_(
                            away.f_82479_,
                            away.f_82480_,
                            away.f_82481_,
                            1.1D
                    );
                } else if (range > max || !CultistEntity.this.m_142582_(target)) {
                    CultistEntity.this.m_21573_().m_5624_(target, 1.0D);
                } else CultistEntity.this.m_21573_().m_26573_();
            }
            // The cooldown counts down every tick, even while out of range, so a shot can fire as
            // soon as range and sight are regained.
            if (--cooldown <= 0 && range <= max && CultistEntity.this.m_142582_(target)) {
                cooldown = NightConfig.i(CultistEntity.this.isPriest() ? "mob.rangedCooldown" : "mob.crossbowCooldown");
                Arrow arrow = new Arrow(CultistEntity.this.m_9236_(), CultistEntity.this);
                arrow.m_20225_(true);
                arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
                // Base arrow damage is 3.5, 3.0 or 2.0 for priest, elite or normal.
                arrow.m_36781_(CultistEntity.this.isPriest() ? 3.5D :
                        CultistEntity.this.isElite() ? 3.0D : 2.0D);
                // Knockback equals the level of the enchantment priests may roll during gear
                // setup, so it is 0 for the other variants.
                arrow.m_36735_(
                        EnchantmentHelper.m_44843_(
                                Enchantments.f_44989_,
                                CultistEntity.this.m_21205_()
                        )
                );
                if (CultistEntity.this.isPriest()) arrow.m_36870_(new MobEffectInstance(MobEffects.f_19614_,
                        NightConfig.i("mob.poisonArrowDuration"), 0));
                // Aim at a third of the target's height, lifted by the horizontal distance to offset arrow drop.
                Vec3 aim = new Vec3(
                        target.m_20185_() - arrow.m_20185_(),
                        target.m_20227_(
                                0.3333333333
                        ) - arrow.m_20186_(),
                        target.m_20189_() - arrow.m_20189_()
                );
                // The same fifth-of-horizontal-distance lift as the potion throw, at speed 1.6
                // with a per-variant inaccuracy from config.
                arrow.m_6686_(
                        aim.f_82479_,
                        aim.f_82480_ + Math.sqrt(aim.f_82479_ * aim.f_82479_ + aim.f_82481_ * aim.f_82481_) * 0.2D,
                        aim.f_82481_,
                        1.6F,
                        (float) NightConfig.d(CultistEntity.this.isPriest() ? "mob.priestInaccuracy" :
                                CultistEntity.this.isElite() ? "mob.eliteInaccuracy" : "mob.normalInaccuracy")
                );
                CultistEntity.this.m_9236_().m_7967_(arrow);
            }
        }
    }

    /**
     * One roll against cumulative chances: with poisonChance 0.2 and slownessChance 0.3, a roll
     * below 0.2 gives the first potion, below 0.5 the second, and anything else the third.
     */
    private ItemStack randomPotion() {
        double roll = this.f_19796_.m_188500_();
        return PotionUtils.m_43549_(new ItemStack(Items.f_42736_),
                roll < NightConfig.d("mob.poisonChance") ? Potions.f_43584_ :
                        roll < NightConfig.d("mob.poisonChance") + NightConfig.d("mob.slownessChance") ? Potions.f_43615_ :
                                Potions.f_43593_);
    }

    @Override protected void m_7625_(DamageSource source, boolean recentlyHit) {}

    @Override
    protected void m_7472_(DamageSource source, int lootingBonus, boolean recentlyHit) {
        String prefix = isPriest() ? "priest" : isElite() ? "elite" : "normal";
        for (ItemStack material : CultLoot.materials(this, source, f_19796_)) m_19983_(material);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (!stack.m_41619_() && (stack.m_41720_() instanceof ArmorItem ||
                    slot == EquipmentSlot.MAINHAND) &&
                    f_19796_.m_188500_() < NightConfig.d("loot." + prefix + "Equipment")) {
                ItemStack drop = stack.m_41777_();
                // The remaining fraction is uniform between loot.minDurability and
                // loot.maxDurability; if max is below min, Math.max makes the spread 0 and the
                // result is exactly min.
                double remaining = NightConfig.d("loot.minDurability") +
                        f_19796_.m_188500_() * Math.max(0.0D,
                                NightConfig.d("loot.maxDurability") - NightConfig.d("loot.minDurability"));
                // Damage is the missing fraction of maximum durability, with remaining capped at 1
                // so it never goes negative: a maximum of 100 with 0.4 remaining gives 60 damage.
                drop.m_41721_((int) (drop.m_41776_() * (1.0D - Math.min(1.0D, remaining))));
                m_19983_(drop);
            }
        }
        if (!isPriest() && f_19796_.m_188500_() < NightConfig.d(isElite() ? "loot.elitePotion" : "loot.normalPotion"))
            m_19983_(randomPotion());
        if (isPriest()) {
            if (f_19796_.m_188500_() < NightConfig.d("loot.priestArrows")) {
                ItemStack arrows = PotionUtils.m_43549_(new ItemStack(Items.f_42738_), Potions.f_43584_);
                int min = NightConfig.i("loot.arrowMin");
                // The count lies from arrowMin to arrowMax inclusive: min 2 and max 5 give 2 plus
                // a value from 0 to 3. If max is below min, the bound becomes 1 and the count is
                // exactly min.
                arrows.m_41764_(min + f_19796_.m_188503_(Math.max(min, NightConfig.i("loot.arrowMax")) - min + 1));
                m_19983_(arrows);
            }
            if (f_19796_.m_188500_() < NightConfig.d("loot.dagger"))
                m_19983_(new ItemStack(ModItems.RITUAL_DAGGER.get()));
        }
    }

    /**
     * With no ambient sound and the empty step handler below, the mob stays silent until it is
     * hurt or dies.
     */
    @Override protected SoundEvent m_7515_() { return null; }
    @Override protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_12414_; }
    @Override protected SoundEvent m_5592_() { return SoundEvents.f_12413_; }
    @Override protected void m_7355_(BlockPos pos, BlockState state) {}
}
