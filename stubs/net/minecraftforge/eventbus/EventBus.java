// Stand-in for the host's EventBus.
package net.minecraftforge.eventbus;

import com.google.common.base.Throwables;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {}
    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method m : ((Class<?>) target).getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(m.getModifiers())) continue;
            m.setAccessible(true);
            listeners.add(new Listener(m.getParameterTypes()[0], e -> {
                try { m.invoke(null, e); }
                catch (InvocationTargetException x) {
                    Throwables.throwIfUnchecked(x.getCause());
                    throw new RuntimeException(x.getCause());
                } catch (IllegalAccessException x) { throw new RuntimeException(x); }
            }));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("No event type for " + consumer);
        listeners.add(new Listener(type, (Consumer<Event>) consumer));
    }

    /**
     * Runs listeners in registration order, with no priorities.
     */
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) if (l.type.isInstance(event) && !event.isCanceled()) l.call.accept(event);
        return event.isCanceled();
    }
}
