/*
 * Turns a downloaded sample bitmap into an effect preview for one tab cell. A PicEglRenderer is
 * started, given the bitmap and the cell's params, and then a WatermarkRenderTask is posted to it.
 * The task delivers the rendered bitmap, which Glide loads into the cell's image view.
 */
package app.beauty;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cy.router.utils.ThreadUtils;
import com.cy.router.utils.GlideUtils;
import com.cy.tablayoutniubility.TabViewHolder;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.PictureEditMainActivity;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

public final class TexiaoPreviewCallback implements GlideUtils.BitmapLoadCallback {
    public final TexiaoPagerAdapter owner;
    public final FilterParamsBean params; public final TabViewHolder holder;

    public TexiaoPreviewCallback(TexiaoPagerAdapter owner, FilterParamsBean p, TabViewHolder h) {
        this.owner=owner; this.params=p; this.holder=h;
    }

    @Override public void onPrepare() {}
    @Override public void onBitmapReady(@NonNull Bitmap b) {
        PicEglRenderer t = new PicEglRenderer(); t.start(owner.host.controller.activity, null); t.setBitmap(b);
        t.applyParams(owner.host.controller.editContext, params, null, null, null);
        WatermarkRenderTask r = new WatermarkRenderTask(t, null, new ThreadUtils.ValueCallback() {
            @Override public void onResult(Object r) {
                Bitmap bitmap=(Bitmap)r; PictureEditMainActivity ac = owner.host.controller.activity;
                ImageView im = holder.getView(R.id.iv);
                // Glide.with can throw, for example for a destroyed activity. The exception is
                // swallowed and the image is simply not set.
                RequestManager requestManager=null; try { requestManager= Glide.with(ac); }catch(Exception e){ }
                if (requestManager!=null) requestManager.as(Drawable.class).load(bitmap).apply(new com.bumptech.glide.request.RequestOptions()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(im);
            }
        });
        // post comes before destroy, so the task is queued before the renderer is torn down.
        t.post(r); t.destroy();
    }
}
