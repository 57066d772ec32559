/*
 * Builds the three-row Citadel information menu. A beacon item sits in the centre describing the
 * capture event, a sign with the rules sits to its left, and an arrow to its right closes the menu
 * and runs the events command. The beacon's lore mixes fixed text with live values from the
 * plugin's Citadel manager and countdown, so it is generated into the citadelItemStack field
 * rather than built once. updateInformationItem regenerates that field and swaps it into the
 * centre slot. getCitadelItemStack hands the same cached stack to other menus that display it.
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

public class CitadelInventory {

    /**
     * Holds the most recently built beacon item; other menus read this reference, so they only see
     * new text after buildCitadelItem runs again.
     */
    private ItemStack citadelItemStack;

    private final EventsPlugin plugin;

    private final Gui citadelInventory;

    public Gui getUI() {
        return citadelInventory;
    }

    public CitadelInventory(EventsPlugin plugin) {
        this.plugin = plugin;
        this.citadelInventory = new Gui(3, "Citadel");
        // The default action cancels each click so no display item can be moved or taken; the
        // arrow's own action still runs on top of this.
        this.citadelInventory.setDefaultClickAction(event -> event.setCancelled(true));
        // Fills citadelItemStack before setItem reads it for the centre slot; reversing the two
        // would place a null item.
        buildCitadelItem();
        // Built once with fixed lore only, so unlike the centre item it is never refreshed.
        ItemStack howToPlay = new ItemBuilder(Material.SIGN, "&b&lHow to Play?",
                "&fThis is a competitive event which will",
                "&fstart twice per day, where factions compete",
                "&fto control, and destroy the chest",
                "",
                "&fThe objective is to destroy the chest,",
                "&fhowever you can &c&lONLY &fbreak the",
                "&fchest if your faction is the only faction",
                "&finside of the capture zone which surrounds",
                "&fthe dead mans chest.",
                "",
                "&fYour faction must work together to clear",
                "&fenemy players from the capture zone before",
                "&fyou can attempt to break the chest.").colorize().build();
        ItemStack viewAllEvents = new ItemBuilder(Material.ARROW, "&d&lAll Events", "&fClick here to view all of the", "&fevents currently active on Cranked").colorize().build();
        this.citadelInventory.setItem(2, 5, new GuiItem(getCitadelItemStack()));
        this.citadelInventory.setItem(2, 3, new GuiItem(howToPlay));
        // Closing before performCommand lets the events command open its menu on a clean screen; a
        // clicker that is not a Player just gets the menu closed.
        this.citadelInventory.setItem(2, 7, new GuiItem(viewAllEvents, event -> {
            event.getWhoClicked().closeInventory();
            if(event.getWhoClicked() instanceof Player) ((Player) event.getWhoClicked()).performCommand("events");
        }));
    }

    private String getNextCitadelString() {
        // While the event is active the countdown is replaced with "Now"; otherwise the plugin's
        // milliseconds-until-next value is formatted through TimeUtils.
        return plugin.getCitadelManager().isActive() ? "Now" : TimeUtils.formatMillisecondsInFull(plugin.getTimeUntilNextCitadel());
    }
    private String getActiveString() {
        return plugin.getCitadelManager().isActive() ? "&a&lACTIVE" : "&c&lINACTIVE";
    }

    /**
     * Order matters: rebuild the stack first, then updateItem at row 2, column 5, the same slot
     * the constructor filled.
     */
    public void updateInformationItem() {
        buildCitadelItem();
        this.citadelInventory.updateItem(2, 5, new GuiItem(getCitadelItemStack()));
    }

    public void buildCitadelItem() {
        // Every call creates a new ItemStack with the status, next-event time, capture points and
        // last capturing faction evaluated now, so the lore is a snapshot that goes stale until
        // the next rebuild.
        this.citadelItemStack = new ItemBuilder(Material.BEACON, "&e&lCitadel &7(Information)",
                "&fOne of the most competitive events on",
                "&fCranked. Similar to a KOTH, team up with",
                "&fyour faction to take control of the capture",
                "&fzone located at /warp citadel.",
                "", "&eInformation:",
                " &f• Located at &e/warp citadel",
                " &f• Capture Time is &e10 Minutes",
                " &f• Ender Pearls are &cdisabled &fat this event",
                " &f• Enchants are &cdisabled &fat this event",
                " &f• Masks are &cdisabled &fat this event",
                " &f• Pets are &cdisabled &fat this event",
                " &f• Star Items are &cdisabled &fat this event",
                " &f• Armor Sets are &cdisabled &fat this event",
                " &f• Bard Sets are &aenabled &fat this event",
                "",
                "&eRewards &7(Upon capture)",
                " &f• 5x Citadel Lootbags",
                " &f• Gain &e+" + FactionData.Points.CITADEL_CAPTURE.getPoints() + " &fFaction Points",
                "",
                "&eRewards &7(Until next capture)",
                " &f• Grinding EXP Multiplier &7(2.25x)",
                " &f• Underworld EXP Multiplier &7(1.25x)",
                " &f• Underworld Chest Loot Multiplier &7(1.25x)",
                "", "&eCitadel:",
                " &f• Event Status: " + getActiveString(),
                " &f• Next Event: &a" + getNextCitadelString(),
                " &f• Captured Last: &e" + getLastFactionWon()
        ).colorize().build();
    }

    private String getLastFactionWon() {
        // Shows the tag only for a non-null faction that passes isNormal; any other case,
        // including no capture yet, yields "None". The null check, isNormal and getTag each call
        // the manager getter separately.
        return plugin.getCitadelManager().getLastFactionCaptured() != null && plugin.getCitadelManager().getLastFactionCaptured().isNormal() ? plugin.getCitadelManager().getLastFactionCaptured().getTag() : "None";
    }



    public ItemStack getCitadelItemStack() {
        return citadelItemStack;
    }

    public EventsPlugin getPlugin() {
        return plugin;
    }
}
