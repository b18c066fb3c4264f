/*
 * Applies one page of fonts fetched by FontListLoader to a watermark font tab's list. onSuccess
 * clears the list, adds an empty default entry unless the tab name contains the fantizi string,
 * adds the fetched fonts, and scrolls to the saved watermark font when this tab is the saved
 * category. onRetry passes the fetched fonts to showList without clearing the list or adding the
 * default entry.
 */
package com.eltetia.library_picture_editor.dialog;

import com.cy.router.view.ShimmerLayoutSimple;
import com.eltetia.library_picture_editor.bean.FontListBean;

import java.util.List;

import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import app.beauty.StringIds;
import config.FilterEditConfig;

public final class WatermarkFontListCallback implements ShimmerLayoutSimple.LoadCallback {
    public final FontListLoader parent;
    public final FontListBean fontList;

    public WatermarkFontListCallback(FontListLoader parent, FontListBean fontList) {
      this.parent = parent;
      this.fontList = fontList;
    }
    
    @Override
    public final void onRetry() {
      ((SimpleAdapter)this.parent.adapterHolder.getAdapter()).showList(this.fontList.getData());
    }
    
    @Override
    public final void onSuccess() {
      ((SimpleAdapter)this.parent.adapterHolder.getAdapter()).clear();
      // The empty DataBean becomes the index 0 row that WatermarkFontAdapter treats as the default
      // font.
      if (!this.parent.fontTab.getName().contains(this.parent.shuiyinDialog.dialog.getContext().getResources().getString(StringIds.fantizi)))
        ((SimpleAdapter)this.parent.adapterHolder.getAdapter()).add(new FontListBean.DataBean()); 
      ((SimpleAdapter)this.parent.adapterHolder.getAdapter()).showList(this.fontList.getData());
      // font_category must not be null, because equals is called on it; when it names another tab,
      // no scroll happens.
      if (FilterEditConfig.watermarkTextBean.font_category.equals(this.parent.fontTab.getName()))
        for (int i = 0; i < ((List)this.fontList.getData()).size(); i++) {
          if (FilterEditConfig.watermarkTextBean.font_url.equals(((FontListBean.DataBean)((List)this.fontList.getData()).get(i)).getFont().getUrl())) {
            // Shift by one when a default entry was added at the top
            this.parent.fontAdapter.scrollTo(!this.parent.fontTab.getName().contains(this.parent.shuiyinDialog.dialog.getContext().getResources().getString(StringIds.fantizi)) ? i + 1 : i);
            return;
          } 
        }  
    }
  }
