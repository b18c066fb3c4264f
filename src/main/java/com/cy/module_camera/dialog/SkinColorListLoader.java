/*
 * Loads skin color entries for one skin color tab from the remote API and feeds them into a pager
 * adapter and its tab strip. The shimmer layout drives it through load. On failure the layout
 * shows a load error; on success it hides its loading state. The loader then looks up the color
 * name saved for the host's object id. If that name matches an entry after the first, it moves the
 * pager to that entry without animation.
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
import com.eltetia.library_picture_editor.bean.SkiniColorListBean;

import model.StringStore;

public final class SkinColorListLoader implements ShimmerLayoutSimple.PageLoader {
    public final TextSwitchListener holder;
    public final SkinColorTabBean.DataBean tabBean;
    public final ShimmerLayoutSimple shimmerLayout;
    public final SkinColorPagerAdapter pageAdapter;
    public final TabAdapter tabAdapter;
    public final ViewPager viewPager;

    public SkinColorListLoader(TextSwitchListener holder, SkinColorTabBean.DataBean tabBean, ShimmerLayoutSimple chestCard, SkinColorPagerAdapter skinColorDataAdapter, TabAdapter tabAdapter, ViewPager viewAB) {
        this.holder = holder;
        this.tabBean = tabBean;
        this.shimmerLayout = chestCard;
        this.pageAdapter = skinColorDataAdapter;
        this.tabAdapter = tabAdapter;
        this.viewPager = viewAB;
    }

    @Override
    public final void load(int page) {
        BaseRequest br = ApiRequests.createRequest(holder.host.dialog.getContext(), "getSkinColorList");
        br.params.put("objectId", tabBean.getObjectId());
        // The page number is read from the shimmer layout itself.
        br.params.put("page", shimmerLayout.getPage());
        ResultCallback rc = new ResultCallback(holder.host.dialog.getContext(), SkiniColorListBean.class) {

            @Override
            public final void onError2(int i, String s) {
                shimmerLayout.showLoadError();
            }

            @Override
            public final void onSuccess(ResponseBean response) {
                SkiniColorListBean bean = (SkiniColorListBean) response;
                shimmerLayout.hideLoading();
                StringStore.StoredValue entry = holder.host.dialog.dialogParams.getEntry(holder.host.objectId);
                // The saved entry's extra field holds the chosen color name. With no entry the
                // name is empty, and no search runs.
                String name = entry == null ? "" : entry.extra;
                int target = 0;
                if (!TextUtils.isEmpty(name)) {
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (name.equals(bean.getData().get(i).getName())) {
                            target = i;
                            break;
                        }
                    }
                }
                // Data is set on both adapters before the jump, so the target page already exists.
                pageAdapter.setData(bean.getData());
                tabAdapter.setTabs(bean.getData());
                // Position 0 is where the pager already sits, so only a later match needs a jump.
                // For example, a saved name equal to item 3's name moves the pager to page 3.
                if (target > 0) {
                    viewPager.setCurrentItem(target, false);
                }
            }
        };
        br.enqueue(this, rc);
    }
}
