/*
 * Drives the HSL color tabs of the color-adjust panel. Tab 0 is the "all" tab, drawn with a fixed
 * multi-color gradient, and every other tab shows its own color and name. Each page holds four
 * gradient sliders whose values are read from, and written back to, an HSLBean. That bean is
 * stored as a nested entry of the dialog's shared filter params and keyed by page index inside
 * mapSsmcBean. Slider moves write the whole bean back, turn the switches on and reapply the
 * filters; a reset writes and reapplies without touching the switches.
 */
package com.cy.module_camera.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.beauty.LayoutIds;
import app.beauty.ViewIds;
import click.ClickListenerBase;
import config.FilterEditConfig;
import com.cy.androidview.shapeview.ShapeBackground;
import app.album.selector.HttpUtils;

import com.cy.androidview.shapeview.TextViewShape;
import com.cy.module_camera.ColorResources;
import com.cy.module_camera.IdResources;
import com.cy.module_camera.StringResources;
import com.cy.seekbarniubility.SeekBarGradient;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.eltetia.library_picture_editor.bean.HSLBean;

public final class HslTabAdapter extends TabPagerAdapter {
    //当前选中滤镜数据
    public HSLBean hsl;
    public final DialogFilterEdit.ColorAdjustAdapter owner;
    public final FilterEditConfig.FilterTabItem data;
    public final SimpleSwitchButton switchButton;

    public HslTabAdapter(DialogFilterEdit.ColorAdjustAdapter owner, ViewPager viewPager, DialogFilterEdit.ColorAdjustAdapter tabPager, int closePageCount, FilterEditConfig.FilterTabItem data, SimpleSwitchButton switchButton) {
        super(viewPager, tabPager, closePageCount);
        this.owner = owner;
        this.data = data;
        this.switchButton = switchButton;
    }

    @Override
    public final int getTabLayoutId(Object tabItem) {
        return LayoutIds.item_tab_menu_hsl;
    }

    @Override
    public final void bindTab(TabViewHolder obj, int position, Object o, boolean isSelected) {
        TabViewHolder holder = obj;
        FilterEditConfig.HslTab item = (FilterEditConfig.HslTab) o;
        TextView textView = (TextView) holder.getView(IdResources.tv);
        if (isSelected) {
            HttpUtils.applyTextStyle(owner.dialog.getContext().getResources(), ColorResources.white_d9d9d9, textView, Typeface.BOLD);
        } else {
            HttpUtils.applyTextStyle(owner.dialog.getContext().getResources(), ColorResources.gray_959595, textView, Typeface.NORMAL);
        }
        TextViewShape tvShape = (TextViewShape) holder.getView(IdResources.tv_shape);
        // Position 0 stands for all colors, so it gets a gradient and the generic label instead of
        // a single color and its name resource.
        if (position != 0) {
            ShapeBackground bg = tvShape.getShapeBackground();
            bg.setColor(item.color);
            bg.apply();
            textView.setText(owner.dialog.getContext().getResources().getString(item.nameRes));
        } else {
            ShapeBackground bg = tvShape.getShapeBackground();
            bg.gradientColors = new int[]{0xffff0000, 0xffff8000, 0xffffff00, 0xff80ff00, 0xff00ff00, 0xff00838f, 0xff00ffff, 0xff0000ff, 0xff9f5f9f, 0xff8f0783, 0xffea89ea, 0xffff00ff};
            bg.apply();
            textView.setText(owner.dialog.getContext().getResources().getString(StringResources.all));
        }
    }

    @Override
    public final int getPageLayoutId(int index, Object o) {
        FilterEditConfig.HslTab item = (FilterEditConfig.HslTab) o;
        // Every tab uses the same page layout; only the slider gradients and values differ.
        return LayoutIds.item_vp_tiaose_hsl_menu;
    }

    @Override
    public final void bindPage(PageHolder holder, int index, Object o) {
        FilterEditConfig.HslTab item = (FilterEditConfig.HslTab) o;
        bindSliders(holder, item, index);
    }

    /**
     * 对荧幕中的4个滑竿进行处理
     *
     * @param holder 布局
     * @param item   当前色彩数据
     */
    public final void bindSliders(PageHolder holder, FilterEditConfig.HslTab item, int index) {
        // Slot order is shared by the slider views, the text views, the read switch and the write
        // switch: 0 sexiang, 1 saturation, 2 mingdu, 3 contrast (the secha slider).
        SeekBarGradient[] seekBar = new SeekBarGradient[4];
        seekBar[0] = (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_sexiang);
        seekBar[1] = (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_saturation);
        seekBar[2] = (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_mingdu);
        seekBar[3] = (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_secha);

        TextView[] tvProgess = new TextView[4];
        tvProgess[0] = (TextView) holder.getView(ViewIds.tv_progress_sexiang);
        tvProgess[1] = (TextView) holder.getView(ViewIds.tv_progress_saturation);
        tvProgess[2] = (TextView) holder.getView(ViewIds.tv_progress_mingdu);
        tvProgess[3] = (TextView) holder.getView(ViewIds.tv_progress_secha);

        // The hue slider lays the tab's hueColors over twelve stops spaced 1/11 apart, from 0 to
        // 1.
        seekBar[0].setGradient(item.hueColors, new float[]{0, 0.09090909f, 0.18181819f, 0.27272728f, 0.36363637f, 0.45454547f, 0.54545456f, 0.6363636f, 0.72727275f, 0.8181818f, 0.90909094f, 1});
        // The other three sliders use two-stop gradients built from the tab's color or shadeColor.
        seekBar[1].setGradient(new int[]{0xff222222, item.color}, new float[]{0, 1});
        seekBar[2].setGradient(new int[]{item.shadeColor, 0xFFEEEEEE}, new float[]{0, 1});
        seekBar[3].setGradient(new int[]{0xFFEEEEEE, item.color}, new float[]{0, 1});

        // The bean is re-resolved on every bind, so a rebind after a reset shows the values now
        // stored in the filter params.
        hsl = owner.dialog.filterParams.resolveDeepBean(owner.dialog.gson, 2, 8, data.type, data.type, HSLBean.class);

        // Reset replaces this page's entry with a new default SsmcBean and writes the bean back.
        // It then rebinds the sliders so they show the new values, and reapplies the filters.
        holder.setOnClickListener(IdResources.iv_reset, new ClickListenerBase(this) {
            @Override
            public final void onViewClick(View v) {
                hsl.mapSsmcBean.put(index, new HSLBean.SsmcBean());
                owner.dialog.filterParams.putNestedParam(owner.dialog.gson, 2, 8, data.type, data.type, hsl, data.vip);
                bindSliders(holder, item, index);
                owner.dialog.listener.applyFilterParams();
            }
        });
        for (int seekBarIndex = 0; seekBarIndex < 4; seekBarIndex++) {
            // Stored values are fractions shown as whole percents, and the cast truncates: 0.257
            // becomes 25.
            int progress = 0;
            switch (seekBarIndex) {
                case 0:
                    progress = (int) (hsl.mapSsmcBean.get(index).sexiang * 100);
                    break;
                case 1:
                    progress = (int) (hsl.mapSsmcBean.get(index).saturation * 100);
                    break;
                case 2:
                    progress = (int) (hsl.mapSsmcBean.get(index).mingdu * 100);
                    break;
                case 3:
                    progress = (int) (hsl.mapSsmcBean.get(index).contrast * 100);
                    break;
                default:
                    break;
            }
            tvProgess[seekBarIndex].setText(String.valueOf(progress));
            seekBar[seekBarIndex].setProgress(progress);
            // The loop variable is copied into an effectively final local so that the anonymous
            // listener can capture it.
            int finalSeekBarIndex = seekBarIndex;
            seekBar[seekBarIndex].setOnSeekBarChangeListener(new SeekBarGradient.OnSeekBarChangeListener() {
                @Override
                public final void onProgressChanged(int progress) {
                    // Progress is written back as a fraction into the same field it was read from:
                    // 25 becomes 0.25.
                    HSLBean.SsmcBean bean = hsl.mapSsmcBean.get(index);
                    switch (finalSeekBarIndex) {
                        case 0:
                            bean.sexiang = progress * 1F / 100;
                            break;
                        case 1:
                            bean.saturation = progress * 1F / 100;
                            break;
                        case 2:
                            bean.mingdu = progress * 1F / 100;
                            break;
                        case 3:
                            bean.contrast = progress * 1F / 100;
                            break;
                        default:
                            break;
                    }

                    hsl.mapSsmcBean.put(index, bean);
                    tvProgess[finalSeekBarIndex].setText(String.valueOf(progress));
                    // The whole bean is written back on every step. Both this page's switch and
                    // the owner's switch are forced on before the filters are reapplied.
                    owner.dialog.filterParams.putNestedParam(owner.dialog.gson, 2, 8, data.type, data.type, hsl, data.vip);
                    switchButton.setChecked(true);
                    owner.switchButton.setChecked(true);
                    owner.dialog.listener.applyFilterParams();
                }

                @Override
                public final void onStopTrackingTouch(int progress) {

                }
            });
        }
    }
}
