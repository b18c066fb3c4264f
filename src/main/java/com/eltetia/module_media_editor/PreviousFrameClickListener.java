/*
 * Click listener for the previous-frame button; onClick has an empty body.
 */
package com.eltetia.module_media_editor;

import android.view.View;

/**
 * 上一帧
 */
public final class PreviousFrameClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
