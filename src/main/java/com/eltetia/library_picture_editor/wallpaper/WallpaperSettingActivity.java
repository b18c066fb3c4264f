/*
 * Shows a picture for the user to adjust, then sets a snapshot of it as wallpaper. The image is
 * decoded downsampled from the path in the intent. The check button draws the current view into an
 * RGB_565 bitmap and opens a bottom dialog whose three options each start a background task with
 * that bitmap, a main-looper Handler and the status helper that shows progress and results. A
 * second bottom dialog offers a color grid tied to the same photo view. Both bitmaps are recycled
 * in onDestroy.
 */
package com.eltetia.library_picture_editor.wallpaper;

import app.filesync.IdRes;
import app.filesync.LayoutRes2;

import dialoglistener.ColorListAdapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cy.dialog.BaseDialog;
import com.cy.router.base.BaseActivity;
import com.cy.router.dialog.DialogColorSelect;
import com.cy.router.utils.WallpaperTask;
import com.cy.router.utils.BitmapUtils;
import com.cy.router.utils.ProductSwitchListener;
import com.cy.router.utils.TextSwitchListener;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.eltetia.library_picture_editor.view.PhotoViewBase;

import statusbar.StatusBarUtils;

import app.beauty.LayoutIds;
import app.beauty.ViewIds;

public class WallpaperSettingActivity extends BaseActivity {
    private BaseDialog optionsDialog;
    private DialogColorSelect colorDialog;

    /**
     * Kept so onDestroy can recycle it.
     */
    private Bitmap sourceBitmap;
    /**
     * Latest render of the photo view, replaced on each check press; the dialog options pass
     * whichever one is current.
     */
    private Bitmap snapshot;
    private WallpaperStatusHelper statusHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightMode(this, false);
        StatusBarUtils.setTransparent(this);
        setContentView(LayoutIds.activity_wallpaper_setting);

        findViewById(ViewIds.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final PhotoViewBase photoView = findViewById(ViewIds.PhotoViewBase);

        // Load source bitmap
        String path = getIntent().getStringExtra("INTENT_KEY_PIC_PATH");
        BitmapFactory.Options o = new BitmapFactory.Options();
        // A bounds-only pass reads the dimensions without allocating pixels, so computeSampleSize
        // can choose a reduction before the real decode.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);

        int sampleSize = BitmapUtils.computeSampleSize(o);
        o.inSampleSize = sampleSize;
        // Example: a sample size of 2 halves each dimension and quarters the memory.
        o.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        sourceBitmap = bitmap;

        // A missing or unreadable file decodes to null; returning here leaves the check and color
        // buttons without listeners, so only back works.
        if (null == bitmap) {
            return;
        }

        photoView.setImageBitmap(bitmap);

        // Init dialog
        BaseDialog dialog = new BaseDialog(WallpaperSettingActivity.this);
        dialog.setContentLayout(LayoutIds.dialog_wallpaper_select);
        dialog.setWindowGravity(Gravity.BOTTOM);
        dialog.setWindowAnimation(5);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setWindowLayout(layoutParams);
        optionsDialog = dialog;
        statusHelper = new WallpaperStatusHelper(this);
        dialog.findViewById(ViewIds.tv_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses the dialog, shows progress, then runs its task on a new
                // thread with a Handler bound to the main looper.
                optionsDialog.dismiss();

                // The options dialog is shown only by the check button, which sets snapshot first.
                Bitmap bitmap = snapshot;
                WallpaperStatusHelper statusHelper = WallpaperSettingActivity.this.statusHelper;
                Handler handler = new Handler(Looper.getMainLooper());

                statusHelper.showProgress();
                new Thread(new WallpaperTask(WallpaperSettingActivity.this, bitmap, handler, statusHelper)).start();
            }
        });
        optionsDialog.findViewById(ViewIds.tv_desktop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionsDialog.dismiss();

                Bitmap bitmap = snapshot;
                WallpaperStatusHelper statusHelper = WallpaperSettingActivity.this.statusHelper;
                Handler handler = new Handler(Looper.getMainLooper());

                statusHelper.showProgress();
                new Thread(new TextSwitchListener(WallpaperSettingActivity.this, bitmap, handler, statusHelper)).start();
            }
        });
        optionsDialog.findViewById(ViewIds.tv_same_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionsDialog.dismiss();

                Bitmap bitmap = snapshot;
                WallpaperStatusHelper statusHelper = WallpaperSettingActivity.this.statusHelper;
                Handler handler = new Handler(Looper.getMainLooper());

                statusHelper.showProgress();
                new Thread(new ProductSwitchListener(WallpaperSettingActivity.this, bitmap, handler, statusHelper)).start();
            }
        });

        // Init dialog
        DialogColorSelect dialogColorSelect = new DialogColorSelect(WallpaperSettingActivity.this);
        dialogColorSelect.setContentLayout(LayoutRes2.dialog_color_select);
        dialogColorSelect.setWindowGravity(Gravity.BOTTOM);
        dialogColorSelect.setWindowAnimation(5);
        ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogColorSelect.setWindowLayout(layoutParams1);
        VerticalGridRecyclerView recyclerView = dialogColorSelect.findViewById(IdRes.vgrv);
        // Eight colors per row.
        recyclerView.spanCount = 8;
        ColorListAdapter colorAdapter = new ColorListAdapter(dialogColorSelect);
        dialogColorSelect.colorAdapter = colorAdapter;
        recyclerView.setAdapter(colorAdapter);
        dialogColorSelect.previewHolder = new WallpaperPreviewHolder(photoView);
        colorDialog = dialogColorSelect;

        // Hook snapshot
        findViewById(ViewIds.iv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int width = photoView.getWidth(), height = photoView.getHeight();
                photoView.layout(0, 0, width, height);

                // RGB_565 uses 2 bytes per pixel and no alpha; a 1080 by 2340 view takes about 5
                // MB.
                Bitmap r = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                photoView.draw(new Canvas(r));
                snapshot = r;

                optionsDialog.show();
            }
        });

        findViewById(ViewIds.iv_color_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorDialog.show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a failed decode and a check button that was never pressed.
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
        }
        sourceBitmap = null;
        if (snapshot != null) {
            snapshot.recycle();
        }
        snapshot = null;
    }
}
