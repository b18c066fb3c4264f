/*
 * Tab and page adapter for the emo items of one emo tab: each tab shows the item's thumbnail, name
 * and VIP mark, and each page holds brightness and contrast sliders with a reset button.
 * bindEmoItem reuses the dialog's stored params when the item's name matches the note saved for
 * the tab's objectId, otherwise starts from defaults, and caches the bean by position. Slider
 * moves update that bean, the cache and the dialog's filter params, then apply them. Selecting a
 * page loads its bitmap through EmoBitmapLoadCallback, which reads the cache.
 */
package com.cy.module_camera.dialog;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.cy.module_camera.ColorResources;
import com.cy.module_camera.IdResources;
import com.cy.module_camera.LayoutResources;
import com.cy.router.utils.GlideUtils;
import com.cy.seekbarniubility.SeekBarSimple;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.eltetia.library_picture_editor.bean.EmoListBean;
import com.eltetia.library_picture_editor.bean.EmoParamsBean;

import app.beauty.DrawableIds;
import app.beauty.LayoutIds;
import app.beauty.ViewIds;
import click.ClickListenerBase;
import app.album.selector.HttpUtils;

public final class EmoMenuAdapter extends TabPagerAdapter<EmoListBean.DataBean> {
    /**
     * Outer emo tab adapter; this is the route to the dialog and its params, the tab switch,
     * pageIndex, objectId and the outer tab pager.
     */
    public final DialogFilterEdit.EmoTabAdapter dialogHost;
    public final int tabIndex;
    /**
     * Params per item page, keyed by page position: filled by bindEmoItem and slider moves, read
     * by EmoBitmapLoadCallback when an item is selected, cleared by onPageRemoved.
     */
    public final SparseArray<EmoParamsBean> paramsCache = new SparseArray<>();

    public EmoMenuAdapter(DialogFilterEdit.EmoTabAdapter dialogHost, ViewPager pager,
                          DialogFilterEdit.EmoTabAdapter parentAdapter, int parentPosition, int tabIndex) {
        super(pager, parentAdapter, parentPosition);
        this.dialogHost = dialogHost;
        this.tabIndex = tabIndex;
    }

    @Override
    public final int getTabLayoutId(EmoListBean.DataBean source) {
        return LayoutIds.item_tab_menu_emo;
    }

    @Override
    public final void bindTab(TabViewHolder base, int position, EmoListBean.DataBean source, boolean isSelected) {
        TabViewHolder holder = base;
        GlideUtils.loadImage(dialogHost.dialog.getContext(), source.getPic().getUrl(), DrawableIds.pic_alpha,
                (ImageView) holder.getView(IdResources.iv));
        TextView textView = (TextView) holder.getView(IdResources.tv);
        if (isSelected) {
            HttpUtils.applyTextStyle(dialogHost.dialog.getContext().getResources(), ColorResources.white_d9d9d9, textView, Typeface.BOLD);
            holder.show(IdResources.view_bg);
        } else {
            HttpUtils.applyTextStyle(dialogHost.dialog.getContext().getResources(), ColorResources.gray_959595, textView, Typeface.NORMAL);
            holder.hide(IdResources.view_bg);
        }
        String name = source.getName();
        // Shows only the part after the first dash: "Warm-Sunset" shows "Sunset" and "A-B-C" shows
        // "B". A name with no dash, or with only a trailing dash such as "Warm-", is shown
        // unchanged, because split drops trailing empty strings.
        String[] str = name.split("-");
        if (str.length > 1) {
            name = str[1];
        }
        textView.setText(name);
        if (source.isVip()) {
            holder.show(IdResources.iv_vip);
        } else {
            holder.hide(IdResources.iv_vip);
        }
    }

    @Override
    public final int getPageLayoutId(int position, EmoListBean.DataBean source) {
        return LayoutResources.module_camera_item_vp_emo_menu;
    }

    @Override
    public final void bindPage(PageHolder holder, int position, EmoListBean.DataBean source) {
        bindEmoItem(holder, position, source);
    }

    public final void bindEmoItem(PageHolder holder, int position, EmoListBean.DataBean source) {
        // Reuse the stored params only when this emo is the one saved for the tab
        EmoParamsBean paramsBean = source.getName().equals(dialogHost.dialog.dialogParams.getNote(dialogHost.objectId))
                ? dialogHost.dialog.filterParams.resolveBean(dialogHost.dialog.gson, 0, 3, EmoParamsBean.class)
                : null;
        // A name mismatch leaves null here, as may the resolve step; either way the page falls
        // back to default params built from the item's picture URL.
        if (paramsBean == null) {
            paramsBean = new EmoParamsBean(source.getPic().getUrl());
        }
        // A separate variable is needed because paramsBean is reassigned above and so cannot be
        // captured by the listeners below.
        EmoParamsBean finalParamsBean = paramsBean;
        paramsCache.put(position, paramsBean);
        // Index 0 is brightness and index 1 is contrast in both arrays; the switch statements
        // below rely on this order.
        SeekBarSimple[] seekBars = {
                (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_bright),
                (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_contrast)};
        TextView[] textViews = {
                (TextView) holder.getView(ViewIds.tv_progress_bright),
                (TextView) holder.getView(ViewIds.tv_progress_contrast)
        };
        // Reset writes default params to the dialog and rebinds this page, so the sliders show the
        // defaults again and a new bean is cached for the position.
        holder.setOnClickListener(ViewIds.iv_reset, new ClickListenerBase(this) {
            @Override
            public void onViewClick(View v) {
                dialogHost.dialog.filterParams.putParam(dialogHost.dialog.gson, 0, 3, new EmoParamsBean(source.getPic().getUrl()), source.isVip());
                bindEmoItem(holder, position, source);
                dialogHost.switchButton.setChecked(true);
                dialogHost.dialog.applyParams(true);
            }
        });
        for (int i = 0; i < seekBars.length; i++) {
            int value;
            switch (i) {
                case 0: {
                    // Params hold fractions and sliders hold percents: a bright value of 0.35
                    // gives 35, and the cast truncates, so 0.357 also gives 35.
                    value = (int) (paramsBean.bright * 100);
                    break;
                }
                case 1: {
                    value = (int) (paramsBean.contrast * 100);
                    break;
                }
                default: {
                    value = 0;
                    break;
                }
            }
            seekBars[i].setProgress(value);
            textViews[i].setText(String.valueOf(value));
            // The loop variable changes, so each listener captures its own copy of the index.
            final int slot = i;
            seekBars[i].setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(int progress) {
                    switch (slot) {
                        case 0: {
                            // The 1f factor forces float division: progress 35 gives 0.35, where
                            // integer division would give 0.
                            finalParamsBean.bright = 1f * progress / 100;
                            break;
                        }
                        case 1: {
                            finalParamsBean.contrast = 1f * progress / 100;
                            break;
                        }
                    }
                    textViews[slot].setText(String.valueOf(progress));
                    paramsCache.put(position, finalParamsBean);
                    dialogHost.dialog.filterParams.putParam(dialogHost.dialog.gson, 0, 3, finalParamsBean, source.isVip());
                    dialogHost.switchButton.setChecked(true);
                    // While dragging, each step applies with false; releasing the slider applies
                    // once more with true.
                    dialogHost.dialog.applyParams(false);
                }

                @Override
                public void onStopTrackingTouch(int progress) {
                    dialogHost.dialog.applyParams(true);
                }
            });
        }
    }

    @Override
    public final void onPageSelected(int position, @NonNull EmoListBean.DataBean value) {
        // The callback keeps the item and its position so that it can check, when the bitmap
        // arrives, whether that item is still selected.
        GlideUtils.loadBitmap(
                dialogHost.dialog.getContext(),
                value.getPic().getUrl(),
                -1,
                -1,
                new EmoBitmapLoadCallback(this, value, position));
    }

    @Override
    public final void onPageRemoved(int position, @NonNull EmoListBean.DataBean item) {
        // Later lookups for this position get null until the page is bound again.
        paramsCache.remove(position);
    }
}
