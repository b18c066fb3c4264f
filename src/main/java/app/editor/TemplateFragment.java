/*
 * Shows a two-level tabbed list of editing templates and opens the camera screen with the one the
 * user taps. The outer pager has five pages, chosen by FilterTabItem type: emoji, photo frame,
 * texiao, filter and skin colour. Each outer page holds its own tab strip and pager, whose tab
 * adapter is filled by a loader started under a shimmer view. Each sub-tab page gets a staggered
 * refresh list backed by a SimpleAdapter subclass that sizes cards from half the screen width and
 * loads a preview bitmap through a callback. On click, an adapter packs the template into a
 * StringStore, starts Camera2Activity with it and reports the pick through
 * ApiRequests.updateTemplate. When a sub-tab page is removed, clearCaches cancels the loads that
 * adapter still has pending.
 */
package app.editor;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cy.module_camera.Camera2Activity;
import com.cy.module_camera.TaskRunnable;
import com.cy.router.base.BaseFragment;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.DimensionUtils;
import com.cy.router.utils.GlideUtils;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.recyclerview.StaggeredRecyclerView;
import com.cy.rvadapterniubility.refreshrv.StaggeredRefreshLayout;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabMediator;
import com.cy.tablayoutniubility.PageHolder;
import com.google.gson.Gson;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.bean.EmoListBean;
import com.eltetia.library_picture_editor.bean.EmoTabBean;
import com.eltetia.library_picture_editor.bean.FilterListBean;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.FilterTabBean;
import com.eltetia.library_picture_editor.bean.PFrameListBean;
import com.eltetia.library_picture_editor.bean.PFrameTabBean;
import com.eltetia.library_picture_editor.bean.PhotoFrameBean;
import com.eltetia.library_picture_editor.bean.SkinColorTabBean;
import com.eltetia.library_picture_editor.bean.SkiniColorListBean;
import com.eltetia.library_picture_editor.bean.TexiaoListBean;
import com.eltetia.library_picture_editor.bean.TexiaoTabBean;
import app.album.selector.HttpUtils;
import api.ApiRequests;
import app.beauty.EmojiFrameCallback;
import com.cy.rvadapterniubility.recyclerview.StaggeredItemDecoration;
import app.edit.EditStringIds;
import config.FilterEditConfig;
import app.filesync.ColorRes;
import app.filesync.DrawableRes2;
import app.filesync.IdRes;
import app.filesync.StringRes2;
import adapters.AdapterHolder;
import androidx.recyclerview.widget.ConcatAdapter;
import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import params.RequestParams;
import app.ratio.RatioProvider;
import requests.RequestManager;
import api.ResponseData;
import model.StringStore;
import androidx.recyclerview.widget.ConcatAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// 编辑模板列表
public class TemplateFragment extends BaseFragment {

    /**
     * The outer tab strip, pager and page adapter are assigned in onViewCreated, so they are null
     * until the view exists.
     */
    public TabLayoutNoScroll tabLayout;
    public TabPagerAdapter tabAdapter;
    public ViewPager viewPager;

    /**
     * Created in onCreate and reused by every adapter for updateTemplate calls and, in EmoAdapter,
     * for building filter parameters; anything using it must run after onCreate.
     */
    public Gson gson;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built here rather than at view creation so it exists before any adapter binds items or
        // handles clicks.
        gson = new Gson();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_template, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both views must exist in fragment_template under these ids, or the casts and the
        // mediator below fail.
        viewPager = view.findViewById(R.id.ViewPager);
        tabLayout = view.findViewById(R.id.TabLayoutNoScroll);

        // Page adapter for the outer pager; each tab and page item is a
        // FilterEditConfig.FilterTabItem, and bindPage builds a nested tab pager for the item's
        // type.
        tabAdapter = new TabHolder(viewPager) {

            @Override
            public final int getTabLayoutId(Object o) {
                return R.layout.item_tab_template;
            }

            @Override
            public final void bindTab(TabViewHolder tabHolder, int type, Object o, boolean isSelected) {
                TabViewHolder holder = tabHolder;
                // The outer list only ever holds FilterTabItem objects (see the data built below),
                // so the cast holds for every tab.
                FilterEditConfig.FilterTabItem item = (FilterEditConfig.FilterTabItem) o;
                TextView textView = (TextView) holder.getView(R.id.tv);
                // The selected outer tab is bold black and the others are normal weight in the
                // 2b2b2b colour, so the styling must be redone each time the selection changes.
                if (isSelected) {
                    HttpUtils.applyTextStyle(getResources(), ColorRes.black, textView, Typeface.BOLD);
                } else {
                    HttpUtils.applyTextStyle(getResources(), ColorRes.black_2b2b2b, textView, Typeface.NORMAL);
                }
                // titleRes is a string resource id, resolved against the activity's resources at
                // bind time so it follows the current locale.
                textView.setText(activity.getResources().getString(item.titleRes));
            }

            @Override
            public final int getPageLayoutId(int type, Object o) {
                return R.layout.item_template;
            }

            @Override
            public final void bindPage(PageHolder viewHolder, int position, Object o) {
                // Each case below repeats the same steps: find the nested pager and tab strip,
                // create the type's tab adapter, bind it through a TabMediator, then start the
                // type's tab loader under the page's shimmer view.
                FilterEditConfig.FilterTabItem item = (FilterEditConfig.FilterTabItem) o;

                // Type numbers match the data list in onViewCreated: 0 emoji, 1 skin colour, 3
                // filter, 4 texiao, 5 photo frame.
                switch (item.type) {
                    case 0: {

                        ViewPager viewPager = (ViewPager) viewHolder.getView(R.id.ViewPager);
                        TabLayoutScroll tabLayout = (TabLayoutScroll) viewHolder.getView(R.id.TabLayoutScroll);
                        // `this` is the outer page adapter and position is the outer page index,
                        // handed to the nested adapter's constructor together with the page title.
                        EmoTabAdapter adapter = new EmoTabAdapter(viewPager, this, position, getResources().getString(item.titleRes));
                        // The mediator links the nested tab strip to the nested pager; the
                        // returned TabAdapter is passed to the loader so it can fill the tabs once
                        // data arrives.
                        TabAdapter binderHandle = new TabMediator<>(tabLayout, viewPager).bind(adapter);

                        ShimmerLayoutSimple shimmerLayoutSimple = (ShimmerLayoutSimple) viewHolder.getView(R.id.ShimmerLayoutSimple);
                        // The loader gets the shimmer view, the nested page adapter and the tab
                        // adapter, so it can fill both lists and end the shimmer state itself.
                        shimmerLayoutSimple.startLoading(new EmoTabLoader(this, shimmerLayoutSimple, adapter, binderHandle));

                        break;
                    }
                    case 1: {

                        ViewPager viewPager = (ViewPager) viewHolder.getView(R.id.ViewPager);
                        TabLayoutScroll tabLayout = (TabLayoutScroll) viewHolder.getView(R.id.TabLayoutScroll);
                        // Skin colour is the only type given two strings: the title for type 1
                        // from FilterEditConfig becomes the adapter's cacheKey and this item's own
                        // title becomes its category.
                        SkinColorTabAdapter adapter = new SkinColorTabAdapter(viewPager, this, position, getResources().getString(FilterEditConfig.getTitleRes(1)), getResources().getString(item.titleRes));
                        TabAdapter binderHandle = new TabMediator<>(tabLayout, viewPager).bind(adapter);

                        ShimmerLayoutSimple shimmerLayoutSimple = (ShimmerLayoutSimple) viewHolder.getView(R.id.ShimmerLayoutSimple);
                        shimmerLayoutSimple.startLoading(new SkinColorTabLoader(this, shimmerLayoutSimple, adapter, binderHandle));
                        break;
                    }
                    case 3: {

                        ViewPager viewPager = (ViewPager) viewHolder.getView(R.id.ViewPager);
                        TabLayoutScroll tabLayout = (TabLayoutScroll) viewHolder.getView(R.id.TabLayoutScroll);
                        // Filter pages receive only this item's title, stored as the tab adapter's
                        // cacheKey.
                        FilterTabAdapter adapter = new FilterTabAdapter(viewPager, this, position, getResources().getString(item.titleRes));
                        TabAdapter binderHandle = new TabMediator<>(tabLayout, viewPager).bind(adapter);

                        ShimmerLayoutSimple shimmerLayoutSimple = (ShimmerLayoutSimple) viewHolder.getView(R.id.ShimmerLayoutSimple);
                        shimmerLayoutSimple.startLoading(new FilterTabLoader(this, shimmerLayoutSimple, adapter, binderHandle));
                        break;
                    }
                    case 4: {

                        ViewPager viewPager = (ViewPager) viewHolder.getView(R.id.ViewPager);
                        TabLayoutScroll tabLayout = (TabLayoutScroll) viewHolder.getView(R.id.TabLayoutScroll);
                        // Texiao pages follow the same pattern as filter pages, with the item
                        // title as cacheKey.
                        TexiaoTabAdapter adapter = new TexiaoTabAdapter(viewPager, this, position, getResources().getString(item.titleRes));
                        TabAdapter binderHandle = new TabMediator<>(tabLayout, viewPager).bind(adapter);

                        ShimmerLayoutSimple shimmerLayoutSimple = (ShimmerLayoutSimple) viewHolder.getView(R.id.ShimmerLayoutSimple);
                        shimmerLayoutSimple.startLoading(new TexiaoTabLoader(this, shimmerLayoutSimple, adapter, binderHandle));

                        break;
                    }
                    case 5: {

                        ViewPager viewPager = (ViewPager) viewHolder.getView(R.id.ViewPager);
                        TabLayoutScroll tabLayout = (TabLayoutScroll) viewHolder.getView(R.id.TabLayoutScroll);
                        // The photo frame tab adapter also stores the title as cacheKey, but
                        // passes it to PFrameAdapter in a different argument slot; see its
                        // bindPage.
                        PFrameTabAdapter adapter = new PFrameTabAdapter(viewPager, this, position, getResources().getString(item.titleRes));
                        TabAdapter binderHandle = new TabMediator<>(tabLayout, viewPager).bind(adapter);

                        ShimmerLayoutSimple shimmerLayoutSimple = (ShimmerLayoutSimple) viewHolder.getView(R.id.ShimmerLayoutSimple);
                        shimmerLayoutSimple.startLoading(new PFrameTabLoader(this, shimmerLayoutSimple, adapter, binderHandle));
                        break;
                    }
                }
            }
        };

        // Binds the outer tab strip and pager together; its tab list is filled after the page data
        // below.
        TabAdapter binderHandle = new TabMediator<>(tabLayout, viewPager).bind(tabAdapter);

        // The order of this list is the on-screen order of the outer tabs: emoji, photo frame,
        // texiao, filter, skin colour, which differs from the numeric type order.
        List<FilterEditConfig.FilterTabItem> data = new ArrayList<>();
        data.add(new FilterEditConfig.FilterTabItem(0, StringRes2.emo, false));
        data.add(new FilterEditConfig.FilterTabItem(5, EditStringIds.photo_frame, false));
        data.add(new FilterEditConfig.FilterTabItem(4, StringRes2.pic_edit_texiao, false));
        data.add(new FilterEditConfig.FilterTabItem(3, EditStringIds.pic_edit_filter, false));
        data.add(new FilterEditConfig.FilterTabItem(1, StringRes2.pic_edit_fuse, false));

        // The page adapter and the mediator's tab list each get the same list, so tab index i
        // always matches page index i.
        tabAdapter.setData(data);
        binderHandle.tabs.addAll(data);
        // Without this refresh the tab strip would stay empty even though the pages already have
        // data.
        binderHandle.notifyDataSetChanged();
    }

    /**
     * List adapter for one skin colour sub-tab; unlike the other list adapters, every card on a
     * page is sized from the sub-tab's width and height rather than the item's own.
     */
    public final class SkinColorAdapter extends SimpleAdapter {

        public final TemplateFragment fragment = TemplateFragment.this;

        /**
         * Set from the owning tab adapter: cacheKey is the type 1 title, category the outer item
         * title, subCategory the sub-tab bean name; all three go into the StringStore on click.
         */
        public final String cacheKey;
        public final String category;
        public final String subCategory;

        /**
         * Shared with the callbacks that receive this adapter; onPageRemoved in the tab adapter
         * empties it through clearCaches.
         */
        public final SparseArray<Integer> positions = new SparseArray<>();
        /**
         * Loads still in flight for this adapter; clearCaches calls cancel on every entry and then
         * empties the array when the page is removed.
         */
        public final SparseArray<ResponseData> pendingLoads = new SparseArray<>();

        /**
         * targetWidth is the card width in pixels; imageWidth and imageHeight are the sub-tab's
         * sample size used only for the height ratio; loadTag is the sub-tab's sample picture URL.
         */
        public final int targetWidth;
        public final int imageWidth;
        public final int imageHeight;
        public final String loadTag;

        public SkinColorAdapter(int targetWidth, int imageWidth, int imageHeight, String loadTag, String cacheKey, String category, String subCategory) {
            this.targetWidth = targetWidth;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.loadTag = loadTag;
            this.cacheKey = cacheKey;
            this.category = category;
            this.subCategory = subCategory;
        }

        @Override
        public final boolean areContentsSame(Object oldItem, Object newItem) {
            // Content equality is delegated to the bean's equals, so two beans with the same
            // objectId but changed fields rebind.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public final boolean areItemsSame(Object oldItem, Object newItem) {
            SkiniColorListBean.DataBean oldBean = (SkiniColorListBean.DataBean) oldItem;
            SkiniColorListBean.DataBean newBean = (SkiniColorListBean.DataBean) newItem;
            // Two nulls count as the same item; a null and a bean never do; two beans match when
            // their objectIds are equal. Example: beans with objectId "a" and "a" match even if
            // their names differ.
            return (oldBean == null && newBean == null) || ((oldBean != null && newBean != null) && oldBean.getObjectId().equals(newBean.getObjectId()));
        }

        @Override
        public final int getItemLayoutId(int viewType, Object o) {
            // A null item marks a slot bound with the item_ad_vertical_grid layout; every non-null
            // bean uses the common card layout.
            if (o == null) {
                return R.layout.item_ad_vertical_grid;
            }
            return R.layout.item_vp_template_common;
        }

        @Override
        public final void bindDataToView(@NonNull BaseViewHolder viewHolder, int position, Object o, @NonNull List args) {
            SkiniColorListBean.DataBean bean = (SkiniColorListBean.DataBean) o;
            if (bean == null) {
                // Null slots are not given bean data; their view is handed to openPicker instead.
                openPicker(TemplateFragment.this, viewHolder);
            } else {

                // Height keeps the sample aspect ratio at the card width. Example: sample 600×900
                // and targetWidth 495 give 900/600×495 = 742.5, cast down to 742 pixels.
                int height = (int) ((imageHeight * 1.0F) / imageWidth * targetWidth);
                viewHolder.setHeight(R.id.iv, height);

                // The image is loaded by objectId, with default_pic shown until it arrives.
                viewHolder.loadImage(R.id.iv, DrawableRes2.default_pic, bean.getObjectId());

                // Shows the text after the first hyphen when there is one: "a-b" shows "b",
                // "a-b-c" shows "b", "abc" shows "abc"; "a-" splits to one part, so the whole "a-"
                // is shown.
                String[] split = bean.getName().split("-");
                viewHolder.setText(R.id.tv, split.length > 1 ? split[1] : bean.getName());
                // The hot count is scaled by a fixed factor before formatting; a hot value of 2 is
                // passed to formatCount as 10758.
                viewHolder.setText(R.id.tv_hot, CommonUtils.formatCount(bean.getHot() * 5379));

                // Loads the sub-tab's sample picture at original size; SkinColorCallback gets this
                // adapter, the bean and the holder so it can update the card when the bitmap
                // arrives.
                GlideUtils.loadBitmap(activity, loadTag, -1, -1, new SkinColorCallback(this, bean, viewHolder));
            }
        }

        @Override
        public final void onItemClick(BaseViewHolder viewHolder, int position, Object o) {
            SkiniColorListBean.DataBean bean = (SkiniColorListBean.DataBean) o;
            if (bean == null) {
                return;
            }

            // Builds one entry keyed by cacheKey holding category, subCategory and the bean name,
            // and makes that key the default, so the camera screen reads this single template.
            StringStore value = new StringStore();
            StringStore.StoredValue storedValue = new StringStore.StoredValue();
            storedValue.value = category;
            storedValue.note = subCategory;
            storedValue.extra = bean.getName();
            value.putEntry(cacheKey, storedValue);
            value.defaultValue = cacheKey;

            // The StringStore travels as an intent extra, so it must be a type Intent.putExtra
            // accepts; the camera screen reads it back under the same key string.
            startActivity(newIntent(Camera2Activity.class).putExtra("fgdf-erg0erger-gg0", value));

            // For skin colour the category, not the cacheKey, is sent along with the objectId; the
            // filter, texiao and emoji adapters send their cacheKey instead.
            ApiRequests.updateTemplate(activity, gson, bean.getObjectId(), category);
        }
    }

    /**
     * Nested tab pager for the skin colour page: each sub-tab is a SkinColorTabBean.DataBean and
     * each of its pages holds a staggered list run by its own SkinColorAdapter.
     */
    public final class SkinColorTabAdapter extends TabPagerAdapter {

        public final TemplateFragment fragment = TemplateFragment.this;

        public final String cacheKey;
        public final String category;

        /**
         * Maps each sub-page position to its list adapter so onPageRemoved can find that adapter's
         * pending loads.
         */
        public final SparseArray<TemplateFragment.SkinColorAdapter> itemAdapters = new SparseArray<>();

        /**
         * viewPager is the nested pager, root the outer page adapter and anchorIndex the outer
         * page position, all passed on unchanged to TabPagerAdapter.
         */
        public SkinColorTabAdapter(ViewPager viewPager, TabPagerAdapter root, int anchorIndex, String cacheKey, String category) {
            super(viewPager, root, anchorIndex);
            this.cacheKey = cacheKey;
            this.category = category;
        }

        @Override
        public final int getTabLayoutId(Object o) {
            return R.layout.item_tab_template_2;
        }

        @Override
        public final void bindTab(TabViewHolder tabHolder, int type, Object o, boolean isSelected) {
            TabViewHolder holder = tabHolder;
            // Selected sub-tabs are white and bold, set directly; unselected ones go through
            // applyTextStyle with the 515151 colour and normal weight.
            SkinColorTabBean.DataBean bean = (SkinColorTabBean.DataBean) o;
            TextView textView = (TextView) holder.getView(R.id.tv);
            if (isSelected) {
                textView.setTextColor(Color.WHITE);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                HttpUtils.applyTextStyle(getResources(), ColorRes.black_515151, textView, Typeface.NORMAL);
            }
            // Same hyphen rule as the list cards: "x-y" shows "y", a name without a hyphen is
            // shown whole.
            String[] split = bean.getName().split("-");
            textView.setText(split.length > 1 ? split[1] : bean.getName());
        }

        @Override
        public final int getPageLayoutId(int type, Object o) {
            return R.layout.item_template_content;
        }

        @Override
        public final void bindPage(PageHolder viewHolder, int position, Object o) {
            SkinColorTabBean.DataBean bean = (SkinColorTabBean.DataBean) o;

            StaggeredRefreshLayout refreshLayout = (StaggeredRefreshLayout) viewHolder.getView(R.id.StaggeredRefreshLayout);
            StaggeredRecyclerView recyclerView = refreshLayout.getRecyclerView();
            // Adds 4dp spacing around items; it is added each time this page is bound.
            recyclerView.addItemDecoration(new StaggeredItemDecoration(DimensionUtils.dpToPx(activity, 4.0F)));

            int screenWidth = DimensionUtils.getDisplayMetrics(activity).widthPixels;
            float marginHorizontal = DimensionUtils.dpToPx(activity, 10.0F);
            // Card width for two columns with three 10dp gaps. Example: a 1080px screen at 3 px
            // per dp has 30px gaps, so (1080 − 90) × 0.5 = 495px.
            int itemWidth = (int) (0.5F * (screenWidth - marginHorizontal * 3));

            // The sub-tab's own width, height and sample URL are used for every card on this page;
            // its name becomes the adapter's subCategory.
            SkinColorAdapter adapter = new SkinColorAdapter(itemWidth, bean.getWidth(), bean.getHeight(), bean.getPicSample().getUrl(), cacheKey, category, bean.getName());

            ShimmerLayoutSimple shimmerLayoutSimple = (ShimmerLayoutSimple) viewHolder.getView(R.id.ShimmerLayoutSimple);

            // Registered before loading starts, so a removal during the first load can still find
            // and cancel its requests.
            itemAdapters.put(position, adapter);

            refreshLayout.setThemeColor(getResources().getColor(ColorRes.green_17cccb));

            // Unlike the other tab types, the skin colour list is attached through setAdapter with
            // a load task, and the first load is started separately below.
            refreshLayout.setAdapter(adapter, new SkinColorLoadTask(this, adapter, shimmerLayoutSimple, refreshLayout, bean));

            // Starts the first load under the shimmer view; the loader gets the same adapter,
            // refresh layout and bean as the load task above.
            shimmerLayoutSimple.startLoading(new SkinColorListLoader(this, adapter, shimmerLayoutSimple, refreshLayout, bean));
        }

        @Override
        public final void onPageRemoved(int position, @NonNull Object o) {

            // No adapter exists for pages that were never bound, so nothing needs cancelling.
            SkinColorAdapter adapter = itemAdapters.get(position);
            if (adapter == null) {
                return;
            }

            // Skips clearCaches when nothing is in flight, leaving positions as they are.
            SparseArray<ResponseData> pendingLoads = adapter.pendingLoads;
            if (pendingLoads.size() == 0) {
                return;
            }

            // Cancels each pending load of the removed page and empties both arrays.
            clearCaches(TemplateFragment.this, adapter.positions, pendingLoads);
        }
    }

    /**
     * List adapter for one filter sub-tab; card heights come from each item's own width and
     * height.
     */
    public final class FilterAdapter extends SimpleAdapter {

        public final TemplateFragment fragment = TemplateFragment.this;

        /**
         * cacheKey is the outer filter page title and category the sub-tab name, both set by
         * FilterTabAdapter.bindPage.
         */
        public final String cacheKey;
        public final String category;

        public final SparseArray<Integer> positions = new SparseArray<>();
        public final SparseArray<ResponseData> pendingLoads = new SparseArray<>();

        public final int targetWidth;

        public FilterAdapter(int targetWidth, String cacheKey, String category) {
            this.targetWidth = targetWidth;
            this.cacheKey = cacheKey;
            this.category = category;
        }

        @Override
        public final boolean areContentsSame(Object oldItem, Object newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public final boolean areItemsSame(Object oldItem, Object newItem) {
            FilterListBean.DataBean oldBean = (FilterListBean.DataBean) oldItem;
            FilterListBean.DataBean newBean = (FilterListBean.DataBean) newItem;
            return (oldBean == null && newBean == null) || ((oldBean != null && newBean != null) && oldBean.getObjectId().equals(newBean.getObjectId()));
        }

        @Override
        public final int getItemLayoutId(int viewType, Object o) {
            if (o == null) {
                return R.layout.item_ad_vertical_grid;
            }
            return R.layout.item_vp_template_common;
        }

        @Override
        public final void bindDataToView(@NonNull BaseViewHolder viewHolder, int position, Object o, @NonNull List args) {
            FilterListBean.DataBean bean = (FilterListBean.DataBean) o;
            if (bean == null) {
                openPicker(TemplateFragment.this, viewHolder);
            } else {

                // Height follows the item's own aspect ratio. Example: an item 400 wide and 300
                // high at a 495px card width gives 300/400×495 = 371.25, stored as 371.
                int height = (int) ((bean.getHeight() * 1.0F) / bean.getWidth() * targetWidth);
                viewHolder.setHeight(R.id.iv, height);

                viewHolder.loadImage(R.id.iv, DrawableRes2.default_pic, bean.getObjectId());

                String[] split = bean.getName().split("-");
                viewHolder.setText(R.id.tv, split.length > 1 ? split[1] : bean.getName());
                viewHolder.setText(R.id.tv_hot, CommonUtils.formatCount(bean.getHot() * 5379));

                // Each card previews its own sample picture, unlike SkinColorAdapter, which uses
                // the sub-tab's.
                String loadTag = bean.getPicSample().getUrl();
                // FilterPreviewLoader receives this adapter, the bean and the holder to apply the
                // bitmap when it arrives.
                GlideUtils.loadBitmap(activity, loadTag, -1, -1, new FilterPreviewLoader(this, bean, viewHolder));
            }
        }

        @Override
        public final void onItemClick(BaseViewHolder viewHolder, int position, Object o) {
            FilterListBean.DataBean bean = (FilterListBean.DataBean) o;
            if (bean == null) {
                return;
            }

            StringStore value = new StringStore();
            StringStore.StoredValue storedValue = new StringStore.StoredValue();
            storedValue.value = category;
            // The entry holds category as value and the bean name as note; there is no extra
            // field, unlike the skin colour entry.
            storedValue.note = bean.getName();
            value.putEntry(cacheKey, storedValue);
            value.defaultValue = cacheKey;

            startActivity(newIntent(Camera2Activity.class).putExtra("fgdf-erg0erger-gg0", value));

            // Reports the pick with the item's objectId and this adapter's cacheKey.
            ApiRequests.updateTemplate(activity, gson, bean.getObjectId(), cacheKey);
        }
    }

    /**
     * Nested tab pager for the filter page; each sub-page gets a FilterAdapter wrapped in a
     * ConcatAdapter and is loaded through bindStaggeredRefresh.
     */
    public final class FilterTabAdapter extends TabPagerAdapter {

        public final TemplateFragment fragment = TemplateFragment.this;

        public final String cacheKey;

        public final SparseArray<FilterAdapter> itemAdapters = new SparseArray<>();

        public FilterTabAdapter(ViewPager viewPager, TabPagerAdapter root, int anchorIndex, String cacheKey) {
            super(viewPager, root, anchorIndex);
            this.cacheKey = cacheKey;
        }

        @Override
        public final int getTabLayoutId(Object o) {
            return R.layout.item_tab_template_2;
        }

        @Override
        public final void bindTab(TabViewHolder tabHolder, int type, Object o, boolean isSelected) {
            TabViewHolder holder = tabHolder;
            FilterTabBean.DataBean bean = (FilterTabBean.DataBean) o;
            TextView textView = (TextView) holder.getView(R.id.tv);
            if (isSelected) {
                textView.setTextColor(Color.WHITE);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                HttpUtils.applyTextStyle(getResources(), ColorRes.black_515151, textView, Typeface.NORMAL);
            }
            String[] split = bean.getName().split("-");
            textView.setText(split.length > 1 ? split[1] : bean.getName());
        }

        @Override
        public final int getPageLayoutId(int type, Object o) {
            return R.layout.item_template_content;
        }

        @Override
        public final void bindPage(PageHolder viewHolder, int position, Object o) {
            FilterTabBean.DataBean bean = (FilterTabBean.DataBean) o;

            StaggeredRefreshLayout refreshLayout = (StaggeredRefreshLayout) viewHolder.getView(R.id.StaggeredRefreshLayout);
            StaggeredRecyclerView recyclerView = refreshLayout.getRecyclerView();
            recyclerView.addItemDecoration(new StaggeredItemDecoration(DimensionUtils.dpToPx(activity, 4.0F)));

            int screenWidth = DimensionUtils.getDisplayMetrics(activity).widthPixels;
            float marginHorizontal = DimensionUtils.dpToPx(activity, 10.0F);
            int itemWidth = (int) (0.5F * (screenWidth - marginHorizontal * 3));

            // The sub-tab bean name becomes the adapter's category; the outer title stays the
            // cacheKey.
            FilterAdapter adapter = new FilterAdapter(itemWidth, cacheKey, bean.getName());

            itemAdapters.put(position, adapter);

            // The list adapter is wrapped in a ConcatAdapter held by AdapterHolder, and that
            // wrapper is what the refresh binding receives.
            AdapterHolder<ConcatAdapter> concatAdapter = new AdapterHolder<>(new ConcatAdapter());
            concatAdapter.manager.addAdapter(adapter);

            ShimmerLayoutSimple shimmerLayoutSimple = (ShimmerLayoutSimple) viewHolder.getView(R.id.ShimmerLayoutSimple);
            refreshLayout.setThemeColor(getContext().getResources().getColor(ColorRes.green_17cccb));
            // Binds the refresh layout, the wrapper and a FilterListLoader under the shimmer view;
            // the 2 matches the two-column width used for itemWidth.
            shimmerLayoutSimple.bindStaggeredRefresh(refreshLayout, 2, concatAdapter, new FilterListLoader(this, bean, shimmerLayoutSimple, refreshLayout, adapter));
        }

        @Override
        public final void onPageRemoved(int position, @NonNull Object o) {

            // Finds the list adapter stored for this position in bindPage; pages never bound
            // return null here.
            FilterAdapter adapter = itemAdapters.get(position);
            if (adapter == null) {
                return;
            }

            SparseArray<ResponseData> pendingLoads = adapter.pendingLoads;
            if (pendingLoads.size() == 0) {
                return;
            }

            // Cancels every pending preview load of the removed page and empties both arrays.
            clearCaches(TemplateFragment.this, adapter.positions, pendingLoads);
        }
    }


    /**
     * List adapter for one texiao sub-tab; it works like FilterAdapter but uses TexiaoListBean
     * data and TexiaoCallback for previews.
     */
    public final class TexiaoAdapter extends SimpleAdapter {

        public final TemplateFragment fragment = TemplateFragment.this;

        public final String cacheKey;
        public final String category;

        public final SparseArray<Integer> positions = new SparseArray<>();
        public final SparseArray<ResponseData> pendingLoads = new SparseArray<>();

        public final int targetWidth;

        public TexiaoAdapter(int targetWidth, String cacheKey, String category) {
            this.targetWidth = targetWidth;
            this.cacheKey = cacheKey;
            this.category = category;
        }

        @Override
        public final boolean areContentsSame(Object oldItem, Object newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public final boolean areItemsSame(Object oldItem, Object newItem) {
            TexiaoListBean.DataBean oldBean = (TexiaoListBean.DataBean) oldItem;
            TexiaoListBean.DataBean newBean = (TexiaoListBean.DataBean) newItem;
            return (oldBean == null && newBean == null) || ((oldBean != null && newBean != null) && oldBean.getObjectId().equals(newBean.getObjectId()));
        }

        @Override
        public final int getItemLayoutId(int viewType, Object o) {
            if (o == null) {
                return R.layout.item_ad_vertical_grid;
            }
            return R.layout.item_vp_template_common;
        }

        @Override
        public final void bindDataToView(@NonNull BaseViewHolder viewHolder, int position, Object o, @NonNull List args) {
            TexiaoListBean.DataBean bean = (TexiaoListBean.DataBean) o;
            if (bean == null) {
                openPicker(TemplateFragment.this, viewHolder);
            } else {

                // Height follows the item's own ratio at the card width; an item 500 by 500 at
                // 495px stays 495 high.
                int height = (int) ((bean.getHeight() * 1.0F) / bean.getWidth() * targetWidth);
                viewHolder.setHeight(R.id.iv, height);

                viewHolder.loadImage(R.id.iv, DrawableRes2.default_pic, bean.getObjectId());

                String[] split = bean.getName().split("-");
                viewHolder.setText(R.id.tv, split.length > 1 ? split[1] : bean.getName());
                viewHolder.setText(R.id.tv_hot, CommonUtils.formatCount(bean.getHot() * 5379));

                String loadTag = bean.getPicSample().getUrl();
                // TexiaoCallback gets this adapter, the bean and the holder to apply the sample
                // bitmap when it is ready.
                GlideUtils.loadBitmap(activity, loadTag, -1, -1, new TexiaoCallback(this, bean, viewHolder));
            }
        }

        @Override
        public final void onItemClick(BaseViewHolder viewHolder, int position, Object o) {
            TexiaoListBean.DataBean bean = (TexiaoListBean.DataBean) o;
            if (bean == null) {
                return;
            }

            StringStore value = new StringStore();
            StringStore.StoredValue storedValue = new StringStore.StoredValue();
            storedValue.value = category;
            // The entry stores category as value and the bean name as note, keyed and defaulted to
            // cacheKey.
            storedValue.note = bean.getName();
            value.putEntry(cacheKey, storedValue);
            value.defaultValue = cacheKey;

            startActivity(newIntent(Camera2Activity.class).putExtra("fgdf-erg0erger-gg0", value));

            ApiRequests.updateTemplate(activity, gson, bean.getObjectId(), cacheKey);
        }
    }

    /**
     * Nested tab pager for the texiao page, built the same way as FilterTabAdapter but with
     * TexiaoAdapter lists and a TexiaoListLoader.
     */
    public final class TexiaoTabAdapter extends TabPagerAdapter {

        public final TemplateFragment fragment = TemplateFragment.this;

        public final String cacheKey;

        public final SparseArray<TexiaoAdapter> itemAdapters = new SparseArray<>();

        public TexiaoTabAdapter(ViewPager viewPager, TabPagerAdapter root, int anchorIndex, String cacheKey) {
            super(viewPager, root, anchorIndex);
            this.cacheKey = cacheKey;
        }

        @Override
        public final int getTabLayoutId(Object o) {
            return R.layout.item_tab_template_2;
        }

        @Override
        public final void bindTab(TabViewHolder tabHolder, int type, Object o, boolean isSelected) {
            TabViewHolder holder = tabHolder;
            TexiaoTabBean.DataBean bean = (TexiaoTabBean.DataBean) o;
            TextView textView = (TextView) holder.getView(R.id.tv);
            if (isSelected) {
                textView.setTextColor(Color.WHITE);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                HttpUtils.applyTextStyle(getResources(), ColorRes.black_515151, textView, Typeface.NORMAL);
            }
            String[] split = bean.getName().split("-");
            textView.setText(split.length > 1 ? split[1] : bean.getName());
        }

        @Override
        public final int getPageLayoutId(int type, Object o) {
            return R.layout.item_template_content;
        }

        @Override
        public final void bindPage(PageHolder viewHolder, int position, Object o) {
            TexiaoTabBean.DataBean bean = (TexiaoTabBean.DataBean) o;

            StaggeredRefreshLayout refreshLayout = (StaggeredRefreshLayout) viewHolder.getView(R.id.StaggeredRefreshLayout);
            StaggeredRecyclerView recyclerView = refreshLayout.getRecyclerView();
            recyclerView.addItemDecoration(new StaggeredItemDecoration(DimensionUtils.dpToPx(activity, 4.0F)));

            int screenWidth = DimensionUtils.getDisplayMetrics(activity).widthPixels;
            float marginHorizontal = DimensionUtils.dpToPx(activity, 10.0F);
            int itemWidth = (int) (0.5F * (screenWidth - marginHorizontal * 3));

            // As in the filter pager, the outer title is cacheKey and the sub-tab name the
            // category.
            TexiaoAdapter adapter = new TexiaoAdapter(itemWidth, cacheKey, bean.getName());

            itemAdapters.put(position, adapter);

            AdapterHolder<ConcatAdapter> concatAdapter = new AdapterHolder<>(new ConcatAdapter());
            concatAdapter.manager.addAdapter(adapter);

            ShimmerLayoutSimple shimmerLayoutSimple = (ShimmerLayoutSimple) viewHolder.getView(R.id.ShimmerLayoutSimple);
            refreshLayout.setThemeColor(getContext().getResources().getColor(ColorRes.green_17cccb));
            // Binds two-column loading for this sub-page; the loader gets the bean, shimmer view,
            // refresh layout and list adapter.
            shimmerLayoutSimple.bindStaggeredRefresh(refreshLayout, 2, concatAdapter, new TexiaoListLoader(this, bean, shimmerLayoutSimple, refreshLayout, adapter));
        }

        @Override
        public final void onPageRemoved(int position, @NonNull Object o) {

            TexiaoAdapter adapter = itemAdapters.get(position);
            if (adapter == null) {
                return;
            }

            SparseArray<ResponseData> pendingLoads = adapter.pendingLoads;
            if (pendingLoads.size() == 0) {
                return;
            }

            // Cancels the removed page's pending loads and clears its position map.
            clearCaches(TemplateFragment.this, adapter.positions, pendingLoads);
        }
    }

    /**
     * List adapter for one photo frame sub-tab; it picks phone-specific layouts when the sub-tab
     * name contains the phone string and previews by loading two bitmaps.
     */
    public final class PFrameAdapter extends SimpleAdapter {

        public final TemplateFragment fragment = TemplateFragment.this;

        /**
         * Set by PFrameTabAdapter.bindPage: cacheKey holds the sub-tab's sample picture URL,
         * category the outer page title and subCategory the sub-tab name.
         */
        public final String cacheKey;
        public final String category;
        public final String subCategory;

        public final SparseArray<Integer> positions = new SparseArray<>();
        public final SparseArray<ResponseData> pendingLoads = new SparseArray<>();

        public final int targetWidth;

        public PFrameAdapter(int targetWidth, String cacheKey, String category, String subCategory) {
            this.targetWidth = targetWidth;
            this.cacheKey = cacheKey;
            this.category = category;
            this.subCategory = subCategory;
        }

        @Override
        public final boolean areContentsSame(Object oldItem, Object newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public final boolean areItemsSame(Object oldItem, Object newItem) {
            PFrameListBean.DataBean oldBean = (PFrameListBean.DataBean) oldItem;
            PFrameListBean.DataBean newBean = (PFrameListBean.DataBean) newItem;
            return (oldBean == null && newBean == null) || ((oldBean != null && newBean != null) && oldBean.getObjectId().equals(newBean.getObjectId()));
        }

        @Override
        public final int getItemLayoutId(int viewType, Object o) {
            // Matching uses contains on the localized phone string, so a sub-tab named, for
            // example, "Frame-Phone" in an English locale whose phone string is "Phone" gets the
            // phone layouts.
            if (subCategory.contains(getResources().getString(StringRes2.phone))) {
                if (o == null) {
                    return R.layout.item_ad_vertical_grid_phone;
                }
                return R.layout.item_vp_template_phone;
            } else {
                if (o == null) {
                    return R.layout.item_ad_vertical_grid;
                }
                return R.layout.item_vp_template_common;
            }
        }

        @Override
        public final void bindDataToView(@NonNull BaseViewHolder viewHolder, int position, Object o, @NonNull List args) {
            PFrameListBean.DataBean bean = (PFrameListBean.DataBean) o;
            if (bean == null) {
                openPicker(TemplateFragment.this, viewHolder);
            } else {

                // Height keeps the item's own ratio at the card width, for both phone and common
                // layouts.
                int height = (int) ((bean.getHeight() * 1.0F) / bean.getWidth() * targetWidth);
                viewHolder.setHeight(R.id.iv, height);

                viewHolder.loadImage(R.id.iv, DrawableRes2.default_pic, bean.getObjectId());

                String[] split = bean.getName().split("-");
                viewHolder.setText(R.id.tv, split.length > 1 ? split[1] : bean.getName());
                viewHolder.setText(R.id.tv_hot, CommonUtils.formatCount(bean.getHot() * 5379));

                // The list holds two URLs in order: the sub-tab's sample picture, then this item's
                // own picture; PhotoFrameCallback receives both bitmaps.
                List<String> value = new ArrayList<>();
                value.add(cacheKey);
                value.add(bean.getPic().getUrl());

                GlideUtils.loadBitmaps(activity, value, new PhotoFrameCallback(this, bean, viewHolder));
            }
        }

        @Override
        public final void onItemClick(BaseViewHolder viewHolder, int position, Object o) {
            PFrameListBean.DataBean bean = (PFrameListBean.DataBean) o;
            if (bean == null) {
                return;
            }

            StringStore value = new StringStore();
            StringStore.StoredValue storedValue = new StringStore.StoredValue();
            // Here subCategory is the value and the outer title the key and default, a different
            // layout from the other adapters, whose key is cacheKey.
            storedValue.value = subCategory;
            storedValue.note = bean.getName();
            value.putEntry(category, storedValue);
            value.defaultValue = category;

            startActivity(newIntent(Camera2Activity.class).putExtra("fgdf-erg0erger-gg0", value));

            // Reports the pick with the outer page title, which this adapter holds in category.
            ApiRequests.updateTemplate(activity, gson, bean.getObjectId(), category);
        }
    }

    /**
     * Nested tab pager for the photo frame page; each sub-page gets a PFrameAdapter and skips item
     * spacing for phone sub-tabs.
     */
    public final class PFrameTabAdapter extends TabPagerAdapter {

        public final TemplateFragment fragment = TemplateFragment.this;

        public final String cacheKey;

        public final SparseArray<PFrameAdapter> itemAdapters = new SparseArray<>();

        public PFrameTabAdapter(ViewPager viewPager, TabPagerAdapter root, int anchorIndex, String cacheKey) {
            super(viewPager, root, anchorIndex);
            this.cacheKey = cacheKey;
        }

        @Override
        public final int getTabLayoutId(Object o) {
            return R.layout.item_tab_template_2;
        }

        @Override
        public final void bindTab(TabViewHolder tabHolder, int type, Object o, boolean isSelected) {
            TabViewHolder holder = tabHolder;
            PFrameTabBean.DataBean bean = (PFrameTabBean.DataBean) o;
            TextView textView = (TextView) holder.getView(R.id.tv);
            if (isSelected) {
                textView.setTextColor(Color.WHITE);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                HttpUtils.applyTextStyle(getResources(), ColorRes.black_515151, textView, Typeface.NORMAL);
            }
            String[] split = bean.getName().split("-");
            textView.setText(split.length > 1 ? split[1] : bean.getName());
        }

        @Override
        public final int getPageLayoutId(int type, Object o) {
            return R.layout.item_template_content;
        }

        @Override
        public final void bindPage(PageHolder viewHolder, int position, Object o) {
            PFrameTabBean.DataBean bean = (PFrameTabBean.DataBean) o;

            StaggeredRefreshLayout refreshLayout = (StaggeredRefreshLayout) viewHolder.getView(R.id.StaggeredRefreshLayout);

            // phone frames are laid out without the item spacing
            if (!bean.getName().contains(getResources().getString(StringRes2.phone))) {
                refreshLayout.getRecyclerView().addItemDecoration(new StaggeredItemDecoration(DimensionUtils.dpToPx(activity, 4.0F)));
            }

            int screenWidth = DimensionUtils.getDisplayMetrics(activity).widthPixels;
            float marginHorizontal = DimensionUtils.dpToPx(activity, 10.0F);
            int itemWidth = (int) (0.5F * (screenWidth - marginHorizontal * 3));

            // Arguments map as: sample URL to cacheKey, this adapter's cacheKey (the outer title)
            // to category, and the sub-tab name to subCategory.
            PFrameAdapter adapter = new PFrameAdapter(itemWidth, bean.getPicSample().getUrl(), cacheKey, bean.getName());

            itemAdapters.put(position, adapter);

            AdapterHolder<ConcatAdapter> concatAdapter = new AdapterHolder<>(new ConcatAdapter());
            concatAdapter.manager.addAdapter(adapter);

            ShimmerLayoutSimple shimmerLayoutSimple = (ShimmerLayoutSimple) viewHolder.getView(R.id.ShimmerLayoutSimple);
            refreshLayout.setThemeColor(getContext().getResources().getColor(ColorRes.green_17cccb));
            // Binds two-column loading for the frame list with a PFrameListLoader holding the
            // bean, shimmer view, refresh layout and adapter.
            shimmerLayoutSimple.bindStaggeredRefresh(refreshLayout, 2, concatAdapter, new PFrameListLoader(this, bean, shimmerLayoutSimple, refreshLayout, adapter));
        }

        @Override
        public final void onPageRemoved(int position, @NonNull Object o) {

            PFrameAdapter adapter = itemAdapters.get(position);
            if (adapter == null) {
                return;
            }

            SparseArray<ResponseData> pendingLoads = adapter.pendingLoads;
            if (pendingLoads.size() == 0) {
                return;
            }

            // Cancels the removed page's pending loads and clears its position map.
            clearCaches(TemplateFragment.this, adapter.positions, pendingLoads);
        }
    }

    /**
     * List adapter for one emoji sub-tab; each card is square and its preview is drawn by a
     * PicEglRenderer created per bind.
     */
    public final class EmoAdapter extends SimpleAdapter {

        public final String cacheKey;
        public final String category;

        public final SparseArray<Integer> positions = new SparseArray<>();
        public final SparseArray<ResponseData> pendingLoads = new SparseArray<>();

        public final int targetWidth;

        public EmoAdapter(int targetWidth, String cacheKey, String category) {
            this.targetWidth = targetWidth;
            this.cacheKey = cacheKey;
            this.category = category;
        }

        @Override
        public final boolean areContentsSame(Object oldItem, Object newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public final boolean areItemsSame(Object oldItem, Object newItem) {
            EmoListBean.DataBean oldBean = (EmoListBean.DataBean) oldItem;
            EmoListBean.DataBean newBean = (EmoListBean.DataBean) newItem;
            return (oldBean == null && newBean == null) || ((oldBean != null && newBean != null) && oldBean.getObjectId().equals(newBean.getObjectId()));
        }

        @Override
        public final int getItemLayoutId(int viewType, Object o) {
            if (o == null) {
                return R.layout.item_ad_vertical_grid;
            }
            // Non-null items use the emoji card layout, which also has a tv_content text view.
            return R.layout.item_vp_template_emo;
        }

        @Override
        public final void bindDataToView(@NonNull BaseViewHolder viewHolder, int position, Object o, @NonNull List args) {
            EmoListBean.DataBean bean = (EmoListBean.DataBean) o;
            if (bean == null) {
                openPicker(TemplateFragment.this, viewHolder);
            } else {

                // Cards are square: the height is set to the card width, ignoring any size in the
                // bean.
                viewHolder.setHeight(R.id.iv, targetWidth);

                viewHolder.loadImage(R.id.iv, DrawableRes2.default_pic, bean.getObjectId());

                String[] split = bean.getName().split("-");
                viewHolder.setText(R.id.tv, split.length > 1 ? split[1] : bean.getName());
                // Shows the bean's text in tv_content, on top of the name and hot count shown by
                // every card type.
                viewHolder.setText(IdRes.tv_content, bean.getText());
                viewHolder.setText(R.id.tv_hot, CommonUtils.formatCount(bean.getHot() * 5379));

                // Builds render parameters from a new PhotoFrameBean and the bean's VIP flag
                // before any renderer exists.
                FilterParamsBean params = new FilterParamsBean();
                PhotoFrameBean frameBean = new PhotoFrameBean();
                params.putParam(gson, 5, 4, frameBean, bean.isVip());

                // A fresh renderer is started on the activity each time a card binds, then given a
                // task and the parameters in that order.
                PicEglRenderer renderer = new PicEglRenderer();
                renderer.start(activity, null);

                ComponentActivity hostActivity = activity;
                // The task gets the heiren drawable, the renderer and the host activity.
                renderer.post(new TaskRunnable(R.drawable.heiren, 2, renderer, hostActivity));
                renderer.applyParams(gson, params, null, null, null);

                // EmoThumbnailLoader holds the renderer, holder and bean, and EmojiFrameCallback
                // receives it so the rendered result can reach this card after the picture loads.
                EmoThumbnailLoader listener = new EmoThumbnailLoader(renderer, viewHolder, bean);
                // Loads the emoji picture at original size; rendering of the card depends on this
                // load finishing.
                GlideUtils.loadBitmap(activity, bean.getPic().getUrl(), -1, -1, new EmojiFrameCallback(renderer, bean, listener));
            }
        }

        @Override
        public final void onItemClick(BaseViewHolder viewHolder, int position, Object o) {
            EmoListBean.DataBean bean = (EmoListBean.DataBean) o;
            if (bean == null) {
                return;
            }

            StringStore value = new StringStore();
            StringStore.StoredValue storedValue = new StringStore.StoredValue();
            storedValue.value = category;
            storedValue.note = bean.getName();
            value.putEntry(cacheKey, storedValue);
            // The StringStore follows the same pattern as the filter adapter: category as value,
            // bean name as note, under cacheKey.
            value.defaultValue = cacheKey;

            startActivity(newIntent(Camera2Activity.class).putExtra("fgdf-erg0erger-gg0", value));

            ApiRequests.updateTemplate(activity, gson, bean.getObjectId(), cacheKey);
        }
    }

    /**
     * Nested tab pager for the emoji page, built like the filter pager but with EmoAdapter lists
     * and an EmoListLoader.
     */
    public final class EmoTabAdapter extends TabPagerAdapter {

        public final TemplateFragment fragment = TemplateFragment.this;

        public final String cacheKey;

        public final SparseArray<EmoAdapter> itemAdapters = new SparseArray<>();

        public EmoTabAdapter(ViewPager viewPager, TabPagerAdapter root, int anchorIndex, String cacheKey) {
            super(viewPager, root, anchorIndex);
            this.cacheKey = cacheKey;
        }

        @Override
        public final int getTabLayoutId(Object o) {
            return R.layout.item_tab_template_2;
        }

        @Override
        public final void bindTab(TabViewHolder tabHolder, int type, Object o, boolean isSelected) {
            TabViewHolder holder = tabHolder;
            EmoTabBean.DataBean bean = (EmoTabBean.DataBean) o;
            TextView textView = (TextView) holder.getView(R.id.tv);
            if (isSelected) {
                textView.setTextColor(Color.WHITE);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                HttpUtils.applyTextStyle(getResources(), ColorRes.black_515151, textView, Typeface.NORMAL);
            }
            String[] split = bean.getName().split("-");
            textView.setText(split.length > 1 ? split[1] : bean.getName());
        }

        @Override
        public final int getPageLayoutId(int type, Object o) {
            return R.layout.item_template_content;
        }

        @Override
        public final void bindPage(PageHolder viewHolder, int position, Object o) {
            EmoTabBean.DataBean bean = (EmoTabBean.DataBean) o;

            StaggeredRefreshLayout refreshLayout = (StaggeredRefreshLayout) viewHolder.getView(R.id.StaggeredRefreshLayout);
            StaggeredRecyclerView recyclerView = refreshLayout.getRecyclerView();
            recyclerView.addItemDecoration(new StaggeredItemDecoration(DimensionUtils.dpToPx(activity, 4.0F)));

            int screenWidth = DimensionUtils.getDisplayMetrics(activity).widthPixels;
            float marginHorizontal = DimensionUtils.dpToPx(activity, 10.0F);
            int itemWidth = (int) (0.5F * (screenWidth - marginHorizontal * 3));

            // The outer title is passed as cacheKey and the sub-tab name as category.
            EmoAdapter adapter = new EmoAdapter(itemWidth, cacheKey, bean.getName());

            itemAdapters.put(position, adapter);

            AdapterHolder<ConcatAdapter> concatAdapter = new AdapterHolder<>(new ConcatAdapter());
            concatAdapter.manager.addAdapter(adapter);

            ShimmerLayoutSimple shimmerLayoutSimple = (ShimmerLayoutSimple) viewHolder.getView(R.id.ShimmerLayoutSimple);
            refreshLayout.setThemeColor(getContext().getResources().getColor(ColorRes.green_17cccb));
            // Binds two-column loading for the emoji list with the loader holding bean, shimmer
            // view, refresh layout and adapter.
            shimmerLayoutSimple.bindStaggeredRefresh(refreshLayout, 2, concatAdapter, new EmoListLoader(this, bean, shimmerLayoutSimple, refreshLayout, adapter));
        }

        @Override
        public final void onPageRemoved(int position, @NonNull Object o) {

            EmoAdapter adapter = itemAdapters.get(position);
            if (adapter == null) {
                return;
            }

            SparseArray<ResponseData> pendingLoads = adapter.pendingLoads;
            if (pendingLoads.size() == 0) {
                return;
            }

            // Cancels the removed page's pending loads and clears its position map.
            clearCaches(TemplateFragment.this, adapter.positions, pendingLoads);
        }
    }

    /**
     * Bound to null list slots by every list adapter: it reads a ratio from the item view and
     * sends a request through RequestManager for the fragment's activity.
     */
    public static void openPicker(TemplateFragment fragment, BaseViewHolder viewHolder) {

        // The item view must implement RatioProvider, or this cast throws; every adapter uses this
        // method only for its null-slot layouts.
        float ratio = ((RatioProvider) viewHolder.itemView).getRectangleRatio().ratio;

        // Uses the shared RequestManager instance, so every call goes through the same manager.
        RequestManager manager = RequestManager.Holder.INSTANCE;
        ComponentActivity activity = fragment.activity;
        RequestParams params = new RequestParams();
        DimensionUtils.getDisplayMetrics(activity);
        DimensionUtils.getDisplayMetrics(fragment.activity);
        // The request carries a new empty RequestParams and an AppRequest bound to the fragment's
        // activity.
        manager.load(activity, params, new AppRequest(fragment.activity));
    }

    /**
     * The outer tab adapter; its pages' tab loaders reach the fragment through it.
     */
    public abstract class TabHolder extends TabPagerAdapter {
        /**
         * Lets code holding only the outer page adapter, such as the tab loaders given `this` in
         * bindPage, reach the fragment and its gson.
         */
        public final TemplateFragment fragment = TemplateFragment.this;

        /**
         * Only the pager is passed, so this adapter has no root or anchor, unlike the nested tab
         * adapters.
         */
        public TabHolder(ViewPager viewPager) {
            super(viewPager);
        }
    }

    /**
     * Static so each tab adapter can call it with its own list adapter's arrays; the fragment
     * argument is not used in the body.
     */
    public static void clearCaches(TemplateFragment fragment, SparseArray<Integer> positions, SparseArray<ResponseData> pendingLoads) {

        // Positions are cleared first, so nothing maps to the removed page even while its loads
        // are being cancelled.
        positions.clear();

        // Walks the array by index from the end and cancels the load stored under each key; the
        // array is not changed during the loop.
        for (int i = pendingLoads.size() - 1; i >= 0; i--) {
            int key = pendingLoads.keyAt(i);
            ResponseData loader = pendingLoads.get(key);
            loader.cancel();
        }
        // Emptied after cancelling, so a later removal of the same page finds no pending loads and
        // returns early.
        pendingLoads.clear();
    }
}
