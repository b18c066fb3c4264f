/*
 * Top-level pager adapter of the filter edit dialog: each tab item's type, 0 to 7, chooses both
 * the page layout and the bindPage branch. Types 0 to 5 set the page's on/off switch from the
 * dialog's params entry with the same index. They then create the matching DialogFilterEdit inner
 * adapter and join it to the page's tab strip and inner pager through TabMediator. Types 1 and 2
 * fill fixed sub tabs, while 0, 3, 4 and 5 start a shimmer loader instead. Type 6 wires the text
 * sticker list and type 7 binds watermark fields to static FilterEditConfig flags; all listeners
 * but the time-mode one receive this adapter.
 */
package com.cy.module_camera.dialog;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.viewpager.widget.ViewPager;

import com.cy.module_camera.Camera2Activity;
import com.cy.module_camera.FilterApplier;
import com.cy.module_camera.ColorResources;
import com.cy.module_camera.IdResources;
import com.cy.module_camera.LayoutResources;
import com.cy.module_camera.StringResources;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.cy.tablayoutniubility.TabMediator;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

import app.beauty.LayoutIds;
import app.beauty.ViewIds;
import config.FilterEditConfig;
import app.edit.EditStringIds;
import app.watermark.listener.AddTextStickerClickListener;
import app.watermark.listener.AppNameSwitchListener;
import app.watermark.listener.BorderSwitchListener;
import app.watermark.listener.FilterToggleListener;
import app.watermark.listener.FilterToggleListenerB;
import app.watermark.listener.FilterToggleListenerC;
import app.watermark.listener.FlagSwitchListener;
import app.watermark.listener.OptionSwitchListener;
import app.watermark.listener.PresetSwitchListener;
import app.watermark.listener.ProductTextWatcher;
import app.watermark.listener.ProductVisibilitySwitchListener;
import app.watermark.listener.ResetWatermarkClickListener;
import app.watermark.listener.ShadowSwitchListener;
import app.watermark.listener.StickerDragCallback;
import app.watermark.listener.TextContentWatcher;
import app.watermark.listener.TextVisibilitySwitchListener;
import app.watermark.listener.TimeModeChangeListener;
import app.watermark.listener.TimeVisibilitySwitchListener;
import app.watermark.listener.WatermarkDialogClickListener;
import model.StringStore;
import app.album.selector.HttpUtils;

import java.util.ArrayList;

public final class FilterEditTabAdapter extends TabPagerAdapter<FilterEditConfig.FilterTabItem> {
    /**
     * Dialog that owns the filter params, the sticker list adapter and the inner adapter classes
     * created in bindPage.
     */
    public final DialogFilterEdit editDialog;
    /**
     * Given a tab title, it returns the title of the sub tab to reselect; only type 1 uses it.
     */
    public final StringStore textTranslator;
    public final FilterApplier presenter;
    /**
     * Source of the resources used for tab titles and colors.
     */
    public final Camera2Activity cameraActivity;
    public final WatermarkStickerView watermarkView;

    public FilterEditTabAdapter(DialogFilterEdit editDialog, ViewPager pager, StringStore textTranslator,
                                FilterApplier presenter, Camera2Activity cameraActivity, WatermarkStickerView watermarkView) {
        super(pager);
        this.editDialog = editDialog;
        this.textTranslator = textTranslator;
        this.presenter = presenter;
        this.cameraActivity = cameraActivity;
        this.watermarkView = watermarkView;
    }

    @Override
    public final int getTabLayoutId(FilterEditConfig.FilterTabItem source) {
        return LayoutIds.item_tab_filter_edit;
    }

    @Override
    public final void bindTab(TabViewHolder base, int position, FilterEditConfig.FilterTabItem source, boolean isSelected) {
        TabViewHolder holder = base;
        TextView tv = (TextView) holder.getView(IdResources.tv);
        if (isSelected) {
            HttpUtils.applyTextStyle(cameraActivity.getResources(), ColorResources.white_d9d9d9, tv, Typeface.BOLD);
        } else {
            HttpUtils.applyTextStyle(cameraActivity.getResources(), ColorResources.gray_959595, tv, Typeface.NORMAL);
        }
        String name = cameraActivity.getResources().getString(source.titleRes);
        tv.setText(name);
    }

    @Override
    public final int getPageLayoutId(int position, FilterEditConfig.FilterTabItem source) {
        int layoutId = 0;
        int category = source.type;
        switch (category) {
            case 0: {
                layoutId = LayoutIds.item_menu_emo;
                break;
            }
            case 1: {
                layoutId = LayoutIds.item_menu_meiyan;
                break;
            }
            case 2: {
                layoutId = LayoutIds.item_menu_tiaose;
                break;
            }
            case 3: {
                layoutId = LayoutIds.item_menu_filter;
                break;
            }
            case 4: {
                layoutId = LayoutIds.item_menu_texiao;
                break;
            }
            case 5: {
                layoutId = LayoutIds.item_menu_photo_frame;
                break;
            }
            case 6: {
                layoutId = LayoutResources.camera_item_menu_wenzi;
                break;
            }
            case 7: {
                layoutId = LayoutIds.item_menu_shuiyin;
                break;
            }
            // Unknown types get the type 1 layout, but the default branch of bindPage binds
            // nothing on it.
            default: {
                layoutId = LayoutIds.item_menu_meiyan;
                break;
            }
        }
        return layoutId;
    }

    @Override
    public final void bindPage(PageHolder holder, int position, FilterEditConfig.FilterTabItem source) {
        // For types 0 to 5 the type also indexes the dialog's params entry read below.
        int category = source.type;
        int nameResId = source.titleRes;
        switch (category) {
            case 0: {
                SimpleSwitchButton swb = (SimpleSwitchButton) holder.getView(IdResources.SimpleSwitchButton);
                FilterParamsBean.ParamsBean paramsBean = editDialog.filterParams.getParam(0);
                // The switch is on only when a params entry exists and is open; a missing entry
                // shows it off.
                swb.setChecked(paramsBean != null && paramsBean.isOpen());
                // Attached after setChecked, so restoring the saved state is not reported to the
                // new listener.
                swb.setOnCheckedChangeListener(new FilterToggleListener(this, source));
                ViewPager vp = (ViewPager) holder.getView(IdResources.ViewPager);
                TabLayoutScroll tl = (TabLayoutScroll) holder.getView(IdResources.TabLayoutScroll);
                // Inner-class instance bound to editDialog, given this page's position, the inner
                // pager, this adapter, the switch and the localized tab title.
                DialogFilterEdit.EmoTabAdapter emoTabAdapter = editDialog.new EmoTabAdapter(position, vp, this, editDialog, swb,
                        editDialog.getContext().getResources().getString(nameResId));
                // TabMediator joins the scrollable tab strip to the inner pager; the returned
                // TabAdapter holds the tab list and is handed to the loader together with the
                // pager adapter.
                TabAdapter tabHandle = new TabMediator<>(tl, vp).bind(emoTabAdapter);
                ShimmerLayoutSimple shimmerLayout = (ShimmerLayoutSimple) holder.getView(IdResources.ShimmerLayoutSimple);
                // Unlike types 1 and 2, no tabs are added here; instead the shimmer layout starts
                // EmoTabLoader with the adapter, the tab handle and the pager.
                shimmerLayout.startLoading(new EmoTabLoader(this, shimmerLayout, source, emoTabAdapter, tabHandle, vp));
                break;
            }
            case 1: {
                ViewPager vp = (ViewPager) holder.getView(IdResources.ViewPager);
                TabLayoutNoScroll tl = (TabLayoutNoScroll) holder.getView(IdResources.TabLayoutNoScroll);
                SimpleSwitchButton swb = (SimpleSwitchButton) holder.getView(IdResources.SimpleSwitchButton);
                FilterParamsBean.ParamsBean paramsBean = editDialog.filterParams.getParam(1);
                swb.setChecked(paramsBean != null && paramsBean.isOpen());
                // Same checked-then-listen order as type 0, against params entry 1.
                swb.setOnCheckedChangeListener(new PresetSwitchListener(this, source));
                DialogFilterEdit.MeiyanTabAdapter meiyanTabAdapter = editDialog.new MeiyanTabAdapter(position, vp, this, editDialog, swb,
                        editDialog.getContext().getResources().getString(nameResId));
                TabAdapter tabHandle = new TabMediator<>(tl, vp).bind(meiyanTabAdapter);
                // Two fixed sub tabs built in place; their titles are compared below to pick the
                // one to reselect.
                ArrayList<FilterEditConfig.FilterTabItem> meiyanTypes = new ArrayList<>();
                meiyanTypes.add(new FilterEditConfig.FilterTabItem(0, EditStringIds.pic_edit_mopi, false));
                meiyanTypes.add(new FilterEditConfig.FilterTabItem(1, StringResources.pic_edit_fuse, false));
                // The localized title of this tab is the key for the stored sub tab choice.
                String tabName = editDialog.getContext().getResources().getString(nameResId);
                String selectedName = textTranslator.getValue(tabName);
                // Restore the previously selected sub tab, if any
                int selectedIndex = 0;
                // Example: if the stored title equals the text of pic_edit_fuse, the loop stops at
                // index 1; an empty result or no match keeps index 0.
                if (!TextUtils.isEmpty(selectedName)) {
                    for (int index = 0; index < meiyanTypes.size(); index++) {
                        if (selectedName.equals(editDialog.getContext().getResources().getString(meiyanTypes.get(index).titleRes))) {
                            selectedIndex = index;
                            break;
                        }
                    }
                }
                // The pager adapter and the tab strip get the same list, so tab i and page i are
                // the same entry. notifyDataSetChanged is needed because the tabs were added to
                // the list directly.
                meiyanTabAdapter.setData(meiyanTypes);
                tabHandle.tabs.addAll(meiyanTypes);
                tabHandle.notifyDataSetChanged();
                // The pager already starts at 0, so only a later index needs a jump; false skips
                // the smooth scroll animation.
                if (selectedIndex > 0) {
                    vp.setCurrentItem(selectedIndex, false);
                }
                // The reset handler receives everything built above: the switch, pager, adapter,
                // sub tab list and tab handle.
                holder.setOnClickListener(IdResources.iv_reset,
                        new FilterSwitchClickListener(this, this, swb, vp, meiyanTabAdapter, meiyanTypes, tabHandle));
                break;
            }
            case 2: {
                SimpleSwitchButton swb = (SimpleSwitchButton) holder.getView(IdResources.SimpleSwitchButton);
                FilterParamsBean.ParamsBean paramsBean = editDialog.filterParams.getParam(2);
                swb.setChecked(paramsBean != null && paramsBean.isOpen());
                swb.setOnCheckedChangeListener(new ShadowSwitchListener(this, source));
                ViewPager vp = (ViewPager) holder.getView(IdResources.ViewPager);
                TabLayoutScroll tl = (TabLayoutScroll) holder.getView(IdResources.TabLayoutScroll);
                DialogFilterEdit.ColorAdjustAdapter colorAdjustAdapter = editDialog.new ColorAdjustAdapter(swb, vp, this, position);
                TabAdapter tabHandle = new TabMediator<>(tl, vp).bind(colorAdjustAdapter);
                // Entries are in display order, and their first arguments run 0, 1, 6, 5, 2, 11,
                // 3, so a tab's position is not its first argument.
                ArrayList<FilterEditConfig.FilterTabItem> colorTypes = new ArrayList<>();
                colorTypes.add(new FilterEditConfig.FilterTabItem(0, EditStringIds.guangxiao, false));
                colorTypes.add(new FilterEditConfig.FilterTabItem(1, EditStringIds.secai, false));
                colorTypes.add(new FilterEditConfig.FilterTabItem(6, EditStringIds.zhigan, false));
                colorTypes.add(new FilterEditConfig.FilterTabItem(5, EditStringIds.white_balance, true));
                colorTypes.add(new FilterEditConfig.FilterTabItem(2, EditStringIds.RGB, true));
                colorTypes.add(new FilterEditConfig.FilterTabItem(11, EditStringIds.color_balance, true));
                colorTypes.add(new FilterEditConfig.FilterTabItem(3, EditStringIds.HSL, true));
                colorAdjustAdapter.setData(colorTypes);
                // Unlike type 1, the list goes to the tab handle through setTabs rather than
                // addAll plus notify.
                tabHandle.setTabs(colorTypes);
                holder.setOnClickListener(IdResources.iv_reset,
                        new FilterMoreClickListener(this, this, vp, colorAdjustAdapter, colorTypes, tabHandle));
                break;
            }
            case 3: {
                SimpleSwitchButton swb = (SimpleSwitchButton) holder.getView(IdResources.SimpleSwitchButton);
                FilterParamsBean.ParamsBean paramsBean = editDialog.filterParams.getParam(3);
                swb.setChecked(paramsBean != null && paramsBean.isOpen());
                swb.setOnCheckedChangeListener(new FlagSwitchListener(this, source));
                ViewPager vp = (ViewPager) holder.getView(IdResources.ViewPager);
                TabLayoutScroll tl = (TabLayoutScroll) holder.getView(IdResources.TabLayoutScroll);
                DialogFilterEdit.FilterTabAdapter adapter = editDialog.new FilterTabAdapter(position, vp, this, editDialog, swb,
                        editDialog.getContext().getResources().getString(nameResId));
                TabAdapter tabHandle = new TabMediator<>(tl, vp).bind(adapter);
                ShimmerLayoutSimple shimmerLayout = (ShimmerLayoutSimple) holder.getView(IdResources.ShimmerLayoutSimple);
                // As with type 0, no tabs are added here; FilterTabLoader supplies them.
                shimmerLayout.startLoading(new FilterTabLoader(this, shimmerLayout, source, adapter, tabHandle, vp));
                break;
            }
            case 4: {
                SimpleSwitchButton swb = (SimpleSwitchButton) holder.getView(IdResources.SimpleSwitchButton);
                FilterParamsBean.ParamsBean paramsBean = editDialog.filterParams.getParam(4);
                swb.setChecked(paramsBean != null && paramsBean.isOpen());
                swb.setOnCheckedChangeListener(new FilterToggleListenerC(this, source));
                ViewPager vp = (ViewPager) holder.getView(IdResources.ViewPager);
                TabLayoutScroll tl = (TabLayoutScroll) holder.getView(IdResources.TabLayoutScroll);
                DialogFilterEdit.TexiaoTabAdapter adapter = editDialog.new TexiaoTabAdapter(position, vp, this, editDialog, swb,
                        editDialog.getContext().getResources().getString(nameResId));
                TabAdapter tabHandle = new TabMediator<>(tl, vp).bind(adapter);
                ShimmerLayoutSimple shimmerLayout = (ShimmerLayoutSimple) holder.getView(IdResources.ShimmerLayoutSimple);
                // Loaded like type 0, through TexiaoTabLoader.
                shimmerLayout.startLoading(new TexiaoTabLoader(this, shimmerLayout, source, adapter, tabHandle, vp));
                break;
            }
            case 5: {
                SimpleSwitchButton swb = (SimpleSwitchButton) holder.getView(IdResources.SimpleSwitchButton);
                FilterParamsBean.ParamsBean paramsBean = editDialog.filterParams.getParam(5);
                swb.setChecked(paramsBean != null && paramsBean.isOpen());
                swb.setOnCheckedChangeListener(new FilterToggleListenerB(this, source));
                ViewPager vp = (ViewPager) holder.getView(IdResources.ViewPager);
                TabLayoutScroll tl = (TabLayoutScroll) holder.getView(IdResources.TabLayoutScroll);
                DialogFilterEdit.PFrameTabAdapter adapter = editDialog.new PFrameTabAdapter(position, vp, this, editDialog, swb,
                        editDialog.getContext().getResources().getString(nameResId));
                TabAdapter tabHandle = new TabMediator<>(tl, vp).bind(adapter);
                ShimmerLayoutSimple shimmerLayout = (ShimmerLayoutSimple) holder.getView(IdResources.ShimmerLayoutSimple);
                // Loaded like type 0, through PFrameTabLoader.
                shimmerLayout.startLoading(new PFrameTabLoader(this, shimmerLayout, source, adapter, tabHandle, vp));
                break;
            }
            case 6: {
                SimpleSwitchButton swb = (SimpleSwitchButton) holder.getView(IdResources.SimpleSwitchButton);
                // Here the listener is attached before setChecked, so any change event from
                // restoring ToggleFlags.open reaches OptionSwitchListener.
                swb.setOnCheckedChangeListener(new OptionSwitchListener(this, source));
                swb.setChecked(FilterEditConfig.ToggleFlags.open);
                RadioGroup rg = (RadioGroup) holder.getView(IdResources.RadioGroup);
                // RadioGroup.check notifies the listener set just before it when the checked
                // button changes, so restoring showTime goes through TimeModeChangeListener: true
                // checks rb_rb_time and false checks rb_tongshi.
                rg.setOnCheckedChangeListener(new TimeModeChangeListener());
                rg.check(FilterEditConfig.ToggleFlags.showTime ? IdResources.rb_rb_time : IdResources.rb_tongshi);
                VerticalRecyclerView rv = (VerticalRecyclerView) holder.getView(IdResources.VerticalRecyclerView);
                // The drag callback and the recycler's adapter are the same stickerListener, so
                // drags act on the list that is shown; the helper is also kept in the view's
                // itemTouchHelper field.
                StickerDragCallback dragCallback = new StickerDragCallback(this, editDialog.stickerListener);
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
                rv.itemTouchHelper = itemTouchHelper;
                itemTouchHelper.attachToRecyclerView(rv);
                rv.setAdapter(editDialog.stickerListener);
                holder.setOnClickListener(IdResources.iv_add_text, new AddTextStickerClickListener(this, this));
                break;
            }
            case 7: {
                // Every initial value on this page comes from static
                // FilterEditConfig.TextEditFlags, so the state outlives this page view.
                holder.setOnClickListener(ViewIds.tv_ziti_yangshi, new WatermarkDialogClickListener(this, this));
                SimpleSwitchButton swb1 = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton_brand);
                EditText et_brand = (EditText) holder.getView(ViewIds.et_brand);
                // The text is set before the watcher is added, so restoring text_product does not
                // reach ProductTextWatcher.
                et_brand.setText(FilterEditConfig.TextEditFlags.text_product);
                et_brand.addTextChangedListener(new ProductTextWatcher(this, et_brand, swb1));
                SimpleSwitchButton swb2 = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton_text);
                EditText et_text = (EditText) holder.getView(ViewIds.et_text);
                et_text.setText(FilterEditConfig.TextEditFlags.text_text);
                et_text.addTextChangedListener(new TextContentWatcher(this, et_text, swb2));
                SimpleSwitchButton swb3 = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton_appname);
                // Each switch below is checked before its own listener is attached, so restoring a
                // flag is not reported to that listener.
                swb3.setChecked(FilterEditConfig.TextEditFlags.show_appName);
                swb3.setOnCheckedChangeListener(new AppNameSwitchListener(this, swb3));
                swb1.setChecked(FilterEditConfig.TextEditFlags.show_product);
                swb1.setOnCheckedChangeListener(new ProductVisibilitySwitchListener(this, et_brand));
                swb2.setChecked(FilterEditConfig.TextEditFlags.show_text);
                swb2.setOnCheckedChangeListener(new TextVisibilitySwitchListener(this, et_text));
                SimpleSwitchButton swb6 = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton_time);
                swb6.setChecked(FilterEditConfig.TextEditFlags.show_time);
                swb6.setOnCheckedChangeListener(new TimeVisibilitySwitchListener(this));
                // The reset handler gets the app-name switch, the brand field, and the product,
                // text and time switches.
                holder.setOnClickListener(IdResources.iv_reset,
                        new ResetWatermarkClickListener(this, this, swb3, et_brand, swb1, swb2, swb6));
                // The page-level switch mirrors TextEditFlags.open, with the same
                // checked-then-listen order.
                SimpleSwitchButton swb_shuiyin = (SimpleSwitchButton) holder.getView(IdResources.SimpleSwitchButton);
                swb_shuiyin.setChecked(FilterEditConfig.TextEditFlags.open);
                swb_shuiyin.setOnCheckedChangeListener(new BorderSwitchListener(this, source));
                break;
            }
            // Types outside 0 to 7 bind nothing.
            default:
                break;
        }
    }
}
