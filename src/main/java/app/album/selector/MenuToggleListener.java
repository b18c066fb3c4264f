/*
 * Reacts to the vertical sliding menu opening or closing. On open, when AlbumController holds a
 * media-select callback, it takes the activity behind that callback and starts a MediaRequest
 * through RequestManager with new RequestParams and the application context. Closing the menu, or
 * opening it without a callback, starts no request.
 */
package app.album.selector;

import android.view.ViewGroup;

import com.cy.router.sdk.request.BaseCallback;
import com.cy.router.utils.DimensionUtils;
import com.cy.slidemenuvertical.SlidingMenuVertical;
import com.eltetia.module_media_editor.AddMediaRequestCallback;
import com.eltetia.module_media_editor.MediaClipActivity;
import com.eltetia.module_media_editor.MediaRequest;

import app.filesync.IdRes;
import requests.RequestManager;
import app.album.loader.AlbumController;
import pager.PageHolder;
import params.RequestParams;

public final class MenuToggleListener implements SlidingMenuVertical.OnSwitchListener {
    public final PageHolder owner;

    public MenuToggleListener(PageHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onSwitch(boolean open) {
        if (open) {
            AlbumController controller = AlbumController.Holder.INSTANCE;
            // The callback stored on AlbumController is cast to AddMediaRequestCallback; an object
            // of any other type would throw ClassCastException.
            AddMediaRequestCallback callback = (AddMediaRequestCallback) controller.mediaSelectCallback;

            if (callback == null) {
                return;
            }

            ViewGroup layoutAd = (ViewGroup) owner.getView(IdRes.layout_ad);
            RequestManager manager = RequestManager.Holder.INSTANCE;
            MediaClipActivity a = callback.clickListener.activity;
            RequestParams params = new RequestParams();
            DimensionUtils.getScreenSize(a);
            DimensionUtils.getScreenSize(a);
            BaseCallback request = new MediaRequest();
            // The request holds the application context rather than the activity itself.
            request.context = a.getApplicationContext();
            // The activity is passed to load separately from the context stored on the request.
            manager.load(a, params, request);
        } else {
            AlbumController controller = AlbumController.Holder.INSTANCE;
            AddMediaRequestCallback callback = (AddMediaRequestCallback) controller.mediaSelectCallback;

            if (callback == null) {
                return;
            }

            int defaultValue = MediaClipActivity.defaultValue;
        }
    }
}
