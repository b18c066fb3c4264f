package menu;

/**
 * One entry of the clip editor's menu row: its title and icon.
 */
public class ClipMenuItem {
    public int titleRes;
    public int iconRes;
}
