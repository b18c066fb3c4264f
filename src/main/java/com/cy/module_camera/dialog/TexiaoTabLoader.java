/*
 * Fills the effects section of the filter-edit dialog when the shimmer layout calls load, using
 * the "get_texiao_tab2" request. On success the shimmer is hidden and the list goes into the
 * TexiaoTabAdapter and the section tab adapter. The pager then moves to the entry whose name
 * equals this tab's translated title. On error the shimmer shows its load-error state.
 */
package com.cy.module_camera.dialog;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import api.ApiRequests;
import api.ResultCallback;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.TexiaoTabBean;
import config.FilterEditConfig;

public final class TexiaoTabLoader implements ShimmerLayoutSimple.PageLoader {
    public final TabAdapter sectionAdapter;
    public final FilterEditTabAdapter host;
    public final ShimmerLayoutSimple shimmerLayout;
    public final FilterEditConfig.FilterTabItem tabInfo;
    public final DialogFilterEdit.TexiaoTabAdapter texiaoAdapter;
    public final ViewPager viewPager;

    public TexiaoTabLoader(FilterEditTabAdapter host, ShimmerLayoutSimple shimmerLayout, FilterEditConfig.FilterTabItem tabInfo, DialogFilterEdit.TexiaoTabAdapter texiaoAdapter, TabAdapter sectionAdapter, ViewPager viewPager) {
        this.host = host;
        this.shimmerLayout = shimmerLayout;
        this.tabInfo = tabInfo;
        this.texiaoAdapter = texiaoAdapter;
        this.sectionAdapter = sectionAdapter;
        this.viewPager = viewPager;
    }

    @Override
    public final void load(int page) {
        // The callback is constructed with the camera activity and 0, and the initializer block
        // sets beanClass to TexiaoTabBean during construction, before enqueue sees it. The page
        // number passed in is unused by the request.
        ApiRequests.createRequest(host.editDialog.getContext(), "get_texiao_tab2").enqueue(this, new ResultCallback<TexiaoTabBean>(host.cameraActivity, 0) {
            {
                beanClass = TexiaoTabBean.class;
            }

            @Override
            public void onSuccess(TexiaoTabBean tabBean) {
                shimmerLayout.hideLoading();
                // The tab's resource string goes through the host's translator first, so matching
                // is against the translated text.
                String tabName = host.textTranslator.getValue(host.editDialog.getContext().getResources().getString(tabInfo.titleRes));
                int selectIndex = 0;
                // A null or empty translation skips the search, keeping selectIndex at 0.
                if (!TextUtils.isEmpty(tabName)) {
                    for (int i = 0; i < tabBean.getData().size(); i++) {
                        // The search stops at the first equal name. With names [Glow, Blur, Grain]
                        // and title "Blur", selectIndex is 1; if nothing matches, it stays 0.
                        if (tabName.equals(tabBean.getData().get(i).getName())) {
                            selectIndex = i;
                            break;
                        }
                    }
                }
                // Both adapters receive the list before any pager move, so the target page already
                // exists.
                texiaoAdapter.setData(tabBean.getData());
                sectionAdapter.setTabs(tabBean.getData());
                // Only a match after index 0 moves the pager, without animation, because index 0
                // is already the current page.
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
