/*
 * Handles a click on a row's reset icon by passing the row's type, its retryCount, to the dialog's
 * FilterActionListener.onItemReset.
 */
package com.eltetia.library_picture_editor.dialog;

import android.view.View;

import click.ClickListenerBase;
import model.Settings;

public final class FilterResetClickListener extends ClickListenerBase {
    public final FilterParamsAdapter adapter;
    public final Settings item;

    /**
     * At its call site in FilterParamsAdapter, adapter and owner are the same object; owner goes
     * to ClickListenerBase, and adapter is used to reach the listener.
     */
    public FilterResetClickListener(FilterParamsAdapter adapter, FilterParamsAdapter owner, Settings item) {
      super(owner);
      this.adapter = adapter;
      this.item = item;
    }
    
    @Override
    public final void onClick(View view) {
      this.adapter.listener.onItemReset(this.item.retryCount);
    }
  }
