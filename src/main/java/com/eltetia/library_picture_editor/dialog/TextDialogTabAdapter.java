/*
 * Pager adapter for the text dialog's top-level tabs. Each tab's data is a FilterTabItem whose
 * type picks the page: 0 for templates, 1 for fonts, 2 for style. The template and font pages each
 * create an inner DialogText pager adapter, bind it to a scrolling tab layout through TabMediator,
 * and start the page's shimmer layout loading with TemplateTabsLoader or FontTabsLoader. The style
 * page instead gets a fixed list of three sub-tabs. Tab titles come from item.titleRes and are
 * styled by selection state.
 */
package com.eltetia.library_picture_editor.dialog;

import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.TabMediator;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.eltetia.library_picture_editor.R;

import java.util.ArrayList;
import java.util.List;

import config.FilterEditConfig;
import loader.FontTabsLoader;
import loader.TemplateTabsLoader;
import app.album.selector.HttpUtils;

/**
 * The dialog is used to create the inner pager adapters, and the activity supplies resources for
 * the tab styling.
 */
public final class TextDialogTabAdapter extends TabPagerAdapter {
    public final DialogText dialogText;

    public final ComponentActivity activity;

    public TextDialogTabAdapter(DialogText dialogText, ViewPager viewPager, ComponentActivity activity) {
        super(viewPager);
        this.dialogText = dialogText;
        this.activity = activity;
    }

    @Override
    public final int getTabLayoutId(Object tabData) {
        return R.layout.item_tab_dialog_text;
    }

    @Override
    public final void bindTab(TabViewHolder tabItemViewHolder, int position, Object tabData, boolean isSelect) {
        // Tab data must be a FilterTabItem, or this cast throws ClassCastException.
        FilterEditConfig.FilterTabItem item = (FilterEditConfig.FilterTabItem) tabData;
        TextView tv = (TextView) tabItemViewHolder.getView(R.id.tv);
        // The selected tab gets R.color.white_d9d9d9 with a final argument of 1; unselected tabs
        // get R.color.gray_959595 with 0.
        if (isSelect) {
            HttpUtils.applyTextStyle(activity.getResources(), R.color.white_d9d9d9, tv, 1);
        } else {
            HttpUtils.applyTextStyle(activity.getResources(), R.color.gray_959595, tv, 0);
        }
        tv.setText(activity.getResources().getString(item.titleRes));
    }

    @Override
    public final int getPageLayoutId(int position, Object data) {
        FilterEditConfig.FilterTabItem item = (FilterEditConfig.FilterTabItem) data;
        // Types 0 to 2 map to the templates, fonts and style layouts; any other type returns 0.
        switch (item.type) {
            case 0:
                return R.layout.item_dialog_text_muban_menu;
            case 1:
                return R.layout.item_menu_dialog_text_ziti;
            case 2:
                return R.layout.item_menu_dialog_text_yangshi;
        }
        return 0;
    }

    @Override
    public final void bindPage(PageHolder tabItemViewHolder, int position, Object data) {
        // The same type values as getPageLayoutId choose the branch, so the two switches must stay
        // in step; an unknown type binds nothing.
        FilterEditConfig.FilterTabItem item = (FilterEditConfig.FilterTabItem) data;
        switch (item.type) {
            case 0:
                ViewPager tabPager = (ViewPager) tabItemViewHolder.getView(R.id.ViewPager);
                // dialogText.new makes the pager adapter an inner instance tied to this dialog.
                DialogText.TemplatePagerAdapter templateAdapter = dialogText.new TemplatePagerAdapter(tabPager);
                TabLayoutScroll tabLayout = (TabLayoutScroll) tabItemViewHolder.getView(R.id.TabLayoutScroll);
                // TabMediator links the tab strip and the pager; the TabAdapter it returns is
                // passed to the loader together with the page adapter.
                TabAdapter tabInit = new TabMediator<>(tabLayout, tabPager).bind(templateAdapter);
                ShimmerLayoutSimple shimmerLayout = (ShimmerLayoutSimple) tabItemViewHolder.getView(R.id.ShimmerLayoutSimple);
                shimmerLayout.startLoading(new TemplateTabsLoader(this, shimmerLayout, templateAdapter, tabInit));
                break;
            case 1:
                ViewPager tabPager2 = (ViewPager) tabItemViewHolder.getView(R.id.ViewPager);
                DialogText.FontPagerAdapter fontAdapter = dialogText.new FontPagerAdapter(tabPager2);
                TabLayoutScroll tabLayout2 = (TabLayoutScroll) tabItemViewHolder.getView(R.id.TabLayoutScroll);
                TabAdapter tabInit2 = new TabMediator<>(tabLayout2, tabPager2).bind(fontAdapter);
                ShimmerLayoutSimple shimmerLayout2 = (ShimmerLayoutSimple) tabItemViewHolder.getView(R.id.ShimmerLayoutSimple);
                // Unlike the template loader, the font loader is also given the inner ViewPager.
                shimmerLayout2.startLoading(new FontTabsLoader(this, shimmerLayout2, fontAdapter, tabInit2, tabPager2));
                break;
            case 2:
                ViewPager tabPager3 = (ViewPager) tabItemViewHolder.getView(R.id.ViewPager);
                DialogText.StylePagerAdapter styleAdapter = dialogText.new StylePagerAdapter(tabPager3);
                // The style page looks up a non-scrolling tab layout, not the TabLayoutScroll used
                // by the other two pages.
                TabLayoutNoScroll tabLayout3 = (TabLayoutNoScroll) tabItemViewHolder.getView(R.id.TabLayoutNoScroll);
                TabAdapter tabInit3 = new TabMediator<>(tabLayout3, tabPager3).bind(styleAdapter);
                // The display order is wenben, weizhi, yinying, but their type values are 0, 2 and
                // 1, so a sub-tab's type is not its index.
                List<FilterEditConfig.FilterTabItem> typeList = new ArrayList<>();
                typeList.add(new FilterEditConfig.FilterTabItem(0, R.string.wenben, true));
                typeList.add(new FilterEditConfig.FilterTabItem(2, R.string.weizhi, true));
                typeList.add(new FilterEditConfig.FilterTabItem(1, R.string.yinying, true));
                // The same list goes to both the page adapter and the tab strip, so pages and tabs
                // stay in the same order.
                styleAdapter.setData(typeList);
                tabInit3.setTabs(typeList);
                break;
        }
    }
}
