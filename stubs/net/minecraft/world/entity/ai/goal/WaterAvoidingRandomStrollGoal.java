// Stand-in for the host's WaterAvoidingRandomStrollGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {}
    /**
     * Always false here; Minecraft's strolls at random.
     */
    @Override public boolean m_8036_() { return false; }
}
