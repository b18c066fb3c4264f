/*
 * Lists the images from the intent as compress rows, each with its own format, quality and scale
 * controls and a preview of the compressed size. Top-level controls edit a shared settings bean.
 * While the select-all box is checked, every row rebind copies those settings into the row's bean;
 * otherwise it calls restoreFromJson. Previews and final saves share one single-thread executor,
 * which onDestroy shuts down, and for non-VIP users null entries in the adapter list become native
 * ad rows.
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
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import requests.RequestManager;
import click.ClickListenerBase;
import params.RequestParams;
import app.editor.AppRequest;
import app.beauty.LayoutIds;
import app.beauty.StringIds;
import app.beauty.ViewIds;
import util.MathUtils;

public class PicEditCompressActivity extends BaseActivity {

    public static final int defaultIndex = 0;
    public CheckBoxSelector selectAllBox;
    public SimpleAdapter adapter;
    public Bitmap originalBitmap;
    public Bitmap compressedBitmap;
    public Gson gson;
    /**
     * Shared defaults set by the top-level controls. It is created with an empty path, so only its
     * format, type, quality and scale are used.
     */
    public CompressBean settings;

    /**
     * Key and value are both the adapter position of an ad row.
     */
    public SparseArray<Integer> adPositions;

    /**
     * A single worker thread, so row previews and batch saves run one after another in submit
     * order.
     */
    public ExecutorService compressExecutor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_pic_edit_compress);

        findViewById(ViewIds.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        gson = new Gson();
        settings = new CompressBean("");
        adPositions = new SparseArray<>();
        SparseArray<CompressBean> randomData = new SparseArray<>();

        compressExecutor = Executors.newSingleThreadExecutor();

        adapter = new CompressPanel() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, Object data) {

            }

            @Override
            public void bindDataToView(final BaseViewHolder viewHolder, int position, Object data, @NonNull List payloads) {
                // A null entry is an ad slot inserted in onCreate; the row loads a native ad and
                // skips every compress control.
                final CompressBean item = (CompressBean) data;
                //原生广告
                if (item == null) {
                    ViewGroup layout_ad_native = (ViewGroup) viewHolder.itemView;
                    RequestParams requestParams = new RequestParams();
                    DimensionUtils.getScreenWidth(PicEditCompressActivity.this);
                    DimensionUtils.getScreenWidth(PicEditCompressActivity.this);
                    BaseCallback request = new AppRequest();
                    request.context = getApplicationContext();
                    RequestManager.Holder.INSTANCE.load(PicEditCompressActivity.this, requestParams, request);
                    return;
                }

                // Rebinding is how the shared settings reach the rows. Each notifyDataSetChanged
                // with the box checked calls serializeToJson and then overwrites the visible
                // bean's quality, scale, format and type. With the box clear, restoreFromJson is
                // called instead.
                if (selectAllBox.isChecked()) {
                    item.serializeToJson(gson);
                    item.setQuality(settings.getQuality());
                    item.setScale(settings.getScale());
                    item.setCompressFormat(settings.getCompressFormat());
                    item.setPicType(settings.getPicType());
                } else {
                    item.restoreFromJson(gson);
                }

                //加载图片
                GlideUtils.loadImage(PicEditCompressActivity.this, item.getPath(), 0, (ImageView) viewHolder.getView(ViewIds.iv));
                //显示原图信息
                int[] widthHeight = BitmapUtils.getImageDimensions(item.getPath());
                viewHolder.setText(ViewIds.tv_compress_before, getResources().getString(StringIds.compress_before) + ":" + widthHeight[0] + "x" + widthHeight[1] + "     " + FileUtils.formatFileSize(new File(item.getPath()).length()));

                //显示压缩图信息
                updateCompressedSize(item, viewHolder);


                RadioGroup rg_pic_type = (RadioGroup) viewHolder.getView(ViewIds.rg_pic_type);

                // The listener is set before check(), so the check below reaches it whenever it
                // changes the checked button.
                rg_pic_type.setOnCheckedChangeListener(new CompressFormatListener(this, item, viewHolder));

                // A type other than these three leaves the group's current selection as it is.
                switch (item.getPicType()) {
                    case ".jpg":
                        rg_pic_type.check(ViewIds.rb_jpeg);
                        break;
                    case ".webp":
                        rg_pic_type.check(ViewIds.rb_webp);
                        break;
                    case ".png":
                        rg_pic_type.check(ViewIds.rb_png);
                        break;
                }

                SeekBarSimple SeekBarSimple_quality = (SeekBarSimple) viewHolder.getView(ViewIds.SeekBarSimple_quality);
                SeekBarSimple_quality.setOnSeekBarChangeListener(new QualitySeekListener(this, item, viewHolder));
                // Quality maps straight to progress: 50 * 1.0 / 100 * 100 = 50.
                SeekBarSimple_quality.setProgress((int) (item.getQuality() * 1.0F / 100 * 100));

                SeekBarSimple SeekBarSimple_px = (SeekBarSimple) viewHolder.getView(ViewIds.SeekBarSimple_px);
                SeekBarSimple_px.setOnSeekBarChangeListener(new PxSeekListener(this, item, viewHolder));
                // The minimum scale is 1 / sqrt(width * height); for example, 1000x1000 gives
                // 0.001. If a dimension is 0, the division gives infinity and Math.min caps the
                // result at 1.
                item.setScaleMin((float) Math.min(1, Math.sqrt(1.0F / (widthHeight[0] * widthHeight[1]))));
                // Inverse of the scale mapping: progress = (scale - min) / (1 - min) * 100. With
                // min 0.2, scale 0.6 gives 50, and scale 1 always gives 100.
                SeekBarSimple_px.setProgress((int) ((item.getScale() - item.getScaleMin()) / (1 - item.getScaleMin()) * 100));

                viewHolder.getView(ViewIds.tv_reset).setOnClickListener(new ResetClickListener(this, this, item, rg_pic_type, SeekBarSimple_quality, SeekBarSimple_px, viewHolder));
            }


            // Decodes and scales the file off the main thread to measure the compressed size. It
            // then writes the size into the row and frees both bitmaps after the text is set.
            public void updateCompressedSize(CompressBean item, BaseViewHolder viewHolder) {


                // 开始异步压缩
                ThreadUtils.Task task = new ThreadUtils.Task() {

                    Bitmap originalBitmap;
                    Bitmap compressedBitmap;

                    @Override
                    public Object doInBackground() {

                        originalBitmap = BitmapUtils.decodeSampledFile(item.getPath());

                        compressedBitmap = BitmapUtils.scaleBitmap(originalBitmap, item.getScale());

                        String compressedSize = BitmapUtils.formatBitmapSize(compressedBitmap, item.getCompressFormat(), item.getQuality());
                        return compressedSize;
                    }

                    @Override
                    public void onPostExecute(Object result) {
                        // If scaling gave no bitmap, the row keeps its old text and nothing is
                        // recycled.
                        if (compressedBitmap == null) {
                            return;
                        }
                        String compressedSize = (String) result;
                        viewHolder.setText(ViewIds.tv_compress_after, getString(StringIds.compress_result) + ":" + compressedBitmap.getWidth() + "x" + compressedBitmap.getHeight() + "     " + compressedSize);
                        compressedBitmap.recycle();
                        originalBitmap.recycle();
                    }
                };
                Handler handler = ThreadUtils.mainHandler;
                compressExecutor.execute(task);

            }

            @Override
            public int getItemLayoutId(int position, Object data) {
                // Null entries get the ad layout, which matches the null branch in bindDataToView.
                if ((CompressBean) data == null) {
                    return LayoutIds.item_ad_native;
                }
                return LayoutIds.item_compress_list;
            }
        };
        VerticalRecyclerView VerticalRecyclerView = findViewById(ViewIds.VerticalRecyclerView);
        VerticalRecyclerView.setAdapter(adapter);

        List<ImageVideoItem> dgetf = getIntent().getParcelableArrayListExtra("dgetf");
        // dgetfs is also passed to the compress button, so the beans the rows edit are the same
        // objects that get saved.
        ArrayList<CompressBean> dgetfs = new ArrayList<>();
        for (ImageVideoItem item : dgetf) {
            CompressBean Pic = new CompressBean(item.path);
            dgetfs.add(Pic);
        }

        adapter.dataList.clear();
        adapter.dataList.addAll(dgetfs);
        if (!VipUtils.isVipUser(this)) {
            //在前4个位置中随机插入一条广告，之后每隔10条再插入一条
            int ad_position = (int) Math.min(4 * Math.random(), adapter.dataList.size());
            adPositions.put(ad_position, ad_position);
            adapter.dataList.add(ad_position, null);
            // The bound uses the size after earlier inserts, so a slot equal to the size appends
            // an ad at the end.
            for (int i = 0; i + ad_position + 10 <= adapter.dataList.size(); i += 10) {
                adPositions.put(i + ad_position + 10, i + ad_position + 10);
                adapter.dataList.add(i + ad_position + 10, null);
            }
        }
        adapter.notifyDataSetChanged();

        selectAllBox = findViewById(ViewIds.cb_all);
        selectAllBox.setSelectorOnCheckedChangeListener(new CheckBoxSelector.CheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Rebinds every row, so rows switch between the shared settings and their own.
                adapter.notifyDataSetChanged();
            }

        });


        RadioGroup rg_pic_type = findViewById(ViewIds.rg_pic_type);
        View layout_pic_quality = findViewById(ViewIds.layout_pic_quality);
        rg_pic_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // PNG hides the quality bar, because Bitmap.compress ignores quality for PNG. Any
                // id other than png or webp is treated as JPEG.
                if (i == ViewIds.rb_png) {
                    layout_pic_quality.setVisibility(View.GONE);
                    settings.setPicType(".png");
                    settings.setCompressFormat(Bitmap.CompressFormat.PNG);
                } else {
                    layout_pic_quality.setVisibility(View.VISIBLE);
                    if (i == ViewIds.rb_webp) {
                        settings.setPicType(".webp");
                        settings.setCompressFormat(Bitmap.CompressFormat.WEBP);
                    } else {
                        settings.setPicType(".jpg");
                        settings.setCompressFormat(Bitmap.CompressFormat.JPEG);
                    }
                }
                // Either rebinds the rows now or checks the box so the shared settings apply;
                // every top-level control below ends the same way.
                if (selectAllBox.isChecked()) {
                    adapter.notifyDataSetChanged();
                } else {
                    selectAllBox.setChecked(true);
                }


            }
        });

        SeekBarSimple SeekBarSimple_quality = findViewById(ViewIds.SeekBarSimple_quality);
        final TextView tv_progress_quality = findViewById(ViewIds.tv_progress_quality);
        SeekBarSimple_quality.setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int position) {
                settings.setQuality((int) MathUtils.scale(100 * position, 1.0F, 100.0F, 0.0F));
                tv_progress_quality.setText(String.valueOf(position));

            }

            @Override
            public void onStopTrackingTouch(int position) {
                if (selectAllBox.isChecked()) {
                    adapter.notifyDataSetChanged();
                } else {
                    selectAllBox.setChecked(true);
                }


            }

        });

        // Sets the bar from the quality a new CompressBean starts with, using the same mapping as
        // the rows.
        int quality = settings.getQuality();
        Objects.requireNonNull(settings);
        int a_max = 100;
        Objects.requireNonNull(settings);
        Objects.requireNonNull(settings);
        float y = quality * 1.0F / a_max * 100;
        SeekBarSimple_quality.setProgress((int) y);

        SeekBarSimple SeekBarSimple_px = findViewById(ViewIds.SeekBarSimple_px);
        final TextView tv_progress_px = findViewById(ViewIds.tv_progress_px);
        SeekBarSimple_px.setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int position) {
                // Maps progress 0 to 100 linearly onto scaleMin to 1. With scaleMin 0.2, position
                // 50 gives 0.2 + 50 * 0.8 / 100 = 0.6. Nothing here sets the shared bean's
                // minimum, so it keeps the bean's initial value.
                settings.setScale(settings.getScaleMin() + position * (1 - settings.getScaleMin()) * 1.0F / 100);
                tv_progress_px.setText(String.valueOf(position));

            }

            @Override
            public void onStopTrackingTouch(int position) {
                if (selectAllBox.isChecked()) {
                    adapter.notifyDataSetChanged();
                } else {
                    selectAllBox.setChecked(true);
                }


            }

        });

        // Progress 100 stands for scale 1 under the mapping above.
        SeekBarSimple_px.setProgress(100);

        findViewById(ViewIds.tv_reset).setOnClickListener(new ClickListenerBase(this) {
            @Override
            public void onViewClick(View v) {

                // Reset restores quality 95, full scale and JPEG, then moves both bars to match.
                settings.setQuality(95);
                settings.setScale(1.0F);
                rg_pic_type.check(ViewIds.rb_jpeg);
                int quality = settings.getQuality();
                Objects.requireNonNull(settings);
                Objects.requireNonNull(settings);
                Objects.requireNonNull(settings);
                SeekBarSimple_quality.setProgress((int) (quality * 1.0F / 100 * 100));
                SeekBarSimple_px.setProgress(100);

                if (selectAllBox.isChecked()) {
                    adapter.notifyDataSetChanged();
                } else {
                    selectAllBox.setChecked(true);
                }

            }

        });


        // dgetfs holds only the images, without the ad nulls added to the adapter list, so batch
        // indices and progress count images alone.
        findViewById(ViewIds.tv_compress).setOnClickListener(new CompressClickListener(this, PicEditCompressActivity.this, dgetfs));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts the running task and drops queued previews and saves, so a batch
        // still running when the screen closes is not completed.
        compressExecutor.shutdownNow();
    }

    /** The list's adapter: a row's own listeners make its preview again through it. */
    public abstract static class CompressPanel extends SimpleAdapter {
        public abstract void updateCompressedSize(CompressBean item, BaseViewHolder viewHolder);
    }
}
