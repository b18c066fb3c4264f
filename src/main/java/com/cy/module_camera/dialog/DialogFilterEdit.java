/*
 * Bottom-sheet dialog over the camera screen that edits filter parameters, a sticker overlay and
 * watermark text. The constructor first restores sticker and watermark settings from preferences
 * into the static FilterEditConfig beans and applies them to the WatermarkStickerView, then sets
 * up the window, the top-level tab pager and the button listeners. Toggles reach filterParams
 * through onFilterToggled, and applyParams records history and publishes the params as JSON
 * through paramsJson to an observer built around the FilterApplier. The inner adapters build
 * nested pages: ColorAdjustAdapter binds sliders to beans stored inside filterParams, while the
 * others load server lists page by page through requestPage.
 */
package com.cy.module_camera.dialog;

import android.app.Dialog;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import api.ApiRequests;
import app.beauty.UndoRedoHelper;
import app.beauty.LayoutIds;
import app.beauty.StringIds;
import app.beauty.ViewIds;
import app.album.selector.HttpUtils;
import app.watermark.listener.NotificationStyleHelper;
import capture.TakePictureClickListener;
import click.ClickListenerBase;
import com.cy.dialog.BaseDialog;
import com.cy.module_camera.Camera2Activity;
import com.cy.module_camera.FilterApplier;
import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.DimensionUtils;
import com.cy.router.utils.PreferenceHelper;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.seekbarniubility.SeekBarGradient;
import com.cy.seekbarniubility.SeekBarSimple;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.cy.tablayoutniubility.TabMediator;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.google.gson.Gson;
import com.eltetia.library_picture_editor.bean.ColorBalanceBean;
import com.eltetia.library_picture_editor.bean.EmoTabBean;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.FilterTabBean;
import com.eltetia.library_picture_editor.bean.GuangxiaoBean;
import com.eltetia.library_picture_editor.bean.PFrameTabBean;
import com.eltetia.library_picture_editor.bean.RGBBean;
import com.eltetia.library_picture_editor.bean.SecaiBean;
import com.eltetia.library_picture_editor.bean.SkinColorTabBean;
import com.eltetia.library_picture_editor.bean.StickerTextBean;
import com.eltetia.library_picture_editor.bean.TexiaoTabBean;
import com.eltetia.library_picture_editor.bean.WatermarkTextBean;
import com.eltetia.library_picture_editor.bean.WhiteBalanceBean;
import com.eltetia.library_picture_editor.bean.ZhiganBean;
import com.eltetia.library_picture_editor.dialog.DialogText;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;
import config.FilterEditConfig;
import config.FilterEditConfig.FilterTabItem;
import model.StringStore;

import java.util.ArrayList;
import java.util.Map;

/**
 * ColorAdjustAdapter and MeiyanTabAdapter read filterParams through this dialog's gson, and the
 * static FilterEditConfig beans carry sticker and watermark settings between the constructor and
 * onFilterToggled.
 */
public class DialogFilterEdit extends BaseDialog {
  public static final int DEFAULT_TAB = 0;
  /**
   * Window height in pixels, from 330 dp via DimensionUtils.toPx; set once in the constructor and
   * used as the height of the window layout.
   */
  public final int dialogHeight;
  /**
   * Its defaultValue names the tab to open: the constructor compares it with each tab's resolved
   * title string, so it must be non-null.
   */
  public final StringStore dialogParams;
  /**
   * Holds the JSON of the last published filterParams; applyParams compares against it to skip
   * identical updates, and the FilterChangeObserver registered in the constructor passes each new
   * value on to the applier.
   */
  public final MutableLiveData<String> paramsJson;
  /**
   * Not final, unlike the other shared fields; the listeners here read it through the dialog at
   * the moment they run, so a replaced instance is picked up on the next read.
   */
  public FilterParamsBean filterParams;
  /**
   * Undo/redo history seeded with an empty FilterParamsBean; applyParams pushes onto it, and it is
   * given a FilterButtonStateUpdater bound to this dialog.
   */
  public final UndoRedoHelper paramsHelper;
  /**
   * One Gson instance serves every conversion here: publishing params, deep-copying the watermark
   * bean and the nested-param lookups on filterParams.
   */
  public final Gson gson = new Gson();
  public final ViewPager viewPager;
  public final FilterEditTabAdapter pagerAdapter;
  /**
   * Handle returned by binding the top-level TabLayoutScroll to viewPager; setTabs on it must get
   * the same list as pagerAdapter.setData so tab and page positions match.
   */
  public final TabAdapter tabMediator;
  /**
   * Top-level tab items in display order; their types run 1, 2, 0, 5, 3, 4, 6, 7, so a pager
   * position is not the item type and must be mapped through this list.
   */
  public final ArrayList tabItems;
  /**
   * Master switch; each time applyParams publishes, it is set checked when
   * FilterParamsBean.allUnlocked returns false for the params and unchecked otherwise.
   */
  public final SimpleSwitchButton switchButton;
  /**
   * Receives filter changes: the LiveData observer forwards published JSON to it, and the
   * color-adjust pages call applyFilterParams on it directly.
   */
  public final FilterApplier listener;
  public final ImageView undoButton;
  public final ImageView redoButton;
  /**
   * Text-editing dialog for the watermark, created up front with a WatermarkDialogCallback tied to
   * this dialog and the watermark view.
   */
  public final DialogText textDialog;
  public final WatermarkStickerView stickerView;
  public final app.watermark.listener.TextItemAdapter stickerListener;
  /**
   * Deep copy of the watermark bean taken when the watermark toggle is switched off and read back
   * when it is switched on; null until the first switch-off, in which case switching on keeps the
   * bean's current flags.
   */
  public WatermarkTextBean savedWatermark;
  public final ImageView takeImage;

  /**
   * Order matters here: persisted settings are applied to the view before the window is built,
   * setContentLayout must run before any findViewById, and paramsHelper and paramsJson are
   * assigned near the end, while applyParams depends on both.
   */
  public DialogFilterEdit(Camera2Activity activity, StringStore stringStore, final WatermarkStickerView watermarkView, final FilterApplier filterApplier) {
    super(activity);
    this.stickerView = watermarkView;
    this.filterParams = new FilterParamsBean();
    this.dialogParams = stringStore;
    this.listener = filterApplier;
    setOnShowListener(new app.watermark.listener.CameraShowListener(filterApplier));
    // Preferences are read through PreferenceHelper's static field, which init fills from the
    // activity; the getString call below relies on it.
    PreferenceHelper.init(activity);
    // Sticker settings are stored as JSON under stickerKey; an absent key yields the empty
    // default.
    String string = PreferenceHelper.preferences.getString(FilterEditConfig.stickerKey, "");
    if (!TextUtils.isEmpty(string)) {
      // A stored value replaces the static ToggleFlags bean wholesale; with nothing stored,
      // whatever value the static field already holds stays in place.
      FilterEditConfig.ToggleFlags = this.gson.fromJson(string, StickerTextBean.class);
    }
    PreferenceHelper.init(activity);
    // Watermark settings follow the same scheme under watermarkKey.
    String string2 = PreferenceHelper.preferences.getString(FilterEditConfig.watermarkKey, "");
    if (!TextUtils.isEmpty(string2)) {
      FilterEditConfig.TextEditFlags = this.gson.fromJson(string2, WatermarkTextBean.class);
    } else {
      // With nothing stored, the product text and both margins are seeded from the view itself, so
      // the bean starts out describing what the view already shows.
      FilterEditConfig.TextEditFlags.text_product = watermarkView.getText_product_default();
      FilterEditConfig.TextEditFlags.placeBean.margin_x = watermarkView.getMargin_x();
      FilterEditConfig.TextEditFlags.placeBean.margin_y = watermarkView.getMargin_y();
    }
    // Each text part is switched off by giving the view an empty string rather than a separate
    // flag: the app name is the view's default text only when show_appName is set.
    watermarkView.appNameText = FilterEditConfig.TextEditFlags.show_appName ? watermarkView.getText_appName_default() : "";
    WatermarkTextBean watermarkTextBean = FilterEditConfig.TextEditFlags;
    // Product and custom text follow the same rule, using the stored strings when their flags are
    // set.
    watermarkView.productText = watermarkTextBean.show_product ? watermarkTextBean.text_product : "";
    watermarkView.customText = watermarkTextBean.show_text ? watermarkTextBean.text_text : "";
    watermarkView.showTime = watermarkTextBean.show_time;
    // Text layout is recomputed after all three strings and the time flag are assigned.
    watermarkView.updateTextLayout();
    WatermarkTextBean watermarkTextBean2 = FilterEditConfig.TextEditFlags;
    // The font comes from the stored typeface style together with the stored font path.
    watermarkView.setFont(watermarkTextBean2.placeBean.typeface_style, watermarkTextBean2.pathFont);
    Paint paint = watermarkView.textPaint;
    WatermarkTextBean.WenbenBean wenbenBean = FilterEditConfig.TextEditFlags.wenbenBean;
    // Text color is built by CommonUtils.rgb from the stored red, green and blue components.
    paint.setColor(CommonUtils.rgb(wenbenBean.r_text, wenbenBean.g_text, wenbenBean.b_text));
    WatermarkTextBean.ShadowBean shadowBean = FilterEditConfig.TextEditFlags.shadowBean;
    // The shadow uses the stored radius and offsets, with its color built by CommonUtils.argb from
    // four stored components including alpha.
    paint.setShadowLayer(shadowBean.radius, shadowBean.dx, shadowBean.dy,
        CommonUtils.argb(shadowBean.a_shadow, shadowBean.r_shadow, shadowBean.g_shadow, shadowBean.b_shadow));
    // BlurMaskFilter requires a radius above zero, so the glow radius is floored at 1e-7: a stored
    // radius_light of 0 or -3 becomes 1e-7, while 4 stays 4.
    float max = Math.max(9.9999997E-8f, FilterEditConfig.TextEditFlags.shadowBean.radius_light);
    // SOLID draws the glyphs solid and blurs only outside their edge, giving a glow around the
    // text.
    watermarkView.textPaint.setMaskFilter(new BlurMaskFilter(max, BlurMaskFilter.Blur.SOLID));
    watermarkView.setScale(FilterEditConfig.TextEditFlags.placeBean.scale);
    WatermarkTextBean.PlaceBean placeBean = FilterEditConfig.TextEditFlags.placeBean;
    watermarkView.marginX = placeBean.margin_x;
    watermarkView.marginY = placeBean.margin_y;
    // A single invalidate after every property is set, so the view redraws once with all restored
    // settings.
    watermarkView.invalidate();
    setOnDismissListener(new app.watermark.listener.CameraDismissListener(filterApplier));
    this.dialogHeight = DimensionUtils.toPx(activity, 330.0f);
    setContentLayout(com.cy.module_camera.LayoutResources.dialog_filter_edit);
    // No dimming, so the camera preview behind the dialog stays fully visible.
    setDimAmount(0.0f);
    setWindowGravity(80);
    // -1 is MATCH_PARENT, so the window spans the full width and is dialogHeight pixels tall.
    setWindowLayout(new ViewGroup.LayoutParams(-1, this.dialogHeight));
    setWindowAnimation(5);
    Window window = getWindow();
    View decorView = window.getDecorView();
    // 1792 is LAYOUT_STABLE (256) | LAYOUT_HIDE_NAVIGATION (512) | LAYOUT_FULLSCREEN (1024),
    // letting the content lay out behind the status and navigation bars.
    decorView.setSystemUiVisibility(1792);
    // Integer.MIN_VALUE is 0x80000000, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the window itself
    // paints the system bar backgrounds.
    window.addFlags(Integer.MIN_VALUE);
    // Display-cutout settings exist from API 28; the attributes are adjusted by enableCutoutMode
    // and passed back through setAttributes so the change takes effect.
    if (Build.VERSION.SDK_INT >= 28) {
      WindowManager.LayoutParams attributes = window.getAttributes();
      NotificationStyleHelper.enableCutoutMode(attributes);
      window.setAttributes(attributes);
    }
    // 0x1404 adds IMMERSIVE_STICKY (0x1000), LAYOUT_FULLSCREEN (0x400) and FULLSCREEN (0x4);
    // OR-ing with the current value keeps the flags set above.
    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x1404);
    // These lookups work only because setContentLayout ran above; the two views get their click
    // listeners further down.
    this.undoButton = (ImageView) findViewById(ViewIds.iv_chexiao);
    this.redoButton = (ImageView) findViewById(ViewIds.iv_fanchexiao);
    this.textDialog = new DialogText(activity, new app.watermark.listener.WatermarkDialogCallback(this, watermarkView));
    this.stickerListener = new app.watermark.listener.TextItemAdapter();
    // The overlay's callback gets this dialog and the view, so events from the overlay can reach
    // the dialog.
    watermarkView.setCallback(new app.watermark.listener.WatermarkStickerListener(this, watermarkView));
    this.viewPager = (ViewPager) findViewById(com.cy.module_camera.IdResources.ViewPager);
    TabLayoutScroll mainTabLayout = (TabLayoutScroll) findViewById(com.cy.module_camera.IdResources.TabLayoutScroll);
    // The top-level pager adapter gets the dialog, the StringStore, the applier, the activity and
    // the watermark view for building its pages.
    this.pagerAdapter = new FilterEditTabAdapter(this, this.viewPager, stringStore, filterApplier, activity, watermarkView);
    this.tabMediator = new TabMediator<>(mainTabLayout, this.viewPager).bind(this.pagerAdapter);
    this.tabItems = new ArrayList<>();
    // Every item starts with the vip flag false and takes its title from
    // FilterEditConfig.getTitleRes for its type; list order, not the type value, fixes the tab
    // position.
    this.tabItems.add(new FilterTabItem(1, FilterEditConfig.getTitleRes(1), false));
    this.tabItems.add(new FilterTabItem(2, FilterEditConfig.getTitleRes(2), false));
    this.tabItems.add(new FilterTabItem(0, FilterEditConfig.getTitleRes(0), false));
    this.tabItems.add(new FilterTabItem(5, FilterEditConfig.getTitleRes(5), false));
    this.tabItems.add(new FilterTabItem(3, FilterEditConfig.getTitleRes(3), false));
    this.tabItems.add(new FilterTabItem(4, FilterEditConfig.getTitleRes(4), false));
    this.tabItems.add(new FilterTabItem(6, FilterEditConfig.getTitleRes(6), false));
    this.tabItems.add(new FilterTabItem(7, FilterEditConfig.getTitleRes(7), false));
    // Adapter and tab strip get the same list instance so positions line up; both are filled
    // before setCurrentItem below, since the pager can only select pages it has.
    this.pagerAdapter.setData(this.tabItems);
    this.tabMediator.setTabs(this.tabItems);
    // open the tab whose title matches the requested one
    for (int i = 0; i < this.tabItems.size(); i++) {
      // Titles are resolved at call time and compared with equals; the first match wins, and with
      // no match the pager stays on position 0.
      if (this.dialogParams.defaultValue.equals(getContext().getResources().getString(((FilterTabItem) this.tabItems.get(i)).titleRes))) {
        // false jumps straight to the page without the scroll animation.
        this.viewPager.setCurrentItem(i, false);
        break;
      }
    }
    this.switchButton = (SimpleSwitchButton) findViewById(com.cy.module_camera.IdResources.SimpleSwitchButton);
    this.switchButton.setOnCheckedChangeListener(new app.watermark.listener.FilterSwitchListener(this));
    // The reset listener receives the dialog twice plus the activity, the watermark view and the
    // applier.
    findViewById(com.cy.module_camera.IdResources.iv_reset).setOnClickListener(new app.watermark.listener.ResetFilterClickListener(this, this, activity, watermarkView, filterApplier));
    // Both buttons use FilterPresetClickListener and differ only in the last argument: 1 here, 0
    // for redoButton.
    this.undoButton.setOnClickListener(new app.watermark.listener.FilterPresetClickListener(this, this, 1));
    this.redoButton.setOnClickListener(new app.watermark.listener.FilterPresetClickListener(this, this, 0));
    // History starts from an empty params bean, not from filterParams.
    this.paramsHelper = new UndoRedoHelper(new FilterParamsBean(), new app.watermark.listener.FilterButtonStateUpdater(this));
    this.paramsJson = new MutableLiveData<>();
    // With the activity as LifecycleOwner, values are delivered only while it is at least STARTED,
    // and the observer is removed when it is destroyed.
    this.paramsJson.observe(activity, new app.watermark.listener.FilterChangeObserver(0, filterApplier));
    // The inner take view gets no listener of its own; it is handed to the outer view's
    // TakePictureClickListener.
    final View findViewById = findViewById(com.cy.module_camera.IdResources.view_take_inner);
    findViewById(com.cy.module_camera.IdResources.view_take).setOnClickListener(new TakePictureClickListener(this, findViewById, filterApplier));
    // The reverse button and takeImage share CameraButtonClickListener, told apart by the last
    // argument: 0 here, 1 below.
    findViewById(com.cy.module_camera.IdResources.iv_reverse).setOnClickListener(new app.watermark.listener.CameraButtonClickListener(this, filterApplier, 0));
    this.takeImage = (ImageView) findViewById(com.cy.module_camera.IdResources.iv_taked);
    this.takeImage.setOnClickListener(new app.watermark.listener.CameraButtonClickListener(this, filterApplier, 1));
  }

  /**
   * Positions 6 and 7 change only the overlay view and the static FilterEditConfig beans, never
   * filterParams or the undo history; any other position is stored in filterParams and published
   * through applyParams(true), which also adds a history entry.
   */
  public final void onFilterToggled(int position, boolean isOpen) {
    WatermarkStickerView stickerView = this.stickerView;
    switch (position) {
      // sticker overlay
      case 6:
        // The open state lives in the static ToggleFlags bean as well as in the view.
        FilterEditConfig.ToggleFlags.open = isOpen;
        stickerView.setOpen(isOpen);
        stickerView.invalidate();
        return;
      // watermark text; the shown parts are remembered while it is switched off
      case 7:
        // The static bean is changed in place, so these edits are seen by every reader of
        // FilterEditConfig.TextEditFlags.
        WatermarkTextBean watermarkTextBean = FilterEditConfig.TextEditFlags;
        watermarkTextBean.open = isOpen;
        if (isOpen) {
          // The app name comes back on whatever the snapshot held; only product, text and time are
          // restored from it.
          watermarkTextBean.show_appName = true;
          WatermarkTextBean watermarkTextBean2 = this.savedWatermark;
          // Without a snapshot, the three flags keep their current values.
          if (watermarkTextBean2 != null) {
            watermarkTextBean.show_product = watermarkTextBean2.show_product;
            watermarkTextBean.show_text = watermarkTextBean2.show_text;
            watermarkTextBean.show_time = watermarkTextBean2.show_time;
          }
          stickerView.appNameText = stickerView.getText_appName_default();
          // A part is drawn only when its flag is set, using the stored text; an unset flag gives
          // an empty string.
          stickerView.productText = watermarkTextBean.show_product ? watermarkTextBean.text_product : "";
          stickerView.customText = watermarkTextBean.show_text ? watermarkTextBean.text_text : "";
          stickerView.setShowTime(watermarkTextBean.show_time);
        } else {
          // A JSON round trip makes a deep copy, so clearing the flags below leaves the snapshot
          // intact: with show_product true, the copy keeps true while the bean drops to false, and
          // switching back on restores true.
          this.savedWatermark = this.gson.fromJson(this.gson.toJson(watermarkTextBean), WatermarkTextBean.class);
          watermarkTextBean.show_appName = false;
          watermarkTextBean.show_product = false;
          watermarkTextBean.show_text = false;
          watermarkTextBean.show_time = false;
          stickerView.appNameText = "";
          stickerView.productText = "";
          stickerView.customText = "";
          stickerView.setShowTime(false);
        }
        stickerView.invalidate();
        return;
      default:
        // Other positions are stored as open or closed in filterParams and published with a
        // history entry.
        this.filterParams.setParamOpen(position, isOpen);
        applyParams(true);
        return;
    }
  }

  /**
   * With shouldUpdateHistory true the params go onto the history first; the JSON is then compared
   * with the last published value, and on a match the call ends early, so neither the LiveData nor
   * the master switch changes.
   */
  public final void applyParams(boolean shouldUpdateHistory) {
    if (shouldUpdateHistory) {
      // The push comes before the comparison below and does not depend on its outcome.
      this.paramsHelper.push(this.filterParams);
    }
    String json = this.gson.toJson(this.filterParams);
    MutableLiveData<String> mutableLiveData = this.paramsJson;
    // On the first call getValue() is null, so equals is false and the params are published.
    if (json.equals(mutableLiveData.getValue())) {
      return;
    }
    // setValue must run on the main thread; active observers receive the new JSON before it
    // returns.
    mutableLiveData.setValue(json);
    // The master switch is only updated when new JSON was published.
    this.switchButton.setChecked(!FilterParamsBean.allUnlocked(this.gson, this.filterParams));
  }

  public final void refreshTabs() {
    // Read before setAdapter, because re-setting the adapter moves the pager back to position 0.
    int currentItem = this.viewPager.getCurrentItem();
    // Setting the adapter again makes the ViewPager discard and rebuild its pages; data and tabs
    // are then re-applied from tabItems.
    this.viewPager.setAdapter(this.pagerAdapter);
    this.pagerAdapter.setData(this.tabItems);
    this.tabMediator.setTabs(this.tabItems);
    FilterParamsBean filterParamsBean = this.filterParams;
    // Keeps the old position when isVipLocked returns true for its item type, otherwise falls back
    // to position 1; e.g. at position 4 (type 3) with false, the pager moves to position 1, the
    // type 2 tab.
    int i = FilterParamsBean.isVipLocked(this.gson, filterParamsBean, ((FilterTabItem) this.tabItems.get(currentItem)).type) ? currentItem : 1;
    this.viewPager.setCurrentItem(i, false);
    // The tab strip is set to the same position so it matches the pager.
    this.tabMediator.setCurrentTab(i);
  }

  /**
   * Each page type gets its own layout and reads its bean from filterParams at the (2, 8, type)
   * path; on every change it stores the bean again, turns the page and parent switches on and
   * calls listener.applyFilterParams directly, without going through applyParams.
   */
  public final class ColorAdjustAdapter extends TabPagerAdapter {
    public final DialogFilterEdit dialog = DialogFilterEdit.this;
    /**
     * Switch passed in by the parent; every slider change sets it checked.
     */
    public final SimpleSwitchButton switchButton;

    /**
     * totalNum goes straight to the TabPagerAdapter superclass together with the pager and parent
     * adapter.
     */
    public ColorAdjustAdapter(SimpleSwitchButton simpleSwitchButton, ViewPager viewPager, FilterEditTabAdapter filterEditTabAdapter, int totalNum) {
      super(viewPager, filterEditTabAdapter, totalNum);
      this.switchButton = simpleSwitchButton;
    }

    @Override
    public final int getTabLayoutId(Object tabBean) {
      return LayoutIds.item_tab_filter_edit_2_tiaose;
    }

    @Override
    public final void bindTab(TabViewHolder tabHolder, int position, Object o, boolean isSelected) {
      TabViewHolder holder = tabHolder;
      FilterTabItem tabBean = (FilterTabItem) o;
      TextView textView = (TextView) holder.getView(com.cy.module_camera.IdResources.tv);
      if (isSelected) {
        HttpUtils.applyTextStyle(DialogFilterEdit.this.getContext().getResources(), com.cy.module_camera.ColorResources.white_d9d9d9, textView, 1);
        if (tabBean.vip) {
          holder.show(com.cy.module_camera.IdResources.iv_vip);
        }
      } else {
        HttpUtils.applyTextStyle(DialogFilterEdit.this.getContext().getResources(), com.cy.module_camera.ColorResources.gray_959595, textView, 0);
        holder.hide(com.cy.module_camera.IdResources.iv_vip);
      }
      textView.setText(DialogFilterEdit.this.getContext().getResources().getString(tabBean.titleRes));
    }

    @Override
    public final int getPageLayoutId(int pagePosition, Object o) {
      FilterTabItem item = (FilterTabItem) o;
      // Types 4 and 7 to 10, and any value not listed, map to 0, and bindPage binds nothing for
      // those same types.
      switch (item.type) {
        case 0:
          return LayoutIds.item_vp_tiaose_guangxiao;
        case 1:
          return LayoutIds.item_vp_tiaose_secai;
        case 2:
          return LayoutIds.item_vp_tiaose_rgb;
        case 3:
          return LayoutIds.item_vp_tiaose_hsl;
        case 4:
        case 7:
        case 8:
        case 9:
        case 10:
        default:
          return 0;
        case 5:
          return LayoutIds.item_vp_tiaose_white_balance;
        case 6:
          return LayoutIds.item_vp_tiaose_zhigan;
        case 11:
          return LayoutIds.item_vp_tiaose_color_balance;
      }
    }

    @Override
    public final void bindPage(PageHolder holder, int position, Object o) {
      FilterTabItem item = (FilterTabItem) o;
      SimpleSwitchButton simpleSwitchButton = (SimpleSwitchButton) holder.getView(com.cy.module_camera.IdResources.SimpleSwitchButton);
      // No stored entry (null) leaves the page switch unchecked; otherwise it mirrors isOpen.
      FilterParamsBean.ParamsBean nestedParam = DialogFilterEdit.this.filterParams.getNestedParam(DialogFilterEdit.this.gson, 2, 8, item.type);
      simpleSwitchButton.setChecked(nestedParam != null && nestedParam.isOpen());
      // The listener is attached after setChecked above, so the initial state reaches no listener
      // set by this bind.
      simpleSwitchButton.setOnCheckedChangeListener(new FilterSwitchListener(this, item));
      switch (item.type) {
        case 0:
          applyGuangxiao(holder, simpleSwitchButton, item);
          return;
        case 1:
          applySaturation(holder, simpleSwitchButton, item);
          return;
        case 2:
          applyRgb(holder, simpleSwitchButton, item);
          return;
        case 3:
          // Type 3 builds its own nested pager and tab strip inside the page, with HslTabAdapter
          // as the nested adapter.
          ViewPager viewPager = (ViewPager) holder.getView(com.cy.module_camera.IdResources.ViewPager);
          TabLayoutScroll tabLayoutScroll = (TabLayoutScroll) holder.getView(com.cy.module_camera.IdResources.TabLayoutScroll);
          HslTabAdapter hslTabAdapter = new HslTabAdapter(this, viewPager, this, position, item, simpleSwitchButton);
          TabAdapter tabLayoutMediator = new TabMediator<>(tabLayoutScroll, viewPager).bind(hslTabAdapter);
          // getHslTabs is called once for the adapter and once for the tab strip; both must
          // describe the same tabs for positions to line up.
          hslTabAdapter.setData(FilterEditConfig.getHslTabs());
          tabLayoutMediator.setTabs(FilterEditConfig.getHslTabs());
          // The page's reset listener gets the nested pager, adapter and mediator.
          holder.setOnClickListener(com.cy.module_camera.IdResources.iv_reset, new FilterResetClickListener(this, this, item, viewPager, hslTabAdapter, tabLayoutMediator));
          return;
        case 4:
        case 7:
        case 8:
        case 9:
        case 10:
        default:
          return;
        case 5:
          applyWhiteBalance(holder, simpleSwitchButton, item);
          return;
        case 6:
          applySharpness(holder, simpleSwitchButton, item);
          return;
        case 11:
          applyColorBalance(holder, simpleSwitchButton, item);
          return;
      }
    }

    /**
     * Binds the r, g, b sliders of a color-balance page to the ColorBalanceBean stored for this
     * type, one RGB triple per tone range chosen with the radio group; calling it again rebinds
     * the page from whatever filterParams holds, which is how reset works.
     */
    public final void applyColorBalance(final PageHolder holder, final SimpleSwitchButton simpleSwitchButton, final FilterTabItem item) {
      final SeekBarGradient[] seekBarGradientArr = {(SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_r), (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_g), (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_b)};
      final TextView[] textViewArr = {(TextView) holder.getView(ViewIds.tv_progress_r), (TextView) holder.getView(ViewIds.tv_progress_g), (TextView) holder.getView(ViewIds.tv_progress_b)};
      holder.setOnClickListener(com.cy.module_camera.IdResources.iv_reset, new ClickListenerBase(this) {
        @Override
        public void onViewClick(View view) {
          // Reset clears the stored entry, rebinds the page from the resulting bean, then clears
          // the entry again, so nothing is stored for this type when the applier re-reads the
          // params, even if listeners still attached from the earlier bind write back during the
          // rebind.
          DialogFilterEdit.this.filterParams.removeNestedParam(DialogFilterEdit.this.gson, item.type);
          ColorAdjustAdapter.this.applyColorBalance(holder, simpleSwitchButton, item);
          DialogFilterEdit.this.filterParams.removeNestedParam(DialogFilterEdit.this.gson, item.type);
          DialogFilterEdit.this.listener.applyFilterParams();
        }
      });
      // The listeners below capture and mutate this one bean and store it again with
      // putNestedParam after every change, so the stored value follows the controls.
      final ColorBalanceBean colorBalanceBean = DialogFilterEdit.this.filterParams.resolveDeepBean(DialogFilterEdit.this.gson, 2, 8, item.type, item.type, ColorBalanceBean.class);
      final RadioGroup radioGroup = (RadioGroup) holder.getView(ViewIds.rg);
      // Switching the tone range reloads all three sliders from that range's values.
      radioGroup.setOnCheckedChangeListener(new RgbRadioListener(colorBalanceBean, seekBarGradientArr, textViewArr));
      SimpleSwitchButton keepLuminosityButton = (SimpleSwitchButton) holder.getView(ViewIds.sb_keep_mingdu);
      keepLuminosityButton.setOnCheckedChangeListener(new SimpleSwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SimpleSwitchButton simpleSwitchButton2, boolean isChecked, boolean fromUser) {
          // Only a change made by the user is stored and applied; a programmatic setChecked is
          // ignored here.
          if (!fromUser) {
            return;
          }
          colorBalanceBean.preserveLuminosity = isChecked;
          // item.vip is passed along with the bean on every store.
          DialogFilterEdit.this.filterParams.putNestedParam(DialogFilterEdit.this.gson, 2, 8, item.type, item.type, colorBalanceBean, item.vip);
          simpleSwitchButton.setChecked(true);
          ColorAdjustAdapter.this.switchButton.setChecked(true);
          DialogFilterEdit.this.listener.applyFilterParams();
        }
      });
      keepLuminosityButton.setChecked(colorBalanceBean.preserveLuminosity);
      // RadioGroup.check fires its listener only when the checked id changes, so on a rebind with
      // rb_zhongjiandiao already checked RgbRadioListener does not run; the lines below fill the
      // sliders in either case.
      radioGroup.check(ViewIds.rb_zhongjiandiao);
      // Same lookup as RgbRadioListener: rb_shadow gives index 0, rb_zhongjiandiao 1, anything
      // else 2; right after the check above it yields index 1.
      ColorBalanceBean.RGBBean rGBBean = radioGroup.getCheckedRadioButtonId() == ViewIds.rb_shadow ? colorBalanceBean.mapRGBBean.get(0) : radioGroup.getCheckedRadioButtonId() == ViewIds.rb_zhongjiandiao ? colorBalanceBean.mapRGBBean.get(1) : colorBalanceBean.mapRGBBean.get(2);
      float[] fArr = {rGBBean.r, rGBBean.g, rGBBean.b};
      for (int i = 0; i < 3; i++) {
        // Stored values are fractions scaled by 100 and truncated toward zero: 0.257 shows as 25,
        // -0.257 as -25.
        int i2 = (int) (fArr[i] * 100.0f);
        seekBarGradientArr[i].setProgress(i2);
        textViewArr[i].setText(String.valueOf(i2));
      }
      for (int i = 0; i < 3; i++) {
        // Final copy of the loop counter for the anonymous listener.
        final int index = i;
        seekBarGradientArr[i].setOnSeekBarChangeListener(new SeekBarGradient.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(int i3) {
            // The tone range is looked up on each change, so a drag edits whichever range is
            // selected at that moment.
            ColorBalanceBean.RGBBean rGBBean2 = radioGroup.getCheckedRadioButtonId() == ViewIds.rb_shadow ? colorBalanceBean.mapRGBBean.get(0) : radioGroup.getCheckedRadioButtonId() == ViewIds.rb_zhongjiandiao ? colorBalanceBean.mapRGBBean.get(1) : colorBalanceBean.mapRGBBean.get(2);
            switch (index) {
              case 0:
                // Progress is mapped back to a fraction: 25 becomes 0.25.
                rGBBean2.r = (i3 * 1.0f) / 100.0f;
                break;
              case 1:
                rGBBean2.g = (i3 * 1.0f) / 100.0f;
                break;
              case 2:
                rGBBean2.b = (i3 * 1.0f) / 100.0f;
                break;
            }
            textViewArr[index].setText(String.valueOf(i3));
            DialogFilterEdit.this.filterParams.putNestedParam(DialogFilterEdit.this.gson, 2, 8, item.type, item.type, colorBalanceBean, item.vip);
            // Any slider change turns on both the page switch and the parent switch before the
            // applier runs.
            simpleSwitchButton.setChecked(true);
            ColorAdjustAdapter.this.switchButton.setChecked(true);
            DialogFilterEdit.this.listener.applyFilterParams();
          }

          @Override
          public void onStartTrackingTouch() {
          }
        });
      }
    }

    /**
     * Binds the bright, contrast and exposure sliders (indices 0, 1, 2) to the GuangxiaoBean
     * stored for this type, with the same reset, scaling and store-back scheme as
     * applyColorBalance.
     */
    public final void applyGuangxiao(final PageHolder holder, final SimpleSwitchButton simpleSwitchButton, final FilterTabItem item) {
      SeekBarSimple[] seekBarSimpleArr = {(SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_bright), (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_contrast), (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_exposure)};
      final TextView[] textViewArr = {(TextView) holder.getView(ViewIds.tv_progress_bright), (TextView) holder.getView(ViewIds.tv_progress_contrast), (TextView) holder.getView(ViewIds.tv_progress_exposure)};
      holder.setOnClickListener(com.cy.module_camera.IdResources.iv_reset, new ClickListenerBase(this) {
        @Override
        public void onViewClick(View view) {
          DialogFilterEdit.this.filterParams.removeNestedParam(DialogFilterEdit.this.gson, item.type);
          ColorAdjustAdapter.this.applyGuangxiao(holder, simpleSwitchButton, item);
          // The second removal follows the rebind, leaving no entry for this type when the applier
          // runs.
          DialogFilterEdit.this.filterParams.removeNestedParam(DialogFilterEdit.this.gson, item.type);
          DialogFilterEdit.this.listener.applyFilterParams();
        }
      });
      final GuangxiaoBean guangxiaoBean = DialogFilterEdit.this.filterParams.resolveDeepBean(DialogFilterEdit.this.gson, 2, 8, item.type, item.type, GuangxiaoBean.class);
      for (int i = 0; i < 3; i++) {
        // Zero is only a start value; each index from 0 to 2 overwrites it below.
        int i2 = 0;
        switch (i) {
          case 0:
            i2 = (int) (guangxiaoBean.bright * 100.0f);
            break;
          case 1:
            i2 = (int) (guangxiaoBean.contrast * 100.0f);
            break;
          case 2:
            i2 = (int) (guangxiaoBean.exposure * 100.0f);
            break;
        }
        textViewArr[i].setText(String.valueOf(i2));
        // Progress is set before this slider's new listener is attached, so the call reaches no
        // listener added by this bind.
        seekBarSimpleArr[i].setProgress(i2);
        final int index = i;
        seekBarSimpleArr[i].setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(int i3) {
            switch (index) {
              case 0:
                guangxiaoBean.bright = (i3 * 1.0f) / 100.0f;
                break;
              case 1:
                guangxiaoBean.contrast = (i3 * 1.0f) / 100.0f;
                break;
              case 2:
                guangxiaoBean.exposure = (i3 * 1.0f) / 100.0f;
                break;
            }
            textViewArr[index].setText(String.valueOf(i3));
            // The whole bean is stored again under (2, 8, type) after each single-field change.
            DialogFilterEdit.this.filterParams.putNestedParam(DialogFilterEdit.this.gson, 2, 8, item.type, item.type, guangxiaoBean, item.vip);
            simpleSwitchButton.setChecked(true);
            ColorAdjustAdapter.this.switchButton.setChecked(true);
            DialogFilterEdit.this.listener.applyFilterParams();
          }

          @Override
          public void onStartTrackingTouch() {
          }

          @Override
          public void onStopTrackingTouch(int i3) {
          }
        });
      }
    }

    /**
     * Same scheme for a plain RGB page: slider 0 red, 1 green, 2 blue, each a fraction shown times
     * 100, so red 0.5 shows as 50.
     */
    public final void applyRgb(final PageHolder holder, final SimpleSwitchButton simpleSwitchButton, final FilterTabItem item) {
      SeekBarGradient[] seekBarGradientArr = {(SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_r), (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_g), (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_b)};
      final TextView[] textViewArr = {(TextView) holder.getView(ViewIds.tv_progress_r), (TextView) holder.getView(ViewIds.tv_progress_g), (TextView) holder.getView(ViewIds.tv_progress_b)};
      holder.setOnClickListener(com.cy.module_camera.IdResources.iv_reset, new ClickListenerBase(this) {
        @Override
        public void onViewClick(View view) {
          DialogFilterEdit.this.filterParams.removeNestedParam(DialogFilterEdit.this.gson, item.type);
          ColorAdjustAdapter.this.applyRgb(holder, simpleSwitchButton, item);
          DialogFilterEdit.this.filterParams.removeNestedParam(DialogFilterEdit.this.gson, item.type);
          DialogFilterEdit.this.listener.applyFilterParams();
        }
      });
      // The RGB bean stored for this type; the listeners mutate it and store it back.
      final RGBBean rGBBean = DialogFilterEdit.this.filterParams.resolveDeepBean(DialogFilterEdit.this.gson, 2, 8, item.type, item.type, RGBBean.class);
      for (int i = 0; i < 3; i++) {
        int i2 = 0;
        switch (i) {
          case 0:
            i2 = (int) (rGBBean.red * 100.0f);
            break;
          case 1:
            i2 = (int) (rGBBean.green * 100.0f);
            break;
          case 2:
            i2 = (int) (rGBBean.blue * 100.0f);
            break;
        }
        textViewArr[i].setText(String.valueOf(i2));
        seekBarGradientArr[i].setProgress(i2);
        final int index = i;
        seekBarGradientArr[i].setOnSeekBarChangeListener(new SeekBarGradient.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(int i3) {
            switch (index) {
              case 0:
                rGBBean.red = (i3 * 1.0f) / 100.0f;
                break;
              case 1:
                rGBBean.green = (i3 * 1.0f) / 100.0f;
                break;
              case 2:
                rGBBean.blue = (i3 * 1.0f) / 100.0f;
                break;
            }
            textViewArr[index].setText(String.valueOf(i3));
            DialogFilterEdit.this.filterParams.putNestedParam(DialogFilterEdit.this.gson, 2, 8, item.type, item.type, rGBBean, item.vip);
            simpleSwitchButton.setChecked(true);
            ColorAdjustAdapter.this.switchButton.setChecked(true);
            DialogFilterEdit.this.listener.applyFilterParams();
          }

          @Override
          public void onStartTrackingTouch() {
          }
        });
      }
    }

    /**
     * Single-slider variant: a saturation of 1.2 shows as 120, and a drag to 80 stores 0.8.
     */
    public final void applySaturation(final PageHolder holder, final SimpleSwitchButton simpleSwitchButton, final FilterTabItem item) {
      SeekBarSimple[] seekBarSimpleArr = {(SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_saturation)};
      final TextView[] textViewArr = {(TextView) holder.getView(ViewIds.tv_progress_saturation)};
      holder.setOnClickListener(com.cy.module_camera.IdResources.iv_reset, new ClickListenerBase(this) {
        @Override
        public void onViewClick(View view) {
          DialogFilterEdit.this.filterParams.removeNestedParam(DialogFilterEdit.this.gson, item.type);
          ColorAdjustAdapter.this.applySaturation(holder, simpleSwitchButton, item);
          DialogFilterEdit.this.filterParams.removeNestedParam(DialogFilterEdit.this.gson, item.type);
          DialogFilterEdit.this.listener.applyFilterParams();
        }
      });
      // The SecaiBean stored for this type; the listener mutates it and stores it back on each
      // change.
      final SecaiBean secaiBean = DialogFilterEdit.this.filterParams.resolveDeepBean(DialogFilterEdit.this.gson, 2, 8, item.type, item.type, SecaiBean.class);
      int i = (int) (secaiBean.saturation * 100.0f);
      textViewArr[0].setText(String.valueOf(i));
      seekBarSimpleArr[0].setProgress(i);
      seekBarSimpleArr[0].setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(int i2) {
          secaiBean.saturation = (i2 * 1.0f) / 100.0f;
          textViewArr[0].setText(String.valueOf(i2));
          DialogFilterEdit.this.filterParams.putNestedParam(DialogFilterEdit.this.gson, 2, 8, item.type, item.type, secaiBean, item.vip);
          simpleSwitchButton.setChecked(true);
          ColorAdjustAdapter.this.switchButton.setChecked(true);
          DialogFilterEdit.this.listener.applyFilterParams();
        }

        @Override
        public void onStartTrackingTouch() {
        }

        @Override
        public void onStopTrackingTouch(int i2) {
        }
      });
    }

    /**
     * Two sliders: index 0 temperature and index 1 tint, both stored as progress / 100.
     */
    public final void applyWhiteBalance(final PageHolder holder, final SimpleSwitchButton simpleSwitchButton, final FilterTabItem item) {
      SeekBarGradient[] seekBarGradientArr = {(SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_sewen), (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_sediao)};
      final TextView[] textViewArr = {(TextView) holder.getView(ViewIds.tv_progress_sewen), (TextView) holder.getView(ViewIds.tv_progress_sediao)};
      holder.setOnClickListener(com.cy.module_camera.IdResources.iv_reset, new ClickListenerBase(this) {
        @Override
        public void onViewClick(View view) {
          DialogFilterEdit.this.filterParams.removeNestedParam(DialogFilterEdit.this.gson, item.type);
          ColorAdjustAdapter.this.applyWhiteBalance(holder, simpleSwitchButton, item);
          DialogFilterEdit.this.filterParams.removeNestedParam(DialogFilterEdit.this.gson, item.type);
          DialogFilterEdit.this.listener.applyFilterParams();
        }
      });
      // The WhiteBalanceBean stored for this type, captured by both slider listeners.
      final WhiteBalanceBean whiteBalanceBean = DialogFilterEdit.this.filterParams.resolveDeepBean(DialogFilterEdit.this.gson, 2, 8, item.type, item.type, WhiteBalanceBean.class);
      for (int i = 0; i < 2; i++) {
        int i2 = 0;
        switch (i) {
          case 0:
            i2 = (int) (whiteBalanceBean.temperature * 100.0f);
            break;
          case 1:
            i2 = (int) (whiteBalanceBean.tint * 100.0f);
            break;
        }
        textViewArr[i].setText(String.valueOf(i2));
        seekBarGradientArr[i].setProgress(i2);
        final int index = i;
        seekBarGradientArr[i].setOnSeekBarChangeListener(new SeekBarGradient.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(int i3) {
            switch (index) {
              case 0:
                whiteBalanceBean.temperature = (i3 * 1.0f) / 100.0f;
                break;
              case 1:
                whiteBalanceBean.tint = (i3 * 1.0f) / 100.0f;
                break;
            }
            textViewArr[index].setText(String.valueOf(i3));
            DialogFilterEdit.this.filterParams.putNestedParam(DialogFilterEdit.this.gson, 2, 8, item.type, item.type, whiteBalanceBean, item.vip);
            simpleSwitchButton.setChecked(true);
            ColorAdjustAdapter.this.switchButton.setChecked(true);
            DialogFilterEdit.this.listener.applyFilterParams();
          }

          @Override
          public void onStartTrackingTouch() {
          }
        });
      }
    }

    /**
     * Single slider for sharpness, stored as progress / 100 and stored again under (2, 8, type) on
     * each change.
     */
    public final void applySharpness(final PageHolder holder, final SimpleSwitchButton simpleSwitchButton, final FilterTabItem item) {
      SeekBarSimple[] seekBarSimpleArr = {(SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_ruihua)};
      final TextView[] textViewArr = {(TextView) holder.getView(ViewIds.tv_progress_ruihua)};
      holder.setOnClickListener(com.cy.module_camera.IdResources.iv_reset, new ClickListenerBase(this) {
        @Override
        public void onViewClick(View view) {
          DialogFilterEdit.this.filterParams.removeNestedParam(DialogFilterEdit.this.gson, item.type);
          ColorAdjustAdapter.this.applySharpness(holder, simpleSwitchButton, item);
          DialogFilterEdit.this.filterParams.removeNestedParam(DialogFilterEdit.this.gson, item.type);
          DialogFilterEdit.this.listener.applyFilterParams();
        }
      });
      final ZhiganBean zhiganBean = DialogFilterEdit.this.filterParams.resolveDeepBean(DialogFilterEdit.this.gson, 2, 8, item.type, item.type, ZhiganBean.class);
      int i = (int) (zhiganBean.sharpness * 100.0f);
      textViewArr[0].setText(String.valueOf(i));
      seekBarSimpleArr[0].setProgress(i);
      seekBarSimpleArr[0].setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(int i2) {
          zhiganBean.sharpness = (i2 * 1.0f) / 100.0f;
          textViewArr[0].setText(String.valueOf(i2));
          DialogFilterEdit.this.filterParams.putNestedParam(DialogFilterEdit.this.gson, 2, 8, item.type, item.type, zhiganBean, item.vip);
          simpleSwitchButton.setChecked(true);
          ColorAdjustAdapter.this.switchButton.setChecked(true);
          DialogFilterEdit.this.listener.applyFilterParams();
        }

        @Override
        public void onStartTrackingTouch() {
        }

        @Override
        public void onStopTrackingTouch(int i2) {
        }
      });
    }
  }

  /**
   * Type 0 builds a nested pager of four modes with one page preselected from filterParams; type 1
   * builds a nested pager whose tabs come from a loader started at bind time; other types get the
   * default layout, and bindPage binds nothing for them.
   */
  public final class MeiyanTabAdapter extends TabPagerAdapter {
    public final DialogFilterEdit dialog;
    public final int pageIndex;
    public final SimpleSwitchButton switchButton;
    public final String objectId;

    /**
     * curPage goes to the superclass and is also kept as pageIndex.
     */
    public MeiyanTabAdapter(int curPage, ViewPager viewPager, FilterEditTabAdapter parentPagerAdapter, DialogFilterEdit shadowCamera2Dialog, SimpleSwitchButton simpleSwitchButton, String str) {
      super(viewPager, parentPagerAdapter, curPage);
      this.pageIndex = curPage;
      this.dialog = shadowCamera2Dialog;
      this.switchButton = simpleSwitchButton;
      this.objectId = str;
    }

    /**
     * Only sets the page switch checked; filterParams is not touched.
     */
    public static void checkSwitch(MeiyanTabAdapter adapter) {
      adapter.switchButton.setChecked(true);
    }

    @Override
    public final int getTabLayoutId(Object tabBean) {
      return LayoutIds.item_tab_filter_edit_2;
    }

    @Override
    public final void bindTab(TabViewHolder tabHolder, int position, Object o, boolean isSelected) {
      TabViewHolder holder = tabHolder;
      FilterTabItem tabBean = (FilterTabItem) o;
      TextView textView = (TextView) holder.getView(com.cy.module_camera.IdResources.tv);
      // The dialog's context supplies the resources for the tab style and title.
      Dialog dialog = this.dialog;
      if (isSelected) {
        HttpUtils.applyTextStyle(dialog.getContext().getResources(), com.cy.module_camera.ColorResources.white_d9d9d9, textView, 1);
      } else {
        HttpUtils.applyTextStyle(dialog.getContext().getResources(), com.cy.module_camera.ColorResources.gray_959595, textView, 0);
      }
      textView.setText(dialog.getContext().getResources().getString(tabBean.titleRes));
    }

    /**
     * Types 0, 1 and 2 have their own layouts; every other type shares
     * item_vp_menu_meiyan_mopi_ty.
     */
    @Override
    public final int getPageLayoutId(int position, Object o) {
      FilterTabItem tabBean = (FilterTabItem) o;
      switch (tabBean.type) {
        case 0:
          return LayoutIds.item_menu_meiyan_mopi;
        case 1:
          return LayoutIds.item_menu_meiyan_fuse;
        case 2:
          return LayoutIds.item_vp_qingxidu_menu;
        default:
          return LayoutIds.item_vp_menu_meiyan_mopi_ty;
      }
    }

    @Override
    public final void bindPage(PageHolder holder, int position, Object o) {
      FilterTabItem item = (FilterTabItem) o;
      DialogFilterEdit dialog = this.dialog;
      switch (item.type) {
        case 0:
          SimpleSwitchButton mopiSwitch = (SimpleSwitchButton) holder.getView(com.cy.module_camera.IdResources.SimpleSwitchButton);
          mopiSwitch.setOnCheckedChangeListener(new SwitchListener(this));
          ViewPager mopiPager = (ViewPager) holder.getView(com.cy.module_camera.IdResources.ViewPager);
          TabLayoutNoScroll tabLayoutNoScroll = (TabLayoutNoScroll) holder.getView(com.cy.module_camera.IdResources.TabLayoutNoScroll);
          // MenuClickListener acts as the nested pager's adapter; it gets this adapter, the nested
          // pager, the page position and the page switch.
          MenuClickListener mopiTabAdapter = new MenuClickListener(this, mopiPager, this, position, position, mopiSwitch);
          TabAdapter noScrollTabHandle = new TabMediator<>(tabLayoutNoScroll, mopiPager).bind(mopiTabAdapter);
          ArrayList list = new ArrayList<>();
          // Positions 0 to 3 hold types 0, 2, 3, 1.
          list.add(new FilterTabItem(0, com.cy.module_camera.StringResources.jigndian, false));
          list.add(new FilterTabItem(2, com.cy.module_camera.StringResources.zhigan, false));
          list.add(new FilterTabItem(3, com.cy.module_camera.StringResources.zhenshi, false));
          list.add(new FilterTabItem(1, com.cy.module_camera.StringResources.qudou, false));
          // page to preselect for the stored smoothing mode
          int selectedPage = 1;
          // The stored mode comes from the (1, 2, 0) entry of filterParams.
          FilterParamsBean.ParamsBean paramsBean = dialog.filterParams.getNestedParam(dialog.gson, 1, 2, 0);
          if (paramsBean != null) {
            // The mode picks the position of the tab with that type: mode 1 gives page 3, mode 2
            // leaves page 1, mode 3 gives page 2, and any other mode or no stored entry gives page
            // 0.
            int mode = paramsBean.getTypeFilter();
            if (mode == 1) {
              selectedPage = 3;
            } else if (mode != 2) {
              if (mode == 3) {
                selectedPage = 2;
              } else {
                selectedPage = 0;
              }
            }
          } else {
            selectedPage = 0;
          }
          // Data must be in place before setCurrentItem, since the pager limits the position to
          // the pages it has.
          mopiTabAdapter.setData(list);
          noScrollTabHandle.setTabs(list);
          // Page 0 is the pager's starting position, so no call is needed for it.
          if (selectedPage > 0) {
            mopiPager.setCurrentItem(selectedPage, false);
          }
          // The reset listener gets the nested pager, its adapter, the item list and the tab
          // handle.
          holder.setOnClickListener(com.cy.module_camera.IdResources.iv_reset, new AppNameSwitchListener(this, mopiPager, mopiTabAdapter, list, noScrollTabHandle));
          return;
        case 1:
          SimpleSwitchButton simpleSwitchButton = (SimpleSwitchButton) holder.getView(com.cy.module_camera.IdResources.SimpleSwitchButton);
          simpleSwitchButton.setOnCheckedChangeListener(new ProductSwitchListener(this));
          ViewPager viewPager = (ViewPager) holder.getView(com.cy.module_camera.IdResources.ViewPager);
          TabLayoutScroll tabLayoutScroll = (TabLayoutScroll) holder.getView(com.cy.module_camera.IdResources.TabLayoutScroll);
          TextSwitchListener skinColorAdapter = new TextSwitchListener(this, viewPager, this, position, position, simpleSwitchButton, viewPager);
          TabAdapter tabLayoutMediator = new TabMediator<>(tabLayoutScroll, viewPager).bind(skinColorAdapter);
          // A DataBean named with the StringIds.custom string is built here and handed to the
          // loader together with the adapter, mediator and pager.
          SkinColorTabBean.DataBean dataBean = new SkinColorTabBean.DataBean();
          dataBean.setName(dialog.getContext().getResources().getString(StringIds.custom));
          ShimmerLayoutSimple loadingLayout = (ShimmerLayoutSimple) holder.getView(com.cy.module_camera.IdResources.ShimmerLayoutSimple);
          SkinColorTabLoader skinColorLoadListener = new SkinColorTabLoader(this, loadingLayout, skinColorAdapter, dataBean, tabLayoutMediator, viewPager);
          // Loading begins as soon as the page is bound; results reach the adapter through
          // SkinColorTabLoader.
          loadingLayout.startLoading(skinColorLoadListener);
          // The reset listener gets the nested pager, the tab handle and the nested adapter.
          holder.setOnClickListener(com.cy.module_camera.IdResources.iv_reset, new SwitchToSecondTabListener(this, viewPager, tabLayoutMediator, skinColorAdapter));
          return;
        default:
          return;
      }
    }
  }

  /**
   * Items are server-provided FilterTabBean.DataBean tabs; each page holds its own nested pager
   * and tab strip, filled by loading that starts on bind.
   */
  public final class FilterTabAdapter extends TabPagerAdapter {
    public final DialogFilterEdit dialog;
    public final int pageIndex;
    public final String objectId;
    public final SimpleSwitchButton switchButton;

    public FilterTabAdapter(int curPage, ViewPager viewPager, FilterEditTabAdapter parentPagerAdapter, DialogFilterEdit shadowCamera2Dialog, SimpleSwitchButton simpleSwitchButton, String str) {
      super(viewPager, parentPagerAdapter, curPage);
      this.pageIndex = curPage;
      this.dialog = shadowCamera2Dialog;
      this.objectId = str;
      this.switchButton = simpleSwitchButton;
    }

    /**
     * Builds a fresh get_filter_list2 request for one page of a tab: objectId picks the tab's list
     * and page comes from the loading layout's own counter; FilterListCallback is given the
     * layout, menu adapter, mediator, pager and objectId for the response.
     */
    public static void requestPage(FilterTabAdapter adapter, ShimmerLayoutSimple loadingLayout, ViewPager viewPager, FilterMenuAdapter menuAdapter, TabAdapter tabHandle, String objectId) {
      Dialog dialog = adapter.dialog;
      BaseRequest request = ApiRequests.createRequest(dialog.getContext(), "get_filter_list2");
      Map params = request.params;
      params.put("objectId", objectId);
      params.put("page", loadingLayout.getPage());
      request.enqueue(adapter, new FilterListCallback(adapter, dialog.getContext(), loadingLayout, menuAdapter, tabHandle, viewPager, objectId));
    }

    @Override
    public final int getTabLayoutId(Object tabBean) {
      return LayoutIds.item_tab_filter_edit_2;
    }

    @Override
    public final void bindTab(TabViewHolder tabHolder, int position, Object o, boolean isSelected) {
      TabViewHolder holder = tabHolder;
      FilterTabBean.DataBean tabBean = (FilterTabBean.DataBean) o;
      TextView textView = (TextView) holder.getView(com.cy.module_camera.IdResources.tv);
      Dialog dialog = this.dialog;
      if (isSelected) {
        HttpUtils.applyTextStyle(dialog.getContext().getResources(), com.cy.module_camera.ColorResources.white_d9d9d9, textView, 1);
      } else {
        HttpUtils.applyTextStyle(dialog.getContext().getResources(), com.cy.module_camera.ColorResources.gray_959595, textView, 0);
      }
      // Names may carry a prefix before a dash: "a-b" shows "b", "a-b-c" also "b", and a name
      // without a dash shows whole; split drops trailing empty parts, so "abc-" gives one part and
      // shows "abc-". getName must not return null.
      String[] split = tabBean.getName().split("-");
      if (split.length > 1) {
        holder.setText(com.cy.module_camera.IdResources.tv, split[1]);
      } else {
        holder.setText(com.cy.module_camera.IdResources.tv, tabBean.getName());
      }
    }

    @Override
    public final int getPageLayoutId(int position, Object item) {
      return LayoutIds.item_page_filter;
    }

    /**
     * Every bind creates a new nested adapter and mediator for the page, then starts loading its
     * list.
     */
    @Override
    public final void bindPage(PageHolder holder, int position, Object o) {
      FilterTabBean.DataBean item = (FilterTabBean.DataBean) o;
      ViewPager viewPager = (ViewPager) holder.getView(com.cy.module_camera.IdResources.ViewPager);
      TabLayoutScroll tabLayoutScroll = (TabLayoutScroll) holder.getView(com.cy.module_camera.IdResources.TabLayoutScroll);
      FilterMenuAdapter filterMenuAdapter = new FilterMenuAdapter(this, viewPager, this, position, position);
      TabAdapter tabLayoutMediator = new TabMediator<>(tabLayoutScroll, viewPager).bind(filterMenuAdapter);
      ShimmerLayoutSimple loadingLayout = (ShimmerLayoutSimple) holder.getView(com.cy.module_camera.IdResources.ShimmerLayoutSimple);
      // FilterTabSelectListener receives the layout, pager, menu adapter, mediator and this tab's
      // bean when loading starts.
      loadingLayout.startLoading(new FilterTabSelectListener(this, loadingLayout, viewPager, filterMenuAdapter, tabLayoutMediator, item));
    }
  }

  /**
   * Same structure as FilterTabAdapter for TexiaoTabBean tabs, using the get_texiao_list3 request
   * and the item_page_texiao layout.
   */
  public final class TexiaoTabAdapter extends TabPagerAdapter {
    public final DialogFilterEdit dialog;
    public final int pageIndex;
    public final String objectId;
    public final SimpleSwitchButton switchButton;

    public TexiaoTabAdapter(int curPage, ViewPager viewPager, FilterEditTabAdapter parentPagerAdapter, DialogFilterEdit shadowCamera2Dialog, SimpleSwitchButton simpleSwitchButton, String str) {
      super(viewPager, parentPagerAdapter, curPage);
      this.pageIndex = curPage;
      this.dialog = shadowCamera2Dialog;
      this.objectId = str;
      this.switchButton = simpleSwitchButton;
    }

    /**
     * The fully qualified type picks the top-level FilterTabAdapter in this package, not the inner
     * class with the same simple name.
     */
    public static void requestPage(TexiaoTabAdapter adapter, ShimmerLayoutSimple loadingLayout, ViewPager viewPager, com.cy.module_camera.dialog.FilterTabAdapter menuAdapter, TabAdapter tabHandle, String objectId) {
      Dialog dialog = adapter.dialog;
      BaseRequest request = ApiRequests.createRequest(dialog.getContext(), "get_texiao_list3");
      Map params = request.params;
      params.put("objectId", objectId);
      params.put("page", loadingLayout.getPage());
      // Responses go to FilterListResponseCallback with the same set of views and adapters.
      request.enqueue(adapter, new FilterListResponseCallback(adapter, dialog.getContext(), loadingLayout, menuAdapter, tabHandle, viewPager, objectId));
    }

    @Override
    public final int getTabLayoutId(Object tabBean) {
      return LayoutIds.item_tab_filter_edit_2;
    }

    @Override
    public final void bindTab(TabViewHolder tabHolder, int position, Object o, boolean isSelected) {
      TabViewHolder holder = tabHolder;
      TexiaoTabBean.DataBean tabBean = (TexiaoTabBean.DataBean) o;
      TextView textView = (TextView) holder.getView(com.cy.module_camera.IdResources.tv);
      Dialog dialog = this.dialog;
      if (isSelected) {
        HttpUtils.applyTextStyle(dialog.getContext().getResources(), com.cy.module_camera.ColorResources.white_d9d9d9, textView, 1);
      } else {
        HttpUtils.applyTextStyle(dialog.getContext().getResources(), com.cy.module_camera.ColorResources.gray_959595, textView, 0);
      }
      // Same dash rule as FilterTabAdapter: only the part after the first dash is shown when one
      // exists.
      String[] split = tabBean.getName().split("-");
      if (split.length > 1) {
        holder.setText(com.cy.module_camera.IdResources.tv, split[1]);
      } else {
        holder.setText(com.cy.module_camera.IdResources.tv, tabBean.getName());
      }
    }

    @Override
    public final int getPageLayoutId(int position, Object item) {
      return LayoutIds.item_page_texiao;
    }

    @Override
    public final void bindPage(PageHolder holder, int position, Object o) {
      TexiaoTabBean.DataBean item = (TexiaoTabBean.DataBean) o;
      ViewPager viewPager = (ViewPager) holder.getView(com.cy.module_camera.IdResources.ViewPager);
      TabLayoutScroll tabLayoutScroll = (TabLayoutScroll) holder.getView(com.cy.module_camera.IdResources.TabLayoutScroll);
      // Again the top-level FilterTabAdapter, used here as the nested menu adapter.
      com.cy.module_camera.dialog.FilterTabAdapter texiaoMenuAdapter = new com.cy.module_camera.dialog.FilterTabAdapter(this, viewPager, this, position, position);
      TabAdapter tabLayoutMediator = new TabMediator<>(tabLayoutScroll, viewPager).bind(texiaoMenuAdapter);
      ShimmerLayoutSimple loadingLayout = (ShimmerLayoutSimple) holder.getView(com.cy.module_camera.IdResources.ShimmerLayoutSimple);
      // FilterListLoadListener receives the page's views, adapter, mediator and bean when loading
      // starts.
      loadingLayout.startLoading(new FilterListLoadListener(this, loadingLayout, viewPager, texiaoMenuAdapter, tabLayoutMediator, item));
    }
  }

  /**
   * Same structure for PFrameTabBean tabs, requesting get_pframe_list pages and handing responses
   * to PFrameListCallback.
   */
  public final class PFrameTabAdapter extends TabPagerAdapter {
    public final DialogFilterEdit dialog;
    public final int pageIndex;
    public final String objectId;
    public final SimpleSwitchButton switchButton;

    public PFrameTabAdapter(int curPage, ViewPager viewPager, FilterEditTabAdapter parentPagerAdapter, DialogFilterEdit shadowCamera2Dialog, SimpleSwitchButton simpleSwitchButton, String str) {
      super(viewPager, parentPagerAdapter, curPage);
      this.pageIndex = curPage;
      this.dialog = shadowCamera2Dialog;
      this.objectId = str;
      this.switchButton = simpleSwitchButton;
    }

    public static void requestPage(PFrameTabAdapter adapter, ShimmerLayoutSimple loadingLayout, ViewPager viewPager, PFrameMenuAdapter menuAdapter, TabAdapter tabHandle, String objectId) {
      Dialog dialog = adapter.dialog;
      BaseRequest request = ApiRequests.createRequest(dialog.getContext(), "get_pframe_list");
      Map params = request.params;
      params.put("objectId", objectId);
      params.put("page", loadingLayout.getPage());
      request.enqueue(adapter, new PFrameListCallback(adapter, dialog.getContext(), loadingLayout, menuAdapter, tabHandle, viewPager, objectId));
    }

    @Override
    public final int getTabLayoutId(Object tabBean) {
      return LayoutIds.item_tab_filter_edit_2;
    }

    @Override
    public final void bindTab(TabViewHolder tabHolder, int position, Object o, boolean isSelected) {
      TabViewHolder holder = tabHolder;
      PFrameTabBean.DataBean tabBean = (PFrameTabBean.DataBean) o;
      TextView textView = (TextView) holder.getView(com.cy.module_camera.IdResources.tv);
      Dialog dialog = this.dialog;
      if (isSelected) {
        HttpUtils.applyTextStyle(dialog.getContext().getResources(), com.cy.module_camera.ColorResources.white_d9d9d9, textView, 1);
      } else {
        HttpUtils.applyTextStyle(dialog.getContext().getResources(), com.cy.module_camera.ColorResources.gray_959595, textView, 0);
      }
      // Same dash rule for the tab title.
      String[] split = tabBean.getName().split("-");
      if (split.length > 1) {
        holder.setText(com.cy.module_camera.IdResources.tv, split[1]);
      } else {
        holder.setText(com.cy.module_camera.IdResources.tv, tabBean.getName());
      }
    }

    @Override
    public final int getPageLayoutId(int position, Object item) {
      return LayoutIds.item_page_pframe;
    }

    @Override
    public final void bindPage(PageHolder holder, int position, Object o) {
      PFrameTabBean.DataBean item = (PFrameTabBean.DataBean) o;
      ViewPager viewPager = (ViewPager) holder.getView(com.cy.module_camera.IdResources.ViewPager);
      TabLayoutScroll tabLayoutScroll = (TabLayoutScroll) holder.getView(com.cy.module_camera.IdResources.TabLayoutScroll);
      PFrameMenuAdapter filterMenuAdapter = new PFrameMenuAdapter(this, viewPager, this, position, position);
      TabAdapter tabLayoutMediator = new TabMediator<>(tabLayoutScroll, viewPager).bind(filterMenuAdapter);
      ShimmerLayoutSimple loadingLayout = (ShimmerLayoutSimple) holder.getView(com.cy.module_camera.IdResources.ShimmerLayoutSimple);
      // PFrameTabSelectListener gets the page's views, adapter, mediator and bean.
      loadingLayout.startLoading(new PFrameTabSelectListener(this, loadingLayout, viewPager, filterMenuAdapter, tabLayoutMediator, item));
    }
  }

  /**
   * Same structure for EmoTabBean tabs, requesting get_emo_list and using the item_menu_emoticons
   * page layout.
   */
  public final class EmoTabAdapter extends TabPagerAdapter {
    public final DialogFilterEdit dialog;
    public final int pageIndex;
    public final String objectId;
    public final SimpleSwitchButton switchButton;

    public EmoTabAdapter(int curPage, ViewPager viewPager, FilterEditTabAdapter parentPagerAdapter, DialogFilterEdit shadowCamera2Dialog, SimpleSwitchButton simpleSwitchButton, String str) {
      super(viewPager, parentPagerAdapter, curPage);
      this.pageIndex = curPage;
      this.dialog = shadowCamera2Dialog;
      this.objectId = str;
      this.switchButton = simpleSwitchButton;
    }

    public static void requestPage(EmoTabAdapter adapter, ShimmerLayoutSimple loadingLayout, ViewPager viewPager, EmoMenuAdapter menuAdapter, TabAdapter tabHandle, String objectId) {
      Dialog dialog = adapter.dialog;
      BaseRequest request = ApiRequests.createRequest(dialog.getContext(), "get_emo_list");
      Map params = request.params;
      params.put("objectId", objectId);
      params.put("page", loadingLayout.getPage());
      request.enqueue(adapter, new EmoListCallback(adapter, dialog.getContext(), loadingLayout, menuAdapter, tabHandle, viewPager, objectId));
    }

    @Override
    public final int getTabLayoutId(Object tabBean) {
      return LayoutIds.item_tab_filter_edit_2;
    }

    @Override
    public final void bindTab(TabViewHolder tabHolder, int position, Object o, boolean isSelected) {
      TabViewHolder holder = tabHolder;
      EmoTabBean.DataBean tabBean = (EmoTabBean.DataBean) o;
      TextView textView = (TextView) holder.getView(com.cy.module_camera.IdResources.tv);
      Dialog dialog = this.dialog;
      if (isSelected) {
        HttpUtils.applyTextStyle(dialog.getContext().getResources(), com.cy.module_camera.ColorResources.white_d9d9d9, textView, 1);
      } else {
        HttpUtils.applyTextStyle(dialog.getContext().getResources(), com.cy.module_camera.ColorResources.gray_959595, textView, 0);
      }
      // Same dash rule for the tab title.
      String[] split = tabBean.getName().split("-");
      if (split.length > 1) {
        holder.setText(com.cy.module_camera.IdResources.tv, split[1]);
      } else {
        holder.setText(com.cy.module_camera.IdResources.tv, tabBean.getName());
      }
    }

    @Override
    public final int getPageLayoutId(int position, Object item) {
      return LayoutIds.item_menu_emoticons;
    }

    @Override
    public final void bindPage(PageHolder holder, int position, Object o) {
      EmoTabBean.DataBean item = (EmoTabBean.DataBean) o;
      ViewPager viewPager = (ViewPager) holder.getView(com.cy.module_camera.IdResources.ViewPager);
      TabLayoutScroll tabLayoutScroll = (TabLayoutScroll) holder.getView(com.cy.module_camera.IdResources.TabLayoutScroll);
      EmoMenuAdapter filterMenuAdapter = new EmoMenuAdapter(this, viewPager, this, position, position);
      TabAdapter tabLayoutMediator = new TabMediator<>(tabLayoutScroll, viewPager).bind(filterMenuAdapter);
      ShimmerLayoutSimple loadingLayout = (ShimmerLayoutSimple) holder.getView(com.cy.module_camera.IdResources.ShimmerLayoutSimple);
      // EmoTabLoadListener gets the page's views, adapter, mediator and bean.
      loadingLayout.startLoading(new EmoTabLoadListener(this, loadingLayout, viewPager, filterMenuAdapter, tabLayoutMediator, item));
    }
  }
}
