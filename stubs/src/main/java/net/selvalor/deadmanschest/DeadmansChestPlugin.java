// Stand-in for the maker's DeadMansChest plug-in (stubs/): its menu and the item the events hub shows.
package net.selvalor.deadmanschest;

import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DeadmansChestPlugin {
    private static final DeadmansChestPlugin instance = new DeadmansChestPlugin();
    private DeadmansChestInventory inventory;

    public static DeadmansChestPlugin getInstance() { return instance; }

    /** Made on first use: its menu needs a plug-in enabled to register with. */
    public DeadmansChestInventory getDeadmansChestInventory() {
        if (inventory == null) inventory = new DeadmansChestInventory();
        return inventory;
    }

    public static class DeadmansChestInventory {
        private final ItemStack item = new ItemStack(Material.CHEST);
        private final Gui ui = new Gui(3, "Dead Man's Chest");

        DeadmansChestInventory() {
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName("\u00A76\u00A7lDead Man's Chest");
            meta.setLore(Collections.singletonList("\u00A7fBreak the chest while your faction holds the zone"));
            item.setItemMeta(meta);
            ui.setDefaultClickAction(event -> event.setCancelled(true));
            ui.setItem(2, 5, new GuiItem(item));
        }

        public ItemStack getDeadMansChestItemStack() { return item; }
        public Gui getUI() { return ui; }
    }
}
