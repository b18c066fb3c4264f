/*
 * Loads the font category tabs for the watermark dialog's font picker when its shimmer layout asks
 * for a page. The "get_font_tab" request is enqueued. On error the shimmer shows its error state.
 * On success the same tab list is given to both the pager adapter and the tab strip, and the pager
 * moves to the tab whose name matches the saved watermark font category.
 */
package com.eltetia.library_picture_editor.dialog;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.FontTabBean;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import api.ApiRequests;
import api.ResultCallback;
import config.FilterEditConfig;

public final class FontTabLoader implements ShimmerLayoutSimple.PageLoader {
    public final DialogShuiyin.WatermarkDialogHost owner;
    public final ShimmerLayoutSimple shimmer;
    public final DialogShuiyin.FontTabAdapter listAdapter;
    public final TabAdapter tabAdapter;
    public final ViewPager viewPager;

    public FontTabLoader(DialogShuiyin.WatermarkDialogHost owner, ShimmerLayoutSimple shimmer, DialogShuiyin.FontTabAdapter listAdapter, TabAdapter tabAdapter, ViewPager viewPager) {
      this.owner = owner;
      this.shimmer = shimmer;
      this.listAdapter = listAdapter;
      this.tabAdapter = tabAdapter;
      this.viewPager = viewPager;
    }
    
    @Override
    public final void load(int page) {
      // The request is enqueued with this loader as its first argument; both callbacks reach the
      // shimmer, adapters and pager through the captured loader fields.
      ApiRequests.createRequest(this.owner.dialog.getContext(), "get_font_tab").enqueue(this, new ResultCallback<FontTabBean>(this.owner.dialog.getContext(), FontTabBean.class) {
            @Override
            public final void onError2(int code, String message) {
              FontTabLoader.this.shimmer.showLoadError();
            }
            
            @Override
            public final void onSuccess(FontTabBean fontTab) {
              FontTabLoader.this.shimmer.hideLoading();
              FontTabLoader.this.listAdapter.setData(fontTab.getData());
              FontTabLoader.this.tabAdapter.setTabs(fontTab.getData());
              // The loop stops at the first matching name, and if none matches the pager stays
              // where it was; for example, with tabs A, B and C and a saved category of B, the
              // pager moves to index 1. font_category must not be null, because equals is called
              // on it.
              for (int i = 0; i < ((List)fontTab.getData()).size(); i++) {
                if (FilterEditConfig.watermarkTextBean.font_category.equals(((FontTabBean.DataBean)((List)fontTab.getData()).get(i)).getName())) {
                  FontTabLoader.this.viewPager.setCurrentItem(i);
                  return;
                } 
              } 
            }
          });
    }
  }
