/*
 * Loads the color list for one outer skin tab when its shimmer layout asks for a page. It requests
 * getSkinColorList for the tab's objectId. On success it hides the shimmer and fills the inner
 * pager adapter and the tab strip with the same list. It then moves the pager to the color whose
 * name was last stored in the note store. On error the shimmer shows its load-error state.
 */
package app.beauty;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.cy.router.bean.ResponseBean;
import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.SkinColorTabBean;
import com.eltetia.library_picture_editor.bean.SkiniColorListBean;

import java.util.List;

import api.ApiRequests;
import api.ResultCallback;
import model.StringStore;

public final class SkinColorLoader implements ShimmerLayoutSimple.PageLoader {

    public final SkinTabAdapter parent;
    public final SkinColorTabBean.DataBean tabBean;
    public final ShimmerLayoutSimple shimmer;
    public final SkinColorPagerAdapter pagerAdapter;
    public final TabAdapter loadedCallback;
    public final ViewPager pager;

    public SkinColorLoader(SkinTabAdapter parentModel, SkinColorTabBean.DataBean tabData, ShimmerLayoutSimple shimmerLayout, SkinColorPagerAdapter tabPagerAdapterModel, TabAdapter innerTabBinder, ViewPager vp) {
        this.parent = parentModel;
        this.tabBean = tabData;
        this.shimmer = shimmerLayout;
        this.pagerAdapter = tabPagerAdapterModel;
        this.loadedCallback = innerTabBinder;
        this.pager = vp;
    }

    @Override
    public void load(int page) {
        BaseRequest request = ApiRequests.createRequest(parent.editorPanel.panel.activity, "getSkinColorList");
        final String objectId = tabBean.getObjectId();
        request.params.put("objectId", objectId);
        // The page number sent comes from shimmer.getPage(), not from the page argument of load.
        request.params.put("page", shimmer.getPage());
        request.enqueue(this, new ResultCallback(parent.editorPanel.panel.activity, SkiniColorListBean.class) {
            @Override
            public void onSuccess(ResponseBean bean) {
                SkiniColorListBean responseBean = (SkiniColorListBean) bean;
                shimmer.hideLoading();
                // Reselect the color that was chosen last time
                StringStore.StoredValue note = parent.editorPanel.panel.noteStore.getEntry(parent.editorPanel.noteKey);
                // With no stored entry the name is empty, and the search below is skipped.
                final String recentlyName = note == null ? "" : note.note;
                int cursor = 0;
                if (!TextUtils.isEmpty(recentlyName)) {
                    // The first item whose name equals the stored one wins; for example, with
                    // names [A, B, B] and B stored, cursor becomes 1.
                    for (int i = 0; i < ((List) responseBean.getData()).size(); i++) {
                        if (recentlyName.equals(((SkiniColorListBean.DataBean) ((List) responseBean.getData()).get(i)).getName())) {
                            cursor = i;
                            break;
                        }
                    }
                }
                // Pages and tabs are set before moving, so the cursor refers to an item already in
                // the pager.
                pagerAdapter.setData((List) responseBean.getData());
                loadedCallback.setTabs((List) responseBean.getData());
                // A match at index 0, or no match at all, leaves the pager where it is.
                if (cursor > 0) {
                    pager.setCurrentItem(cursor, false);
                }
            }

            @Override
            public void onError2(int code, String error) {
                shimmer.showLoadError();
            }
        });
    }

}
