/*
 * Maps the slider onto an encoding preset: it stores a name from speedNames, which the export
 * passes as -preset, and shows the matching label from speedNameRes.
 */
package listener;

import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.module_media_editor.MediaClipActivity;
import com.eltetia.module_media_editor.dialog.DialogExport;

public final class ResolutionSeekListener
        extends SeekBarSimple.OnSeekBarChangeListener {

    public final DialogExport dialog;
    /**
     * Used only to resolve the label's string resource.
     */
    public final MediaClipActivity activity;

    public ResolutionSeekListener(DialogExport dialog,
                                  MediaClipActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(int progress) {
        // Floor scaling as in the audio sliders, e.g. 10 names and progress 50 give index 4;
        // speedNameRes is indexed alongside, so it needs at least as many entries.
        int index = (progress * (dialog.speedNames.length - 1)) / 100;

        dialog.speedName = dialog.speedNames[index];
        dialog.tv_encodec_speed.setText(
                activity.getResources().getString(
                        dialog.speedNameRes[index]));
    }
}
