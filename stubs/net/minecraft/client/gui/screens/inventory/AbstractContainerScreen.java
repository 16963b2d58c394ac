// Stand-in for the host's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    private Slot hovered;

    public Slot getSlotUnderMouse() { return hovered; }
    /**
     * Real screens track this from the mouse.
     */
    public void setSlotUnderMouse(Slot slot) { hovered = slot; }
}
