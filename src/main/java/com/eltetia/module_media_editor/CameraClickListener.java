/*
 * Click listener set on the camera button; its onClick is empty.
 */
package com.eltetia.module_media_editor;

import android.view.View;

public final class CameraClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
