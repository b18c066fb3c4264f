/*
 * Builds and drives a picture editor's adjustment panel. The constructor looks up views on the
 * activity, binds a tab strip to a ViewPager through TabMediator, and wires the global switch and
 * the reset, undo and redo buttons. Every page edits one shared FilterParamsBean, params, in place
 * and then calls updateParams. That call may push params onto the UndoRedoHelper, serialises it
 * with the shared Gson and posts the JSON to a LiveData watched by FilterChangeObserver. Watermark
 * text and sticker state live instead in static FilterEditConfig beans and the
 * WatermarkStickerView. The nested adapters bind the tone-slider pages and the list pages of the
 * other categories, most of which request their items through ApiRequests.
 */
package app.beauty;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.seekbarniubility.SeekBarGradient;
import com.cy.seekbarniubility.SeekBarSimple;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.cy.tablayoutniubility.TabMediator;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabAdapter;
import com.google.gson.Gson;
import com.eltetia.library_picture_editor.PictureEditMainActivity;
import com.eltetia.library_picture_editor.PresenterCallback;
import com.eltetia.library_picture_editor.bean.ColorBalanceBean;
import com.eltetia.library_picture_editor.bean.EmoTabBean;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.FilterTabBean;
import com.eltetia.library_picture_editor.bean.GuangxiaoBean;
import com.eltetia.library_picture_editor.bean.PFrameTabBean;
import com.eltetia.library_picture_editor.bean.RGBBean;
import com.eltetia.library_picture_editor.bean.SecaiBean;
import com.eltetia.library_picture_editor.bean.SkinColorTabBean;
import com.eltetia.library_picture_editor.bean.TexiaoTabBean;
import com.eltetia.library_picture_editor.bean.WatermarkTextBean;
import com.eltetia.library_picture_editor.bean.WhiteBalanceBean;
import com.eltetia.library_picture_editor.bean.ZhiganBean;
import com.eltetia.library_picture_editor.dialog.DialogText;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;
import com.eltetia.library_picture_editor.view.PicTextureView;

import app.album.selector.HttpUtils;
import api.ApiRequests;
import click.ClickListenerBase;
import config.FilterEditConfig;
import config.FilterEditConfig.FilterItem;
import app.filesync.ColorRes;
import model.StringStore;
import app.edit.EditStringIds;
import app.watermark.listener.FilterChangeObserver;

import java.util.ArrayList;

/**
 * 滤镜编辑面板的控制器。
 * <p>管理：
 * <ul>
 *   <li>分类 Tab 与对应页面</li>
 *   <li>全局开关 / 重置按钮 / 撤销 / 还原</li>
 *   <li>FilterParamsBean 的变化通过 LiveData 通知</li>
 *   <li>水印文字预览（WatermarkStickerView）</li>
 * </ul>
 */
public final class FilterPanelController {

    /**
     * Owner of every view found in the constructor, lifecycle owner for the LiveData observer, and
     * source of the resources used for tab titles.
     */
    public final PictureEditMainActivity activity;
    public final PicTextureView textureView;
    public final WatermarkStickerView stickerView;
    public final DialogText textDialog;

    /**
     * One Gson serialises params for the LiveData, deep-copies the watermark bean, and is handed
     * to every FilterParamsBean helper that reads or writes nested entries.
     */
    public final Gson gson = new Gson();
    /** gson and viewPager under the names the effect and filter pages read them by. */
    public final Gson editContext = gson;
    /**
     * Assigned the same pager as viewPager in the constructor; unlike viewPager it is not final.
     */
    public ViewPager menuPager;
    /**
     * Its defaultValue is compared with each tab's localised title to choose the first page shown;
     * the same store is passed to the page adapter.
     */
    public final StringStore store;
    /** The store under the names the pages read it by. */
    public final StringStore noteStore, config;

    /**
     * Top-level pager with one page per entry of tabItems; refreshTabs reattaches its adapter so
     * the pages bind again.
     */
    public final ViewPager viewPager;
    /**
     * Result of binding the tab strip and viewPager; setTabs and setCurrentTab keep the strip in
     * step with the pager.
     */
    public final TabAdapter tabLinker;
    /**
     * Adapter for the top-level pages, distinct from the nested FilterTabAdapter declared below.
     */
    public final app.beauty.FilterTabAdapter pagerAdapter;
    /**
     * Category list whose index is the pager position and whose type is the code that
     * resetCategory, toggleItem and isVipLocked receive.
     */
    public final ArrayList<FilterItem> tabItems;
    /**
     * Global switch: updateParams sets it from allUnlocked after each new state, and every slider
     * listener forces it on while dragging.
     */
    public final SimpleSwitchButton switchButton;

    /**
     * Undo and redo share the UndoRedoClick class and are told apart by the 0 or 1 passed in the
     * constructor.
     */
    public final ImageView undoButton;
    public final ImageView redoButton;
    /**
     * Undo history seeded with a fresh FilterParamsBean; only updateParams(true) adds entries to
     * it.
     */
    public final UndoRedoHelper history;

    /**
     * Last params JSON posted; updateParams sets it only when the text changes, so observers are
     * not told about a repeated state.
     */
    public final MutableLiveData<String> paramsLiveData;
    public final TextStickerAdapter callbacks;

    /**
     * Copy of the watermark flags saved when the watermark is switched off and read when it is
     * switched back on; it is null until the first switch-off, in which case re-opening keeps
     * whatever show flags TextEditFlags already holds.
     */
    public WatermarkTextBean lastWatermarkText;
    /**
     * Edit state shared by every page: listeners change it in place, then call updateParams to
     * publish it, while resetCategory and the page reset buttons remove or rebuild entries of it.
     */
    public FilterParamsBean params = new FilterParamsBean();

    /**
     * Wires the panel in a fixed sequence: the sticker callback and text dialog are set up before
     * any page binds, the page adapter exists before TabMediator binds it, the adapter and tab
     * strip receive the same list before a start page is chosen, and the undo history and LiveData
     * are created last, after every button listener is attached.
     */
    public FilterPanelController(PictureEditMainActivity activity,
                                 StringStore store,
                                 PresenterCallback listener) {
        this.activity = activity;
        this.store = store;
        noteStore = config = store;
        // Views are found by id on the activity, so the activity's layout must already be set or
        // these lookups return null.
        textureView = activity.findViewById(ViewIds.PicTextureView);
        stickerView = activity.findViewById(ViewIds.WatermarkStickerView);
        // Copies the sticker view's default product text into the static watermark bean, so the
        // product text is in place before any page or reset reads it.
        FilterEditConfig.TextEditFlags.text_product = stickerView.getText_product_default();

        viewPager = activity.findViewById(ViewIds.ViewPager);
        menuPager = viewPager;
        TabLayoutScroll tabLayout = activity.findViewById(ViewIds.TabLayoutScroll);

        undoButton = activity.findViewById(ViewIds.iv_chexiao);
        redoButton = activity.findViewById(ViewIds.iv_fanchexiao);

        // The text dialog and sticker view report back through listener objects that receive this
        // controller; callbacks is built the same way.
        textDialog = new DialogText(activity, new TextStickerListener(this));
        callbacks = new TextStickerAdapter(this);
        stickerView.setCallback(new StickerActionListener(this));

        pagerAdapter = new app.beauty.FilterTabAdapter(this, viewPager, activity, store, listener);
        // TabMediator ties tabLayout and viewPager together; the returned linker is later used to
        // set tab titles and the selected tab.
        tabLinker = new TabMediator<>(tabLayout, viewPager).bind(pagerAdapter);

        // Nine categories whose pager order differs from their type codes: position 0 is type 8
        // and position 3 is type 0. Every entry starts with vip false.
        tabItems = new ArrayList<>();
        tabItems.add(new FilterItem(8, FilterEditConfig.getTitleRes(8), false));
        tabItems.add(new FilterItem(1, FilterEditConfig.getTitleRes(1), false));
        tabItems.add(new FilterItem(2, FilterEditConfig.getTitleRes(2), false));
        tabItems.add(new FilterItem(0, FilterEditConfig.getTitleRes(0), false));
        tabItems.add(new FilterItem(5, FilterEditConfig.getTitleRes(5), false));
        tabItems.add(new FilterItem(4, FilterEditConfig.getTitleRes(4), false));
        tabItems.add(new FilterItem(3, FilterEditConfig.getTitleRes(3), false));
        tabItems.add(new FilterItem(6, FilterEditConfig.getTitleRes(6), false));
        tabItems.add(new FilterItem(7, FilterEditConfig.getTitleRes(7), false));

        // Both receive the same list, so tab i and page i describe the same category.
        pagerAdapter.setData(tabItems);
        tabLinker.setTabs(tabItems);

        // Opens, without animation, on the first tab whose localised title equals
        // store.defaultValue. If it equals the title of type 0, the pager moves to index 3; if no
        // title matches, the pager is left where it is.
        for (int i = 0; i < tabItems.size(); i++) {
            FilterItem item = tabItems.get(i);
            if (store.defaultValue.equals(activity.getString(item.nameResId))) {
                viewPager.setCurrentItem(i, false);
                break;
            }
        }

        switchButton = activity.findViewById(ViewIds.SimpleSwitchButton);
        switchButton.setOnCheckedChangeListener(new GlobalSwitchListener(this));

        activity.findViewById(ViewIds.iv_reset).setOnClickListener(
                new ResetFilterClick(this, this, activity, listener));

        // The undo button passes 0 and the redo button 1; both listeners also receive this
        // controller.
        undoButton.setOnClickListener(new UndoRedoClick(this, this, 0));
        redoButton.setOnClickListener(new UndoRedoClick(this, this, 1));

        // History starts from an empty FilterParamsBean rather than from the current params.
        history = new UndoRedoHelper(new FilterParamsBean(), new UndoRedoStateListener(this));
        paramsLiveData = new MutableLiveData<>();
        // With the activity as lifecycle owner, the observer receives JSON only while the activity
        // is started or resumed, and it is removed when the activity is destroyed.
        paramsLiveData.observe(activity, new FilterChangeObserver(1, listener));
    }

    /**
     * 将单个分类重置为默认状态，随后刷新参数与 Tab。
     * <ul>
     *   <li>type=1：重新初始化全部参数</li>
     *   <li>type=2、type=8：移除该分类的参数</li>
     *   <li>type=7（水印文字）：恢复默认文本与显示项</li>
     * </ul>
     */
    public static void resetCategory(FilterPanelController controller, int type) {
        // Type 1 rebuilds every default through initDefaults rather than dropping a single entry.
        if (type == 1) {
            controller.params.initDefaults(controller.gson);
        } else if (type == 2) {
            controller.params.removeParam(type);
        } else if (type == 7) {
            // Type 7 leaves params untouched and restores the static watermark bean and the
            // sticker view: the app name is shown with its default text, and product, custom text
            // and time are hidden.
            WatermarkTextBean watermarkText = FilterEditConfig.TextEditFlags;
            watermarkText.show_appName = true;
            WatermarkStickerView sticker = controller.stickerView;
            sticker.appNameText = sticker.getText_appName_default();
            watermarkText.show_product = false;
            // The bean keeps the default product text while the sticker's own product text is
            // emptied, because show_product is now false.
            watermarkText.text_product = sticker.getText_product_default();
            sticker.productText = "";
            watermarkText.show_text = false;
            watermarkText.text_text = "";
            sticker.customText = "";
            watermarkText.show_time = false;
            sticker.setShowTime(false);
            sticker.invalidate();
        } else if (type == 8) {
            controller.params.removeParam(type);
        }
        // Runs for every type: a history entry is pushed even when params did not change, but the
        // LiveData only updates if the JSON differs, and then the pages are rebuilt.
        controller.updateParams(true);
        controller.refreshTabs();
    }

    /**
     * 切换单个分类的开关状态。
     * <ul>
     *   <li>type=7（水印文字）：开启时恢复关闭前保存的显示项，关闭时先保存当前配置以便再开</li>
     *   <li>type=6：直接切换贴纸视图的开关</li>
     *   <li>其他：写入 params 的开关位并刷新</li>
     * </ul>
     */
    public final void toggleItem(int type, boolean open) {
        WatermarkStickerView sticker = stickerView;
        // Type 6 only flips the static ToggleFlags and the sticker view; it adds no history entry
        // and does not touch params.
        if (type == 6) {
            FilterEditConfig.ToggleFlags.open = open;
            sticker.setOpen(open);
            sticker.invalidate();
            return;
        }
        // Every type other than 6 and 7 stores its open flag in params and pushes one history
        // entry.
        if (type != 7) {
            params.setParamOpen(type, open);
            updateParams(true);
            return;
        }
        // Type 7 changes the static watermark bean and the sticker, not params, so it adds no
        // history entry either.
        WatermarkTextBean watermarkText = FilterEditConfig.TextEditFlags;
        watermarkText.open = open;
        if (open) {
            watermarkText.show_appName = true;
            // Restores the product, text and time flags saved at the last switch-off; the app name
            // is shown whatever was saved.
            WatermarkTextBean last = lastWatermarkText;
            if (last != null) {
                watermarkText.show_product = last.show_product;
                watermarkText.show_text = last.show_text;
                watermarkText.show_time = last.show_time;
            }
            sticker.appNameText = sticker.getText_appName_default();
            // Product and custom text appear only when their flags are on; otherwise the sticker
            // gets an empty string.
            sticker.productText = watermarkText.show_product ? watermarkText.text_product : "";
            sticker.customText = watermarkText.show_text ? watermarkText.text_text : "";
            sticker.setShowTime(watermarkText.show_time);
        } else {
            // The Gson round trip builds a separate object, so clearing the shared flags below
            // leaves this snapshot as it was.
            lastWatermarkText = gson.fromJson(gson.toJson(watermarkText), WatermarkTextBean.class);
            watermarkText.show_appName = false;
            watermarkText.show_product = false;
            watermarkText.show_text = false;
            watermarkText.show_time = false;
            sticker.appNameText = "";
            sticker.productText = "";
            sticker.customText = "";
            sticker.setShowTime(false);
        }
        // Redraws the sticker after either branch.
        sticker.invalidate();
    }

    /** 参数有变化时通知 LiveData 并同步全局开关；shouldPush 为 true 时记入撤销历史。 */
    public final void updateParams(boolean shouldPush) {
        // Pushed before serialising. Slider drags call this with false on every step and with true
        // once on release, so one drag adds one history entry.
        if (shouldPush) {
            history.push(params);
        }
        String json = gson.toJson(params);
        MutableLiveData<String> live = paramsLiveData;
        // On the first call getValue returns null, so the value is always set; later calls skip
        // identical JSON, leaving both the observers and the global switch alone.
        if (!json.equals(live.getValue())) {
            live.setValue(json);
            // The global switch reads on unless allUnlocked returns true for the current params.
            switchButton.setChecked(!FilterParamsBean.allUnlocked(gson, params));
        }
    }

    /**
     * Rebuilds the top-level pages, for example after a reset, so each page binds again from
     * params. It keeps the selected index only when isVipLocked returns true for that tab's type
     * and otherwise returns to index 0. With index 3 selected (type 0) and isVipLocked false, the
     * pager and tab strip both move to index 0, which is type 8.
     */
    public final void refreshTabs() {
        gson.toJson(params);
        ViewPager pager = viewPager;
        // Read before the adapter is reattached, so the selection can be restored after the pages
        // are rebuilt.
        int currentItem = pager.getCurrentItem();
        pager.setAdapter(pagerAdapter);
        pagerAdapter.setData(tabItems);
        tabLinker.setTabs(tabItems);
        // tabItems.get needs the saved index to stay within the nine fixed entries.
        if (!FilterParamsBean.isVipLocked(gson, params, tabItems.get(currentItem).type)) {
            currentItem = 0;
        }
        pager.setCurrentItem(currentItem, false);
        tabLinker.setCurrentTab(currentItem);
    }

    /**
     * Binds the tone pages: each page type gets its own layout and slider set, and every slider
     * edits a bean stored in params under keys 2 and 8 and the page's type. Stored values are
     * fractions shown as whole slider steps, so a stored 0.25 shows as 25 and moving a slider to
     * 25 stores 0.25.
     */
    public final class ToneTabAdapter extends TabPagerAdapter {
        /**
         * Switch supplied by the parent, turned on by every slider change together with the page's
         * own sub-switch; inside this class it hides the controller's switchButton.
         */
        public final SimpleSwitchButton switchButton;
        /** The panel, as this page's listeners name it. */
        public final FilterPanelController controller = FilterPanelController.this, outer = FilterPanelController.this;

        public ToneTabAdapter(SimpleSwitchButton switchButton, ViewPager pager, app.beauty.FilterTabAdapter parentAdapter, int position) {
            super(pager, parentAdapter, position);
            this.switchButton = switchButton;
        }

        @Override
        public final int getTabLayoutId(Object o) {
            return LayoutIds.item_tab_filter_edit_2_tiaose;
        }

        /**
         * Selected tabs use the white style with flag 1 and show the VIP badge when the item is
         * vip; unselected tabs use the gray style with flag 0 and always hide the badge.
         */
        @Override
        public final void bindTab(TabViewHolder holder, int position, Object o, boolean isSelected) {
            TabViewHolder tabItemHolder = holder;
            FilterItem item = (FilterItem) o;
            TextView textView = (TextView) tabItemHolder.getView(ViewIds.tv);
            if (isSelected) {
                HttpUtils.applyTextStyle(activity.getResources(), ColorIds.white_d9d9d9, textView, 1);
                if (item.vip) {
                    tabItemHolder.show(ViewIds.iv_vip);
                }
            } else {
                HttpUtils.applyTextStyle(activity.getResources(), ColorRes.gray_959595, textView, 0);
                tabItemHolder.hide(ViewIds.iv_vip);
            }
            textView.setText(activity.getResources().getString(item.nameResId));
        }

        @Override
        public final int getPageLayoutId(int position, Object o) {
            // Types 0, 1, 2, 3, 5, 6 and 11 have layouts; any other type, such as 4, returns 0.
            int type = ((FilterItem) o).type;
            if (type == 0) {
                return LayoutIds.item_vp_tiaose_guangxiao;
            } else if (type == 1) {
                return LayoutIds.item_vp_tiaose_secai;
            } else if (type == 2) {
                return LayoutIds.item_vp_tiaose_rgb;
            } else if (type == 3) {
                return LayoutIds.item_vp_tiaose_hsl;
            } else if (type == 5) {
                return LayoutIds.item_vp_tiaose_white_balance;
            } else if (type == 6) {
                return LayoutIds.item_vp_tiaose_zhigan;
            } else if (type == 11) {
                return LayoutIds.item_vp_tiaose_color_balance;
            }
            return 0;
        }

        /**
         * Sets the page's sub-switch from the saved entry, attaches FilterSwitchListener, then
         * hands off to the binder for the page's type; a type with no branch, such as 4, gets only
         * the switch.
         */
        @Override
        public final void bindPage(PageHolder holder, int position, Object o) {
            FilterItem item = (FilterItem) o;
            SimpleSwitchButton subSwitch = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton);
            // A null entry leaves the sub-switch off, as does a saved entry that is not open.
            FilterParamsBean.ParamsBean param = params.getNestedParam(gson, 2, 8, item.type);
            subSwitch.setChecked(param != null && param.isOpen());
            subSwitch.setOnCheckedChangeListener(new FilterSwitchListener(this, item));
            int type = item.type;
            if (type == 0) {
                bindLightEffect(holder, subSwitch, item);
            } else if (type == 2) {
                bindRgbCurve(holder, subSwitch, item);
            } else if (type == 1) {
                bindSaturation(holder, subSwitch, item);
            } else if (type == 11) {
                bindColorBalance(holder, subSwitch, item);
            } else if (type == 3) {
                // Type 3 holds its own pager of tabs from getHslTabs. The adapter and tab strip
                // get the same list, and the reset button receives the pager, adapter and linker.
                ViewPager pager = (ViewPager) holder.getView(ViewIds.ViewPager);
                TabLayoutScroll scroll = (TabLayoutScroll) holder.getView(ViewIds.TabLayoutScroll);
                FilterItem item1 = item;
                HslTabAdapter adapter = new HslTabAdapter(this, pager, this, position, item1, subSwitch);
                TabAdapter linker = new TabMediator<>(scroll, pager).bind(adapter);
                adapter.setData(FilterEditConfig.getHslTabs());
                linker.setTabs(FilterEditConfig.getHslTabs());
                holder.setOnClickListener(ViewIds.iv_reset, new ResetPagerClick(
                        this, this, item1, subSwitch, pager, adapter, linker));
            } else if (type == 5) {
                bindWhiteBalance(holder, subSwitch, item);
            } else if (type == 6) {
                bindSharpness(holder, subSwitch, item);
            }
        }

        /**
         * Enclosing controller, used by the anonymous listeners below to reach params and gson.
         */
        FilterPanelController outer() {
            return FilterPanelController.this;
        }

        /**
         * Binds the r, g and b gradient bars of the colour-balance page. The bean, the RadioGroup
         * and the bars are shared by the radio listener, the luminosity switch and each slider, so
         * all of them edit one bean, in whichever tone entry is checked at that moment.
         */
        public final void bindColorBalance(PageHolder holder, SimpleSwitchButton subSwitch, FilterItem item) {
            SeekBarGradient[] barList = new SeekBarGradient[]{(SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_r), (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_g), (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_b)};
            TextView[] tvList = new TextView[]{(TextView) holder.getView(ViewIds.tv_progress_r), (TextView) holder.getView(ViewIds.tv_progress_g), (TextView) holder.getView(ViewIds.tv_progress_b)};
            FilterItem item1 = item;
            // Reset drops the saved entry and rebinds the page, which reads a bean again through
            // resolveDeepBean. The entry is then removed once more, so nothing written back during
            // the rebind survives, before the sub-switch goes off and one history entry is pushed.
            holder.setOnClickListener(ViewIds.iv_reset, new ClickListenerBase(this) {
                @Override
                public void onClick(View view) {
                    FilterPanelController outer = ToneTabAdapter.this.outer();
                    outer.params.removeNestedParam(outer.gson, item.type);
                    ToneTabAdapter.this.bindColorBalance(holder, subSwitch, item);
                    FilterPanelController outer2 = ToneTabAdapter.this.outer();
                    outer2.params.removeNestedParam(outer2.gson, item.type);
                    subSwitch.setChecked(false);
                    outer2.updateParams(true);
                }
            });
            FilterPanelController panelController = FilterPanelController.this;
            int param = item1.type;
            // The type is passed twice; the returned bean is edited in place and stored back with
            // putNestedParam on every change.
            ColorBalanceBean bean = panelController.params.resolveDeepBean(panelController.gson, 2, 8, param, param, ColorBalanceBean.class);
            RadioGroup rg = (RadioGroup) holder.getView(ViewIds.rg);
            // Changing the tone entry only redraws the bars from the bean; nothing is written to
            // params.
            rg.setOnCheckedChangeListener(new ColorBalanceRadioListener(bean, barList, tvList));
            SimpleSwitchButton keepLuminosityBtn = (SimpleSwitchButton) holder.getView(ViewIds.sb_keep_mingdu);
            // Detaching first keeps a listener left from an earlier binding from reacting while
            // the saved value is restored.
            keepLuminosityBtn.setOnCheckedChangeListener(null);
            keepLuminosityBtn.setChecked(bean.preserveLuminosity);
            keepLuminosityBtn.setOnCheckedChangeListener(new SimpleSwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SimpleSwitchButton simpleSwitchButton, boolean keep, boolean shouldPush) {
                    bean.preserveLuminosity = keep;
                    FilterPanelController outer = ToneTabAdapter.this.outer();
                    // A luminosity toggle stores the bean with the item's vip flag, turns both
                    // switches on and pushes a history entry at once, since a toggle has no
                    // release event to wait for.
                    outer.params.putNestedParam(outer.gson, 2, 8, item.type, item.type, bean, item.vip);
                    subSwitch.setChecked(true);
                    switchButton.setChecked(true);
                    ToneTabAdapter.this.outer().updateParams(true);
                }
            });
            // Every binding starts on rb_zhongjiandiao, which is entry 1 of mapRGBBean.
            rg.check(ViewIds.rb_zhongjiandiao);
            // The bars are filled here directly because RadioGroup.check does nothing, and so
            // calls no listener, when that button is already checked, as it can be on a rebind.
            ColorBalanceBean.RGBBean rgbBean = rg.getCheckedRadioButtonId() == ViewIds.rb_shadow ? bean.mapRGBBean.get(0) : rg.getCheckedRadioButtonId() == ViewIds.rb_zhongjiandiao ? bean.mapRGBBean.get(1) : bean.mapRGBBean.get(2);
            float[] curveArray = new float[]{rgbBean.r, rgbBean.g, rgbBean.b};
            for (int i = 0; i < curveArray.length; i++) {
                // A value of 0.25 in the bean gives progress 25 on the bar and on its label.
                int progress = (int) (curveArray[i] * 100.0f);
                barList[i].setProgress(progress);
                tvList[i].setText(String.valueOf(progress));
            }
            for (int i = 0; i < barList.length; i++) {
                SeekBarGradient seekBar = barList[i];
                ColorBalanceBean colorBalanceBean = bean;
                int slot = i;
                seekBar.setOnSeekBarChangeListener(new SeekBarGradient.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        // The tone entry is looked up on every change, not captured at bind time,
                        // so after another entry is picked the same listener writes into it.
                        ColorBalanceBean.RGBBean offsetRgb = rg.getCheckedRadioButtonId() == ViewIds.rb_shadow ? colorBalanceBean.mapRGBBean.get(0) : rg.getCheckedRadioButtonId() == ViewIds.rb_zhongjiandiao ? colorBalanceBean.mapRGBBean.get(1) : colorBalanceBean.mapRGBBean.get(2);
                        if (slot == 0) {
                            // Inverse of the display scale: progress 25 stores 0.25.
                            offsetRgb.r = (((float) progress) * 1.0f) / 100.0f;
                        } else if (slot == 1) {
                            offsetRgb.g = (((float) progress) * 1.0f) / 100.0f;
                        } else if (slot == 2) {
                            offsetRgb.b = (((float) progress) * 1.0f) / 100.0f;
                        }
                        tvList[slot].setText(String.valueOf(progress));
                        FilterPanelController controller = outer();
                        // Stores the bean, turns both switches on and publishes each step without
                        // a history entry, so a drag adds no undo step until release.
                        controller.params.putNestedParam(controller.gson, 2, 8, item.type, item.type, colorBalanceBean, item.vip);
                        subSwitch.setChecked(true);
                        switchButton.setChecked(true);
                        ToneTabAdapter.this.outer().updateParams(false);
                    }

                    @Override
                    public void onStopTrackingTouch(int progress) {
                        // Release pushes the single history entry for the drag.
                        updateParams(true);
                    }
                });
            }
        }

        /**
         * Binds the bright, contrast and exposure bars of the type 0 page to one GuangxiaoBean,
         * with the same read, write and reset steps as the colour-balance page but no tone entry.
         */
        public final void bindLightEffect(PageHolder holder, SimpleSwitchButton subSwitch, FilterItem item) {
            FilterItem item1 = item;
            SeekBarSimple[] barList = new SeekBarSimple[]{(SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_bright), (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_contrast), (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_exposure)};
            TextView[] tvList = new TextView[]{(TextView) holder.getView(ViewIds.tv_progress_bright), (TextView) holder.getView(ViewIds.tv_progress_contrast), (TextView) holder.getView(ViewIds.tv_progress_exposure)};
            holder.setOnClickListener(ViewIds.iv_reset, new ClickListenerBase(this) {
                @Override
                public void onClick(View view) {
                    FilterPanelController controller = ToneTabAdapter.this.outer();
                    controller.params.removeNestedParam(controller.gson, item.type);
                    ToneTabAdapter.this.bindLightEffect(holder, subSwitch, item);
                    FilterPanelController controller2 = ToneTabAdapter.this.outer();
                    controller2.params.removeNestedParam(controller2.gson, item.type);
                    subSwitch.setChecked(false);
                    controller2.updateParams(true);
                }
            });
            FilterPanelController panelController = FilterPanelController.this;
            int type = item1.type;
            GuangxiaoBean bean = panelController.params.resolveDeepBean(panelController.gson, 2, 8, type, type, GuangxiaoBean.class);
            for (int i = 0; i < barList.length; i++) {
                // Slot 0 shows bright, 1 contrast and 2 exposure, each scaled by 100; a contrast
                // of 0.5 shows 50.
                int progress = i != 0 ? i != 1 ? i != 2 ? 0 : (int) (bean.exposure * 100.0f) : (int) (bean.contrast * 100.0f) : (int) (bean.bright * 100.0f);
                tvList[i].setText(String.valueOf(progress));
                barList[i].setProgress(progress);
                // Copy of i that the anonymous listener can capture, since Java only lets it
                // capture effectively final locals.
                int slot = i;
                barList[i].setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        // Writes only the field for this bar; the other two keep their values.
                        if (slot == 0) {
                            bean.bright = (((float) progress) * 1.0f) / 100.0f;
                        } else if (slot == 1) {
                            bean.contrast = (((float) progress) * 1.0f) / 100.0f;
                        } else if (slot == 2) {
                            bean.exposure = (((float) progress) * 1.0f) / 100.0f;
                        }
                        tvList[slot].setText(String.valueOf(progress));
                        FilterPanelController controller = outer();
                        controller.params.putNestedParam(controller.gson, 2, 8, item.type, item.type, bean, item.vip);
                        subSwitch.setChecked(true);
                        switchButton.setChecked(true);
                        // Publishes each step without history; the release handler below adds the
                        // entry.
                        ToneTabAdapter.this.outer().updateParams(false);
                    }

                    @Override
                    public void onStopTrackingTouch(int i) {
                        updateParams(true);
                    }
                });
            }
        }

        /**
         * Binds the red, green and blue gradient bars of the type 2 page to one RGBBean; unlike
         * the colour-balance page there is no tone entry, so a bar always edits the same field.
         */
        public final void bindRgbCurve(PageHolder holder, SimpleSwitchButton subSwitch, FilterItem item) {
            FilterItem item1 = item;
            SeekBarGradient[] barList = new SeekBarGradient[]{(SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_r), (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_g), (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_b)};
            TextView[] tvList = new TextView[]{(TextView) holder.getView(ViewIds.tv_progress_r), (TextView) holder.getView(ViewIds.tv_progress_g), (TextView) holder.getView(ViewIds.tv_progress_b)};
            holder.setOnClickListener(ViewIds.iv_reset, new ClickListenerBase(this) {
                @Override
                public void onClick(View view) {
                    FilterPanelController controller = ToneTabAdapter.this.outer();
                    controller.params.removeNestedParam(controller.gson, item.type);
                    ToneTabAdapter.this.bindRgbCurve(holder, subSwitch, item);
                    FilterPanelController controller2 = ToneTabAdapter.this.outer();
                    controller2.params.removeNestedParam(controller2.gson, item.type);
                    subSwitch.setChecked(false);
                    controller2.updateParams(true);
                }
            });
            FilterPanelController panelController = FilterPanelController.this;
            int type = item1.type;
            RGBBean bean = panelController.params.resolveDeepBean(panelController.gson, 2, 8, type, type, RGBBean.class);
            for (int i = 0; i < barList.length; i++) {
                // Slot 0 shows red, 1 green and 2 blue; a blue of 0.75 shows 75.
                int progress = i != 0 ? i != 1 ? i != 2 ? 0 : (int) (bean.blue * 100.0f) : (int) (bean.green * 100.0f) : (int) (bean.red * 100.0f);
                tvList[i].setText(String.valueOf(progress));
                barList[i].setProgress(progress);
                int slot = i;
                barList[i].setOnSeekBarChangeListener(new SeekBarGradient.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        if (slot == 0) {
                            bean.red = (((float) progress) * 1.0f) / 100.0f;
                        } else if (slot == 1) {
                            bean.green = (((float) progress) * 1.0f) / 100.0f;
                        } else if (slot == 2) {
                            bean.blue = (((float) progress) * 1.0f) / 100.0f;
                        }
                        // The label follows the bar on every step, before params is updated.
                        tvList[slot].setText(String.valueOf(progress));
                        FilterPanelController controller = outer();
                        controller.params.putNestedParam(controller.gson, 2, 8, item.type, item.type, bean, item.vip);
                        subSwitch.setChecked(true);
                        switchButton.setChecked(true);
                        ToneTabAdapter.this.outer().updateParams(false);
                    }

                    @Override
                    public void onStopTrackingTouch(int progress) {
                        updateParams(true);
                    }
                });
            }
        }

        /**
         * Binds the single saturation bar of the type 1 page; one-element arrays keep the same
         * shape as the multi-bar pages.
         */
        public final void bindSaturation(PageHolder holder, SimpleSwitchButton subSwitch, FilterItem item) {
            FilterItem item1 = item;
            SeekBarSimple[] barList = new SeekBarSimple[]{(SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_saturation)};
            TextView[] tvList = new TextView[]{(TextView) holder.getView(ViewIds.tv_progress_saturation)};
            holder.setOnClickListener(ViewIds.iv_reset, new ClickListenerBase(this) {
                @Override
                public void onClick(View view) {
                    FilterPanelController controller = ToneTabAdapter.this.outer();
                    controller.params.removeNestedParam(controller.gson, item.type);
                    ToneTabAdapter.this.bindSaturation(holder, subSwitch, item);
                    FilterPanelController controller2 = ToneTabAdapter.this.outer();
                    controller2.params.removeNestedParam(controller2.gson, item.type);
                    subSwitch.setChecked(false);
                    controller2.updateParams(true);
                }
            });
            FilterPanelController panelController = FilterPanelController.this;
            int type = item1.type;
            SecaiBean bean = panelController.params.resolveDeepBean(panelController.gson, 2, 8, type, type, SecaiBean.class);
            // The int cast truncates toward zero, so 0.5 shows 50 and a stored -0.257 would show
            // -25.
            int progress = (int) (bean.saturation * 100.0f);
            tvList[0].setText(String.valueOf(progress));
            barList[0].setProgress(progress);
            barList[0].setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(int progress) {
                    bean.saturation = (((float) progress) * 1.0f) / 100.0f;
                    tvList[0].setText(String.valueOf(progress));
                    FilterPanelController controller = outer();
                    controller.params.putNestedParam(controller.gson, 2, 8, item.type, item.type, bean, item.vip);
                    subSwitch.setChecked(true);
                    switchButton.setChecked(true);
                    ToneTabAdapter.this.outer().updateParams(false);
                }

                @Override
                public void onStopTrackingTouch(int i) {
                    updateParams(true);
                }
            });
        }

        /**
         * Binds two gradient bars, temperature and tint, to one WhiteBalanceBean for the type 5
         * page.
         */
        public final void bindWhiteBalance(PageHolder holder, SimpleSwitchButton subSwitch, FilterItem item) {
            FilterItem item1 = item;
            SeekBarGradient[] barList = new SeekBarGradient[]{(SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_sewen), (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_sediao)};
            TextView[] tvList = new TextView[]{(TextView) holder.getView(ViewIds.tv_progress_sewen), (TextView) holder.getView(ViewIds.tv_progress_sediao)};
            holder.setOnClickListener(ViewIds.iv_reset, new ClickListenerBase(this) {
                @Override
                public void onClick(View view) {
                    FilterPanelController controller = ToneTabAdapter.this.outer();
                    controller.params.removeNestedParam(controller.gson, item.type);
                    ToneTabAdapter.this.bindWhiteBalance(holder, subSwitch, item);
                    FilterPanelController controller2 = ToneTabAdapter.this.outer();
                    controller2.params.removeNestedParam(controller2.gson, item.type);
                    subSwitch.setChecked(false);
                    controller2.updateParams(true);
                }
            });
            FilterPanelController panelController = FilterPanelController.this;
            int type = item1.type;
            WhiteBalanceBean bean = panelController.params.resolveDeepBean(panelController.gson, 2, 8, type, type, WhiteBalanceBean.class);
            // The bound 2 matches the two bars and two labels; slot 0 is temperature and slot 1 is
            // tint.
            for (int i = 0; i < 2; i++) {
                int progress = i != 0 ? i != 1 ? 0 : (int) (bean.tint * 100.0f) : (int) (bean.temperature * 100.0f);
                tvList[i].setText(String.valueOf(progress));
                barList[i].setProgress(progress);
                int slot = i;
                barList[i].setOnSeekBarChangeListener(new SeekBarGradient.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        if (slot == 0) {
                            bean.temperature = (((float) progress) * 1.0f) / 100.0f;
                        } else if (slot == 1) {
                            bean.tint = (((float) progress) * 1.0f) / 100.0f;
                        }
                        tvList[slot].setText(String.valueOf(progress));
                        FilterPanelController controller = outer();
                        controller.params.putNestedParam(controller.gson, 2, 8, item.type, item.type, bean, item.vip);
                        subSwitch.setChecked(true);
                        switchButton.setChecked(true);
                        ToneTabAdapter.this.outer().updateParams(false);
                    }

                    @Override
                    public void onStopTrackingTouch(int progress) {
                        updateParams(true);
                    }
                });
            }
        }

        /**
         * Binds the ruihua bar of the type 6 page to the sharpness field of a ZhiganBean, with the
         * same reset, drag and release steps as the other tone pages.
         */
        public final void bindSharpness(PageHolder holder, SimpleSwitchButton subSwitch, FilterItem item) {
            FilterItem item1 = item;
            SeekBarSimple[] barList = new SeekBarSimple[]{(SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_ruihua)};
            TextView[] tvList = new TextView[]{(TextView) holder.getView(ViewIds.tv_progress_ruihua)};
            holder.setOnClickListener(ViewIds.iv_reset, new ClickListenerBase(this) {
                @Override
                public void onClick(View view) {
                    FilterPanelController controller = ToneTabAdapter.this.outer();
                    controller.params.removeNestedParam(controller.gson, item.type);
                    ToneTabAdapter.this.bindSharpness(holder, subSwitch, item);
                    FilterPanelController controller2 = ToneTabAdapter.this.outer();
                    controller2.params.removeNestedParam(controller2.gson, item.type);
                    subSwitch.setChecked(false);
                    controller2.updateParams(true);
                }
            });
            FilterPanelController panelController = FilterPanelController.this;
            int type = item1.type;
            ZhiganBean bean = panelController.params.resolveDeepBean(panelController.gson, 2, 8, type, type, ZhiganBean.class);
            int progress = (int) (bean.sharpness * 100.0f);
            tvList[0].setText(String.valueOf(progress));
            barList[0].setProgress(progress);
            barList[0].setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(int progress) {
                    bean.sharpness = (((float) progress) * 1.0f) / 100.0f;
                    tvList[0].setText(String.valueOf(progress));
                    FilterPanelController controller = outer();
                    controller.params.putNestedParam(controller.gson, 2, 8, item.type, item.type, bean, item.vip);
                    subSwitch.setChecked(true);
                    switchButton.setChecked(true);
                    ToneTabAdapter.this.outer().updateParams(false);
                }

                @Override
                public void onStopTrackingTouch(int i) {
                    updateParams(true);
                }
            });
        }
    }

    /**
     * Binds the skin category's pages: type 0 gets a nested pager of four tabs driven by
     * MopiPanelAdapter, and type 1 a nested pager whose tabs are filled through a
     * ShimmerLayoutSimple loader. Being static, it reaches the panel only through the controller
     * passed in, and several fields repeat the same constructor arguments.
     */
    public static final class SkinTabAdapter extends TabPagerAdapter {
        public final FilterPanelController controller;
        public final SimpleSwitchButton switchButton;
        public final String keyword;
        /** The panel, keyword, position, switch and pager under the names this page's loaders and listeners read. */
        public final FilterPanelController editor;
        public final String tabKey;
        public final int tabIndex;
        public final SimpleSwitchButton checkBox;

        public SkinTabAdapter(int position, ViewPager pager, SimpleSwitchButton switchButton, String keyword, app.beauty.FilterTabAdapter parentAdapter, FilterPanelController controller) {
            super(pager, parentAdapter, position);
            this.controller = controller;
            this.switchButton = switchButton;
            this.keyword = keyword;
            editor = controller;
            tabKey = keyword;
            tabIndex = position;
            checkBox = switchButton;
            panel = controller;
            this.pager = pager;
            noteKey = keyword;
            pageIndex = position;
        }

        /** The panel, this page's pager, its store key and its position, as the skin pages name them. */
        public final FilterPanelController panel;
        public final ViewPager pager;
        public final String noteKey;
        public final int pageIndex;

        /**
         * Turns on the switch handed to this adapter by its parent.
         */
        public static void checkSwitch(SkinTabAdapter adapter) {
            adapter.switchButton.setChecked(true);
        }

        /** checkSwitch under the name the skin and beauty pages call. */
        public static void checkSwitchOn(SkinTabAdapter adapter) {
            checkSwitch(adapter);
        }

        @Override
        public final int getTabLayoutId(Object o) {
            return LayoutIds.item_tab_filter_edit_2;
        }

        /**
         * Same styling as the tone tabs, but with no VIP badge.
         */
        @Override
        public final void bindTab(TabViewHolder holder, int position, Object o, boolean isSelected) {
            TabViewHolder tabItemHolder = holder;
            FilterItem item = (FilterItem) o;
            TextView textView = (TextView) tabItemHolder.getView(ViewIds.tv);
            if (isSelected) {
                HttpUtils.applyTextStyle(controller.activity.getResources(), ColorIds.white_d9d9d9, textView, 1);
            } else {
                HttpUtils.applyTextStyle(controller.activity.getResources(), ColorRes.gray_959595, textView, 0);
            }
            textView.setText(controller.activity.getResources().getString(item.nameResId));
        }

        /**
         * Types 0, 1 and 2 have layouts; any other type returns 0.
         */
        @Override
        public final int getPageLayoutId(int position, Object o) {
            int type = ((FilterItem) o).type;
            if (type == 0) {
                return LayoutIds.item_menu_meiyan_mopi;
            }
            if (type == 1) {
                return LayoutIds.item_menu_meiyan_fuse;
            }
            if (type != 2) {
                return 0;
            }
            return LayoutIds.item_vp_qingxidu_menu;
        }

        @Override
        public final void bindPage(PageHolder holder, int position, Object o) {
            int type = ((FilterItem) o).type;
            FilterPanelController panel = controller;
            if (type == 0) {
                SimpleSwitchButton subSwitch = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton);
                subSwitch.setOnCheckedChangeListener(new MopiSwitchListener(this));
                ViewPager pager = (ViewPager) holder.getView(ViewIds.ViewPager);
                TabLayoutNoScroll scroll = (TabLayoutNoScroll) holder.getView(ViewIds.TabLayoutNoScroll);
                MopiPanelAdapter adapter = new MopiPanelAdapter(this, pager, this, position, position, subSwitch);
                TabAdapter linker = new TabMediator<>(scroll, pager).bind(adapter);
                // The tabs are in type order 0, 2, 3, 1, so positions and types differ.
                ArrayList<FilterItem> tabs = new ArrayList<>();
                tabs.add(new FilterItem(0, StringIds.jingdian, false));
                tabs.add(new FilterItem(2, EditStringIds.zhigan, false));
                tabs.add(new FilterItem(3, StringIds.zhenshi, false));
                tabs.add(new FilterItem(1, StringIds.qudou, false));
                // 按已保存的磨皮类型选中对应的页
                int selectIndex;
                // The saved filter type selects the tab of the same type: 1 goes to index 3, 2 to
                // index 1 and 3 to index 2, while no saved entry or any other value gives index 0.
                FilterParamsBean.ParamsBean param = panel.params.getNestedParam(panel.gson, 1, 2, 0);
                if (param != null) {
                    int filterType = param.getTypeFilter();
                    if (filterType == 1) {
                        selectIndex = 3;
                    } else if (filterType == 2) {
                        selectIndex = 1;
                    } else if (filterType != 3) {
                        selectIndex = 0;
                    } else {
                        selectIndex = 2;
                    }
                } else {
                    selectIndex = 0;
                }
                adapter.setData(tabs);
                linker.setTabs(tabs);
                // Index 0 is left to the pager's own position.
                if (selectIndex > 0) {
                    pager.setCurrentItem(selectIndex, false);
                }
                // Reset receives the pager, adapter, tab list and linker of this nested pager.
                holder.setOnClickListener(ViewIds.iv_reset, new TabSetupClickListener(this, pager, adapter, tabs, linker));
            } else if (type == 1) {
                SimpleSwitchButton subSwitch = (SimpleSwitchButton) holder.getView(ViewIds.SimpleSwitchButton);
                subSwitch.setOnCheckedChangeListener(new SkinColorSwitchListener(this));
                ViewPager pager = (ViewPager) holder.getView(ViewIds.ViewPager);
                TabLayoutScroll scroll = (TabLayoutScroll) holder.getView(ViewIds.TabLayoutScroll);
                // The fully qualified app.beauty.SkinTabAdapter is a different class from this
                // nested one and serves the inner colour pager.
                app.beauty.SkinTabAdapter colorAdapter = new app.beauty.SkinTabAdapter(this, pager, this, position, position, subSwitch, pager);
                TabAdapter linker2 = new TabMediator<>(scroll, pager).bind(colorAdapter);
                // Extra tab named with the localised custom string, handed to the loader together
                // with the adapter and linker.
                SkinColorTabBean.DataBean dataBean = new SkinColorTabBean.DataBean();
                dataBean.setName(panel.activity.getResources().getString(StringIds.custom));
                ShimmerLayoutSimple shimmer = (ShimmerLayoutSimple) holder.getView(ViewIds.ShimmerLayoutSimple);
                // startLoading hands the shimmer to SkinColorTabLoader, which receives the
                // adapter, extra tab, linker and pager needed to fill the nested pager.
                shimmer.startLoading(new SkinColorTabLoader(this, shimmer, colorAdapter, dataBean, linker2, pager));
                holder.setOnClickListener(ViewIds.iv_reset, new SkinTabClickListener(this, pager, linker2, colorAdapter));
            }
        }
    }

    /**
     * Top-level page for the emoji category, whose tabs are EmoTabBean.DataBean items; each page
     * holds a nested pager filled from the get_emo_list request.
     */
    public static final class EmoTabAdapter extends TabPagerAdapter {
        public final FilterPanelController controller;
        public final String keyword;
        /** The panel, keyword, position, switch and pager under the names this page's loaders and listeners read. */
        public final String key, name;
        public final int position;
        public final SimpleSwitchButton swButton;
        public final ViewPager pager;
        public final SimpleSwitchButton switchButton;

        public EmoTabAdapter(int position, ViewPager pager, SimpleSwitchButton switchButton, String keyword, app.beauty.FilterTabAdapter parentAdapter, FilterPanelController controller) {
            super(pager, parentAdapter, position);
            this.controller = controller;
            this.keyword = keyword;
            key = name = keyword;
            this.position = position;
            swButton = switchButton;
            this.pager = pager;
            this.switchButton = switchButton;
        }

        /**
         * Sends objectId and the loader's current page to get_emo_list; EmojiListCallback receives
         * the loader, nested adapter, linker, pager and objectId so it can apply the result.
         */
        public static void loadEmoList(EmoTabAdapter adapter, ShimmerLayoutSimple loader, ViewPager pager, EmojiTabAdapter tabAdapter, TabAdapter linker, String objectId) {
            FilterPanelController outer = adapter.controller;
            com.cy.router.sdk.okhttpniubility.BaseRequest request = ApiRequests.createRequest(outer.activity, "get_emo_list");
            request.params.put("objectId", objectId);
            request.params.put("page", loader.getPage());
            request.enqueue(adapter, new EmojiListCallback(adapter, outer.activity, loader, tabAdapter, linker, pager, objectId));
        }

        @Override
        public final int getTabLayoutId(Object o) {
            return LayoutIds.item_tab_filter_edit_2;
        }

        @Override
        public final void bindTab(TabViewHolder holder, int position, Object o, boolean isSelected) {
            TabViewHolder tabItemHolder = holder;
            EmoTabBean.DataBean item = (EmoTabBean.DataBean) o;
            TextView textView = (TextView) tabItemHolder.getView(ViewIds.tv);
            if (isSelected) {
                HttpUtils.applyTextStyle(controller.activity.getResources(), ColorIds.white_d9d9d9, textView, 1);
            } else {
                HttpUtils.applyTextStyle(controller.activity.getResources(), ColorRes.gray_959595, textView, 0);
            }
            // Shows the part after the first dash: a-b and a-b-c both show b. A name without a
            // dash shows whole, as does a- because split drops its trailing empty piece.
            String[] arr = item.getName().split("-");
            tabItemHolder.setText(ViewIds.tv, arr.length > 1 ? arr[1] : item.getName());
        }

        @Override
        public final int getPageLayoutId(int position, Object o) {
            return LayoutIds.item_menu_emoticons;
        }

        @Override
        public final void bindPage(PageHolder holder, int position, Object o) {
            EmoTabBean.DataBean item = (EmoTabBean.DataBean) o;
            ViewPager pager = (ViewPager) holder.getView(ViewIds.ViewPager);
            TabLayoutScroll layout = (TabLayoutScroll) holder.getView(ViewIds.TabLayoutScroll);
            EmojiTabAdapter adapter = new EmojiTabAdapter(this, pager, this, position, position, item);
            TabAdapter linker = new TabMediator<>(layout, pager).bind(adapter);
            ShimmerLayoutSimple shimmer = (ShimmerLayoutSimple) holder.getView(ViewIds.ShimmerLayoutSimple);
            // Each page builds its own nested adapter and linker, and EmojiRefreshListener is
            // given the item to load for.
            shimmer.startLoading(new EmojiRefreshListener(this, shimmer, pager, adapter, linker, item));
        }
    }

    /**
     * Same structure as the emoji category, for TexiaoTabBean items loaded from get_texiao_list3
     * into a TexiaoPagerAdapter.
     */
    public static final class TexiaoTabAdapter extends TabPagerAdapter {
        public final FilterPanelController controller;
        public final String keyword;
        /** The panel, keyword, position, switch and pager under the names this page's loaders and listeners read. */
        public final String tabKey;
        public final SimpleSwitchButton enableSwitch;
        public final ViewPager tabPager;
        public final int pageIndex;
        public final SimpleSwitchButton switchButton;

        public TexiaoTabAdapter(int position, ViewPager pager, SimpleSwitchButton switchButton, String keyword, app.beauty.FilterTabAdapter parentAdapter, FilterPanelController controller) {
            super(pager, parentAdapter, position);
            this.controller = controller;
            this.keyword = keyword;
            tabKey = keyword;
            enableSwitch = switchButton;
            tabPager = pager;
            pageIndex = position;
            this.switchButton = switchButton;
        }

        /**
         * Posts objectId and the loader's current page; TexiaoListLoader applies the response to
         * the nested pager.
         */
        public static void loadTexiaoList(TexiaoTabAdapter adapter, ShimmerLayoutSimple loader, ViewPager pager, TexiaoPagerAdapter pageAdapter, TabAdapter linker, String objectId) {
            FilterPanelController outer = adapter.controller;
            com.cy.router.sdk.okhttpniubility.BaseRequest request = ApiRequests.createRequest(outer.activity, "get_texiao_list3");
            request.params.put("objectId", objectId);
            request.params.put("page", loader.getPage());
            request.enqueue(adapter, new TexiaoListLoader(adapter, outer.activity, loader, pageAdapter, linker, pager, objectId));
        }

        @Override
        public final int getTabLayoutId(Object o) {
            TexiaoTabBean.DataBean item = (TexiaoTabBean.DataBean) o;
            return LayoutIds.item_tab_filter_edit_2;
        }

        @Override
        public final void bindTab(TabViewHolder holder, int position, Object o, boolean isSelected) {
            TabViewHolder tabItemHolder = holder;
            TexiaoTabBean.DataBean item = (TexiaoTabBean.DataBean) o;
            TextView textView = (TextView) tabItemHolder.getView(ViewIds.tv);
            if (isSelected) {
                HttpUtils.applyTextStyle(controller.activity.getResources(), ColorIds.white_d9d9d9, textView, 1);
            } else {
                HttpUtils.applyTextStyle(controller.activity.getResources(), ColorRes.gray_959595, textView, 0);
            }
            // Tab titles follow the same after-the-first-dash rule as the emoji tabs.
            String[] arr = item.getName().split("-");
            tabItemHolder.setText(ViewIds.tv, arr.length > 1 ? arr[1] : item.getName());
        }

        @Override
        public final int getPageLayoutId(int position, Object o) {
            TexiaoTabBean.DataBean item = (TexiaoTabBean.DataBean) o;
            return LayoutIds.item_page_texiao;
        }

        @Override
        public final void bindPage(PageHolder holder, int position, Object o) {
            TexiaoTabBean.DataBean item = (TexiaoTabBean.DataBean) o;
            ViewPager pager = (ViewPager) holder.getView(ViewIds.ViewPager);
            TabLayoutScroll layout = (TabLayoutScroll) holder.getView(ViewIds.TabLayoutScroll);
            TexiaoPagerAdapter adapter = new TexiaoPagerAdapter(this, pager, this, position, position, item);
            TabAdapter linker = new TabMediator<>(layout, pager).bind(adapter);
            ShimmerLayoutSimple shimmer = (ShimmerLayoutSimple) holder.getView(ViewIds.ShimmerLayoutSimple);
            // Loading starts as the page binds, with TexiaoLoader holding the item whose list
            // fills this nested pager.
            shimmer.startLoading(new TexiaoLoader(this, shimmer, pager, adapter, linker, item));
        }
    }

    /**
     * Same structure for PFrameTabBean items, loaded from get_pframe_list into a FrameTabAdapter.
     */
    public static final class PFrameTabAdapter extends TabPagerAdapter {
        public final FilterPanelController controller;
        public final String keyword;
        /** The panel, keyword, position, switch and pager under the names this page's loaders and listeners read. */
        public final FilterPanelController editor;
        public final String sectionName;
        public final int tabPosition;
        public final SimpleSwitchButton checkBox;
        public final ViewPager tabPager;
        public final SimpleSwitchButton switchButton;

        public PFrameTabAdapter(int position, ViewPager pager, SimpleSwitchButton switchButton, String keyword, app.beauty.FilterTabAdapter parentAdapter, FilterPanelController controller) {
            super(pager, parentAdapter, position);
            this.controller = controller;
            this.keyword = keyword;
            editor = controller;
            sectionName = keyword;
            tabPosition = position;
            checkBox = switchButton;
            tabPager = pager;
            this.switchButton = switchButton;
        }

        /**
         * Posts objectId and the loader's current page; PFrameListCallback applies the response to
         * the nested pager.
         */
        public static void loadPFrameList(PFrameTabAdapter adapter, ShimmerLayoutSimple loader, ViewPager pager, FrameTabAdapter pageAdapter, TabAdapter linker, String objectId) {
            FilterPanelController outer = adapter.controller;
            com.cy.router.sdk.okhttpniubility.BaseRequest request = ApiRequests.createRequest(outer.activity, "get_pframe_list");
            request.params.put("objectId", objectId);
            request.params.put("page", loader.getPage());
            request.enqueue(adapter, new PFrameListCallback(adapter, outer.activity, loader, pageAdapter, linker, pager, objectId));
        }

        @Override
        public final int getTabLayoutId(Object o) {
            PFrameTabBean.DataBean item = (PFrameTabBean.DataBean) o;
            return LayoutIds.item_tab_filter_edit_2;
        }

        @Override
        public final void bindTab(TabViewHolder holder, int position, Object o, boolean isSelected) {
            TabViewHolder tabItemHolder = holder;
            PFrameTabBean.DataBean item = (PFrameTabBean.DataBean) o;
            TextView textView = (TextView) tabItemHolder.getView(ViewIds.tv);
            if (isSelected) {
                HttpUtils.applyTextStyle(controller.activity.getResources(), ColorIds.white_d9d9d9, textView, 1);
            } else {
                HttpUtils.applyTextStyle(controller.activity.getResources(), ColorRes.gray_959595, textView, 0);
            }
            String[] arr = item.getName().split("-");
            tabItemHolder.setText(ViewIds.tv, arr.length > 1 ? arr[1] : item.getName());
        }

        @Override
        public final int getPageLayoutId(int position, Object o) {
            PFrameTabBean.DataBean item = (PFrameTabBean.DataBean) o;
            return LayoutIds.item_page_pframe;
        }

        @Override
        public final void bindPage(PageHolder holder, int position, Object o) {
            PFrameTabBean.DataBean item = (PFrameTabBean.DataBean) o;
            ViewPager pager = (ViewPager) holder.getView(ViewIds.ViewPager);
            TabLayoutScroll layout = (TabLayoutScroll) holder.getView(ViewIds.TabLayoutScroll);
            // Unlike the other list pages, the nested FrameTabAdapter is built without the item;
            // only FrameTabClickListener receives it.
            FrameTabAdapter adapter = new FrameTabAdapter(this, pager, this, position, position);
            TabAdapter linker = new TabMediator<>(layout, pager).bind(adapter);
            ShimmerLayoutSimple shimmer = (ShimmerLayoutSimple) holder.getView(ViewIds.ShimmerLayoutSimple);
            shimmer.startLoading(new FrameTabClickListener(this, shimmer, pager, adapter, linker, item));
        }
    }

    /**
     * Static nested adapter for FilterTabBean items, separate from the app.beauty.FilterTabAdapter
     * passed in as parentAdapter; its pages load from get_filter_list2 into a FilterPagerAdapter.
     */
    public static final class FilterTabAdapter extends TabPagerAdapter {
        public final FilterPanelController controller;
        public final String keyword;
        /** The panel, keyword, position, switch and pager under the names this page's loaders and listeners read. */
        public final FilterPanelController editor;
        public final String key, sectionName;
        public final int tabIndex;
        public final SimpleSwitchButton swButton;
        public final ViewPager pager;
        public final SimpleSwitchButton switchButton;

        public FilterTabAdapter(int position, ViewPager pager, SimpleSwitchButton switchButton, String keyword, app.beauty.FilterTabAdapter parentAdapter, FilterPanelController controller) {
            super(pager, parentAdapter, position);
            this.controller = controller;
            this.keyword = keyword;
            editor = controller;
            key = sectionName = keyword;
            tabIndex = position;
            swButton = switchButton;
            this.pager = pager;
            this.switchButton = switchButton;
        }

        /**
         * Sends objectId and the shimmer loader's current page; FilterListCallback receives the
         * loader, nested adapter, linker, pager and objectId to apply the result.
         */
        public static void loadFilterList(FilterTabAdapter adapter, ShimmerLayoutSimple shimmerLoader, ViewPager pager, FilterPagerAdapter tabAdapter, TabAdapter linker, String objectId) {
            FilterPanelController outer = adapter.controller;
            com.cy.router.sdk.okhttpniubility.BaseRequest request = ApiRequests.createRequest(outer.activity, "get_filter_list2");
            request.params.put("objectId", objectId);
            request.params.put("page", shimmerLoader.getPage());
            request.enqueue(adapter, new FilterListCallback(adapter, outer.activity, shimmerLoader, tabAdapter, linker, pager, objectId));
        }

        @Override
        public final int getTabLayoutId(Object o) {
            FilterTabBean.DataBean item = (FilterTabBean.DataBean) o;
            return LayoutIds.item_tab_filter_edit_2;
        }

        @Override
        public final void bindTab(TabViewHolder holder, int position, Object o, boolean isSelected) {
            TabViewHolder tabItemHolder = holder;
            FilterTabBean.DataBean item = (FilterTabBean.DataBean) o;
            TextView textView = (TextView) tabItemHolder.getView(ViewIds.tv);
            if (isSelected) {
                HttpUtils.applyTextStyle(controller.activity.getResources(), ColorIds.white_d9d9d9, textView, 1);
            } else {
                HttpUtils.applyTextStyle(controller.activity.getResources(), ColorRes.gray_959595, textView, 0);
            }
            String[] arr = item.getName().split("-");
            tabItemHolder.setText(ViewIds.tv, arr.length > 1 ? arr[1] : item.getName());
        }

        @Override
        public final int getPageLayoutId(int position, Object o) {
            FilterTabBean.DataBean item = (FilterTabBean.DataBean) o;
            return LayoutIds.item_page_filter;
        }

        @Override
        public final void bindPage(PageHolder holder, int position, Object o) {
            FilterTabBean.DataBean item = (FilterTabBean.DataBean) o;
            ViewPager pager = (ViewPager) holder.getView(ViewIds.ViewPager);
            TabLayoutScroll layout = (TabLayoutScroll) holder.getView(ViewIds.TabLayoutScroll);
            FilterPagerAdapter adapter = new FilterPagerAdapter(this, pager, this, position, position, item);
            TabAdapter linker = new TabMediator<>(layout, pager).bind(adapter);
            ShimmerLayoutSimple shimmer = (ShimmerLayoutSimple) holder.getView(ViewIds.ShimmerLayoutSimple);
            // FilterRefreshListener is given the item so the list request for this page can start
            // when loading begins.
            shimmer.startLoading(new FilterRefreshListener(this, shimmer, pager, adapter, linker, item));
        }
    }
}
