package event;

/**
 * An event posted on the EventBus: a key naming what happened and its value.
 */
public class MessageEvent<T> {
    public final String key;
    public final T value;

    public MessageEvent(String key, T value) {
        this.key = key;
        this.value = value;
    }
}
