// Stand-in for the Bukkit 1.8.8 API (stubs/): only what CrankedEvents, triumph-gui and matt-framework call.
package org.bukkit;

public enum GameMode { CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR }
