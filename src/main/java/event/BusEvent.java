package event;

/** A {@link MessageEvent} under the name the audio and file deletes post; subscribers of MessageEvent get it. */
public class BusEvent<T> extends MessageEvent<T> {
    public BusEvent(String key, T value) {
        super(key, value);
    }
}
