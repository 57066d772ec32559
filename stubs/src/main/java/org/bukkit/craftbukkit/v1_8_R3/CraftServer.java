// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3) (stubs/): the host CrankedEvents runs on.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
    static {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
    }

    private static final Map<InventoryType, Integer> INVENTORY_SIZES = new EnumMap<>(InventoryType.class);

    static {
        INVENTORY_SIZES.put(InventoryType.DISPENSER, 9);
        INVENTORY_SIZES.put(InventoryType.WORKBENCH, 10);
        INVENTORY_SIZES.put(InventoryType.BREWING, 4);
        INVENTORY_SIZES.put(InventoryType.HOPPER, 5);
    }

    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final SimplePluginManager pluginManager = new SimplePluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
    private final Map<UUID, CraftPlayer> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Logger logger = Logger.getLogger("Minecraft");
    private final File pluginsFolder;
    private final PrintStream out;
    private int joined;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override public void sendMessage(String message) { print(message); }
        @Override public void sendMessage(String[] messages) { for (String message : messages) print(message); }
        @Override public String getName() { return "CONSOLE"; }
        @Override public boolean isOp() { return true; }
        @Override public boolean hasPermission(String permission) { return true; }
    };

    /** A server whose working folder is {@code folder}, with the three vanilla worlds loaded. */
    public CraftServer(File folder, PrintStream out) {
        this.pluginsFolder = new File(folder, "plugins");
        this.out = out;
        Bukkit.setServer(this);
        for (String name : new String[]{"world", "world_nether", "world_the_end"}) worlds.put(name, new CraftWorld(name));
        commandMap.register("give", "minecraft", new Command("give") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                Player player = args.length > 1 ? getPlayer(args[0]) : null;
                Material material = args.length > 1 ? Material.matchMaterial(args[1]) : null;
                if (player == null || material == null) {
                    sender.sendMessage("Usage: /give <player> <item> [amount]");
                    return false;
                }
                player.getInventory().addItem(new ItemStack(material, args.length > 2 ? Integer.parseInt(args[2]) : 1));
                sender.sendMessage("Given " + material + " to " + player.getName());
                return true;
            }
        });
    }

    /** Reads plugin.yml from the class path, creates the main class and enables it. */
    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        Map<?, ?> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = (Map<?, ?>) new Yaml().load(in);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read plugin.yml", e);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main"))).newInstance();
        return enablePlugin(plugin, String.valueOf(description.get("name")));
    }

    /** Gives the plug-in its name and folder plugins/name/, then enables it. */
    public JavaPlugin enablePlugin(JavaPlugin plugin, String name) {
        plugin.init(this, name, new File(pluginsFolder, name));
        plugins.add(plugin);
        logger.info("[" + name + "] Enabling " + name);
        try {
            plugin.setEnabled(true);
        } catch (Throwable e) {
            logger.log(Level.SEVERE, "Error occurred while enabling " + name, e);
        }
        return plugin;
    }

    public void disablePlugin(JavaPlugin plugin) {
        logger.info("[" + plugin.getName() + "] Disabling " + plugin.getName());
        pluginManager.callEvent(new PluginDisableEvent(plugin));
        try {
            plugin.setEnabled(false);
        } catch (Throwable e) {
            logger.log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), e);
        }
        scheduler.cancelTasks(plugin);
        pluginManager.unregister(plugin);
    }

    public void shutdown() {
        new ArrayList<>(players.values()).forEach(this::quit);
        plugins.forEach(this::disablePlugin);
    }

    public CraftPlayer join(String name, boolean op) {
        CraftPlayer player = new CraftPlayer(this, name, op, new InetSocketAddress("127.0.0." + (2 + joined++ % 250), 25565),
                getWorld("world").getSpawnLocation());
        players.put(player.getUniqueId(), player);
        print(name + " joined the game");
        return player;
    }

    public void quit(CraftPlayer player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        player.closeInventory();
        players.remove(player.getUniqueId());
        player.setOnline(false);
        print(player.getName() + " left the game");
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) scheduler.mainThreadHeartbeat();
    }

    public CraftWorld createWorld(String name) { return worlds.computeIfAbsent(name, CraftWorld::new); }

    /** The command map matt-framework reads through reflection. */
    public SimpleCommandMap getCommandMap() { return commandMap; }

    public void print(String line) { out.println(ChatColor.stripColor(line)); }

    @Override public String getBukkitVersion() { return "1.8.8-R0.1-SNAPSHOT"; }
    /**
     * Returns a modifiable snapshot, while CraftBukkit returns a read-only live view of the player
     * list.
     */
    @Override public Collection<CraftPlayer> getOnlinePlayers() { return new ArrayList<>(players.values()); }
    @Override public CraftPlayer getPlayer(UUID id) { return players.get(id); }
    @Override public CraftWorld getWorld(String name) { return worlds.get(name); }
    @Override public ConsoleCommandSender getConsoleSender() { return console; }
    @Override public CraftScheduler getScheduler() { return scheduler; }
    @Override public SimplePluginManager getPluginManager() { return pluginManager; }
    @Override public Logger getLogger() { return logger; }

    @Override
    public CraftPlayer getPlayer(String name) {
        // Only a full name matches, ignoring case. CraftBukkit falls back to the online player
        // whose name starts with the given text and is closest in length.
        return players.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    @Override
    public int broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return players.size();
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // CraftBukkit logs this line when a player's chat command arrives, not in dispatchCommand.
        // Here every dispatch by a player prints it.
        if (sender instanceof Player) print(sender.getName() + " issued server command: /" + commandLine);
        if (commandMap.dispatch(sender, commandLine)) return true;
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Nothing checks that size is a multiple of 9, which CraftBukkit enforces with an
        // IllegalArgumentException.
        return new CraftInventory(owner, InventoryType.CHEST, size, title);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        // Types missing from INVENTORY_SIZES get 27 slots, while CraftBukkit uses each type's own
        // default size.
        return new CraftInventory(owner, type, INVENTORY_SIZES.getOrDefault(type, 27), title);
    }
}
