/*
 * Batch format converter that turns picked images into CompressBean rows, each with its size, a
 * format choice, a quality bar and a preview compressed in the background. A header group edits
 * defaultCompressBean. While the select-all box is checked, every row bind copies those defaults
 * onto its bean. For non-VIP users, null entries are inserted as ad rows. After a VIP check and a
 * confirm dialog, the compress button runs CompressStartTask over the bean list, which holds no ad
 * entries.
 */
package com.eltetia.library_picture_editor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidview.selectorview.CheckBoxSelector;
import com.cy.router.base.BaseActivity;
import com.cy.router.dialog.DialogAsk;
import com.cy.router.sdk.request.BaseCallback;
import com.cy.router.utils.BitmapUtils;
import com.cy.router.utils.DimensionUtils;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.GlideUtils;
import com.cy.router.utils.ThreadUtils;
import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;
import com.cy.seekbarniubility.SeekBarSimple;
import com.google.gson.Gson;
import com.eltetia.library_pay.VipUtils;
import com.eltetia.library_picture_editor.bean.CompressBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.editor.AppRequest;
import app.beauty.LayoutIds;
import app.beauty.StringIds;
import app.beauty.ViewIds;
import click.ClickListenerBase;
import requests.RequestManager;
import params.RequestParams;
import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import util.MathUtils;

public class TransFormatActivity extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Set by each CompressWorkTask as it decodes, so it holds the latest item's bitmap.
     */
    public Bitmap sourceBitmap;
    public SimpleAdapter<CompressBean> adapter;
    /**
     * Single thread shared by row previews and batch compression, so all of them run one after
     * another in the order they were submitted.
     */
    public ExecutorService executor;
    public Gson gson;
    public CompressBean defaultCompressBean;
    /**
     * Key and value are the same index, one entry per inserted ad row.
     */
    public SparseArray<Integer> adPositions;
    public CheckBoxSelector selectAllBox;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_trans_format);
        findViewById(ViewIds.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gson = new Gson();
        defaultCompressBean = new CompressBean("");
        adPositions = new SparseArray<>();

        final SparseArray<CompressBean> sparseArray = new SparseArray<>();

        executor = Executors.newSingleThreadExecutor();
        adapter = new CompressPanel() {

            @Override
            public int getItemLayoutId(int i, CompressBean data) {
                // A null entry marks an ad slot, so it gets the native ad layout.
                return data == null ? LayoutIds.item_ad_native : LayoutIds.item_trans_format_list;
            }

            @Override
            public void onItemClick(BaseViewHolder holder, int position, CompressBean data) {

            }

            @Override
            public void bindDataToView(final BaseViewHolder holder, int position, final CompressBean data, @NonNull List payloads) {
                // Ad rows start a native ad request into a new AppRequest with the application
                // context, then return; none of the row setup below applies to them.
                if (data == null) {
                    //绑定 广告view
                    final ViewGroup layoutNative = (ViewGroup) holder.itemView;
                    RequestManager requestManager = RequestManager.Holder.INSTANCE;
                    RequestParams requestParams = new RequestParams();
                    DimensionUtils.getScreenWidth(TransFormatActivity.this);
                    DimensionUtils.getScreenWidth(TransFormatActivity.this);
                    BaseCallback callback = new AppRequest();
                    callback.context = TransFormatActivity.this.getApplicationContext();
                    requestManager.load(TransFormatActivity.this, requestParams, callback);
                    return;
                }

                // With the box checked, serializeToJson runs before quality, format and type are
                // overwritten from the defaults; with the box off, restoreFromJson runs instead.
                if (selectAllBox.isChecked()) {
                    data.serializeToJson(gson);
                    data.setQuality(defaultCompressBean.getQuality());
                    data.setCompressFormat(defaultCompressBean.getCompressFormat());
                    data.setPicType(defaultCompressBean.getPicType());
                } else {
                    data.restoreFromJson(gson);
                }

                GlideUtils.load(TransFormatActivity.this, data.getPath(), 0, (ImageView) holder.getView(ViewIds.iv));
                int[] imageDimensions = BitmapUtils.getImageDimensions(data.getPath());
                // The label is the compress_before text, a colon, width x height read from the
                // file, five spaces and the formatted file length.
                holder.setText(ViewIds.tv_compress_before, getResources().getString(StringIds.compress_before)
                        + ":" + imageDimensions[0] + "x" + imageDimensions[1] + "     " +
                        FileUtils.formatSize(new File(data.getPath()).length()));
                // Every bind queues a new preview, so a full rebind queues one for each bound row.
                compressPreview(data, holder);

                // The format listener is attached before check is called below, so a changed
                // selection also reaches it.
                final RadioGroup radioGroup = (RadioGroup) holder.getView(ViewIds.rg_pic_type);
                //listener
                radioGroup.setOnCheckedChangeListener(new FormatCheckListener(this, data, holder));

                // A type other than these three leaves the group as it was.
                switch (data.getPicType()) {
                    case ".jpg":
                        radioGroup.check(ViewIds.rb_jpeg);
                        break;
                    case ".png":
                        radioGroup.check(ViewIds.rb_png);
                        break;
                    case ".webp":
                        radioGroup.check(ViewIds.rb_webp);
                        break;
                }

                final SeekBarSimple picSizeSeek = (SeekBarSimple) holder.getView(ViewIds.SeekBarSimple_quality);
                picSizeSeek.setOnSeekBarChangeListener(new TransFormatQualitySeekListener(this, data, holder));
                // quality*1f/100*100 gives back the quality itself, e.g. 80 gives progress 80.
                picSizeSeek.setProgress((int) (data.getQuality() * 1f / 100 * 100));
                holder.getView(ViewIds.tv_reset).setOnClickListener(new WebpDefaultClickListener(this, this, data, radioGroup, picSizeSeek, holder));
            }

            // Queues a CompressPreviewTask on the shared executor, behind any preview or
            // compression already waiting.
            public final void compressPreview(final CompressBean data, final BaseViewHolder holder) {
                Executor previewExecutor = executor;
                CompressPreviewTask task = new CompressPreviewTask(this, data, holder);
                Handler mainHandler = ThreadUtils.mainHandler;
                previewExecutor.execute(task);
            }
        };
        this.<VerticalRecyclerView>findViewById(ViewIds.VerticalRecyclerView).setAdapter(adapter);
        List<ImageVideoItem> imageItems = getIntent().getParcelableArrayListExtra("dgetf");
        final ArrayList<CompressBean> compressBeans = new ArrayList<>();
        // Beans are built once from the picked items' paths; this same list goes to
        // CompressClickListener below.
        for (ImageVideoItem item : imageItems) {
            compressBeans.add(new CompressBean(item.path));
        }
        // addAll copies the beans into dataList, so the null ad slots added there never enter
        // compressBeans.
        adapter.dataList.clear();
        adapter.dataList.addAll(compressBeans);
        if (!VipUtils.isVipUser(TransFormatActivity.this)) {
            // The first ad index is random in 0..3 but never past the end, e.g. 2 items and a draw
            // of 3.6 give min(3.6, 2) = 2, which appends.
            int adPosition = (int) Math.min(Math.random() * 4, adapter.dataList.size());
            adPositions.put(adPosition, adPosition);
            adapter.dataList.add(adPosition, null);

            //之后每隔10项插入一个广告位
            for (adPosition += 10; adPosition <= adapter.dataList.size(); adPosition += 10) {
                // Later slots sit every 10 indexes after the first, counted in the growing list.
                // With 25 beans and a first slot at 2, ads land at 12 and 22; then 32 exceeds the
                // size of 28 and the loop ends. The <= test allows an append at the end.
                adPositions.put(adPosition, adPosition);
                adapter.dataList.add(adPosition, null);
            }
        }
        adapter.notifyDataSetChanged();
        selectAllBox = findViewById(ViewIds.cb_all);
        selectAllBox.setSelectorOnCheckedChangeListener(new CheckBoxSelector.CheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Rebinding all rows makes each one copy or restore its settings according to the
                // box's new state.
                adapter.notifyDataSetChanged();
            }
        });


        final RadioGroup formatGroup = findViewById(ViewIds.rg_pic_type);
        final View qualityLayout = findViewById(ViewIds.layout_pic_quality);

        formatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Bitmap.compress ignores quality for PNG, so the bar is hidden.
                if (checkedId == ViewIds.rb_png) {
                    qualityLayout.setVisibility(View.GONE);
                    defaultCompressBean.setPicType(".png");
                    defaultCompressBean.setCompressFormat(Bitmap.CompressFormat.PNG);
                } else {
                    qualityLayout.setVisibility(View.VISIBLE);
                    // Any id other than PNG and WebP, including a cleared group, falls to JPEG.
                    if (checkedId == ViewIds.rb_webp) {
                        defaultCompressBean.setPicType(".webp");
                        defaultCompressBean.setCompressFormat(Bitmap.CompressFormat.WEBP);
                    } else {
                        defaultCompressBean.setPicType(".jpg");
                        defaultCompressBean.setCompressFormat(Bitmap.CompressFormat.JPEG);
                    }
                }

                // Otherwise the box is checked, so the new defaults apply to rows from their next
                // bind.
                if (selectAllBox.isChecked()) {
                    adapter.notifyDataSetChanged();
                } else {
                    selectAllBox.setChecked(true);
                }
            }
        });

        final SeekBarSimple qualitySeekBar = findViewById(ViewIds.SeekBarSimple_quality);
        final TextView progressText = findViewById(ViewIds.tv_progress_quality);
        qualitySeekBar.setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Only the default bean changes while dragging; rows pick up the value when the
                // drag ends.
                defaultCompressBean.setQuality((int) MathUtils.scale(100 * progress, 1.0f, 100.0f, 0.0f));
                progressText.setText(String.valueOf(progress));
            }

            @Override
            public void onStopTrackingTouch(int progress) {
                if (selectAllBox.isChecked()) {
                    adapter.notifyDataSetChanged();
                } else {
                    selectAllBox.setChecked(true);
                }
            }
        });
        qualitySeekBar.setProgress((int) ((defaultCompressBean.getQuality()) * 1f / 100 * 100));
        findViewById(ViewIds.tv_reset).setOnClickListener(new ClickListenerBase(this) {
            @Override
            public void onViewClick(View v) {
                // Reset restores quality 95 and scale 1.0; checking JPEG goes through the format
                // listener when the selection changes.
                defaultCompressBean.setQuality(95);
                defaultCompressBean.setScale(1.0f);
                formatGroup.check(ViewIds.rb_jpeg);
                qualitySeekBar.setProgress((int) ((defaultCompressBean.getQuality()) * 1f / 100 * 100));
                if (selectAllBox.isChecked()) {
                    adapter.notifyDataSetChanged();
                } else {
                    selectAllBox.setChecked(true);
                }
            }
        });
        findViewById(ViewIds.tv_compress).setOnClickListener(new CompressClickListener(this, this, compressBeans));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdownNow runs after super: queued previews and compressions never run, and a running
        // one gets an interrupt.
        executor.shutdownNow();
    }

    public static final class CompressClickListener extends ClickListenerBase {
        public final TransFormatActivity activity;
        /**
         * The bean list from onCreate, without ad nulls; CompressStartTask walks it by index.
         */
        public final ArrayList list;

        /**
         * The first argument is stored as activity; the second only goes to the base listener.
         */
        public CompressClickListener(TransFormatActivity transFormatActivity, TransFormatActivity transFormatActivity1, ArrayList compressBeans) {
            super(transFormatActivity1);
            this.activity = transFormatActivity;
            this.list = compressBeans;
        }

        @Override
        public final void onViewClick(View v) {
            // When requireVip returns false nothing else happens; otherwise the ask dialog's
            // confirm runs CompressStartTask.
            if (!VipUtils.requireVip(activity)) return;
            DialogAsk dialog = activity.getAskDialog();
            dialog.confirmListener = new CompressStartTask(this, activity);
            dialog.show();
        }
    }

    /** The list's adapter: a row's own listeners make its preview again through it. */
    public abstract static class CompressPanel extends SimpleAdapter<CompressBean> {
        /**
         * Implemented inline in onCreate by queuing a CompressPreviewTask on the shared executor.
         */
        public abstract void compressPreview(CompressBean data, BaseViewHolder holder);
    }
}
