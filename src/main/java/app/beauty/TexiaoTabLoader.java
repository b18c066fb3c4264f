/*
 * Loads the effect tab list from the server when the shimmer placeholder requests a page. On error
 * the shimmer shows its load-error state. On success the same list fills the page adapter and the
 * tab strip, and the pager opens the tab whose name equals the item's localized name after the
 * owner's text mapper has mapped it.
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
import com.eltetia.library_picture_editor.bean.TexiaoTabBean;

/**
 * The six final references are captured once and used only inside the request callbacks.
 */
public final class TexiaoTabLoader implements ShimmerLayoutSimple.PageLoader {
  public final FilterTabAdapter owner;
  public final ShimmerLayoutSimple shimmer;
  public final FilterItem item;
  public final FilterPanelController.TexiaoTabAdapter adapter;
  public final TabAdapter tabAdapter;
  public final ViewPager pager;

  public TexiaoTabLoader(FilterTabAdapter owner, ShimmerLayoutSimple shimmer, FilterItem item,
                          FilterPanelController.TexiaoTabAdapter adapter,
                          TabAdapter tabAdapter, ViewPager pager) {
    this.owner = owner;
    this.shimmer = shimmer;
    this.item = item;
    this.adapter = adapter;
    this.tabAdapter = tabAdapter;
    this.pager = pager;
  }

  @Override
  public final void load(int page) {
    ApiRequests.createRequest(this.owner.activity, "get_texiao_tab3").enqueue(this,
        new ResultCallback(this.owner.activity, 0) {
      {
        // Sets the class the response is parsed into, which makes the cast to TexiaoTabBean in
        // onSuccess valid.
        beanClass = TexiaoTabBean.class;
      }

      @Override
      public final void onError2(int code, String message) {
        TexiaoTabLoader.this.shimmer.showLoadError();
      }

      @Override
      public final void onSuccess(ResponseBean responseBean) {
        TexiaoTabBean tabBean = (TexiaoTabBean) responseBean;
        TexiaoTabLoader.this.shimmer.hideLoading();
        String title = TexiaoTabLoader.this.owner.textMapper
            .lookup(TexiaoTabLoader.this.owner.activity.getResources()
                .getString(TexiaoTabLoader.this.item.nameRes));
        // preselect the tab whose name matches the item's title
        int targetIndex = 0;
        // The search is skipped for a null or empty title and stops at the first equal name. When
        // nothing matches, the index stays at 0.
        if (!TextUtils.isEmpty(title)) {
          for (int i = 0; i < tabBean.getData().size(); i++) {
            if (title.equals(tabBean.getData().get(i).getName())) {
              targetIndex = i;
              break;
            }
          }
        }

        // The adapter and the tab strip get the same list, keeping tab and page positions paired.
        TexiaoTabLoader.this.adapter.setData(tabBean.getData());
        TexiaoTabLoader.this.tabAdapter.setTabs(tabBean.getData());
        // A match at index 4 jumps to page 4 without animation. A match at 0 leaves the pager
        // untouched.
        if (targetIndex > 0) {
          TexiaoTabLoader.this.pager.setCurrentItem(targetIndex, false);
        }
      }
    });
  }
}
