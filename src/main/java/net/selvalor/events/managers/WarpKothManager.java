/*
 * Runs the warp KOTH event and keeps the bans and death list used around it. startEvent finds the
 * configured KOTH in FactionsKore, checks that its two arena corners lie in one loaded world,
 * starts it, and broadcasts only once FactionsKore reports it running. Bans are held twice, by IP
 * text and by UUID, and a match on either one counts as banned. setActive clears the IP bans but
 * keeps the UUID bans.
 */
package net.selvalor.events.managers;

import com.golfing8.kore.FactionsKore;
import com.golfing8.kore.feature.KothFeature;
import com.golfing8.kore.object.Koth;
import com.massivecraft.factions.Faction;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.events.EventsPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class WarpKothManager {

    private final EventsPlugin plugin;
    /**
     * Handed out live through getRecentlyDied, so callers change this list directly; nothing in
     * this class ever clears it.
     */
    private final List<Player> recentlyDied;
    /**
     * Lists allow duplicates. Banning a player twice adds two entries, and each unban removes only
     * one, so it takes two unbans to lift the IP ban.
     */
    private final List<String> blockedIPs;
    private final List<UUID> blockedPlayers;

    private Faction lastFactionCaptured;
    private boolean active;

    public WarpKothManager(EventsPlugin plugin) {
        this.plugin = plugin;

        this.recentlyDied = new ArrayList<>();

        active = false;

        blockedIPs = new ArrayList<>();
        blockedPlayers = new ArrayList<>();
    }

    public void banPlayerFromWarpKoth(Player player) {
        blockedIPs.add(player.getAddress().getAddress().getHostAddress());
        blockedPlayers.add(player.getUniqueId());
    }

    public void unbanPlayerFromWarpKoth(Player player) {
        blockedIPs.remove(player.getAddress().getAddress().getHostAddress());
        blockedPlayers.remove(player.getUniqueId());
    }

    public boolean isPlayerBannedFromWarpKoth(Player player) {
        // Either match is enough: a second account on a banned IP, or a banned account on a new
        // IP, still counts as banned.
        return blockedIPs.contains(player.getAddress().getAddress().getHostAddress()) || blockedPlayers.contains(player.getUniqueId());
    }

    public void setActive(boolean active) {
        this.active = active;
        // Only the IP bans are reset. Any flag change, including the setActive(false) after a
        // failed start, clears them, while UUID bans persist.
        blockedIPs.clear();
    }


    public void startEvent() {
        if (isActive()) return;

        FactionsKore kore = FactionsKore.get();
        KothFeature kothFeature = kore == null ? null : kore.getFeature(KothFeature.class);
        if (kothFeature == null || !kothFeature.isOn()) {
            plugin.getLogger().warning("Cannot start Warp KOTH: the FactionsKore KOTH feature is unavailable or disabled.");
            return;
        }

        String kothName = getKothName();
        // An exact name lookup runs first. The fallback scan matches ignoring case, so a
        // configured "end" still finds a KOTH named "End".
        Koth warpKoth = kothFeature.getKoth(kothName);
        if (warpKoth == null) {
            warpKoth = kothFeature.getKoths().stream()
                    .filter(this::isWarpKoth)
                    .findFirst()
                    .orElse(null);
        }

        if (warpKoth == null) {
            // Lists every known KOTH name in the warning, so an admin can copy the right one into
            // the config.
            String available = kothFeature.getKoths().stream()
                    .filter(Objects::nonNull)
                    .map(Koth::getName)
                    .collect(Collectors.joining(", "));
            plugin.getLogger().warning("Cannot start Warp KOTH: no FactionsKore KOTH named '" + kothName
                    + "'. Set WARP_KOTH_NAME in CrankedEvents/config.yml to your warp KOTH's name. Available KOTHs: "
                    + (available.isEmpty() ? "none" : available));
            return;
        }

        Location first = warpKoth.getAnchorOne();
        Location second = warpKoth.getAnchorTwo();
        // Both corners must exist and share one world. The last test also requires that world to
        // equal the one Bukkit currently returns for its name, so a corner pointing at an unloaded
        // world fails.
        if (first == null || second == null || first.getWorld() == null || second.getWorld() == null
                || !first.getWorld().equals(second.getWorld())
                || !first.getWorld().equals(Bukkit.getWorld(first.getWorld().getName()))) {
            plugin.getLogger().warning("Cannot start Warp KOTH '" + warpKoth.getName() + "': configure both arena corners in the same loaded world in FactionsKore.");
            return;
        }

        // A KOTH that is already running is adopted as is: the flag is set with no second start
        // and no broadcast.
        if (warpKoth.isActive()) {
            setActive(true);
            return;
        }

        kothFeature.startKoth(warpKoth);
        // Start success is read back from the KOTH itself, since startKoth returns nothing that is
        // checked here.
        if (!warpKoth.isActive()) {
            setActive(false);
            plugin.getLogger().warning("Warp KOTH '" + warpKoth.getName() + "' did not start; its start may have been cancelled.");
            return;
        }
        setActive(true);

        // Only announced once the KOTH has actually started.
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.playSound(player.getLocation(), Sound.ENDERDRAGON_GROWL, 2, 2);
            player.sendMessage(CC.translate(""));
            player.sendMessage(CC.translate("&5&lWarp Koth Event"));
            player.sendMessage(CC.translate("&fA koth event has just started at"));
            player.sendMessage(CC.translate("&5/warp koth&f. In this world, you"));
            player.sendMessage(CC.translate("&fonly get &51 life&f, but you do not"));
            player.sendMessage(CC.translate("&flose any items when you die!"));
            player.sendMessage(CC.translate(""));
        }
    }

    public String getKothName() {
        // Defaults to "End". Trimming lets a config value such as " End " still match.
        return plugin.getConfig().getString("WARP_KOTH_NAME", "End").trim();
    }

    public boolean isWarpKoth(Koth koth) {
        return koth != null && getKothName().equalsIgnoreCase(koth.getName());
    }

    public List<Player> getRecentlyDied() {
        return recentlyDied;
    }

    public Faction getLastFactionCaptured() {
        return lastFactionCaptured;
    }

    public void setLastFactionCaptured(Faction lastFactionCaptured) {
        this.lastFactionCaptured = lastFactionCaptured;
    }

    public boolean isActive() {
        return active;
    }
}
