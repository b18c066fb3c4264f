package app.beauty;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cy.tablayoutniubility.TabAdapter;

import click.ClickListenerBase;

public final class SkinTabClickListener extends ClickListenerBase {
    public final ViewPager pager; public final TabAdapter tabAdapter; public final SkinTabAdapter skinAdapter;
    public SkinTabClickListener(FilterPanelController.SkinTabAdapter t, ViewPager p, TabAdapter ta, SkinTabAdapter sa) {
        super(t); this.pager=p; this.tabAdapter=ta; this.skinAdapter=sa;
    }
    /**
     * Jumps to item 1, which in the layout SkinColorTabLoader builds is the first fetched skin after
     * the default. Pager, tab strip and skin list are kept in step.
     */
    @Override public void onViewClick(View v) {
        pager.setCurrentItem(1);
        tabAdapter.setCurrentTab(1); skinAdapter.notifyPageSelected(1);
    }
}
