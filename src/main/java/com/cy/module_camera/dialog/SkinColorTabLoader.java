/*
 * Loads the list of skin color tabs from the remote API. It rebuilds both the page data holder and
 * the tab strip with the default tab first, followed by the fetched tabs, then picks which tab to
 * show. The selection comes from a tab name saved as the note for the host's object id. The
 * shimmer layout calls load, then shows an error or hides loading depending on the result.
 */
package com.cy.module_camera.dialog;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import api.ApiRequests;
import api.ResultCallback;

import com.cy.router.bean.ResponseBean;
import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.SkinColorTabBean;

public final class SkinColorTabLoader implements ShimmerLayoutSimple.PageLoader {
    public final DialogFilterEdit.MeiyanTabAdapter filterHolder;
    public final ShimmerLayoutSimple shimmerLayout;
    public final TextSwitchListener holder;
    public final SkinColorTabBean.DataBean defaultTab;
    public final TabAdapter tabAdapter;
    public final ViewPager viewPager;

    public SkinColorTabLoader(DialogFilterEdit.MeiyanTabAdapter filterHolder, ShimmerLayoutSimple chestCard, TextSwitchListener skinColorDataHolder, SkinColorTabBean.DataBean defaultTab, TabAdapter tabAdapter, ViewPager viewAB) {
        this.filterHolder = filterHolder;
        this.shimmerLayout = chestCard;
        this.holder = skinColorDataHolder;
        this.defaultTab = defaultTab;
        this.tabAdapter = tabAdapter;
        this.viewPager = viewAB;
    }

    @Override
    public final void load(int page) {
        BaseRequest br = ApiRequests.createRequest(filterHolder.dialog.getContext(), "getSkinColorTab");
        ResultCallback rc = new ResultCallback(filterHolder.dialog.getContext(), SkinColorTabBean.class) {

            @Override
            public final void onError2(int i, String s) {
                shimmerLayout.showLoadError();
            }

            @Override
            public final void onSuccess(ResponseBean response) {
                SkinColorTabBean bean = (SkinColorTabBean) response;
                shimmerLayout.hideLoading();
                // 优先选中已保存的标签，位置加1是因为第一个是无标签
                String transformTabName = filterHolder.dialog.dialogParams.getNote(filterHolder.objectId);
                int selectedTab;
                if (!TextUtils.isEmpty(transformTabName)) {
                    // -1 means a name was saved but not found. Like 0, it skips the jump and falls
                    // through to the default-tab check below.
                    selectedTab = -1;
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (transformTabName.equals(bean.getData().get(i).getName())) {
                            selectedTab = i + 1;
                            break;
                        }
                    }
                } else {
                    // 选择第一个标签
                    selectedTab = 0;
                }
                // 在adapter中插入无标签
                holder.getData().clear();
                // Clearing and re-adding keeps the default tab at index 0 in both lists, so the
                // lists line up position for position with the pager.
                holder.getData().add(defaultTab);
                holder.notifyDataSetChanged();
                holder.notifyDataSetChanged();
                tabAdapter.tabs.clear();
                tabAdapter.tabs.add(defaultTab);
                tabAdapter.notifyItemInserted(tabAdapter.tabs.size() - 1);
                tabAdapter.notifyDataSetChanged();

                // Both lists end in the same order: the default tab, then the fetched tabs in
                // response order.
                holder.getData().addAll(bean.getData());
                holder.notifyDataSetChanged();
                tabAdapter.tabs.addAll(bean.getData());
                tabAdapter.notifyDataSetChanged();
                // A positive index means a name matched. For example, a saved name equal to the
                // third fetched tab gives position 3.
                if (selectedTab > 0) {
                    viewPager.setCurrentItem(selectedTab, false);
                } else {
                    // Moves the pager to the default tab at position 0 when the stored value for
                    // the object id differs from the default tab's name. getValue must not return
                    // null here, or equals throws.
                    boolean isNoRules = !filterHolder.dialog.dialogParams.getValue(filterHolder.objectId).equals(defaultTab.getName());
                    if (isNoRules) {
                        filterHolder.dialog.dialogParams.getEntry(filterHolder.objectId);
                        viewPager.setCurrentItem(0, false);
                    }
                }
            }
        };
        br.enqueue(this, rc);

    }
}
