/*
 * Drives the outer tab strip and pager of TemplateFragment, whose TemplateConfig.TabItem entries
 * come from TemplateFragment.onViewCreated. Each tab label is styled by its selection state and
 * titled from the item's titleRes. Each page is filled in j, which switches on TabItem.type to
 * create one of TemplateFragment's child page adapters, pairs it with the page's nested
 * TabLayoutScroll and ViewPager through t_2, and sets a matching tabs loader on the page's
 * ShimmerLayoutSimple. The child adapter receives this adapter, the outer position and the outer
 * tab's title string, which later becomes the key of the stored tab selection.
 */
package com.eltetia.magiccamera;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.R;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.SimplePageAdapterNoScroll;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.l_2;
import com.cy.tablayoutniubility.t_2;
import com.cy.tablayoutniubility.x_2;
import com.cy.tablayoutniubility.y_2;

import config.TemplateConfig;

public class TabPageAdapter extends SimplePageAdapterNoScroll
{

    /**
     * Enclosing fragment: it supplies resources and its activity, and it is the outer instance
     * needed to construct TemplateFragment's non-static child page adapters in j.
     */
    private final TemplateFragment templateFragment;

    public TabPageAdapter(TemplateFragment templateFragment, ViewPager pager)
    {
        super(pager);
        this.templateFragment = templateFragment;
    }

    /**
     * Returns the same constant for every tab; data must still be a TemplateConfig.TabItem,
     * because the cast below throws ClassCastException for anything else.
     */
    @Override
    public int a(int position, Object data)
    {
        TemplateConfig.TabItem item = (TemplateConfig.TabItem) data;

        return 2131493133;
    }

    /**
     * Styles one tab label. The holder is cast to x_2 without a check, and the value holder2.a
     * gives for the label constant is cast to TextView before being coloured, weighted and titled.
     */
    @Override
    public void b(l_2 holder, int position, Object data, boolean isSelect)
    {
        x_2 holder2 = (x_2) holder;
        TemplateConfig.TabItem item = (TemplateConfig.TabItem) data;

        TextView itemTab = (TextView) holder2.a(2131297018);

        // Selected labels use R.color.black in bold, unselected ones another colour constant in
        // normal weight; both branches set colour and typeface, so a label whose state flips never
        // keeps its old look.
        if (isSelect)
        {
            itemTab
                    .setTextColor(templateFragment.getResources().getColor(R.color.black));
            itemTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else
        {
            itemTab
                    .setTextColor(templateFragment.getResources().getColor(2131099693));
            itemTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        itemTab.setText(templateFragment.activity.getResources().getString(item.titleRes));
    }

    @Override
    public int f(int position, Object data)
    {
        TemplateConfig.TabItem item = (TemplateConfig.TabItem) data;

        return 2131493131;
    }

    /**
     * Every handled case takes the same steps: fetch the nested ViewPager, TabLayoutScroll,
     * ShimmerLayoutSimple and status TextView from holder by fixed constants, create the child
     * page adapter, bind it to the nested tab layout and pager via t_2, then give the shimmer
     * layout a loader built from these pieces.
     */
    @Override
    public void j(y_2 holder, int position, Object data)
    {
        TemplateConfig.TabItem item = (TemplateConfig.TabItem) data;

        // Type picks the child adapter: 0 FourthTabPageAdapter, 5 ThirdTabPageAdapter, 3
        // GridTabPageAdapter, 4 SecondTabPageAdapter, 1 ItemTabPageAdapter.
        switch (item.type)
        {
            case 0:
                ViewPager skinChildViewPager =
                        (ViewPager) holder.a(2131296377);
                TabLayoutScroll skinChildTabLayout =
                        (TabLayoutScroll) holder.a(2131296372);
                // The child adapter is an inner class of TemplateFragment, hence
                // templateFragment.new; it gets this adapter, the outer position (which its
                // constructor calls mOldSelectedPosition) and the outer tab title, which it keeps
                // as tabId.
                TemplateFragment.FourthTabPageAdapter skinTabPageAdapter =
                        templateFragment.new FourthTabPageAdapter(skinChildViewPager, this, position,
                        templateFragment.getResources().getString(item.titleRes));

                TabAdapter tabAdapter =
                        new t_2<>(skinChildTabLayout, skinChildViewPager).a(skinTabPageAdapter);

                ShimmerLayoutSimple sls_loading =
                        (ShimmerLayoutSimple) holder.a(2131296358);
                TextView tv_status = (TextView) holder.a(2131297143);

                // The load listener is handed the status view, the shimmer itself, the child
                // adapter and tabAdapter, so it can reach this page's views and both adapters.
                sls_loading.setOnLoadListener(new FourthTabsLoader(this, tv_status, sls_loading,
                        skinTabPageAdapter, tabAdapter));
                break;
            case 5:
                ViewPager skinSuitChildViewPager =
                        (ViewPager) holder.a(2131296377);
                TabLayoutScroll skinSuitChildTabLayout =
                        (TabLayoutScroll) holder.a(2131296372);
                TemplateFragment.ThirdTabPageAdapter thirdTabPageAdapter =
                        templateFragment.new ThirdTabPageAdapter(skinSuitChildViewPager, this,
                                position, templateFragment.getResources().getString(item.titleRes));

                TabAdapter tabAdapter3 =
                        new t_2<>(skinSuitChildTabLayout,
                                skinSuitChildViewPager).a(thirdTabPageAdapter);

                ShimmerLayoutSimple sls_loading4 =
                        (ShimmerLayoutSimple) holder.a(2131296358);
                TextView tv_status4 = (TextView) holder.a(2131297143);

                sls_loading4.setOnLoadListener(new ThirdTabsLoader(this, tv_status4,
                        sls_loading4,
                        thirdTabPageAdapter, tabAdapter3));
                break;
            case 3:
                ViewPager numChildViewPager =
                        (ViewPager) holder.a(2131296377);
                TabLayoutScroll numChildTabLayout = (TabLayoutScroll) holder.a(2131296372);
                TemplateFragment.GridTabPageAdapter numTabPageAdapter =
                        templateFragment.new GridTabPageAdapter(numChildViewPager, this, position,
                        templateFragment.getResources().getString(item.titleRes));

                TabAdapter tabAdapter2 =
                        new t_2<>(numChildTabLayout, numChildViewPager).a(numTabPageAdapter);

                ShimmerLayoutSimple sls_loading2 =
                        (ShimmerLayoutSimple) holder.a(2131296358);
                TextView tv_status2 = (TextView) holder.a(2131297143);

                sls_loading2.setOnLoadListener(new GridTabsLoader(this, tv_status2,
                        sls_loading2,
                        numTabPageAdapter, tabAdapter2));
                break;
            case 4:
                ViewPager secondChildViewPager =
                        (ViewPager) holder.a(2131296377);
                TabLayoutScroll secondChildTabLayout =
                        (TabLayoutScroll) holder.a(2131296372);
                TemplateFragment.SecondTabPageAdapter secondChildTabPageAdapter =
                        templateFragment.new SecondTabPageAdapter(secondChildViewPager, this, position,
                        templateFragment.getResources().getString(item.titleRes));

                TabAdapter tabAdapter5 =
                        new t_2<>(secondChildTabLayout, secondChildViewPager).a(secondChildTabPageAdapter);

                ShimmerLayoutSimple sls_loading5 =
                        (ShimmerLayoutSimple) holder.a(2131296358);
                TextView tv_status5 = (TextView) holder.a(2131297143);

                sls_loading5.setOnLoadListener(new SecondTabsLoader(this, tv_status5, sls_loading5,
                        secondChildTabPageAdapter, tabAdapter5));

                break;
            case 1:
                ViewPager illustrationChildViewPager =
                        (ViewPager) holder.a(2131296377);
                TabLayoutScroll illustrationChildTabLayout =
                        (TabLayoutScroll) holder.a(2131296372);

                // Only this case also passes a category string from
                // TemplateConfig.getCategoryRes(1); ItemTabPageAdapter keeps it as tabCategory.
                TemplateFragment.ItemTabPageAdapter illustrationChildTabPageAdapter =
                        templateFragment.new ItemTabPageAdapter(illustrationChildViewPager, this, position,
                        templateFragment.getResources().getString(TemplateConfig.getCategoryRes(1)),
                        templateFragment.getResources().getString(item.titleRes));

                TabAdapter tabAdapter4 =
                        new t_2<>(illustrationChildTabLayout,
                                illustrationChildViewPager).a(illustrationChildTabPageAdapter);

                ShimmerLayoutSimple sls_loading3 =
                        (ShimmerLayoutSimple) holder.a(2131296358);
                TextView tv_status3 = (TextView) holder.a(2131297143);

                sls_loading3.setOnLoadListener(new ItemTabsLoader(this, tv_status3,
                        sls_loading3,
                        illustrationChildTabPageAdapter, tabAdapter4));

                break;
            // Any other type, such as 2, leaves the page with no child adapter and no loader.
            default:
                break;
        }
    }

}
