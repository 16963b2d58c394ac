// Stand-in for the host's WorldBorder.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private static final double HALF = 2.9999984E7;
    /**
     * Fixed size here; the real border can change.
     */
    public boolean m_61937_(BlockPos pos) {
        return pos.m_123341_() + 1 > -HALF && pos.m_123341_() < HALF && pos.m_123343_() + 1 > -HALF && pos.m_123343_() < HALF;
    }
}
