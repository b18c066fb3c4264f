/*
 * Applies one page of fonts fetched by TextFontLoader to that tab's list. onSuccess clears the
 * list, adds an empty default entry at the top unless the tab name contains the fantizi string,
 * adds the fetched fonts, and scrolls to the saved font when this tab is the saved category.
 * onRetry passes the fetched fonts to showList without clearing the list or adding the default
 * entry.
 */
package com.eltetia.library_picture_editor.dialog;

import com.cy.router.view.ShimmerLayoutSimple;
import com.eltetia.library_picture_editor.bean.FontListBean;

import java.util.List;

import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import app.beauty.StringIds;
import config.FilterEditConfig;

public final class TextFontListCallback implements ShimmerLayoutSimple.LoadCallback {
    public final TextFontLoader parent;
    public final FontListBean fontList;

    public TextFontListCallback(TextFontLoader parent, FontListBean fontList) {
      this.parent = parent;
      this.fontList = fontList;
    }
    
    @Override
    public final void onRetry() {
      ((SimpleAdapter)this.parent.adapter.getAdapter()).showList(this.fontList.getData());
    }
    
    @Override
    public final void onSuccess() {
      ((SimpleAdapter)this.parent.adapter.getAdapter()).clear();
      // The empty DataBean is the row that TextFontAdapter treats as the default font at index 0.
      if (!this.parent.tab.getName().contains(this.parent.owner.dialog.getContext().getResources().getString(StringIds.fantizi)))
        ((SimpleAdapter)this.parent.adapter.getAdapter()).add(new FontListBean.DataBean()); 
      ((SimpleAdapter)this.parent.adapter.getAdapter()).showList(this.fontList.getData());
      // font_category must not be null, because equals is called on it; when it names a different
      // tab, no scroll happens.
      if (FilterEditConfig.ToggleFlags.font_category.equals(this.parent.tab.getName()))
        for (int i = 0; i < ((List)this.fontList.getData()).size(); i++) {
          if (FilterEditConfig.ToggleFlags.font_url.equals(((FontListBean.DataBean)((List)this.fontList.getData()).get(i)).getFont().getUrl())) {
            // Shift by one when a default entry was added at the top
            this.parent.textAdapter.scrollTo(!this.parent.tab.getName().contains(this.parent.owner.dialog.getContext().getResources().getString(StringIds.fantizi)) ? i + 1 : i);
            return;
          } 
        }  
    }
  }
