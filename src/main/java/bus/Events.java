package bus;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus (greenrobot's default one) under the name the audio and file screens use. */
public final class Events {
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
