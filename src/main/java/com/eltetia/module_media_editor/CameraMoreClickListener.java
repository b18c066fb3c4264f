/*
 * Click listener set on the camera-more button; onClick is empty.
 */
package com.eltetia.module_media_editor;

import android.view.View;

public final class CameraMoreClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
