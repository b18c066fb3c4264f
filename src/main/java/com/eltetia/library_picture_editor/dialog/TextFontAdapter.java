/*
 * Font list adapter for one tab of the text dialog's font pager; it writes to
 * FilterEditConfig.ToggleFlags and to the text dialog's renderer. Row 0 is a built-in default
 * entry in any tab whose name does not contain the fantizi string. It has its own layout and, when
 * selected on the visible tab, clears the stored font URL and path. Other rows show a sample image
 * and, when the font file is not cached, a download icon. Binding a selected row starts a download
 * whose progress and result go to a TextSwitchListener.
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

public final class TextFontAdapter extends SelectableAdapter<FontListBean.DataBean> {
    public final DialogText.FontPagerAdapter owner;
    public final FontTabBean.DataBean tabBean;
    /**
     * The pager page this adapter belongs to, compared with viewPager.getCurrentItem so that only
     * the visible tab writes the shared font settings.
     */
    public final int position;

    public TextFontAdapter(DialogText.FontPagerAdapter owner, FontTabBean.DataBean tabBean, int position) {
      this.owner = owner;
      this.tabBean = tabBean;
      this.position = position;
    }
    
    @Override
    public final int getItemLayoutId(int index, FontListBean.DataBean item) {
      // This test must match the first branch of bindItem and the placeholder rule in
      // TextFontListCallback; for example, index 0 in a tab whose name lacks fantizi gets the
      // default layout, while index 0 in a fantizi tab is a real font.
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
        // A selected default row on a tab that is not showing does not overwrite the stored font.
        if (this.position == this.owner.viewPager.getCurrentItem()) {
          FilterEditConfig.ToggleFlags.font_category = this.tabBean.getName();
          // Empty URL and path stand for the default font; TextFontListCallback then finds no list
          // entry with a non-empty URL that matches, so it does not scroll.
          FilterEditConfig.ToggleFlags.font_url = "";
          FilterEditConfig.ToggleFlags.pathFont = "";
          // renderer and listener are each checked for null, but updateTypeface is called in every
          // case.
          if (this.owner.dialog.renderer != null)
            this.owner.dialog.renderer.setFont(FilterEditConfig.ToggleFlags.placeBean.typeface_style, ""); 
          this.owner.dialog.updateTypeface();
          if (this.owner.dialog.listener != null)
            this.owner.dialog.listener.onStickerChanged(this.owner.dialog.position, this.owner.dialog.renderer); 
        } 
        return;
      } 
      // A placeholder argument of 0 is passed while the sample image loads.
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
      // Each bind of a selected non-default row resets the bar to 0 and calls downloadByUrl;
      // TextSwitchListener receives that row's index and item.
      vCutProgressView.setProgress(0);
      FileCacheUtils.downloadByUrl(this.owner.dialog.getContext(), item.getFont().getUrl(), new TextSwitchListener(this, vCutProgressView, holder, index, item));
    }
  }
