// Stand-in for the Bukkit 1.8.8 API (stubs/): only what CrankedEvents, triumph-gui and matt-framework call.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.Collection;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends HumanEntity {
    boolean isOnline();
    InetSocketAddress getAddress();
    double getHealth();
    void setHealth(double health);
    int getFoodLevel();
    void setFoodLevel(int level);
    boolean getAllowFlight();
    void setAllowFlight(boolean flight);
    boolean isFlying();
    void setFlying(boolean flying);
    void setWalkSpeed(float speed);
    Collection<PotionEffect> getActivePotionEffects();
    void removePotionEffect(PotionEffectType type);
    void playSound(Location location, Sound sound, float volume, float pitch);
    boolean performCommand(String command);
    void updateInventory();
    Spigot spigot();

    class Spigot {
        public void sendMessage(BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
