// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3) (stubs/): the host CrankedEvents runs on.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Runs tasks by server ticks; a task scheduled with delay 0 runs on the next tick. */
public class CraftScheduler implements BukkitScheduler {
    private final List<Task> pending = new ArrayList<>();
    private long currentTick;
    private int ids;

    @Override public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskTimer(plugin, task, 0, -1); }
    @Override public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return runTaskTimer(plugin, task, delay, -1); }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(++ids, plugin, runnable, currentTick + Math.max(1, delay), period);
        pending.add(task);
        return task;
    }

    @Override
    public void cancelTasks(Plugin plugin) { pending.stream().filter(task -> task.plugin == plugin).forEach(Task::cancel); }

    public void mainThreadHeartbeat() {
        currentTick++;
        for (Task task : new ArrayList<>(pending)) {
            if (task.cancelled || task.nextRun > currentTick) continue;
            try {
                task.runnable.run();
            } catch (Throwable e) {
                task.plugin.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", e);
            }
            // A period of 0 runs once here, unlike CraftBukkit, which raises it to 1 and repeats
            // the task every tick.
            if (task.period > 0) task.nextRun = currentTick + task.period; else task.cancel();
        }
        pending.removeIf(task -> task.cancelled);
    }

    private static final class Task implements BukkitTask {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long nextRun;
        boolean cancelled;

        Task(int id, Plugin plugin, Runnable runnable, long nextRun, long period) {
            this.id = id; this.plugin = plugin; this.runnable = runnable; this.nextRun = nextRun; this.period = period;
        }

        @Override public int getTaskId() { return id; }
        @Override public boolean isCancelled() { return cancelled; }
        @Override public void cancel() { cancelled = true; }
    }
}
