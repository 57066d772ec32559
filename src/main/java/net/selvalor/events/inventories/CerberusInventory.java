/*
 * Builds a three-row, click-locked menu about the Cerberus boss event. The centre holds an
 * information item, with a help sign on its left and an arrow on its right that reopens the events
 * list. The information item is built from the plugin's Cerberus manager state (active flag, time
 * until the next event, last capturing faction) into the cerberusItemStack field. Both this menu
 * and outside callers read that field through getCerberusItemStack. updateInformationItem rebuilds
 * the stack and puts it back into the centre slot.
 */
package net.selvalor.events.inventories;

import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import net.selvalor.crankedutils.utils.TimeUtils;
import net.selvalor.events.EventsPlugin;
import net.selvalor.events.utils.item.ItemBuilder;
import net.selvalor.pvptop.data.FactionData;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CerberusInventory {

    /**
     * Cached information item; null until buildCerberusItem first runs, and replaced by a new
     * stack on each rebuild.
     */
    private ItemStack cerberusItemStack;

    private final EventsPlugin plugin;

    private final Gui cerberusInventory;

    public Gui getUI() {
        return cerberusInventory;
    }

    public CerberusInventory(EventsPlugin plugin) {
        this.plugin = plugin;
        this.cerberusInventory = new Gui(3, "Cerberus");
        // Cancelling every click by default stops players taking display items out; the arrow's
        // own click action still runs.
        this.cerberusInventory.setDefaultClickAction(event -> event.setCancelled(true));
        // Must run before the centre slot is filled, otherwise getCerberusItemStack would still
        // return null.
        buildCerberusItem();
        ItemStack howToPlay = new ItemBuilder(Material.SIGN, "&b&lHow to Play?", "").colorize().build();
        ItemStack viewAllEvents = new ItemBuilder(Material.ARROW, "&d&lAll Events", "&fClick here to view all of the", "&fevents currently active on Cranked").colorize().build();
        // Row 2, column 5 is the middle slot of the 3x9 grid; updateInformationItem writes to the
        // same coordinates.
        this.cerberusInventory.setItem(2, 5, new GuiItem(getCerberusItemStack()));
        this.cerberusInventory.setItem(2, 3, new GuiItem(howToPlay));
        // Closes the menu first, then runs the events command only when the clicker is a Player,
        // since performCommand exists only on that type.
        this.cerberusInventory.setItem(2, 7, new GuiItem(viewAllEvents, event -> {
            event.getWhoClicked().closeInventory();
            if(event.getWhoClicked() instanceof Player) ((Player) event.getWhoClicked()).performCommand("events");
        }));
    }

    private String getNextCerberusString() {
        // Shows "Now" while the event runs, so the countdown is only formatted when the manager is
        // inactive.
        return plugin.getCerberusManager().isActive() ? "Now" : TimeUtils.formatMillisecondsInFull(plugin.getTimeUntilNextCerberus());
    }
    private String getActiveString() {
        return plugin.getCerberusManager().isActive() ? "&a&lACTIVE" : "&c&lINACTIVE";
    }

    /**
     * The stack is rebuilt before updateItem so the slot gets the fresh lore rather than the
     * previous cache.
     */
    public void updateInformationItem() {
        buildCerberusItem();
        this.cerberusInventory.updateItem(2, 5, new GuiItem(getCerberusItemStack()));
    }

    public void buildCerberusItem() {
        this.cerberusItemStack = new ItemBuilder(Material.MONSTER_EGG, "&6&lCerberus &7(Information)",
                "&fThe Cerberus is the most challenging",
                "&fboss on Cranked. Group up with your",
                "&ffaction to take it on. It is difficult!",
                "", "&6Information:",
                " &f• Located in the &6Warzone",
                " &f• Cerberus has &61,000 HP",
                "",
                "&6Rewards &7(Upon capture)",
                " &f• 3x Cerberus Lootbags",
                " &f• Gain &6+" + FactionData.Points.CERBERUS_KILLED.getPoints() + " &fFaction Points",
                "",
                "&6Cerberus:",
                " &f• Event Status: " + getActiveString(),
                " &f• Next Event: &a" + getNextCerberusString(),
                " &f• Killed Last: &6" + getLastFactionWon()
                ).colorize().build();
    }

    private String getLastFactionWon() {
        // Falls back to "None" both when nothing has been captured and when the last faction fails
        // isNormal; a non-null faction with isNormal false still shows "None".
        return plugin.getCerberusManager().getLastFactionCaptured() != null && plugin.getCerberusManager().getLastFactionCaptured().isNormal() ? plugin.getCerberusManager().getLastFactionCaptured().getTag() : "None";
    }


    public ItemStack getCerberusItemStack() {
        return cerberusItemStack;
    }

    public EventsPlugin getPlugin() {
        return plugin;
    }
}
