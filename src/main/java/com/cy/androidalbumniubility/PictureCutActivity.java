package com.cy.androidalbumniubility;

import K1.a_2;

import L1.c_2;
import L1.d_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.album.loader.AlbumController;
import app.album.loader.LayoutIds;
import app.album.loader.StringIds;
import app.album.loader.ViewIds;

import com.cy.router.base.BaseActivity;
import com.cy.router.utils.BitmapUtils;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.ThreadUtils;
import com.eltetia.library_picture_editor.EditCropCallback;
import com.steelkiwi.cropiwa.CropIwaView;

import java.io.File;

import statusbar.StatusBarUtils;

/**
 * Crop screen for the picture named by the pending edit callback; the crop is written through the
 * crop view's save task.
 */
public class PictureCutActivity extends BaseActivity {

  public CropIwaView cropView;
  public static final int DEFAULT_INDEX = 0;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    StatusBarUtils.setStatusBarColor(this, 0xFF000000);
    StatusBarUtils.setNavigationBarColor(this, 0xFF000000);

    setContentView(LayoutIds.activity_picture_cut);
    findViewById(ViewIds.iv_back).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    cropView = (CropIwaView) findViewById(ViewIds.cropIwaView);
    L1.b_2 imageConfig = cropView.d;
    imageConfig.b = 0.001f;
    imageConfig.a = 100f;
    imageConfig.a();

    // With no pending callback no image is loaded and the check button returns early, so only back
    // and the shape buttons act.
    final EditCropCallback editCallback = AlbumController.Holder.instance.pictureCutCallback;
    if (editCallback != null) {
      c_2 c2 = cropView.c;
      c2.j = new a_2(-1, -1);
      c2.l = true;
      c2.a();

      // Decoding and writing run off the main thread; onResult hands the crop view the written
      // cache copy, not the source path.
      ThreadUtils.Holder.instance.execute(new ThreadUtils.Task() {
        @Override public Object doInBackground() {
          Bitmap bitmap =
              BitmapUtils.decodeSampledFile(editCallback.owner.host.picturePath);
          // The copy lives in the cache directory under the source file name plus ".webp", so
          // reopening the same picture reuses that name.
          String path = getCacheDir().getAbsolutePath()
              + File.separator + FileUtils.getFileName(editCallback.owner.host.picturePath)
              + ".webp";

          File f = null;
          try {
            String fullPath = path;
            // The parent directory is everything before the last separator; it and the file are
            // created only when missing.
            File dir = new File(fullPath.substring(0, fullPath.lastIndexOf(File.separator)));
            File file = new File(fullPath);
            f = file;
            if (!dir.exists()) dir.mkdirs();
            if (!file.exists()) file.createNewFile();
          } catch (Exception e) {
          }
          BitmapUtils.saveBitmap(bitmap, f, 90);
          int w = bitmap.getWidth();
          int h = bitmap.getHeight();
          // Recycled once saved, so the decoded pixels are freed before the task returns.
          bitmap.recycle();
          long l = new File(path).length();
          return path;
        }

        @Override public void onResult(Object d) {
          String path = (String) d;
          cropView.setImageUri(Uri.fromFile(new File(path)));
        }
      });
    }

    cropView.setCropSaveCompleteListener(new CropIwaView.c_2() {

    });
    // Any crop error shows the edit_failed text plus the error message, closes the loading dialog
    // and ends the screen.
    cropView.setErrorListener(new CropIwaView.d_2() {
      @Override public void a(Throwable throwable) {
        showToast(getResources().getString(StringIds.edit_failed) + ":" + throwable.getMessage());
        getLoadingDialog().dismiss();
        finish();
      }
    });

    findViewById(ViewIds.iv_check).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (editCallback == null) return;
        getLoadingDialog().show();
        // The output is named by the current time in seconds, so two saves within the same second
        // target the same file name.
        Uri uri = Uri.fromFile(FileUtils.createFile(getCacheDir().getAbsolutePath()
            + File.separator
            + CommonUtils.currentTimeSeconds()
            + ".webp"));
        // Defaults first, then WebP at quality 95
        d_2 saveConfig = new d_2();
        saveConfig.e = uri;
        saveConfig.a = Bitmap.CompressFormat.PNG;
        saveConfig.c = -1;
        saveConfig.d = -1;
        saveConfig.b = 90;
        saveConfig.a = Bitmap.CompressFormat.WEBP;
        saveConfig.b = 95;

        com.steelkiwi.cropiwa.a_2 imageView = cropView.a;
        imageView.g();
        // new RectF copies the rect, so later changes in the view do not alter the values handed
        // to the task.
        RectF imageRect = new RectF(imageView.e);
        imageView = cropView.a;
        imageView.g();
        RectF imageRect2 = new RectF(imageView.e);
        K1.c_2 overlay = cropView.b;
        RectF cropRect = new RectF(overlay.f);
        Rect rect = M1.a_2.b(imageRect, imageRect2);
        Rect rect1 = M1.a_2.b(imageRect, cropRect);
        M1.a_2 cropArea = new M1.a_2(rect, rect1);
        N1.d_2 mask = cropView.c.n.e();
        Context applicationContext = cropView.getContext().getApplicationContext();
        Uri sourceUri = cropView.f;

        // The task gets the application context, so it holds no reference to this activity through
        // its context.
        M1.b_2 task = new M1.b_2();
        task.a = applicationContext;
        task.b = cropArea;
        task.c = mask;
        task.d = sourceUri;
        task.e = saveConfig;
        task.execute();
      }
    });

    // The current shape is removed from c2.o before c2.n is replaced, then c2.a() runs.
    findViewById(ViewIds.iv_crop_rect).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        c_2 c2 = cropView.c;
        N1.b_2 t = new N1.b_2(c2);
        N1.c_2 current = c2.n;
        if (current != null) {
          c2.o.remove(current);
        }
        c2.n = t;
        c2.a();
      }
    });

    // Same swap as the rectangle button, with N1.a_2 in place of N1.b_2.
    findViewById(ViewIds.iv_crop_circle).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        c_2 c2 = cropView.c;
        N1.a_2 t = new N1.a_2(c2);
        N1.c_2 current = c2.n;
        if (current != null) {
          c2.o.remove(current);
        }
        c2.n = t;
        c2.a();
      }
    });
  }
}
