/*
 * Fetches one page of fonts for a single tab of the text dialog's font pager. The shimmer layout
 * calls load. The "get_font_list" request carries the tab's objectId and the shimmer's current
 * page. The response goes back to the shimmer through finishLoading together with a
 * TextFontListCallback that fills the list.
 */
package com.eltetia.library_picture_editor.dialog;

import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.view.ShimmerLayoutSimple;
import com.eltetia.library_picture_editor.bean.FontListBean;
import com.eltetia.library_picture_editor.bean.FontTabBean;

import java.util.Map;

import adapters.AdapterHolder;
import api.ApiRequests;
import api.ResultCallback;

public final class TextFontLoader implements ShimmerLayoutSimple.PageLoader {
    public final DialogText.FontPagerAdapter owner;
    public final FontTabBean.DataBean tab;
    public final ShimmerLayoutSimple shimmer;
    /**
     * Holds the list's adapter; TextFontListCallback casts getAdapter to SimpleAdapter, while
     * textAdapter is kept for scrollTo.
     */
    public final AdapterHolder adapter;
    public final TextFontAdapter textAdapter;

    public TextFontLoader(DialogText.FontPagerAdapter owner, FontTabBean.DataBean tab, ShimmerLayoutSimple shimmer, AdapterHolder adapter, TextFontAdapter textAdapter) {
      this.owner = owner;
      this.tab = tab;
      this.shimmer = shimmer;
      this.adapter = adapter;
      this.textAdapter = textAdapter;
    }
    
    @Override
    public final void load(int page) {
      BaseRequest request = ApiRequests.createRequest(this.owner.dialog.getContext(), "get_font_list");
      // The parameters are added to the request's own map before enqueue, so they go out with this
      // call.
      Map params = request.params;
      params.put("objectId", this.tab.getObjectId());
      // The page sent comes from the shimmer, while the page argument of load is passed back to
      // finishLoading.
      params.put("page", this.shimmer.getPage());
      request.enqueue(this, new ResultCallback<FontListBean>(this.owner.dialog.getContext(), FontListBean.class) {
            @Override
            public final void onError2(int code, String message) {
              // On error only the shimmer's error state is shown, and the list keeps whatever it
              // had.
              TextFontLoader.this.shimmer.showLoadError();
            }
            
            @Override
            public final void onSuccess(FontListBean fontList) {
              TextFontLoader.this.shimmer.finishLoading(page, new TextFontListCallback(TextFontLoader.this, fontList));
            }
          });
    }
  }
