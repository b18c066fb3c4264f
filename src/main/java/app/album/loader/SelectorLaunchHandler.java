/*
 * Works as a lifecycle callback for one activity. onReady starts SelectorActivity from the stored
 * activity. onDestroy sets the repository's selectorLauncher to null, so the controller drops its
 * reference to this handler once the activity is destroyed.
 */
package app.album.loader;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.cy.androidalbumniubility.selector.SelectorActivity;
import com.cy.router.utils.LifecycleUtils;

/**
 * Opens the selector screen and clears the controller's reference on destroy.
 */
public final class SelectorLaunchHandler extends LifecycleUtils.Callback {
    public final AlbumController repository;
    public final ComponentActivity activity;

    public SelectorLaunchHandler(AlbumController repository, ComponentActivity activity) {
        this.repository = repository;
        this.activity = activity;
    }

    @Override
    public final void onDestroy() {
        // This only clears the field. It does not check whether the field still points to this
        // handler.
        repository.selectorLauncher = null;
    }

    @Override
    public final void onReady() {
        Intent intent = new Intent(activity, SelectorActivity.class);
        activity.startActivity(intent);
    }
}
