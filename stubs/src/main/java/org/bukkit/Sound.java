// Stand-in for the Bukkit 1.8.8 API (stubs/): only what CrankedEvents, triumph-gui and matt-framework call.
package org.bukkit;

public enum Sound { ANVIL_LAND, CHEST_OPEN, ENDERDRAGON_GROWL, ITEM_PICKUP, LEVEL_UP, ZOMBIE_DEATH }
