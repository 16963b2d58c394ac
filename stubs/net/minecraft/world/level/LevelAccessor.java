// Stand-in for the host's LevelAccessor.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.*;

public interface LevelAccessor {
    MinecraftServer m_7654_();
    Difficulty m_46791_();
    DifficultyInstance m_6436_(BlockPos pos);
}
