package listener;

/** One row of a detail dialog: an icon, a title string resource and its value. */
public final class DetailItem {
    public final int icon;
    public final int title;
    public final String value;

    public DetailItem(int icon, int title, String value) {
        this.icon = icon;
        this.title = title;
        this.value = value;
    }
}
