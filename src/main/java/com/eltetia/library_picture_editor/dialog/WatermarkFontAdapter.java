/*
 * Font list adapter for one tab of the watermark dialog's font pager; it writes to
 * FilterEditConfig.watermarkTextBean and to the dialog's sticker view. Row 0 is a built-in default
 * entry in any tab whose name does not contain the fantizi string. It has its own layout and, when
 * selected on the visible tab, clears the stored font URL and path. Other rows show a sample image
 * and a download icon when not cached. Binding a selected row starts a download followed by a
 * FontDownloadCallback.
 */
package com.eltetia.library_picture_editor.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cy.androidview.progress.VCutProgressView;
import com.cy.router.utils.GlideUtils;
import com.eltetia.library_picture_editor.bean.FontListBean;
import com.eltetia.library_picture_editor.bean.FontTabBean;

import java.util.List;

import com.cy.rvadapterniubility.adapter.SelectableAdapter;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import app.beauty.LayoutIds;
import app.beauty.StringIds;
import app.beauty.ViewIds;
import config.FilterEditConfig;
import app.filesync.FileCacheUtils;

public final class WatermarkFontAdapter extends SelectableAdapter<FontListBean.DataBean> {
    public final DialogShuiyin.FontTabAdapter owner;
    public final FontTabBean.DataBean tabBean;
    /**
     * The pager page index of this tab; FontDownloadCallback also reads it to decide whether a
     * finished download may apply its font.
     */
    public final int position;

    public WatermarkFontAdapter(DialogShuiyin.FontTabAdapter owner, FontTabBean.DataBean tabBean, int position) {
      this.owner = owner;
      this.tabBean = tabBean;
      this.position = position;
    }
    
    @Override
    public final int getItemLayoutId(int index, FontListBean.DataBean item) {
      // This test must match the first branch of bindItem and the placeholder rule in
      // WatermarkFontListCallback, or a real font would be bound with the default layout or the
      // reverse.
      return (index == 0 && !this.tabBean.getName().contains(this.owner.dialog.getContext().getResources().getString(StringIds.fantizi))) ? LayoutIds.item_dialog_text_ziti_rv_default : LayoutIds.item_dialog_text_ziti_rv;
    }
    
    @Override
    public final void onItemClick(int index, FontListBean.DataBean item) {}
    
    @Override
    public final void bindItem(BaseViewHolder holder, int index, FontListBean.DataBean item, boolean selected, @NonNull List<Object> payloads) {
      VCutProgressView vCutProgressView = holder.<VCutProgressView>getView(ViewIds.VCutProgressView);
      // Position 0 is the default font entry unless the tab name contains StringIds.fantizi
      if (index == 0 && !this.tabBean.getName().contains(this.owner.dialog.getContext().getResources().getString(StringIds.fantizi))) {
        if (!selected) {
          vCutProgressView.setVisibility(View.GONE);
          return;
        } 
        vCutProgressView.setVisibility(View.VISIBLE);
        vCutProgressView.setProgress(100);
        // Only the visible tab writes the shared watermark font, so a selected default row on
        // another page does not overwrite it.
        if (this.position == this.owner.viewPager.getCurrentItem()) {
          FilterEditConfig.watermarkTextBean.font_category = this.tabBean.getName();
          // Empty URL and path stand for the default font; FontTabLoader and
          // WatermarkFontListCallback read these values to restore the selection.
          FilterEditConfig.watermarkTextBean.font_url = "";
          FilterEditConfig.watermarkTextBean.pathFont = "";
          // Here stickerView is used without a null check, so the watermark dialog must have one;
          // invalidate makes the font change visible.
          this.owner.dialog.stickerView.setFont(FilterEditConfig.watermarkTextBean.placeBean.typeface_style, "");
          this.owner.dialog.stickerView.invalidate();
        } 
        return;
      } 
      GlideUtils.loadImage(this.owner.dialog.getContext(), item.getFontSample().getUrl(), 0, holder.<ImageView>getView(ViewIds.iv));
      // The download icon is shown only while the font file is missing from the cache.
      if (FileCacheUtils.isCached(this.owner.dialog.getContext(), item.getFont().getUrl())) {
        holder.setGone(ViewIds.iv_download);
      } else {
        holder.setVisible(ViewIds.iv_download);
      } 
      if (!selected) {
        vCutProgressView.setVisibility(View.GONE);
        return;
      } 
      vCutProgressView.setVisibility(View.VISIBLE);
      // Each bind of a selected non-default row starts from a bar at 0 and calls downloadByUrl;
      // FontDownloadCallback then moves the bar and applies the font.
      vCutProgressView.setProgress(0);
      FileCacheUtils.downloadByUrl(this.owner.dialog.getContext(), item.getFont().getUrl(), new FontDownloadCallback(this, vCutProgressView, holder, index, item));
    }
  }
