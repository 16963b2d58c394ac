/*
 * Declares the mod's entity types in a deferred register under the nightcult namespace: three
 * cultist variants, the sickle projectile and the thrown potion. Each builder sits in a supplier,
 * so the types are built when the register fires rather than when this class loads.
 */
package com.sydevel.xoxech.nightcult.registry;

import com.sydevel.xoxech.nightcult.entity.CultistEntity;
import com.sydevel.xoxech.nightcult.entity.SickleShot;
import com.sydevel.xoxech.nightcult.entity.SilentCultPotion;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "nightcult");

    /**
     * The three cultist types differ only in name; register gives each the same constructor,
     * monster category and 0.6 by 1.8 size.
     */
    public static final RegistryObject<EntityType<CultistEntity>> CULTIST = register("cultist");
    public static final RegistryObject<EntityType<CultistEntity>> ELITE_CULTIST = register("elite_cultist");
    public static final RegistryObject<EntityType<CultistEntity>> CULT_PRIEST = register("cult_priest");
    /**
     * Small 0.25 box; m_20702_ gets 8 and m_20717_ gets 1, against 4 and 10 for the potion.
     */
    public static final RegistryObject<EntityType<SickleShot>> SICKLE_SHOT = ENTITIES.register("sickle_shot",
            () -> EntityType.Builder.<SickleShot>m_20704_(SickleShot::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f).m_20702_(8).m_20717_(1).m_20712_("nightcult:sickle_shot"));

    public static final RegistryObject<EntityType<SilentCultPotion>> SILENT_POTION = ENTITIES.register("silent_potion",
            () -> EntityType.Builder.<SilentCultPotion>m_20704_(SilentCultPotion::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f).m_20702_(4).m_20717_(10).m_20712_("nightcult:silent_potion"));

    private static RegistryObject<EntityType<CultistEntity>> register(String name) {
        return ENTITIES.register(name, () -> EntityType.Builder.m_20704_(CultistEntity::new, MobCategory.MONSTER)
                .m_20699_(0.6f, 1.8f).m_20702_(8).m_20712_("nightcult:" + name));
    }

    /**
     * No instances; only the static fields are used.
     */
    private ModEntities() {
    }
}
