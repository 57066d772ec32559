// Stand-in for the Bukkit 1.8.8 API (stubs/): only what CrankedEvents, triumph-gui and matt-framework call.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {
    protected final Map<String, Command> knownCommands = new HashMap<>();

    @Override
    public boolean register(String label, String fallbackPrefix, Command command) {
        String prefix = fallbackPrefix.toLowerCase(Locale.ROOT).trim();
        knownCommands.put(prefix + ":" + label.toLowerCase(Locale.ROOT), command);
        boolean registered = knownCommands.putIfAbsent(label.toLowerCase(Locale.ROOT), command) == null;
        for (String alias : command.getAliases()) {
            knownCommands.put(prefix + ":" + alias.toLowerCase(Locale.ROOT), command);
            knownCommands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
        }
        return registered;
    }

    @Override
    public Command getCommand(String name) { return knownCommands.get(name.toLowerCase(Locale.ROOT)); }

    /** Returns false when no command has that label, as Bukkit does. */
    @Override
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().split(" +");
        Command command = getCommand(parts[0]);
        if (command == null) return false;
        // An exception from execute propagates unchanged here, while Bukkit wraps it in a
        // CommandException.
        command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }

    boolean unregister(Command command) { return knownCommands.values().removeIf(known -> known == command); }
}
