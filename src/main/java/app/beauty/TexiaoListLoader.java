/*
 * Handles one page of the effect-list request. On error it shows the shimmer layout's load-error
 * state. On success it appends the items to the pager and tab adapters, jumps to the previously
 * chosen effect if this page contains it, moves the page counter forward and requests the next
 * page. Loading therefore repeats page after page until a response with an empty list arrives.
 */
package app.beauty;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import api.ResultCallback;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.PictureEditMainActivity;
import com.eltetia.library_picture_editor.bean.TexiaoListBean;

/**
 * 特效列表加载回调：填充页面与标签，并定位到已选中的特效。
 */
public final class TexiaoListLoader extends ResultCallback<TexiaoListBean> {
    public final FilterPanelController.TexiaoTabAdapter tabAdapter;
    public final ShimmerLayoutSimple shimmerLayout;
    public final TexiaoPagerAdapter pagerAdapter;
    public final TabAdapter tabLayout;
    public final ViewPager viewPager;
    public final String keyword;

    public TexiaoListLoader(FilterPanelController.TexiaoTabAdapter tabAdapter, PictureEditMainActivity activity, ShimmerLayoutSimple shimmerLayout,
                     TexiaoPagerAdapter pagerAdapter, TabAdapter tabLayout, ViewPager viewPager, String keyword) {
        super(activity, TexiaoListBean.class);
        this.tabAdapter = tabAdapter;
        this.shimmerLayout = shimmerLayout;
        this.pagerAdapter = pagerAdapter;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.keyword = keyword;
    }

    @Override
    public final void onError2(int errorCode, String errorMsg) {
        shimmerLayout.showLoadError();
    }

    @Override
    public final void onSuccess(TexiaoListBean response) {
        shimmerLayout.hideLoading();
        // The chosen effect is remembered by name in the config note stored under this tab's key.
        String selectedId = tabAdapter.controller.config.getNote(tabAdapter.tabKey);
        int selectedPos = 0;
        if (!TextUtils.isEmpty(selectedId)) {
            for (int i = 0; i < response.getData().size(); i++) {
                if (selectedId.equals(response.getData().get(i).getName())) {
                    // Read before addData, so the count is the number of pages already loaded and
                    // the result is an absolute position; with 20 loaded and a match at i = 3, the
                    // target is 23.
                    selectedPos = viewPager.getAdapter().getCount() + i;
                    break;
                }
            }
        }
        pagerAdapter.addData(response.getData());
        tabLayout.addTabs(response.getData());
        // A match at absolute position 0 causes no jump.
        if (selectedPos > 0) viewPager.setCurrentItem(selectedPos, false);
        shimmerLayout.setPage(shimmerLayout.getPage() + 1);
        if (!response.getData().isEmpty())
            FilterPanelController.TexiaoTabAdapter.loadTexiaoList(tabAdapter, shimmerLayout, viewPager, pagerAdapter, tabLayout, keyword);
    }
}
