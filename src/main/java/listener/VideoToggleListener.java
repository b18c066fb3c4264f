/*
 * Switches the export dialog between video and audio export from a radio group: rbs_video sets
 * videoExport and shows the container, and any other choice clears the flag and hides it.
 */
package listener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import app.res.IdRes;

import com.eltetia.module_media_editor.dialog.DialogExport;

public final class VideoToggleListener
        implements RadioGroup.OnCheckedChangeListener {

    public final DialogExport dialog;
    /**
     * Holds views shown only for video export; GONE lets them take no space.
     */
    public final ViewGroup container;

    public VideoToggleListener(DialogExport dialog, ViewGroup container) {
        this.dialog = dialog;
        this.container = container;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group,
                                       int checkedId) {
        if (checkedId == IdRes.rbs_video) {
            dialog.videoExport = true;
            container.setVisibility(View.VISIBLE);
        } else {
            dialog.videoExport = false;
            container.setVisibility(View.GONE);
        }

        // Runs after videoExport is updated, so the reload sees the new mode; the same flag picks
        // mp4 or mp3 when no format is selected.
        dialog.loadFormatList();
    }
}
