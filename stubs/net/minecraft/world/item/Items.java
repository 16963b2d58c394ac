// Stand-in for the host's Items.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    /**
     * The tipped arrow, bow, crossbow, enchanted book and splash potion are plain Item objects
     * here, without the use behavior of Minecraft's own item classes.
     */
    public static final Item f_41852_ = plain("air"), f_42416_ = plain("iron_ingot"), f_42026_ = plain("chain"), f_42053_ = plain("soul_torch"),
            f_42779_ = plain("soul_lantern"), f_151082_ = plain("black_candle"), f_42678_ = plain("skeleton_skull"), f_42679_ = plain("wither_skeleton_skull"),
            f_42681_ = plain("zombie_head"), f_42682_ = plain("creeper_head"), f_42683_ = plain("dragon_head"), f_260451_ = plain("piglin_head"), f_42738_ = plain("tipped_arrow"),
            f_42383_ = reg("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties())),
            f_42386_ = reg("iron_axe", new AxeItem(Tiers.IRON, 6, -3.1F, new Item.Properties())),
            f_42407_ = leather("helmet", ArmorItem.Type.HELMET), f_42408_ = leather("chestplate", ArmorItem.Type.CHESTPLATE),
            f_42462_ = leather("leggings", ArmorItem.Type.LEGGINGS), f_42463_ = leather("boots", ArmorItem.Type.BOOTS),
            f_42411_ = reg("bow", new Item(new Item.Properties().m_41503_(384))), f_42717_ = reg("crossbow", new Item(new Item.Properties().m_41503_(465))),
            f_42740_ = reg("shield", new ShieldItem(new Item.Properties().m_41503_(336))),
            f_42690_ = reg("enchanted_book", new Item(new Item.Properties().stacksTo(1))), f_42736_ = reg("splash_potion", new Item(new Item.Properties().stacksTo(1)));

    private static Item plain(String id) { return reg(id, new Item(new Item.Properties())); }
    private static Item leather(String piece, ArmorItem.Type type) { return reg("leather_" + piece, new DyeableArmorItem(ArmorMaterials.LEATHER, type, new Item.Properties())); }
    private static Item reg(String id, Item item) { ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item); return item; }
    private Items() {}
}
