// Stand-in for the host's EntityType.
package net.minecraft.world.entity;

import java.util.Optional;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = reg("player", null, 0.6F, 1.8F);
    public static final EntityType<ItemEntity> ITEM = reg("item", ItemEntity::new, 0.25F, 0.25F);
    public static final EntityType<Arrow> ARROW = reg("arrow", Arrow::new, 0.5F, 0.5F);
    private final EntityFactory<T> factory;
    private final float width, height;

    EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory; this.width = width; this.height = height;
    }
    private static <T extends Entity> EntityType<T> reg(String id, EntityFactory<T> factory, float w, float h) {
        EntityType<T> type = new EntityType<>(factory, w, h);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type);
        return type;
    }
    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }
    public static Optional<Entity> create(CompoundTag tag, Level level) {
        ResourceLocation id = ResourceLocation.tryParse(tag.getString("id"));
        EntityType<?> type = id == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(id);
        Entity e = type == null ? null : type.m_20615_(level);
        if (e != null) e.load(tag);
        return Optional.ofNullable(e);
    }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return id == null ? "entity.unregistered" : "entity." + id.m_135827_() + "." + id.m_135815_();
    }

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;
        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * The mob category is dropped here, while Minecraft keeps it on the built type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> m_20699_(float w, float h) { width = w; height = h; return this; }
        /**
         * Tracking range and update interval are ignored here, while Minecraft stores them on the
         * built type.
         */
        public Builder<T> m_20702_(int chunks) { return this; }
        public Builder<T> m_20717_(int ticks) { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height); }
    }
}
