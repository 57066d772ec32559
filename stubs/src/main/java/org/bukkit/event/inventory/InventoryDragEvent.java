// Stand-in for the Bukkit 1.8.8 API (stubs/): only what CrankedEvents, triumph-gui and matt-framework call.
package org.bukkit.event.inventory;

import org.bukkit.event.CancellableEvent;

/** Named by triumph-gui's listener; the stand-in server never fires it (the console has no drag). */
public class InventoryDragEvent extends CancellableEvent {
}
