// Stand-in for the mediator that binds a tab layout to a ViewPager in the maker's com.cy.tablayoutniubility library.
package com.cy.tablayoutniubility;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/** Binds a TabLayoutScroll or TabLayoutNoScroll to a ViewPager and its TabPagerAdapter or FragmentTabAdapter. */
public class TabMediator<T> {
    private final RecyclerView tabLayout;
    private final ViewPager viewPager;

    public TabMediator(RecyclerView tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /** Puts the pages in the pager and returns the adapter of the tabs, which takes the tab list. */
    public TabAdapter<T> bind(TabPagerAdapter<? extends T> pagerAdapter) {
        viewPager.setAdapter(pagerAdapter);
        return tabsOf(pagerAdapter);
    }

    public TabAdapter<T> bind(FragmentTabAdapter<? extends T> pagerAdapter) {
        viewPager.setAdapter(pagerAdapter);
        return tabsOf(pagerAdapter);
    }

    @SuppressWarnings("unchecked")
    private TabAdapter<T> tabsOf(TabAdapter.Tabs<? extends T> pagerAdapter) {
        // The tabs get the same items as the pages, so the adapter draws each tab from its own item type.
        return new TabAdapter<>(tabLayout, viewPager, (TabAdapter.Tabs<T>) pagerAdapter);
    }
}
