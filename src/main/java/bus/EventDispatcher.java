package bus;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus (greenrobot's default one) under the name the document delete uses. */
public final class EventDispatcher {
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
