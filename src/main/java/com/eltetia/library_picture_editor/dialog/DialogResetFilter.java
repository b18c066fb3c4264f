/*
 * Shows a bottom dialog with one row per entry of a filter parameter map, plus optional sticker
 * and watermark rows, each with a switch and possibly a reset button. The constructor turns each
 * map entry into a Settings row, appends a sticker row when the sticker view has stickers, always
 * appends a row for the watermark, and hands every row to a FilterParamsAdapter. User actions go
 * from that adapter back to the FilterActionListener, which also supplies the window height and
 * decides whether the watermark row may be switched off.
 */
package com.eltetia.library_picture_editor.dialog;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cy.dialog.BaseDialog;
import com.cy.router.base.BaseActivity;
import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;
import com.google.gson.Gson;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

import app.beauty.LayoutIds;
import app.beauty.ViewIds;
import app.watermark.listener.NotificationStyleHelper;
import model.Settings;

public class DialogResetFilter extends BaseDialog {
  /**
   * One Gson instance is reused for every resolveBean and containsOpenVip call in the loop below.
   */
  public final Gson gson = new Gson();
  
  public DialogResetFilter(BaseActivity activity, FilterParamsBean filterParams, WatermarkStickerView stickerView, FilterActionListener listener) {
    super(activity);
    setContentLayout(LayoutIds.dialog_reset_filter);
    setWindowGravity(80);
    setWindowAnimation(5);
    setDimAmount(0.0F);
    // The height is whatever the caller's listener reports, so the caller controls how tall the
    // sheet is.
    setWindowLayout(new ViewGroup.LayoutParams(-1, listener.getHeight()));
    Window window = getWindow();
    // Draw behind the system bars and keep them hidden
    window.getDecorView().setSystemUiVisibility(1792);
    window.addFlags(-2147483648);
    // The cutout setting is applied only on API 28 and later, where WindowManager.LayoutParams has
    // display cutout support; the edited attributes must be set back on the window to take effect.
    if (Build.VERSION.SDK_INT >= 28) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      NotificationStyleHelper.enableCutoutMode(layoutParams);
      window.setAttributes(layoutParams);
    } 
    View view = window.getDecorView();
    // The new flags are ORed into the current value, so the flags set a few lines above are kept.
    view.setSystemUiVisibility(view.getSystemUiVisibility() | 0x1404);
    FilterParamsAdapter filterParamsAdapter = new FilterParamsAdapter(this, listener);
    ((VerticalRecyclerView)findViewById(ViewIds.VerticalRecyclerView)).setAdapter(filterParamsAdapter);
    // Rows appear in the order of the map's keySet, so the row order depends on which map
    // getMapParamsBean returns.
    for (Integer integer : filterParams.getMapParamsBean().keySet()) {
      Settings settings = new Settings();
      // The map key is stored in retryCount, and from here on the adapter and its listeners treat
      // retryCount as the row's type.
      settings.retryCount = integer.intValue();
      FilterParamsBean.ParamsBean paramsBean = filterParams.getMapParamsBean().get(integer);
      settings.cacheEnabled = paramsBean.isOpen();
      int str = paramsBean.getTypeFilter();
      FilterParamsBean filterParamsBean = filterParams.resolveBean(this.gson, integer, str, FilterParamsBean.class);
      // verbose records whether the resolved bean contains a VIP option; FilterParamsAdapter shows
      // the VIP badge when it is true.
      settings.verbose = FilterParamsBean.containsOpenVip(this.gson, filterParamsBean);
      filterParamsAdapter.add(settings);
    } 
    // A sticker row of type 6 is added only when at least one sticker exists; it never shows the
    // VIP badge, and its switch mirrors showSticker.
    if (stickerView.getListSticker().size() > 0) {
      Settings settings = new Settings();
      settings.retryCount = 6;
      settings.verbose = false;
      settings.cacheEnabled = stickerView.showSticker;
      filterParamsAdapter.add(settings);
    } 
    // The type 7 row is always added last, always shows the VIP badge, and its switch mirrors
    // isWatermarkEnabled.
    Settings settings1 = new Settings();
    settings1.retryCount = 7;
    settings1.verbose = true;
    settings1.cacheEnabled = stickerView.isWatermarkEnabled();
    filterParamsAdapter.add(settings1);
    filterParamsAdapter.notifyDataSetChanged();
  }
  
  /**
   * Callbacks from the dialog to its owner; the row type passed to onItemReset and onItemChecked
   * is the row's retryCount, and canToggle is consulted only before type 7 is switched off.
   */
  public static interface FilterActionListener {
    int getHeight();
    
    boolean canToggle();
    
    void onItemReset(int type);
    
    void onItemChecked(int type, boolean itemChecked);
  }
}
