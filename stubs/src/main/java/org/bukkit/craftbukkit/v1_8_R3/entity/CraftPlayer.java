// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3) (stubs/): the host CrankedEvents runs on.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** An online player; everything the player is sent is kept and printed with the player's name in front. */
public class CraftPlayer extends CraftEntity implements Player {
    private final CraftServer server;
    private final String name;
    private final boolean op;
    private final InetSocketAddress address;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
    private final EntityPlayer handle = new EntityPlayer(this);
    private final List<String> received = new ArrayList<>();
    private final List<PotionEffect> effects = new ArrayList<>();
    private InventoryView openView;
    private boolean online = true, allowFlight, flying;
    private double health = 20;
    private int foodLevel = 20;
    private float walkSpeed = 0.2F;
    private GameMode gameMode = GameMode.SURVIVAL;

    public CraftPlayer(CraftServer server, String name, boolean op, InetSocketAddress address, Location location) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
        this.server = server; this.name = name; this.op = op; this.address = address;
    }

    public EntityPlayer getHandle() { return handle; }

    /** Everything this player was sent, in order: chat lines, titles, sounds and menus. */
    public List<String> getReceived() { return received; }

    public void receive(String line) {
        received.add(line);
        server.print("[" + name + "] " + line);
    }

    public void setOnline(boolean online) { this.online = online; }

    @Override public String getName() { return name; }
    @Override public boolean isOp() { return op; }
    /**
     * Any permission is granted exactly when the player is op in this stub, while CraftBukkit also
     * checks attached permissions and each permission's default.
     */
    @Override public boolean hasPermission(String permission) { return op; }
    @Override public void sendMessage(String message) { receive(message); }
    @Override public void sendMessage(String[] messages) { for (String message : messages) receive(message); }
    @Override public boolean isOnline() { return online; }
    @Override public InetSocketAddress getAddress() { return address; }
    @Override public double getHealth() { return health; }
    @Override public void setHealth(double health) { this.health = health; }
    @Override public int getFoodLevel() { return foodLevel; }
    @Override public void setFoodLevel(int level) { this.foodLevel = level; }
    @Override public boolean getAllowFlight() { return allowFlight; }
    @Override public void setAllowFlight(boolean flight) { this.allowFlight = flight; if (!flight) flying = false; }
    @Override public boolean isFlying() { return flying; }
    /**
     * This stub lets a player fly while flight is not allowed, whereas CraftBukkit throws
     * IllegalArgumentException in that case.
     */
    @Override public void setFlying(boolean flying) { this.flying = flying; }
    /**
     * There is no range check here, while CraftBukkit throws IllegalArgumentException for a speed
     * outside -1 to 1.
     */
    @Override public void setWalkSpeed(float speed) { this.walkSpeed = speed; }
    @Override public GameMode getGameMode() { return gameMode; }
    @Override public void setGameMode(GameMode mode) { this.gameMode = mode; }
    @Override public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects); }
    @Override public void removePotionEffect(PotionEffectType type) { effects.removeIf(effect -> effect.getType() == type); }
    /**
     * Only the sound's name is recorded in this stub; the location, volume and pitch are ignored
     * and nothing is played.
     */
    @Override public void playSound(Location location, Sound sound, float volume, float pitch) { receive("(sound " + sound + ")"); }
    @Override public boolean performCommand(String command) { return server.dispatchCommand(this, command); }
    /**
     * This is empty in this stub, while CraftBukkit resends the inventory contents to the client.
     */
    @Override public void updateInventory() {}
    /**
     * This is always false in this stub, whatever the player does.
     */
    @Override public boolean isSleeping() { return false; }
    @Override public CraftInventoryPlayer getInventory() { return inventory; }
    @Override public InventoryView getOpenInventory() { return openView; }

    @Override
    public boolean teleport(Location location, PlayerTeleportEvent.TeleportCause cause) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), location.clone(), cause);
        server.getPluginManager().callEvent(event);
        return !event.isCancelled() && super.teleport(event.getTo(), cause);
    }

    @Override
    public InventoryView openInventory(Inventory top) {
        closeInventory();
        InventoryView view = new InventoryView() {
            @Override public Inventory getTopInventory() { return top; }
            @Override public Inventory getBottomInventory() { return inventory; }
            @Override public HumanEntity getPlayer() { return CraftPlayer.this; }
        };
        InventoryOpenEvent event = new InventoryOpenEvent(view);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return null;
        openView = view;
        top.getViewers().add(this);
        receive("(menu \"" + top.getTitle() + "\" opened)");
        ItemStack[] contents = top.getContents();
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] == null) continue;
            receive("  slot " + slot + ": " + contents[slot].getType() + " " + contents[slot].getItemMeta().getDisplayName());
            for (String line : contents[slot].getItemMeta().getLore()) receive("      " + line);
        }
        return view;
    }

    @Override
    public void closeInventory() {
        if (openView == null) return;
        InventoryView view = openView;
        server.getPluginManager().callEvent(new InventoryCloseEvent(view));
        view.getTopInventory().getViewers().remove(this);
        openView = null;
        receive("(menu \"" + view.getTopInventory().getTitle() + "\" closed)");
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent... components) {
                StringBuilder line = new StringBuilder(TextComponent.toLegacyText(components));
                for (BaseComponent component : components) {
                    if (component.getClickEvent() != null) line.append(" [click: ").append(component.getClickEvent().getValue()).append(']');
                }
                receive(line.toString());
            }
        };
    }
}
