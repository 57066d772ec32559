/*
 * Runs a Spleef round in which participants break snow platforms, and restores those platforms
 * once the round stops. startMiniGameCountDown sets STARTING and schedules a countdown and a
 * fly-disable task. startMiniGame switches to IN_PROGRESS and shows a start title to each
 * participant. Joining resets a player's health, food, effects, inventory and flight and sends
 * them to the game spawn. Block breaking is cancelled for participants until the state is
 * IN_PROGRESS, and all damage to them is cancelled. Stopping returns everyone to the "world"
 * spawn, restores their saved inventories and refills each configured platform with snow blocks.
 */
package net.selvalor.events.game.games;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.events.EventsPlugin;
import net.selvalor.events.game.MiniGame;
import net.selvalor.events.game.MiniGameOptions;
import net.selvalor.events.game.MiniGameState;
import net.selvalor.events.game.MiniGameType;
import net.selvalor.events.game.players.SpleefPlayer;
import net.selvalor.events.game.tasks.MiniGameCountDown;
import net.selvalor.events.game.tasks.MiniGameFlyDisableTask;
import net.selvalor.events.utils.BlockUtil;
import net.selvalor.events.utils.Pair;
import net.selvalor.events.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class SpleefMiniGame extends MiniGame<SpleefPlayer> {

    private final EventsPlugin plugin;
    /**
     * One corner pair per child key under minigame.platform-corners, read once in the constructor;
     * fixAllPlatforms refills every pair when the game stops.
     */
    private final List<Pair<Location, Location>> platformCorners;

    protected SpleefMiniGame(EventsPlugin plugin) {
        super(plugin, MiniGameType.SPLEEF, new HashMap<>(), MiniGameOptions.builder()
                .blockBreak(true)
                .itemPickUp(true)
                .build(), Material.SNOW_BALL);
        this.plugin = plugin;
        platformCorners = new ArrayList<>();
        ConfigurationSection platformCornersConfigSection = getConfiguration().getConfigurationSection("minigame.platform-corners");
        // Each child key must hold a corner-one and a corner-two subsection, which the base class
        // turns into locations.
        platformCornersConfigSection.getKeys(false).forEach(key -> {
            Location cornerOne = super.getLocationFromConfig(platformCornersConfigSection.getConfigurationSection(key + ".corner-one"));
            Location cornerTwo = super.getLocationFromConfig(platformCornersConfigSection.getConfigurationSection(key + ".corner-two"));
            Pair<Location, Location> corners = new Pair<>(cornerOne, cornerTwo);
            platformCorners.add(corners);
        });
    }

    @Override
    public void startMiniGame() {
        super.setMiniGameState(MiniGameState.IN_PROGRESS);
        super.getParticipants().forEach((uuid, spleefPlayer) -> Utils.sendTitle(spleefPlayer.getPlayer(), CC.Aqua + "Start!", "", 10, 40, 10));
    }

    @Override
    public void startMiniGameCountDown() {
        super.setMiniGameState(MiniGameState.STARTING);
        // Both tasks start at once; the countdown repeats every 20 ticks (one second) and the fly
        // check every 10 ticks.
        new MiniGameCountDown(this).runTaskTimer(plugin, 0, 20);
        new MiniGameFlyDisableTask(this).runTaskTimer(plugin, 0, 10);
    }

    @Override
    public void stopMiniGame() {
        // Passing true resets each player without removing them, so the map being iterated is not
        // changed; clearParticipants then empties it in one step.
        super.getParticipants().forEach((uuid, participant) -> leaveMiniGame(participant.getPlayer(), true));
        super.clearParticipants();
        super.setMiniGameState(MiniGameState.NOT_STARTED);
        fixAllPlatforms();
    }

    @Override
    public void joinMiniGame(Player player) {
        // A repeated join is ignored, so a participant's saved entry is not replaced.
        if(isParticipant(player))
            return;
        super.addParticipant(new SpleefPlayer(player));
        player.teleport(super.getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
        player.setHealth(20);
        player.setFoodLevel(20);
        super.clearPotionEffects(player);
        super.clearInventory(player);
        player.setAllowFlight(false);
        player.setFlying(false);
    }

    @Override
    public void leaveMiniGame(Player player) {
        // If the leaver is the last or only participant during a running game, the whole game
        // stops, and stopMiniGame resets that player along with any others.
        if(getParticipants().size() <= 1 && getMiniGameState() == MiniGameState.IN_PROGRESS){
            stopMiniGame();
            return;
        }
        leaveMiniGame(player, false);
    }

    private void leaveMiniGame(Player player, boolean stopMiniGame){
        // Players who are neither participants nor spectators are left untouched.
        if(!isParticipant(player) && !isSpectator(player))
            return;
        player.setGameMode(GameMode.SURVIVAL);
        player.teleport(Bukkit.getWorld("world").getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
        player.setWalkSpeed(0.2f);
        super.clearInventory(player);
        super.clearPotionEffects(player);
        // The restore comes after clearing, so the player ends up holding the inventory saved in
        // their SpleefPlayer.
        if(super.isParticipant(player))
            super.getParticipant(player).getPlayerInventoryContents().restore(player);
        // On the stop path the participant stays in the map, because stopMiniGame clears the map
        // itself after iterating it.
        if(stopMiniGame)
            return;
        if(isParticipant(player))
            super.removeParticipant(player);
    }

    @EventHandler
    public void onDamageWhileInSpleef(EntityDamageEvent event){
        if(!(event.getEntity() instanceof Player))
            return;
        // Every kind of damage is cancelled for participants, whatever the game state.
        if(!super.isParticipant((Player) event.getEntity()))
            return;
        event.setCancelled(true);

    }

    @EventHandler
    public void onBlockBreakWhileSpleefIsStarting(BlockBreakEvent event){
        if(!super.isParticipant(event.getPlayer()))
            return;
        // Breaking is allowed only while IN_PROGRESS; during STARTING or any other state the break
        // is cancelled.
        if(super.getMiniGameState() == MiniGameState.IN_PROGRESS)
            return;
        event.setCancelled(true);
    }

    private void fixAllPlatforms(){
        for (Pair<Location, Location> locationPair : platformCorners) {
            fixPlatform(locationPair.getLeft(), locationPair.getRight());
        }
    }

    // Refills the platform area with snow blocks
    private void fixPlatform(Location cornerOne, Location cornerTwo){
        // Only corner one's Y layer is filled, and coordinates are truncated to int. The X and Z
        // bounds are exclusive and assume corner one holds the smaller values. For example,
        // corners at x 0..3 and z 0..2 fill x 0,1,2 by z 0,1, which is six blocks; reversed
        // corners fill nothing.
        int y = (int) cornerOne.getY();
        for(int i = (int) cornerOne.getX(); i < cornerTwo.getX(); i++){
            for(int j = (int) cornerOne.getZ(); j < cornerTwo.getZ(); j++){
                BlockUtil.setBlockFast(getGameWorld(), i, y, j, Material.SNOW_BLOCK.getId(), (byte) 0, false);
            }
        }
    }
}
