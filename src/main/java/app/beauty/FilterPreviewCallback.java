/*
 * Turns a filter's sample picture into a tab thumbnail. Once the sample bitmap arrives, it waits
 * for the filter's own images, then creates a renderer just for this preview and feeds it the
 * sample and the filter parameters. It renders a 100 by 200 result and shows it in the tab's image
 * view through Glide. The renderer is destroyed in the same callback, right after runWithSize is
 * called.
 */
package app.beauty;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cy.router.utils.GlideUtils;
import com.cy.router.utils.ThreadUtils;
import com.cy.tablayoutniubility.TabViewHolder;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.PictureEditMainActivity;
import com.eltetia.library_picture_editor.bean.FilterListBean;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.bumptech.glide.request.RequestOptions;

/**
 * 滤镜 Tab 预览图加载完成回调。
 *
 * <p>预览原图加载完成后，先确保滤镜图片就绪（{@code loadFilterImages}），
 * 再用 {@link PicEglRenderer} 按该滤镜参数渲染 100x200 的小图，并显示到 Tab 项的 iv 控件。
 */
public final class FilterPreviewCallback implements GlideUtils.BitmapLoadCallback {

  public final FilterPagerAdapter host;

  public final FilterListBean.DataBean bean;

  public final FilterParamsBean params;

  public final TabViewHolder holder;

  public FilterPreviewCallback(FilterPagerAdapter host, FilterListBean.DataBean bean,
                               FilterParamsBean params, TabViewHolder holder) {
    this.host = host;
    this.bean = bean;
    this.params = params;
    this.holder = holder;
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onBitmapReady(@NonNull final Bitmap bitmap) {
    // Waiting on loadFilterImages means the item passed to applyParams already holds its cached
    // bitmaps.
    host.loadFilterImages(bean, new ThreadUtils.ValueCallback<Object>() {
      @Override
      public final void onResult(Object sparseArray) {
        // 创建渲染器，将预览原图作为渲染输入
        PicEglRenderer renderer = new PicEglRenderer();
        renderer.start(host.host.controller.activity, null);
        renderer.setBitmap(bitmap);
        renderer.applyParams(host.host.controller.gson, params, null, null, bean);
        // 渲染为 100x200 的小图，显示到 item 的 iv 控件
        renderer.runWithSize(100, 200, new ThreadUtils.ValueCallback() {
          @Override
          public final void onResult(Object o) {
            Bitmap bitmap = (Bitmap) o;
            PictureEditMainActivity activity = host.host.controller.activity;
            ImageView iv = holder.getView(ViewIds.iv);
            RequestManager manager = null;
            // Glide.with throws when the activity has already been destroyed. The exception is
            // swallowed, manager stays null and no thumbnail is shown.
            try {
              manager = Glide.with(activity);
            } catch (Exception e) {
              // 获取失败时不加载
            }
            if (manager != null) {
              // AUTOMATIC lets Glide decide whether to write the loaded result to its disk cache.
              DiskCacheStrategy option = DiskCacheStrategy.AUTOMATIC;
              manager
                  .as(Drawable.class)
                  .load(bitmap)
                  .apply(new RequestOptions().diskCacheStrategy(option))
                  .into(iv);
            }
          }
        });
        renderer.destroy();
      }
    });
  }
}
