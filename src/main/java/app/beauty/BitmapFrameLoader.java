/*
 * Downloads the bitmap for one frame page and stores it with its width and height on the frame
 * item. It then applies the frame to the edit only if three pagers still show the page that
 * started the load: the editor's outer pager, the section's tab pager and this adapter's pager. A
 * stale result is only kept on the item.
 */
package app.beauty;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import config.FilterEditConfig;
import com.cy.router.utils.GlideUtils;
import com.eltetia.library_picture_editor.bean.PFrameListBean;

public final class BitmapFrameLoader implements GlideUtils.BitmapLoadCallback {
    public final FrameTabAdapter adapter;
    public final PFrameListBean.DataBean item;
    public final int position;

    public BitmapFrameLoader(FrameTabAdapter frameTabAdapter, PFrameListBean.DataBean dataBean, int i) {
        this.adapter = frameTabAdapter;
        this.item = dataBean;
        this.position = i;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onLoaded(@NonNull Bitmap bitmap) {
        this.item.setBitmap(bitmap);
        this.item.setWidth(bitmap.getWidth());
        this.item.setHeight(bitmap.getHeight());
        // Only apply the frame if its tab and page are still the visible ones
        if (this.adapter.host.editor.viewPager.getCurrentItem() == this.adapter.host.tabPosition
                && this.adapter.index == this.adapter.host.tabPager.getCurrentItem()
                && this.position == this.adapter.viewPager.getCurrentItem()) {
            // The item becomes the shared current frame before its page params are written into
            // the editor params. Then the section checkbox is ticked and the preview is refreshed.
            FilterEditConfig.pFrameBean = this.item;
            FilterPanelController editor = this.adapter.host.editor;
            editor.params.putParam(editor.gson, 5, 4, this.adapter.params.get(this.position), this.item.isVip());
            this.adapter.host.checkBox.setChecked(true);
            this.adapter.host.editor.updateParams(true);
        }
    }
}
