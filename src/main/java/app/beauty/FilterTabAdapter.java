/*
 * Pager adapter for the top-level edit panel. Each FilterItem becomes a tab, whose label style
 * follows selection, and a page, whose layout and wiring are chosen by the item's type from 0 to
 * 8. Most page binders read that category's saved ParamsBean from the controller to set the page's
 * on/off switch, attach a toggle listener and bind an inner tab pager through TabMediator. Types
 * 0, 3, 4 and 5 fill their inner tabs later through a shimmer loader, while types 1 and 2 build
 * their tab lists inline. Every listener created here receives this adapter, which gives it the
 * shared controller, activity and string store.
 */
package app.beauty;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.viewpager.widget.ViewPager;

import app.album.selector.HttpUtils;
import app.edit.EditStringIds;
import app.filesync.ColorRes;
import config.FilterEditConfig;
import config.FilterEditConfig.FilterItem;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;
import com.cy.seekbarniubility.SeekBarSimple;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabMediator;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.eltetia.library_picture_editor.PictureEditMainActivity;
import com.eltetia.library_picture_editor.PresenterCallback;
import com.eltetia.library_picture_editor.bean.D3Bean;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.WatermarkTextBean;
import model.StringStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class FilterTabAdapter extends TabPagerAdapter {
    /**
     * Panel controller that holds the current params, the gson instance and the shared
     * sub-adapters that the page binders read.
     */
    public final FilterPanelController controller;
    /** controller under the name the page listeners read it by. */
    public final FilterPanelController panel;
    public final PictureEditMainActivity activity;
    /**
     * Key-value store in which bindBeautySwitch looks up, by the page's localized title, the name
     * of the sub-page to reopen.
     */
    public final StringStore stringStore;
    /** The store as the tab loaders name it: it maps a page title to the tab saved for it. */
    public final StringStore textMapper;
    public final PresenterCallback editListener;

    /**
     * panel and textMapper are set to the same objects as controller and stringStore, so the
     * fields in each pair are interchangeable.
     */
    public FilterTabAdapter(FilterPanelController controller, ViewPager pager, PictureEditMainActivity activity, StringStore stringStore, PresenterCallback editListener) {
        super(pager);
        this.controller = controller;
        panel = controller;
        this.activity = activity;
        this.stringStore = stringStore;
        textMapper = stringStore;
        this.editListener = editListener;
    }

    @Override
    public final int getTabLayoutId(Object item) {
        // Every tab uses this one layout whatever its item type.
        return LayoutIds.item_tab_filter_edit;
    }

    @Override
    public final void bindTab(TabViewHolder holder, int position, Object item, boolean selected) {
        TabViewHolder tabHolder = holder;
        FilterItem filterItem = (FilterItem) item;
        TextView tv = (TextView) tabHolder.getView(ViewIds.tv);
        AppCompatActivity ctx = activity;
        if (selected) {
            HttpUtils.applyTextStyle(ctx.getResources(), ColorIds.white_d9d9d9, tv, Typeface.BOLD);
        } else {
            HttpUtils.applyTextStyle(ctx.getResources(), ColorRes.gray_959595, tv, Typeface.NORMAL);
        }
        tv.setText(ctx.getResources().getString(filterItem.nameRes));
    }

    @Override
    public final int getPageLayoutId(int position, Object item) {
        int ret;
        switch (((FilterItem) item).type) {
            default:
                break;
            case 0:
                ret = LayoutIds.item_menu_emo;
                return ret;
            case 1:
                ret = LayoutIds.item_menu_meiyan;
                return ret;
            case 2:
                ret = LayoutIds.item_menu_tiaose;
                return ret;
            case 3:
                ret = LayoutIds.item_menu_filter;
                return ret;
            case 4:
                ret = LayoutIds.item_menu_texiao;
                return ret;
            case 5:
                ret = LayoutIds.item_menu_photo_frame;
                return ret;
            case 6:
                ret = LayoutIds.pic_item_menu_wenzi;
                return ret;
            case 7:
                ret = LayoutIds.item_menu_shuiyin;
                return ret;
            case 8:
                ret = LayoutIds.item_menu_3d;
                return ret;
        }
        ret = 0;
        return ret;
    }

    @Override
    public final void bindPage(PageHolder holder, int position, Object o) {
        FilterItem item = (FilterItem) o;
        int resId = item.nameRes;
        AppCompatActivity ctx = activity;
        FilterPanelController ctrl = controller;

        switch (item.type) {
            case 0:
                bindEmojiHost(holder, position, item, resId, ctx, ctrl);
                return;
            case 1:
                bindBeautySwitch(holder, position, item, resId, ctx, ctrl);
                return;
            case 2:
                bindToneSwitch(holder, position, item, resId, ctx, ctrl);
                return;
            case 3:
                bindFilterSwitch(holder, position, item, resId, ctx, ctrl);
                return;
            case 4:
                bindMopiSwitch(holder, position, item, resId, ctx, ctrl);
                return;
            case 5:
                bindStickerSwitch(holder, position, item, resId, ctx, ctrl);
                return;
            case 6:
                bindColorToolbar(holder, item);
                return;
            case 7:
                bindWatermarkControls(holder, position, item, resId, ctx, ctrl);
                return;
            case 8:
                bind3dMirrorSeekbars(holder, position, item, resId, ctx, ctrl);
                return;
            default:
                return;
        }
    }

    /**
     * Emo page, category 0. The switch shows the saved open state, and an EmoTabAdapter is created
     * with the page position, the inner pager, the switch, the page's localized title, this
     * adapter and the controller. The emo tabs themselves come later, from EmojiTabLoader.
     */
    private void bindEmojiHost(PageHolder holder, int position, FilterItem filterItem, int resId, AppCompatActivity activity, FilterPanelController presenter) {
        SimpleSwitchButton sw = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton);
        FilterParamsBean.ParamsBean existingParams = presenter.params.getParam(0);
        // A category with no saved ParamsBean shows its switch off; the other binders use the same
        // null-safe test.
        sw.setChecked(existingParams != null && existingParams.isOpen());
        sw.setOnCheckedChangeListener(new LayerSwitchListener(this, filterItem));
        ViewPager vp = (ViewPager) holder.getView(ViewIds.ViewPager);
        TabLayoutScroll tabs = (TabLayoutScroll) holder.getView(ViewIds.TabLayoutScroll);
        FilterPanelController.EmoTabAdapter tabAdapter = new FilterPanelController.EmoTabAdapter(position, vp, sw, activity.getResources().getString(resId), this, presenter);
        TabAdapter binder = new TabMediator<>(tabs, vp).bind(tabAdapter);
        ShimmerLayoutSimple shimmer = (ShimmerLayoutSimple) holder.getView(ViewIds.ShimmerLayoutSimple);
        // The loader gets the tab adapter, the mediator's TabAdapter and the pager, so the inner
        // tabs are filled in when loading completes rather than here.
        shimmer.startLoading(new EmojiTabLoader(this, shimmer, filterItem, tabAdapter, binder, vp));
    }

    /**
     * Beauty page, category 1. It uses MopiToggleListener, the same listener class as category 4,
     * and two fixed inner pages built inline. The inner page to reopen is restored from
     * stringStore under the page's localized title.
     */
    private void bindBeautySwitch(PageHolder holder, int position, FilterItem filterItem, int resId, AppCompatActivity activity, FilterPanelController presenter) {
        ViewPager vp = (ViewPager) holder.getView(ViewIds.ViewPager);
        TabLayoutNoScroll tabs = (TabLayoutNoScroll) holder.getView(ViewIds.TabLayoutNoScroll);
        SimpleSwitchButton sw = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton);
        FilterParamsBean.ParamsBean existingParams = presenter.params.getParam(1);
        sw.setChecked(existingParams != null && existingParams.isOpen());
        sw.setOnCheckedChangeListener(new MopiToggleListener(this, filterItem));
        FilterPanelController.SkinTabAdapter beautyTabAdapter = new FilterPanelController.SkinTabAdapter(position, vp, sw, activity.getResources().getString(resId), this, presenter);
        TabAdapter tabbar = new TabMediator<>(tabs, vp).bind(beautyTabAdapter);
        List<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem(0, EditStringIds.pic_edit_mopi, false));
        items.add(new FilterItem(1, StringIds.pic_edit_fuse, false));
        String tabName = activity.getResources().getString(resId);
        String saveData = stringStore.getValue(tabName);
        int currentItem = 0;
        // Restore the last selected beauty page for this tab
        if (!TextUtils.isEmpty(saveData)) {
            // The saved string is compared with each item's localized name. If it equals the
            // second item's name, currentItem becomes 1; if nothing matches, currentItem stays 0.
            int i = 0;
            while (i < items.size()) {
                FilterItem beautyItem = items.get(i);
                String itemName = activity.getResources().getString(beautyItem.nameRes);
                if (saveData.equals(itemName)) {
                    currentItem = i;
                    break;
                } else {
                    i++;
                }
            }
        }
        // The inner adapter and the tab bar get the same list, so tab index and page index line up
        // for setCurrentItem.
        beautyTabAdapter.setData(items);
        tabbar.setTabs(items);
        // Page 0 is already the pager's default, so only a later page needs an explicit jump, made
        // without animation.
        if (currentItem > 0) {
            vp.setCurrentItem(currentItem, false);
        }
        // This page resets through ResetClickListener, while the tone page uses FilterResetClick.
        ResetClickListener resetBeauty = new ResetClickListener(this, this, filterItem);
        holder.setOnClickListener(ViewIds.iv_reset, resetBeauty);
    }

    /**
     * Tone page, category 2. The inner adapter is an inner class of the controller, so it is
     * created through presenter.new. The inner item types are not in list order (0, 1, 6, 5, 2,
     * 11, 3), so the page to select is found by searching for a type and not by indexing with it.
     */
    private void bindToneSwitch(PageHolder holder, int position, FilterItem filterItem, int resId, AppCompatActivity activity, FilterPanelController presenter) {
        SimpleSwitchButton sw = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton);
        FilterParamsBean.ParamsBean existingParams = presenter.params.getParam(2);
        sw.setChecked(existingParams != null && existingParams.isOpen());
        sw.setOnCheckedChangeListener(new ToneSwitchListener(this, filterItem));
        ViewPager vp = (ViewPager) holder.getView(ViewIds.ViewPager);
        TabLayoutScroll tabs = (TabLayoutScroll) holder.getView(ViewIds.TabLayoutScroll);
        FilterPanelController.ToneTabAdapter tabAdapter = presenter.new ToneTabAdapter(sw, vp, this, position);
        TabAdapter binder = new TabMediator<>(tabs, vp).bind(tabAdapter);
        List<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem(0, EditStringIds.guangxiao, false));
        items.add(new FilterItem(1, EditStringIds.secai, false));
        items.add(new FilterItem(6, EditStringIds.zhigan, false));
        items.add(new FilterItem(5, EditStringIds.white_balance, true));
        items.add(new FilterItem(2, EditStringIds.RGB, true));
        items.add(new FilterItem(11, EditStringIds.color_balance, true));
        items.add(new FilterItem(3, EditStringIds.HSL, true));
        int currentItem = 0;
        // Select the page of the most recently added tone parameter
        if (existingParams != null && existingParams.isOpen()) {
            sw.setChecked(true);
            // This reads category 2's stored params back as a FilterParamsBean through the
            // controller's gson, with 8 as the second key.
            FilterParamsBean params = presenter.params.resolveBean(presenter.gson, 2, 8, FilterParamsBean.class);
            // The last key in the map's iteration order decides the page. If the keys iterate as
            // 0, 5, 2, typeId is 2, which matches RGB at list index 4, so currentItem is 4.
            if (params.getMapParamsBean().size() > 0) {
                Set<Integer> set = params.getMapParamsBean().keySet();
                Integer[] arr = set.toArray(new Integer[0]);
                int typeId = arr[params.getMapParamsBean().size() - 1];
                // A typeId that matches no item leaves currentItem at 0.
                for (int i = 0; i < items.size(); i++) {
                    FilterItem it = items.get(i);
                    if (it.type == typeId) {
                        currentItem = i;
                        break;
                    }
                }
            }
        }
        tabAdapter.setData(items);
        binder.setTabs(items);
        // Unlike the beauty page, this page also moves the tab bar's selection explicitly, along
        // with the pager.
        if (currentItem > 0) {
            vp.setCurrentItem(currentItem, false);
            binder.setCurrentTab(currentItem);
        }
        FilterResetClick resetTone = new FilterResetClick(this, this, filterItem);
        holder.setOnClickListener(ViewIds.iv_reset, resetTone);
    }

    /**
     * Filter page, category 3: the same switch and loader pattern as the emo page, using
     * FilterPanelController.FilterTabAdapter and FilterTabLoader.
     */
    private void bindFilterSwitch(PageHolder holder, int position, FilterItem filterItem, int resId, AppCompatActivity activity, FilterPanelController presenter) {
        SimpleSwitchButton sw = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton);
        FilterParamsBean.ParamsBean existingParams = presenter.params.getParam(3);
        sw.setChecked(existingParams != null && existingParams.isOpen());
        sw.setOnCheckedChangeListener(new ToggleSwitchListener(this, filterItem));
        ViewPager vp = (ViewPager) holder.getView(ViewIds.ViewPager);
        TabLayoutScroll tabs = (TabLayoutScroll) holder.getView(ViewIds.TabLayoutScroll);
        FilterPanelController.FilterTabAdapter filterTabAdapter = new FilterPanelController.FilterTabAdapter(position, vp, sw, activity.getResources().getString(resId), this, presenter);
        TabAdapter handle = new TabMediator<>(tabs, vp).bind(filterTabAdapter);
        ShimmerLayoutSimple shimmer = (ShimmerLayoutSimple) holder.getView(ViewIds.ShimmerLayoutSimple);
        shimmer.startLoading(new FilterTabLoader(this, shimmer, filterItem, filterTabAdapter, handle, vp));
    }

    /**
     * Category 4 follows the same pattern with TexiaoTabAdapter and TexiaoTabLoader, and it shares
     * MopiToggleListener with category 1.
     */
    private void bindMopiSwitch(PageHolder holder, int position, FilterItem filterItem, int resId, AppCompatActivity activity, FilterPanelController presenter) {
        SimpleSwitchButton sw = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton);
        FilterParamsBean.ParamsBean existingParams = presenter.params.getParam(4);
        sw.setChecked(existingParams != null && existingParams.isOpen());
        sw.setOnCheckedChangeListener(new MopiToggleListener(this, filterItem));
        ViewPager vp = (ViewPager) holder.getView(ViewIds.ViewPager);
        TabLayoutScroll tabs = (TabLayoutScroll) holder.getView(ViewIds.TabLayoutScroll);
        FilterPanelController.TexiaoTabAdapter texiaoTabAdapter = new FilterPanelController.TexiaoTabAdapter(position, vp, sw, activity.getResources().getString(resId), this, presenter);
        TabAdapter handle = new TabMediator<>(tabs, vp).bind(texiaoTabAdapter);
        ShimmerLayoutSimple shimmer = (ShimmerLayoutSimple) holder.getView(ViewIds.ShimmerLayoutSimple);
        shimmer.startLoading(new TexiaoTabLoader(this, shimmer, filterItem, texiaoTabAdapter, handle, vp));
    }

    /**
     * Category 5 follows the same pattern with PFrameTabAdapter and PFrameTabLoader, and its
     * toggle goes to StickerSwitchListener.
     */
    private void bindStickerSwitch(PageHolder holder, int position, FilterItem filterItem, int resId, AppCompatActivity activity, FilterPanelController presenter) {
        SimpleSwitchButton sw = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton);
        FilterParamsBean.ParamsBean existingParams = presenter.params.getParam(5);
        sw.setChecked(existingParams != null && existingParams.isOpen());
        sw.setOnCheckedChangeListener(new StickerSwitchListener(this, filterItem));
        ViewPager vp = (ViewPager) holder.getView(ViewIds.ViewPager);
        TabLayoutScroll tabs = (TabLayoutScroll) holder.getView(ViewIds.TabLayoutScroll);
        FilterPanelController.PFrameTabAdapter pFrameTabAdapter = new FilterPanelController.PFrameTabAdapter(position, vp, sw, activity.getResources().getString(resId), this, presenter);
        TabAdapter handle = new TabMediator<>(tabs, vp).bind(pFrameTabAdapter);
        ShimmerLayoutSimple shimmer = (ShimmerLayoutSimple) holder.getView(ViewIds.ShimmerLayoutSimple);
        shimmer.startLoading(new PFrameTabLoader(this, shimmer, filterItem, pFrameTabAdapter, handle, vp));
    }

    /**
     * Text page, type 6. Its switch reflects the global FilterEditConfig.ToggleFlags.open flag
     * instead of a saved ParamsBean, and, unlike the other binders, its listener is attached
     * before the initial setChecked. controller.callbacks is used both as the touch callback's
     * data and as the list's adapter, so dragged rows reorder the same adapter that is displayed.
     */
    private void bindColorToolbar(PageHolder holder, FilterItem filterItem) {
        SimpleSwitchButton sw = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton);
        sw.setOnCheckedChangeListener(new SwitchChangeListener(this, filterItem));
        sw.setChecked(FilterEditConfig.ToggleFlags.open);
        VerticalRecyclerView recyclerView = (VerticalRecyclerView) holder.getView(ViewIds.VerticalRecyclerView);
        ItemTouchCallback touchCallback = new ItemTouchCallback(this, controller.callbacks);
        (recyclerView.itemTouchHelper = new ItemTouchHelper(touchCallback)).attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(controller.callbacks);
        EditTextClickListener addTextClick = new EditTextClickListener(this, this);
        holder.setOnClickListener(ViewIds.iv_add_text, addTextClick);
    }

    /**
     * Watermark page, type 7. Every initial text and switch state comes from
     * FilterEditConfig.TextEditFlags and not from the controller's params. Each edit text's
     * watcher is given its paired switch, and each of those switches' listeners is given its edit
     * text.
     */
    private void bindWatermarkControls(PageHolder holder, int position, FilterItem filterItem, int resId, AppCompatActivity activity, FilterPanelController presenter) {
        WatermarkClickListener styleClick = new WatermarkClickListener(this, this);
        holder.setOnClickListener(ViewIds.tv_ziti_yangshi, styleClick);
        SimpleSwitchButton brandSwitch = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton_brand);
        EditText et_brand = (EditText) holder.getView(ViewIds.et_brand);
        WatermarkTextBean watermarkConfig = FilterEditConfig.TextEditFlags;
        // The text is filled in before the watcher is added, so this initial setText is not
        // reported to ProductTextWatcher; the same order is used for edt_text.
        et_brand.setText(watermarkConfig.text_product);
        et_brand.addTextChangedListener(new ProductTextWatcher(this, et_brand, brandSwitch));
        SimpleSwitchButton textSwitch = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton_text);
        EditText edt_text = (EditText) holder.getView(ViewIds.et_text);
        edt_text.setText(watermarkConfig.text_text);
        edt_text.addTextChangedListener(new TextContentWatcher(this, edt_text, textSwitch));
        SimpleSwitchButton appnameSwitch = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton_appname);
        // Each switch below is set before its listener is attached, so the initial states are not
        // passed to those listeners.
        appnameSwitch.setChecked(watermarkConfig.show_appName);
        appnameSwitch.setOnCheckedChangeListener(new AppNameSwitchListener(this, appnameSwitch));
        brandSwitch.setChecked(watermarkConfig.show_product);
        brandSwitch.setOnCheckedChangeListener(new ProductSwitchListener(this, et_brand));
        textSwitch.setChecked(watermarkConfig.show_text);
        textSwitch.setOnCheckedChangeListener(new TextSwitchListener(this, edt_text));
        SimpleSwitchButton timeSwitch = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton_time);
        timeSwitch.setChecked(watermarkConfig.show_time);
        timeSwitch.setOnCheckedChangeListener(new OwnerSwitchListener(this));
        ResetClickListener resetStyle = new ResetClickListener(this, this, filterItem);
        holder.setOnClickListener(ViewIds.iv_reset, resetStyle);
        // This master switch for the page follows watermarkConfig.open and reports to
        // SeekSwitchListener.
        SimpleSwitchButton sw = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton);
        sw.setChecked(watermarkConfig.open);
        sw.setOnCheckedChangeListener(new SeekSwitchListener(this, filterItem));
    }

    /**
     * 3D page, category 8. The stored param string is the D3Bean's own JSON, as the mirror clicks
     * and seek bars store it through putParam, and is parsed back into a D3Bean.
     */
    private void bind3dMirrorSeekbars(PageHolder holder, int position, FilterItem filterItem, int resId, AppCompatActivity activity, FilterPanelController presenter) {
        SimpleSwitchButton sw = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton);
        FilterParamsBean.ParamsBean existingParams = presenter.params.getParam(8);
        sw.setChecked(existingParams != null && existingParams.isOpen());
        sw.setOnCheckedChangeListener(new ToggleSwitchListener(this, filterItem));
        String json = existingParams != null ? existingParams.getParams() : "";
        D3Bean beanData;
        // Any exception from parsing is caught and handled the same way as having no saved param.
        try {
            beanData = presenter.gson.fromJson(json, D3Bean.class);
        } catch (Exception e) {
            beanData = null;
        }
        // No stored param or a failed parse both end here, so beanData is never null below.
        if (beanData == null) {
            beanData = new D3Bean();
        }
        // This one beanData instance is shared by both mirror clicks and all four seek bar
        // listeners, so their edits build up on the same object.
        MirrorHorizontalClick h = new MirrorHorizontalClick(this, this, beanData, filterItem, sw);
        holder.setOnClickListener(ViewIds.iv_mirro_horizontal, h);
        MirrorVerticalClick mirrorV = new MirrorVerticalClick(this, this, beanData, filterItem, sw);
        holder.setOnClickListener(ViewIds.iv_mirror_vertical, mirrorV);
        // Index order for both arrays: 0 is z, 1 is y, 2 is x and 3 is translateZ. The loop index
        // i passed to FilterSeekBarListener refers to this order.
        SeekBarSimple[] arrayOfSeekBar = new SeekBarSimple[]{(SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_z), (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_y), (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_x), (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_yuanjin)};
        TextView[] arrayOfTV = new TextView[]{(TextView) holder.getView(ViewIds.tv_progress_z), (TextView) holder.getView(ViewIds.tv_progress_y), (TextView) holder.getView(ViewIds.tv_progress_x), (TextView) holder.getView(ViewIds.tv_progress_yuanjin)};
        // Reset on this page goes through ApplyEditClick rather than a reset-named listener.
        ApplyEditClick resetDepth = new ApplyEditClick(this, this, filterItem);
        holder.setOnClickListener(ViewIds.iv_reset, resetDepth);
        for (int i = 0; i < 4; i++) {
            int progress = 0;
            String title = "";
            switch (i) {
                case 0:
                    // For the rotation axes the bar shows the value times 100 and the label shows
                    // it times 360. With z = 0.25 the progress is 25 and the label "90"; both int
                    // casts truncate toward zero.
                    progress = (int) (beanData.z * 100);
                    title = String.valueOf((int) (360.f * beanData.z));
                    break;
                case 1:
                    progress = (int) (beanData.y * 100);
                    title = String.valueOf((int) (360.f * beanData.y));
                    break;
                case 2:
                    progress = (int) (beanData.x * 100);
                    title = String.valueOf((int) (360.f * beanData.x));
                    break;
                case 3:
                    progress = (int) (beanData.translateZ * 100);
                    // The depth label repeats the progress number itself: translateZ = 0.4 gives
                    // progress 40 and label "40".
                    title = String.valueOf(progress);
                    break;
            }
            arrayOfTV[i].setText(title);
            arrayOfSeekBar[i].setProgress(progress);
            arrayOfSeekBar[i].setOnSeekBarChangeListener(new FilterSeekBarListener(this, i, beanData, arrayOfTV, filterItem, sw));
        }
    }

    @Override
    public final void onPageRemoved(int position, @NonNull Object item) {
    }
}
