// Stand-in for the maker's Bosses plug-in (stubs/): the boss register, spawning, and BossDeathEvent.
package net.selvalor.bosses.events;

import net.selvalor.bosses.struct.Boss;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;

public class BossDeathEvent extends CancellableEvent {
    private final Boss boss;
    private final Entity entity;
    private final Player killer;

    public BossDeathEvent(Boss boss, Entity entity, Player killer) { this.boss = boss; this.entity = entity; this.killer = killer; }

    public Boss getBoss() { return boss; }
    public Entity getEntity() { return entity; }
    public Player getKiller() { return killer; }
}
