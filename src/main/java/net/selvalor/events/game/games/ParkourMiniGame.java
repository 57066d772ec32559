/*
 * Runs a parkour race in which configured checkpoints and an end point become gold pressure plates
 * with holograms, and players advance by stepping on plates with higher numbers. Checkpoints live
 * in a bimap keyed by location with the yaw zeroed, so a stepped-on block's location finds its
 * number directly; the original yaw is kept separately for teleports. startMiniGameCountDown()
 * places the plates and enters STARTING. startMiniGame() records the start time, hands out the
 * items, moves players to checkpoint 0 and starts the timer task. stopMiniGame() removes the
 * plates and holograms, restores every participant and returns to NOT_STARTED.
 */
package net.selvalor.events.game.games;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableBiMap;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import net.selvalor.events.EventsPlugin;
import net.selvalor.events.game.MiniGame;
import net.selvalor.events.game.MiniGameOptions;
import net.selvalor.events.game.MiniGameState;
import net.selvalor.events.game.MiniGameType;
import net.selvalor.events.game.players.ParkourPlayer;
import net.selvalor.events.game.tasks.MiniGameCountDown;
import net.selvalor.events.game.tasks.MiniGameFlyDisableTask;
import net.selvalor.events.game.tasks.ParkourTimeTask;
import net.selvalor.events.utils.Clickable;
import net.selvalor.events.utils.Utils;
import net.selvalor.events.utils.configuration.ConfigParser;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;

public class ParkourMiniGame extends MiniGame<ParkourPlayer> {

    /**
     * Set when the game goes IN_PROGRESS; announceWinner subtracts it to get the run time. It is 0
     * before the first start.
     */
    @Getter
    private long startTime;
    /**
     * Maps block location to checkpoint number and back. If a second location is added with a
     * number already present, HashBiMap.put throws.
     */
    private final BiMap<Location, Byte> parkourCheckpoints;
    /**
     * Original yaw per checkpoint number, reapplied when teleporting a player back.
     */
    private final Map<Byte, Float> parkourYawCheckpoints;
    private final EventsPlugin plugin;
    private final Location endLocation;
    @Getter
    private final String parkourTimeMessage;
    private final ItemStack checkpointItem, leaveItem;
    /**
     * Prevents placing the plates twice and prevents removal when none were placed.
     */
    private boolean checkpointsLoaded;

    public ParkourMiniGame(EventsPlugin plugin) {
        super(
                plugin,
                MiniGameType.PARKOUR,
                new HashMap<>(),
                MiniGameOptions.builder().excludedBlockedCommands(new String[]{"parkour"}).build(),
                Material.FEATHER
        );
        this.plugin = plugin;
        this.startTime = 0L;
        this.parkourCheckpoints = HashBiMap.create();
        this.parkourYawCheckpoints = new HashMap<>();
        /*
            Load checkpoints
        */
        ConfigurationSection checkpointsConfigSection = super.getConfiguration().getConfigurationSection("checkpoints");
        // Keys must parse as bytes (-128 to 127), so the key "3" becomes checkpoint 3. A
        // non-numeric key makes the constructor throw NumberFormatException.
        checkpointsConfigSection.getKeys(false).forEach(key -> {
            ConfigurationSection checkpointSection = checkpointsConfigSection.getConfigurationSection(key);

            Location location = super.getLocationFromConfig(checkpointSection);
            Byte number = Byte.parseByte(key);
            parkourYawCheckpoints.put(number, location.getYaw());
            location.setYaw(0.0F); // Without this we would get weird results due to yaw (angle checkpoint is facing)
            parkourCheckpoints.put(location, number);
        });

        this.endLocation = super.getLocationFromConfig(super.getConfiguration().getConfigurationSection("end-location"));
        // The end location must match the stepped-on block's location, which carries zero yaw, so
        // the stored yaw is cleared.
        this.endLocation.setYaw(0.0F); // zero yaw, like the checkpoint keys, so it can equal the stepped-on block's location
        this.parkourTimeMessage = Utils.color(getConfiguration().getString("parkour-time-message"));
        this.leaveItem = ConfigParser.parseItem(super.getConfiguration().getConfigurationSection("items.leave-item"));
        this.checkpointItem = ConfigParser.parseItem(super.getConfiguration().getConfigurationSection("items.checkpoint-item"));
    }

    /**
     * Returns null when the location is not a checkpoint. Matching uses Location equality, so
     * world, coordinates, yaw and pitch must all match.
     */
    public Byte getCheckPoint(Location location) {
        return parkourCheckpoints.get(location);
    }

    public boolean isCheckPoint(Location location) {
        return getCheckpoints().containsKey(location);
    }

    @Override
    public void startMiniGame() {
        this.startTime = System.currentTimeMillis();
        super.setMiniGameState(MiniGameState.IN_PROGRESS);

        super.getParticipants().forEach((playerUUID, participant) -> {
            Player player = participant.getPlayer();

            // The items go into slots 3 and 5; parkourItemClick recognises them later by material
            // alone.
            player.getInventory().setItem(3, getCheckpointItem());
            player.getInventory().setItem(5, getLeaveItem());

            // Checkpoint 0, if configured, is the start line; otherwise players stay at the spawn
            // they were sent to on join.
            if (getCheckpoints().inverse().containsKey((byte) 0)) {
                player.teleport(getCheckpoints().inverse().get((byte) 0), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            }
        });

        // Runs at once, then every 20 ticks (one second).
        new ParkourTimeTask(this).runTaskTimer(plugin, 0L, 20L);
    }

    @Override
    public void startMiniGameCountDown() {
        // The plates go up before the countdown so players can see the course; checkpointCross
        // ignores them until the game is IN_PROGRESS.
        loadCheckpoints();
        super.setMiniGameState(MiniGameState.STARTING);
        new MiniGameCountDown(this).runTaskTimer(plugin, 0L, 20L);
        new MiniGameFlyDisableTask(this).runTaskTimer(plugin, 0L, 10L);
    }

    @Override
    public void stopMiniGame() {
        // leaveMiniGame(player, true) restores each player but does not remove them, so the
        // participant map is not changed while forEach walks it; clearParticipants empties it
        // afterwards.
        unLoadCheckpoints();
        super.getParticipants().forEach((uuid, participant) -> {
            leaveMiniGame(participant.getPlayer(), true);
        });
        super.clearParticipants();
        super.setMiniGameState(MiniGameState.NOT_STARTED);
    }

    @Override
    public void joinMiniGame(Player player) {
        // Repeat joins are ignored, so the participant created on the first join, and what it
        // recorded then, is kept.
        if (isParticipant(player)) return;

        super.addParticipant(new ParkourPlayer(player));

        player.teleport(super.getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
        player.setHealth(20.0D);
        player.setFoodLevel(20);
        player.setAllowFlight(false);
        player.setFlying(false);

        super.clearPotionEffects(player);
        super.clearInventory(player);
    }

    @Override
    public void leaveMiniGame(Player player) {
        // With one or no participants left in a running game, the whole game stops, which restores
        // this player too. For example, the last runner leaving ends the race.
        if (getParticipants().size() <= 1 && getMiniGameState() == MiniGameState.IN_PROGRESS) {
            stopMiniGame();
            return;
        }

        leaveMiniGame(player, false);
    }

    /*
        When stopMiniGame is true the participant is not removed here;
        stopMiniGame clears all participants afterwards.
     */
    private void leaveMiniGame(Player player, boolean stopMiniGame) {
        if (!isParticipant(player)) return;

        // Players are sent to the spawn of the world named "world", not back to where they joined
        // from.
        player.teleport(Bukkit.getWorld("world").getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);

        // The inventory is cleared first so the checkpoint and leave items do not mix with the
        // restored contents.
        super.clearInventory(player);
        super.clearPotionEffects(player);

        super.getParticipant(player).getPlayerInventoryContents().restore(player);

        if (stopMiniGame) return;

        super.removeParticipant(player);
    }

    @EventHandler
    public void onDamageWhileInParkour(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
        if (!super.isParticipant((Player) event.getEntity())) return;

        // Falling into the void returns the player to their last checkpoint. Every damage event on
        // a participant is cancelled, including during the countdown.
        if (event.getCause() == EntityDamageEvent.DamageCause.VOID) teleportParticipantToCheckpoint((Player) event.getEntity());
        event.setCancelled(true);
    }

    @EventHandler
    public void checkpointCross(PlayerInteractEvent event) {
        // PHYSICAL actions fire when a player steps on a pressure plate.
        if (event.getAction() != Action.PHYSICAL) return;
        if (!super.isParticipant(event.getPlayer())) return;
        // Plates are placed when the countdown starts; they count only once the game is running.
        if (getMiniGameState() != MiniGameState.IN_PROGRESS) return;

        Location location = event.getClickedBlock().getLocation();
        ParkourPlayer parkourPlayer = super.getParticipant(event.getPlayer());

        // The end plate wins no matter which checkpoints were reached. stopMiniGame runs before
        // the rewards, so the winner's inventory is already restored when rewards are given.
        if (endLocation.equals(location)) {
            announceWinner(event.getPlayer());
            stopMiniGame();
            super.giveWinnerRewards(event.getPlayer());
            return;
        }

        if (!isCheckPoint(location)) return;

        Byte locationCheckpoint = getCheckPoint(location);

        /*
            Ignore checkpoints the player has already reached
         */
        if (parkourPlayer.getCurrentCheckpoint() >= locationCheckpoint) return;

        // For example, a player on checkpoint 2 who steps onto 5 gets the message with 5 and moves
        // straight to 5, skipping 3 and 4.
        parkourPlayer.sendMessage(super.getConfiguration()
                .getString("checkpoint-reached-message")
                .replace("{number}", String.valueOf(locationCheckpoint))
        );
        parkourPlayer.setCurrentCheckpoint(locationCheckpoint);
    }

    @EventHandler
    public void parkourItemClick(PlayerInteractEvent event) {
        // Shares the PlayerInteractEvent with checkpointCross but reacts only to right clicks, so
        // stepping on plates never triggers it.
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        if (!super.isParticipant(event.getPlayer())) return;
        if (event.getItem() == null) return;

        // Items are matched by material only, so any item of that type counts. If both configured
        // items share a material, both branches run.
        if (event.getItem().getType() == checkpointItem.getType()) {
            teleportParticipantToCheckpoint(event.getPlayer());
            event.getPlayer().playSound(event.getPlayer().getLocation(), Sound.ITEM_PICKUP, 1.0F, 1.0F);
        }

        if (event.getItem().getType() == leaveItem.getType()) {
            // Sends a clickable message that runs /parkour leave; nothing happens until the player
            // clicks it.
            Clickable parkourLeaveClickable = new Clickable("");
            parkourLeaveClickable.add(
                    Utils.color(super.getConfiguration().getString("parkour-confirm-leave-message")),
                    Utils.color("&7click to confirm"),
                    "/parkour leave"
            );
            parkourLeaveClickable.sendToPlayer(event.getPlayer());
        }
    }

    public void announceWinner(Player player) {
        // Elapsed milliseconds are truncated to whole seconds; for example, 95,400 ms becomes 95
        // before formatting.
        String time = Utils.getTimeFromSecsToMins(
                (System.currentTimeMillis() - getStartTime()) / 1000
        );
        Bukkit.broadcastMessage(Utils.color(super.getConfiguration()
                .getString("win-message")
                .replace("{player}", player.getName())
                .replace("{time}", time))
        );
    }

    public void teleportParticipantToCheckpoint(Player player) {
        // If the player's checkpoint number has no configured location, location is null and the
        // player goes to the game spawn instead.
        Byte checkpoint = super.getParticipant(player).getCurrentCheckpoint();

        Location location = getCheckpoints().inverse().get(checkpoint);

        if (location != null) {
            // Cloned because the returned key is the same object as the bimap key and must not
            // change. The half-block offset centres the player on the plate, and the stored yaw
            // restores the direction the checkpoint faced.
            location = location.clone();
            location.add(0.5, 0.0, 0.5);
            location.setYaw(
                    parkourYawCheckpoints.get(checkpoint)
            );
        }

        player.teleport(
                Utils.defaultIfNull(location, getSpawnLocation()),
                PlayerTeleportEvent.TeleportCause.UNKNOWN
        );
    }

    private void createCheckpointHolo(byte number, Location location) {
        // Callers pass a clone because add() moves the location in place; the hologram sits two
        // blocks above the centre of the plate.
        location.getBlock().setType(Material.GOLD_PLATE);

        Hologram hologram = HologramsAPI.createHologram(plugin, location.add(0.5, 2, 0.5));
        hologram.appendTextLine(Utils.color("&aCheckpoint #" + number));
    }

    private void createEndCheckpoint() {
        endLocation.getBlock().setType(Material.GOLD_PLATE);

        // Cloned before the offset because endLocation itself must keep matching the stepped-on
        // block.
        Hologram hologram = HologramsAPI.createHologram(plugin, endLocation.clone().add(0.5, 2, 0.5));
        hologram.appendTextLine(Utils.color("&aParkour End"));
    }

    private void loadCheckpoints() {
        if (checkpointsLoaded) return;

        getCheckpoints().forEach((location, number) -> createCheckpointHolo(number, location.clone()));
        createEndCheckpoint();

        checkpointsLoaded = true;
    }

    private void unLoadCheckpoints() {
        if (!checkpointsLoaded) return;
        checkpointsLoaded = false;

        World gameWorld = super.getGameWorld();

        // When the world is unavailable, the blocks and holograms stay, but the flag is already
        // reset, so a later countdown places them again.
        if (gameWorld == null || Bukkit.getWorld(gameWorld.getName()) == null) return; //invalid world means we cant do anything.

        getCheckpoints().forEach((location, number) -> location.getBlock().setType(Material.AIR));
        endLocation.getBlock().setType(Material.AIR);

        // Deletes every hologram this plugin owns in the game world, not only the ones this class
        // created.
        for (Hologram hologram : HologramsAPI.getHolograms(plugin)) {
            if (!gameWorld.equals(hologram.getWorld())) continue;

            hologram.delete();
        }
    }

    /**
     * Builds a new immutable copy on each call; the Location keys are shared with the internal
     * map, so callers clone them before changing them.
     */
    public ImmutableBiMap<Location, Byte> getCheckpoints() {
        return ImmutableBiMap.copyOf(parkourCheckpoints);
    }

    private ItemStack getCheckpointItem() {
        return this.checkpointItem;
    }

    private ItemStack getLeaveItem() {
        return this.leaveItem;
    }

}
