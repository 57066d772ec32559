/*
 * Handles a boss death when the boss is a Cerberus. It records the killer's faction as last
 * captured, marks the Cerberus event inactive, announces the kill to every online player and
 * awards the faction its Cerberus points. A death with no killer is cancelled and leaves the
 * manager untouched.
 */
package net.selvalor.events.listeners;

import com.massivecraft.factions.Faction;

import net.selvalor.bosses.bosses.Cerberus;
import net.selvalor.bosses.events.BossDeathEvent;
import net.selvalor.bosses.struct.Boss;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.FactionUtils;
import net.selvalor.events.EventsPlugin;
import net.selvalor.pvptop.PvPTopAPI;
import net.selvalor.pvptop.data.FactionData;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CerberusDeathListener implements Listener {

    private final EventsPlugin plugin;

    public CerberusDeathListener(EventsPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBossDeath(BossDeathEvent e) {
        if(e.getEntity() == null) return;

        Boss boss = e.getBoss();
        // Deaths of other bosses return here, so this listener only ever acts on Cerberus.
        if(!(boss instanceof Cerberus)) return;

        // The event is cancelled and the method returns before any state changes, so the Cerberus
        // event stays active with no faction recorded.
        if(e.getKiller() == null) {
            e.setCancelled(true);
            return;
        }

        Player killer = e.getKiller();
        Faction killerFaction = FactionUtils.getFaction(killer);

        // The manager is updated before the announcement, and points are added only after every
        // online player has been messaged.
        plugin.getCerberusManager().setLastFactionCaptured(killerFaction);
        plugin.getCerberusManager().setActive(false);

        for (Player p : Bukkit.getOnlinePlayers()) {
            p.playSound(p.getLocation(), Sound.ZOMBIE_DEATH, 3, 2);
            p.sendMessage(CC.translate(""));
            p.sendMessage(CC.translate("&6&lCerberus has been Slain"));
            p.sendMessage(CC.translate(" &f• Slain By: &6" + killer.getName()));
            p.sendMessage(CC.translate(" &f• Killers Faction: &6" + killerFaction.getTag()));
            // The announced amount comes from the same points constant that is added below, so the
            // message and the award match.
            p.sendMessage(CC.translate(" &f• Faction Points: &6" + FactionData.Points.CERBERUS_KILLED.getPoints() + " Gained"));
            p.sendMessage(CC.translate(""));
        }

        PvPTopAPI.getFactionData(killer).addPoint(FactionData.Points.CERBERUS_KILLED);
    }
}
