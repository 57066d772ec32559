/*
 * Acts as the plugin's entry point, wiring the event systems together at enable and saving state
 * at disable. onEnable sets the static instance and default config, then builds the config files,
 * the mini-game register and manager and the command manager, starts the automatic mini-game task,
 * and registers commands and listeners. Last of all, setupSavagesEvents builds the Citadel, Warp
 * Koth and Cerberus managers and menus and starts their timer tasks. Each manager's last capturing
 * faction is read from a config key at startup and written back under the same key in onDisable.
 * The getNext methods compute scheduled start times in New York time.
 */
package net.selvalor.events;

import com.massivecraft.factions.Factions;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import me.mattstudios.mf.base.CommandBase;
import me.mattstudios.mf.base.CommandManager;

import net.selvalor.events.commands.AdminEventsCommand;
import net.selvalor.events.commands.CerberusCommand;
import net.selvalor.events.commands.CitadelCommand;
import net.selvalor.events.commands.EventsCommand;
import net.selvalor.events.commands.ParkourEventCommand;
import net.selvalor.events.commands.SumoEventCommand;
import net.selvalor.events.commands.WarpKothCommand;
import net.selvalor.events.game.MiniGameManager;
import net.selvalor.events.game.MiniGameRegister;
import net.selvalor.events.inventories.CerberusInventory;
import net.selvalor.events.inventories.CitadelInventory;
import net.selvalor.events.inventories.EventsInventory;
import net.selvalor.events.inventories.WarpKothInventory;
import net.selvalor.events.listeners.CerberusDeathListener;
import net.selvalor.events.listeners.KothStateChangeListener;
import net.selvalor.events.listeners.PlayerDeathListener;
import net.selvalor.events.listeners.PlayerTeleportListener;
import net.selvalor.events.managers.CerberusManager;
import net.selvalor.events.managers.CitadelManager;
import net.selvalor.events.managers.WarpKothManager;
import net.selvalor.events.tasks.UpdateNextCerberusTimerTask;
import net.selvalor.events.tasks.UpdateNextCitadelTimerTask;
import net.selvalor.events.tasks.UpdateNextWarpKothTimerTask;
import net.selvalor.events.utils.configuration.ConfigManager;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EventsPlugin extends JavaPlugin {

  /**
   * Set at the start of onEnable and cleared first in onDisable, so getInstance returns null
   * before enable and after disable.
   */
  private static EventsPlugin instance;
  public static final String WARP_KOTH_WORLD_NAME = "world_the_end";

  private ConfigManager configManager;
  private MiniGameRegister miniGameRegister;
  private MiniGameManager miniGameManager;

  private CommandManager commandManager;
  /**
   * A fixed-size list from Arrays.asList; initNewCommands only reassigns it, and registration with
   * the command manager happens in registerCommands.
   */
  private List<CommandBase> commands;

  private EventsInventory eventsInventory;
  private WarpKothInventory warpKothInventory;
  private CitadelInventory citadelInventory;
  private CerberusInventory cerberusInventory;

  private CitadelManager citadelManager;
  private WarpKothManager warpKothManager;
  private CerberusManager cerberusManager;

  @Override
  public void onEnable() {
    instance = this;
    // Bukkit writes the bundled config.yml only when none exists, so the *_LAST_WON keys read in
    // setupSavagesEvents come from an existing file when there is one.
    saveDefaultConfig();

    this.configManager = new ConfigManager(this);

    this.configManager.setupFiles();
    this.miniGameRegister = new MiniGameRegister(this);
    this.miniGameRegister.initialize();
    this.commandManager = new CommandManager(this);
    this.miniGameManager = new MiniGameManager(this);
    this.miniGameManager.startAutoMiniGameTask();

    // Runs after the register, config manager and command manager exist, because
    // AdminEventsCommand and ParkourEventCommand read the first two in their constructors and
    // registration uses commandManager. The Citadel, Warp Koth and Cerberus managers are built
    // afterwards; their commands look them up through the plugin only when executed.
    registerCommands();
    registerListeners();
    setupSavagesEvents();
  }

  private void setupSavagesEvents() {
    citadelManager = new CitadelManager(this);
    warpKothManager = new WarpKothManager(this);
    cerberusManager = new CerberusManager(this);
    citadelInventory = new CitadelInventory(this);
    warpKothInventory = new WarpKothInventory(this);
    cerberusInventory = new CerberusInventory(this);
    eventsInventory = new EventsInventory(this);
    // getString gives null when the key is absent; the faction found by that id becomes the
    // manager's last captor, and onDisable writes its id back under the same key.
    citadelManager.setLastFactionCaptured(Factions.getInstance().getFactionById(getConfig().getString("CITADEL_LAST_WON")));
    warpKothManager.setLastFactionCaptured(Factions.getInstance().getFactionById(getConfig().getString("WARP_KOTH_LAST_WON")));
    cerberusManager.setLastFactionCaptured(Factions.getInstance().getFactionById(getConfig().getString("CERBERUS_LAST_WON")));

    // Each task first runs after 40 ticks and then every 20 ticks, which at the normal 20 ticks
    // per second is two seconds, then once a second.
    new UpdateNextCitadelTimerTask(this).runTaskTimer(this, 40L, 20L);
    new UpdateNextWarpKothTimerTask(this).runTaskTimer(this, 40L, 20L);
    new UpdateNextCerberusTimerTask(this).runTaskTimer(this, 40L, 20L);
  }

  @Override
  public void onDisable() {
    instance = null;
    // The mini-games are unregistered, then the three last-captor ids are written to the config,
    // which saveConfig then persists to disk.
    getMiniGameRegister().unregisterAll();
    getConfig().set("CITADEL_LAST_WON", citadelManager.getLastFactionCaptured().getId());
    getConfig().set("WARP_KOTH_LAST_WON", warpKothManager.getLastFactionCaptured().getId());
    getConfig().set("CERBERUS_LAST_WON", cerberusManager.getLastFactionCaptured().getId());

    saveConfig();
  }

  private void registerCommands() {
    this.initNewCommands();
    commands.forEach(command -> this.commandManager.register(command));
  }

  /**
   * Builds new instances of all seven command classes each time it is called.
   */
  public void initNewCommands() {
    this.commands = Arrays.asList(
        new AdminEventsCommand(this),
        new ParkourEventCommand(this),
        new SumoEventCommand(this),
        new EventsCommand(this),
        new CitadelCommand( this),
        new WarpKothCommand(this),
        new CerberusCommand(this)
    );
  }

  private void registerListeners() {
    PluginManager pluginManager = this.getServer().getPluginManager();
    pluginManager.registerEvents(new KothStateChangeListener(this), this);
    pluginManager.registerEvents(new PlayerDeathListener(this), this);
    pluginManager.registerEvents(new PlayerTeleportListener(this), this);
    pluginManager.registerEvents(new CerberusDeathListener(this), this);
  }

  public long getTimeUntilNextCitadel() {
    // Milliseconds until the next Citadel minus a further 1000 ms: with the start 60 000 ms away
    // it returns 59 000.
    return this.getNextCitadel() - System.currentTimeMillis() - 1000;
  }

  public long getTimeUntilNextWarpKoth() {
    // Same 1000 ms offset as getTimeUntilNextCitadel, applied to the six-hourly Warp Koth
    // schedule.
    return this.getNextWarpKoth() - System.currentTimeMillis() - 1000;
  }

  public long getTimeUntilNextCerberus() {
    return this.getNextCerberus() - System.currentTimeMillis() - 1000;
  }

  /**
   * Saturday 16:00:00, New York time. DAY_OF_WEEK is set within the current calendar week. A week
   * is added only when today is Saturday and the hour is 16 or later, so Saturday 16:30 gives the
   * following Saturday 16:00.
   */
  private long getNextCitadel() {
    Calendar nextCitadel = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
    nextCitadel.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
    nextCitadel.set(Calendar.HOUR_OF_DAY, 16);
    Calendar now = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
    if (now.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY && now.get(Calendar.HOUR_OF_DAY) >= 16) {
      nextCitadel.add(Calendar.DAY_OF_WEEK, 7);
    }

    nextCitadel.set(Calendar.MINUTE, 0);
    nextCitadel.set(Calendar.SECOND, 0);

    return nextCitadel.getTimeInMillis();
  }

  /**
   * Picks the next of the daily slots 00:00, 06:00, 12:00 and 18:00 New York time from the current
   * hour alone: at 13:25 the hour 13 is below 18, giving 18:00 today; at exactly 06:00 the hour 6
   * fails the first test and gives 12:00.
   */
  private long getNextWarpKoth() {
    Calendar nextWarpKoth = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
    nextWarpKoth.set(Calendar.MINUTE, 0);
    nextWarpKoth.set(Calendar.SECOND, 0);
    Calendar current = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));

    if (current.get(Calendar.HOUR_OF_DAY) < 6) {
      nextWarpKoth.set(Calendar.HOUR_OF_DAY, 6);
    } else if (current.get(Calendar.HOUR_OF_DAY) < 12) {
      nextWarpKoth.set(Calendar.HOUR_OF_DAY, 12);
    } else if (current.get(Calendar.HOUR_OF_DAY) < 18) {
      nextWarpKoth.set(Calendar.HOUR_OF_DAY, 18);
    } else {
      // The day is added before hour 0 is set, so 19:10 becomes 00:00 tomorrow instead of midnight
      // at the start of today.
      nextWarpKoth.add(Calendar.DATE, 1);
      nextWarpKoth.set(Calendar.HOUR_OF_DAY, 0);
    }

    return nextWarpKoth.getTimeInMillis();
  }

  /**
   * Same pattern with slots 03:00, 09:00, 15:00 and 21:00: at 02:59 it returns 03:00 today, at
   * 10:00 it returns 15:00.
   */
  private long getNextCerberus() {
    Calendar nextCerberus = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
    nextCerberus.set(Calendar.MINUTE, 0);
    nextCerberus.set(Calendar.SECOND, 0);
    Calendar current = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));

    if (current.get(Calendar.HOUR_OF_DAY) < 3) {
      nextCerberus.set(Calendar.HOUR_OF_DAY, 3);
    } else if (current.get(Calendar.HOUR_OF_DAY) < 9) {
      nextCerberus.set(Calendar.HOUR_OF_DAY, 9);
    } else if (current.get(Calendar.HOUR_OF_DAY) < 15) {
      nextCerberus.set(Calendar.HOUR_OF_DAY, 15);
    } else if (current.get(Calendar.HOUR_OF_DAY) >= 21) {
      // past the last slot of the day: 21:00 plus six hours
      nextCerberus.set(Calendar.HOUR_OF_DAY, 21);
      // 21 600 000 ms is 6 × 3 600 000, so an hour of 21, 22 or 23 yields 03:00 the next day.
      return nextCerberus.getTimeInMillis() + 21600000L;
    } else {
      // Hours 15 through 20 land here, so 16:40 gives 21:00 the same day.
      nextCerberus.set(Calendar.HOUR_OF_DAY, 21);
    }

    return nextCerberus.getTimeInMillis();
  }

  public ConfigManager getConfigManager() {
    return configManager;
  }

  public MiniGameRegister getMiniGameRegister() {
    return miniGameRegister;
  }

  public MiniGameManager getMiniGameManager() {
    return miniGameManager;
  }

  public CommandManager getCommandManager() {
    return commandManager;
  }

  public List<CommandBase> getCommands() {
    return commands;
  }

  public EventsInventory getEventsInventory() {
    return eventsInventory;
  }

  public WarpKothInventory getWarpKothInventory() {return warpKothInventory;}

  public CitadelInventory getCitadelInventory() {return citadelInventory;}

  public CerberusInventory getCerberusInventory() {return cerberusInventory;}

  public CitadelManager getCitadelManager() {
    return citadelManager;
  }

  public WarpKothManager getWarpKothManager() {
    return warpKothManager;
  }

  public CerberusManager getCerberusManager() {
    return cerberusManager;
  }

  public static EventsPlugin getInstance() {
    return instance;
  }
}
