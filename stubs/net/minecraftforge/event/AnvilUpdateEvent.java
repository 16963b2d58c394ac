// Stand-in for the host's AnvilUpdateEvent.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

@net.minecraftforge.eventbus.api.Cancelable
public class AnvilUpdateEvent extends net.minecraftforge.eventbus.api.Event {
    private final ItemStack left, right;
    private final String name;
    private ItemStack output = ItemStack.f_41583_;
    private int cost, materialCost;

    /**
     * Drops the player argument, which Forge keeps for getPlayer.
     */
    public AnvilUpdateEvent(ItemStack left, ItemStack right, String name, int cost, Player player) { this.left = left; this.right = right; this.name = name; this.cost = cost; }
    public ItemStack getLeft() { return left; }
    public ItemStack getRight() { return right; }
    public String getName() { return name; }
    public ItemStack getOutput() { return output; }
    public void setOutput(ItemStack s) { output = s; }
    public int getCost() { return cost; }
    public void setCost(int c) { cost = c; }
    public int getMaterialCost() { return materialCost; }
    public void setMaterialCost(int c) { materialCost = c; }
}
