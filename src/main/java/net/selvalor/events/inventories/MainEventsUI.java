/*
 * Builds a per-player event menu: a paginated GUI with a live information item in slot 4 and one
 * item per registered minigame that joins the game or previews its loot when clicked. The
 * constructor wires everything up. It cancels clicks by default, starts a repeating task that
 * rewrites slot 4 every second, stops that task when the GUI closes, then fills the minigame slots
 * from the register. Callers open the result through getEventsUI. The refresh task starts at
 * construction, not on open, and the close action is the only thing that stops it.
 */
package net.selvalor.events.inventories;

import dev.triumphteam.gui.guis.GuiItem;
import dev.triumphteam.gui.guis.PaginatedGui;

import lombok.Getter;

import net.selvalor.events.EventsPlugin;
import net.selvalor.events.game.MiniGameState;
import net.selvalor.events.game.MiniGameType;
import net.selvalor.events.utils.Utils;
import net.selvalor.events.utils.item.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

public class MainEventsUI {

    @Getter private final PaginatedGui eventsUI;

    public MainEventsUI(EventsPlugin plugin, Player player) {
        // Three rows with a page size of 27, so one page covers the whole inventory and slots 4,
        // 21 and 23 all sit on it.
        this.eventsUI = new PaginatedGui(3, 27, "Events Menu");

        // Cancelling every click by default stops players from moving the display items out of the
        // menu.
        eventsUI.setDefaultClickAction(paginatedGuiInventoryClickEvent -> {
            paginatedGuiInventoryClickEvent.setCancelled(true);
        });

        // Runs on the main thread after 20 ticks and then every 20 ticks (one second at 20 ticks
        // per second), rebuilding the info item so the next-event name and countdown stay current
        // while the menu is open.
        BukkitTask refreshTask = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            this.eventsUI.updateItem(4, new GuiItem(new ItemBuilder(Material.CHEST)
                    .setName("&6&lAstro Events Menu")
                    .addLore("&7In this menu you can find out when the next event",
                            "&7will happen as well as which event is currently active",
                            "",
                            "&6* &7Next event: &6" + Utils.toNiceString(plugin.getMiniGameManager().getNextMiniGame().name()),
                            "&6* &7Next event will happen in &6" + plugin.getMiniGameManager().getTimeUntilNextMiniGame()
                    ).colorize().build()));
        }, 20L, 20L);

        eventsUI.setCloseGuiAction(inventoryCloseEvent -> {
            refreshTask.cancel();
        });

        plugin.getMiniGameRegister().getMiniGames().forEach((miniGameType, miniGame) -> {
            ItemStack itemStack;
            // Any state other than NOT_STARTED shows the game's own material with its state,
            // player limits and participant count; this lore is captured once here and the timer
            // does not refresh it.
            if(miniGame.getMiniGameState() != MiniGameState.NOT_STARTED) {
                itemStack = new ItemBuilder(miniGame.getGuiMaterial())
                        .setName("&a&l" + Utils.toNiceString(miniGameType.name() + " Event"))
                        .addLore("&a* &7Event state: &a\""+Utils.toNiceString(miniGame.getMiniGameState().name()) + "",
                                "&a* &7Min/Max players: &a" + miniGame.getMinPlayers() + "&8/&a" +  miniGame.getMaxPlayers(),
                                "&a* &7Amount of participants: &a" + miniGame.getParticipants().size(),
                                "",
                                "&7&nLeft-Click&7 to join the " + Utils.toNiceString(miniGameType.name() + " Minigame!"),
                                "&7&nRight-Click&7 to preview the loot."
                                ).colorize().build();
            } else {
                // A not-started game shows a barrier whose lore offers only the loot preview,
                // though it gets the same click handler as a running game.
                itemStack = new ItemBuilder(Material.BARRIER)
                        .setName("&a&l" + Utils.toNiceString(miniGameType.name() + " Event"))
                        .addLore("&cThis event is currently not running.",
                                "&cJoin the /discord and react to #events",
                                "&cto stay updated when we do event like these.",
                                "",
                                "&7&nRight-Click&7 to preview the loot."
                        ).colorize().build();
            }

            // Places the same info item the timer builds, so slot 4 is filled before the first
            // refresh a second later; it runs once per minigame, and with an empty register slot 4
            // stays empty until that first tick.
            eventsUI.setItem(4, new GuiItem(new ItemBuilder(Material.CHEST)
                    .setName("&6&lAstro Events Menu")
                    .addLore("&7In this menu you can find out when the next event",
                            "&7will happen as well as which event is currently active",
                            "",
                            "&6* &7Next event: &6" + Utils.toNiceString(plugin.getMiniGameManager().getNextMiniGame().name()),
                            "&6* &7Next event will happen in &6" + plugin.getMiniGameManager().getTimeUntilNextMiniGame()
                            ).colorize().build()));

            // Parkour goes in slot 23 and every other type in slot 21, so with several non-parkour
            // types registered each one replaces the previous one in slot 21, in map iteration
            // order.
            if(miniGameType == MiniGameType.PARKOUR) {
                eventsUI.setItem(23, new GuiItem(itemStack, inventoryClickEvent -> {
                    if(inventoryClickEvent.isLeftClick()) {
                        // The state is read at click time, so joining works only while the game is
                        // STARTING; a left click in any other state does nothing.
                        if(miniGame.getMiniGameState() == MiniGameState.STARTING)
                            miniGame.joinMiniGame(player);
                    } else {
                        // Any click that is not a left click, such as a right or middle click,
                        // opens a fresh loot preview for this game and plays a chest sound at
                        // volume 2 and pitch 2.
                        LootPreviewUI lootPreviewUI = new LootPreviewUI(plugin, player, miniGame);
                        lootPreviewUI.getEventsUI().open(player);
                        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 2, 2);
                    }
                }));
            } else {
                eventsUI.setItem(21, new GuiItem(itemStack, inventoryClickEvent -> {
                    // Same join-or-preview handling as the parkour slot.
                    if(inventoryClickEvent.isLeftClick()) {
                        if(miniGame.getMiniGameState() == MiniGameState.STARTING)
                            miniGame.joinMiniGame(player);
                    } else {
                        LootPreviewUI lootPreviewUI = new LootPreviewUI(plugin, player, miniGame);
                        lootPreviewUI.getEventsUI().open(player);
                        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 2, 2);
                    }
                }));
            }
        });
    }
}
