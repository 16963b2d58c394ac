/*
 * Declares the mod's items and its one creative tab as deferred registry entries under the
 * "nightcult" namespace. Each field holds a supplier that builds the object only when the registry
 * fills in. The sword and armor helpers share one constructor pattern across several entries. The
 * tab's contents lambda reads every item back through get(), so it depends on all item entries
 * having been registered first.
 */
package com.sydevel.xoxech.nightcult.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    /**
     * Suppliers registered here run only when this register is hooked to the mod event bus and
     * registry events fire; until then every RegistryObject below is empty.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "nightcult");
    /**
     * Holds creative tabs, per its type parameter, under the same namespace as the items.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "nightcult");

    public static final RegistryObject<Item> DREADSTEEL_FRAGMENT = ITEMS.register("dreadsteel_fragment",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DREADSTEEL_INGOT = ITEMS.register("dreadsteel_ingot",
        () -> new Item(new Item.Properties()));
    /**
     * A constructor reference fits the supplier because it builds a fresh CultAxe on each call.
     */
    public static final RegistryObject<Item> EXECUTIONERS_GREATAXE = ITEMS.register("executioners_greataxe",
        CultAxe::new);
    public static final RegistryObject<Item> CULTIST_CLEAVER = sword("cultist_cleaver", 10, 0.9F, 2100);
    public static final RegistryObject<Item> CULT_MACE = sword("cult_mace", 7, 0.9F, 2300);
    public static final RegistryObject<Item> RITUAL_SCYTHE = sword("ritual_scythe", 8, 1.15F, 2200);
    public static final RegistryObject<Item> NIGHTFALL_KATANA = sword("nightfall_katana", 8, 1.45F, 1900);
    public static final RegistryObject<Item> TWIN_SICKLES = sword("twin_sickles", 6, 1.9F, 2000);
    /**
     * The number 250 appears twice, once for CultWeapon and once in the properties builder, so a
     * change must touch both.
     */
    public static final RegistryObject<Item> RITUAL_DAGGER = ITEMS.register("ritual_dagger",
        () -> new CultWeapon("ritual_dagger", Tiers.IRON, 250, new Item.Properties().m_41503_(250)));

    /**
     * Each sword becomes a NETHERITE-tier CultWeapon, and the one durability value feeds both the
     * constructor and the properties builder.
     */
    private static RegistryObject<Item> sword(String id, int damage, float attackSpeed, int durability) {
        return ITEMS.register(id, () -> new CultWeapon(id, Tiers.NETHERITE, durability, new Item.Properties().m_41503_(durability)));
    }

    public static final RegistryObject<Item> DREADSTEEL_HELMET = armor("dreadsteel_helmet", ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> DREADSTEEL_CHESTPLATE = armor("dreadsteel_chestplate", ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> DREADSTEEL_LEGGINGS = armor("dreadsteel_leggings", ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> DREADSTEEL_BOOTS = armor("dreadsteel_boots", ArmorItem.Type.BOOTS);

    /**
     * Each piece's properties take the number the shared material returns for that slot type, so
     * the four pieces can differ even though they share one material.
     */
    private static RegistryObject<Item> armor(String id, ArmorItem.Type type) {
        return ITEMS.register(id, () -> new DreadsteelArmorItem(DreadsteelArmorMaterial.INSTANCE, type,
                new Item.Properties().m_41503_(DreadsteelArmorMaterial.INSTANCE.m_266425_(type))));
    }

    public static final RegistryObject<Item> CULTIST_SPAWN_EGG = ITEMS.register("cultist_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.CULTIST, 0x202028, 0x63636E, new Item.Properties()));
    public static final RegistryObject<Item> ELITE_CULTIST_SPAWN_EGG = ITEMS.register("elite_cultist_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.ELITE_CULTIST, 0x230B10, 0xBA1E35, new Item.Properties()));
    public static final RegistryObject<Item> CULT_PRIEST_SPAWN_EGG = ITEMS.register("cult_priest_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.CULT_PRIEST, 0x1B1421, 0xBCA365, new Item.Properties()));

    /**
     * The icon and contents are lambdas so get() runs after registration; calling get() while this
     * class is being set up would find the entries still empty.
     */
    public static final RegistryObject<CreativeModeTab> NIGHT_CULT_TAB = TABS.register("nightcult", () -> CreativeModeTab.builder()
        .m_257941_(Component.m_237115_("itemGroup.nightcult"))
        .m_257737_(() -> new ItemStack(DREADSTEEL_INGOT.get()))
        .m_257501_((params, output) -> {
            // Items are added in the order listed, which sets their order in the tab.
            output.m_246326_(DREADSTEEL_FRAGMENT.get());
            output.m_246326_(DREADSTEEL_INGOT.get());
            output.m_246326_(EXECUTIONERS_GREATAXE.get());
            output.m_246326_(CULTIST_CLEAVER.get());
            output.m_246326_(CULT_MACE.get());
            output.m_246326_(RITUAL_SCYTHE.get());
            output.m_246326_(NIGHTFALL_KATANA.get());
            output.m_246326_(TWIN_SICKLES.get());
            output.m_246326_(RITUAL_DAGGER.get());
            output.m_246326_(DREADSTEEL_HELMET.get());
            output.m_246326_(DREADSTEEL_CHESTPLATE.get());
            output.m_246326_(DREADSTEEL_LEGGINGS.get());
            output.m_246326_(DREADSTEEL_BOOTS.get());
            output.m_246326_(CULTIST_SPAWN_EGG.get());
            output.m_246326_(ELITE_CULTIST_SPAWN_EGG.get());
            output.m_246326_(CULT_PRIEST_SPAWN_EGG.get());
        })
        .m_257652_());

    /**
     * Only static registry fields live here, so no instance is ever made.
     */
    private ModItems() {}
}
