/*
 * Declares every server setting as a keyed, range-checked value in one ForgeConfigSpec, offers
 * lookups by key, and rewrites stale numbers in saved files. The static block registers each key
 * through i or d, which append to the shared builder B and store the handle in INTS or DOUBLES;
 * SPEC is built only after all keys exist. Lookups return declared defaults until the spec is
 * loaded. migrate runs on config events, replaces values equal to listed old numbers, then stamps
 * general.balanceRevision so later events skip the pass.
 */
package com.sydevel.xoxech.nightcult;

import com.electronwill.nightconfig.core.Config;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public final class NightConfig {
    /**
     * Shared builder: every i/d call appends to it, so all definitions must come before the build
     * call at the end of the static block.
     */
    private static final ForgeConfigSpec.Builder B = new ForgeConfigSpec.Builder();
    /**
     * Handles for integer keys, read by the public i(String); a key registered through d lives
     * only in DOUBLES, so each key must be read with the getter matching its type.
     */
    private static final Map<String,ForgeConfigSpec.IntValue> INTS = new HashMap<>();
    private static final Map<String,ForgeConfigSpec.DoubleValue> DOUBLES = new HashMap<>();

    /**
     * Built once in the static block; NightCult registers it as the SERVER config, and migrate
     * recognises its own events by comparing against this instance.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Registers an integer key with default def and an allowed range of 0 to 1,000,000, so no
     * integer setting can be negative.
     */
    private static void i(String key, int def) {
        INTS.put(key, B.defineInRange(key, def, 0, 1_000_000));
    }

    /**
     * Same for doubles with range 0.0 to 1,000,000.0; integer literals such as 4 in
     * d("powers.axeShieldRange", 4) widen to 4.0.
     */
    private static void d(String key, double def) {
        DOUBLES.put(key, B.defineInRange(key, def, 0.0, 1_000_000.0));
    }

    static {
        d("feedback.castVolume", 0.396);
        d("feedback.maceParticleCount", 1.625);
        d("feedback.maceParticleFrequency", 1.25);
        d("feedback.maceImpactVolume", 0.4752);
        i("feedback.maceImpactSparks", 32);
        i("feedback.maceImpactCloud", 16);
        d("feedback.particleScale", 1.25);

        i("general.balanceRevision", 0);
        i("powers.activeWear", 25);
        i("powers.axeShieldCooldown", 700);
        i("powers.axeShieldDuration", 100);
        d("powers.axeShieldRange", 4);
        d("powers.axePulseDamage", 2);
        d("mob.knockbackResistance", 0.4);
        d("powers.katanaCritChance", 0.2);
        d("powers.katanaCritMultiplier", 1.5);
        d("powers.sicklePure", 2);
        d("powers.sickleSelfCost", 2);
        d("powers.sickleWidth", 2);
        d("powers.katanaSpeed", 0.8);

        d("mob.normalArmor", 4);
        d("mob.eliteArmor", 6);
        d("mob.priestArmor", 4);

        // Each weapon id gets damage, speed and durability keys; ritual_dagger, last in the list,
        // takes every default branch: 6 damage, 1.8 speed, 250 durability.
        for (var s : new String[]{
                "executioners_greataxe", "cultist_cleaver", "cult_mace",
                "ritual_scythe", "nightfall_katana", "twin_sickles", "ritual_dagger"
        }) {
            d("equipment."+s+".damage", switch(s){case "executioners_greataxe"->10;case "cultist_cleaver"->10;case "cult_mace"->7;case "ritual_scythe"->8;case "nightfall_katana"->8;case "twin_sickles"->6;default->6;});
            d("equipment."+s+".speed", switch(s){case "executioners_greataxe"->0.8;case "cultist_cleaver"->0.9;case "cult_mace"->0.9;case "ritual_scythe"->1.15;case "nightfall_katana"->1.45;case "twin_sickles"->1.9;default->1.8;});
            i("equipment."+s+".durability", switch(s){case "executioners_greataxe"->2300;case "cultist_cleaver"->2100;case "cult_mace"->2300;case "ritual_scythe"->2200;case "nightfall_katana"->1900;case "twin_sickles"->2000;default->250;});
        }
        // boots falls to the default branches, giving armor 3 and durability 594, while toughness
        // is 2.5 for all four pieces.
        for (var p : new String[]{"helmet", "chestplate", "leggings", "boots"}) {
            d("equipment.dreadsteel_"+p+".armor", switch(p){case "helmet"->3;case "chestplate"->8;case "leggings"->6;default->3;});
            d("equipment.dreadsteel_"+p+".toughness", 2.5);
            i("equipment.dreadsteel_"+p+".durability", switch(p){case "helmet"->504;case "chestplate"->732;case "leggings"->684;default->594;});
        }

        i("mob.normalHealth", 24); i("mob.eliteHealth", 40); i("mob.priestHealth", 32);
        i("mob.normalXP", 8); i("mob.eliteXP", 15); i("mob.priestXP", 20);
        d("mob.normalAttack", 4); d("mob.eliteAttack", 6); d("mob.priestAttack", 2);
        d("mob.speed", 0.28); d("mob.followRange", 28);
        i("mob.normalEnchant", 1); i("mob.eliteEnchant", 3); i("mob.priestPower", 2);
        i("mob.eliteProtection", 2); i("mob.normalProtection", 1);
        d("mob.normalInaccuracy", 6); d("mob.eliteInaccuracy", 3); d("mob.priestInaccuracy", 2);
        d("mob.swordChance", 1.0/3); d("mob.axeChance", 1.0/3); d("mob.priestPunchChance", 0.5);
        i("powers.maceMaxAirTicks", 2400);

        i("patrol.interval", 2400); i("patrol.nightStart", 14000); i("patrol.nightEnd", 22000);
        i("patrol.maxLight", 6); i("patrol.cooldown", 72000); d("patrol.chance", 0.15);
        i("patrol.minDistance", 28); i("patrol.maxDistance", 36); i("patrol.spawnDistance", 50);
        i("patrol.groupSpacing", 60); i("patrol.maxGroups", 5); i("patrol.maxMobs", 30);
        d("patrol.normalChance", 0.6); d("patrol.eliteChance", 0.25);
        i("patrol.normalMin", 3); i("patrol.normalMax", 5);
        i("patrol.eliteMin", 3); i("patrol.eliteMax", 6);
        i("patrol.ritualMin", 5); i("patrol.ritualMax", 7);

        i("mob.potionCooldown", 400); i("mob.rangedCooldown", 40); i("mob.crossbowCooldown", 60);
        d("mob.poisonChance", 0.4); d("mob.slownessChance", 0.35);
        d("mob.leatherHeadChance", 0.74); d("mob.witherHeadChance", 0.05);
        d("mob.skeletonHeadChance", 0.07); d("mob.zombieHeadChance", 0.07);
        i("mob.priestMinRange", 12); i("mob.priestMaxRange", 18); i("mob.poisonArrowDuration", 100);

        d("loot.normalFragments", 0.225); d("loot.eliteFragments", 0.32); d("loot.priestFragments", 0.55);
        i("loot.lootingCountPerLevel", 1); d("loot.soulTorch", 0.02); d("loot.soulLantern", 0.02);
        d("loot.blackCandle", 0.02); d("loot.chain", 0.02); d("loot.priestIngot", 0.01); d("loot.ingotLootingChance", 0.005);
        d("loot.normalEquipment", 0.01); d("loot.eliteEquipment", 0.03); d("loot.priestEquipment", 0.02);
        d("loot.normalPotion", 0.06); d("loot.elitePotion", 0.1); d("loot.priestArrows", 0.2); d("loot.dagger", 0.1);
        i("loot.normalMin", 1); i("loot.normalMax", 2); i("loot.eliteMin", 2); i("loot.eliteMax", 4);
        i("loot.priestMin", 4); i("loot.priestMax", 6); i("loot.arrowMin", 2); i("loot.arrowMax", 5);
        d("loot.minDurability", 0.25); d("loot.maxDurability", 0.75);

        i("powers.maceCooldown", 640); d("powers.maceLift", 1.02); d("powers.maceDamage", 6); d("powers.maceRadius", 4);
        d("powers.axeBonus", 0.2); d("powers.axeCritChance", 0.2); d("powers.axeCritMultiplier", 1.5);
        d("powers.headChance", 0.07); d("powers.headLooting", 0.025);
        i("powers.katanaCooldown", 240); d("powers.katanaRange", 6);
        i("powers.scytheCooldown", 1800); i("powers.scytheFailCooldown", 60); i("powers.scytheChannel", 12);
        d("powers.scytheRange", 5); i("powers.scytheMaxEffectDuration", 1200);
        i("powers.sickleDebuffCooldown", 300); i("powers.sickleShotCooldown", 70); i("powers.sickleWither", 60); i("powers.sickleSlow", 60);
        i("powers.sickleShotWear", 25); d("powers.sickleRange", 12); d("powers.sickleDirect", 4);
        d("powers.sickleSplash", 4); d("powers.sickleRadius", 2); i("powers.sickleMaxLife", 40);
        i("powers.daggerCooldown", 240); i("powers.daggerPoison", 120);
        // Built last because the spec only contains keys defined on B before this call.
        SPEC = B.build();
    }

    /**
     * key must be one registered through i(key, def); an unknown key gives a null handle and
     * value.get() throws NullPointerException. Until SPEC is loaded, the declared default is
     * returned instead of a configured value.
     */
    public static int i(String key) {
        var value = INTS.get(key);
        if (SPEC.isLoaded()) return value.get();
        return value.getDefault();
    }
    /**
     * Same lookup for double keys; an integer key asked through here has no entry in DOUBLES.
     */
    public static double d(String key) {
        var value = DOUBLES.get(key);
        if (SPEC.isLoaded()) return value.get();
        return value.getDefault();
    }

    /** Migrates only values that still match older shipped defaults. */
    public static synchronized void migrate(ModConfigEvent event) {
        // Unloading events and events carrying any other spec are ignored; the reference
        // comparison works because SPEC is a single shared instance.
        if (event instanceof ModConfigEvent.Unloading
                || event.getConfig().getSpec() != SPEC) {
            return;
        }
        // Read from the raw file data, so a missing or non-numeric revision does not stop the
        // pass. Example: revision 8 runs the migration; 9 or higher returns.
        Object revision = event.getConfig().getConfigData().get("general.balanceRevision");
        if (revision instanceof Number number && number.intValue() >= 9) return;
        // Each call replaces a value only when it equals the given old number, so other values are
        // kept. Chains resolve in one pass: nightfall_katana.speed stored as 1.4 becomes 1.6 here
        // and then 1.45 further down.
        upgradeDouble(event, "equipment.executioners_greataxe.damage", 11, 10);
        upgradeDouble(event, "equipment.nightfall_katana.speed", 1.4, 1.6);
        upgradeDouble(event, "feedback.castVolume", 0.22, 0.396);
        upgradeDouble(event, "feedback.castVolume", 0.264, 0.396);
        upgradeDouble(event, "feedback.castVolume", 0.3168, 0.396);
        upgradeDouble(event, "feedback.maceParticleCount", 1.25, 1.625);
        upgradeDouble(event, "powers.katanaRange", 4.0, 6.0);
        upgradeDouble(event, "powers.sickleDirect", 3.0, 4.0);
        upgradeDouble(event, "powers.sickleSplash", 2.0, 4.0);
        upgradeInt(event, "powers.sickleShotCooldown", 40, 70);
        upgradeInt(event, "powers.sickleShotCooldown", 80, 70);
        upgradeInt(event, "powers.katanaCooldown", 320, 260);
        upgradeInt(event, "powers.sickleShotWear", 2, 25);
        // Parallel arrays by index: helmet 420→504, chestplate 610→732, leggings 570→684, boots
        // 495→594, matching the current defaults in the static block.
        var armorParts = new String[]{"helmet", "chestplate", "leggings", "boots"};
        var oldDurability = new int[]{420, 610, 570, 495};
        var newDurability = new int[]{504, 732, 684, 594};
        for (int index = 0; index < armorParts.length; index++) {
            upgradeInt(event, "equipment.dreadsteel_" + armorParts[index] + ".durability",
                    oldDurability[index], newDurability[index]);
        }
        // Must follow the 320→260 call, so both 320 and 260 end as 240; swapping the two calls
        // would leave a stored 320 at 260.
        upgradeInt(event, "powers.katanaCooldown", 260, 240);
        upgradeInt(event, "powers.sickleSlow", 40, 60);
        upgradeInt(event, "powers.axeShieldCooldown", 600, 700);
        upgradeDouble(event, "powers.axeShieldRange", 5, 4);
        upgradeInt(event, "patrol.interval", 6000, 2400);
        upgradeDouble(event, "patrol.chance", 0.12, 0.15);
        upgradeInt(event, "patrol.minDistance", 48, 28);
        upgradeInt(event, "patrol.maxDistance", 96, 36);
        upgradeInt(event, "patrol.spawnDistance", 48, 50);
        upgradeInt(event, "patrol.groupSpacing", 128, 60);
        upgradeInt(event, "patrol.maxGroups", 4, 5);
        upgradeInt(event, "patrol.maxMobs", 24, 30);
        upgradeDouble(event, "loot.normalFragments", 0.075, 0.225);
        upgradeDouble(event, "loot.eliteFragments", 0.12, 0.32);
        upgradeDouble(event, "loot.priestFragments", 0.45, 0.55);
        upgradeDouble(event, "equipment.nightfall_katana.speed", 1.6, 1.45);
        upgradeDouble(event, "equipment.twin_sickles.speed", 2.0, 1.9);
        // Stamped last so the gate above skips later events; setMigratedValue only overwrites an
        // existing entry, so a file without a balanceRevision key stays unstamped.
        setMigratedValue(event, "general.balanceRevision", 9);
        // Called after every edit and before saving the file.
        SPEC.afterReload();
        event.getConfig().save();
    }

    private static void upgradeDouble(ModConfigEvent event,
                                      String key, double oldDefault, double newDefault) {
        Object value = event.getConfig().getConfigData().get(key);
        // Non-numbers, including missing keys, are skipped; a 1e-8 tolerance instead of == lets a
        // stored integer like 4 match 4.0 and absorbs tiny differences in stored doubles.
        if (value instanceof Number number && Math.abs(number.doubleValue() - oldDefault) < 1e-8) {
            setMigratedValue(event, key, newDefault);
        }
    }

    private static void upgradeInt(ModConfigEvent event,
                                   String key, int oldDefault, int newDefault) {
        Object value = event.getConfig().getConfigData().get(key);
        // intValue truncates, so a stored 40.9 counts as 40 and would be replaced.
        if (value instanceof Number number && number.intValue() == oldDefault) {
            setMigratedValue(event, key, newDefault);
        }
    }

    private static void setMigratedValue(ModConfigEvent event,
                                         String key, Object value) {
        // Splits a dotted key into section names plus a leaf, e.g. patrol.maxMobs becomes section
        // patrol and leaf maxMobs.
        String[] parts = key.split("\\.");
        Config current = event.getConfig().getConfigData();
        for (int index = 0; index < parts.length - 1; index++) {
            current = current.get(parts[index]);
            // A missing section ends the call silently; no section is created.
            if (current == null) return;
        }
        // The leaf is changed through its existing entry; if no entry has that name, nothing is
        // written and no key is added.
        for (var entry : current.entrySet()) {
            if (entry.getKey().equals(parts[parts.length - 1])) {
                entry.setValue(value);
                return;
            }
        }
    }

    /** Clamps the stack's damage so it stays below the configured durability. */
    public static void tuneDurability(ItemStack stack, String id) {
        // The floor of 1 keeps max - 1 at least 0. Example: configured durability 2300 turns a
        // reading of 2300 or more into 2299; a configured 0 turns any reading into 0.
        int max = Math.max(1, i("equipment." + id + ".durability"));
        if (stack.m_41773_() >= max) stack.m_41721_(max - 1);
    }

    private NightConfig() {}
}
