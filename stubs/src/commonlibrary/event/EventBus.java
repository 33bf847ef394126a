// Stand-in for the maker's commonlibrary EventBus: hands on to greenrobot EventBus 2.4.0.
package commonlibrary.event;

import de.greenrobot.event.EventBusException;

public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final de.greenrobot.event.EventBus bus = new de.greenrobot.event.EventBus();

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.post(event);
    }

    /** Registers a subscriber that has onEvent* methods; others are left out (2.4 would throw). */
    public void register(Object subscriber) {
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            // no onEvent* method, or already registered
        }
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }
}
