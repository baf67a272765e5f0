// Stand-in for Forge's event bus: @SubscribeEvent methods of a class (static) or object (instance) and
// addListener consumers, called in priority order, until unregistered; post returns true when a cancelable event was
// cancelled.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Object owner, Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
    }

    // Copy-on-write: add swaps in a new sorted list, so post reads it without a lock.
    private volatile List<Listener> listeners = List.of();

    /**
     * Registering the same target twice adds its handlers twice here, so each runs twice per post;
     * Forge ignores a second register of a target it already holds.
     */
    @Override
    public void register(Object target) {
        // A class registers its own static handlers; an object its instance handlers, inherited ones included.
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Class<?> c = type; c != null && c != Object.class; c = isClass ? null : c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(method.getModifiers()) != isClass || method.getParameterCount() != 1) {
                    continue;
                }
                method.setAccessible(true);
                Object receiver = isClass ? null : target;
                add(target, method.getParameterTypes()[0], sub.priority(), sub.receiveCanceled(), event -> {
                    try {
                        method.invoke(receiver, event);
                    } catch (InvocationTargetException e) {
                        throw sneaky(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        addListener(priority, false, (Class<T>) type, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        if (eventType == null || (Class<?>) eventType == TypeResolver.Unknown.class) {
            throw new IllegalArgumentException("Cannot resolve the event type of " + consumer);
        }
        add(consumer, eventType, priority, receiveCancelled, event -> consumer.accept((T) event));
    }

    private synchronized void add(Object owner, Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
        List<Listener> updated = new ArrayList<>(listeners);
        updated.add(new Listener(owner, type, priority, receiveCanceled, call));
        updated.sort(Comparator.comparing(Listener::priority));
        listeners = List.copyOf(updated);
    }

    /** Drops the listeners of what was registered or added. */
    @Override
    public synchronized void unregister(Object target) {
        listeners = listeners.stream().filter(listener -> listener.owner() != target).toList();
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (!listener.type().isInstance(event) || event.isCanceled() && !listener.receiveCanceled()) {
                continue;
            }
            listener.call().accept(event);
        }
        return event.isCancelable() && event.isCanceled();
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneaky(Throwable t) throws E {
        throw (E) t;
    }
}
