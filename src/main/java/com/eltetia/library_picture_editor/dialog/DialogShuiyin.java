/*
 * Bottom dialog that edits a watermark text sticker live. Each control writes into the shared
 * currentWatermark bean, pushes the same value onto stickerView's paint, font, scale or margins,
 * then invalidates the view so it redraws. The top level is a two-tab pager: font and style. The
 * font page nests a scrolling pager of font categories whose loading starts through FontTabLoader;
 * each category page is a four-column grid loaded through FontListLoader. The style page nests a
 * three-tab pager run by StyleTabAdapter, which maps slider progress 0–100 linearly onto bean
 * fields and back. Its reset buttons swap in a fresh sub-bean and rebind the page; hex fields stay
 * in step through the two colour watchers.
 */
package com.eltetia.library_picture_editor.dialog;

import static config.FilterEditConfig.currentWatermark;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.cy.androidview.selectorview.TextViewSelector;
import com.cy.dialog.BaseDialog;
import com.cy.router.utils.CommonUtils;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.refreshrv.GridRefreshLayout;
import com.cy.seekbarniubility.SeekBarGradient;
import com.cy.seekbarniubility.SeekBarSimple;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabMediator;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabLayoutScroll;
import config.FilterEditConfig.FilterItem;
import com.eltetia.library_picture_editor.bean.FontTabBean;
import com.eltetia.library_picture_editor.bean.WatermarkTextBean;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

import java.util.ArrayList;
import java.util.List;

import app.album.selector.HttpUtils;
import app.beauty.ColorIds;
import app.beauty.LayoutIds;
import app.beauty.StringIds;
import app.beauty.ViewIds;
import app.filesync.ColorRes;
import app.watermark.listener.NotificationStyleHelper;
import click.ClickListenerBase;
import adapters.AdapterHolder;
import androidx.recyclerview.widget.ConcatAdapter;
import com.cy.rvadapterniubility.adapter.SelectableAdapter;

public class DialogShuiyin extends BaseDialog {
    /**
     * The sticker view that every control in the dialog writes to and redraws;
     * MarginBoundsListener also reads its size when the dialog shows.
     */
    public final WatermarkStickerView stickerView;
    public DialogShuiyin(Context context,WatermarkStickerView mParentView) {
        super(context);
        stickerView=mParentView;
        // Edit the watermark bean the filter panel loaded and saves.
        currentWatermark = config.FilterEditConfig.watermarkTextBean = config.FilterEditConfig.TextEditFlags;
        setContentLayout(LayoutIds.dialog_shuiyin);
        // The window behind the dialog is not dimmed, so the sticker underneath stays at normal
        // brightness while it changes.
        setDimAmount(0f);
        setWindowGravity(Gravity.BOTTOM);
        setWindowLayout(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        setWindowAnimation(5);

        android.view.Window window = getWindow();
        // Lets the content lay out behind the status and navigation bars;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS below makes the window draw those bar backgrounds
        // itself.
        window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Display cutout mode exists only from Android P, so older versions skip it. The
        // attributes are read, changed by the helper and written back, because edits to the
        // returned object take effect only through setAttributes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            NotificationStyleHelper.enableCutoutMode(lp);
            window.setAttributes(lp);
        }

        android.view.View decorView =window.getDecorView();
        // ORs onto the current visibility so the layout flags set above are kept, then adds sticky
        // immersive fullscreen on top.
        int uiOptions =decorView.getSystemUiVisibility()
                | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        // Pager for the two top-level pages, font and style, driven by the anonymous adapter built
        // below.
        ViewPager viewPagerTextMenu=findViewById(ViewIds.ViewPager);
        TabPagerAdapter tabAdapter=new WatermarkDialogHost(viewPagerTextMenu) {
            @Override
            public int getTabLayoutId(Object dataBean) {
                return LayoutIds.item_tab_dialog_text;
            }

            @Override
            public void bindTab(TabViewHolder holder, int position, Object data, boolean isCurrent) {
                TextView tvTab=(TextView) holder.getView(ViewIds.tv);

                // The current tab is drawn bold in the highlight colour and every other tab normal
                // in grey; the same scheme recurs in both nested adapters.
                if(isCurrent){
                    HttpUtils.applyTextStyle(
                            context.getResources(),
                            ColorIds.white_d9d9d9,
                            tvTab,
                            Typeface.BOLD
                    );
                }else{
                    HttpUtils.applyTextStyle(
                            context.getResources(),
                            ColorRes.gray_959595,
                            tvTab,
                            Typeface.NORMAL
                    );
                }
                // Tab data are FilterItem objects whose nameRes is a string resource id.
                tvTab.setText(context.getResources().getString(((FilterItem) data).nameRes));
            }

            @Override
            public int getPageLayoutId(int position, Object data) {
                // Type 1 selects the font page and type 2 the style page; any other type returns
                // layout id 0.
                switch (((FilterItem) data).type){
                    case 1:
                        return LayoutIds.item_menu_dialog_text_ziti;
                    case 2:
                        return LayoutIds.item_menu_dialog_text_yangshi;
                }
                return 0;
            }

            @Override
            public void bindPage(PageHolder tabItemViewHolder, int position, Object data) {
                switch (((FilterItem) data).type){
                    case 1:
                        ViewPager viewPagerFont = (ViewPager) tabItemViewHolder.getView(ViewIds.ViewPager);
                        FontTabAdapter fontTabAdapter=new FontTabAdapter(viewPagerFont);
                        TabLayoutScroll tabLayoutScroll=(TabLayoutScroll) tabItemViewHolder.getView(ViewIds.TabLayoutScroll);
                        // TabMediator links the scrolling tab strip to the font pager; the
                        // returned TabAdapter is handed to FontTabLoader together with the adapter
                        // and the pager.
                        TabAdapter handle = new TabMediator<>(tabLayoutScroll,viewPagerFont)
                                .bind(fontTabAdapter);
                        ShimmerLayoutSimple simple=(ShimmerLayoutSimple) tabItemViewHolder.getView(ViewIds.ShimmerLayoutSimple);
                        // Font categories load under the shimmer placeholder. FontTabLoader gets
                        // this host adapter, which exposes the dialog, plus the nested adapter,
                        // the tab binder and the pager.
                        simple.startLoading(new FontTabLoader(this, simple, fontTabAdapter,handle,viewPagerFont));
                        break;
                    case 2:
                        ViewPager viewPagerStyle = (ViewPager) tabItemViewHolder.getView(ViewIds.ViewPager);
                        StyleTabAdapter styleTabAdapter=new StyleTabAdapter(viewPagerStyle);
                        TabLayoutNoScroll tabLayoutNoScroll=(TabLayoutNoScroll) tabItemViewHolder.getView(ViewIds.TabLayoutNoScroll);

                        TabAdapter binder = new TabMediator<>(tabLayoutNoScroll, viewPagerStyle)
                                .bind(styleTabAdapter);
                        // Tabs are listed as text, position, shadow, while their types are 0, 2,
                        // 1. StyleTabAdapter picks layouts and binders by type, not by position,
                        // so this order only sets what the user sees.
                        List<FilterItem>tabItems2=new ArrayList<>();
                        tabItems2.add(new FilterItem(0,StringIds.wenben,false));
                        tabItems2.add(new FilterItem(2,StringIds.weizhi,false));
                        tabItems2.add(new FilterItem(1,StringIds.yinying,false));
                        // The pager adapter and the tab strip get the same list, so tab i and page
                        // i describe the same item.
                        styleTabAdapter.setData(tabItems2);
                        binder.setTabs(tabItems2);
                        break;
                }
            }
        };
        TabLayoutNoScroll tabLayout=findViewById(ViewIds.TabLayoutNoScroll);
        TabAdapter binder = new TabMediator<>(tabLayout, viewPagerTextMenu)
                .bind(tabAdapter);

        // Font (type 1) comes first and style (type 2) second, matching the cases in
        // getPageLayoutId and bindPage.
        List<FilterItem>tabItems=new ArrayList<>();
        tabItems.add(new FilterItem(1,StringIds.ziti,false));
        tabItems.add(new FilterItem(2,StringIds.yangshi,false));
        tabAdapter.setData(tabItems);
        // The tabs list is filled directly here, so notifyDataSetChanged is what makes the tab
        // strip show them.
        binder.tabs.addAll(tabItems);
        binder.notifyDataSetChanged();
        // Margin limits depend on the sticker's size, so they are set in onShow after the dialog
        // appears.
        setOnShowListener(new MarginBoundsListener(context,mParentView));
    }
    /**
     * A tab adapter of this dialog; the font loaders of its pages reach the dialog through dialog.
     */
    public abstract class WatermarkDialogHost extends TabPagerAdapter {
        public final DialogShuiyin dialog = DialogShuiyin.this;

        public WatermarkDialogHost(ViewPager viewPager) {
            super(viewPager);
        }
    }
    /**
     * Pager of font categories. Each page shows one FontTabBean.DataBean as a grid of fonts, and
     * its adapter is remembered by position so the selection can be redrawn when that page is
     * selected again.
     */
    public final class FontTabAdapter extends WatermarkDialogHost {
        // 缓存所有 Page 的 Adapter
        public final SparseArray<SelectableAdapter> pageAdapters = new SparseArray<>();

        public FontTabAdapter(ViewPager viewPager) {
            super(viewPager);
        }

        @Override public int getTabLayoutId( Object data) {
            return LayoutIds.item_tab_dialog_text2;
        }

        @Override public void bindTab( TabViewHolder holder,  int position,  Object data,  boolean isCurrent) {
            TextView tvTab=(TextView) holder.getView(ViewIds.tv);
            if(isCurrent){
                HttpUtils.applyTextStyle(
                        DialogShuiyin.this.getContext().getResources(),
                        ColorIds.white_d9d9d9,
                        tvTab,
                        Typeface.BOLD
                );
            }else{
                HttpUtils.applyTextStyle(
                        DialogShuiyin.this.getContext().getResources(),
                        ColorRes.gray_959595,
                        tvTab,
                        Typeface.NORMAL
                );
            }
            // Category tabs show the bean's own name rather than a string resource.
            tvTab.setText(((FontTabBean.DataBean) data).getName());
        }
        @Override public int getPageLayoutId( int position,  Object data) {
            return LayoutIds.item_vp_dialog_text_ziti;
        }

        @Override public void bindPage( PageHolder holder,  int position,  Object data) {
            // One WatermarkFontAdapter per category, given this pager adapter, the category bean
            // and its position.
            WatermarkFontAdapter watermarkFontAdapter=new WatermarkFontAdapter(this,(FontTabBean.DataBean) data,position);
            pageAdapters.put(position, watermarkFontAdapter);
            // The font adapter sits inside a ConcatAdapter held by AdapterHolder; the holder, not
            // the bare adapter, goes to the grid and the loader below.
            AdapterHolder<ConcatAdapter> builder=new AdapterHolder<>(new ConcatAdapter());
            builder.manager.addAdapter(watermarkFontAdapter);
            GridRefreshLayout grid=(GridRefreshLayout) holder.getView(ViewIds.GridRefreshLayout);
            // Four fonts per row.
            grid.getRecyclerView().spanCount = 4;
            ShimmerLayoutSimple simple=(ShimmerLayoutSimple) holder.getView(ViewIds.ShimmerLayoutSimple);
            // Hands the grid, a colour resolved from a resource, the adapter holder and a
            // FontListLoader for this category to the shimmer layout.
            simple.bindGridRefresh(grid,DialogShuiyin.this.getContext().getResources().getColor(ColorIds.green_17cccb),builder,new FontListLoader(this,(FontTabBean.DataBean) data,simple,builder,watermarkFontAdapter));
        }
        @Override
        public void onPageSelected(int position, @NonNull Object data) {
            // 1. 获取当前 Page 的 WatermarkFontAdapter
            SelectableAdapter adapter = pageAdapters.get(position);
            // Pages that were never bound, or were already removed, have no entry and are skipped;
            // for the rest only the selected row is rebound, not the whole list.
            if (adapter != null) {
                // 2. 强制刷新当前选中的 Item
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
        }

        @Override
        public void onPageRemoved(int position, @NonNull Object data) {
            // Removing by position keeps the cache from holding adapters of pages the pager has
            // dropped.
            pageAdapters.remove(position);
        }
    }
    /**
     * Binds the three style pages. The two watcher fields persist across rebinds, so each bind can
     * detach the watcher it added last time before adding a new one.
     */
    public final class StyleTabAdapter extends TabPagerAdapter {
        private ShadowColorWatcher shadowColorWatcher;
        private WenbenColorWatcher wenbenColorWatcher;

        public StyleTabAdapter(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public int getTabLayoutId(Object data) {
            return LayoutIds.item_tab_dialog_text2;
        }

        @Override
        public int getPageLayoutId(int position, Object data) {
            // Type 0 is text colour, 2 is position and 1 is shadow; unknown types yield layout id
            // 0.
            switch (((FilterItem) data).type){
                case 0:
                    return LayoutIds.item_dialog_shuiyin_vp_yangshi_wenben;
                case 2:
                    return LayoutIds.item_dialog_shuiyin_vp_yangshi_weizhi;
                case 1:
                    return LayoutIds.item_dialog_text_vp_yangshi_yinying;
                default:
                    return 0;
            }
        }

        @Override
        public void bindTab(TabViewHolder holder, int position, Object data, boolean isCurrent) {
            TextView tvTab = (TextView) holder.getView(ViewIds.tv);
            if (isCurrent) {
                HttpUtils.applyTextStyle(
                        DialogShuiyin.this.getContext().getResources(),
                        ColorIds.white_d9d9d9,
                        tvTab,
                        Typeface.BOLD
                );
            } else {
                HttpUtils.applyTextStyle(
                        DialogShuiyin.this.getContext().getResources(),
                        ColorRes.gray_959595,
                        tvTab,
                        Typeface.NORMAL
                );
            }
            tvTab.setText(DialogShuiyin.this.getContext().getResources().getString(((FilterItem) data).nameRes));
        }

        @Override
        public void bindPage(PageHolder holder, int position, Object data) {
            // Dispatch is by type, so a reset that calls one bind method again refreshes just that
            // page.
            switch (((FilterItem) data).type){
                case 0:
                    bindWenben(holder);
                    break;
                case 1:
                    bindShadow(holder);
                    break;
                case 2:
                    bindTextStyle(holder);
                    break;
            }
        }

        /**
         * Binds the position page: bold and italic toggles, a scale slider, four nudge buttons and
         * a reset. Every handler writes placeBean and the sticker together. The method can run
         * again on the same holder to reload all controls from a new bean.
         */
        public final void bindTextStyle(PageHolder holder){
            TextViewSelector tvSelectorBold = (TextViewSelector) holder.getView(ViewIds.tv_bold);
            tvSelectorBold.setOnCheckedChangeListener(new TextViewSelector.TextViewCheckedListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    // Bold and italic are stored separately and recombined each time. For example,
                    // both on gives BOLD | ITALIC, which equals Typeface.BOLD_ITALIC, and both off
                    // gives 0, NORMAL.
                    currentWatermark.placeBean.bold=isChecked;
                    currentWatermark.placeBean.typeface_style=
                            (currentWatermark.placeBean.bold ? Typeface.BOLD : 0)
                                    | (currentWatermark.placeBean.italic ? Typeface.ITALIC : 0);
                    // The font is re-applied with the stored path, so a style change keeps the
                    // chosen font file.
                    getOuterDialog().stickerView.setFont(currentWatermark.placeBean.typeface_style, currentWatermark.pathFont);
                    getOuterDialog().stickerView.invalidate();
                }
            });
            // The initial state comes from the bean, so a rebind after a reset shows the defaults.
            tvSelectorBold.setChecked(currentWatermark.placeBean.bold);

            TextViewSelector tvSelectorItalic = (TextViewSelector) holder.getView(ViewIds.tv_italic);
            tvSelectorItalic.setOnCheckedChangeListener(new TextViewSelector.TextViewCheckedListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    currentWatermark.placeBean.italic=isChecked;
                    currentWatermark.placeBean.typeface_style=
                            (currentWatermark.placeBean.bold ? Typeface.BOLD : 0)
                                    | (currentWatermark.placeBean.italic ? Typeface.ITALIC : 0);
                    getOuterDialog().stickerView.setFont(currentWatermark.placeBean.typeface_style, currentWatermark.pathFont);
                    getOuterDialog().stickerView.invalidate();
                }
            });
            tvSelectorItalic.setChecked(currentWatermark.placeBean.italic);

            SeekBarSimple[] simpleScale = new SeekBarSimple[]{(SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_scale)};
            TextView[] tvScale = new TextView[]{(TextView) holder.getView(ViewIds.tv_progress_scale)};
            //缩放范围10~100
            int progressScale=(int)((currentWatermark.placeBean.scale-10f)
                    /90f*100);
            simpleScale[0].setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(int progress) {
                    // Progress 20 gives scale 10 + 90 × 20 / 100 = 28; progress 0 gives 10 and
                    // progress 100 gives 100.
                    tvScale[0].setText(String.valueOf(progress));
                    //progress/100是百分比，
                    currentWatermark.placeBean.scale=10f
                            +90f
                            *progress*1f/100;
                    getOuterDialog().stickerView.setScale(currentWatermark.placeBean.scale);
                    getOuterDialog().stickerView.invalidate();
                }
            });
            // The starting progress inverts the listener's mapping, e.g. scale 55 gives (55 − 10)
            // / 90 × 100 = 50; the int cast drops any fraction.
            tvScale[0].setText(String.valueOf(progressScale));
            simpleScale[0].setProgress(progressScale);

            holder.setOnClickListener(ViewIds.iv_left, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //margin_x减少视图宽度的1%
                    currentWatermark.placeBean.margin_x=getOuterDialog().stickerView.getMargin_x()
                            -getOuterDialog().stickerView.getWidth()*0.01f;
                    // The step starts from the view's current margin, not the bean, and the result
                    // is stored in both. On a 1080 px wide sticker, one press moves 10.8 px.
                    getOuterDialog().stickerView.marginX=currentWatermark.placeBean.margin_x;
                    getOuterDialog().stickerView.invalidate();
                }
            });
            holder.setOnClickListener(ViewIds.iv_right, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //margin_x增加视图宽度的1%
                    currentWatermark.placeBean.margin_x=getOuterDialog().stickerView.getMargin_x()
                            +getOuterDialog().stickerView.getWidth()*0.01f;
                    getOuterDialog().stickerView.marginX=currentWatermark.placeBean.margin_x;
                    getOuterDialog().stickerView.invalidate();
                }
            });
            holder.setOnClickListener(ViewIds.iv_top, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //margin_y增加视图高度的1%
                    currentWatermark.placeBean.margin_y=getOuterDialog().stickerView.getMargin_y()
                            +getOuterDialog().stickerView.getHeight()*0.01f;
                    // Same as the horizontal buttons but with 1% of the height, e.g. 8 px on an
                    // 800 px tall sticker.
                    getOuterDialog().stickerView.marginY=currentWatermark.placeBean.margin_y;
                    getOuterDialog().stickerView.invalidate();
                }
            });
            holder.setOnClickListener(ViewIds.iv_bottom, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //margin_y减少视图高度的1%
                    currentWatermark.placeBean.margin_y=getOuterDialog().stickerView.getMargin_y()
                            -getOuterDialog().stickerView.getHeight()*0.01f;
                    getOuterDialog().stickerView.marginY=currentWatermark.placeBean.margin_y;
                    getOuterDialog().stickerView.invalidate();
                }
            });
            holder.setOnClickListener(ViewIds.iv_reset, new ClickListenerBase(this) {
                @Override
                public void onViewClick(View v) {
                    // Replaces placeBean with default values, then calls this method again, which
                    // re-attaches every listener and reloads the controls from the new bean.
                    currentWatermark.placeBean=new WatermarkTextBean.PlaceBean();
                    bindTextStyle(holder);
                }
            });
        }
        /**
         * Binds the shadow page: four gradient sliders for the shadow colour as fractions 0–1, a
         * hex field, and four sliders for blur radius, x offset, y offset and glow radius. Colour
         * sliders set only the shadow layer; the shape sliders set the shadow layer and the blur
         * mask filter.
         */
        public final void bindShadow(PageHolder holder) {
            SeekBarGradient[] gradientsAll=new SeekBarGradient[]{(SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_r),
                    (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_g),
                    (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_b),
                    (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_toumingdu)};

            TextView[] tvsAll=new TextView[]{(TextView) holder.getView(ViewIds.tv_progress_r),
                    (TextView) holder.getView(ViewIds.tv_progress_g),
                    (TextView) holder.getView(ViewIds.tv_progress_b),
                    (TextView) holder.getView(ViewIds.tv_progress_toumingdu)};
            EditText colorEt=(EditText) holder.getView(ViewIds.EditText);

            SeekBarSimple[] simples=new SeekBarSimple[]{(SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_radius),
                    (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_dx),
                    (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_dy),
                    (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_faguang)};
            TextView[] tvsAll2=new TextView[]{(TextView) holder.getView(ViewIds.tv_progress_radius),
                    (TextView) holder.getView(ViewIds.tv_progress_dx),
                    (TextView) holder.getView(ViewIds.tv_progress_dy),
                    (TextView) holder.getView(ViewIds.tv_progress_faguang)};
            holder.setOnClickListener(ViewIds.iv_reset, new ClickListenerBase(this) {
                @Override
                public void onViewClick(View v) {
                    // A fresh ShadowBean followed by a rebind reloads every slider, label and the
                    // watcher from default values.
                    currentWatermark.shadowBean=new WatermarkTextBean.ShadowBean();
                    bindShadow(holder);
                }
            });

            // Index order r, g, b, alpha matches gradientsAll and tvsAll, and ShadowColorWatcher
            // walks its sliders in the same order.
            for (int i = 0; i < 4; i++) {
                float alpha=0;
                switch (i){
                    case 0:
                        alpha=currentWatermark.shadowBean.r_shadow;
                        break;
                    case 1:
                        alpha=currentWatermark.shadowBean.g_shadow;
                        break;
                    case 2:
                        alpha=currentWatermark.shadowBean.b_shadow;
                        break;
                    case 3:
                        alpha=currentWatermark.shadowBean.a_shadow;
                        break;
                }
                // Fraction to percent, e.g. 0.5 gives 50, while 0.999 truncates to 99.
                int progress=(int)(alpha/1f*100);
                // Copied to an effectively final local so the listener knows which channel it
                // edits.
                int finalI = i;
                gradientsAll[i].setOnSeekBarChangeListener(new SeekBarGradient.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        //颜色和透明度的，强行除1f就是01之间的百分比
                        float value = progress * 1f / 100;
                        switch (finalI){
                            case 0:
                                currentWatermark.shadowBean.r_shadow=value;
                                break;
                            case 1:
                                currentWatermark.shadowBean.g_shadow=value;
                                break;
                            case 2:
                                currentWatermark.shadowBean.b_shadow=value;
                                break;
                            case 3:
                                currentWatermark.shadowBean.a_shadow=value;
                                break;
                        }
                        tvsAll[finalI].setText(String.valueOf(progress));
                        // All four stored channels are combined, so moving one slider keeps the
                        // other three.
                        int color = CommonUtils.argb(
                                currentWatermark.shadowBean.a_shadow,
                                currentWatermark.shadowBean.r_shadow,
                                currentWatermark.shadowBean.g_shadow,
                                currentWatermark.shadowBean.b_shadow
                        );
                        // Writing the hex text also fires the ShadowColorWatcher on this field,
                        // which parses it back into the bean and sliders when it is eight
                        // characters long.
                        colorEt.setText(CommonUtils.colorToHex(color));
                        // Radius and offsets come from the bean, so a colour change keeps the
                        // current shape; a radius of 0 makes Paint remove the shadow layer.
                        getOuterDialog().stickerView.textPaint.setShadowLayer(
                                currentWatermark.shadowBean.radius,
                                currentWatermark.shadowBean.dx,
                                currentWatermark.shadowBean.dy,
                                color);
                        getOuterDialog().stickerView.invalidate();
                    }
                });
                tvsAll[i].setText(String.valueOf(progress));
                gradientsAll[i].setProgress(progress);
            }

            // Detaching the previous watcher first leaves one watcher on the field after a reset
            // rebind; on the first bind the field is still null.
            colorEt.removeTextChangedListener(shadowColorWatcher);
            shadowColorWatcher=new ShadowColorWatcher(colorEt,gradientsAll);
            colorEt.addTextChangedListener(shadowColorWatcher);

            //半径0~10，dx、dy 0~100，发光半径0~50
            for (int i = 0; i < 4; i++) {
                float p=0;
                switch (i){
                    case 0:
                        p=currentWatermark.shadowBean.radius
                                /10f;
                        break;
                    case 1:
                        p=currentWatermark.shadowBean.dx
                                /100f;
                        break;
                    case 2:
                        p=currentWatermark.shadowBean.dy
                                /100f;
                        break;
                    case 3:
                        p=currentWatermark.shadowBean.radius_light
                                /50f;
                        break;
                }
                // For example, radius 5 gives 5 / 10 × 100 = 50, dx 30 gives 30, and glow 20 gives
                // 20 / 50 × 100 = 40.
                int progress=(int)(p*100);
                int finalI = i;
                simples[i].setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        switch (finalI){
                            case 0:
                                // Inverse mapping, e.g. progress 50 gives radius 5, dx or dy 50,
                                // or glow 25.
                                currentWatermark.shadowBean.radius=10f
                                        *progress*1f/100;
                                break;
                            case 1:
                                currentWatermark.shadowBean.dx=100f
                                        *progress*1f/100;
                                break;
                            case 2:
                                currentWatermark.shadowBean.dy=100f
                                        *progress*1f/100;
                                break;
                            case 3:
                                currentWatermark.shadowBean.radius_light=50f
                                        *progress*1f/100;
                                break;
                        }
                        tvsAll2[finalI].setText(String.valueOf(progress));
                        int color = CommonUtils.argb(
                                currentWatermark.shadowBean.a_shadow,
                                currentWatermark.shadowBean.r_shadow,
                                currentWatermark.shadowBean.g_shadow,
                                currentWatermark.shadowBean.b_shadow
                        );
                        // The shadow layer is rebuilt with the bean's current colour, so a shape
                        // change keeps the chosen colour.
                        getOuterDialog().stickerView.textPaint.setShadowLayer(
                                currentWatermark.shadowBean.radius,
                                currentWatermark.shadowBean.dx,
                                currentWatermark.shadowBean.dy,
                                color);
                        //BlurMaskFilter的半径必须大于0
                        float radiusLight = Math.max(1e-07f, currentWatermark.shadowBean.radius_light);
                        // SOLID leaves the glyph itself unblurred and blurs only outside it; the
                        // filter is rebuilt on every shape change, even when only an offset moved.
                        getOuterDialog().stickerView.textPaint.setMaskFilter(new BlurMaskFilter(radiusLight, BlurMaskFilter.Blur.SOLID));
                        getOuterDialog().stickerView.invalidate();
                    }
                });
                tvsAll2[i].setText(String.valueOf(progress));
                simples[i].setProgress(progress);
            }
        }

        /**
         * Binds the text colour page: three gradient sliders for red, green and blue as fractions
         * 0–1, a hex field and a reset. Unlike the shadow page there is no alpha slider, and
         * changes go to the paint's colour.
         */
        public final void bindWenben(PageHolder holder) {
            SeekBarGradient[] gradients=new SeekBarGradient[]{(SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_r),
                    (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_g),
                    (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_b)};
            TextView[] tvs=new TextView[]{(TextView) holder.getView(ViewIds.tv_progress_r),
                    (TextView) holder.getView(ViewIds.tv_progress_g),
                    (TextView) holder.getView(ViewIds.tv_progress_b)};
            EditText colorEt=(EditText) holder.getView(ViewIds.EditText);
            holder.setOnClickListener(ViewIds.iv_reset, new ClickListenerBase(this) {
                @Override
                public void onViewClick(View v) {
                    currentWatermark.wenbenBean = new WatermarkTextBean.WenbenBean();
                    bindWenben(holder);
                }
            });
            // Index order r, g, b matches gradients, tvs and WenbenColorWatcher.
            for (int i = 0; i < 3; i++) {
                float alpha = 0;
                switch (i) {
                    case 0:
                        alpha=currentWatermark.wenbenBean.r_text;
                        break;
                    case 1:
                        alpha=currentWatermark.wenbenBean.g_text;
                        break;
                    case 2:
                        alpha=currentWatermark.wenbenBean.b_text;
                }
                // For example, 0.25 gives 25.
                int progress=(int)(alpha/1f*100);
                int finalI = i;
                gradients[i].setOnSeekBarChangeListener(new SeekBarGradient.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        //颜色和透明度的，强行除1f就是01之间的百分比
                        float value = progress * 1f / 100;
                        switch (finalI){
                            case 0:
                                currentWatermark.wenbenBean.r_text=value;
                                break;
                            case 1:
                                currentWatermark.wenbenBean.g_text=value;
                                break;
                            case 2:
                                currentWatermark.wenbenBean.b_text=value;
                                break;
                        }
                        tvs[finalI].setText(String.valueOf(progress));
                        // Combines the three stored fractions, so moving one slider keeps the
                        // other two.
                        int color = CommonUtils.rgb(
                                currentWatermark.wenbenBean.r_text,
                                currentWatermark.wenbenBean.g_text,
                                currentWatermark.wenbenBean.b_text
                        );

                        int b = Color.blue(color); // 读取蓝色分量
                        int g = Color.green(color); // 读取绿色分量
                        int r = Color.red(color); // 读取红色分量
                        //a就别管了，a是透明度，文本除了阴影，其他都没透明度
                        //这里转成hex颜色值，颜色是10进制，hex值是16进制
                        String hexB = CommonUtils.toHex(b);
                        String hexG = CommonUtils.toHex(g);
                        String hexR = CommonUtils.toHex(r);

                        String result = hexR + hexG + hexB; // 按红-绿-蓝顺序拼接

                        // setText fires WenbenColorWatcher, which parses the text back into the
                        // bean and sliders only when it is six characters long.
                        colorEt.setText(result);
                        // Only the paint colour changes; the shadow layer and mask filter stay as
                        // they are.
                        getOuterDialog().stickerView.textPaint.setColor(color);
                        getOuterDialog().stickerView.invalidate();
                    }
                });
                tvs[i].setText(String.valueOf(progress));
                gradients[i].setProgress(progress);
            }
            // Same detach-then-add step as in bindShadow, keeping one text-colour watcher on the
            // field after a reset.
            colorEt.removeTextChangedListener(wenbenColorWatcher);
            wenbenColorWatcher=new WenbenColorWatcher(colorEt, gradients);
            colorEt.addTextChangedListener(wenbenColorWatcher);
        }

        private DialogShuiyin getOuterDialog() {
            return DialogShuiyin.this;
        }
    }

}
