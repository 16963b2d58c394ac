// Stand-in for the host's Wolf.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Wolf extends PathfinderMob {
    public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }
}
