// Stand-in for the host's PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;

public abstract class PathNavigation {
    protected PathNavigation(Mob mob) {}
    /**
     * Always true without pathing, unlike Minecraft.
     */
    public boolean m_26519_(double x, double y, double z, double speed) { return true; }
    public boolean m_5624_(Entity e, double speed) { return m_26519_(e.m_20185_(), e.m_20186_(), e.m_20189_(), speed); }
    public void m_26573_() {}
}
