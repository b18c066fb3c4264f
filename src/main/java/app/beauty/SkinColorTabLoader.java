/*
 * Fetches the skin-colour tab list from the server and rebuilds both the skin adapter and the tab
 * strip. Both get a fixed default entry at position 0, followed by the fetched items. It then
 * restores the last chosen skin from the config note stored under the host's tabKey. If no match
 * is found and the stored value is not the default, it resets the config. On failure the shimmer
 * layout shows its error state.
 */
package app.beauty;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import api.ApiRequests;
import api.ResultCallback;
import com.cy.router.bean.ResponseBean;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.SkinColorTabBean;

import java.util.List;

public final class SkinColorTabLoader implements ShimmerLayoutSimple.PageLoader {
    public final FilterPanelController.SkinTabAdapter host;
    public final ShimmerLayoutSimple loadingLayout;
    public final SkinTabAdapter skinAdapter;
    public final SkinColorTabBean.DataBean defaultSkin;
    public final TabAdapter tabAdapter;
    public final ViewPager viewPager;

    public SkinColorTabLoader(FilterPanelController.SkinTabAdapter host, ShimmerLayoutSimple loadingLayout, SkinTabAdapter skinAdapter, SkinColorTabBean.DataBean defaultSkin, TabAdapter tabAdapter, ViewPager viewPager) {
        this.host = host; this.loadingLayout = loadingLayout; this.skinAdapter = skinAdapter;
        this.defaultSkin = defaultSkin; this.tabAdapter = tabAdapter; this.viewPager = viewPager;
    }

    /**
     * The page argument is not used; each call requests the whole list again.
     */
    @Override public void load(int page) {
        ApiRequests.createRequest(host.controller.activity, "getSkinColorTab").enqueue(this,
                new ResultCallback(host.controller.activity, SkinColorTabBean.class) {
                    @Override public void onSuccess(ResponseBean response) {
                        ResponseBean responseBean = (SkinColorTabBean) response;
                        loadingLayout.hideLoading();
                        // The note holds a previously picked item name, and matching it against
                        // the response gives the page to reopen. Example: if the note equals the
                        // name of the third fetched item (i = 2), lastSelectIndex becomes 3,
                        // because the default occupies page 0.
                        String lastSkinName = host.controller.config.getNote(host.tabKey);
                        int lastSelectIndex = 0;
                        if (!TextUtils.isEmpty(lastSkinName)) {
                            for (int i = 0; i < ((List) responseBean.getData()).size(); i++) {
                                if (lastSkinName.equals(((SkinColorTabBean.DataBean) ((List) responseBean.getData()).get(i)).getName())) {
                                    // index 0 holds the default skin, so list items start at 1
                                    lastSelectIndex = i + 1;
                                    break;
                                }
                            }
                        }
                        // Both adapters are cleared and reseeded with the default before the
                        // fetched list is appended. Repeated loads therefore do not duplicate
                        // entries, and pager positions line up with tab positions.
                        skinAdapter.getData().clear();
                        skinAdapter.getData().add(defaultSkin);
                        skinAdapter.notifyDataSetChanged();
                        skinAdapter.notifyDataSetChanged();
                        tabAdapter.tabs.clear();
                        tabAdapter.tabs.add(defaultSkin);
                        tabAdapter.notifyItemInserted(tabAdapter.tabs.size() - 1);
                        tabAdapter.notifyDataSetChanged();
                        skinAdapter.addData((List) responseBean.getData());
                        tabAdapter.addTabs((List) responseBean.getData());
                        // A match selects its page without animation. Without a match, a stored
                        // value other than the default name is not in the fetched list, so the
                        // config entry is reset and page 0 is shown. This branch also runs when
                        // the note is empty.
                        if (lastSelectIndex > 0) {
                            viewPager.setCurrentItem(lastSelectIndex, false);
                        } else if (!host.controller.config.getValue(host.tabKey).equals(defaultSkin.getName())) {
                            host.controller.config.reset(host.tabKey);
                            viewPager.setCurrentItem(0, false);
                        }
                    }

                    @Override public void onError2(int code, String errorMsg) {
                        loadingLayout.showLoadError();
                    }
                });
    }
}
