// Stand-in for the Bukkit 1.8.8 API (stubs/): only what CrankedEvents, triumph-gui and matt-framework call.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    /**
     * The task is queued before schedule checks, so a repeat call throws after queuing, while
     * Bukkit checks first.
     */
    public synchronized BukkitTask runTask(Plugin plugin) { return schedule(Bukkit.getScheduler().runTask(plugin, this)); }
    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) { return schedule(Bukkit.getScheduler().runTaskLater(plugin, this, delay)); }
    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { return schedule(Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period)); }

    public synchronized void cancel() throws IllegalStateException {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
        task.cancel();
    }

    public synchronized int getTaskId() {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
        return task.getTaskId();
    }

    private BukkitTask schedule(BukkitTask task) {
        if (this.task != null) throw new IllegalStateException("Already scheduled as " + this.task.getTaskId());
        return this.task = task;
    }
}
