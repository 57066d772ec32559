/*
 * Static helpers for colour codes, time strings, inventory checks, enum-style names, titles and
 * action-bar text. The title and action-bar senders cast the player to CraftPlayer and write
 * packets straight to its connection, so they rely on that server implementation.
 */
package net.selvalor.events.utils;

import java.util.Arrays;
import java.util.stream.Stream;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.apache.commons.lang.WordUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public final class Utils {

  private Utils() {
  }

  /**
   * Turns '&' colour codes into Minecraft's.
   */
  public static String color(String text) {
    return ChatColor.translateAlternateColorCodes('&', text);
  }

  public static String[] color(String[] lines) {
    // Colours each line into a new array; the input array is left as it was.
    return Arrays.stream(lines).map(Utils::color).toArray(String[]::new);
  }

  public static <T> T defaultIfNull(T value, T fallback) {
    return value == null ? fallback : value;
  }

  /**
   * 3725 gives "1h 2m 5s".
   */
  public static String getSecondsAsString(long seconds) {
    // Hours are not capped at 24: 90000 gives "25h 0m 0s".
    return seconds / 3600 + "h " + seconds % 3600 / 60 + "m " + seconds % 60 + "s";
  }

  /**
   * 125 gives "02:05".
   */
  public static String getTimeFromSecsToMins(long seconds) {
    // Minutes are not folded into hours, so 3725 gives "62:05"; %02d only pads, it never
    // truncates.
    return String.format("%02d:%02d", seconds / 60, seconds % 60);
  }

  /**
   * True when no slot and no armour slot holds an item.
   */
  public static boolean isInventoryEmpty(Player player) {
    // Main slots and armour slots are streamed together; a slot counts as empty when it is null or
    // AIR.
    return Stream.concat(Arrays.stream(player.getInventory().getContents()), Arrays.stream(player.getInventory().getArmorContents()))
        .allMatch(item -> item == null || item.getType() == Material.AIR);
  }

  /**
   * "IN_PROGRESS" gives "In Progress" and "PARKOUR Event" gives "Parkour Event".
   */
  public static String toNiceString(String text) {
    // capitalizeFully lowercases the rest of each word, which is how "PARKOUR" becomes "Parkour".
    return WordUtils.capitalizeFully(text.replace('_', ' '));
  }

  public static void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
    // The cast throws ClassCastException for any Player that is not a CraftPlayer.
    PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
    connection.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, new ChatComponentText(title), fadeIn, stay, fadeOut));
    // Title first, then subtitle, both with the same fade-in, stay and fade-out ticks.
    connection.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, new ChatComponentText(subtitle), fadeIn, stay, fadeOut));
  }

  /**
   * Chat position 2 is the action bar above the hotbar.
   */
  public static void sendActionBarMessage(Player player, String message) {
    ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutChat(new ChatComponentText(message), (byte) 2));
  }
}
