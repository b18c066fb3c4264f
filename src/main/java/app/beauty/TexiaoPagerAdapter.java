/*
 * Adapter for the items of one effect tab. Each tab cell shows the item name and a VIP badge, plus
 * a preview made by rendering the item's sample picture with that item's effect parameters through
 * TexiaoPreviewCallback. Selecting a page applies the effect to the controller's shared params and
 * records the choice in config under the host's tabKey. It then turns the host's enable switch on
 * and asks the controller to update. Pages themselves get no bound content.
 */
package app.beauty;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.cy.router.utils.GlideUtils;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.TexiaoListBean;
import com.eltetia.library_picture_editor.bean.TexiaoTabBean;

import app.album.selector.HttpUtils;

public final class TexiaoPagerAdapter extends TabPagerAdapter {
    public final FilterPanelController.TexiaoTabAdapter host;
    public final TexiaoTabBean.DataBean tabBean;
    public final int tabIndex;

    public TexiaoPagerAdapter(FilterPanelController.TexiaoTabAdapter host, ViewPager vp, FilterPanelController.TexiaoTabAdapter header, int grInt, int titleInt, TexiaoTabBean.DataBean bean) {
        super(vp, header, grInt);
        this.host=host;
        // tabIndex is this adapter's position in the host's tab pager; onPageSelected compares it
        // with the current tab.
        this.tabIndex = titleInt;
        tabBean=bean;
    }

    @Override
    public int getTabLayoutId(Object data) {
        return R.layout.item_tab_menu_texiao;
    }

    @Override
    public void bindTab(TabViewHolder holderBase, int position, Object data, boolean selected) {
        TexiaoListBean.DataBean bean = (TexiaoListBean.DataBean) data;
        TabViewHolder holder = holderBase;
        TextView name = holder.getView(R.id.tv);
        // Selected cells get the light colour, style flag 1 and the background view; other cells
        // get grey, style flag 0 and no background.
        if (selected) {
            HttpUtils.applyTextStyle(host.controller.activity.getResources(), R.color.white_d9d9d9,
                    name, 1);
            holder.show(R.id.view_bg);
        } else {
            HttpUtils.applyTextStyle(host.controller.activity.getResources(), R.color.gray_959595,
                    name, 0);
            holder.hide(R.id.view_bg);
        }
        if (bean.isVip()) {
            holder.show(R.id.iv_vip);
        } else {
            holder.hide(R.id.iv_vip);
        }
        // Only the part after the first dash is shown. For example, "A-Glow" shows "Glow", "A-B-C"
        // shows "B", and a name with no dash is shown whole.
        String[] nameS = bean.getName().split("-");
        if (nameS.length > 1) {
            name.setText(nameS[1]);
        } else {
            name.setText(bean.getName());
        }
        // A fresh params object per cell keeps preview settings separate from the controller's
        // live params.
        FilterParamsBean params = new FilterParamsBean();
        params.putParam(host.controller.editContext, 4,
                bean.getType(), new Object(), bean.isVip());
        GlideUtils.loadBitmap(host.controller.activity, bean.getPicSample().getUrl(),
                -1, -1, new TexiaoPreviewCallback(this, params, holder));
    }

    @Override
    public int getPageLayoutId(int position, Object pageContent) {
        return R.layout.item_vp_menu_frame;
    }

    @Override
    public void bindPage(PageHolder pageHolder, int position, Object pageContent) {
        TexiaoListBean.DataBean bean = (TexiaoListBean.DataBean) pageContent;
    }

    @Override
    public void onPageSelected(int position, @NonNull Object data) {
        TexiaoListBean.DataBean bean = (TexiaoListBean.DataBean) data;
        // The effect is applied only when the host's menu page, this tab and this position are all
        // the current ones. Otherwise the call returns without touching params, config or the
        // switch.
        if (host.controller.menuPager.getCurrentItem() != host.pageIndex) {
            return;
        }
        if (tabIndex != host.tabPager.getCurrentItem())
            return;
        if (position != viewPager.getCurrentItem())
            return;
        host.controller.params.putParam(host.controller.editContext, 4,
                bean.getType(), new Object(), bean.isVip());
        // Value holds the tab name and note holds the item name. SkinColorTabLoader reads notes the
        // same way to restore a selection.
        host.controller.config.setValue(host.tabKey, tabBean.getName());
        host.controller.config.setNote(host.tabKey, bean.getName());
        host.enableSwitch.setChecked(true);
        // Runs last, so the update sees the params and config written above.
        host.controller.updateParams(true);
    }
}
