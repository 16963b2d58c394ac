// Stand-in for the host's Player.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent.*;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    private final String name;
    private GameType gameMode = GameType.SURVIVAL;
    private int attackTicks;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        f_36096_ = f_36095_ = new InventoryMenu(inventory);
    }
    public Component getName() { return Component.m_237113_(name); }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public void setGameMode(GameType mode) {
        gameMode = mode;
        boolean creative = mode == GameType.CREATIVE, spectator = mode == GameType.SPECTATOR;
        abilities.invulnerable = creative || spectator;
        abilities.f_35935_ = spectator || creative && abilities.f_35935_;
    }
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
    public boolean m_7099_(Player other) { return !m_7307_(other); }
    @Override public boolean isNoGravity() { return abilities.f_35935_; }
    @Override protected float getEyeHeight() { return 1.62F; }
    /**
     * Blocks all damage while invulnerable; Minecraft still lets sources that bypass
     * invulnerability through.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) { return !abilities.invulnerable && super.m_6469_(source, amount); }
    /**
     * Nothing in this class resets attackTicks, so this stays at 1 once warmed up; Minecraft
     * resets its counter on attacks and held-item changes.
     */
    public float m_36403_(float partialTick) { return Math.min(1, (attackTicks + partialTick) * (float) m_21133_(Attributes.f_22283_) / 20F); }

    private int slot(EquipmentSlot s) { return s == EquipmentSlot.MAINHAND ? inventory.selected : s == EquipmentSlot.OFFHAND ? 40 : 36 + s.getIndex(); }
    @Override public ItemStack m_6844_(EquipmentSlot s) { return inventory.m_8020_(slot(s)); }
    @Override protected void setSlot(EquipmentSlot s, ItemStack stack) { inventory.m_6836_(slot(s), stack); }
    /**
     * Sets no pickup delay and ignores includeThrowerName, unlike Minecraft.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity e = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        e.setDeltaMovement(m_20154_().m_82490_(0.3).m_82520_(0, 0.1, 0));
        m_9236_().m_7967_(e);
        return e;
    }
    @Override public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new PlayerTickEvent(Phase.START, this));
        super.m_8119_();
        attackTicks++;
        inventory.tick();
        cooldowns.tick();
        MinecraftForge.EVENT_BUS.post(new PlayerTickEvent(Phase.END, this));
    }
    @Override public void m_7380_(CompoundTag t) {
        super.m_7380_(t);
        t.m_128365_("Inventory", inventory.save(new ListTag()));
        t.m_128405_("SelectedItemSlot", inventory.selected);
        // Minecraft's server player saves an int playerGameType instead of this GameMode string.
        t.putString("GameMode", gameMode.name());
    }
    @Override public void m_7378_(CompoundTag t) {
        super.m_7378_(t);
        inventory.load(t.m_128437_("Inventory", 10));
        inventory.selected = t.m_128451_("SelectedItemSlot");
        if (t.m_128441_("GameMode")) setGameMode(GameType.valueOf(t.getString("GameMode")));
    }
}
