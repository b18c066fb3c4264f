/*
 * Acts as the shimmer layout's page loader. load() posts the get_font_tab request with the
 * dialog's context, and the callback either fills the font pager and its tab strip with the same
 * list or switches the shimmer to its error state. After filling them, it scans the tabs for the
 * name stored in FilterEditConfig.ToggleFlags.font_category and moves the pager to that tab.
 */
package loader;

import androidx.viewpager.widget.ViewPager;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.FontTabBean;
import com.eltetia.library_picture_editor.dialog.DialogText;
import com.eltetia.library_picture_editor.dialog.TextDialogTabAdapter;

import java.util.List;

import api.ApiRequests;
import api.ResultCallback;
import config.FilterEditConfig;

/**
 * Loads the text dialog's font tabs ("get_font_tab") and opens the tab of the sticker's saved
 * font category.
 */
public final class FontTabsLoader implements ShimmerLayoutSimple.PageLoader {
    public final TextDialogTabAdapter owner;
    public final ShimmerLayoutSimple shimmer;
    public final DialogText.FontPagerAdapter pagerAdapter;
    public final TabAdapter tabAdapter;
    public final ViewPager viewPager;

    public FontTabsLoader(TextDialogTabAdapter owner, ShimmerLayoutSimple shimmer, DialogText.FontPagerAdapter pagerAdapter, TabAdapter tabAdapter, ViewPager viewPager) {
        this.owner = owner;
        this.shimmer = shimmer;
        this.pagerAdapter = pagerAdapter;
        this.tabAdapter = tabAdapter;
        this.viewPager = viewPager;
    }

    @Override
    public final void load(int loadStatus) {
        // loadStatus is not read, so every call sends the same request; this loader is passed to
        // enqueue along with the callback.
        ApiRequests.createRequest(owner.dialogText.getContext(), "get_font_tab").enqueue(this, new ResultCallback<FontTabBean>(owner.dialogText.getContext(), FontTabBean.class) {
            @Override
            public final void onSuccess(FontTabBean tabs) {
                shimmer.hideLoading();
                pagerAdapter.setData(tabs.getData());
                tabAdapter.setTabs(tabs.getData());
                List<FontTabBean.DataBean> data = tabs.getData();
                // The loop stops at the first matching name. For example, tabs [Hand, Round, Bold]
                // with a saved category of Round select index 1. With no match, the pager keeps
                // its current page.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getName().equals(FilterEditConfig.ToggleFlags.font_category)) {
                        viewPager.setCurrentItem(i);
                        return;
                    }
                }
            }

            @Override
            public final void onError2(int code, String message) {
                shimmer.showLoadError();
            }
        });
    }
}
