// Stand-in for the Bukkit 1.8.8 API (stubs/): only what CrankedEvents, triumph-gui and matt-framework call.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.CancellableEvent;

public class FoodLevelChangeEvent extends CancellableEvent {
    private final HumanEntity entity;

    public FoodLevelChangeEvent(HumanEntity what, int level) { this.entity = what; }

    public HumanEntity getEntity() { return entity; }
}
