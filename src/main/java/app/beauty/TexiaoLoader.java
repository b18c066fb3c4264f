/*
 * Page loader for one effect tab. Each load request is handed to
 * FilterPanelController.TexiaoTabAdapter.loadTexiaoList along with the pager, page adapter, tab
 * adapter and shimmer layout. It passes the object id of the tab bean given at construction, so
 * the items fetched belong to that tab.
 */
package app.beauty;

import androidx.viewpager.widget.ViewPager;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.TexiaoTabBean;

public final class TexiaoLoader implements ShimmerLayoutSimple.PageLoader {
    public final FilterPanelController.TexiaoTabAdapter host;
    public final TexiaoTabBean.DataBean tabBean;
    public final ShimmerLayoutSimple loadingLayout;
    public final ViewPager viewPager;
    public final TexiaoPagerAdapter adapter;
    public final TabAdapter tabAdapter;

    public TexiaoLoader(FilterPanelController.TexiaoTabAdapter host, ShimmerLayoutSimple loadingLayout, ViewPager viewPager, TexiaoPagerAdapter adapter, TabAdapter tabAdapter, TexiaoTabBean.DataBean bean) {
        this.host=host;
        this.loadingLayout = loadingLayout;
        this.viewPager = viewPager;
        this.adapter = adapter;
        this.tabAdapter = tabAdapter;

        tabBean=bean;
    }

    /**
     * The page number p is ignored; the tab's object id alone decides what is fetched.
     */
    @Override public void load(int p) {
        FilterPanelController.TexiaoTabAdapter.loadTexiaoList(host, loadingLayout, viewPager, adapter, tabAdapter, tabBean.getObjectId());
    }
}
