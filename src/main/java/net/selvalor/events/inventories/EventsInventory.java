/*
 * Assembles the one-row "Cranked Events" hub that links to each event's own menu. The Warp KOTH,
 * Dead Man's Chest, Citadel and Cerberus items are borrowed from those menus' cached stacks, while
 * the KOTH item is built here from the FactionsKore KOTH list. Each borrowed slot gets a repeating
 * task that re-reads the owning menu's stack every second, so the hub follows their latest
 * rebuilds without building anything itself. The KOTH slot has no timer and changes only when
 * updateKothItem is called. The referenced menus must already exist on the plugin singletons when
 * this constructor runs, since their stacks are read immediately.
 */
package net.selvalor.events.inventories;

import com.golfing8.kore.FactionsKore;
import com.golfing8.kore.feature.KothFeature;
import com.golfing8.kore.object.Koth;

import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import net.selvalor.deadmanschest.DeadmansChestPlugin;
import net.selvalor.events.EventsPlugin;
import net.selvalor.events.utils.item.ItemBuilder;
import net.selvalor.pvptop.data.FactionData;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class EventsInventory {

    private EventsPlugin plugin;

    private final Gui newEventsUI;

    public EventsInventory(EventsPlugin plugin) {
        this.plugin = plugin;
        this.newEventsUI = new Gui(1, "Cranked Events");
        // Cancels all clicks by default so hub items stay in place; each slot's own action still
        // runs.
        this.newEventsUI.setDefaultClickAction(event -> event.setCancelled(true));
        // Each call reads another menu's current stack at once, so those menus must be constructed
        // before this one.
        addAndScheduleCerberusItemStack();
        addAndScheduleWarpKothItemStack();
        addAndScheduleCitadelItemStack();
        addAndScheduleDeadMansChestItemStack();
        addKothItemStack();
    }

    private void addAndScheduleDeadMansChestItemStack() {
        // Clicking closes the hub and opens the Dead Man's Chest plugin's own menu for the
        // clicker.
        this.newEventsUI.setItem(1, 3, new GuiItem(DeadmansChestPlugin.getInstance().getDeadmansChestInventory().getDeadMansChestItemStack(), event -> {
            event.getWhoClicked().closeInventory();
            DeadmansChestPlugin.getInstance().getDeadmansChestInventory().getUI().open(event.getWhoClicked());
        }));
        // Starts after 20 ticks and repeats every 20 ticks, about once a second at the normal tick
        // rate. It only copies whatever stack the chest menu holds now, so the text changes only
        // after that menu rebuilds it. A new GuiItem with the same click action is passed each
        // time because updateItem replaces the slot's whole item.
        Bukkit.getScheduler().runTaskTimer(plugin, () -> this.newEventsUI.updateItem(1, 3, new GuiItem(DeadmansChestPlugin.getInstance().getDeadmansChestInventory().getDeadMansChestItemStack(), event -> {
            event.getWhoClicked().closeInventory();
            DeadmansChestPlugin.getInstance().getDeadmansChestInventory().getUI().open(event.getWhoClicked());
        })), 20L, 20L);
    }

    private void addAndScheduleCitadelItemStack() {
        this.newEventsUI.setItem(1, 5, new GuiItem(EventsPlugin.getInstance().getCitadelInventory().getCitadelItemStack(), event -> {
            event.getWhoClicked().closeInventory();
            EventsPlugin.getInstance().getCitadelInventory().getUI().open(event.getWhoClicked());
        }));
        // The same once-a-second refresh for the Citadel slot at column 5; new status text appears
        // only after CitadelInventory's buildCitadelItem has run again.
        Bukkit.getScheduler().runTaskTimer(plugin, () -> this.newEventsUI.updateItem(1, 5, new GuiItem(EventsPlugin.getInstance().getCitadelInventory().getCitadelItemStack(), event -> {
            event.getWhoClicked().closeInventory();
            EventsPlugin.getInstance().getCitadelInventory().getUI().open(event.getWhoClicked());
        })), 20L, 20L);
    }

    private void addAndScheduleWarpKothItemStack() {
        this.newEventsUI.setItem(1, 1, new GuiItem(EventsPlugin.getInstance().getWarpKothInventory().getWarpKothItemstack(), event -> {
            event.getWhoClicked().closeInventory();
            EventsPlugin.getInstance().getWarpKothInventory().getUI().open(event.getWhoClicked());
        }));
        // Column 1 mirrors the Warp KOTH menu's stack with the same 20-tick delay and period.
        Bukkit.getScheduler().runTaskTimer(plugin, () -> this.newEventsUI.updateItem(1, 1, new GuiItem(EventsPlugin.getInstance().getWarpKothInventory().getWarpKothItemstack(), event -> {
            event.getWhoClicked().closeInventory();
            EventsPlugin.getInstance().getWarpKothInventory().getUI().open(event.getWhoClicked());
        })), 20L, 20L);
    }

    private void addAndScheduleCerberusItemStack() {
        this.newEventsUI.setItem(1, 7, new GuiItem(EventsPlugin.getInstance().getCerberusInventory().getCerberusItemStack(), event -> {
            event.getWhoClicked().closeInventory();
            EventsPlugin.getInstance().getCerberusInventory().getUI().open(event.getWhoClicked());
        }));
        // Column 7 mirrors the Cerberus stack; like the others, the repeated lambda must keep the
        // same click action or the refreshed slot would lose its link.
        Bukkit.getScheduler().runTaskTimer(plugin, () -> this.newEventsUI.updateItem(1, 7, new GuiItem(EventsPlugin.getInstance().getCerberusInventory().getCerberusItemStack(), event -> {
            event.getWhoClicked().closeInventory();
            EventsPlugin.getInstance().getCerberusInventory().getUI().open(event.getWhoClicked());
        })), 20L, 20L);
    }

    private void addKothItemStack() {
        // Column 9 is the last slot of the single row; clicking runs "koth gui" as the player
        // instead of opening a menu held here.
        this.newEventsUI.setItem(1, 9, new GuiItem(buildKothItemStack(), event -> {
            event.getWhoClicked().closeInventory();
            if (event.getWhoClicked() instanceof Player)
                ((Player) event.getWhoClicked()).performCommand("koth gui");
        }));
    }

    /**
     * Rebuilds the lore so the status line reflects the current KOTH list; nothing in this class
     * schedules it.
     */
    public void updateKothItem() {
        this.newEventsUI.updateItem(1, 9, new GuiItem(buildKothItemStack(), event -> {
            event.getWhoClicked().closeInventory();
            if (event.getWhoClicked() instanceof Player)
                ((Player) event.getWhoClicked()).performCommand("koth gui");
        }));
    }

    private ItemStack buildKothItemStack() {
        // The lore embeds the current KOTH_CAPTURE points and the result of getKothIsActive, both
        // read at build time.
        return new ItemBuilder(Material.WOOL, 1, DyeColor.RED.getWoolData(), "&c&lKing of the Hill", "&fCapture a zone for a certain amount of", "&ftime without leaving the zone to become", "&fthe King of the Hill with your team.", "",
                        "&cInformation:", " &f• First player on the &cZone &fis the Capper",
                        " &f• Capper leaving the Zone &cresets &fprogress",
                        " &f• Multiple &cKOTH &flocations.",
                        "",
                        "&cRewards:",
                        " &f• 1x KOTH Lootbag",
                        " &f• 1x Random KOTH Piece",
                        " &f• 1x Gain &c+" + FactionData.Points.KOTH_CAPTURE.getPoints() + " &fFaction Points",
                        "",
                        "&cKoth Event",
                        " &f• Status: " + getKothIsActive(),
                        " &f• Koth Schedule: &cEvery 2 Hours")
                .colorize().build();
    }
    private String getKothIsActive() {
        // Returns at the first active KOTH in the list's order, so if two are active only the
        // first one's name appears; with none active, or an empty list, it falls through to the
        // inactive text.
        for(Koth koth: FactionsKore.get().getFeature(KothFeature.class).getKoths()) {
            if(koth.isActive()) {
                return "&a&lACTIVE &7(" + koth.getName() + "&7)";
            }
        }
        return "&c&lINACTIVE";
    }

    public Gui getNewEventsUI() {
        return newEventsUI;
    }
}
