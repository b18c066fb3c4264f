/*
 * Constants that copy layout resource ids from the generated R class, so picker code refers to
 * LayoutIds rather than R directly.
 */
package app.album.loader;

import com.eltetia.magiccamera.R;

/**
 * Layouts of the picker screens, pointed at the generated R.
 */
public final class LayoutIds {
    public static final int activity_picture_cut = R.layout.activity_picture_cut;
    public static final int activity_selector = R.layout.activity_selector;
    public static final int activity_selector_preview = R.layout.activity_selector_preview;
    public static final int dialog_folder = R.layout.dialog_folder;
    public static final int fragment_selector_audio = R.layout.fragment_selector_audio;
    public static final int fragment_selector_image_video = R.layout.fragment_selector_image_video;
    public static final int item_album_audio_item = R.layout.item_album_audio_item;
    /**
     * The constant drops the resource's _selector suffix; item_picture_preview and item_video_play
     * below do the same.
     */
    public static final int item_album_item = R.layout.item_album_item_selector;
    public static final int item_dialog_album_folder = R.layout.item_dialog_album_folder;
    public static final int item_hrv_pic_preview = R.layout.item_hrv_pic_preview;
    /**
     * Points at item_picture_preview_selector.
     */
    public static final int item_picture_preview = R.layout.item_picture_preview_selector;
    public static final int item_tab_selector = R.layout.item_tab_selector;
    /**
     * Points at item_video_play_selector.
     */
    public static final int item_video_play = R.layout.item_video_play_selector;
}
