/*
 * Picture editor screen that renders the picture named by the path extra in a PicTextureView. It
 * sizes a watermark overlay to the picture's aspect ratio within the edit area and wires the crop,
 * save, advanced save, share and wallpaper buttons. Every save route goes through saveImage. If
 * the filter params use a VIP filter the user hasn't unlocked, saveImage shows a VIP bar and
 * schedules a HideViewTimerTask after 5000 ms; otherwise it asks for confirmation before a
 * SaveImageTask runs. Share and wallpaper pass a PathCallback that receives the saved file's path.
 */
package com.eltetia.library_picture_editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.cy.androidview.ScaleFrameLayout;
import com.cy.router.base.BaseActivity;
import com.cy.router.utils.FileShareUtils;
import com.google.gson.Gson;
import com.eltetia.library_pay.VipUtils;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.dialog.DialogCompress;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;
import com.eltetia.library_picture_editor.view.PicEditLayout;
import com.eltetia.library_picture_editor.view.PicTextureView;
import com.eltetia.library_picture_editor.wallpaper.WallpaperSettingActivity;

import java.util.Timer;

import app.beauty.FilterPanelController;
import app.beauty.LayoutIds;
import app.beauty.ViewIds;
import dialog.Dialogs;
import click.ClickListenerBase;
import model.StringStore;
import statusbar.StatusBarUtils;

public class PictureEditMainActivity extends BaseActivity {
    public String picPath = "";
    public String secondaryPath = "";
    public FilterPanelController presenter;
    public Gson gson;
    public WatermarkStickerView watermarkView;
    public PicTextureView textureView;
    public View vipLayout;
    public Timer vipTimer;
    public HideViewTimerTask vipTimerTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightMode(this, false);
        StatusBarUtils.setStatusBarColor(this, Color.BLACK);
        // This is null when the extra is absent, and it is still handed to the renderer.
        picPath = getIntent().getStringExtra("INTENT_KEY_PIC_PATH");
        setContentView(LayoutIds.activity_picture_edit);
        gson = new Gson();
        final ScaleFrameLayout scaleFrameLayout = findViewById(ViewIds.ScaleFrameLayout);
        scaleFrameLayout.setCallback(new ScaleFrameLayout.Callback() {
        });
        vipLayout = findViewById(ViewIds.layout_vip);
        watermarkView = findViewById(ViewIds.WatermarkStickerView);
        textureView = findViewById(ViewIds.PicTextureView);
        PicEditLayout photoEditView = findViewById(ViewIds.PicEditLayout);

        // Renderer work here is queued through post, not called inline: the image path first, then
        // the size notification, then a render request.
        final PicEglRenderer pathRenderer = textureView.getEglRendererPic();
        final String path = picPath;
        pathRenderer.post(() -> pathRenderer.setImagePath(path));
        final PicEglRenderer eglRendererPic = textureView.getEglRendererPic();
        // The listener is stored on the renderer and also run once now through SizeNotifier, so
        // the watermark is fitted at start and again on every layout change of the edit area.
        final PictureSizeListener sizeListener = new PictureSizeListener(this, photoEditView);
        eglRendererPic.sizeListener = sizeListener;
        eglRendererPic.post(new SizeNotifier(eglRendererPic, sizeListener));

        photoEditView.setCallback(new PicEditLayout.Callback() {
            @Override
            public final void onLayoutChanged() {
                PicEglRenderer renderer = textureView.getEglRendererPic();
                renderer.post(new SizeNotifier(renderer, sizeListener));
            }
        });

        final PicEglRenderer drawRenderer = textureView.getEglRendererPic();
        drawRenderer.post(() -> drawRenderer.requestRender());

        StringStore store = null;
        try {
            // A missing extra yields null and a failed read is swallowed; both end with a new
            // StringStore, so the presenter always gets a store.
            store = (StringStore) getIntent().getSerializableExtra("dfsdf45fgdfgdfgrdg");
        } catch (Exception e) {
            // 读取失败时使用默认参数
        }
        store = store != null ? store : new StringStore();
        presenter = new FilterPanelController(this, store, new PresenterCallback(this));

        findViewById(ViewIds.iv_cut).setOnClickListener(new EditMainListener(this, this));

        findViewById(ViewIds.iv_save_advance).setOnClickListener(new ClickListenerBase(this) {
            @Override
            public void onViewClick(View v) {
                // The compress sheet returns scale, quality and suffix; only these flow into
                // saveImage, with no PathCallback.
                new DialogCompress(PictureEditMainActivity.this, PictureEditMainActivity.this.textureView, PictureEditMainActivity.this.watermarkView, new SaveCallback() {
                    @Override
                    public void onSave(float scale, int quality, String suffix) {
                        saveImage(PictureEditMainActivity.this, scale, quality, suffix, null);
                    }
                }).show();
            }
        });

        findViewById(ViewIds.iv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain save: full scale, quality 95, PNG, and no follow-up.
                saveImage(PictureEditMainActivity.this, 1.0f, 95, ".png", null);
            }
        });

        findViewById(ViewIds.iv_share).setOnClickListener(new ClickListenerBase(this) {
            @Override
            public void onViewClick(View v) {
                PictureEditMainActivity.PathCallback callback = new PathCallback() {
                    @Override
                    public void onPathReady(String path) {
                        FileShareUtils.share(PictureEditMainActivity.this, path);
                    }
                };
                // Share saves first; the file is shared only once its path arrives.
                saveImage(PictureEditMainActivity.this, 1.0f, 95, ".png", callback);
            }
        });

        findViewById(ViewIds.iv_bizhi).setOnClickListener(new ClickListenerBase(this) {
            @Override
            public void onViewClick(View v) {
                PictureEditMainActivity.PathCallback callback = new PathCallback() {
                    @Override
                    public void onPathReady(String path) {
                        Context context = PictureEditMainActivity.this;
                        final Intent intent = new Intent(context, WallpaperSettingActivity.class).putExtra("INTENT_KEY_PIC_PATH", path);
                        context.startActivity(intent);
                    }
                };
                // Wallpaper saves as WebP, then opens WallpaperSettingActivity with the saved path
                // under the same key this activity reads its own picture from.
                saveImage(PictureEditMainActivity.this, 1.0f, 95, ".webp", callback);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the pending hide task and its timer so that neither runs after the activity is
        // gone.
        if (vipTimerTask != null) vipTimerTask.cancel();
        vipTimerTask = null;
        if (vipTimer != null) vipTimer.cancel();
        vipTimer = null;
        super.onDestroy();
    }

    /**
     * Sizes the watermark view to the picture's aspect ratio inside the top view, filling one
     * side. With a 1080x1920 view and a 1000x3000 picture, 1.78 < 3.0, so height is 1920 and width
     * is 1920*1000/3000 = 640. A 1000x1000 picture gives 1.78 > 1.0, so width is 1080 and height
     * 1080.
     */
    public static void fitWatermarkToView(PictureEditMainActivity activity, View top, int picSizeW, int picSizeH) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.watermarkView.getLayoutParams();
        float scale0 = 1.0f * top.getHeight() / top.getWidth();//调整后
        float scage1 = 1.0f * picSizeH / picSizeW;//原图尺寸
        if (scale0 > scage1) {
            //视图更窄：宽度铺满，按原图比例算高度
            lp.width = top.getWidth();
            lp.height = (int) (lp.width * picSizeH * 1.0f / picSizeW);
        } else {
            //视图更扁：高度铺满，按原图比例算宽度
            lp.height = top.getHeight();
            lp.width = (int) (lp.height * picSizeW * 1.0f / picSizeH);
        }
        activity.watermarkView.setLayoutParams(lp);
    }

    /**
     * The VIP check runs before any dialog, so a locked filter never reaches SaveImageTask.
     * Because of &&, requireVip is called only when a VIP filter is present.
     */
    public static void saveImage(PictureEditMainActivity activity, float scale, int quality/*0-100*/, String pathSuffix, PathCallback pathCallback) {
        //有vip滤镜效果。但是没升级vip，就应该提示升级vip
        if (FilterParamsBean.containsOpenVip(activity.gson, activity.presenter.params) && !VipUtils.requireVip(activity)) {
            //提示升级vip
            activity.vipLayout.setVisibility(View.VISIBLE);
            // Both buttons on the VIP bar get new listeners on each blocked save.
            activity.findViewById(ViewIds.tv_remove_vip).setOnClickListener(new FilterResetClickListener(activity, activity));
            activity.findViewById(ViewIds.tv_shengji_vip).setOnClickListener(new PayClickListener(activity, activity));
            // Any earlier timer and task are cancelled first, so repeated blocked saves restart
            // the 5000 ms countdown rather than stacking several hides.
            if (activity.vipTimerTask != null) activity.vipTimerTask.cancel();
            activity.vipTimerTask = null;
            if (activity.vipTimer != null) activity.vipTimer.cancel();
            activity.vipTimer = null;
            activity.vipTimer = new Timer();
            activity.vipTimerTask = new HideViewTimerTask(activity);
            activity.vipTimer.schedule(activity.vipTimerTask, 5000);
            //不让保存
            return;
        }
        // Scale, suffix and quality reach SaveImageTask in that argument order; pathCallback may
        // be null, as the plain save passes it.
        Dialogs.confirm(activity, new SaveImageTask(activity, activity, scale, pathSuffix, quality, pathCallback));
    }

    public interface PathCallback {
        /**
         * Receives the saved file's path; share and wallpaper use it to act on the file just
         * written.
         */
        void onPathReady(String path);
    }

    /**
     * Receives the compress sheet's choice: scale of the picture's size, quality 0-100 and suffix.
     */
    public interface SaveCallback {
        void onSave(float scale, int quality, String suffix);
    }
}
