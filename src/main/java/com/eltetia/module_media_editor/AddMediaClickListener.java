/*
 * On click, sets the single AlbumController instance's mediaSelectCallback to a new
 * AddMediaRequestCallback, then attaches a SelectorLaunchHandler to the activity through
 * LifecycleUtils; each click replaces the callback the previous one left.
 */
package com.eltetia.module_media_editor;

import android.view.View;

import app.album.loader.AlbumController;
import app.album.loader.SelectorLaunchHandler;

import com.cy.router.utils.LifecycleUtils;

public final class AddMediaClickListener implements View.OnClickListener {

    public final MediaClipActivity activity;

    public AddMediaClickListener(MediaClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlbumController controller = AlbumController.Holder.INSTANCE;
        controller.mediaSelectCallback = new AddMediaRequestCallback(this);
        LifecycleUtils.attach(activity, new SelectorLaunchHandler(controller, activity));
    }
}
