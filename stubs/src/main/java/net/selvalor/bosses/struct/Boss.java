// Stand-in for the maker's Bosses plug-in (stubs/): the boss register, spawning, and BossDeathEvent.
package net.selvalor.bosses.struct;

import java.util.UUID;

import net.selvalor.bosses.events.BossDeathEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Boss {
    private final String name;
    private Entity entity;

    public Boss(String name) { this.name = name; }

    public String getName() { return name; }
    public Entity getEntity() { return entity; }

    public void spawnBoss(Location location) {
        entity = new CraftEntity(UUID.randomUUID(), location);
        Bukkit.getConsoleSender().sendMessage(name + " spawned at " + location);
    }

    /** The boss dies, killed by the player or by nothing; a listener may cancel the death. */
    public boolean kill(Player killer) {
        BossDeathEvent event = new BossDeathEvent(this, entity, killer);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return false;
        entity = null;
        return true;
    }
}
