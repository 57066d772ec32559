// Stand-in for the Bukkit 1.8.8 API (stubs/): only what CrankedEvents, triumph-gui and matt-framework call.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Calls each @EventHandler whose parameter the event is, by priority, honouring ignoreCancelled. */
public class SimplePluginManager implements PluginManager {
    private final List<Handler> handlers = new ArrayList<>();

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit refuses a plugin that is not enabled, but this stub registers it anyway.
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            // Bad signatures are skipped silently here, where Bukkit logs an error.
            if (annotation == null || method.isBridge() || method.getParameterTypes().length != 1) continue;
            method.setAccessible(true);
            handlers.add(new Handler(listener, plugin, method, annotation));
        }
    }

    @Override
    public void callEvent(Event event) {
        List<Handler> snapshot = new ArrayList<>(handlers);
        snapshot.sort(Comparator.comparing(handler -> handler.annotation.priority()));
        for (Handler handler : snapshot) {
            // Handlers of disabled plugins still run here, but Bukkit skips them.
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            if (handler.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                handler.plugin.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + handler.plugin.getName(), cause);
            }
        }
    }

    public void unregister(Listener listener) { handlers.removeIf(handler -> handler.listener == listener); }

    public void unregister(Plugin plugin) { handlers.removeIf(handler -> handler.plugin == plugin); }

    private static final class Handler {
        final Listener listener;
        final Plugin plugin;
        final Method method;
        final EventHandler annotation;

        Handler(Listener listener, Plugin plugin, Method method, EventHandler annotation) {
            this.listener = listener; this.plugin = plugin; this.method = method; this.annotation = annotation;
        }
    }
}
