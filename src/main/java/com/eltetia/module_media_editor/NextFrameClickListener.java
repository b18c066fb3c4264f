/*
 * Click listener for the next-frame button; onClick has an empty body.
 */
package com.eltetia.module_media_editor;

import android.view.View;

/**
 * 下一帧
 */
public final class NextFrameClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
