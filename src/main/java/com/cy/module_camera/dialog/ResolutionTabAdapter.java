/*
 * Supplies the tabs and pages of the resolution dialog's ViewPager. Every tab uses one layout and
 * shows its item's title, bold in a light colour when selected and normal in grey otherwise. Every
 * page is a vertical list whose content is chosen by the item's type. Each handled type passes a
 * size type, one of the dialog's six size adapters and the page's list to DialogResolution.post.
 */
package com.cy.module_camera.dialog;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.album.selector.HttpUtils;
import com.cy.module_camera.ColorResources;
import com.cy.module_camera.IdResources;
import com.cy.module_camera.LayoutResources;
import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.cy.tablayoutniubility.PageHolder;
import config.FilterEditConfig;

public final class ResolutionTabAdapter extends TabPagerAdapter {
    public final DialogResolution resolution;

    public ResolutionTabAdapter(DialogResolution resolution, ViewPager viewPager) {
        super(viewPager);
        this.resolution = resolution;
    }

    @Override
    public final int getTabLayoutId(Object argtabInfo) {
        FilterEditConfig.FilterTabItem tabInfo = (FilterEditConfig.FilterTabItem) argtabInfo;
        return LayoutResources.item_tab_dialog_resolution;
    }

    @Override
    public final void bindTab(TabViewHolder abase, int position, Object argtabInfo, boolean select) {
        TabViewHolder holder = abase;
        FilterEditConfig.FilterTabItem tabInfo = (FilterEditConfig.FilterTabItem) argtabInfo;
        TextView tv = holder.getView(IdResources.tv);
        // select is true for the current tab. That tab gets white_d9d9d9 in bold through
        // HttpUtils.applyTextStyle, and the others get gray_959595 in the normal face.
        if (select) {
            HttpUtils.applyTextStyle(resolution.getContext().getResources(), ColorResources.white_d9d9d9, tv, Typeface.BOLD);
        } else {
            HttpUtils.applyTextStyle(resolution.getContext().getResources(), ColorResources.gray_959595, tv, Typeface.NORMAL);
        }
        // The title is read straight from the item's titleRes string resource, with no translation
        // step.
        tv.setText(resolution.getContext().getResources().getString(tabInfo.titleRes));
    }

    @Override
    public final int getPageLayoutId(int pos, Object argsectionInfo) {
        FilterEditConfig.FilterTabItem sectionInfo = (FilterEditConfig.FilterTabItem) argsectionInfo;
        return LayoutResources.item_dialog_resolution_vrv;
    }

    @Override
    public final void bindPage(PageHolder holder, int position, Object argsectionInfo) {
        FilterEditConfig.FilterTabItem sectionInfo = (FilterEditConfig.FilterTabItem) argsectionInfo;
        VerticalRecyclerView vrv = holder.getView(IdResources.VerticalRecyclerView);
        // Types 0 to 5 map to size types 1, -1, 2, -2, 4 and -4 in that order, each with its own
        // adapter; for example, type 3 posts -2 with thirdSizeAdapter. Any other type posts
        // nothing, so this code gives the page's list no adapter.
        switch (sectionInfo.type) {
            case 0:
                // The adapter order does not follow the type order. Type 0 uses secondSizeAdapter
                // and type 1 uses firstSizeAdapter, and pairs 2/3 and 4/5 are swapped the same
                // way.
                DialogResolution.post(1, resolution.secondSizeAdapter, resolution, vrv);
                break;
            case 1:
                DialogResolution.post(-1, resolution.firstSizeAdapter, resolution, vrv);
                break;
            case 2:
                DialogResolution.post(2, resolution.fourthSizeAdapter, resolution, vrv);
                break;
            case 3:
                DialogResolution.post(-2, resolution.thirdSizeAdapter, resolution, vrv);
                break;
            case 4:
                DialogResolution.post(4, resolution.fifthSizeAdapter, resolution, vrv);
                break;
            case 5:
                DialogResolution.post(-4, resolution.sixthSizeAdapter, resolution, vrv);
                break;
        }
    }

}
