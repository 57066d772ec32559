/*
 * Builds a one-row paginated loot preview titled after the minigame type, whose first slot holds a
 * bed that sends the given player to a newly built main events menu.
 */
package net.selvalor.events.inventories;

import dev.triumphteam.gui.guis.GuiItem;
import dev.triumphteam.gui.guis.PaginatedGui;

import net.selvalor.events.EventsPlugin;
import net.selvalor.events.game.MiniGame;
import net.selvalor.events.utils.Utils;
import net.selvalor.events.utils.item.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class LootPreviewUI {

    private final PaginatedGui eventsUI;

    public LootPreviewUI(EventsPlugin plugin, Player player, MiniGame miniGame) {
        this.eventsUI = new PaginatedGui(1, 9, Utils.toNiceString(miniGame.getMiniGameType().name()) + " Loot Preview");
        // Clicks are cancelled by default so preview items cannot be taken.
        this.eventsUI.setDefaultClickAction(event -> event.setCancelled(true));
        ItemStack homePage = new ItemBuilder(Material.BED).setName("&c&lMain Menu").addLore("&7Click to return to the main menu.").colorize().build();
        this.eventsUI.setItem(1, 1,
                new GuiItem(homePage, event -> {
                    // A new MainEventsUI is built on every click and opened for the player passed
                    // to the constructor, not for the clicker read from the event.
                    MainEventsUI mainEventsUI = new MainEventsUI(plugin, player);
                    mainEventsUI.getEventsUI().open(player);
                }));
    }

    public PaginatedGui getEventsUI() {
        return eventsUI;
    }
}
