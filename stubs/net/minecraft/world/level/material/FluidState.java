// Stand-in for the host's FluidState.
package net.minecraft.world.level.material;

public class FluidState {
    /**
     * Always true here; in the game only the empty fluid's state is empty.
     */
    public boolean m_76178_() { return true; }
}
