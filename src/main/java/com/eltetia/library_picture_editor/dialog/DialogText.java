/*
 * Builds a bottom-anchored, full-screen dialog for editing a text sticker: a text input, a pager
 * of style tabs, and a template list that keeps filling itself one page at a time from a server
 * request. Style controls read their starting values from the shared FilterEditConfig.ToggleFlags
 * bean, and several of them write changes back to it. They apply those changes to the live
 * StickerTextRenderer when one is set and report them through OnStickerChangeListener, together
 * with the edited sticker's index. showEditor sets that index and renderer before it shows the
 * dialog, so handlers that fire later report that sticker. The nested pager adapters each build
 * one kind of page: style controls, template lists or font grids.
 */
package com.eltetia.library_picture_editor.dialog;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cy.androidview.selectorview.TextViewSelector;
import com.cy.androidview.shapeview.RelativeLayoutShape;
import com.cy.dialog.BaseDialog;
import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.utils.DimensionUtils;
import com.cy.router.view.FirstPageRefreshListener;
import com.cy.router.view.GridLoadMoreListener;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;
import com.cy.rvadapterniubility.refreshrv.GridRefreshLayout;
import com.cy.rvadapterniubility.refreshrv.LinearRefreshLayout;
import com.cy.seekbarniubility.SeekBarGradient;
import com.cy.seekbarniubility.SeekBarSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabMediator;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.google.gson.Gson;
import com.eltetia.library_picture_editor.R;
import com.eltetia.library_picture_editor.bean.FontTabBean;
import com.eltetia.library_picture_editor.bean.StickerTextBean;
import com.eltetia.library_picture_editor.bean.TextTemplateListBean;
import com.eltetia.library_picture_editor.bean.TextTemplateTabBean;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.SelectableAdapter;
import adapters.AdapterHolder;
import androidx.recyclerview.widget.ConcatAdapter;
import api.ApiRequests;
import api.ResultCallback;
import click.ClickListenerBase;
import app.watermark.listener.NotificationStyleHelper;
import config.FilterEditConfig;
import com.cy.androidview.shapeview.ShapeBackground;
import app.sticker.text.StickerTextRenderer;
import app.album.selector.HttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 输入文字对话框
 */
public class DialogText extends BaseDialog {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Index of the sticker being edited. showEditor sets it, and it is passed back to the listener
     * with each change so the caller knows which sticker the change concerns.
     */
    public int position = 0;
    /**
     * Live renderer of the sticker being edited; it stays null until showEditor runs. For that
     * reason every handler here that touches it checks for null first, and each still notifies the
     * listener afterwards.
     */
    public StickerTextRenderer renderer;
    public final ComponentActivity activity;
    public final OnStickerChangeListener listener;

    /**
     * Template entries collected across every page that loadTemplates has fetched. A copy-on-write
     * list lets readers iterate it while later pages are appended with addAll.
     */
    public final CopyOnWriteArrayList<TextTemplateListBean.DataBean> templates;

    /**
     * Next server page to request. It starts at 1 and goes up by one only after a successful page,
     * so a retried request reuses the same value.
     */
    public int page = 1;

    /**
     * Main text input. showEditor fills it from the renderer, and the StickerTextWatcher attached
     * in the constructor reacts to its edits.
     */
    public final EditText editText;

    /**
     * Builds the whole dialog at once: window setup, the template list, the text watcher, the
     * first template request and the style tab pager. The listener may be null as far as this
     * class's handlers go, since each one checks it before calling.
     */
    public DialogText(@NonNull ComponentActivity activity, OnStickerChangeListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        new Gson();
        setContentLayout(R.layout.dialog_text);
        setDimAmount(0);
        // Anchors the window to the bottom edge at full width, with the height of its content and
        // no dimming behind it.
        setWindowGravity(Gravity.BOTTOM);
        setWindowLayout(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setWindowAnimation(5);
        Window window = getWindow();
        // These flags let the layout extend under the status and navigation bars. The block
        // further down reads the flags back and adds immersive-sticky and fullscreen, so the final
        // value holds both sets.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Display-cutout modes exist only from API 28. getAttributes returns the window
        // parameters, the helper edits them, and setAttributes writes them back so the change
        // takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams1 = window.getAttributes();
            NotificationStyleHelper.enableCutoutMode(layoutParams1);
            window.setAttributes(layoutParams1);
        }
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        systemUiVisibility = systemUiVisibility
                |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                |View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(systemUiVisibility);
        // A later setOnDismissListener call installs a combined listener, which runs this same
        // dismiss listener and then the search-thread stop listener.
        setOnDismissListener(new TextDialogDismissListener(this, listener));
        VerticalRecyclerView recyclerView = findViewById(R.id.VerticalRecyclerView);
        TextTemplateAdapter adapter = new TextTemplateAdapter(this);
        recyclerView.setAdapter(adapter);
        ImageView iv_close = findViewById(R.id.iv_close_text_template);
        iv_close.setOnClickListener(new TemplateListHideListener(recyclerView, iv_close));
        editText = findViewById(R.id.EditText);
        // The watcher receives the dialog, the activity and the listener. It reacts to every edit,
        // including the setText call in showEditor.
        editText.addTextChangedListener(new StickerTextWatcher(this, activity, listener));
        // The list must exist before loadTemplates runs, because the success callback appends to
        // it.
        templates = new CopyOnWriteArrayList<>();
        loadTemplates();

        setOnShowListener(new TemplateSearchOnShowListener(this, adapter, recyclerView, iv_close));
        // On every dismiss, the text-dismiss listener runs first and the search-thread stop
        // listener runs second.
        setOnDismissListener(dialog -> { new TextDialogDismissListener(this, listener).onDismiss(dialog); new SearchThreadStopListener(this).onDismiss(dialog); });
        ViewPager viewPager = findViewById(R.id.ViewPager);
        TextDialogTabAdapter stylePagerAdapter = new TextDialogTabAdapter(this, viewPager, activity);
        TabLayoutNoScroll tabLayout = findViewById(R.id.TabLayoutNoScroll);
        // TabMediator links the tab strip to the pager and returns the tab adapter. The same
        // three-item list feeds both the pager adapter and the tab adapter, and
        // notifyDataSetChanged makes the tabs draw it.
        TabAdapter binder = new TabMediator<>(tabLayout, viewPager).bind(stylePagerAdapter);
        List<FilterEditConfig.FilterTabItem> list = new ArrayList<>();
        list.add(new FilterEditConfig.FilterTabItem(0, R.string.wenzi_muban, false));
        list.add(new FilterEditConfig.FilterTabItem(1, R.string.ziti, false));
        list.add(new FilterEditConfig.FilterTabItem(2, R.string.yangshi, true));
        stylePagerAdapter.setData(list);
        binder.tabs.addAll(list);
        binder.notifyDataSetChanged();
    }

    /**
     * Callbacks to whoever owns the sticker. Both carry the index stored by showEditor, and the
     * renderer may be null if a control fires before showEditor has run.
     */
    public interface OnStickerChangeListener {
        void onStickerChanged(int position, @Nullable StickerTextRenderer renderer);

        /**
         * align carries the code sent by one of the arrow buttons on the layout page.
         */
        void onStickerStyleChanged(int position, @Nullable StickerTextRenderer renderer, int align);
    }

    /**
     * Volatile, so a write from one thread is visible to reads on another thread without locking.
     */
    public volatile boolean searchPending = false;
    public Thread searchThread;

    /**
     * Requests one page of templates, sending only the page number as a parameter, and chains
     * itself. Each success appends that page's data, advances page and immediately requests the
     * next page.
     */
    public final void loadTemplates() {
        BaseRequest request = ApiRequests.createRequest(getContext(), "getTextTemLists");
        request.params.put("page", page);
        request.enqueue(DialogText.this, new ResultCallback<TextTemplateListBean>(getContext(), TextTemplateListBean.class) {
            @Override
            public final void onSuccess(TextTemplateListBean textTemplateListBean) {
                DialogText.this.templates.addAll(textTemplateListBean.getData());
                page++;
                loadTemplates();
            }

            @Override
            public final void onError2(int code, String msg) {
                // Only error code -1 triggers a retry, and the retry asks for the same page
                // because page only advances on success. Any other code ends the chain.
                if (code == -1) {
                    loadTemplates();
                }
            }
        });
    }

    /**
     * Reads FilterEditConfig.ToggleFlags, which must be set before this is called. An empty font
     * path falls back to the default family in the stored style. Otherwise the font file is loaded
     * and the same style is applied to it.
     */
    public final void updateTypeface() {
        StickerTextBean stickerTextBean = FilterEditConfig.ToggleFlags;
        // TextUtils.isEmpty is true for both null and an empty path, so either one counts as no
        // custom font.
        if (TextUtils.isEmpty(stickerTextBean.pathFont)) {
            editText.setTypeface(Typeface.defaultFromStyle(stickerTextBean.placeBean.typeface_style));
        } else {
            editText.setTypeface(Typeface.create(Typeface.createFromFile(stickerTextBean.pathFont), stickerTextBean.placeBean.typeface_style));
        }
    }

    /**
     * position and renderer must be stored before setText. setText fires the text watcher, which
     * must then see the new sticker. With keepContent true, the input keeps whatever text it
     * already holds.
     */
    public final void showEditor(boolean keepContent, int position, @NonNull StickerTextRenderer renderer) {
        this.position = position;
        this.renderer = renderer;
        if (!keepContent) {
            editText.setText(renderer.text);
        }
        super.show();
    }

    /**
     * Pager adapter for the style tabs. Item type 0 binds the text-color page, 1 the shadow page
     * and 2 the alignment, font-style, scale and spacing page. The two watcher fields remember the
     * last hex-color watcher added to each page's input, so a rebind can remove it before adding a
     * new one.
     */
    public final class StylePagerAdapter extends TabPagerAdapter {
        public final DialogText dialog = DialogText.this;
        private AppNameSwitchListener shadowColorWatcher;
        private HexColorTextWatcher textColorWatcher;

        public StylePagerAdapter(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public final int getTabLayoutId(Object o) {
            FilterEditConfig.FilterTabItem item = (FilterEditConfig.FilterTabItem) o;
            return R.layout.item_tab_dialog_text2;
        }

        /**
         * Each item type from 0 to 2 has its own page layout; any other type yields layout id 0.
         */
        @Override
        public final int getPageLayoutId(int position, Object itemData) {
            FilterEditConfig.FilterTabItem item = (FilterEditConfig.FilterTabItem) itemData;
            switch (item.type) {
                case 0:
                    return R.layout.item_dialog_text_vp_yangshi_wenben;
                case 1:
                    return R.layout.item_dialog_text_vp_yangshi_yinying;
                case 2:
                    return R.layout.item_dialog_text_vp_yangshi_geshi;
            }
            return 0;
        }

        /**
         * A checked tab gets bold light text and an unchecked one gets normal gray text. The title
         * comes from the item's string resource.
         */
        @Override
        public final void bindTab(TabViewHolder viewHolder, int position, Object o, boolean checked) {
            TabViewHolder holder1 = viewHolder;
            FilterEditConfig.FilterTabItem item = (FilterEditConfig.FilterTabItem) o;
            TextView tv = holder1.getView(R.id.tv);
            if (checked) {
                HttpUtils.applyTextStyle(activity.getResources(), R.color.white_d9d9d9, tv, Typeface.BOLD);
            } else {
                HttpUtils.applyTextStyle(activity.getResources(), com.cy.router.R.color.gray_959595, tv, Typeface.NORMAL);
            }
            tv.setText(DialogText.this.getContext().getResources().getString(item.titleRes));
        }

        /**
         * Types other than 0 to 2 leave the page unbound.
         */
        @Override
        public final void bindPage(PageHolder holder, int position, Object itemData) {
            FilterEditConfig.FilterTabItem item = (FilterEditConfig.FilterTabItem) itemData;
            switch (item.type) {
                case 0:
                    bindTextStyleOptions(holder);
                    break;
                case 1:
                    bindShadowOptions(holder);
                    break;
                case 2:
                    bindTextOptions(holder);
                    break;
                default:
                    break;
            }
        }

        /**
         * Binds the alignment grid, the bold and italic toggles, four arrow buttons, two scale
         * buttons and the letter- and line-spacing bars, each set from ToggleFlags.placeBean. It
         * can run again on the same holder, and the reset button relies on that.
         */
        public final void bindTextOptions(PageHolder holder) {
            holder.setOnClickListener(R.id.iv_reset, new ClickListenerBase(this) {
                @Override
                public final void onViewClick(View view) {
                    // Reset swaps in a fresh PlaceBean and rebinds this page, so every control
                    // reloads from the default values. The renderer is not touched here.
                    FilterEditConfig.ToggleFlags.placeBean = new StickerTextBean.PlaceBean();
                    bindTextOptions(holder);
                }
            });
            VerticalGridRecyclerView rv_geshi = holder.getView(R.id.VerticalGridRecyclerView);
            // Grid of six alignment choices. The item index selects the choice and is saved as
            // position_align, so the add order below must match the switch cases.
            SelectableAdapter adapter = new SelectableAdapter() {
                @Override
                public final int getItemLayoutId(int viewType, Object o) {
                    Integer integer = (Integer) o;
                    return R.layout.item_text_geshi_pailie;
                }

                @Override
                public final void onItemClick(int position, Object o) {
                    Integer integer = (Integer) o;
                }

                @Override
                public final void bindItem(BaseViewHolder holder, int position, Object o, boolean checked, @NonNull List payloads) {
                    Integer integer = (Integer) o;
                    holder.setImageResource(R.id.iv, integer);
                    ShapeBackground shape = ((RelativeLayoutShape) holder.itemView).getShapeBackground();
                    shape.strokeColor = DialogText.this.getContext().getResources().getColor(R.color.green_17cccb);
                    // A 1 dp stroke in the highlight color marks the checked cell; other cells get
                    // width 0, so no border shows.
                    shape.strokeWidth = checked ? DimensionUtils.dpToPx(DialogText.this.getContext(), 1.0F) : 0;
                    shape.apply();
                    // The choice is applied inside bind rather than on tap. Every bind of the
                    // checked cell therefore rewrites placeBean and notifies the listener again.
                    if (checked) {
                        StickerTextBean.PlaceBean placeBean = FilterEditConfig.ToggleFlags.placeBean;
                        placeBean.position_align = position;
                        if (renderer != null) {
                            // Index to layout: 0 is centered, 1 left and 2 right, all horizontal;
                            // 3 is centered, 4 left and 5 right, all vertical. For example, index
                            // 4 sets vertical to true and Paint.Align.LEFT. Any other index keeps
                            // the previous values. This mapping only runs when a renderer is set;
                            // without one, only position_align is saved.
                            switch (position) {
                                case 1:
                                    placeBean.vertical = false;
                                    placeBean.align = Paint.Align.LEFT;
                                    break;
                                case 0:
                                    placeBean.vertical = false;
                                    placeBean.align = Paint.Align.CENTER;
                                    break;
                                case 2:
                                    placeBean.vertical = false;
                                    placeBean.align = Paint.Align.RIGHT;
                                    break;
                                case 3:
                                    placeBean.vertical = true;
                                    placeBean.align = Paint.Align.CENTER;
                                    break;
                                case 4:
                                    placeBean.vertical = true;
                                    placeBean.align = Paint.Align.LEFT;
                                    break;
                                case 5:
                                    placeBean.vertical = true;
                                    placeBean.align = Paint.Align.RIGHT;
                                    break;
                                default:
                            }
                            // Copies the choice onto the renderer: the vertical-layout flag and
                            // the paint's text alignment.
                            renderer.verticalText = placeBean.vertical;
                            renderer.textPaint.setTextAlign(placeBean.align);
                        }
                        if (listener != null) {
                            listener.onStickerChanged(DialogText.this.position, DialogText.this.renderer);
                        }
                    }
                }
            };
            adapter.add(R.drawable.juzhongduiqi);
            adapter.add(R.drawable.zuoduiqi);
            adapter.add(R.drawable.youduiqi);
            adapter.add(R.drawable.juzhongduiqi_vertical);
            adapter.add(R.drawable.zuoduiqi_vertical);
            adapter.add(R.drawable.youduiqi_vertical);
            // Six columns, so all six choices fit in one row.
            rv_geshi.spanCount = 6;
            rv_geshi.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            StickerTextBean stickerTextBean = FilterEditConfig.ToggleFlags;
            // Highlights the cell saved in position_align.
            adapter.setSelectedPosition(stickerTextBean.placeBean.position_align);
            TextViewSelector tv_bold = holder.getView(R.id.tv_bold);
            tv_bold.setOnCheckedChangeListener(new TextViewSelector.TextViewCheckedListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    StickerTextBean tempSticker = FilterEditConfig.ToggleFlags;
                    tempSticker.placeBean.bold = isChecked;
                    // Rebuilds the style bits from both flags. ITALIC is 2 and BOLD is 1, so bold
                    // with italic gives 3 (Typeface.BOLD_ITALIC) and neither gives 0 (NORMAL). The
                    // renderer gets this style with the current font path, and updateTypeface
                    // shows it in the input.
                    tempSticker.placeBean.typeface_style = (tempSticker.placeBean.italic ? Typeface.ITALIC : Typeface.NORMAL) | (tempSticker.placeBean.bold ? Typeface.BOLD : Typeface.NORMAL);
                    if(renderer!=null) {
                        renderer.setFont(tempSticker.placeBean.typeface_style, tempSticker.pathFont);
                    }
                    updateTypeface();
                    if (listener != null) {
                        listener.onStickerChanged(position, renderer);
                    }
                }
            });
            tv_bold.setChecked(stickerTextBean.placeBean.bold);
            TextViewSelector tv_italic = holder.getView(R.id.tv_italic);
            tv_italic.setOnCheckedChangeListener(new TextViewSelector.TextViewCheckedListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    StickerTextBean tempSticker = FilterEditConfig.ToggleFlags;
                    tempSticker.placeBean.italic = isChecked;
                    tempSticker.placeBean.typeface_style = (tempSticker.placeBean.italic ? Typeface.ITALIC : Typeface.NORMAL) | (tempSticker.placeBean.bold ? Typeface.BOLD : Typeface.NORMAL);
                    if(renderer!=null) {
                        renderer.setFont(tempSticker.placeBean.typeface_style, tempSticker.pathFont);
                    }
                    updateTypeface();
                    if (listener != null) {
                        listener.onStickerChanged(position, renderer);
                    }
                }
            });
            tv_italic.setChecked(stickerTextBean.placeBean.italic);
            // The arrow buttons only report a code to the listener: left sends 0, right 1, top 2
            // and bottom 3. They leave the bean and the renderer unchanged.
            holder.setOnClickListener(R.id.iv_left, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStickerStyleChanged(position, renderer, 0);
                    }
                }
            });
            holder.setOnClickListener(R.id.iv_right, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStickerStyleChanged(position, renderer, 1);
                    }
                }
            });
            holder.setOnClickListener(R.id.iv_top, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStickerStyleChanged(position, renderer, 2);
                    }
                }
            });
            holder.setOnClickListener(R.id.iv_bottom, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStickerStyleChanged(position, renderer, 3);
                    }
                }
            });
            // Each tap moves the renderer's scale by 0.05 from its current value; for example, 1.0
            // becomes 1.05 and 1.0 minus one tap becomes 0.95. The value is not stored in
            // placeBean.
            holder.setOnClickListener(R.id.iv_fangda, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (renderer != null) {
                        renderer.setScale(renderer.scale + 0.05f);
                    }
                    if (listener != null) {
                        listener.onStickerChanged(position, renderer);
                    }
                }
            });
            holder.setOnClickListener(R.id.iv_suoxiao, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (renderer != null) {
                        renderer.setScale(renderer.scale - 0.05f);
                    }
                    if (listener != null) {
                        listener.onStickerChanged(position, renderer);
                    }
                }
            });
            SeekBarSimple[] seekBarSimples = {holder.getView(R.id.SeekBarSimple_zijianju),
                    holder.getView(R.id.SeekBarSimple_hangjianju)};
            TextView[] tv_progresses = {holder.getView(R.id.tv_progress_zijianju),
                    holder.getView(R.id.tv_progress_hangjianju)};

            // Bar 0 is letter spacing and bar 1 is line spacing. Progress is the value's position
            // in its min-to-max range as a truncated percentage. For example, min 0, max 0.5 and
            // value 0.1 give 0.1 / 0.5 * 100 = 20.
            for (int i = 0; i < 2; i++) {
                final int index = i;
                int progress;
                switch (i) {
                    case 0:
                        StickerTextBean.PlaceBean pb = FilterEditConfig.ToggleFlags.placeBean;
                        progress = (int) ((pb.letterSpace - pb.letterSpace_min) * 1.0f / (pb.letterSpace_max - pb.letterSpace_min) * 100);
                        break;
                    case 1:
                        StickerTextBean.PlaceBean pb1 = FilterEditConfig.ToggleFlags.placeBean;
                        progress = (int) ((pb1.lineSpace - pb1.lineSpace_min) * 1.0f / (pb1.lineSpace_max - pb1.lineSpace_min) * 100);
                        break;
                    default:
                        progress = 0;
                        break;
                }
                seekBarSimples[i].setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        switch (index) {
                            case 0:
                                StickerTextBean.PlaceBean pb = FilterEditConfig.ToggleFlags.placeBean;
                                // Inverse of the mapping above: progress 20 with min 0 and max 0.5
                                // gives 0.5 * 20 / 100 + 0 = 0.1.
                                pb.letterSpace = (pb.letterSpace_max - pb.letterSpace_min) * progress * 1.0f / 100 + pb.letterSpace_min;
                                break;
                            case 1:
                                StickerTextBean.PlaceBean pb1 = FilterEditConfig.ToggleFlags.placeBean;
                                pb1.lineSpace = (pb1.lineSpace_max - pb1.lineSpace_min) * progress * 1.0f / 100 + pb1.lineSpace_min;
                                break;
                            default:
                        }
                        tv_progresses[index].setText(String.valueOf(progress));
                        // Both spacing values are pushed to the renderer whichever bar moved, so
                        // the renderer keeps both in step with the bean.
                        if (renderer != null) {
                            StickerTextBean stickerTextBean1 = FilterEditConfig.ToggleFlags;
                            renderer.textPaint.setLetterSpacing(stickerTextBean1.placeBean.letterSpace);
                            renderer.lineSpacing = stickerTextBean1.placeBean.lineSpace;
                        }
                        if (listener != null) {
                            listener.onStickerChanged(position, renderer);
                        }
                    }
                });
                tv_progresses[i].setText(String.valueOf(progress));
                seekBarSimples[i].setProgress(progress);
            }
        }

        /**
         * Binds the shadow page. Four gradient bars cover the shadow's r, g, b and a; a text field
         * is linked to them through a watcher; four simple bars cover radius, dx, dy and
         * radius_light. All of them start from ToggleFlags.shadowBean.
         */
        public final void bindShadowOptions(PageHolder holder) {
            SeekBarGradient[] seekBarGradients = {holder.getView(R.id.SeekBarGradient_r),
                    holder.getView(R.id.SeekBarGradient_g),
                    holder.getView(R.id.SeekBarGradient_b), holder.getView(R.id.SeekBarGradient_toumingdu)};
            TextView[] tv_progresses = {holder.getView(R.id.tv_progress_r), holder.getView(R.id.tv_progress_g),
                    holder.getView(R.id.tv_progress_b), holder.getView(R.id.tv_progress_toumingdu)};
            EditText et = holder.getView(R.id.EditText);
            SeekBarSimple[] seekBarSimples = {holder.getView(R.id.SeekBarSimple_radius),
                    holder.getView(R.id.SeekBarSimple_dx),
                    holder.getView(R.id.SeekBarSimple_dy), holder.getView(R.id.SeekBarSimple_faguang)};
            TextView[] tv_progresses1 = {holder.getView(R.id.tv_progress_radius), holder.getView(R.id.tv_progress_dx),
                    holder.getView(R.id.tv_progress_dy), holder.getView(R.id.tv_progress_faguang)};
            holder.setOnClickListener(R.id.iv_reset, new ShadowResetListener(this, this, holder));
            for (int i = 0; i < seekBarGradients.length; i++) {
                final int index = i;
                float shadowProgress;
                switch (i) {
                    // Color components are read as fractions and shown and set as percentages; for
                    // example, r_shadow 0.5 gives progress 50.
                    case 0:
                        shadowProgress = FilterEditConfig.ToggleFlags.shadowBean.r_shadow;
                        break;
                    case 1:
                        shadowProgress = FilterEditConfig.ToggleFlags.shadowBean.g_shadow;
                        break;
                    case 2:
                        shadowProgress = FilterEditConfig.ToggleFlags.shadowBean.b_shadow;
                        break;
                    case 3:
                        shadowProgress = FilterEditConfig.ToggleFlags.shadowBean.a_shadow;
                        break;
                    default:
                        shadowProgress = 0;
                }
                seekBarGradients[i].setOnSeekBarChangeListener(new MenuClickListener(this, index, tv_progresses, et));
                tv_progresses[i].setText(String.valueOf((int) (shadowProgress * 100)));
                seekBarGradients[i].setProgress((int) (shadowProgress * 100));
            }
            // Removing the previous watcher first keeps rebinds from stacking watchers on the
            // input. On the first bind the field is null, and removing null does nothing.
            et.removeTextChangedListener(shadowColorWatcher);
            shadowColorWatcher = new AppNameSwitchListener(et, seekBarGradients);
            et.addTextChangedListener(shadowColorWatcher);
            // Each value is divided by its bar's divisor before the percentage conversion: radius
            // by 10, dx and dy by 100, and radius_light by 50. For example, radius 5 gives 0.5 and
            // progress 50, and dx 30 gives progress 30.
            for (int i = 0; i < seekBarSimples.length; i++) {
                final int index = i;
                float shadowProgress;
                // 各项数值换算为其取值范围内的比例
                switch (i) {
                    case 0:
                        shadowProgress = FilterEditConfig.ToggleFlags.shadowBean.radius;
                        shadowProgress = shadowProgress / 10.0F;
                        break;
                    case 1:
                        shadowProgress = FilterEditConfig.ToggleFlags.shadowBean.dx;
                        shadowProgress = shadowProgress / 100.0F;
                        break;
                    case 2:
                        shadowProgress = FilterEditConfig.ToggleFlags.shadowBean.dy;
                        shadowProgress = shadowProgress / 100.0F;
                        break;
                    case 3:
                        shadowProgress = FilterEditConfig.ToggleFlags.shadowBean.radius_light;
                        shadowProgress = shadowProgress / 50.0F;
                        break;
                    default:
                        shadowProgress = 0;
                }
                seekBarSimples[i].setOnSeekBarChangeListener(new ProductSwitchListener(this, index, tv_progresses1));
                tv_progresses1[i].setText(String.valueOf((int) (shadowProgress * 100)));
                seekBarSimples[i].setProgress((int) (shadowProgress * 100));
            }
        }

        /**
         * Binds the text-color page the same way as the color half of the shadow page. Its bars
         * show ToggleFlags.wenbenBean r, g, b and a as percentages, and a hex watcher on the
         * page's input links back to them. Reset uses its own listener.
         */
        public final void bindTextStyleOptions(PageHolder holder) {
            SeekBarGradient[] seekBarGradients = {holder.getView(R.id.SeekBarGradient_r),
                    holder.getView(R.id.SeekBarGradient_g),
                    holder.getView(R.id.SeekBarGradient_b), holder.getView(R.id.SeekBarGradient_toumingdu)};
            TextView[] tv_progresses = {holder.getView(R.id.tv_progress_r), holder.getView(R.id.tv_progress_g),
                    holder.getView(R.id.tv_progress_b), holder.getView(R.id.tv_progress_toumingdu)};
            EditText et = holder.getView(R.id.EditText);

            holder.setOnClickListener(R.id.iv_reset, new TextStyleResetListener(this, this, holder));
            for (int i = 0; i < seekBarGradients.length; i++) {
                final int index = i;
                float shadowProgress;
                switch (i) {
                    case 0:
                        shadowProgress = FilterEditConfig.ToggleFlags.wenbenBean.r_text;
                        break;
                    case 1:
                        shadowProgress = FilterEditConfig.ToggleFlags.wenbenBean.g_text;
                        break;
                    case 2:
                        shadowProgress = FilterEditConfig.ToggleFlags.wenbenBean.b_text;
                        break;
                    case 3:
                        shadowProgress = FilterEditConfig.ToggleFlags.wenbenBean.a_text;
                        break;
                    default:
                        shadowProgress = 0;
                }
                seekBarGradients[i].setOnSeekBarChangeListener(new TextColorSeekListener(this, index, tv_progresses, et));
                tv_progresses[i].setText(String.valueOf((int) (shadowProgress * 100)));
                seekBarGradients[i].setProgress((int) (shadowProgress * 100));
            }
            // Same guard as on the shadow page, but with a separate field, so the two pages'
            // watchers are tracked independently.
            et.removeTextChangedListener(textColorWatcher);
            textColorWatcher = new HexColorTextWatcher(et, seekBarGradients);
            et.addTextChangedListener(textColorWatcher);
        }
    }

    /**
     * Pager adapter for template categories. Every tab and every page uses one layout, and tabs
     * show the category name. Each page builds its own list, which TextTemplateLoader fills
     * through the page's ShimmerLayoutSimple, with pull-to-refresh and load-more on scroll.
     */
    public final class TemplatePagerAdapter extends TabPagerAdapter {
        public final DialogText dialog = DialogText.this;
        public TemplatePagerAdapter(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public final int getTabLayoutId(Object o) {
            TextTemplateTabBean.DataBean dataBean = (TextTemplateTabBean.DataBean) o;
            return R.layout.item_dialog_text_muban;
        }

        @Override
        public final int getPageLayoutId(int position, Object itemData) {
            TextTemplateTabBean.DataBean dataBean = (TextTemplateTabBean.DataBean) itemData;
            return R.layout.item_vp_dialog_text_muban;
        }

        @Override
        public final void bindTab(TabViewHolder viewHolder, int position, Object o, boolean checked) {
            TabViewHolder holder1 = viewHolder;
            TextTemplateTabBean.DataBean dataBean = (TextTemplateTabBean.DataBean) o;
            TextView tv = holder1.getView(R.id.tv);
            if (checked) {
                HttpUtils.applyTextStyle(activity.getResources(), R.color.white_d9d9d9, tv, Typeface.BOLD);
            } else {
                // Same checked and unchecked styling as the style tabs, but the title comes from
                // the category bean's name.
                HttpUtils.applyTextStyle(activity.getResources(), com.cy.router.R.color.gray_959595, tv, Typeface.NORMAL);
            }
            tv.setText(dataBean.getName());
        }

        @Override
        public final void bindPage(PageHolder holder, int position, Object itemData) {
            TextTemplateTabBean.DataBean dataBean = (TextTemplateTabBean.DataBean) itemData;
            // A new ConcatAdapter is created on each bind, so a rebound page starts with an empty
            // list and its own loader.
            AdapterHolder<ConcatAdapter> binder = new AdapterHolder<>(new ConcatAdapter());
            TextTemplateTabAdapter adapter = new TextTemplateTabAdapter(this);
            binder.manager.addAdapter(adapter);
            LinearRefreshLayout refreshLayout = holder.getView(R.id.LinearRefreshLayout);
            ShimmerLayoutSimple pageLoader = holder.getView(R.id.ShimmerLayoutSimple);
            int color = DialogText.this.getContext().getResources().getColor(R.color.green_17cccb);
            // One loader instance serves the first load, refresh and load-more, all tied to this
            // page's category bean.
            TextTemplateLoader loadSupporter = new TextTemplateLoader(this, dataBean, pageLoader, refreshLayout, binder);
            pageLoader.startLoading(loadSupporter);
            pageLoader.refreshLayout = refreshLayout;
            refreshLayout.setThemeColor(color);
            FirstPageRefreshListener refreshSupporter = new FirstPageRefreshListener(pageLoader, loadSupporter);
            // The load-more listener is both stored on the page loader and added as a scroll
            // listener. setAdapter comes last, after all listeners are in place.
            GridLoadMoreListener gridLoadMoreListener = pageLoader.gridLoader = new GridLoadMoreListener(pageLoader, binder, color, loadSupporter);
            VerticalRecyclerView recyclerView = refreshLayout.recyclerView;
            recyclerView.addOnScrollListener(gridLoadMoreListener);
            refreshLayout.setOnRefreshListener(refreshSupporter);
            recyclerView.setAdapter(binder.manager);
        }
    }

    /**
     * Pager adapter for font categories. Each page is a four-column grid filled by TextFontLoader.
     * The grid adapters are kept by page index so the selected cell can be refreshed when a page
     * comes into view.
     */
    public final class FontPagerAdapter extends TabPagerAdapter {
        public final DialogText dialog = DialogText.this;
        /**
         * Live grid adapters keyed by page index. Entries are added in bindPage and dropped in
         * onPageRemoved, so a lookup returns null for a page that is not bound.
         */
        public final SparseArray<SelectableAdapter> gridAdapters = new SparseArray<>();

        public FontPagerAdapter(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public final int getTabLayoutId(Object o) {
            FontTabBean.DataBean dataBean = (FontTabBean.DataBean) o;
            return R.layout.item_tab_dialog_text2;
        }

        @Override
        public final int getPageLayoutId(int position, Object itemData) {
            FontTabBean.DataBean dataBean = (FontTabBean.DataBean) itemData;
            return R.layout.item_vp_dialog_text_ziti;
        }

        @Override
        public final void bindTab(TabViewHolder viewHolder, int position, Object o, boolean checked) {
            TabViewHolder holder1 = viewHolder;
            FontTabBean.DataBean dataBean = (FontTabBean.DataBean) o;
            TextView tv = holder1.getView(R.id.tv);
            if (checked) {
                HttpUtils.applyTextStyle(activity.getResources(), R.color.white_d9d9d9, tv, Typeface.BOLD);
            } else {
                HttpUtils.applyTextStyle(activity.getResources(), com.cy.router.R.color.gray_959595, tv, Typeface.NORMAL);
            }
            tv.setText(dataBean.getName());
        }

        @Override
        public final void bindPage(PageHolder holder, int position, Object itemData) {
            FontTabBean.DataBean dataBean = (FontTabBean.DataBean) itemData;
            // Each bind creates a fresh adapter and stores it under its index, where put replaces
            // any older one. The grid is then wired through bindGridRefresh with the highlight
            // color, the concat wrapper and a font loader for this category.
            TextFontAdapter adapter = new TextFontAdapter(this, dataBean, position);
            gridAdapters.put(position, adapter);
            AdapterHolder<ConcatAdapter> binder = new AdapterHolder<>(new ConcatAdapter());
            binder.manager.addAdapter(adapter);
            GridRefreshLayout refreshLayout = holder.getView(R.id.GridRefreshLayout);
            refreshLayout.getRecyclerView().spanCount = 4;
            ShimmerLayoutSimple pageLoader = holder.getView(R.id.ShimmerLayoutSimple);
            pageLoader.bindGridRefresh(refreshLayout, DialogText.this.getContext().getResources().getColor(R.color.green_17cccb), binder, new TextFontLoader(this, dataBean, pageLoader, binder, adapter));
        }

        /**
         * Rebinds only the selected cell of the page now shown, so its checked look matches the
         * current state. A page with no stored adapter is skipped.
         */
        @Override
        public final void onPageSelected(int index, @NonNull Object o) {
            FontTabBean.DataBean dataBean = (FontTabBean.DataBean) o;
            SelectableAdapter adapter = gridAdapters.get(index);
            if (adapter != null) {
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
        }

        /**
         * Dropping the entry keeps the map from holding adapters of pages that were removed.
         */
        @Override
        public final void onPageRemoved(int index, @NonNull Object o) {
            FontTabBean.DataBean dataBean = (FontTabBean.DataBean) o;
            gridAdapters.remove(index);
        }
    }

}
