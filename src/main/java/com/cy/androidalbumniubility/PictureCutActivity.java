/*
 * Lets the user crop the picture that the editor currently holds, then hands the crop back to that
 * editor. On create it reads the editor link from the AlbumController singleton, decodes the
 * editor's picture on a background task, re-encodes it as WebP in the cache directory and loads
 * that copy into the CropIwaView. The check button asks the view to crop into a new cache file.
 * The save listener then points the editor's picPath and renderer at the result and closes the
 * screen. Crop errors and failed decodes show a toast and close the screen as well.
 */
package com.cy.androidalbumniubility;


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

    // When no crop callback is registered, nothing is loaded into the crop view and the check
    // button does nothing.
    final EditCropCallback editCallback = (EditCropCallback) AlbumController.Holder.instance.pictureCutCallback;
    if (editCallback != null) {

      ThreadUtils.Holder.instance.execute(new ThreadUtils.BackgroundTask() {
        @Override public Object doInBackground() {
          // Decodes a sampled copy of the editor's current picture; if decoding yields null the
          // task returns null, and onResult treats that as failure.
          Bitmap bitmap =
              BitmapUtils.decodeSampledFile(editCallback.owner.activity.picPath);
          if (bitmap == null) return null;
          // The copy lives in the app cache directory, named after the source file plus ".webp",
          // so cutting the same source again writes to the same file.
          String path = getCacheDir().getAbsolutePath()
              + File.separator + FileUtils.getFileName(editCallback.owner.activity.picPath)
              + ".webp";

          File f = null;
          try {
            String fullPath = path;
            // The parent directory is everything before the last separator, e.g. cacheDir +
            // "/IMG_1.webp" gives cacheDir, and is created if absent before the file itself.
            File dir = new File(fullPath.substring(0, fullPath.lastIndexOf(File.separator)));
            File file = new File(fullPath);
            f = file;
            if (!dir.exists()) dir.mkdirs();
            if (!file.exists()) file.createNewFile();
          } catch (Exception e) {
          }
          // Writes the decoded bitmap into the cache file, passing 90 to saveBitmap; the bitmap is
          // recycled right after, so nothing past this point may draw it.
          BitmapUtils.saveBitmap(bitmap, f, 90);
          int w = bitmap.getWidth();
          int h = bitmap.getHeight();
          bitmap.recycle();
          long l = new File(path).length();
          return path;
        }

        @Override public void onResult(Object d) {
          if (d == null) {
            showToast(getResources().getString(StringIds.edit_failed));
            finish();
            return;
          }
          String path = (String) d;
          // The crop view works on the re-encoded cache copy, not on the editor's original file.
          cropView.setImageUri(Uri.fromFile(new File(path)));
        }
      });
    }

    cropView.setCropSaveCompleteListener(new CropIwaView.CropSaveCompleteListener() {
      @Override public void onCroppedRegionSaved(Uri bitmapUri) {
        getLoadingDialog().dismiss();
        // The editor takes the crop as its picture and draws it again.
        final String path = bitmapUri.getPath();
        editCallback.owner.activity.picPath = path;
        final com.eltetia.library_picture_editor.PicEglRenderer renderer =
            editCallback.owner.activity.textureView.getEglRendererPic();
        // The new path is applied through the renderer's post queue, while requestRender is called
        // at once; the activity finishes without waiting for that runnable.
        renderer.post(new Runnable() {
          @Override public void run() {
            renderer.setImagePath(path);
          }
        });
        renderer.requestRender();
        finish();
      }
    });
    cropView.setErrorListener(new CropIwaView.ErrorListener() {
      @Override public void onError(Throwable throwable) {
        showToast(getResources().getString(StringIds.edit_failed) + ":" + throwable.getMessage());
        getLoadingDialog().dismiss();
        finish();
      }
    });

    findViewById(ViewIds.iv_check).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (editCallback == null) return;
        // The loading dialog shown here is dismissed by either the save listener or the error
        // listener.
        getLoadingDialog().show();
        // The output name is the current time in whole seconds, so two crops within the same
        // second target the same file.
        Uri uri = Uri.fromFile(FileUtils.getFile(getCacheDir().getAbsolutePath()
            + File.separator
            + CommonUtils.currentTimeSeconds()
            + ".webp"));
        // Defaults first, then WebP at quality 95
        cropView.crop(uri, Bitmap.CompressFormat.WEBP, 95);
      }
    });

    // The crop frame becomes a rectangle.
    findViewById(ViewIds.iv_crop_rect).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        cropView.setCircle(false);
      }
    });

    // Same swap as the rectangle button, to a circle.
    findViewById(ViewIds.iv_crop_circle).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        cropView.setCircle(true);
      }
    });
  }
}
