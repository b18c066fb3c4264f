package app.filesync;

import com.eltetia.magiccamera.R;

/**
 * Resource table of the app's layout resources, pointed at the generated R.
 */
public final class LayoutRes2 {
    public static final int dialog_color_select = R.layout.dialog_color_select;
    public static final int dialog_detail_picture = R.layout.dialog_detail_picture;
    public static final int dialog_license = R.layout.dialog_license;
    public static final int item_dialog_color_list = R.layout.item_dialog_color_list;
}
