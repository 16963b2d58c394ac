// Stand-in for the host's AbstractContainerMenu.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    /**
     * Sends nothing here, unlike the game.
     */
    public void m_38946_() {}
}
