/*
 * Hosts the template browser: onViewCreated fills an outer tab strip and pager, TabPageAdapter
 * builds one of five inner child page adapters per outer page, and each child page shows a
 * staggered grid of template items. In every grid, null entries are ad slots, inserted for non-VIP
 * users by fillPlaceholders, given draw ads by requestVerticalDraw and torn down by releaseViews,
 * all working on that grid's positions and ads maps. Child page adapters keep their grids by
 * position in itemAdapters so o can release a page's ads. Clicking a template stores the tab path
 * and camera settings as JSON in CachePreferences, opens Camera2Activity and adds a
 * TemplateHistory entry.
 */
package com.eltetia.magiccamera;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cy.module_camera.Camera2Activity;
import com.cy.router.base.BaseFragment;
import com.cy.router.sdk.okhttpniubility.HttpRequest;
import com.cy.router.sdk.request.AdRequest;
import com.cy.router.utils.CachePreferences;
import com.cy.router.utils.CountFormatter;
import com.cy.router.utils.ImageLoader;
import com.cy.router.utils.ScreenUtils;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import com.cy.rvadapterniubility.recyclerview.StaggeredItemDecoration;
import com.cy.rvadapterniubility.recyclerview.StaggeredRecyclerView;
import com.cy.rvadapterniubility.refreshrv.StaggeredRefreshLayout;
import com.cy.tablayoutniubility.BaseSimplePageAdapter;
import com.cy.tablayoutniubility.SimplePageAdapter;
import com.cy.tablayoutniubility.SimplePageAdapterNoScroll;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.l_2;
import com.cy.tablayoutniubility.s_2;
import com.cy.tablayoutniubility.u_2;
import com.cy.tablayoutniubility.y_2;
import com.eltetia.library_pay.VipPurchaser;

import java.util.ArrayList;
import java.util.List;

import ad.AdLoader;
import ad.DrawAd;
import adcallback.DrawAdListener;
import api.ApiClient;
import bean.BaseResponse;
import config.TemplateConfig;
import history.TemplateHistory;
import http.HttpCallback;
import json.JsonParser;
import list.MergedAdapter;
import list.TemplateListAdapter;
import model.CameraSetting;
import model.FourthTabs;
import model.FourthTemplates;
import model.GridTabs;
import model.GridTemplates;
import model.SecondTabs;
import model.SecondTemplates;
import model.SkinColorList;
import model.SkinColorTabs;
import model.TabSelection;
import model.ThirdTabs;
import model.ThirdTemplates;
import widget.RatioView;

public class TemplateFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;
    public ViewPager viewPager;
    public TabLayoutNoScroll tabLayout;
    /**
     * Declared as SimplePageAdapterNoScroll of TabItem but holds a TabPageAdapter; its page order
     * is the order of tabItems built in onViewCreated.
     */
    public SimplePageAdapterNoScroll<TemplateConfig.TabItem> pageAdapter;
    /**
     * Created in onCreate, before any view exists, so it is ready when a grid's onItemClick uses
     * it to load CameraSetting and serialise the selection.
     */
    public JsonParser gson;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment's view is added to the container
        // by the fragment manager, not here.
        return inflater.inflate(2131492997, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new JsonParser();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(2131296371);

        // 添加适配器
        pageAdapter = new TabPageAdapter(this, viewPager);

        // TabPageAdapter is bound to the tab layout and pager through u_2; the returned tabAdapter
        // gets its own copy of the tab list below.
        s_2 tabAdapter = new u_2<>(
                tabLayout,
                viewPager).a(pageAdapter);

        ArrayList<TemplateConfig.TabItem> tabItems = new ArrayList<>();

        // Each TabItem is (type, title constant, false), and the type selects the branch in
        // TabPageAdapter.j, so this order gives outer tabs backed by FourthTabPageAdapter,
        // ThirdTabPageAdapter, GridTabPageAdapter, ItemTabPageAdapter and SecondTabPageAdapter.
        tabItems.add(new TemplateConfig.TabItem(0, 2131755183, false));
        tabItems.add(new TemplateConfig.TabItem(5, 2131755463, false));
        tabItems.add(new TemplateConfig.TabItem(3, 2131755499, false));
        tabItems.add(new TemplateConfig.TabItem(1, 2131755565, false));
        tabItems.add(new TemplateConfig.TabItem(4, 2131755594, false));

        // The same five items go to pageAdapter and to tabAdapter in the same order, each followed
        // by its own refresh call, so both hold the same TabItem at each position.
        pageAdapter.a.addAll(tabItems);
        pageAdapter.notifyDataSetChanged();
        tabAdapter.a.addAll(tabItems);
        tabAdapter.b();

    }

    // Inserts ad placeholders (null items) for users without VIP
    public static void fillPlaceholders(TemplateFragment fragment, final SimpleAdapter adapter, SparseArray<Integer> sparseArray)
    {
        // Positions from an earlier call are dropped first, so sparseArray holds only the slots
        // added by this call.
        sparseArray.clear();
        if (!VipPurchaser.isVip(fragment.activity))
        {
            // Math.random() * 4 lies in [0, 4); capped by the item count and truncated, the first
            // slot is 0 to 3, or 0 for an empty adapter. With 2 items and a draw of 3.7 the slot
            // is 2, just after the last item.
            int viewPosition = (int) Math.min(Math.random() * 4, adapter.getItemCount());
            // Key and value are both the slot position; onBind passes this map on to
            // requestVerticalDraw for each null entry.
            sparseArray.put(viewPosition, viewPosition);
            adapter.a.add(viewPosition, null);
            // Further slots follow every 10 positions, each tested against getItemCount() as read
            // on that pass: if the count reads 25 each time and the first slot is 2, nulls go in
            // at 2, 12 and 22, and 32 ends the loop. Because the test is >, a slot equal to the
            // count is still inserted.
            while (true)
            {
                viewPosition = viewPosition + 10;
                if (viewPosition > adapter.getItemCount()) {break;}
                sparseArray.put(viewPosition, viewPosition);
                adapter.a.add(viewPosition, null);
            }
            adapter.notifyDataSetChanged();
        } else
        {
            // VIP users get no slots, yet the adapter is refreshed in this branch as well.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests one draw ad for the null slot at position. holder.itemView must be a RatioView,
     * since its rectangle ratio is read unconditionally. The ad is asked for at 160 wide and ratio
     * times 160 tall, each passed through ScreenUtils.convertSize, so a ratio of 1.5 gives 160 by
     * 240 before conversion. A DrawAdListener receives the fragment, activity, ads map, position,
     * holder, adapter and slot map.
     */
    public static void requestVerticalDraw(TemplateFragment fragment, final SimpleAdapter adapter, final BaseViewHolder holder
            , final int position, final SparseArray<Integer> sparseArray
            , final SparseArray<DrawAd> arrayMap)
    {
        float ratio = ((RatioView) holder.itemView).getRectangleRatio().ratio;
        final AdLoader adLoader = AdLoader.Holder.INSTANCE;
        ComponentActivity activity = fragment.activity;
        AdRequest request = new AdRequest();
        request.codeId = "draw_vertical";
        request.width = ScreenUtils.convertSize(activity, 160.0F);
        request.height = ScreenUtils.convertSize(fragment.activity, ratio * 160.0F);
        adLoader.loadDrawAd(activity, request, new DrawAdListener(fragment, fragment.activity, arrayMap, position, holder, adapter, sparseArray));
    }

    /**
     * Clears the slot positions, calls destroy on every DrawAd in arrayMap from the last index
     * down to 0, then empties the map. Each stored value is dereferenced directly, so none may be
     * null; the callers in this file only call it when the ads map is non-empty.
     */
    public static void releaseViews(TemplateFragment fragment, SparseArray<Integer> sparseArray, SparseArray<DrawAd> arrayMap)
    {
        sparseArray.clear();
        for (int i = arrayMap.size() - 1; i >= 0; i--)
        {
            arrayMap.get(arrayMap.keyAt(i)).destroy();
        }
        arrayMap.clear();
    }

    /**
     * Child pager for outer type 0. Its tabs are FourthTabs.Tab items, and each page gets a
     * FourthGridAdapter registered in itemAdapters under the page position.
     */
    public class FourthTabPageAdapter extends SimplePageAdapter {

        /**
         * Keyed by child page position, written in j and read in o; building a page again at the
         * same position replaces the earlier entry.
         */
        public SparseArray<FourthGridAdapter> itemAdapters;
        /**
         * Holds the outer tab's title string from TabPageAdapter.j rather than an identifier; the
         * grids store selections and history under it.
         */
        public String tabId;

        public FourthTabPageAdapter(ViewPager pager,
                             BaseSimplePageAdapter mAdapter, int mOldSelectedPosition, String tabId) {
            super(pager, mAdapter, mOldSelectedPosition);
            // mAdapter 作为外层pageAdapter的属性，在此传入
            itemAdapters = new SparseArray<>();
            this.tabId = tabId;
        }

        /**
         * Returns one fixed constant for every child tab.
         */
        @Override
        public int a(int position, Object data) {
            FourthTabs.Tab item = (FourthTabs.Tab) data;

            return 2131493134;
        }

        /**
         * Selected child tabs are white and bold; unselected ones use a colour constant in normal
         * weight.
         */
        @Override
        public void b(l_2 holder, int position, Object data, boolean isSelect) {
            TabViewHolder holder2 = (TabViewHolder) holder;
            FourthTabs.Tab item = (FourthTabs.Tab) data;

            TextView itemTab = (TextView) holder2.a(2131297018);

            if (isSelect) {
                itemTab.setTextColor(Color.WHITE);
                itemTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                itemTab.setTextColor(getResources().getColor(2131099698));
                itemTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // Only the text after the first hyphen is shown: "Summer-Beach" shows "Beach", "A-B-C"
            // shows "B", and "-Beach" splits into "" and "Beach", showing "Beach". A title without
            // a hyphen, or like "Beach-", whose split drops the trailing empty part, is shown
            // whole.
            String[] split = item.getTitle().split("-");

            itemTab.setText(split.length > 1 ? split[1] : item.getTitle());
        }

        @Override
        public int f(int position, Object data) {
            FourthTabs.Tab item = (FourthTabs.Tab) data;

            return 2131493132;
        }

        /**
         * Builds one child page: passes a 4 dp StaggeredItemDecoration to recycler_view.b, sizes
         * grid cells, creates and registers the page's FourthGridAdapter, wraps its adapter in a
         * MergedAdapter and attaches it to the shimmer layout together with a FourthPageLoader.
         */
        @Override
        public void j(y_2 holder, int position, Object data) {
            FourthTabs.Tab item = (FourthTabs.Tab) data;

            StaggeredRefreshLayout guessRefreshLayout = (StaggeredRefreshLayout) holder.a(R.id.refresh_layout);
            StaggeredRecyclerView recycler_view = guessRefreshLayout.getRecyclerView();

            int margin = ScreenUtils.dpToPx(TemplateFragment.this.activity, 4);
            StaggeredItemDecoration mDecoration = new StaggeredItemDecoration(margin);
            recycler_view.b(mDecoration);

            // Cell width for two columns is the screen width minus three 10 dp gaps, halved and
            // truncated: on a 1080 px screen where 10 dp is 30 px, (1080 - 90) / 2 = 495.
            int itemWidth = (int) ((ScreenUtils.getScreenWidth(TemplateFragment.this.activity) - ScreenUtils.dpToPx(TemplateFragment.this.activity, 10) * 3) / 2f);

            FourthGridAdapter gridAdapter = new FourthGridAdapter(
                    itemWidth, tabId, item.getTitle());
            itemAdapters.put(position, gridAdapter);

            MergedAdapter<FourthTemplates.Item> mWrapAdapter = new MergedAdapter<>();
            mWrapAdapter.mergeAdapter.addAdapter(gridAdapter.adapter);

            ShimmerLayoutSimple sls_loading = (ShimmerLayoutSimple) holder.a(R.id.sls_loading);
            TextView tv_status = (TextView) holder.a(R.id.tv_status);

            sls_loading.attach(guessRefreshLayout, TemplateFragment.this.getContext().getResources().getColor(2131099807),
                    mWrapAdapter, new FourthPageLoader(this, tv_status, sls_loading, item, guessRefreshLayout, gridAdapter));
        }

        /**
         * Looks up the grid that j stored at the same position and, only when it holds draw ads,
         * releases them and its slot positions through releaseViews; a position j never built
         * yields null and nothing happens.
         */
        @Override
        public void o(int position, @NonNull Object data) {
            FourthTabs.Tab item = (FourthTabs.Tab) data;

            FourthGridAdapter gridAdapter = itemAdapters.get(position);
            if (gridAdapter != null && gridAdapter.ads.size() != 0)
            {
                releaseViews(TemplateFragment.this, gridAdapter.positions, gridAdapter.ads);
            }
        }

    }

    /**
     * Grid of FourthTemplates.Item for one child tab. Null entries are ad slots with their own
     * layout; positions and ads are this grid's slot and ad maps, passed to the static helpers of
     * TemplateFragment.
     */
    public class FourthGridAdapter extends TemplateListAdapter {

        public int itemWidth;
        /**
         * Outer tab title; key of the stored selection and value given to TemplateHistory.
         */
        public String tabId;
        /**
         * Title of the child tab this grid belongs to; stored as tab1 of the selection.
         */
        public String tabName;
        public SparseArray<Integer> positions;
        public SparseArray<DrawAd> ads;

        public FourthGridAdapter(
                int itemWidth, String tabId, String tabName) {
            this.itemWidth = itemWidth;
            this.tabId = tabId;
            this.tabName = tabName;
            positions = new SparseArray<>();
            ads = new SparseArray<>();
        }

        @Override
        public int getItemLayout(int position, Object data) {
            FourthTemplates.Item dataItem = (FourthTemplates.Item) data;
            return dataItem == null ? 2131493024 : 2131493157;
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, final int position, Object data) {
            final BaseViewHolder h = (BaseViewHolder) holder;
            final FourthTemplates.Item dataItem = (FourthTemplates.Item) data;

            if (dataItem == null)
            {
                // A null entry requests a draw ad sized from the holder's RatioView, passing along
                // this grid's positions and ads maps.
                requestVerticalDraw(TemplateFragment.this, adapter, h, position, positions, ads);
            }
            else {
                // Covers here are square, with height equal to itemWidth; the other grids scale by
                // a height-to-width ratio instead.
                int cover_height = itemWidth;

                h.f(R.id.iv_cover, cover_height);
                h.h(R.id.iv_cover, dataItem.getCoverUrl());
                String[] split = dataItem.getTitle().split("-");
                // Same after-the-first-hyphen title rule as the tab labels.
                h.j(2131297018, split.length > 1 ? split[1] : dataItem.getTitle());

                h.j(R.id.tv_make_count, dataItem.getMakeCount());
                h.j(R.id.tv_like_count, CountFormatter.format(dataItem.getLikeCount() * 5379));
                ImageLoader.load(TemplateFragment.this.getContext(), dataItem.getMaterial().getUrl(), new FourthImageCallback(this, dataItem, h));
            }
        }

        /**
         * Clicks on ad slots (null entries) do nothing. For a template, the path is stored under
         * the outer title: tab1 is the child tab title, tab2 the item title, and tab0_select names
         * the same outer title.
         */
        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, final int position, Object data) {
            final FourthTemplates.Item dataItem = (FourthTemplates.Item) data;

            if (dataItem != null) {
                TabSelection photo = new TabSelection();
                TabSelection.Tabs camera = new TabSelection.Tabs();
                camera.tab1 = tabName;
                camera.tab2 = dataItem.getTitle();
                photo.put(tabId, camera);
                photo.tab0_select = tabId;

                // CameraSetting is loaded through gson and then written back unchanged, next to
                // the new selection.
                CameraSetting cameraSetting = new CameraSetting();
                cameraSetting.load(TemplateFragment.this.activity, gson);

                // Both JSON strings are written and committed before Camera2Activity is started;
                // the history entry, given the cover URL and outer title, is added only after the
                // start call.
                CachePreferences.init(TemplateFragment.this.activity);
                CachePreferences.editor.putString(TemplateConfig.KEY_TAB_SELECTION, gson.toJson(photo)).commit();
                CachePreferences.init(TemplateFragment.this.activity);
                CachePreferences.editor.putString(TemplateConfig.KEY_CAMERA_SETTING, gson.toJson(cameraSetting)).commit();

                TemplateFragment.this.startActivity(TemplateFragment.this.newIntent(Camera2Activity.class));

                TemplateHistory.add(TemplateFragment.this.activity, gson,
                        dataItem.getCoverUrl(), tabId);
            }
        }

    }

    /**
     * Child pager for outer type 5; it follows FourthTabPageAdapter, except that j may skip the
     * item decoration and hands the tab's material URL to ThirdGridAdapter.
     */
    public class ThirdTabPageAdapter extends SimplePageAdapter {

        public SparseArray<ThirdGridAdapter> itemAdapters;
        public String tabId;

        public ThirdTabPageAdapter(ViewPager pager,
                             BaseSimplePageAdapter mAdapter, int mOldSelectedPosition, String tabId) {
            super(pager, mAdapter, mOldSelectedPosition);
            // mAdapter 作为外层pageAdapter的属性，在此传入
            itemAdapters = new SparseArray<>();
            this.tabId = tabId;
        }

        @Override
        public int a(int position, Object data) {
            ThirdTabs.Tab item = (ThirdTabs.Tab) data;

            return 2131493134;
        }

        @Override
        public void b(l_2 holder, int position, Object data, boolean isSelect) {
            TabViewHolder holder2 = (TabViewHolder) holder;
            ThirdTabs.Tab item = (ThirdTabs.Tab) data;

            TextView itemTab = (TextView) holder2.a(2131297018);

            if (isSelect) {
                itemTab.setTextColor(Color.WHITE);
                itemTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                itemTab.setTextColor(getResources().getColor(2131099698));
                itemTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            String[] split = item.getTitle().split("-");

            itemTab.setText(split.length > 1 ? split[1] : item.getTitle());
        }

        @Override
        public int f(int position, Object data) {
            ThirdTabs.Tab item = (ThirdTabs.Tab) data;

            return 2131493132;
        }

        @Override
        public void j(y_2 holder, int position, Object data) {
            ThirdTabs.Tab item = (ThirdTabs.Tab) data;

            StaggeredRefreshLayout guessRefreshLayout = (StaggeredRefreshLayout) holder.a(R.id.refresh_layout);

            // Tabs whose title contains the string for this constant get no
            // StaggeredItemDecoration; ThirdGridAdapter applies the same test to choose its
            // layouts.
            if (!item.getTitle().contains(TemplateFragment.this.getResources().getString(2131755462))) {
                StaggeredRecyclerView recycler_view = guessRefreshLayout.getRecyclerView();
                int margin = ScreenUtils.dpToPx(TemplateFragment.this.activity, 4);
                StaggeredItemDecoration mDecoration = new StaggeredItemDecoration(margin);
                recycler_view.b(mDecoration);
            }

            int itemWidth = (int) ((ScreenUtils.getScreenWidth(TemplateFragment.this.activity) - ScreenUtils.dpToPx(TemplateFragment.this.activity, 10) * 3) / 2f);

            // The constructor's third parameter, tabKey, receives the outer title held in this
            // adapter's tabId, and its fourth, named tabId, receives the child tab title.
            ThirdGridAdapter gridAdapter = new ThirdGridAdapter(
                    itemWidth, item.getMaterial().getUrl(), tabId, item.getTitle());
            itemAdapters.put(position, gridAdapter);

            MergedAdapter<ThirdTemplates.Item> mWrapAdapter = new MergedAdapter<>();
            mWrapAdapter.mergeAdapter.addAdapter(gridAdapter.adapter);

            ShimmerLayoutSimple sls_loading = (ShimmerLayoutSimple) holder.a(R.id.sls_loading);
            TextView tv_status = (TextView) holder.a(R.id.tv_status);

            sls_loading.attach(guessRefreshLayout, TemplateFragment.this.getContext().getResources().getColor(2131099807),
                    mWrapAdapter, new ThirdPageLoader(this, tv_status, sls_loading, item, guessRefreshLayout, gridAdapter));
        }

        /**
         * Same release rule as FourthTabPageAdapter.o.
         */
        @Override
        public void o(int position, @NonNull Object data) {
            ThirdTabs.Tab item = (ThirdTabs.Tab) data;

            ThirdGridAdapter gridAdapter = itemAdapters.get(position);
            if (gridAdapter != null && gridAdapter.ads.size() != 0)
            {
                releaseViews(TemplateFragment.this, gridAdapter.positions, gridAdapter.ads);
            }
        }

    }

    /**
     * Grid of ThirdTemplates.Item for one child tab; each cell combines the tab's material with
     * the item's own, and covers keep each item's aspect ratio.
     */
    public class ThirdGridAdapter extends TemplateListAdapter {

        public int itemWidth;
        /**
         * The child tab's material URL, loaded first in every cell.
         */
        public String materialUrl;
        public SparseArray<Integer> positions;
        public SparseArray<DrawAd> ads;
        /**
         * Outer tab title; key of the stored selection and value given to TemplateHistory.
         */
        public String tabKey;
        /**
         * Holds the child tab title, not an identifier; it is tested in getItemLayout and stored
         * as tab1 on click.
         */
        public String tabId;

        public ThirdGridAdapter(
                int itemWidth, String materialUrl, String tabKey, String tabId) {
            this.itemWidth = itemWidth;
            this.materialUrl = materialUrl;
            positions = new SparseArray<>();
            ads = new SparseArray<>();
            this.tabKey = tabKey;
            this.tabId = tabId;
        }

        /**
         * When the child title contains the string for the constant, slots and items use their own
         * pair of layouts; otherwise they use the same pair as SecondGridAdapter.
         */
        @Override
        public int getItemLayout(int position, Object data) {
            ThirdTemplates.Item dataItem = (ThirdTemplates.Item) data;
            return tabId.contains(TemplateFragment.this.getResources().getString(2131755462)) ?
                    dataItem == null ? 2131493025 : 2131493158
                    : dataItem == null ? 2131493024 : 2131493156;
        }

        @Override
        public void onHolderCreated(BaseViewHolder holder, final int position, Object data) {
            // Nothing to prepare for newly created holders
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, final int position, Object data) {
            final BaseViewHolder h = (BaseViewHolder) holder;
            final ThirdTemplates.Item dataItem = (ThirdTemplates.Item) data;

            if (dataItem == null)
            {
                requestVerticalDraw(TemplateFragment.this, adapter, h, position, positions, ads);
            }
            else {
                // Cover height keeps the item's aspect ratio at itemWidth: an 800 by 1200 item at
                // 495 gives 1200 / 800 * 495 = 742.5, truncated to 742. A width of 0 makes the
                // float division infinite or NaN, which the int cast turns into Integer.MAX_VALUE
                // or 0.
                int cover_height = (int) (dataItem.getHeight() * 1.0F / dataItem.getWidth() * itemWidth);

                h.f(R.id.iv_cover, cover_height);
                h.h(R.id.iv_cover, dataItem.getCoverUrl());
                String[] split = dataItem.getTitle().split("-");
                h.j(2131297018, split.length > 1 ? split[1] : dataItem.getTitle());

                h.j(R.id.tv_like_count, CountFormatter.format(dataItem.getLikeCount() * 5379));
                // Both images are requested in one call, the tab's material first and then the
                // item's, and ThirdImagesCallback receives this adapter, the item and the holder.
                ArrayList<String> urls = new ArrayList<>();
                urls.add(materialUrl);
                urls.add(dataItem.getMaterial().getUrl());
                ImageLoader.loadAll(TemplateFragment.this.activity, urls, new ThirdImagesCallback(this, dataItem, h));
            }
        }

        /**
         * Same flow as FourthGridAdapter.onItemClick, but the selection is stored under tabKey,
         * with tab1 taken from the child title held in tabId.
         */
        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, final int position, Object data) {
            final ThirdTemplates.Item dataItem = (ThirdTemplates.Item) data;

            if (dataItem != null) {
                    TabSelection photo = new TabSelection();
                    TabSelection.Tabs camera = new TabSelection.Tabs();
                    camera.tab1 = tabId;
                    camera.tab2 = dataItem.getTitle();
                    photo.put(tabKey, camera);
                    photo.tab0_select = tabKey;

                    CameraSetting cameraSetting = new CameraSetting();
                    cameraSetting.load(TemplateFragment.this.activity, gson);

                    CachePreferences.init(TemplateFragment.this.activity);
                    CachePreferences.editor.putString(TemplateConfig.KEY_TAB_SELECTION, gson.toJson(photo)).commit();
                    CachePreferences.init(TemplateFragment.this.activity);
                    CachePreferences.editor.putString(TemplateConfig.KEY_CAMERA_SETTING, gson.toJson(cameraSetting)).commit();

                    TemplateFragment.this.startActivity(TemplateFragment.this.newIntent(Camera2Activity.class));

                    TemplateHistory.add(TemplateFragment.this.activity, gson,
                            dataItem.getCoverUrl(), tabKey);
                }
        }

    }

    /**
     * Child pager for outer type 4; tabs, decoration and cell sizing follow FourthTabPageAdapter,
     * with SecondGridAdapter and SecondPageLoader serving each page.
     */
    public class SecondTabPageAdapter extends SimplePageAdapter {

        public SparseArray<SecondGridAdapter> itemAdapters;
        public String tabId;

        public SecondTabPageAdapter(ViewPager pager,
                       BaseSimplePageAdapter mAdapter, int mOldSelectedPosition, String tabId) {
            super(pager, mAdapter, mOldSelectedPosition);
            // mAdapter 作为外层pageAdapter的属性，在此传入
            itemAdapters = new SparseArray<>();
            this.tabId = tabId;
        }

        @Override
        public int a(int position, Object data) {
            SecondTabs.Tab item = (SecondTabs.Tab) data;

            return 2131493134;
        }

        @Override
        public void b(l_2 holder, int position, Object data, boolean isSelect) {
            TabViewHolder holder2 = (TabViewHolder) holder;
            SecondTabs.Tab item = (SecondTabs.Tab) data;

            TextView itemTab = (TextView) holder2.a(2131297018);

            if (isSelect) {
                itemTab.setTextColor(Color.WHITE);
                itemTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                itemTab.setTextColor(getResources().getColor(2131099698));
                itemTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            String[] split = item.getTitle().split("-");

            itemTab.setText(split.length > 1 ? split[1] : item.getTitle());
        }

        @Override
        public int f(int position, Object data) {
            SecondTabs.Tab item = (SecondTabs.Tab) data;

            return 2131493132;
        }

        @Override
        public void j(y_2 holder, int position, Object data) {
            SecondTabs.Tab item = (SecondTabs.Tab) data;

            StaggeredRefreshLayout guessRefreshLayout = (StaggeredRefreshLayout) holder.a(R.id.refresh_layout);
            StaggeredRecyclerView recycler_view = guessRefreshLayout.getRecyclerView();

            int margin = ScreenUtils.dpToPx(TemplateFragment.this.activity, 4);
            StaggeredItemDecoration mDecoration = new StaggeredItemDecoration(margin);
            recycler_view.b(mDecoration);

            int itemWidth = (int) ((ScreenUtils.getScreenWidth(TemplateFragment.this.activity) - ScreenUtils.dpToPx(TemplateFragment.this.activity, 10) * 3) / 2f);

            SecondGridAdapter gridAdapter = new SecondGridAdapter(
                    itemWidth, tabId, item.getTitle());
            itemAdapters.put(position, gridAdapter);

            MergedAdapter<SecondTemplates.Item> mWrapAdapter = new MergedAdapter<>();
            mWrapAdapter.mergeAdapter.addAdapter(gridAdapter.adapter);

            ShimmerLayoutSimple sls_loading = (ShimmerLayoutSimple) holder.a(R.id.sls_loading);
            TextView tv_status = (TextView) holder.a(R.id.tv_status);

            sls_loading.attach(guessRefreshLayout, TemplateFragment.this.getContext().getResources().getColor(2131099807),
                    mWrapAdapter, new SecondPageLoader(this, tv_status, sls_loading, item, guessRefreshLayout, gridAdapter));
        }

        @Override
        public void o(int position, @NonNull Object data) {
            SecondTabs.Tab item = (SecondTabs.Tab) data;

            SecondGridAdapter gridAdapter = itemAdapters.get(position);
            if (gridAdapter != null && gridAdapter.ads.size() != 0)
            {
                releaseViews(TemplateFragment.this, gridAdapter.positions, gridAdapter.ads);
            }
        }

    }

    /**
     * Grid of SecondTemplates.Item; it differs from FourthGridAdapter in its item layout constant,
     * in scaling covers by each item's height-to-width ratio and in binding no make count.
     */
    public class SecondGridAdapter extends TemplateListAdapter {

        public int itemWidth;
        public SparseArray<Integer> positions;
        public SparseArray<DrawAd> ads;
        public String tabId;
        public String tabName;

        public SecondGridAdapter(
                int itemWidth, String tabId, String tabName) {
            this.itemWidth = itemWidth;
            positions = new SparseArray<>();
            ads = new SparseArray<>();
            this.tabId = tabId;
            this.tabName = tabName;
        }

        @Override
        public int getItemLayout(int position, Object data) {
            SecondTemplates.Item dataItem = (SecondTemplates.Item) data;
            return dataItem == null ? 2131493024 : 2131493156;
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, final int position, Object data) {
            final BaseViewHolder h = (BaseViewHolder) holder;
            final SecondTemplates.Item dataItem = (SecondTemplates.Item) data;

            if (dataItem == null)
            {
                requestVerticalDraw(TemplateFragment.this, adapter, h, position, positions, ads);
            }
            else {
                // Same aspect-ratio scaling and zero-width behaviour as ThirdGridAdapter.onBind.
                int cover_height = (int) (dataItem.getHeight() * 1.0F / dataItem.getWidth() * itemWidth);

                h.f(R.id.iv_cover, cover_height);
                h.h(R.id.iv_cover, dataItem.getCoverUrl());
                String[] split = dataItem.getTitle().split("-");
                h.j(2131297018, split.length > 1 ? split[1] : dataItem.getTitle());

                h.j(R.id.tv_like_count, CountFormatter.format(dataItem.getLikeCount() * 5379));
                ImageLoader.load(TemplateFragment.this.activity, dataItem.getMaterial().getUrl(), new SecondImageCallback(this, dataItem, h));
            }
        }

        /**
         * Same selection layout as FourthGridAdapter.onItemClick: outer title as key and
         * tab0_select, child title as tab1, item title as tab2.
         */
        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, final int position, Object data) {
            final SecondTemplates.Item dataItem = (SecondTemplates.Item) data;

            if (dataItem != null) {
                TabSelection photo = new TabSelection();
                TabSelection.Tabs camera = new TabSelection.Tabs();
                camera.tab1 = tabName;
                camera.tab2 = dataItem.getTitle();
                photo.put(tabId, camera);
                photo.tab0_select = tabId;

                CameraSetting cameraSetting = new CameraSetting();
                cameraSetting.load(TemplateFragment.this.activity, gson);

                CachePreferences.init(TemplateFragment.this.activity);
                CachePreferences.editor.putString(TemplateConfig.KEY_TAB_SELECTION, gson.toJson(photo)).commit();
                CachePreferences.init(TemplateFragment.this.activity);
                CachePreferences.editor.putString(TemplateConfig.KEY_CAMERA_SETTING, gson.toJson(cameraSetting)).commit();

                TemplateFragment.this.startActivity(TemplateFragment.this.newIntent(Camera2Activity.class));

                TemplateHistory.add(TemplateFragment.this.activity, gson,
                        dataItem.getCoverUrl(), tabId);
            }
        }

    }

    /**
     * Child pager for outer type 3; same structure as SecondTabPageAdapter, pairing each page with
     * a GridAdapter and a GridPageLoader.
     */
    public class GridTabPageAdapter extends SimplePageAdapter {

        public SparseArray<GridAdapter> itemAdapters;
        public String tabId;

        public GridTabPageAdapter(ViewPager pager,
                              BaseSimplePageAdapter mAdapter, int mOldSelectedPosition, String tabId) {
            super(pager, mAdapter, mOldSelectedPosition);
            // mAdapter 作为外层pageAdapter的属性，在此传入
            itemAdapters = new SparseArray<>();
            this.tabId = tabId;
        }

        @Override
        public int a(int position, Object data) {
            GridTabs.Tab item = (GridTabs.Tab) data;

            return 2131493134;
        }

        @Override
        public void b(l_2 holder, int position, Object data, boolean isSelect) {
            TabViewHolder holder2 = (TabViewHolder) holder;
            GridTabs.Tab item = (GridTabs.Tab) data;

            TextView itemTab = (TextView) holder2.a(2131297018);

            if (isSelect) {
                itemTab.setTextColor(Color.WHITE);
                itemTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                itemTab.setTextColor(getResources().getColor(2131099698));
                itemTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            String[] split = item.getTitle().split("-");

            itemTab.setText(split.length > 1 ? split[1] : item.getTitle());
        }

        @Override
        public int f(int position, Object data) {
            GridTabs.Tab item = (GridTabs.Tab) data;

            return 2131493132;
        }

        @Override
        public void j(y_2 holder, int position, Object data) {
            GridTabs.Tab item = (GridTabs.Tab) data;

            StaggeredRefreshLayout guessRefreshLayout = (StaggeredRefreshLayout) holder.a(R.id.refresh_layout);
            StaggeredRecyclerView recycler_view = guessRefreshLayout.getRecyclerView();

            int margin = ScreenUtils.dpToPx(TemplateFragment.this.activity, 4);
            StaggeredItemDecoration mDecoration = new StaggeredItemDecoration(margin);
            recycler_view.b(mDecoration);

            int itemWidth = (int) ((ScreenUtils.getScreenWidth(TemplateFragment.this.activity) - ScreenUtils.dpToPx(TemplateFragment.this.activity, 10) * 3) / 2f);

            GridAdapter gridAdapter = new GridAdapter(
                    itemWidth, tabId, item.getTitle());
            itemAdapters.put(position, gridAdapter);

            MergedAdapter<GridTemplates.Item> mWrapAdapter = new MergedAdapter<>();
            mWrapAdapter.mergeAdapter.addAdapter(gridAdapter.adapter);

            ShimmerLayoutSimple sls_loading = (ShimmerLayoutSimple) holder.a(R.id.sls_loading);
            TextView tv_status = (TextView) holder.a(R.id.tv_status);

            sls_loading.attach(guessRefreshLayout, TemplateFragment.this.getContext().getResources().getColor(2131099807),
                    mWrapAdapter, new GridPageLoader(this, tv_status, sls_loading, item, guessRefreshLayout, gridAdapter));
        }

        @Override
        public void o(int position, @NonNull Object data) {
            GridTabs.Tab item = (GridTabs.Tab) data;

            GridAdapter gridAdapter = itemAdapters.get(position);
            if (gridAdapter != null && gridAdapter.ads.size() != 0)
            {
                releaseViews(TemplateFragment.this, gridAdapter.positions, gridAdapter.ads);
            }
        }

    }

    /**
     * Grid of GridTemplates.Item; layouts, slot handling, cover scaling and clicks match
     * SecondGridAdapter, with GridImageCallback receiving the material image.
     */
    public class GridAdapter extends TemplateListAdapter {

        public int itemWidth;
        public SparseArray<Integer> positions;
        public SparseArray<DrawAd> ads;
        public String tabId;
        public String tabName;

        public GridAdapter(
                int itemWidth, String tabId, String tabName) {
            this.itemWidth = itemWidth;
            positions = new SparseArray<>();
            ads = new SparseArray<>();
            this.tabId = tabId;
            this.tabName = tabName;
        }

        @Override
        public int getItemLayout(int position, Object data) {
            GridTemplates.Item dataItem = (GridTemplates.Item) data;
            return dataItem == null ? 2131493024 : 2131493156;
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, final int position, Object data) {
            final BaseViewHolder h = (BaseViewHolder) holder;
            final GridTemplates.Item dataItem = (GridTemplates.Item) data;

            if (dataItem == null)
            {
                requestVerticalDraw(TemplateFragment.this, adapter, h, position, positions, ads);
            }
            else {
                int cover_height = (int) (dataItem.getHeight() * 1.0F / dataItem.getWidth() * itemWidth);

                h.f(R.id.iv_cover, cover_height);
                h.h(R.id.iv_cover, dataItem.getCoverUrl());
                String[] split = dataItem.getTitle().split("-");
                h.j(2131297018, split.length > 1 ? split[1] : dataItem.getTitle());

                h.j(R.id.tv_like_count, CountFormatter.format(dataItem.getLikeCount() * 5379));
                ImageLoader.load(TemplateFragment.this.activity, dataItem.getMaterial().getUrl(), new GridImageCallback(this, dataItem, h));
            }
        }

        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, final int position, Object data) {
            final GridTemplates.Item dataItem = (GridTemplates.Item) data;

            if (dataItem != null) {
                TabSelection photo = new TabSelection();
                TabSelection.Tabs camera = new TabSelection.Tabs();
                camera.tab1 = tabName;
                camera.tab2 = dataItem.getTitle();
                photo.put(tabId, camera);
                photo.tab0_select = tabId;

                CameraSetting cameraSetting = new CameraSetting();
                cameraSetting.load(TemplateFragment.this.activity, gson);

                CachePreferences.init(TemplateFragment.this.activity);
                CachePreferences.editor.putString(TemplateConfig.KEY_TAB_SELECTION, gson.toJson(photo)).commit();
                CachePreferences.init(TemplateFragment.this.activity);
                CachePreferences.editor.putString(TemplateConfig.KEY_CAMERA_SETTING, gson.toJson(cameraSetting)).commit();

                TemplateFragment.this.startActivity(TemplateFragment.this.newIntent(Camera2Activity.class));

                TemplateHistory.add(TemplateFragment.this.activity, gson,
                        dataItem.getCoverUrl(), tabId);
            }
        }

    }

    /**
     * Child pager for outer type 1 that does its own loading: j wires the refresh layout with a
     * SkinColorRefreshListener, and bindLoader gives the shimmer layout a listener that requests
     * each page from getSkinColorList.
     */
    public class ItemTabPageAdapter extends SimplePageAdapter {

        public SparseArray<PhotoGridAdapter> itemAdapters;
        /**
         * Category string resolved in TabPageAdapter.j; passed to PhotoGridAdapter as selectedTab,
         * the key of stored selections.
         */
        public String tabCategory;
        /**
         * Outer tab title; passed to PhotoGridAdapter as tab1Name.
         */
        public String tabName;

        public ItemTabPageAdapter(ViewPager pager,
                           BaseSimplePageAdapter mAdapter, int mOldSelectedPosition
                , String tabCategory, String tabName) {
            super(pager, mAdapter, mOldSelectedPosition);
            // mAdapter 作为外层pageAdapter的属性，在此传入
            itemAdapters = new SparseArray<>();
            this.tabCategory = tabCategory;
            this.tabName = tabName;
        }

        @Override
        public int a(int position, Object data) {
            SkinColorTabs.Tab item = (SkinColorTabs.Tab) data;

            return 2131493134;
        }

        @Override
        public void b(l_2 holder, int position, Object data, boolean isSelect) {
            TabViewHolder holder2 = (TabViewHolder) holder;
            SkinColorTabs.Tab item = (SkinColorTabs.Tab) data;

            TextView itemTab = (TextView) holder2.a(2131297018);

            if (isSelect) {
                itemTab.setTextColor(Color.WHITE);
                itemTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                itemTab.setTextColor(getResources().getColor(2131099698));
                itemTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            String[] split = item.getTitle().split("-");

            itemTab.setText(split.length > 1 ? split[1] : item.getTitle());
        }

        @Override
        public int f(int position, Object data) {
            SkinColorTabs.Tab item = (SkinColorTabs.Tab) data;

            return 2131493132;
        }

        @Override
        public void j(y_2 holder, int position, Object data) {
            SkinColorTabs.Tab item = (SkinColorTabs.Tab) data;

            StaggeredRefreshLayout guessRefreshLayout = (StaggeredRefreshLayout) holder.a(R.id.refresh_layout);
            StaggeredRecyclerView recycler_view = guessRefreshLayout.getRecyclerView();

            int margin = ScreenUtils.dpToPx(TemplateFragment.this.activity, 4);
            StaggeredItemDecoration mDecoration = new StaggeredItemDecoration(margin);
            recycler_view.b(mDecoration);

            int itemWidth = (int) ((ScreenUtils.getScreenWidth(TemplateFragment.this.activity) - ScreenUtils.dpToPx(TemplateFragment.this.activity, 10) * 3) / 2f);

            // The child tab's width and height become the grid's ratio numerator and denominator,
            // and its material URL becomes the grid's materialUrl, so every cell on the page
            // shares that ratio and image.
            PhotoGridAdapter gridAdapter = new PhotoGridAdapter(
                    itemWidth, item.getWidth(), item.getHeight(),
                    item.getMaterial().getUrl(), tabCategory, tabName, item.getTitle());
            ShimmerLayoutSimple sls_loading = (ShimmerLayoutSimple) holder.a(R.id.sls_loading);
            TextView tv_status = (TextView) holder.a(R.id.tv_status);
            itemAdapters.put(position, gridAdapter);
            // d and e are called on the refresh layout directly instead of going through
            // sls_loading.attach, and e gets the grid's own adapter rather than a MergedAdapter.
            guessRefreshLayout.d(getResources().getColor(2131099807));
            guessRefreshLayout.e(gridAdapter.adapter, new SkinColorRefreshListener(this, sls_loading, tv_status, guessRefreshLayout, gridAdapter, item));

            bindLoader(sls_loading, tv_status, guessRefreshLayout, gridAdapter, item);
        }

        @Override
        public void o(int position, @NonNull Object data) {
            SkinColorTabs.Tab item = (SkinColorTabs.Tab) data;

            PhotoGridAdapter gridAdapter = itemAdapters.get(position);
            if (gridAdapter != null && gridAdapter.ads.size() != 0)
            {
                releaseViews(TemplateFragment.this, gridAdapter.positions, gridAdapter.ads);
            }
        }

        /**
         * Each onLoad shows a loading status, starts the shimmer and requests getSkinColorList for
         * the tab's objectId and the page number sls_loading reports; the callback parses the
         * reply as SkinColorList.
         */
        public final void bindLoader(final ShimmerLayoutSimple sls_loading, final TextView tv_status,
                                final StaggeredRefreshLayout guessRefreshLayout,
                                final PhotoGridAdapter mAdapter, final SkinColorTabs.Tab tabItem) {
            sls_loading.setOnLoadListener(new ShimmerLayoutSimple.OnLoadListener() {
                @Override
                public void onLoad(boolean states) {

                    tv_status.setText(TemplateFragment.this.activity.getString(2131755325));
                    sls_loading.startShimmer();

                    HttpRequest request = ApiClient.newRequest(TemplateFragment.this.activity, "getSkinColorList");
                    request.params.put("objectId", tabItem.getObjectId());
                    request.params.put("page", sls_loading.getPage());
                    request.enqueue(this, new HttpCallback(TemplateFragment.this.getContext(), SkinColorList.class) {
                        @Override
                        public void onFailure(int code, String msg) {
                            guessRefreshLayout.a();
                            sls_loading.stopShimmer();
                            tv_status.setText(TemplateFragment.this.getContext().getString(2131755326));
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            BaseResponse skinColorList = (SkinColorList) response;
                            guessRefreshLayout.a();
                            sls_loading.stopShimmer();
                            sls_loading.setVisibility(View.GONE);
                            mAdapter.adapter.o((List) skinColorList.data);
                            fillPlaceholders(TemplateFragment.this, mAdapter.adapter, mAdapter.positions);
                        }
                    });

                }
            });
        }

    }

    /**
     * Grid of SkinColorList.Item for one ItemTabPageAdapter page; all cells share the page's
     * aspect ratio and material image, and clicks store a three-level selection.
     */
    public class PhotoGridAdapter extends TemplateListAdapter {

        public int itemWidth;
        /**
         * The child tab's width; ratioDenominator holds its height.
         */
        public int ratioNumerator;
        public int ratioDenominator;
        public SparseArray<Integer> positions;
        public SparseArray<DrawAd> ads;
        public String materialUrl;
        /**
         * Category string; key under which the selection is stored.
         */
        public String selectedTab;
        /**
         * Outer tab title; stored as tab1 and given to TemplateHistory.
         */
        public String tab1Name;
        /**
         * Child tab title; stored as tab2.
         */
        public String tab2Name;

        public PhotoGridAdapter(
                int itemWidth, int ratioNumerator, int ratioDenominator,
                String materialUrl, String selectedTab, String tab1Name, String tab2Name) {
            this.itemWidth = itemWidth;
            this.ratioNumerator = ratioNumerator;
            this.ratioDenominator = ratioDenominator;
            positions = new SparseArray<>();
            ads = new SparseArray<>();
            this.materialUrl = materialUrl;
            this.selectedTab = selectedTab;
            this.tab1Name = tab1Name;
            this.tab2Name = tab2Name;
        }

        @Override
        public int getItemLayout(int position, Object data) {
            SkinColorList.Item dataItem = (SkinColorList.Item) data;
            return dataItem == null ? 2131493024 : 2131493156;
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, final int position, Object data) {
            final BaseViewHolder h = (BaseViewHolder) holder;
            final SkinColorList.Item dataItem = (SkinColorList.Item) data;

            if (dataItem == null)
            {
                requestVerticalDraw(TemplateFragment.this, adapter, h, position, positions, ads);
            }
            else {
                // Height is ratioDenominator / ratioNumerator * itemWidth: a tab of 3 by 4 at
                // itemWidth 495 gives 4 / 3 * 495 = 660. A ratioNumerator of 0 gives an infinite
                // or NaN height before the int cast.
                int cover_height = (int) (ratioDenominator * 1.0F / ratioNumerator * itemWidth);

                h.f(R.id.iv_cover, cover_height);
                h.h(R.id.iv_cover, dataItem.getCoverUrl());
                String[] split = dataItem.getTitle().split("-");
                h.j(2131297018, split.length > 1 ? split[1] : dataItem.getTitle());

                h.j(R.id.tv_like_count, CountFormatter.format(dataItem.getLikeCount() * 5379));
                // Every cell loads the same tab-level materialUrl instead of a per-item material.
                ImageLoader.load(TemplateFragment.this.activity, materialUrl, new PhotoImageCallback(this, dataItem, h));
            }
        }

        /**
         * Stores a three-level path under the category string: tab1 is the outer title, tab2 the
         * child title, tab3 the item title. Unlike the selection, the history entry is given
         * tab1Name rather than the category string.
         */
        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, final int position, Object data) {
            final SkinColorList.Item dataItem = (SkinColorList.Item) data;

            if (dataItem != null) {
                TabSelection photo = new TabSelection();
                TabSelection.Tabs camera = new TabSelection.Tabs();
                camera.tab1 = tab1Name;
                camera.tab2 = tab2Name;
                camera.tab3 = dataItem.getTitle();
                photo.put(selectedTab, camera);
                photo.tab0_select = selectedTab;

                CameraSetting cameraSetting = new CameraSetting();
                cameraSetting.load(TemplateFragment.this.activity, gson);

                CachePreferences.init(TemplateFragment.this.activity);
                CachePreferences.editor.putString(TemplateConfig.KEY_TAB_SELECTION, gson.toJson(photo)).commit();
                CachePreferences.init(TemplateFragment.this.activity);
                CachePreferences.editor.putString(TemplateConfig.KEY_CAMERA_SETTING, gson.toJson(cameraSetting)).commit();

                TemplateFragment.this.startActivity(TemplateFragment.this.newIntent(Camera2Activity.class));

                TemplateHistory.add(TemplateFragment.this.activity, gson,
                        dataItem.getCoverUrl(), tab1Name);
            }
        }

    }

}
