/*
 * Drives the inner pager of one skin tab. Each loaded color item gets a tab showing its short
 * name, a swatch and a VIP marker, and a page with two sliders. A page's SkinColorBean takes its
 * RGB from the item and keeps the stored bean's other values when the outer tab name matches the
 * note. colorMap holds each bound page's bean by position. Sliders edit that bean and the reset
 * button replaces it. Selecting a page writes its bean to the panel params, stores the tab and
 * color names and refreshes the panel.
 */
package app.beauty;

import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.cy.androidview.shapeview.TextViewShape;
import com.cy.seekbarniubility.SeekBarGradient;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.eltetia.library_picture_editor.bean.SkinColorBean;
import com.eltetia.library_picture_editor.bean.SkinColorTabBean;
import com.eltetia.library_picture_editor.bean.SkiniColorListBean;

import app.album.selector.HttpUtils;
import app.filesync.ColorRes;
import model.StringStore;
import com.cy.androidview.shapeview.ShapeBackground;

public final class SkinColorPagerAdapter extends TabPagerAdapter {

	public final SkinTabAdapter parent;
	public final int index;
	public final SkinColorTabBean.DataBean tabBean;
	/**
	 * Beans of bound pages, keyed by page position; bindColorPage fills it, onPageRemoved drops
	 * entries and onPageSelected reads it.
	 */
	public final SparseArray<SkinColorBean> colorMap = new SparseArray<>();

	public SkinColorPagerAdapter(SkinTabAdapter owner, ViewPager viewPager, SkinTabAdapter parent, int level, int index, SkinColorTabBean.DataBean tabBean) {
		super(viewPager, parent, level);
		this.parent = owner;
		this.index = index;
		this.tabBean = tabBean;
	}

	@Override
	public final int getTabLayoutId(Object data) {
		SkiniColorListBean.DataBean colorData = (SkiniColorListBean.DataBean) data;
		// Every color item uses the same tab layout.
		return R.layout.item_tab_menu_fuse;
	}

	@Override
	public final void bindTab(TabViewHolder holder, int position, Object data, boolean isSelected) {
		TabViewHolder tabHolder = holder;
		SkiniColorListBean.DataBean colorData = (SkiniColorListBean.DataBean) data;
		TextView tvTab = (TextView) tabHolder.getView(R.id.tv);
		if (isSelected) {
			HttpUtils.applyTextStyle(parent.editorPanel.panel.activity.getResources(), ColorIds.white_d9d9d9, tvTab, Typeface.BOLD);
		} else {
			HttpUtils.applyTextStyle(parent.editorPanel.panel.activity.getResources(), ColorRes.gray_959595, tvTab, Typeface.NORMAL);
		}
		// Names look like "group-name"; show only the part after the dash
		String[] split = colorData.getName().split("-");
		// For example, "warm-rose" shows "rose", "a-b-c" shows "b", and a name with no dash is
		// shown whole.
		if(split.length>1){
			tvTab.setText(split[1]);
		} else {
			tvTab.setText(colorData.getName());
		}

		TextViewShape tvShape = (TextViewShape) tabHolder.getView(R.id.tv_shape);
		// An item with R, G and B all 0 gets the swatch color rgb(40, 40, 40); any other item gets
		// its own color.
		if (colorData.getR() == 0 && colorData.getG() == 0 && colorData.getB() == 0) {
			ShapeBackground shapeBackground = tvShape.getShapeBackground();
			shapeBackground.setColor(Color.rgb(40, 40, 40));
			shapeBackground.apply();
		} else {
			ShapeBackground shapeBackground = tvShape.getShapeBackground();
			shapeBackground.setColor(Color.rgb(colorData.getR(), colorData.getG(), colorData.getB()));
			shapeBackground.apply();
		}
		if (colorData.isVip()) {
			tabHolder.show(R.id.iv_vip);
		} else {
			tabHolder.hide(R.id.iv_vip);
		}
	}

	@Override
	public final int getPageLayoutId(int level, Object data) {
		SkiniColorListBean.DataBean colorData = (SkiniColorListBean.DataBean) data;
		return R.layout.item_vp_fuse_menu;
	}

	@Override
	public final void bindPage(PageHolder tabHolder, int position, Object data) {
		SkiniColorListBean.DataBean colorData = (SkiniColorListBean.DataBean) data;
		SkinColorBean colorBean = new SkinColorBean();
		StringStore.StoredValue note = parent.editorPanel.panel.noteStore.getEntry(parent.editorPanel.noteKey);
		// The stored bean is restored only when this tab's name matches the last chosen tab
		// name. With no note, the name compared is empty. Other tabs start from a new bean.
		if (tabBean.getName().equals(note == null ? "" : note.value)) {
			colorBean = parent.editorPanel.panel.params.resolveDeepBean(parent.editorPanel.panel.gson, 1, 2, 1, 1, SkinColorBean.class);
		}
		// RGB always comes from the item, even over a restored bean, so the restored bean
		// contributes only its other values, such as ratio and temperature. For example, R 255, G
		// 128, B 0 gives 1.0, about 0.502 and 0.
		colorBean.setRed(colorData.getR() / 255f);
		colorBean.setGreen(colorData.getG() / 255f);
		colorBean.setBlue(colorData.getB() / 255f);
		bindColorPage(tabHolder, colorBean, colorData, position);
	}

	@Override
	public final void onPageSelected(int position, @NonNull Object data) {
		SkiniColorListBean.DataBean colorData = (SkiniColorListBean.DataBean) data;

		// Apply only when this page is shown in every enclosing pager
		if (parent.editorPanel.panel.viewPager.getCurrentItem() != parent.editorPanel.pageIndex) {
			return;
		}
		if (parent.editorPanel.pager.getCurrentItem() != parent.index) {
			return;
		}
		if (parent.pager.getCurrentItem() != index) {
			return;
		}
		// The page's bean is written with the item's VIP flag at the indices (1, 2, 1, 1) that
		// bindPage reads back.
		parent.editorPanel.panel.params.putNestedParam(parent.editorPanel.panel.gson, 1, 2, 1, 1, colorMap.get(position), colorData.isVip());
		// The outer tab name is stored here and the color name below; SkinColorLoader later
		// matches that color name to reselect this page.
		parent.editorPanel.panel.noteStore.putTabName(parent.editorPanel.noteKey, tabBean.getName());
		StringStore.StoredValue note = parent.editorPanel.panel.noteStore.getEntry(parent.editorPanel.noteKey);
		// A missing entry is replaced by a new StoredValue, so the color name can still be saved.
		if (note == null) {
			note = new StringStore.StoredValue();
		}
		note.note = colorData.getName();
		parent.editorPanel.panel.noteStore.putEntry(parent.editorPanel.noteKey, note);
		// Both the tab switch and the panel switch are turned on before the refresh.
		parent.switchButton.setChecked(true);
		parent.editorPanel.switchButton.setChecked(true);
		parent.editorPanel.panel.updateParams(true);
	}

	@Override
	public final void onPageRemoved(int position, @NonNull Object data) {
		SkiniColorListBean.DataBean colorData = (SkiniColorListBean.DataBean) data;
		// Only the colorMap entry is dropped; the panel params keep whatever was last written.
		colorMap.remove(position);
	}

	public final void bindColorPage(PageHolder tabHolder, SkinColorBean colorBean, SkiniColorListBean.DataBean colorData, int position) {
		// The bean is recorded before the sliders are wired, so onPageSelected and the slider
		// listeners share this object; a reset rebinds with a new bean that replaces it.
		colorMap.put(position, colorBean);

		SeekBarGradient[] arrayGradientSeekBar = new SeekBarGradient[]{
				(SeekBarGradient) tabHolder.getView(R.id.SeekBarGradient_xishu),
				(SeekBarGradient) tabHolder.getView(R.id.SeekBarGradient_sewen),
		};

		TextView[] arrayTvProgress = new TextView[]{
				(TextView) tabHolder.getView(R.id.tv_progress_xishu),
				(TextView) tabHolder.getView(R.id.tv_progress_sewen)
		};
		// Only the first slider gets a gradient, running from #959595 at stop 0 to the item's
		// color at stop 1.
		SeekBarGradient seekSB = arrayGradientSeekBar[0];
		Shader.TileMode mode = Shader.TileMode.CLAMP;
		seekSB.setGradient(
				new int[]{
						Color.parseColor("#959595"),
						Color.rgb(colorData.getR(), colorData.getG(), colorData.getB()),
				},
				new float[]{0, 1}
		);
		SkinColorResetClickListener resetClickListener = new SkinColorResetClickListener(this, this, colorData, tabHolder, position);
		tabHolder.setOnClickListener(R.id.iv_reset, resetClickListener);

		// Slider j is 0 for ratio and 1 for temperature, shown as the value times 100, truncated;
		// for example, a ratio of 0.456 shows 45.
		for (int j = 0; j < arrayGradientSeekBar.length; j++) {
			int progress = 0;
			switch (j) {
				case 0:
					progress = (int) (colorBean.getRatio() * 100);
					break;
				case 1:
					progress = (int) (colorBean.getTemperature() * 100);
					break;
			}
			arrayTvProgress[j].setText(String.valueOf(progress));
			SeekBarGradient seekBarGradient = arrayGradientSeekBar[j];
			seekBarGradient.setProgress(progress);
			seekBarGradient.setOnSeekBarChangeListener(new SeekBarChangeListener(this, j, colorBean, arrayTvProgress, colorData, position));
		}
	}

}
