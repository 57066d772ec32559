// Stand-in for the Bukkit 1.8.8 API (stubs/): only what CrankedEvents, triumph-gui and matt-framework call.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.CancellableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on raw slot {@code rawSlot} of the view: the top inventory's slots first, then the player's. */
public class InventoryClickEvent extends CancellableEvent {
    private final InventoryView view;
    private final int rawSlot;
    private final boolean right;

    public InventoryClickEvent(InventoryView view, int rawSlot, boolean right) {
        this.view = view; this.rawSlot = rawSlot; this.right = right;
    }

    public HumanEntity getWhoClicked() { return view.getPlayer(); }
    public Inventory getInventory() { return view.getTopInventory(); }

    public Inventory getClickedInventory() {
        return rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getBottomInventory();
    }

    public int getSlot() { return rawSlot < view.getTopInventory().getSize() ? rawSlot : rawSlot - view.getTopInventory().getSize(); }
    public ItemStack getCurrentItem() { return getClickedInventory().getItem(getSlot()); }
    public boolean isLeftClick() { return !right; }
    public InventoryAction getAction() { return right ? InventoryAction.PICKUP_HALF : InventoryAction.PICKUP_ALL; }
    public void setResult(Result result) { setCancelled(result == Result.DENY); }
}
