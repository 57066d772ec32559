// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3) (stubs/): the host CrankedEvents runs on.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.event.player.PlayerTeleportEvent;

public class CraftEntity implements Entity {
    private final UUID uniqueId;
    private Location location;

    public CraftEntity(UUID uniqueId, Location location) {
        this.uniqueId = uniqueId;
        this.location = location.clone();
    }

    @Override public UUID getUniqueId() { return uniqueId; }
    @Override public World getWorld() { return location.getWorld(); }
    @Override public Location getLocation() { return location.clone(); }
    @Override public boolean teleport(Location location) { return teleport(location, PlayerTeleportEvent.TeleportCause.PLUGIN); }

    @Override
    public boolean teleport(Location location, PlayerTeleportEvent.TeleportCause cause) {
        // This always succeeds in this stub, while CraftBukkit returns false for an entity that is
        // dead or carries a passenger.
        this.location = location.clone();
        return true;
    }
}
