/*
 * Loads the frame tab list from the server when the shimmer placeholder requests a page, and gives
 * that list to both the page adapter and the tab strip. An error shows the shimmer's load-error
 * state. On success it hides loading and opens the tab whose name equals the item's localized name
 * after the owner's text mapper has mapped it.
 */
package app.beauty;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import api.ApiRequests;
import api.ResultCallback;
import config.FilterEditConfig.FilterItem;

import com.cy.router.bean.ResponseBean;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.PFrameTabBean;

/**
 * All six references come from the owner through the constructor and are used only when the
 * request completes.
 */
public final class PFrameTabLoader implements ShimmerLayoutSimple.PageLoader {
  public final FilterTabAdapter owner;
  public final ShimmerLayoutSimple shimmer;
  public final FilterItem item;
  public final FilterPanelController.PFrameTabAdapter adapter;
  public final TabAdapter tabAdapter;
  public final ViewPager viewPager;

  public PFrameTabLoader(FilterTabAdapter owner, ShimmerLayoutSimple shimmer, FilterItem item,
                          FilterPanelController.PFrameTabAdapter adapter,
                          TabAdapter tabAdapter, ViewPager viewPager) {
    this.owner = owner;
    this.shimmer = shimmer;
    this.item = item;
    this.adapter = adapter;
    this.tabAdapter = tabAdapter;
    this.viewPager = viewPager;
  }

  @Override
  public final void load(int page) {
    ApiRequests.createRequest(this.owner.activity, "get_pframe_tab").enqueue(this,
        new ResultCallback(this.owner.activity, 0) {
      {
        // Sets the parse target for the response, so the bean passed to onSuccess can be cast to
        // PFrameTabBean.
        beanClass = PFrameTabBean.class;
      }

      @Override
      public final void onError2(int code, String message) {
        PFrameTabLoader.this.shimmer.showLoadError();
      }

      @Override
      public final void onSuccess(ResponseBean responseBean) {
        PFrameTabBean tabBean = (PFrameTabBean) responseBean;
        PFrameTabLoader.this.shimmer.hideLoading();
        String title = PFrameTabLoader.this.owner.textMapper.lookup(PFrameTabLoader.this.owner.activity
            .getResources().getString(PFrameTabLoader.this.item.nameRes));
        // preselect the tab whose name matches the item's title
        int targetIndex = 0;
        // With a null or empty title, or with no equal name, the index stays at 0. Only the first
        // equal name counts, because the loop breaks there.
        if (!TextUtils.isEmpty(title)) {
          for (int i = 0; i < tabBean.getData().size(); i++) {
            if (title.equals(tabBean.getData().get(i).getName())) {
              targetIndex = i;
              break;
            }
          }
        }

        // The same list feeds both views, so the tab index and the page index line up.
        PFrameTabLoader.this.adapter.setData(tabBean.getData());
        PFrameTabLoader.this.tabAdapter.setTabs(tabBean.getData());
        // A match at index 2 moves the pager to page 2 without animation. A match at 0 does not
        // call setCurrentItem.
        if (targetIndex > 0) {
          PFrameTabLoader.this.viewPager.setCurrentItem(targetIndex, false);
        }
      }
    });
  }
}
