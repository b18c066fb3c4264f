/*
 * Fills the emoji section of the filter-edit dialog from the server. When the shimmer layout calls
 * load, the loader requests the "get_emo_tab" list. On success it hides the shimmer and hands the
 * list to both the page adapter and the section tab adapter. It then moves the pager to the entry
 * whose name matches this tab's translated title. On failure the shimmer shows its error state
 * instead.
 */
package com.cy.module_camera.dialog;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import api.ApiRequests;
import api.ResultCallback;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.EmoTabBean;
import config.FilterEditConfig;

public final class EmoTabLoader implements ShimmerLayoutSimple.PageLoader {
    public final FilterEditTabAdapter host;
    public final ShimmerLayoutSimple shimmerLayout;
    public final FilterEditConfig.FilterTabItem tabInfo;
    public final DialogFilterEdit.EmoTabAdapter emoAdapter;
    public final TabAdapter sectionAdapter;
    public final ViewPager viewPager;

    public EmoTabLoader(FilterEditTabAdapter host, ShimmerLayoutSimple shimmerLayout, FilterEditConfig.FilterTabItem tabInfo, DialogFilterEdit.EmoTabAdapter emoAdapter, TabAdapter sectionAdapter, ViewPager viewPager) {
        this.host = host;
        this.shimmerLayout = shimmerLayout;
        this.tabInfo = tabInfo;
        this.emoAdapter = emoAdapter;
        this.sectionAdapter = sectionAdapter;
        this.viewPager = viewPager;
    }

    @Override
    public final void load(int page) {
        // The page argument is ignored, so every call fetches the whole list again. This callback
        // gets the dialog's context and the EmoTabBean class to parse into.
        ApiRequests.createRequest(host.editDialog.getContext(), "get_emo_tab").enqueue(this, new ResultCallback<EmoTabBean>(host.editDialog.getContext(), EmoTabBean.class) {
            @Override
            public void onSuccess(EmoTabBean tabBean) {
                shimmerLayout.hideLoading();
                // The title resource is read as a string and passed through the host's translator,
                // so the search below compares server names against the translated title.
                String tabName = host.textTranslator.getValue(host.editDialog.getContext().getResources().getString(tabInfo.titleRes));
                int selectIndex = 0;
                // A null or empty title skips the search and leaves selectIndex at 0.
                if (!TextUtils.isEmpty(tabName)) {
                    for (int i = 0; i < tabBean.getData().size(); i++) {
                        // The first match wins because of the break. With names [A, B, C] and
                        // title "B", selectIndex becomes 1; with no match it stays 0.
                        if (tabName.equals(tabBean.getData().get(i).getName())) {
                            selectIndex = i;
                            break;
                        }
                    }
                }
                // Both adapters are filled before the pager moves, so the page being selected
                // already exists.
                emoAdapter.setData(tabBean.getData());
                sectionAdapter.setTabs(tabBean.getData());
                // Index 0 is the pager's default, so only a later match moves it, without a scroll
                // animation.
                if (selectIndex > 0) {
                    viewPager.setCurrentItem(selectIndex, false);
                }
            }

            @Override
            public void onError2(int code, String msg) {
                shimmerLayout.showLoadError();
            }
        });

    }
}
