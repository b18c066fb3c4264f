/*
 * Runs a pager of four pages, one for each FilterItem type from 0 to 3. Each page has a seek bar
 * and a reset button that edit one bean stored inside the controller's FilterParamsBean. Binding a
 * page reads its bean from the params with resolveDeepBean and keeps it in a field. Seek changes
 * write that field back with putNestedParam, check this adapter's switch and the host's switch,
 * and ask the controller to update. Selecting a page writes its cached bean again, so the params
 * follow the visible page. For types outside 0 to 3 the layout is 0 and nothing is bound.
 */
package app.beauty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.album.selector.HttpUtils;
import config.FilterEditConfig.FilterItem;
import app.filesync.ColorRes;
import click.ClickListenerBase;

import com.cy.seekbarniubility.SeekBarSimple;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.MopiDetailBean;
import com.eltetia.library_picture_editor.bean.MopiGfcBean;
import com.eltetia.library_picture_editor.bean.MopiTdBean;
import com.eltetia.library_picture_editor.bean.MopiTyBean;

/**
 * The four bean fields stay null until the matching bind method runs. onPageSelected passes
 * whatever the field holds at that moment.
 */
public final class MopiPanelAdapter extends TabPagerAdapter {
  public final FilterPanelController.SkinTabAdapter host;
  /**
   * This is this adapter's index within the host's pager. onPageSelected acts only while the host
   * pager shows this index.
   */
  public final int position;
  /**
   * Every edit made in this adapter checks this switch, together with the host's own switch.
   */
  public final SimpleSwitchButton switchButton;
  public MopiTyBean tyBean;
  public MopiTdBean tdBean;
  public MopiGfcBean gfcBean;
  public MopiDetailBean detailBean;

  public MopiPanelAdapter(FilterPanelController.SkinTabAdapter panel, ViewPager pager,
                          FilterPanelController.SkinTabAdapter tabHost, int tabCount, int position,
                          SimpleSwitchButton switchButton) {
    super(pager, tabHost, tabCount);
    this.host = panel;
    this.position = position;
    this.switchButton = switchButton;
  }

  @Override
  public final int getTabLayoutId(Object item) { return LayoutIds.item_tab_filter_edit_2; }

  @Override
  public final int getPageLayoutId(int position, Object item) {
    // Picks the page layout from the type. Any other type returns 0, and bindPage then binds
    // nothing for it.
    final int type = ((FilterItem)item).type;
    int layout = 0;
    switch (type) {
      default:
        break;
      case 0:
        layout = LayoutIds.item_vp_menu_meiyan_mopi_ty;
        break;
      case 1:
        layout = LayoutIds.item_vp_menu_meiyan_mopi_td;
        break;
      case 2:
        layout = LayoutIds.item_vp_menu_meiyan_mopi_gfc;
        break;
      case 3:
        layout = LayoutIds.item_vp_menu_meiyan_mopi_detail;
        break;
    }
    return layout;
  }

  @Override
  public final void bindTab(TabViewHolder tabHolder, int position, Object item, boolean isChecked) {
    final TabViewHolder holder = tabHolder;
    final FilterItem filterItem = (FilterItem) item;
    final TextView textView = (TextView) holder.getView(ViewIds.tv);

    // Checked and unchecked tabs get different color resources and a different style flag in
    // applyTextStyle. The tab text is set from the item's string resource afterwards in both
    // cases.
    if (isChecked) {
      HttpUtils.applyTextStyle(this.host.controller.activity.getResources(),
          ColorIds.white_d9d9d9, textView, 1);
    } else {
      HttpUtils.applyTextStyle(this.host.controller.activity.getResources(),
          ColorRes.gray_959595, textView, 0);
    }

    textView.setText(this.host.controller.activity.getResources().getString(filterItem.nameRes));
  }

  @Override
  public final void onPageSelected(int position, @NonNull Object item) {
    final FilterItem filterItem = (FilterItem)item;
    // There are two guards: the controller's outer pager must show the host's tab, and the host's
    // pager must show this adapter's position. A page change in a pager that is not on screen
    // therefore leaves the params unchanged.
    if (this.host.controller.viewPager.getCurrentItem() == this.host.tabIndex) {
      int currentItem = this.host.pager.getCurrentItem();
      if (this.position == currentItem) {
        final int type = filterItem.type;
        // bean is whatever the matching field holds, which is still null if that page has not been
        // bound yet.
        Object bean = null;
        switch (type) {
          default:
            break;
          case 0:
            bean = this.tyBean;
            break;
          case 1:
            bean = this.tdBean;
            break;
          case 2:
            bean = this.gfcBean;
            break;
          case 3:
            bean = this.detailBean;
            break;
        }

        FilterPanelController controller = this.host.controller;
        FilterParamsBean params = controller.params;
        boolean isOpen = filterItem.open;
        // Uses the same path arguments and type as the bind methods, so selecting a page
        // overwrites exactly the slot its seek bar edits. The item's open flag travels with the
        // bean.
        params.putNestedParam(controller.gson, 1,
            2, 0, type, bean, isOpen);
        this.switchButton.setChecked(true);
        this.host.switchButton.setChecked(true);
        // Selection asks for the updateParams(true) form, the same form used at the end of a drag
        // and after a reset.
        controller.updateParams(true);
      }
    }
  }

  @Override
  public final void bindPage(final PageHolder holder, int position, Object item) {
    final FilterItem filterItem = (FilterItem) item;
    // Dispatches on the same type values as getPageLayoutId, so each layout is bound by the method
    // that knows its views.
    switch (filterItem.type) {
      default:
        break;
      case 0:
        this.bindTy(holder, filterItem);
        break;
      case 1:
        this.bindTd(holder, filterItem);
        break;
      case 2:
        this.bindGfc(holder, filterItem);
        break;
      case 3:
        this.bindDetail(holder, filterItem);
        break;
    }
  }

  /**
   * Reads the stored MopiTyBean for this type and shows its blur as an integer from 0 to 100. A
   * blur of 0.5 shows 50. The cast truncates, so 0.257 shows 25.
   */
  public final void bindTy(final PageHolder holder, final FilterItem filterItem) {
    final SeekBarSimple seekBar = (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_ratio);
    final TextView progressText = (TextView) holder.getView(ViewIds.tv_progress_ratio);
    // The read uses the same path as putNestedParam, so reads and writes reach the same slot.
    // Keeping the result in tyBean lets the listener and onPageSelected reuse it.
    this.tyBean = this.host.controller.params.resolveDeepBean(this.host.controller.gson,
        1, 2, 0, filterItem.type, MopiTyBean.class);
    int current = (int) (this.tyBean.blur * 100.0F);
    seekBar.setProgress(current);
    progressText.setText(String.valueOf(current));

    seekBar.setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
      @Override
      public final void onProgressChanged(int progress) {
        // This reverses the display scaling: progress 42 stores a blur of 0.42.
        tyBean.blur = progress * 1.0F / 100.0F;
        progressText.setText(String.valueOf(progress));
        FilterPanelController controller = host.controller;
        FilterParamsBean params = controller.params;
        params.putNestedParam(controller.gson, 1,
            2, 0, filterItem.type, tyBean, filterItem.open);
        switchButton.setChecked(true);
        FilterPanelController.SkinTabAdapter.checkSwitchOn(host);
        // Uses the false form while the thumb moves. onStopTrackingTouch sends the true form once
        // the drag ends.
        controller.updateParams(false);
      }

      @Override
      public final void onStopTrackingTouch(int index) {
        host.controller.updateParams(true);
      }
    });

    // Reset stores a freshly constructed MopiTyBean in place of the current one.
    holder.setOnClickListener(ViewIds.iv_reset, new ClickListenerBase(this) {
      @Override
      public final void onViewClick(View v) {
        FilterPanelController controller = host.controller;
        FilterParamsBean params = controller.params;
        params.putNestedParam(controller.gson, 1,
            2, 0, filterItem.type, new MopiTyBean(), filterItem.open);
        // Binding again reads back the bean just stored. The seek bar, label and tyBean then show
        // the default values, and both listeners are replaced.
        bindTy(holder, filterItem);
        switchButton.setChecked(true);
        FilterPanelController.SkinTabAdapter.checkSwitchOn(host);
        host.controller.updateParams(true);
      }
    });
  }

  /**
   * Follows the bindTy flow, with MopiTdBean and its ratio field in place of blur. Progress 70
   * stores a ratio of 0.7, and a ratio of 0.7 shows about 70 after truncation.
   */
  public final void bindTd(final PageHolder holder, final FilterItem filterItem) {
    final SeekBarSimple seekBar = (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_ratio);
    final TextView progressText = (TextView) holder.getView(ViewIds.tv_progress_ratio);
    this.tdBean = this.host.controller.params.resolveDeepBean(this.host.controller.gson,
        1, 2, 0, filterItem.type, MopiTdBean.class);
    int current = (int) (this.tdBean.ratio * 100.0F);
    seekBar.setProgress(current);
    progressText.setText(String.valueOf(current));

    seekBar.setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
      @Override
      public final void onProgressChanged(int progress) {
        tdBean.ratio = progress * 1.0F / 100.0F;
        progressText.setText(String.valueOf(progress));
        FilterPanelController controller = host.controller;
        FilterParamsBean params = controller.params;
        params.putNestedParam(controller.gson, 1,
            2, 0, filterItem.type, tdBean, filterItem.open);
        switchButton.setChecked(true);
        FilterPanelController.SkinTabAdapter.checkSwitchOn(host);
        controller.updateParams(false);
      }

      @Override
      public final void onStopTrackingTouch(int index) {
        host.controller.updateParams(true);
      }
    });

    holder.setOnClickListener(ViewIds.iv_reset, new ClickListenerBase(this) {
      @Override
      public final void onViewClick(View v) {
        FilterPanelController controller = host.controller;
        FilterParamsBean params = controller.params;
        params.putNestedParam(controller.gson, 1,
            2, 0, filterItem.type, new MopiTdBean(), filterItem.open);
        // Binding again after the reset puts the new default MopiTdBean into tdBean, so the next
        // selection or drag writes the defaults.
        bindTd(holder, filterItem);
        switchButton.setChecked(true);
        FilterPanelController.SkinTabAdapter.checkSwitchOn(host);
        host.controller.updateParams(true);
      }
    });
  }

  /**
   * Follows the bindTy flow with MopiGfcBean and its ratio field. The value is read into gfcBean,
   * so onPageSelected for type 2 has a bean to send.
   */
  public final void bindGfc(final PageHolder holder, final FilterItem filterItem) {
    final SeekBarSimple seekBar = (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_ratio);
    final TextView progressText = (TextView) holder.getView(ViewIds.tv_progress_ratio);
    this.gfcBean = this.host.controller.params.resolveDeepBean(this.host.controller.gson,
        1, 2, 0, filterItem.type, MopiGfcBean.class);
    int current = (int) (this.gfcBean.ratio * 100.0F);
    seekBar.setProgress(current);
    progressText.setText(String.valueOf(current));

    seekBar.setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
      @Override
      public final void onProgressChanged(int progress) {
        gfcBean.ratio = progress * 1.0F / 100.0F;
        progressText.setText(String.valueOf(progress));
        FilterPanelController controller = host.controller;
        FilterParamsBean params = controller.params;
        params.putNestedParam(controller.gson, 1,
            2, 0, filterItem.type, gfcBean, filterItem.open);
        switchButton.setChecked(true);
        FilterPanelController.SkinTabAdapter.checkSwitchOn(host);
        controller.updateParams(false);
      }

      @Override
      public final void onStopTrackingTouch(int index) {
        host.controller.updateParams(true);
      }
    });

    holder.setOnClickListener(ViewIds.iv_reset, new ClickListenerBase(this) {
      @Override
      public final void onViewClick(View v) {
        FilterPanelController controller = host.controller;
        FilterParamsBean params = controller.params;
        params.putNestedParam(controller.gson, 1,
            2, 0, filterItem.type, new MopiGfcBean(), filterItem.open);
        // Binding again shows the default MopiGfcBean and attaches fresh listeners to the same
        // holder views.
        bindGfc(holder, filterItem);
        switchButton.setChecked(true);
        FilterPanelController.SkinTabAdapter.checkSwitchOn(host);
        host.controller.updateParams(true);
      }
    });
  }

  /**
   * Follows the bindTy flow with MopiDetailBean and its ratio field, for type 3.
   */
  public final void bindDetail(final PageHolder holder, final FilterItem filterItem) {
    final SeekBarSimple seekBar = (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_ratio);
    final TextView progressText = (TextView) holder.getView(ViewIds.tv_progress_ratio);
    this.detailBean = this.host.controller.params.resolveDeepBean(this.host.controller.gson,
        1, 2, 0, filterItem.type, MopiDetailBean.class);
    int current = (int) (this.detailBean.ratio * 100.0F);
    seekBar.setProgress(current);
    progressText.setText(String.valueOf(current));

    seekBar.setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
      @Override
      public final void onProgressChanged(int progress) {
        detailBean.ratio = progress * 1.0F / 100.0F;
        progressText.setText(String.valueOf(progress));
        FilterPanelController controller = host.controller;
        FilterParamsBean params = controller.params;
        params.putNestedParam(controller.gson, 1,
            2, 0, filterItem.type, detailBean, filterItem.open);
        switchButton.setChecked(true);
        FilterPanelController.SkinTabAdapter.checkSwitchOn(host);
        controller.updateParams(false);
      }

      @Override
      public final void onStopTrackingTouch(int index) {
        host.controller.updateParams(true);
      }
    });

    holder.setOnClickListener(ViewIds.iv_reset, new ClickListenerBase(this) {
      @Override
      public final void onViewClick(View v) {
        FilterPanelController controller = host.controller;
        FilterParamsBean params = controller.params;
        params.putNestedParam(controller.gson, 1,
            2, 0, filterItem.type, new MopiDetailBean(), filterItem.open);
        // Binding again shows the default MopiDetailBean before the switches are checked and the
        // full update is requested.
        bindDetail(holder, filterItem);
        switchButton.setChecked(true);
        FilterPanelController.SkinTabAdapter.checkSwitchOn(host);
        host.controller.updateParams(true);
      }
    });
  }
}
