package com.eltetia.library_picture_editor.dialog;

import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.s_2$c;
import com.eltetia.library_picture_editor.R;

import java.util.ArrayList;
import java.util.List;

import editor.FilterHelpers;
import loader.FontTabsLoader;
import loader.TemplateTabsLoader;
import util.AC;

/**
 * Builds the text dialog's top tabs and their pages. FilterItem.type picks the page: 0 templates,
 * 1 fonts, 2 style.
 */
public final class TextDialogTabAdapter extends com.cy.tablayoutniubility.n_2 {
    public final DialogText dialogText;

    public final ComponentActivity activity;

    public TextDialogTabAdapter(DialogText dialogText, ViewPager viewPager, ComponentActivity activity) {
        super(viewPager);
        this.dialogText = dialogText;
        this.activity = activity;
    }

    @Override
    public final int a(Object tabData) {
        return R.layout.item_tab_dialog_text;
    }

    @Override
    public final void c(com.cy.tablayoutniubility.i tabItemViewHolder, int position, Object tabData, boolean isSelect) {
        FilterHelpers.FilterItem item = (FilterHelpers.FilterItem) tabData;
        TextView tv = (TextView) ((com.cy.tablayoutniubility.v_2) tabItemViewHolder).a(R.id.tv);
        // Selected and unselected tabs differ in color and in the last argument passed to
        // AC.textView_text.
        if (isSelect) {
            AC.textView_text(activity.getResources(), R.color.white_d9d9d9, tv, 1);
        } else {
            AC.textView_text(activity.getResources(), R.color.gray_959595, tv, 0);
        }
        tv.setText(activity.getResources().getString(item.titleRes));
    }

    @Override
    public final int e(int position, Object data) {
        FilterHelpers.FilterItem item = (FilterHelpers.FilterItem) data;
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
    public final void i(com.cy.tablayoutniubility.x_2 tabItemViewHolder, int position, Object data) {
        FilterHelpers.FilterItem item = (FilterHelpers.FilterItem) data;
        switch (item.type) {
            case 0:
                ViewPager tabPager = (ViewPager) tabItemViewHolder.a(R.id.ViewPager);
                DialogText.TemplatePagerAdapter templateAdapter = dialogText.new TemplatePagerAdapter(tabPager);
                TabLayoutScroll tabLayout = (TabLayoutScroll) tabItemViewHolder.a(R.id.TabLayoutScroll);
                s_2$c tabInit = new com.cy.tablayoutniubility.s_2<>(tabLayout, tabPager).a(templateAdapter);
                ShimmerLayoutSimple shimmerLayout = (ShimmerLayoutSimple) tabItemViewHolder.a(R.id.ShimmerLayoutSimple);
                shimmerLayout.g(new TemplateTabsLoader(this, shimmerLayout, templateAdapter, tabInit));
                break;
            case 1:
                ViewPager tabPager2 = (ViewPager) tabItemViewHolder.a(R.id.ViewPager);
                DialogText.FontPagerAdapter fontAdapter = dialogText.new FontPagerAdapter(tabPager2);
                TabLayoutScroll tabLayout2 = (TabLayoutScroll) tabItemViewHolder.a(R.id.TabLayoutScroll);
                s_2$c tabInit2 = new com.cy.tablayoutniubility.s_2<>(tabLayout2, tabPager2).a(fontAdapter);
                ShimmerLayoutSimple shimmerLayout2 = (ShimmerLayoutSimple) tabItemViewHolder.a(R.id.ShimmerLayoutSimple);
                // Only the font loader is also given the page's ViewPager.
                shimmerLayout2.g(new FontTabsLoader(this, shimmerLayout2, fontAdapter, tabInit2, tabPager2));
                break;
            case 2:
                // The style page has no network load. Its three tabs are built locally.
                ViewPager tabPager3 = (ViewPager) tabItemViewHolder.a(R.id.ViewPager);
                DialogText.StylePagerAdapter styleAdapter = dialogText.new StylePagerAdapter(tabPager3);
                TabLayoutNoScroll tabLayout3 = (TabLayoutNoScroll) tabItemViewHolder.a(R.id.TabLayoutNoScroll);
                com.cy.tablayoutniubility.r_2 tabInit3 = new com.cy.tablayoutniubility.t_2<>(tabLayout3, tabPager3).a(styleAdapter);
                // The types are listed as 0, 2, 1, so the last two tabs' positions differ from
                // their type numbers.
                List<FilterHelpers.FilterItem> typeList = new ArrayList<>();
                typeList.add(new FilterHelpers.FilterItem(0, R.string.wenben, true));
                typeList.add(new FilterHelpers.FilterItem(2, R.string.weizhi, true));
                typeList.add(new FilterHelpers.FilterItem(1, R.string.yinying, true));
                // The style adapter and the tab strip are both fed the same list.
                styleAdapter.j(typeList);
                tabInit3.a(typeList);
                break;
        }
    }
}
