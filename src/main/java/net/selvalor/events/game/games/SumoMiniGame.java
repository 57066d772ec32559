/*
 * Runs Sumo as a series of one-on-one duels taken from the head of an insertion-ordered
 * participant map. fight sends the first two entries to the two fight locations and schedules a
 * duel-start task, while hits between participants deal zero damage unless they are outside the
 * current duel. choseWinner turns an online loser into a spectator. It then either stops the game
 * and rewards the winner when at most one participant remains, or moves the winner to the back of
 * the queue and starts the next fight. The duelPlayers pair is the shared state that says who is
 * fighting, and leaving during a duel hands the win to the opponent.
 */
package net.selvalor.events.game.games;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.selvalor.events.EventsPlugin;
import net.selvalor.events.game.MiniGame;
import net.selvalor.events.game.MiniGameOptions;
import net.selvalor.events.game.MiniGameState;
import net.selvalor.events.game.MiniGameType;
import net.selvalor.events.game.players.SumoPlayer;
import net.selvalor.events.game.tasks.MiniGameCountDown;
import net.selvalor.events.game.tasks.MiniGameFlyDisableTask;
import net.selvalor.events.game.tasks.SpectatorTeleportBackTask;
import net.selvalor.events.game.tasks.SumoDeathCheckTask;
import net.selvalor.events.game.tasks.SumoStartDuelTask;
import net.selvalor.events.utils.Pair;
import net.selvalor.events.utils.Utils;

import org.apache.commons.collections4.map.LinkedMap;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class SumoMiniGame extends MiniGame<SumoPlayer> {

    private final Location fightLocationOne, fightLocationTwo;
    private final EventsPlugin plugin;
    /**
     * One mutable pair reused for every duel: both sides are null before the first fight, and
     * choseWinner clears it.
     */
    private final Pair<SumoPlayer, SumoPlayer> duelPlayers;
    /**
     * Scratch map used only inside moveToEndOfQueue and emptied again there, so it is empty
     * between calls.
     */
    private final Map<UUID, SumoPlayer> tempMap;

    public SumoMiniGame(EventsPlugin plugin) {
        // The participant map is a LinkedMap so that duel order follows join order, and the "sumo"
        // command is excluded from command blocking.
        super(plugin, MiniGameType.SUMO, new LinkedMap<>(), MiniGameOptions.builder().excludedBlockedCommands(new String[]{"sumo"}).build(), Material.STICK);
        this.plugin = plugin;
        this.duelPlayers = new Pair<>(null, null);
        this.tempMap = new HashMap<>();

        ConfigurationSection fightLocationOneSection = super.getConfiguration().getConfigurationSection("fight-location-one");
        // A missing section gives an empty Optional, so either absent fight location makes the
        // constructor throw IllegalArgumentException.
        Optional<Location> possibleFightLocationOne = Optional.ofNullable(fightLocationOneSection).map(this::getLocationFromConfig);
        fightLocationOne = possibleFightLocationOne.orElseThrow(() ->new IllegalArgumentException("Invalid fight one location"));
        ConfigurationSection fightLocationTwoSection = super.getConfiguration().getConfigurationSection("fight-location-two");
        Optional<Location> possibleFightLocationTwo = Optional.ofNullable(fightLocationTwoSection).map(this::getLocationFromConfig);
        fightLocationTwo = possibleFightLocationTwo.orElseThrow(() -> new IllegalArgumentException("Invalid fight two location"));
    }

    @Override
    public void startMiniGame() {
        super.setMiniGameState(MiniGameState.IN_PROGRESS);
        // fight reads queue indexes 0 and 1, so at least two participants are needed when the game
        // starts.
        fight();
        // Both checks repeat every 20 ticks, starting immediately.
        new SumoDeathCheckTask(this).runTaskTimer(plugin, 0, 20L);
        new SpectatorTeleportBackTask(this).runTaskTimer(plugin, 0, 20L);
    }

    @Override
    public void startMiniGameCountDown() {
        super.setMiniGameState(MiniGameState.STARTING);
        new MiniGameCountDown(this).runTaskTimer(plugin, 0, 20L);
        new MiniGameFlyDisableTask(this).runTaskTimer(plugin, 0, 10L);
    }

    @Override
    public void stopMiniGame() {
        // Passing true resets each participant and spectator without removing them mid-iteration;
        // both collections are then cleared afterwards.
        super.getParticipants().forEach((uuid, participant) -> leaveMiniGame(participant.getPlayer(), true));
        super.getSpectators().forEach(spectator -> leaveMiniGame(spectator.getPlayer(), true));
        super.clearParticipants();
        super.clearSpectators();
        super.setMiniGameState(MiniGameState.NOT_STARTED);
    }

    @Override
    public void joinMiniGame(Player player) {
        if(isParticipant(player))
            return;
        super.addParticipant(new SumoPlayer(player));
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
        // If the leaver is the last or only participant while IN_PROGRESS, the whole game stops
        // instead of picking a duel winner.
        if(getParticipants().size() <= 1 && getMiniGameState() == MiniGameState.IN_PROGRESS){
            stopMiniGame();
            return;
        }
        leaveMiniGame(player, false);
    }

    private void leaveMiniGame(Player player, boolean stopMiniGame){
        if(!isParticipant(player) && !isSpectator(player))
            return;
        player.setGameMode(GameMode.SURVIVAL);
        player.teleport(Bukkit.getWorld("world").getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
        player.setWalkSpeed(0.2f);
        super.clearInventory(player);
        super.clearPotionEffects(player);
        if(super.isParticipant(player))
            super.getParticipant(player).getPlayerInventoryContents().restore(player);
        // Spectators also get their saved inventory back, looked up through the Optional-returning
        // getSpectator.
        if(super.isSpectator(player)){
            Optional<SumoPlayer> sumoPlayer = super.getSpectator(player);
            sumoPlayer.ifPresent(participant -> participant.getPlayerInventoryContents().restore(player));
        }

        // On the stop path no one is removed and no duel winner is chosen.
        if(stopMiniGame)
            return;

        if (isParticipant(player))
            super.removeParticipant(player);
        if(isSpectator(player))
            super.removeSpectator(player);
        // isInDuel reads duelPlayers rather than the participant map, so it still finds the leaver
        // after removal, and the opponent then wins the duel.
        if (isInDuel(player))
            choseWinner(getOpposingPlayer(player).getPlayer(), player);
    }

    @EventHandler
    public void onDamageWhileInGame(EntityDamageByEntityEvent event){
        if(!(event.getEntity() instanceof Player))
            return;
        if(!(event.getDamager() instanceof Player))
            return;
        if(!isParticipant((Player) event.getEntity()))
            return;
        if(!isParticipant((Player) event.getDamager()))
            return;

        // While the countdown runs, hits between participants are cancelled entirely.
        if(super.getMiniGameState() == MiniGameState.STARTING){
            event.setCancelled(true);
            return;
        }

        // During play a hit causes no health loss but is not cancelled, so the event still goes
        // through for the duel fighters.
        if(super.getMiniGameState() == MiniGameState.IN_PROGRESS)
            event.setDamage(0);

        // Hits on participants who are not in the current duel are cancelled.
        if(!isInDuel(super.getParticipant((Player) event.getEntity())))
            event.setCancelled(true);
    }

    /**
     * Clearing the pair first makes isInDuel false for both fighters until the next fight starts.
     * stopMiniGame runs before the rewards, so its inventory clear and restore happen before
     * giveWinnerRewards is called. The win message replaces {player} with the winner's name.
     */
    public void choseWinner(Player winner, Player loser){
        getDuelPlayers().clear();
        if(loser.isOnline()){
            SumoPlayer sumoPlayer = super.getParticipant(loser);
            addSpectator(sumoPlayer);
        }
        if(getParticipants().size() <= 1){
            stopMiniGame();
            giveWinnerRewards(winner);
            Bukkit.broadcastMessage(Utils.color(super.getConfiguration().getString("win-message").replace("{player}", winner.getName())));
            return;
        }
        winner.teleport(getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
        nextFight();
    }

    public void fight(){
        // The first two entries in insertion order become the left and right fighters.
        duelPlayers.setLeft(getParticipantsQueue().getValue(0));
        duelPlayers.setRight(getParticipantsQueue().getValue(1));

        duelPlayers.getLeft().getPlayer().setAllowFlight(false);
        duelPlayers.getLeft().getPlayer().setFlying(false);
        duelPlayers.getRight().getPlayer().setAllowFlight(false);
        duelPlayers.getRight().getPlayer().setFlying(false);

        // Left always goes to fight location one and right to fight location two.
        duelPlayers.getLeft().getPlayer().teleport(fightLocationOne, PlayerTeleportEvent.TeleportCause.UNKNOWN);
        duelPlayers.getRight().getPlayer().teleport(fightLocationTwo, PlayerTeleportEvent.TeleportCause.UNKNOWN);

        // The duel-start task first runs after 10 ticks and then every 10 ticks.
        new SumoStartDuelTask(this).runTaskTimer(plugin, 10, 10);
    }

    public void nextFight(){
        // The loser has already left the queue, so the winner is the head entry; moving it to the
        // tail puts it behind everyone else. For example, A,B,C,D with B losing becomes C,D,A.
        moveToEndOfQueue();
        fight();
    }

    public void moveToEndOfQueue(){
        // The head entry is copied into tempMap, removed by index, then put back with putAll. A
        // LinkedMap appends a newly inserted key at the end, so the former head becomes the tail.
        tempMap.put(getParticipantsQueue().get(0), getParticipantsQueue().getValue(0));
        getParticipantsQueue().remove(0);
        getParticipants().putAll(tempMap);
        tempMap.clear();
    }

    public boolean isInDuel(SumoPlayer sumoPlayer){
        return duelPlayers.contains(sumoPlayer);
    }

    public SumoPlayer getOpposingPlayer(SumoPlayer sumoPlayer){
        return getOpposingPlayer(sumoPlayer.getPlayer());
    }

    public SumoPlayer getOpposingPlayer(Player player){
        // Returns null when the player is not one of the current duel's fighters.
        if(!isInDuel(player))
            return null;
        // Only reached for a fighter, so anyone who is not the left player must be the right one.
        return player.equals(duelPlayers.getLeft().getPlayer()) ? duelPlayers.getRight() : duelPlayers.getLeft();
    }

    public boolean isInDuel(Player player){
        // Either side is null before the first fight and after choseWinner clears the pair, and
        // then no one counts as dueling.
        if(duelPlayers.getLeft() == null)
            return false;
        if(duelPlayers.getRight() == null)
            return false;
        return duelPlayers.getLeft().getPlayer().equals(player) || duelPlayers.getRight().getPlayer().equals(player);
    }

    public LinkedMap<UUID, SumoPlayer> getParticipantsQueue() {
        // The cast relies on getParticipants returning the LinkedMap passed to the superclass in
        // the constructor.
        return (LinkedMap<UUID, SumoPlayer>) super.getParticipants();
    }

    public Location getFightLocationOne() {
        return fightLocationOne;
    }

    public Location getFightLocationTwo() {
        return fightLocationTwo;
    }

    /**
     * Returns the live pair itself, so clearing it, as choseWinner does, ends the duel for
     * isInDuel and getOpposingPlayer.
     */
    public Pair<SumoPlayer, SumoPlayer> getDuelPlayers() {
        return duelPlayers;
    }
}
