/*
 * Tests mod gear on one dedicated server shared across the class: config-driven attributes and
 * durability, repair items, effect immunity from a full dreadsteel set, anvil merging and
 * soulbinding, saved item ids that are no longer registered, and spawn eggs. Before the server
 * starts, start() writes a config with mace and helmet overrides and an old player file holding
 * two unregistered nightcult ids, so the missing-mappings listener sees them. It then registers
 * two test enchantments through ench(). Most tests use the op player p and set the slots they
 * read.
 */
package com.sydevel.xoxech.nightcult;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static com.sydevel.xoxech.nightcult.registry.ModItems.*;

import com.sydevel.xoxech.nightcult.registry.*;
import java.nio.file.Files;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static net.minecraft.world.effect.MobEffects.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.*;

class GearTest {
    static ServerPlayer p;
    static Enchantment soul, smite, sharp = Enchantments.f_44977_, kb = Enchantments.f_44980_, fire = Enchantments.f_44981_, loot = Enchantments.f_44982_;
    /**
     * Filled while the server loads, and read later by
     * savedBattleSignIsIgnoredOtherMissingIdsLeftToDefault.
     */
    static final List<MissingMappingsEvent.Mapping<Item>> missing = new ArrayList<>();

    @BeforeAll static void start() throws Exception {
        Host.config("[general]\nbalanceRevision = 9\n[equipment.cult_mace]\n"
                + "damage = 12.0\ndurability = 100\n[equipment.dreadsteel_helmet]\narmor = 5.0\ntoughness = 4.0\n");
        Files.createDirectories(Host.world.resolve("playerdata"));
        ListTag inv = new ListTag();
        // Each saved stack starts as a real item, then gets its id replaced with a nightcult id
        // that is not registered.
        for (String id : List.of("battle_sign", "old_relic")) {
            CompoundTag s = new ItemStack(Items.f_42416_).save(new CompoundTag());
            s.putString("id", "nightcult:" + id);
            inv.add(s);
        }
        CompoundTag old = new CompoundTag();
        old.m_128365_("Inventory", inv);
        NbtIo.write(old, Host.world.resolve("playerdata/Old.dat"));
        // Registered before Host.start, so it is in place when loading reports the unknown ids.
        MinecraftForge.EVENT_BUS.addListener((MissingMappingsEvent e) -> missing.addAll(e.getMappings(ForgeRegistries.Keys.ITEMS, "nightcult")));
        Host.start(Dist.DEDICATED_SERVER);
        p = Host.server.join("P", 4);
        soul = ench("soulbind:soulbound", 1, null);
        // Smite allows up to level 5 and is refused next to sharp, which the anvil test relies on
        // to skip it.
        smite = ench("test:smite", 5, sharp);
    }
    @AfterAll static void stop() { Host.stop(); }

    static Enchantment ench(String id, int max, Enchantment foe) {
        Enchantment e = new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[0]) {
            @Override public int m_6586_() { return max; }
            // The check refuses only foe from this enchantment's side, on top of the usual
            // compatibility rules.
            @Override protected boolean checkCompatibility(Enchantment o) { return o != foe && super.checkCompatibility(o); }
        };
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(id), e);
        return e;
    }

    static ItemStack with(Item item, Map<Enchantment, Integer> en) { ItemStack s = new ItemStack(item); EnchantmentHelper.m_44865_(en, s); return s; }
    static ItemStack book(Map<Enchantment, Integer> en) { return with(Items.f_42690_, en); }

    static AnvilUpdateEvent anvil(ItemStack left, ItemStack right, String name) {
        AnvilUpdateEvent e;
        // Posts with a base cost of 0 and the given name; listeners fill in the output, costs and
        // repair cost.
        MinecraftForge.EVENT_BUS.post(e = new AnvilUpdateEvent(left, right, name, 0, p));
        return e;
    }

    @Test void configSetsStatsClampsDurabilityAndPicksRepairItem() {
        double damage = p.m_21133_(f_22281_), armor = p.m_21133_(f_22284_);
        ItemStack mace = new ItemStack(CULT_MACE.get()), helmet = new ItemStack(DREADSTEEL_HELMET.get());
        // Damage values above the configured maximum are set on purpose, to check clamping after a
        // tick.
        mace.m_41721_(150);
        helmet.m_41721_(600);
        p.m_8061_(MAINHAND, mace);
        p.m_8061_(OFFHAND, helmet);
        // The configured mace damage of 12 shows as +11 on the player's attribute.
        assertEquals(damage + 11, p.m_21133_(f_22281_), 1e-9);
        assertEquals(0.9, p.m_21133_(f_22283_), 1e-6);
        // The helmet in the off hand adds no armor; only the head slot counts.
        assertEquals(armor, p.m_21133_(f_22284_));
        p.m_8061_(HEAD, helmet);
        p.m_8061_(OFFHAND, ItemStack.f_41583_);
        // In the head slot it adds the configured 5 armor and 4 toughness.
        assertEquals(armor + 5, p.m_21133_(f_22284_), 1e-9);
        assertEquals(4, p.m_21133_(f_22285_), 1e-9);
        Host.tick(1);
        // The mace's 150 damage is cut to 99, one below the configured durability of 100; the
        // helmet clamps to 503 the same way.
        assertEquals(99, mace.m_41773_());
        assertEquals(503, helmet.m_41773_());
        ItemStack ingot = new ItemStack(DREADSTEEL_INGOT.get()), iron = new ItemStack(Items.f_42416_);
        for (var o : ITEMS.getEntries()) {
            Item i = o.get();
            boolean gear = i instanceof CultEquipment || i instanceof ArmorItem, dagger = i == RITUAL_DAGGER.get();
            // Every mod weapon or armor piece except the ritual dagger is repaired with the ingot.
            // The dagger alone takes the other stack, and no other item does.
            assertEquals(gear && !dagger, i.m_6832_(new ItemStack(i), ingot), o.getId().toString());
            assertEquals(dagger, i.m_6832_(new ItemStack(i), iron), o.getId().toString());
        }
    }

    @Test void fullDreadsteelSetClearsAndRefusesHarmfulEffects() {
        ServerPlayer w = Host.server.join("W", 0);
        List<MobEffect> bad = List.of(f_19614_, f_19613_, f_19615_, f_19610_, f_216964_);
        bad.forEach(e -> w.m_7292_(new MobEffectInstance(e, 200)));
        w.m_7292_(new MobEffectInstance(f_19596_, 200));
        w.m_8061_(HEAD, new ItemStack(DREADSTEEL_HELMET.get()));
        w.m_8061_(CHEST, new ItemStack(DREADSTEEL_CHESTPLATE.get()));
        w.m_8061_(LEGS, new ItemStack(DREADSTEEL_LEGGINGS.get()));
        // With three pieces on, all six effects stay.
        assertEquals(6, w.m_21220_().size());
        w.m_8061_(FEET, new ItemStack(DREADSTEEL_BOOTS.get()));
        // The fourth piece removes the five harmful effects and keeps the other one.
        assertEquals(List.of(f_19596_), w.m_21220_().stream().map(MobEffectInstance::m_19544_).toList());
        // While the set is worn, adding a harmful effect returns false, but the kept effect can
        // still be refreshed.
        bad.forEach(e -> assertFalse(w.m_7292_(new MobEffectInstance(e, 200))));
        assertTrue(w.m_7292_(new MobEffectInstance(f_19596_, 400)));
        w.m_8061_(HEAD, ItemStack.f_41583_);
        // Removing one piece lifts the immunity.
        assertTrue(w.m_7292_(new MobEffectInstance(f_19614_, 200)));
    }

    @Test void soulboundBookBindsCultGearAndArmourOnly() {
        for (Item i : List.of(RITUAL_DAGGER.get(), EXECUTIONERS_GREATAXE.get(), DREADSTEEL_BOOTS.get())) {
            AnvilUpdateEvent e = anvil(new ItemStack(i), book(Map.of(soul, 1)), null);
            assertEquals(Map.of(soul, 1), EnchantmentHelper.m_44831_(e.getOutput()));
            // Binding costs 1 level, uses 1 book and sets the repair cost to 1.
            assertEquals(List.of(1, 1, 1), List.of(e.getCost(), e.getMaterialCost(), e.getOutput().m_41610_()));
        }
        // A plain enchanted book on cult gear gets no output from the mod's listener.
        assertTrue(anvil(new ItemStack(CULT_MACE.get()), book(Map.of(sharp, 1)), null).getOutput().m_41619_());
        // The ingot is not gear, so the soulbound book gives no output.
        assertTrue(anvil(new ItemStack(DREADSTEEL_INGOT.get()), book(Map.of(soul, 1)), null).getOutput().m_41619_());
    }

    @Test void anvilMergesLevelsUpToMaximumSkipsIncompatibleAndCountsNameAndCost() {
        ItemStack sword = with(NIGHTFALL_KATANA.get(), Map.of(sharp, 2, kb, 1, fire, 2, loot, 3)), book = with(Items.f_42690_,
                Map.of(soul, 1, sharp, 2, kb, 2, fire, 2, loot, 1, smite, 1, Enchantments.f_44988_, 1));
        sword.m_41742_(3);
        book.m_41742_(1);
        AnvilUpdateEvent e = anvil(sword, book, "Oathbound");
        ItemStack out = e.getOutput();
        // Levels merge up to each maximum: sharp 2+2 gives 3, kb 1+2 gives 2, fire stays 2 and
        // loot keeps 3. Smite, refused next to sharp, is dropped along with the last book
        // enchantment; soulbound is added.
        assertEquals(Map.of(soul, 1, sharp, 3, kb, 2, fire, 2, loot, 3), EnchantmentHelper.m_44831_(out));
        assertEquals("Oathbound", out.m_41786_().getString());
        // The cost reads as the sword's repair cost 3, the book's 1, 11 for the merge and 1 for
        // the rename. The new repair cost is 3*2+1 = 7.
        assertEquals(List.of(3 + 1 + 11 + 1, 7), List.of(e.getCost(), out.m_41610_()));
        e = anvil(out, book(Map.of(soul, 1)), "Oathbound");
        // Binding the output again costs its repair cost 7 plus 1, and the repair cost doubles
        // plus one to 15.
        assertEquals(List.of(7 + 1, 15), List.of(e.getCost(), e.getOutput().m_41610_()));
        e = anvil(out, book(Map.of(soul, 1)), " ");
        // A blank name gives the default item name back, at the same cost of 8.
        assertEquals(new ItemStack(NIGHTFALL_KATANA.get()).m_41786_().getString(), e.getOutput().m_41786_().getString());
        assertEquals(8, e.getCost());
    }

    @Test void savedBattleSignIsIgnoredOtherMissingIdsLeftToDefault() {
        // Only battle_sign is marked IGNORE; old_relic keeps the DEFAULT action.
        assertEquals(List.of("battle_sign IGNORE", "old_relic DEFAULT"), missing.stream().map(m -> m.getKey().m_135815_() + " " + m.getAction()).toList());
    }

    @Test void spawnEggsSpawnTheirCultistKind() {
        BlockPos ground = p.m_20183_().below();
        Map.of(CULTIST_SPAWN_EGG.get(), ModEntities.CULTIST.get(), ELITE_CULTIST_SPAWN_EGG.get(), ModEntities.ELITE_CULTIST.get(),
                CULT_PRIEST_SPAWN_EGG.get(), ModEntities.CULT_PRIEST.get()).forEach((egg, type) -> {
            // The snapshot lets the check count only the entity this egg use adds.
            List<Entity> before = Host.level().getEntities();
            p.m_8061_(MAINHAND, new ItemStack(egg));
            egg.m_6225_(new UseOnContext(p, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atBottomCenterOf(ground), ground, false)));
            // Each egg used on the block under p adds exactly one entity, of its own cultist kind.
            assertEquals(List.of(type), Host.level().getEntities().stream().filter(x -> !before.contains(x)).map(Entity::m_6095_).toList());
        });
    }
}
