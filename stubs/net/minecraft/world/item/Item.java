// Stand-in for the host's Item.
package net.minecraft.world.item;

import com.google.common.collect.*;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraftforge.common.extensions.IForgeItem;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike, IForgeItem {
    protected static final UUID f_41374_ = UUID.nameUUIDFromBytes("attack_damage".getBytes()), f_41375_ = UUID.nameUUIDFromBytes("attack_speed".getBytes());
    private final int maxStack, maxDamage;
    public Item(Properties p) { maxStack = p.maxStack; maxDamage = p.maxDamage; }
    public Item asItem() { return this; }
    public int getMaxStackSize() { return maxStack; }
    public int getMaxDamage() { return maxDamage; }
    public boolean canBeDepleted() { return maxDamage > 0; }
    public String getDescriptionId() { ResourceLocation id = ForgeRegistries.ITEMS.getKey(this); return "item." + (id == null ? "unregistered" : id.m_135827_() + "." + id.m_135815_()); }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19098_(player.m_21120_(hand)); }
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public boolean m_6832_(ItemStack stack, ItemStack repair) { return false; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }
    /**
     * Gives the namespace and path, whereas Minecraft's Item prints only the path.
     */
    @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        int maxStack = 64, maxDamage;
        public Properties m_41503_(int durability) { maxDamage = durability; maxStack = 1; return this; }
        public Properties defaultDurability(int durability) { return maxDamage == 0 ? m_41503_(durability) : this; }
        /**
         * No check here; Minecraft throws if durability is already set.
         */
        public Properties stacksTo(int size) { maxStack = size; return this; }
    }
}
