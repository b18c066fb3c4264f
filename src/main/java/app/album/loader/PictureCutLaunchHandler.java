/*
 * Works as a lifecycle callback for one activity. onReady starts PictureCutActivity from the
 * stored activity. onDestroy sets the repository's pictureCutLauncher to null, so the controller
 * drops its reference to this handler once the activity is destroyed.
 */
package app.album.loader;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.cy.androidalbumniubility.PictureCutActivity;
import com.cy.router.utils.LifecycleUtils;

/**
 * Opens the picture cut screen and clears the controller's reference on destroy.
 */
public final class PictureCutLaunchHandler extends LifecycleUtils.Callback {
    public final AlbumController repository;
    public final ComponentActivity activity;

    public PictureCutLaunchHandler(AlbumController repository, ComponentActivity activity) {
        this.repository = repository;
        this.activity = activity;
    }

    @Override
    public final void onDestroy() {
        // This only clears the field. It does not check whether the field still points to this
        // handler.
        repository.pictureCutLauncher = null;
    }

    @Override
    public final void onReady() {
        Intent intent = new Intent(activity, PictureCutActivity.class);
        activity.startActivity(intent);
    }
}
