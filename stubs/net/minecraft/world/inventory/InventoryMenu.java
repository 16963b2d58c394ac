// Stand-in for the host's InventoryMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) { for (int i = 0; i <= 40; i++) slots.add(new Slot(inventory, i, 0, 0)); }
}
