/*
 * Follows one font download started from a WatermarkFontAdapter row and updates that row's
 * download icon and progress bar. Progress events show the bar with a percentage. An error brings
 * back the download icon and hides the bar. On success, if the row is still selected and its tab
 * is the pager's current page, the tab name, URL and file path are stored in
 * FilterEditConfig.watermarkTextBean, and the sticker view gets the new font and is redrawn.
 */
package com.eltetia.library_picture_editor.dialog;

import android.view.View;
import com.cy.androidview.progress.VCutProgressView;
import com.eltetia.library_picture_editor.bean.FontListBean;

import java.io.File;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import app.beauty.ViewIds;
import config.FilterEditConfig;
import app.filesync.FileCacheUtils;

public final class FontDownloadCallback extends FileCacheUtils.DownloadCallback {
    public final WatermarkFontAdapter owner;
    public final VCutProgressView progress;
    public final BaseViewHolder holder;
    public final int position;
    public final FontListBean.DataBean fontItem;

    @Override
    public final void onStart() {}
    
    public FontDownloadCallback(WatermarkFontAdapter owner, VCutProgressView progress, BaseViewHolder holder, int position, FontListBean.DataBean fontItem) {
      this.owner = owner;
      this.progress = progress;
      this.holder = holder;
      this.position = position;
      this.fontItem = fontItem;
    }
    
    @Override
    public final void onError(String message) {
      this.holder.setVisible(ViewIds.iv_download);
      this.progress.setProgress(0);
      this.progress.setVisibility(View.GONE);
    }
    
    @Override
    public final void onSuccess(File file) {
      this.holder.setGone(ViewIds.iv_download);
      // The selection can move while the download runs; only a row that is still selected keeps a
      // full bar, and any other row hides it.
      if (this.position == this.owner.selectedPosition) {
        this.progress.setVisibility(View.VISIBLE);
        this.progress.setProgress(100);
        // owner.position is the tab index this adapter was made for, so a download that finishes
        // on a tab that is not showing leaves the watermark font unchanged.
        if (this.owner.position == this.owner.owner.viewPager.getCurrentItem()) {
          FilterEditConfig.watermarkTextBean.font_category = this.owner.tabBean.getName();
          FilterEditConfig.watermarkTextBean.font_url = this.fontItem.getFont().getUrl();
          // These shared static values are what FontTabLoader and WatermarkFontListCallback
          // compare against to restore the selected tab and font later.
          FilterEditConfig.watermarkTextBean.pathFont = file.getAbsolutePath();
          this.owner.owner.dialog.stickerView.setFont(FilterEditConfig.watermarkTextBean.placeBean.typeface_style, file.getAbsolutePath());
          this.owner.owner.dialog.stickerView.invalidate();
        } 
      } else {
        this.progress.setVisibility(View.GONE);
      } 
    }
    
    @Override
    public final void onProgress(int index, float fraction) {
      this.progress.setVisibility(View.VISIBLE);
      // The fraction is scaled and truncated, for example 0.456 becomes 45.
      this.progress.setProgress((int)(fraction * 100.0F));
    }
  }
