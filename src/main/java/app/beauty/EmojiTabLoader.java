/*
 * Loads the emoji tab list for one filter item through the "get_emo_tab" request, inside a shimmer
 * placeholder that shows an error view on failure. On success the full list replaces the page
 * adapter's data and the tab strip. The pager then jumps to the tab whose name equals the item's
 * mapped display name.
 */
package app.beauty;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import config.FilterEditConfig;
import api.ApiRequests;
import api.ResultCallback;
import com.cy.router.bean.ResponseBean;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.EmoTabBean;

public final class EmojiTabLoader implements ShimmerLayoutSimple.PageLoader {
    public final FilterTabAdapter host;
    public final ShimmerLayoutSimple shimmer;
    public final FilterEditConfig.FilterItem item;
    public final FilterPanelController.EmoTabAdapter adapter;
    public final TabAdapter pageHelper;
    public final ViewPager pager;

    public EmojiTabLoader(FilterTabAdapter filterTabAdapter, ShimmerLayoutSimple shimmer, FilterEditConfig.FilterItem item,
                          FilterPanelController.EmoTabAdapter adapter, TabAdapter pageHelper, ViewPager pager) {
        this.host = filterTabAdapter;
        this.shimmer = shimmer;
        this.item = item;
        this.adapter = adapter;
        this.pageHelper = pageHelper;
        this.pager = pager;
    }

    @Override
    public final void load(int page) {
        ApiRequests.createRequest(this.host.activity, "get_emo_tab")
                .enqueue(this, new ResultCallback(this.host.activity, 0) {
                    {
                        // Set in the instance initializer so the callback knows to build an
                        // EmoTabBean, which onSuccess casts the response to.
                        beanClass = EmoTabBean.class;
                    }

                    @Override
                    public final void onError2(int code, String message) {
                        shimmer.showLoadError();
                    }

                    @Override
                    public final void onSuccess(ResponseBean data) {
                        EmoTabBean response = (EmoTabBean) data;
                        shimmer.hideLoading();
                        int selectedIndex = 0;
                        // The name to preselect is the item's string resource passed through the
                        // host's text mapper. If it maps to an empty string, the search is skipped
                        // and the index stays 0.
                        String selectedName = host.textMapper.map(host.activity.getResources().getString(item.nameRes));
                        if (!TextUtils.isEmpty(selectedName)) {
                            // The first name that matches wins, and no match leaves 0. Example:
                            // tabs [A, B, C] with mapped name "C" gives selectedIndex 2.
                            for (int i = 0; i < response.getData().size(); i++) {
                                if (selectedName.equals(response.getData().get(i).getName())) {
                                    selectedIndex = i;
                                    break;
                                }
                            }
                        }
                        adapter.setData(response.getData());
                        pageHelper.setTabs(response.getData());
                        // Index 0 gets no explicit jump, so the pager moves only for a later
                        // match, and the false argument means no scroll animation.
                        if (selectedIndex > 0) {
                            pager.setCurrentItem(selectedIndex, false);
                        }
                    }
                });
    }
}
