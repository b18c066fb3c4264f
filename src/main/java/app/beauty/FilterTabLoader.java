/*
 * Loads the filter tab list from the server when the shimmer placeholder requests a page, then
 * gives the same list to the page adapter and the tab strip. On error the shimmer shows its
 * load-error state. On success it hides the loading state, maps the item's localized name through
 * the owner's text mapper, and opens the tab whose name equals the mapped title.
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
import com.eltetia.library_picture_editor.bean.FilterTabBean;

/**
 * Every field is final and is set once by the constructor. The fields are read only inside the
 * request callbacks.
 */
public final class FilterTabLoader implements ShimmerLayoutSimple.PageLoader {
  public final FilterTabAdapter owner;
  public final ShimmerLayoutSimple shimmer;
  public final FilterItem item;
  public final FilterPanelController.FilterTabAdapter adapter;
  public final TabAdapter tabAdapter;
  public final ViewPager viewPager;

  public FilterTabLoader(FilterTabAdapter owner, ShimmerLayoutSimple shimmer,
                          FilterItem item, FilterPanelController.FilterTabAdapter adapter,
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
    ApiRequests.createRequest(this.owner.activity, "get_filter_tab2").enqueue(this,
        new ResultCallback(this.owner.activity, 0) {
          {
            // This instance initializer sets the class that the response body is parsed into,
            // which is why onSuccess can cast the bean to FilterTabBean.
            beanClass = FilterTabBean.class;
          }

          @Override
          public final void onError2(int code, String message) {
            FilterTabLoader.this.shimmer.showLoadError();
          }

          @Override
          public final void onSuccess(ResponseBean responseBean) {
            FilterTabBean tabBean = (FilterTabBean) responseBean;
            FilterTabLoader.this.shimmer.hideLoading();
            String title = FilterTabLoader.this.owner.textMapper
                .lookup(FilterTabLoader.this.owner.activity.getResources()
                    .getString(FilterTabLoader.this.item.nameRes));
            // preselect the tab whose name matches the item's title
            int targetIndex = 0;
            // A null or empty mapped title skips the search. A title with no matching name also
            // leaves the index at 0.
            if (!TextUtils.isEmpty(title)) {
              for (int i = 0; i < tabBean.getData().size(); i++) {
                if (title.equals(tabBean.getData().get(i).getName())) {
                  targetIndex = i;
                  break;
                }
              }
            }

            // Both the adapter and the tab strip receive the same list, so tab i and page i refer
            // to the same entry.
            FilterTabLoader.this.adapter.setData(tabBean.getData());
            FilterTabLoader.this.tabAdapter.setTabs(tabBean.getData());
            // Only a match after the first entry moves the pager. A match at 3 jumps straight
            // there without animation, while a match at 0 leaves the pager where it is.
            if (targetIndex > 0) {
              FilterTabLoader.this.viewPager.setCurrentItem(targetIndex, false);
            }
          }
        });
  }
}
