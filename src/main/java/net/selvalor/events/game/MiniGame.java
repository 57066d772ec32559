package net.selvalor.events.game;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import net.selvalor.events.EventsPlugin;
import net.selvalor.events.utils.Utils;
import net.selvalor.events.utils.configuration.AbstractConfig;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.potion.PotionEffect;
import org.jetbrains.annotations.NotNull;

/**
 * Represents a mini game
 *
 * The T represents the Player equivalent ({@link net.selvalor.events.game.MiniGamePlayer})
 */
@Getter
@Setter
public abstract class MiniGame<T extends MiniGamePlayer> implements Listener {

    private final int minPlayers, maxPlayers;
    private final int countdownTime;
    private final Location spawnLocation;
    private final String countdownMessage;
    private final World gameWorld;
    private final MiniGameType miniGameType;
    private final AbstractConfig abstractConfig;
    private final Map<UUID, T> participants;
    private final ConfigurationSection configuration;
    private final MiniGameOptions miniGamesOptions;
    private final List<String> rewardCommands;
    private final Set<T> spectators;
    private final Material guiMaterial;
    private MiniGameState miniGameState = MiniGameState.NOT_STARTED;

    /**
     * A mini game with default options and an empty participant map.
     * @param miniGameType The mini game that the server will be running
     */
    protected MiniGame(@NotNull EventsPlugin plugin, @NotNull MiniGameType miniGameType) {
        this(plugin, miniGameType, new HashMap<>(), MiniGameOptions.builder().build(), Material.STONE);
    }

    /**
     * A mini game read from the config file of its type.
     * @param miniGameType The mini game that the server will be running
     * @param miniGamesOptions The options that may be enabled for the mini game (such as item pick up)
     * @param guiMaterial The item in the mini game selector GUI.
     */
    protected MiniGame(@NotNull EventsPlugin plugin, @NotNull MiniGameType miniGameType, @NotNull Map<UUID, T> participantsMap,
                       @NotNull MiniGameOptions miniGamesOptions, @NotNull Material guiMaterial) {
        this.miniGameType = miniGameType;
        this.miniGamesOptions = miniGamesOptions;
        this.participants = participantsMap;
        this.spectators = new HashSet<>();
        this.abstractConfig = plugin.getConfigManager().getAbstractConfig(miniGameType.getConfigFile());
        // The config file must contain a "minigame" section. Otherwise this is null and the reads
        // below throw.
        this.configuration = abstractConfig.getConfig().getConfigurationSection("minigame");
        // This must be assigned before spawnLocation, because getLocationFromConfig builds the
        // Location in gameWorld. Bukkit.getWorld returns null for a world that is not loaded.
        this.gameWorld = Bukkit.getWorld(configuration.getString("world"));
        this.countdownMessage = Utils.color(configuration.getString("countdown-message"));
        // A zero max-players makes isFull always true.
        this.minPlayers = configuration.getInt("min-players");
        this.maxPlayers = configuration.getInt("max-players");
        this.countdownTime = configuration.getInt("countdown-time");
        this.spawnLocation = getLocationFromConfig(configuration.getConfigurationSection("spawn-location"));
        this.rewardCommands = configuration.getStringList("rewards");
        this.guiMaterial = guiMaterial;
    }


    /**
     * Adds a participant to the team.
     *
     * This method needs to be ran when the player joins the mini game, or else the mini game will not know who is playing.
     * @param participant The player
     */
    public void addParticipant(@NotNull T participant) {
        // The map is keyed by UUID, so adding the same player twice replaces the earlier entry
        // instead of duplicating it.
        this.participants.put(participant.getUUID(), participant); //add the player to the team
    }

    /**
     * Removes a mini game player from the instance's participant list.
     * @param player The player
     */
    protected void removeParticipant(@NotNull Player player) {
        this.participants.remove(player.getUniqueId());
    }

    /**
     * Removes a mini game player from the instance's participant list.
     * @param participant The mini game player.
     */
    protected void removeParticipant(@NotNull T participant) {
        this.participants.remove(participant.getPlayer().getUniqueId());
    }

    /**
     * Clears all participants in the instance
     */
    protected void clearParticipants() {
        this.participants.clear();
    }

    /**
     * Checks if a bukkit player is a participant.
     * @param player The participant to check.
     * @return True if participant, false otherwise
     */
    public boolean isParticipant(@NotNull Player player) {
        return this.participants.containsKey(player.getUniqueId());
    }

    /**
     * Gets a mini game player from a bukkit player
     * @param player The player to get the mini game player
     * @return The mini game player
     */
    public T getParticipant(@NotNull Player player) {
        return getParticipants().get(player.getUniqueId());
    }

    /**
     * Checks if the team/mini game is full.
     * Essentially compares maxSize with size
     * @return True if size has reached max size
     */
    public boolean isFull() {
        // Uses <= rather than ==, so a map that somehow grows past the limit still counts as full.
        return this.maxPlayers <= this.participants.size();
    }

    /**
     * Initiates the game
     */
    public abstract void startMiniGame();


    /**
     * Starts the countdown before the game begins.
     */
    public abstract void startMiniGameCountDown();

    /**
     * When the match is over, run this method to end it
     */
    public abstract void stopMiniGame();


    /**
     * Joins a player into the mini game
     * @param player The bukkit player
     */
    public abstract void joinMiniGame(@NotNull Player player);


    /**
     * Leaves a player from the mini game
     * This will most like be triggered by the player leaving the server, or if they enter a command
     * (Such as /leave)
     * @param player The player
     */
    public abstract void leaveMiniGame(@NotNull Player player);


    /**
     * Leaves a mini game player from the mini game
     * This will most like be triggered by the player leaving the server, or if they enter a command
     * (Such as /leave)
     * @param miniGamePlayer The mini game player
     */
    public void leaveMiniGame(@NotNull T miniGamePlayer) {
        leaveMiniGame(miniGamePlayer.getPlayer());
    }



    //Listeners for players who may leave the server mid game

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent event) {
        // Spectators also go through leaveMiniGame when they quit, so they are removed from the
        // spectator set as well.
        if (!isParticipant(event.getPlayer()) && !isSpectator(event.getPlayer())) {
            return;
        }

        leaveMiniGame(event.getPlayer());
    }



    /*
    Listeners that cancel certain actions if the player is in the game
    This logic is different based off of the game mode (Some games want it, some games don't want it)

    The logic also checks if they're OP and has the admin permissions, because while in game if they don't have it
    They would be prevented from managing the game and be cancelled from certain actions
     */


    @EventHandler
    public void onFoodLossWhileInGame(FoodLevelChangeEvent event) {
        if (!isValidParticipant(event.getEntity())) {
            return;
        }

        if (miniGamesOptions.isFoodLoss()) return;

        ((Player) event.getEntity()).setFoodLevel(20);

        event.setCancelled(true);
    }

    @EventHandler
    public void onPickUpWhileInGame(PlayerPickupItemEvent event) {
        if (!isValidParticipant(event.getPlayer())) {
            return;
        }

        if (miniGamesOptions.isItemPickUp()) return;

        event.setCancelled(true);
    }

    @EventHandler
    public void onBlockPlaceWhileInGame(BlockPlaceEvent event) {
        if (!isValidParticipant(event.getPlayer())) {
            return;
        }

        if (miniGamesOptions.isBlockPlace()) return;

        event.setCancelled(true);
    }

    @EventHandler
    public void onBlockBreakWhileInGame(BlockBreakEvent event) {
        if (!isValidParticipant(event.getPlayer())) {
            return;
        }

        if (miniGamesOptions.isBlockBreak()) return;

        event.setCancelled(true);
    }

    @EventHandler
    public void onPickUpWhileInGame(PlayerDropItemEvent event) {
        if (!isValidParticipant(event.getPlayer())) {
            return;
        }

        if (miniGamesOptions.isItemDrop()) return;

        event.setCancelled(true);
    }

    @EventHandler
    public void onFallDamageToPlayerWhileInGame(EntityDamageEvent event) {
        if (!isValidParticipant(event.getEntity())) {
            return;
        }

        if (miniGamesOptions.isFallDamage()) return;

        // Only FALL damage is cancelled; every other damage cause still applies.
        if (event.getCause() != EntityDamageEvent.DamageCause.FALL) return;

        event.setCancelled(true);
    }

    @EventHandler
    public void onInventoryInteract(InventoryClickEvent event) {
        if (!isValidParticipant(event.getWhoClicked())) {
            return;
        }

        if (miniGamesOptions.isInventoryInteract()) return;

        event.setCancelled(true);
    }

    /**
     * LOWEST priority runs this first, so a cancellation here is visible to every later handler.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onCommandWhileInGame(PlayerCommandPreprocessEvent event) {
        if (!isValidParticipant(event.getPlayer())) {
            return;
        }

        if (!miniGamesOptions.isBlockCommands()) return;

        // Every "/" is stripped and the text is lowercased, so "/Sumo Leave" becomes "sumo leave".
        // Excluded entries must therefore be lowercase and have no slash.
        String command = event.getMessage()
                .replace("/", "")
                .toLowerCase(Locale.ROOT);

        // Matching is by prefix, so an excluded "leave" also lets "leaveall" and "leave now"
        // through.
        if (Arrays.stream(miniGamesOptions.getExcludedBlockedCommands()).noneMatch(command::startsWith)) {
            event.setCancelled(true);
        }
    }

    //The player will only be a valid participant if they are in the game and not OP/admin
    private boolean isValidParticipant(Player player) {
        if (!(isParticipant(player) || isSpectator(player))) {
            return false;
        }

        if (player.isOp()) return false;

        return !player.hasPermission("astro.admin");

    }

    //For entities
    private boolean isValidParticipant(Entity entity) {
        // Non-player entities, such as mobs in the game world, are never restricted.
        if (!(entity instanceof Player)) {
            return false;
        }

        return isValidParticipant((Player) entity);
    }

    /**
     * Each reward line runs as the console with {player} replaced, so reward commands need no
     * player permissions.
     */
    public void giveWinnerRewards(Player player) {
        getRewardCommands().forEach(command ->
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("{player}", player.getName())));
    }

    public void giveWinnerRewards(T miniGamePlayer) {
        giveWinnerRewards(miniGamePlayer.getPlayer());
    }



    /*
    Basic utility methods
     */

    protected void clearInventory(@NotNull Player player) {
        player.getInventory().setHelmet(null);
        player.getInventory().setChestplate(null);
        player.getInventory().setLeggings(null);
        player.getInventory().setBoots(null);
        player.getInventory().clear();
        player.updateInventory();
    }

    protected void clearPotionEffects(@NotNull Player player) {
        for (PotionEffect effect : player.getActivePotionEffects()) {
            player.removePotionEffect(effect.getType());
        }
    }

    /**
     * The order matters: the player joins the spectator set before leaving the participant map, so
     * they never belong to neither. The teleport and mode change come last.
     */
    protected void addSpectator(@NotNull T player) {
        if (player == null) {
            return;
        }
        this.spectators.add(player);

        if (isParticipant(player.getPlayer())) {
            removeParticipant(player);
        }

        player.getPlayer().teleport(this.getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
        player.getPlayer().setGameMode(GameMode.SPECTATOR);
    }

    /**
     * This is a linear scan comparing Player objects; at most one spectator per player is
     * expected.
     */
    protected Optional<T> getSpectator(Player player) {
        return spectators.stream().filter(spectator -> spectator.getPlayer().equals(player)).findFirst();
    }

    public boolean isSpectator(Player player) {
        if (player == null) {
            return false;
        }

        return spectators.stream().anyMatch(spectator -> spectator.getPlayer().equals(player));
    }

    public void sendMessageToAllParticipants(@NotNull String message) {
        this.getParticipants().forEach((uuid, player) -> player.sendMessage(message));
    }

    /**
     * This relies on the spectator type's equals, unlike the Player overload, which compares the
     * wrapped Player.
     */
    public boolean isSpectator(T miniGamePlayer) {
        return this.spectators.contains(miniGamePlayer);
    }

    protected void clearSpectators() {
        this.spectators.clear();
    }

    protected void removeSpectator(T player) {
        this.spectators.remove(player);
    }

    protected void removeSpectator(Player player) {
        spectators.removeIf(spectator -> spectator.getPlayer().equals(player));
    }

    protected Location getLocationFromConfig(ConfigurationSection configSection) {
        // getDouble returns 0 for a missing key, so absent coordinates, yaw or pitch come out as
        // 0.
        double x = configSection.getDouble("x");
        double y = configSection.getDouble("y");
        double z = configSection.getDouble("z");
        float yaw = (float) configSection.getDouble("yaw");
        float pitch = (float) configSection.getDouble("pitch");
        return new Location(this.gameWorld, x, y, z, yaw, pitch);
    }


}
