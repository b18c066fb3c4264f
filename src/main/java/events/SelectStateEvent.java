package events;

/** A picker cell checked or unchecked from the preview: its position and the new state. */
public final class SelectStateEvent {
    public final int position;
    public final boolean selected;

    public SelectStateEvent(int position, boolean selected) {
        this.position = position;
        this.selected = selected;
    }
}
