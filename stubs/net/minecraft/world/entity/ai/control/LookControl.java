// Stand-in for the host's LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {
    public LookControl(Mob mob) {}
    /**
     * Does nothing here; the real control turns the head.
     */
    public void m_24960_(Entity e, float maxYaw, float maxPitch) {}
}
