/*
 * Drives the outer skin-color pager. Page 0 is a custom page whose bean is edited directly by a
 * ratio slider and four gradient sliders for red, green, blue and temperature. Every later page
 * holds a nested pager whose SkinColorPagerAdapter is filled by a SkinColorLoader, which is
 * started from that page's shimmer layout. colorMap holds the custom page's bean by position.
 * Selecting page 0 writes that bean to the panel params, stores the tab name and turns the
 * switches on.
 */
package app.beauty;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.seekbarniubility.SeekBarGradient;
import com.cy.seekbarniubility.SeekBarSimple;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.cy.tablayoutniubility.TabMediator;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.eltetia.library_picture_editor.bean.SkinColorBean;
import com.eltetia.library_picture_editor.bean.SkinColorTabBean;

import app.album.selector.HttpUtils;
import app.filesync.ColorRes;

public final class SkinTabAdapter extends TabPagerAdapter {

	public final FilterPanelController.SkinTabAdapter editorPanel;
	public final int index;
	public final SimpleSwitchButton switchButton;
	public final ViewPager pager;
	/**
	 * Holds the bean bound to page 0 by bindTabContent; onPageRemoved drops it.
	 */
	public final SparseArray<SkinColorBean> colorMap = new SparseArray<>();

	public SkinTabAdapter(FilterPanelController.SkinTabAdapter holder, ViewPager viewPager, FilterPanelController.SkinTabAdapter parent, int level, int index, SimpleSwitchButton tabHolderSwitchbutton, ViewPager vpSkinColor) {
		super(viewPager, parent, level);
		this.editorPanel = holder;
		this.index = index;
		this.switchButton = tabHolderSwitchbutton;
		this.pager = vpSkinColor;
	}

	@Override
	public final int getTabLayoutId(Object data) {
		SkinColorTabBean.DataBean tabData = (SkinColorTabBean.DataBean) data;
		// All outer tabs share one layout.
		return R.layout.item_tab_filter_edit_2;
	}

	@Override
	public final void bindTab(TabViewHolder holder, int position, Object data, boolean isSelected) {
		TabViewHolder tabHolder = holder;
		SkinColorTabBean.DataBean tabData = (SkinColorTabBean.DataBean) data;
		TextView tvTab = (TextView) tabHolder.getView(R.id.tv);
		if (isSelected) {
			HttpUtils.applyTextStyle(editorPanel.panel.activity.getResources(), ColorIds.white_d9d9d9, tvTab, Typeface.BOLD);
		} else {
			HttpUtils.applyTextStyle(editorPanel.panel.activity.getResources(), ColorRes.gray_959595, tvTab, Typeface.NORMAL);
		}
		// Names look like "group-name"; show only the part after the dash
		String[] split = tabData.getName().split("-");
		// For example, "skin-custom" shows "custom"; a name with no dash is shown whole.
		if (split.length > 1) {
			tvTab.setText(split[1]);
		} else {
			tvTab.setText(tabData.getName());
		}
	}

	@Override
	public final int getPageLayoutId(int position, Object data) {
		SkinColorTabBean.DataBean tabData = (SkinColorTabBean.DataBean) data;
		// Page 0 gets the custom slider layout, and every other page gets the layout holding an
		// inner tab strip and pager.
		if (position == 0) {
			return R.layout.item_vp_fuse_menu_custom;
		} else {
			return R.layout.item_tab_meiyan_fuse;
		}
	}

	@Override
	public final void bindPage(PageHolder tabHolder, int position, Object data) {
		SkinColorTabBean.DataBean tabData = (SkinColorTabBean.DataBean) data;
		if (position == 0) {
			// Page 0 starts from a new bean and reuses the stored one only when this tab's name
			// equals the stored tab name; unlike inner pages, no RGB is taken from any item.
			SkinColorBean colorBean = new SkinColorBean();
			final String name = tabData.getName();
			if (name.equals(editorPanel.panel.noteStore.getTabName(editorPanel.noteKey))) {
				colorBean = editorPanel.panel.params.resolveDeepBean(editorPanel.panel.gson, 1, 2, 1, 1, SkinColorBean.class);
			}
			bindTabContent(tabHolder, position, colorBean);
		} else {
			ViewPager vpSkinColor = (ViewPager) tabHolder.getView(R.id.ViewPager);
			TabLayoutScroll tabLayoutScroll = (TabLayoutScroll) tabHolder.getView(R.id.TabLayoutScroll);
			// The inner adapter gets this outer position as both level and index, and its
			// onPageSelected compares that index with this adapter's pager.
			SkinColorPagerAdapter pagerAdapter = new SkinColorPagerAdapter(this, vpSkinColor, this, position, position, tabData);
			// The mediator binds the inner tab strip to the inner pager; SkinColorLoader later
			// gives the returned TabAdapter the loaded list.
			TabAdapter innerTabBinder = new TabMediator<>(tabLayoutScroll, vpSkinColor).bind(pagerAdapter);
			ShimmerLayoutSimple shimmerLayout = (ShimmerLayoutSimple) tabHolder.getView(R.id.ShimmerLayoutSimple);
			ShimmerLayoutSimple.PageLoader pageLoader = new SkinColorLoader(this, tabData, shimmerLayout, pagerAdapter, innerTabBinder, vpSkinColor);
			// Loading starts as soon as the page is bound, and the results arrive through the
			// loader's callback.
			shimmerLayout.startLoading(pageLoader);
		}
	}

	@Override
	public final void onPageSelected(int position, @NonNull Object data) {
		SkinColorTabBean.DataBean tabData = (SkinColorTabBean.DataBean) data;
		// Only the custom page is applied here; a color on any other page is applied by
		// SkinColorPagerAdapter.onPageSelected.
		if (position != 0) {
			return;
		}

		// Apply only when this page is shown in every enclosing pager
		if (editorPanel.panel.viewPager.getCurrentItem() != editorPanel.pageIndex) {
			return;
		}
		if (editorPanel.pager.getCurrentItem() != index) {
			return;
		}
		// The custom bean is written with VIP false at the same indices (1, 2, 1, 1) that bindPage
		// reads.
		editorPanel.panel.params.putNestedParam(editorPanel.panel.gson, 1, 2, 1, 1, colorMap.get(position),false);
		// Only the tab name is stored; the color-name note used by SkinColorLoader is left as it
		// is.
		editorPanel.panel.noteStore.putTabName(editorPanel.noteKey, tabData.getName());
		switchButton.setChecked(true);
		editorPanel.switchButton.setChecked(true);
		editorPanel.panel.updateParams(true);
	}

	@Override
	public final void onPageRemoved(int position, @NonNull Object data) {
		SkinColorTabBean.DataBean tabData = (SkinColorTabBean.DataBean) data;
		colorMap.remove(position);
	}

	public final void bindTabContent(PageHolder tabHolder, int position, SkinColorBean colorBean) {
		// The bean is recorded first, so onPageSelected writes the same object the sliders edit.
		colorMap.put(position, colorBean);

		SeekBarSimple seekSB = (SeekBarSimple) tabHolder.getView(R.id.SeekBarSimple_xishu);
		TextView tv = (TextView) tabHolder.getView(R.id.tv_progress_xishu);
		SeekBarGradient[] arrayGradientSeekBar = new SeekBarGradient[]{
				(SeekBarGradient) tabHolder.getView(R.id.SeekBarGradient_r),
				(SeekBarGradient) tabHolder.getView(R.id.SeekBarGradient_g),
				(SeekBarGradient) tabHolder.getView(R.id.SeekBarGradient_b),
				(SeekBarGradient) tabHolder.getView(R.id.SeekBarGradient_sewen),
		};
		TextView[] arrayTvProgress = new TextView[]{
				(TextView) tabHolder.getView(R.id.tv_progress_r),
				(TextView) tabHolder.getView(R.id.tv_progress_g),
				(TextView) tabHolder.getView(R.id.tv_progress_b),
				(TextView) tabHolder.getView(R.id.tv_progress_sewen),
		};
		SkinResetClickListener resetClickListener = new SkinResetClickListener(this, this, tabHolder, position);
		tabHolder.setOnClickListener(R.id.iv_reset, resetClickListener);

		// The ratio slider shows the ratio times 100, truncated; for example, 0.5 shows 50.
		int progress = (int) (colorBean.getRatio() * 100);
		seekSB.setProgress(progress);
		tv.setText(String.valueOf(progress));
		seekSB.setOnSeekBarChangeListener(new SkinColorSeekListener(this, colorBean, tv, position));
		// Sliders 0 to 3 map to red, green, blue and temperature, each times 100 and truncated, so
		// a red of 1.0 shows 100 and 0.333 shows 33.
		for (int j = 0; j < arrayGradientSeekBar.length; j++) {
			int progressColor = 0;
			switch (j) {
				case 0:
					progressColor = (int) (colorBean.getRed() * 100);
					break;
				case 1:
					progressColor = (int) (colorBean.getGreen() * 100);
					break;
				case 2:
					progressColor = (int) (colorBean.getBlue() * 100);
					break;
				case 3:
					progressColor = (int) (colorBean.getTemperature() * 100);
					break;
			}
			arrayTvProgress[j].setText(String.valueOf(progressColor));
			SeekBarGradient seekBarGradient = arrayGradientSeekBar[j];
			seekBarGradient.setProgress(progressColor);
			seekBarGradient.setOnSeekBarChangeListener(new SkinGradientSeekListener(this, j, colorBean, arrayTvProgress, position));
		}
	}

}
