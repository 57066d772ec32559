/*
 * Holds a three-row menu about the warp KOTH: an information item with the event's status,
 * countdown and last capturing faction, a static how-to-play sign, and an arrow that runs the
 * events command for the player. The constructor builds the information item first because it then
 * places it through getWarpKothItemstack. Later status changes reach the menu only when
 * updateInformationItem is called, which rebuilds the stack and swaps it into row 2, column 5.
 */
package net.selvalor.events.inventories;

import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import lombok.Getter;

import net.selvalor.crankedutils.utils.TimeUtils;
import net.selvalor.events.EventsPlugin;
import net.selvalor.events.utils.item.ItemBuilder;
import net.selvalor.pvptop.data.FactionData;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class WarpKothInventory {

    /**
     * Last built information stack; buildWarpKothItem replaces it on each call, and it is null
     * until the first call.
     */
    @Getter private ItemStack warpKothItemstack;

    @Getter private final EventsPlugin plugin;
    private final Gui warpKothInventory;

    public Gui getUI() { return warpKothInventory; }

    public WarpKothInventory(EventsPlugin plugin) {
        this.plugin = plugin;
        this.warpKothInventory = new Gui(3, "Warp Koth");

        // Every click is cancelled, so none of the items can be taken out.
        warpKothInventory.setDefaultClickAction(event -> {
            event.setCancelled(true);
        });

        buildWarpKothItem();

        ItemStack howToPlay = new ItemBuilder(Material.SIGN, "&b&lHow to Play?", new String[]{"&fThis is a competitive event where", "&fplayers all meet at &c/warp koth &fin", "&fattempt to control the point.",
                                                                        "", "&fThe objective is to take control of", "&fthe capture zone for the required amount",
                                                                        "&fof time. However, there are extra rules", "&fat the /warp koth.",
                                                                        "",
                                                                        "&fFor example, you will only get one life.",
                                                                        "&fIf you die at /warp koth, you cannot return",
                                                                        "&fto the warp until the next /warp koth starts.",
                                                                        "&fHowever, if you die, you will not lose any items."
        }).colorize().build();
        ItemStack viewAllEvents = new ItemBuilder(Material.ARROW, "&d&lAll Events", new String[]{"&fClick here to view all of the", "&fevents currently active on Cranked"}).colorize().build();

        // Row and column are 1-based here, putting the three items in the middle row at columns 3,
        // 5 and 7.
        warpKothInventory.setItem(2, 5, new GuiItem(getWarpKothItemstack()));
        warpKothInventory.setItem(2, 3, new GuiItem(howToPlay));
        warpKothInventory.setItem(2, 7, new GuiItem(viewAllEvents, event -> {
            // The inventory closes first; only a Player clicker then runs the command, passed
            // without a leading slash as performCommand expects.
            event.getWhoClicked().closeInventory();
            if(event.getWhoClicked() instanceof Player) {
                Player player = (Player) event.getWhoClicked();

                player.performCommand("events");
            }
        }));
    }

    private String getNextWarpKothString() {
        // While the manager reports active the line reads "Now"; otherwise the plugin's time until
        // the next warp KOTH is formatted as a full duration.
        return plugin.getWarpKothManager().isActive() ? "Now" : TimeUtils.formatMillisecondsInFull(plugin.getTimeUntilNextWarpKoth());
    }

    private String getActiveString() {
        return plugin.getWarpKothManager().isActive()
                ? "&a&lACTIVE"
                : "&c&lINACTIVE";
    }

    /**
     * Nothing in this class schedules this, so the caller decides when the status refreshes; the
     * stack is rebuilt first so updateItem gets the new one.
     */
    public void updateInformationItem() {
        buildWarpKothItem();
        warpKothInventory.updateItem(2, 5, new GuiItem(getWarpKothItemstack()));
    }

    public void buildWarpKothItem() {
        // The dynamic lines read capture points, active state, countdown and last faction at build
        // time and stay fixed until the next rebuild.
        warpKothItemstack = new ItemBuilder(Material.ENDER_PORTAL_FRAME,
                "&5&lWarp Koth &7(Information)",
                new String[]{
                        "&fThis is a KOTH that runs in an alternate",
                        "&fworld. Keep inventory is enabled, but if",
                        "&fyou die, you cannot return until the next koth",
                        "",
                        "&5Information:",
                        " &f• Located at &5/warp koth",
                        " &f• Limited to &51 Life",
                        " &f• Keep Inventory Enabled",
                        "",
                        "&5Rewards &7(Upon capture)",
                        " &f• 1x Warp Koth Lootbag",
                        " &f• Gain &5+" + FactionData.Points.WARP_KOTH_CAPTURE.getPoints() + " &fFaction Points",
                        "",
                        "&5Warp Koth:",
                        " &f• Event Status: " + getActiveString(),
                        " &f• Next Event: &a" + getNextWarpKothString(),
                        " &f• Captured Last: &5" + getLastFactionWon()
        }).colorize().build();
    }

    private String getLastFactionWon() {
        // Shows the tag only when a faction is recorded and isNormal reports true; a missing
        // faction or any other kind gives "None".
        return plugin.getWarpKothManager().getLastFactionCaptured() != null
                    && plugin.getWarpKothManager().getLastFactionCaptured().isNormal()
                ? plugin.getWarpKothManager().getLastFactionCaptured().getTag()
                : "None";
    }

}
