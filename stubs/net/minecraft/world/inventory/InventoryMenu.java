// Stand-in for the host's InventoryMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    /**
     * Adds no slots, unlike the game.
     */
    public InventoryMenu(Inventory inventory) {}
}
