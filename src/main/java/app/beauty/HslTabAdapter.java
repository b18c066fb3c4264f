/*
 * Drives the HSL section of the tone panel, with one tab and one page per HslTab entry. Each page
 * holds four gradient seek bars for the sexiang, saturation, mingdu and contrast values of the
 * SsmcBean stored under that page's position. Every slider move writes the whole HSLBean back into
 * the controller's shared params under item.paramId, checks both this entry's switch and the outer
 * adapter's switch, and asks the controller to refresh. The bean is read again from params on
 * every page bind and kept in hslBean, which the listeners read when they fire.
 */
package app.beauty;

import config.FilterEditConfig;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.album.selector.HttpUtils;
import app.filesync.ColorRes;
import com.cy.androidview.shapeview.TextViewShape;
import com.cy.seekbarniubility.SeekBarGradient;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.eltetia.library_picture_editor.bean.HSLBean;
import click.ClickListenerBase;
import com.cy.androidview.shapeview.ShapeBackground;

/**
 * 滤镜HSL Adapter
 */
public final class HslTabAdapter extends TabPagerAdapter {

    public final FilterPanelController.ToneTabAdapter outer;

    public final FilterEditConfig.FilterItem item;

    public final SimpleSwitchButton switchButton;

    /**
     * Replaced on each page bind; the listeners of all pages read and write this one field when
     * they fire.
     */
    public HSLBean hslBean;

    public HslTabAdapter(FilterPanelController.ToneTabAdapter outerRef, ViewPager vp, FilterPanelController.ToneTabAdapter adapterRef,
                  int selectedIndex, FilterEditConfig.FilterItem entryItem, SimpleSwitchButton entrySwitch) {
        super(vp, adapterRef, selectedIndex);
        this.outer = outerRef;
        this.item = entryItem;
        this.switchButton = entrySwitch;
    }

    @Override
    public final int getTabLayoutId(Object data) {
        FilterEditConfig.HslTab item = (FilterEditConfig.HslTab) data;
        return LayoutIds.item_tab_menu_hsl;
    }

    @Override
    public final void bindTab(TabViewHolder holder, int position, Object data, boolean selected) {
        TabViewHolder viewHolder = holder;
        FilterEditConfig.HslTab item = (FilterEditConfig.HslTab) data;
        TextView textView = (TextView) viewHolder.getView(ViewIds.tv);
        // Selected and unselected tabs differ in the color resource and in the last style
        // argument, 1 versus 0.
        if (selected) {
            FilterPanelController p = outer.controller;
            HttpUtils.applyTextStyle(p.activity.getResources(), ColorIds.white_d9d9d9, textView, 1);
        } else {
            FilterPanelController p = outer.controller;
            HttpUtils.applyTextStyle(p.activity.getResources(), ColorRes.gray_959595, textView, 0);
        }
        TextViewShape textViewShape = (TextViewShape) viewHolder.getView(ViewIds.tv_shape);
        // Position 0 is the combined tab. Its swatch shows a fixed twelve-stop gradient, its label
        // comes from StringIds.all instead of the entry, and the method returns early.
        if (position == 0) {
            ShapeBackground shapeBg = textViewShape.getShapeBackground();
            shapeBg.gradientColors = new int[]{0xFFFF0000, 0xFFFF8000, 0xFFFFFF00, 0xFF80FF00, 0xFF00FF00,
                    0xFF00838F, 0xFF00FFFF, 0xFF0000FF, 0xFF9F5F9F, 0xFF8F0783, 0xFFEA89EA, 0xFFFF00FF};
            shapeBg.apply();
            FilterPanelController p = outer.controller;
            textView.setText(p.activity.getResources().getString(StringIds.all));
            return;
        }
        // All other tabs fill the swatch with the entry's single color and take their label from
        // its nameRes.
        ShapeBackground shapeBg = textViewShape.getShapeBackground();
        shapeBg.setColor(item.color);
        shapeBg.apply();
        FilterPanelController p = outer.controller;
        textView.setText(p.activity.getResources().getString(item.nameRes));
    }

    @Override
    public final int getPageLayoutId(int position, Object data) {
        FilterEditConfig.HslTab item = (FilterEditConfig.HslTab) data;
        return LayoutIds.item_vp_tiaose_hsl_menu;
    }

    @Override
    public final void bindPage(PageHolder holder, int position, Object data) {
        bindHslPage(holder, (FilterEditConfig.HslTab) data, position);
    }

    /**
     * Binds one page, and is called again by the reset button to redraw the page after its values
     * change. vpPos is both the page index and the key into hslBean.mapSsmcBean, so the map must
     * hold an entry for every page position.
     */
    public final void bindHslPage(PageHolder holder, FilterEditConfig.HslTab hslEntry, int vpPos) {
        SeekBarGradient[] seekArr = new SeekBarGradient[]{(SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_sexiang), (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_saturation),
                (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_mingdu), (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_secha)};
        TextView[] txtArr = new TextView[]{(TextView) holder.getView(ViewIds.tv_progress_sexiang), (TextView) holder.getView(ViewIds.tv_progress_saturation),
                (TextView) holder.getView(ViewIds.tv_progress_mingdu), (TextView) holder.getView(ViewIds.tv_progress_secha)};
        // The stop positions are k/11 for k = 0..11, which gives twelve evenly spaced points such
        // as 1/11 ≈ 0.0909 and 2/11 ≈ 0.1818.
        seekArr[0].setGradient(hslEntry.gradientColors, new float[]{0F, 0.09090909F, 0.18181819F, 0.27272728F, 0.36363637F, 0.45454547F, 0.54545456F, 0.6363636F, 0.72727275F, 0.8181818F, 0.90909094F, 1.0F});
        // The other three bars use two-stop gradients built from the entry's color or startColor
        // and fixed end colors.
        seekArr[1].setGradient(new int[]{0xff222222, hslEntry.color}, new float[]{0F, 1.0F});
        seekArr[2].setGradient(new int[]{hslEntry.startColor, 0xffeeeeee}, new float[]{0F, 1.0F});
        seekArr[3].setGradient(new int[]{0xffeeeeee, hslEntry.color}, new float[]{0F, 1.0F});
        // Read again from the shared params on every bind, so the page shows the values stored
        // now, including values written from other pages.
        hslBean = outer.controller.params.<HSLBean>resolveDeepBean(outer.controller.gson,
                2, 8, item.paramId, item.paramId, HSLBean.class);
        holder.setOnClickListener(ViewIds.iv_reset, new ClickListenerBase(this) {
            @Override
            public final void onClick(View v) {
                // Reset replaces only this page's SsmcBean with a fresh one and saves the bean. It
                // then rebinds the page to refresh the bars and labels, and calls
                // updateParams(true).
                hslBean.mapSsmcBean.put(vpPos, new HSLBean.SsmcBean());
                outer.controller.params.putNestedParam(outer.controller.gson, 2,
                        8, item.paramId, item.paramId, hslBean, item.needsVip);
                bindHslPage(holder, hslEntry, vpPos);
                outer.controller.updateParams(true);
            }
        });
        // Bars and labels use the same index order: 0 sexiang, 1 saturation, 2 mingdu, 3 contrast.
        for (int j = 0; j < 4; j++) {
            float progress = 0;
            switch (j) {
                case 0:
                    progress = hslBean.mapSsmcBean.get(vpPos).sexiang;
                    break;
                case 1:
                    progress = hslBean.mapSsmcBean.get(vpPos).saturation;
                    break;
                case 2:
                    progress = hslBean.mapSsmcBean.get(vpPos).mingdu;
                    break;
                case 3:
                    progress = hslBean.mapSsmcBean.get(vpPos).contrast;
                    break;
            }
            // Stored values are fractions shown as whole percents, and the int cast truncates
            // them, so 0.357 is shown as 35.
            txtArr[j].setText(String.valueOf((int) (progress * 100)));
            seekArr[j].setProgress((int) (progress * 100));
            // A copy of the loop index, because the listener needs a fixed value to choose which
            // field it writes.
            int finalI = j;
            seekArr[j].setOnSeekBarChangeListener(new SeekBarGradient.OnSeekBarChangeListener() {
                @Override
                public final void onProgressChanged(int progress) {
                    HSLBean.SsmcBean ssmcBean = hslBean.mapSsmcBean.get(vpPos);
                    switch (finalI) {
                        case 0:
                            // The slider's integer value is turned back into a fraction, so 35
                            // becomes 0.35.
                            ssmcBean.sexiang = progress * 1.0f / 100.0f;
                            break;
                        case 1:
                            ssmcBean.saturation = progress * 1.0f / 100.0f;
                            break;
                        case 2:
                            ssmcBean.mingdu = progress * 1.0f / 100.0f;
                            break;
                        case 3:
                            ssmcBean.contrast = progress * 1.0f / 100.0f;
                            break;
                    }
                    // The value is written back under the same key, and then the whole bean is
                    // saved into params, so the stored state matches the slider while it is
                    // dragged.
                    hslBean.mapSsmcBean.put(vpPos, ssmcBean);
                    txtArr[finalI].setText(String.valueOf(progress));
                    outer.controller.params.putNestedParam(outer.controller.gson, 2,
                            8, item.paramId, item.paramId, hslBean, item.needsVip);
                    switchButton.setChecked(true);
                    outer.switchButton.setChecked(true);
                    // During a drag, updateParams(false) is called on every move;
                    // onStopTrackingTouch follows with updateParams(true) once the finger lifts.
                    outer.controller.updateParams(false);
                }

                @Override
                public final void onStopTrackingTouch(int progress) {
                    outer.controller.updateParams(true);
                }
            });
        }
    }
}
