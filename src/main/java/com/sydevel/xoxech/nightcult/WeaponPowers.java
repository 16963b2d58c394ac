/*
 * Runs the server-side powers of the cult weapons. activate() starts a named active power, hit()
 * applies on-hit effects, and the event handlers add crits, damage bonuses, head drops, shield
 * locks, fall cancelling and the per-tick steps of the mace slam and scythe channel. Every
 * cooldown is stored as a deadline tick in a compound inside the player's persistent data, with
 * its length kept beside it. Each cooldown is also applied as an item cooldown when an item is
 * given, and is sent on through NightNetwork.sync. Multi-step powers keep flags in persistent
 * data: activate() sets them, tick() advances and clears them, and shieldUse() and fall() read
 * them.
 */
package com.sydevel.xoxech.nightcult;

import com.sydevel.xoxech.nightcult.entity.SickleShot;
import com.sydevel.xoxech.nightcult.registry.CultEquipment;
import com.sydevel.xoxech.nightcult.registry.ModEntities;
import com.sydevel.xoxech.nightcult.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "nightcult")
public final class WeaponPowers {
    /**
     * Key of the persistent-data compound that maps each power or internal timer name to the tick
     * at which it becomes ready again. The matching lengths go under a separate
     * "NightCultCooldownLengths" compound.
     */
    private static final String COOLDOWNS = "NightCultCooldowns";

    /**
     * Damage type for the mace slam in tick(). It is resolved against the level's damage type
     * registry each time a source is built, so an entry with this id must exist there.
     */
    public static final ResourceKey<DamageType> IMPACT = ResourceKey.m_135785_(Registries.f_268580_,
            new ResourceLocation("nightcult", "ritual_impact"));

    /**
     * Used by pure() for the greataxe pulse. axeBonus() returns early for this type, so pulse
     * damage is never multiplied by the greataxe bonus.
     */
    public static final ResourceKey<DamageType> SICKLE_PURE = ResourceKey.m_135785_(Registries.f_268580_,
            new ResourceLocation("nightcult", "sickle_pure"));
    /**
     * Self-damage type for firing twin sickles. Its source is built with no attacker.
     */
    public static final ResourceKey<DamageType> SICKLE_COST = ResourceKey.m_135785_(Registries.f_268580_,
            new ResourceLocation("nightcult", "sickle_cost"));

    /**
     * True only for the five names in the set. ritual_dagger, which has only an on-hit effect in
     * hit(), returns false, as does any other name.
     */
    public static boolean active(String power) {
        return Set.of("executioners_greataxe", "cult_mace", "nightfall_katana",
                "ritual_scythe", "twin_sickles").contains(power);
    }

    /**
     * Spends durability on the stack, using the configured powers.activeWear amount. The callback
     * reports the main-hand slot even when tick() passes the main-hand stack explicitly, so
     * callers are expected to pass the held weapon.
     */
    public static void wear(Player player, ItemStack stack) {
        stack.m_41622_(NightConfig.i("powers.activeWear"), player, user -> user.m_21166_(EquipmentSlot.MAINHAND));
    }

    /**
     * Builds a SICKLE_PURE source with the player as attacker. axePulse() uses it so its damage
     * skips the greataxe bonus in axeBonus().
     */
    public static DamageSource pure(Player player) {
        return new DamageSource(player.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(SICKLE_PURE), player);
    }

    /**
     * Writes the lock deadline that shieldUse() checks. It puts a fixed item and every
     * shield-capable item in either hand on item cooldown for the same duration.
     */
    public static void shieldLock(Player victim) {
        int duration = NightConfig.i("powers.axeShieldDuration");
        victim.getPersistentData().m_128356_("NightCultShieldLock", now(victim) + duration);
        victim.m_36335_().m_41524_(Items.f_42740_, duration);

        for (ItemStack held : List.of(victim.m_21205_(), victim.m_21206_())) {
            if (held.canPerformAction(ToolActions.SHIELD_BLOCK)) victim.m_36335_().m_41524_(held.m_41720_(), duration);
        }

        // The cooldowns only block the next use. A block already in progress is ended here so the
        // lock takes effect at once.
        if (victim.m_6117_() && victim.m_21211_().canPerformAction(ToolActions.SHIELD_BLOCK)) victim.m_5810_();
    }

    /**
     * Returns false, doing nothing, while on cooldown. The box query grows the player's box by the
     * radius, then the squared-distance test trims it to a sphere. With radius 4, an entity at
     * distance 3.9 passes (15.21 ≤ 16), while one inside the box but 5 away fails (25 > 16).
     */
    public static boolean axePulse(Player player, ItemStack stack) {
        if (!ready(player, "executioners_greataxe")) return false;

        double radius = NightConfig.d("powers.axeShieldRange");

        for (LivingEntity target : player.m_9236_().m_6443_(LivingEntity.class,
                player.m_20191_().m_82400_(radius), entity -> allowed(player, entity) &&
                        player.m_20280_(entity) <= radius * radius)) {

            // Posts Forge's attack event for each target, so another handler can veto one target
            // without stopping the rest. This also fires attack() below, which overwrites the
            // stored attack charge.
            if (!ForgeHooks.onPlayerAttackTarget(player, target)) continue;

            // Runs before the damage, so a player who was blocking has stopped using the shield
            // when the hit lands.
            if (target instanceof Player victim) shieldLock(victim);

            target.m_6469_(pure(player), (float) NightConfig.d("powers.axePulseDamage"));
        }

        // The cooldown, wear and effects are applied even when no entity was in range.
        cooldown(player, "executioners_greataxe", NightConfig.i("powers.axeShieldCooldown"), stack.m_41720_());

        wear(player, stack);

        AbilityEffects.cast(player, AbilityEffects.Style.AXE, player.m_20182_());
        AbilityEffects.impact((ServerLevel) player.m_9236_(), AbilityEffects.Style.AXE,
                player.m_20182_(), radius);

        // Returns true whenever the pulse fired; activate() ignores the result.
        return true;
    }

    /**
     * Every deadline in this class is compared against this tick count. It is read through the
     * server rather than the player's current level, so a dimension change does not shift it.
     */
    public static long now(Player player) {
        return player.m_20194_().m_129783_().m_46467_();
    }

    /**
     * Tag type 10 is NBT's compound type. A missing key, or one holding another type, is replaced
     * with an empty compound. The stored compound is returned, so writes to it land directly in
     * persistent data.
     */
    public static CompoundTag cooldowns(Player player) {
        CompoundTag tag = player.getPersistentData();

        if (!tag.m_128425_(COOLDOWNS, 10)) tag.m_128365_(COOLDOWNS, new CompoundTag());

        return tag.m_128469_(COOLDOWNS);
    }

    /**
     * A missing key reads as 0, so a power that has never been used is ready. With a deadline of
     * 1200, the power is not ready at tick 1199 and is ready at tick 1200.
     */
    public static boolean ready(Player player, String key) {
        return cooldowns(player).m_128454_(key) <= now(player);
    }

    /**
     * Stores the deadline as now plus ticks, and the length under its own key. A null item skips
     * the item cooldown; the dagger poison and sickle debuff timers use this. The player is synced
     * after every change.
     */
    public static void cooldown(Player player, String key, int ticks, Item item) {
        cooldowns(player).m_128356_(key, now(player) + ticks);

        if (!player.getPersistentData().m_128441_("NightCultCooldownLengths")) {
            player.getPersistentData().m_128365_("NightCultCooldownLengths", new CompoundTag());
        }

        player.getPersistentData().m_128469_("NightCultCooldownLengths").m_128405_(key, ticks);

        if (item != null) player.m_36335_().m_41524_(item, ticks);

        NightNetwork.sync(player);
    }

    /**
     * Rejects the owner, dead targets and targets allied with the owner. A player target must also
     * pass further checks on that player, the server flag and whether the owner can harm them. Any
     * other living entity passes.
     */
    public static boolean allowed(Player owner, LivingEntity target) {
        if (target == owner || !target.m_6084_() || target.m_7307_(owner)) return false;

        if (target instanceof Player other) {
            return !other.m_7500_() && !other.m_5833_() && owner.m_20194_().m_129799_() &&
                    owner.m_7099_(other);
        }

        return true;
    }

    /**
     * Reads the enchantment level from the main-hand item only; the offhand is never counted.
     */
    public static int enchant(LivingEntity entity, Enchantment key) {
        return EnchantmentHelper.m_44843_(key, entity.m_21205_());
    }

    /**
     * One early check guards every power, because each cooldown is keyed by the power name. A name
     * that matches no case does nothing.
     */
    public static void activate(Player player, ItemStack stack, String power) {
        if (!ready(player, power)) return;

        ServerLevel level = (ServerLevel) player.m_9236_();

        switch (power) {
            case "executioners_greataxe" -> axePulse(player, stack);

            case "cult_mace" -> {
                // These checks return before the cooldown is set, so a leap attempt that is
                // refused costs nothing.
                if (!player.m_20096_() || player.m_20069_() || player.m_150110_().f_35935_ ||
                        player.m_20159_()) return;

                // NightCultMace marks the leap, and NightCultMaceAir stays false until tick() sees
                // the player off the ground. The start tick bounds the airtime. fall() cancels
                // fall damage while the leap flag is set.
                CompoundTag state = player.getPersistentData();
                state.m_128379_("NightCultMace", true);
                state.m_128379_("NightCultMaceAir", false);
                state.m_128356_("NightCultMaceStart", now(player));

                cooldown(player, power, NightConfig.i("powers.maceCooldown"), stack.m_41720_());

                // Horizontal motion is kept and only the vertical part is replaced by the
                // configured lift.
                player.m_20334_(player.m_20184_().f_82479_, NightConfig.d("powers.maceLift"),
                        player.m_20184_().f_82481_);

                player.f_19864_ = true;
                player.f_19789_ = 0;

                AbilityEffects.cast(player, AbilityEffects.Style.MACE, player.m_20182_());

                wear(player, stack);
            }

            case "nightfall_katana" -> {
                // If the player is not a ServerPlayer, or DashController refuses to start, the
                // method returns before any cooldown, wear or effect.
                if (!(player instanceof ServerPlayer serverPlayer) || !DashController.start(serverPlayer))
                    return;

                cooldown(player, power, NightConfig.i("powers.katanaCooldown"), stack.m_41720_());

                wear(player, stack);

                AbilityEffects.cast(player, AbilityEffects.Style.KATANA, player.m_20182_());
            }

            case "ritual_scythe" -> {
                // Only one channel runs at a time; a stored target means one is already in
                // progress.
                if (player.getPersistentData().m_128403_("NightCultScytheTarget")) return;

                LivingEntity target = aim(player, NightConfig.d("powers.scytheRange"));

                // A miss or a forbidden target costs the shorter fail cooldown.
                if (target == null || !allowed(player, target)) {
                    cooldown(player, power, NightConfig.i("powers.scytheFailCooldown"), stack.m_41720_());
                    return;
                }

                // A target with no effect in the minecraft namespace is refused without any
                // cooldown.
                if (target.m_21220_().stream().noneMatch(effect -> canStealEffect(effect.m_19544_()))) return;

                if (!ForgeHooks.onPlayerAttackTarget(player, target)) return;

                // Start channelling; the steal itself happens in tick() once the channel ends
                player.getPersistentData().m_128362_("NightCultScytheTarget", target.m_20148_());

                // The channel ends at the current tick plus the configured channel length. tick()
                // re-checks the aim every tick until then.
                player.getPersistentData().m_128356_("NightCultScytheEnd",
                        now(player) + NightConfig.i("powers.scytheChannel"));

                AbilityEffects.cast(player, AbilityEffects.Style.SCYTHE, player.m_20182_());
                AbilityEffects.trail(level, AbilityEffects.Style.SCYTHE,
                        player.m_20182_(), target.m_20182_());
            }

            case "twin_sickles" -> {
                SickleShot shot = ModEntities.SICKLE_SHOT.get().m_20615_(level);
                // Entity creation can return null. In that case, or if the spawn below fails, the
                // method returns before the cooldown, wear and self-damage are applied.
                if (shot == null) return;

                shot.m_5602_(player);
                // The shot starts 0.1 below eye height. It is fired along the player's two
                // rotation angles at speed 0.8 with no spread.
                shot.m_6034_(player.m_20185_(), player.m_20188_() - 0.1, player.m_20189_());
                shot.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 0.8F, 0.0F);
                if (!level.m_7967_(shot)) return;

                cooldown(player, power, NightConfig.i("powers.sickleShotCooldown"), stack.m_41720_());
                wear(player, stack);
                // The self-cost source has no attacker and uses the SICKLE_COST type. It is paid
                // only after the shot is in the world.
                player.m_6469_(new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_)
                        .m_246971_(SICKLE_COST)), (float) NightConfig.d("powers.sickleSelfCost"));

                AbilityEffects.cast(player, AbilityEffects.Style.SICKLES, player.m_20182_());
            }
        }
    }

    /**
     * Only effects registered in the minecraft namespace can be stolen. For example,
     * minecraft:speed qualifies but any nightcult effect does not. An unregistered effect has a
     * null id and returns false.
     */
    public static boolean canStealEffect(MobEffect effect) {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);

        return id != null && id.m_135827_().equals("minecraft");
    }

    /**
     * Returns the nearest living entity, other than the player, whose box grown by 0.15 crosses
     * the look ray before the first solid block. It does not check allowed(), so callers must.
     */
    public static LivingEntity aim(Player player, double range) {
        Vec3 start = player.m_146892_();
        Vec3 end = start.m_82549_(player.m_20154_().m_82490_(range));

        HitResult block = player.m_9236_().m_45547_(new ClipContext(start, end,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));

        // Entities behind the first blocking block are ignored
        double limit = start.m_82557_(block.m_82450_());
        LivingEntity closest = null;

        // The search box is swept along the full look vector and padded by 1, so any entity that
        // could touch the ray is a candidate.
        for (LivingEntity entity : player.m_9236_().m_6443_(LivingEntity.class,
                player.m_20191_().m_82369_(player.m_20154_().m_82490_(range)).m_82400_(1),
                candidate -> candidate != player && candidate.m_6084_())) {

            Optional<Vec3> clip = entity.m_20191_().m_82400_(0.15).m_82371_(start, end);

            if (clip.isPresent() && start.m_82557_(clip.get()) < limit) {
                closest = entity;
                limit = start.m_82557_(clip.get());
            }
        }

        return closest;
    }

    /**
     * Does nothing for targets allowed() rejects, or for power names without a case here.
     */
    public static void hit(Player player, LivingEntity target, String power) {
        if (!allowed(player, target)) return;

        switch (power) {
            case "ritual_dagger" -> {
                // The dagger effect is an amplifier-0 effect gated by its own daggerPoison timer.
                // No item cooldown is set.
                if (ready(player, "daggerPoison")) {
                    target.m_147207_(new MobEffectInstance(MobEffects.f_19614_,
                            NightConfig.i("powers.daggerPoison"), 0), player);
                    cooldown(player, "daggerPoison", NightConfig.i("powers.daggerCooldown"), null);
                    AbilityEffects.cast(player, AbilityEffects.Style.DAGGER, target.m_20182_());
                }
            }

            case "twin_sickles" -> sickleDebuffs(player, target);
        }
    }

    /**
     * Uses its own sickleDebuffs timer, separate from the twin_sickles shot cooldown, so melee
     * debuffs and shots are gated independently. Both effects use amplifier 0.
     */
    public static void sickleDebuffs(Player player, LivingEntity target) {
        if (!ready(player, "sickleDebuffs")) return;

        target.m_147207_(new MobEffectInstance(MobEffects.f_19615_,
                NightConfig.i("powers.sickleWither"), 0), player);
        target.m_147207_(new MobEffectInstance(MobEffects.f_19597_,
                NightConfig.i("powers.sickleSlow"), 0), player);

        cooldown(player, "sickleDebuffs", NightConfig.i("powers.sickleDebuffCooldown"), null);

        AbilityEffects.burst((ServerLevel) player.m_9236_(), AbilityEffects.Style.SICKLES,
                target.m_20182_());
    }

    @SubscribeEvent
    public static void attack(AttackEntityEvent event) {
        // Stores the attack charge reading on the server at every attack event, including the ones
        // posted through onPlayerAttackTarget in this class. Nothing in this class reads it.
        if (!event.getEntity().m_9236_().f_46443_)
            event.getEntity().getPersistentData().m_128350_("NightCultAttackCharge",
                    event.getEntity().m_36403_(0.5F));
    }

    @SubscribeEvent
    public static void weaponCrit(CriticalHitEvent event) {
        Player player = event.getEntity();
        // Picks the config key prefix from the main-hand weapon. Anything other than the katana or
        // the greataxe leaves it null and the handler does nothing.
        String prefix = player.m_21205_().m_150930_(ModItems.NIGHTFALL_KATANA.get()) ? "katana" :
                player.m_21205_().m_150930_(ModItems.EXECUTIONERS_GREATAXE.get()) ? "axe" : null;

        // Adds a chance-based crit only where vanilla did not already crit. With a chance of 0.15,
        // a roll of 0.1 crits and a roll of 0.2 does not. ALLOW forces the crit, using the
        // configured multiplier.
        if (prefix != null && !player.m_9236_().f_46443_ && !event.isVanillaCritical() &&
                player.m_217043_().m_188500_() < NightConfig.d("powers." + prefix + "CritChance")) {

            event.setDamageModifier((float) NightConfig.d("powers." + prefix + "CritMultiplier"));
            event.setResult(Event.Result.ALLOW);
        }
    }

    @SubscribeEvent
    public static void shieldUse(LivingEntityUseItemEvent.Start event) {
        // Cancels the start of using any shield-blocking item until the lock deadline passes. A
        // player who was never locked reads 0 and is unaffected.
        if (event.getEntity() instanceof Player player && !player.m_9236_().f_46443_ &&
                player.getPersistentData().m_128454_("NightCultShieldLock") > now(player) &&
                event.getItem().canPerformAction(ToolActions.SHIELD_BLOCK))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public static void axeBonus(LivingHurtEvent event) {
        // Greataxe pulse damage is excluded from the bonus.
        if (event.getSource().m_276093_(SICKLE_PURE)) return;

        // Requires a direct source that is a player holding the greataxe, and a victim of one mob
        // type or a spider. A hit of 10 with an axeBonus of 0.25 becomes 12.5.
        if (!event.getEntity().m_9236_().f_46443_ && event.getSource().m_7640_() instanceof Player player &&
                player.m_21205_().m_150930_(ModItems.EXECUTIONERS_GREATAXE.get()) && (
                        event.getEntity().m_6336_() == MobType.f_21641_ || event.getEntity() instanceof Spider)) {

            event.setAmount(event.getAmount() * (float) (1 + NightConfig.d("powers.axeBonus")));

            AbilityEffects.cast(player, AbilityEffects.Style.AXE, event.getEntity().m_20182_());
        }
    }

    @SubscribeEvent
    public static void heads(LivingDropsEvent event) {
        if (!event.getEntity().m_9236_().f_46443_ && event.getSource().m_7640_() instanceof Player player &&
                player.m_21205_().m_150930_(ModItems.CULTIST_CLEAVER.get())) {

            LivingEntity victim = event.getEntity();
            Item head = null;

            // The checks run in this order and the first match wins. Victims matching none of them
            // get no head.
            if (victim instanceof WitherSkeleton) head = Items.f_42679_;
            else if (victim instanceof Skeleton) head = Items.f_42678_;
            else if (victim instanceof Zombie) head = Items.f_42681_;
            else if (victim instanceof Creeper) head = Items.f_42682_;
            else if (victim instanceof Piglin || victim instanceof PiglinBrute) head = Items.f_260451_;
            else if (victim instanceof EnderDragon) head = Items.f_42683_;

            if (head == null) return;

            // head is reassigned above, so the lambda needs this effectively final copy.
            Item finalHead = head;

            // No second head is added when the drops already contain that head.
            if (event.getDrops().stream().anyMatch(drop -> drop.m_32055_().m_150930_(finalHead))) return;

            // The chance grows linearly with the main-hand enchantment level. With headChance
            // 0.05, headLooting 0.02 and level 3, the chance is 0.11.
            if (player.m_217043_().m_188500_() < NightConfig.d("powers.headChance") +
                    NightConfig.d("powers.headLooting") * enchant(player, Enchantments.f_44982_)) {

                event.getDrops().add(new ItemEntity(victim.m_9236_(), victim.m_20185_(), victim.m_20186_(),
                        victim.m_20189_(), new ItemStack(head)));

                AbilityEffects.cast(player, AbilityEffects.Style.CLEAVER, victim.m_20182_());
            }
        }
    }

    @SubscribeEvent
    public static void fall(LivingFallEvent event) {
        // Cancels every fall event while the mace leap flag is set. tick() clears the flag when
        // the leap ends.
        if (event.getEntity() instanceof Player player && !player.m_9236_().f_46443_ &&
                player.getPersistentData().m_128471_("NightCultMace")) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase, for server players only. The offhand and dash
        // checks run every tick before the power state.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;

        CompoundTag state = player.getPersistentData();

        OffhandLock.enforce(player);
        DashController.tick(player);

        if (state.m_128471_("NightCultMace")) {
            // Entering one of these states, or staying up past maceMaxAirTicks, ends the leap
            // without a slam. With a start at tick 1000 and a maximum of 60, the leap is dropped
            // at tick 1061.
            if (player.m_20069_() || player.m_20077_() || player.m_150110_().f_35935_ ||
                    player.m_20159_() || now(player) - state.m_128454_("NightCultMaceStart") >
                            NightConfig.i("powers.maceMaxAirTicks")) {
                state.m_128473_("NightCultMace");
                player.f_19789_ = 0;
            } else if (!player.m_20096_()) {
                // Still on the ground with the air flag unset means the lift has not taken effect
                // yet, so nothing happens until the player is seen airborne.
                state.m_128379_("NightCultMaceAir", true);
            } else if (state.m_128471_("NightCultMaceAir")) {
                // Landed after being airborne: slam
                state.m_128473_("NightCultMace");
                player.f_19789_ = 0;

                double radius = NightConfig.d("powers.maceRadius");
                // Uses the same spherical area test as axePulse(), but posts no attack event per
                // target.
                DamageSource damage = new DamageSource(player.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                        .m_246971_(IMPACT), player);

                for (LivingEntity target : player.m_9236_().m_6443_(LivingEntity.class,
                        player.m_20191_().m_82400_(radius), entity -> allowed(player, entity) &&
                                player.m_20280_(entity) <= radius * radius))
                    target.m_6469_(damage, (float) NightConfig.d("powers.maceDamage"));

                AbilityEffects.impact(player.m_284548_(), AbilityEffects.Style.MACE,
                        player.m_20182_(), radius);
            }
        }

        if (state.m_128403_("NightCultScytheTarget")) {
            // The UUID is resolved in the player's current level each tick. The channel breaks if
            // the target is gone, is no longer the entity aim() returns, becomes forbidden, or the
            // scythe leaves the main hand.
            Entity raw = player.m_284548_().m_8791_(state.m_128342_("NightCultScytheTarget"));
            LivingEntity aimed = aim(player, NightConfig.d("powers.scytheRange"));

            if (!(raw instanceof LivingEntity target) || aimed != raw || !allowed(player, target) ||
                    !player.m_21205_().m_150930_(ModItems.RITUAL_SCYTHE.get())) {
                state.m_128473_("NightCultScytheTarget");
                cooldown(player, "ritual_scythe", NightConfig.i("powers.scytheFailCooldown"), ModItems.RITUAL_SCYTHE.get());
            } else if (now(player) >= state.m_128454_("NightCultScytheEnd")) {
                state.m_128473_("NightCultScytheTarget");

                // The effect list is copied first because removing effects from the target changes
                // its live collection during the loop.
                ArrayList<MobEffectInstance> effects = new ArrayList<>(target.m_21220_());
                int transferred = 0;

                // If the attack event is vetoed at the end of the channel, the player pays the
                // fail cooldown and steals nothing.
                if (!ForgeHooks.onPlayerAttackTarget(player, target)) {
                    cooldown(player, "ritual_scythe", NightConfig.i("powers.scytheFailCooldown"), ModItems.RITUAL_SCYTHE.get());
                    return;
                }

                for (MobEffectInstance effect : effects) {
                    if (!canStealEffect(effect.m_19544_()) || !target.m_21195_(effect.m_19544_())) continue;

                    transferred++;

                    MobEffectInstance current = player.m_21124_(effect.m_19544_());
                    // The amplifier keeps the higher of the two. For example, take a stolen effect
                    // of 2400 ticks at amplifier 1, an existing player effect of 200 ticks at
                    // amplifier 2, and a maximum of 600. The result is 600 ticks at amplifier 2.
                    // An infinite stolen effect is capped to the maximum, and an infinite existing
                    // effect stays -1.
                    int amp = current == null ? effect.m_19564_() : Math.max(current.m_19564_(), effect.m_19564_());
                    int stolenDuration = effect.m_267577_() ? NightConfig.i("powers.scytheMaxEffectDuration") :
                            Math.min(effect.m_19557_(), NightConfig.i("powers.scytheMaxEffectDuration"));
                    int duration = current == null ? stolenDuration :
                            current.m_267577_() ? -1 : Math.max(current.m_19557_(), stolenDuration);

                    player.m_147207_(new MobEffectInstance(effect.m_19544_(), duration, amp,
                            effect.m_19571_(), effect.m_19572_()), player);
                }

                // If nothing was actually removed from the target, there is no wear and no
                // cooldown.
                if (transferred > 0) {
                    wear(player, player.m_21205_());
                    cooldown(player, "ritual_scythe", NightConfig.i("powers.scytheCooldown"), ModItems.RITUAL_SCYTHE.get());
                    AbilityEffects.burst(player.m_284548_(), AbilityEffects.Style.SCYTHE, target.m_20182_());
                    AbilityEffects.trail(player.m_284548_(), AbilityEffects.Style.SCYTHE,
                            target.m_20182_(), player.m_20182_());
                }
            }
        }
    }

    @SubscribeEvent
    public static void clone(PlayerEvent.Clone event) {
        // Copies the cooldown deadlines and lengths onto the new player object so they carry over.
        // NightCultNextPatrol is copied only if it is present.
        event.getEntity().getPersistentData().m_128365_(COOLDOWNS, cooldowns(event.getOriginal()).m_6426_());
        event.getEntity().getPersistentData().m_128365_("NightCultCooldownLengths",
                event.getOriginal().getPersistentData().m_128469_("NightCultCooldownLengths").m_6426_());

        if (event.getOriginal().getPersistentData().m_128441_("NightCultNextPatrol"))
            event.getEntity().getPersistentData().m_128356_("NightCultNextPatrol",
                    event.getOriginal().getPersistentData().m_128454_("NightCultNextPatrol"));
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();

        // Re-applies item cooldowns for every registered CultEquipment item whose power deadline
        // is still ahead. The remainder is clamped to the int range.
        for (RegistryObject<Item> item : ModItems.ITEMS.getEntries())
            if (item.get() instanceof CultEquipment weapon) {
                long remaining = cooldowns(player).m_128454_(weapon.power()) - now(player);

                if (remaining > 0) player.m_36335_().m_41524_(item.get(),
                    (int) Math.min(Integer.MAX_VALUE, remaining));
            }

        NightNetwork.sync(player);
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
        // Resends the cooldown state after a respawn.
        NightNetwork.sync(event.getEntity());
    }

    @SubscribeEvent
    public static void dimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Resends the cooldown state after a dimension change.
        NightNetwork.sync(event.getEntity());
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Stops any running dash for server players as they leave.
        if (event.getEntity() instanceof ServerPlayer player) DashController.stop(player);
    }

    /**
     * Static-only class; it cannot be instantiated.
     */
    private WeaponPowers() {}
}
