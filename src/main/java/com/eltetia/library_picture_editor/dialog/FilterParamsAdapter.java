/*
 * Binds the Settings rows built by DialogResetFilter into a list where each row shows a title, an
 * optional VIP badge, an optional reset icon and a switch. A row's retryCount serves as its type:
 * it picks the title through FilterEditConfig and is passed to the switch and reset listeners,
 * which forward to the dialog's FilterActionListener.
 */
package com.eltetia.library_picture_editor.dialog;

import androidx.annotation.NonNull;

import com.cy.switchbuttonniubility.SimpleSwitchButton;

import java.util.List;

import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import app.beauty.LayoutIds;
import app.beauty.ViewIds;
import config.FilterEditConfig;
import model.Settings;

public final class FilterParamsAdapter extends SimpleAdapter<Settings> {
    public final DialogResetFilter dialog;
    public final DialogResetFilter.FilterActionListener listener;

    public FilterParamsAdapter(DialogResetFilter dialog, DialogResetFilter.FilterActionListener listener) {
      this.dialog = dialog;
      this.listener = listener;
    }
    
    public final void onBindItemSimple(BaseViewHolder holder, int index, Settings item) {}
    
    @Override
    public final int getItemLayoutId(int index, Settings item) {
      return LayoutIds.item_dialog_reset_filter;
    }
    
    @Override
    public final void bindDataToView(BaseViewHolder holder, int index, Settings item, @NonNull List<Object> payloads) {
      // The title string resource is chosen by row type, so every type placed in the list needs an
      // entry in FilterEditConfig.getTitleRes.
      holder.setText(ViewIds.tv_name, this.dialog.getContext().getResources().getString(FilterEditConfig.getTitleRes(item.retryCount)));
      if (item.verbose) {
        holder.setVisible(ViewIds.iv_vip);
      } else {
        holder.setGone(ViewIds.iv_vip);
      } 
      // Only types 1, 2, 7 and 8 get a reset icon; for example, the sticker row of type 6 shows
      // none.
      if (item.retryCount == 1 || item.retryCount == 2 || item.retryCount == 7 || item.retryCount == 8) {
        holder.setVisible(ViewIds.iv_reset);
      } else {
        holder.setGone(ViewIds.iv_reset);
      } 
      SimpleSwitchButton simpleSwitchButton = holder.<SimpleSwitchButton>getView(ViewIds.SimpleSwitchButton);
      // The switch state is set before this bind's listener is attached on the next line, so the
      // new listener is not told about this initial value.
      simpleSwitchButton.setChecked(item.cacheEnabled);
      // Fresh listeners are created on every bind so that they capture the item now shown in this
      // recycled holder.
      simpleSwitchButton.setOnCheckedChangeListener(new FilterSwitchListener(this, item));
      holder.getView(ViewIds.iv_reset).setOnClickListener(new FilterResetClickListener(this, this, item));
    }
  }
