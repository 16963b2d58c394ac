// Stand-in for the host's Bootstrap.
package net.minecraft.server;

public class Bootstrap {
    public static void bootStrap() {
        for (String name : new String[] {"sounds.SoundEvents", "core.particles.ParticleTypes", "world.effect.MobEffects",
                "world.item.alchemy.Potions", "world.item.enchantment.Enchantments", "world.entity.EntityType", "world.item.Items"}) {
            try {
                Class.forName("net.minecraft." + name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        }
    }
}
