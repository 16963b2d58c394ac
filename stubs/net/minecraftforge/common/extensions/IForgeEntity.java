// Stand-in for the host's IForgeEntity.
package net.minecraftforge.common.extensions;

import net.minecraft.nbt.CompoundTag;

public interface IForgeEntity {
    CompoundTag getPersistentData();
}
