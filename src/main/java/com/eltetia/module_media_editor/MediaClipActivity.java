/*
 * Media clip editing screen. onCreate wires the material grid, the add and delete-all buttons, the
 * playback controls, a one-entry menu that opens the ratio dialog, the clip layout callbacks and
 * the export dialog. The ratio dialog's width and height start at -1 and feed buildScaleFilter,
 * which writes FFmpeg scale and pad filter text. layoutPlaySurface sizes the play surface to a
 * video's aspect ratio inside its container. The fields are filled in onCreate, so both helpers
 * depend on it having run, and onDestroy calls FFCMDUtils.destroy_play_native after the base
 * teardown.
 */
package com.eltetia.module_media_editor;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ColorRes;
import app.res.DrawableRes2;
import app.res.IdRes;
import app.res.LayoutRes2;
import app.res.StringRes2;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.ffmpeg_cmd.FFCMDUtils;
import com.cy.ffmpeg_cmd.PlaySurfaceView;
import com.cy.router.base.BaseActivity;
import com.cy.router.dialog.DialogAsk;
import com.cy.router.utils.DimensionUtils;
import com.cy.rvadapterniubility.recyclerview.HorizontalRecyclerView;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.module_media_editor.dialog.DialogExport;
import com.eltetia.module_media_editor.dialog.DialogXulie;
import com.eltetia.module_media_editor.view.MediaClipLayout;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import callback.ClipCallback;
import com.cy.rvadapterniubility.recyclerview.GridItemDecoration;
import menu.ClipMenuItem;
import command.CommandArgs;
import translucent.ViewIds;

import java.util.List;

import listener.CancelClickListener;
import listener.ResolutionConfirmListener;

/**
 * 媒体裁剪页
 */
public class MediaClipActivity extends BaseActivity {

    public PlaySurfaceView playSurface;
    public MediaClipLayout clipLayout;
    public MediaAdapter mediaAdapter;
    public DialogXulie ratioDialog;
    public DialogExport exportDialog;//媒体导出弹框
    public CommandArgs presenter;
    public static final int defaultValue = 0;
    public String outputPath = "";

    /**
     * Changes the play surface's existing LayoutParams in place and returns them, so the caller
     * must apply them. Both container sizes read here are 0 until the views have been laid out.
     */
    public static ViewGroup.LayoutParams layoutPlaySurface(MediaClipActivity activity, int videoWidth, int videoHeight) {
        ViewGroup.LayoutParams surfaceParams = activity.playSurface.getLayoutParams();
//        高度取外层布局的高度
        surfaceParams.height = activity.findViewById(IdRes.layout_PlaySurfaceView_out).getHeight();
//        算surface视图宽度，高为基准，视频宽高比为比例
        surfaceParams.width = (int) (surfaceParams.height * 1F * videoWidth / videoHeight);
//        宽度超出布局宽时，以宽度为基准，重新计算宽高
        if (surfaceParams.width > activity.clipLayout.getWidth()) {
            // Example: a container 1000 high and a 1920x1080 video give width 1777; if the clip
            // layout is 1080 wide, the width becomes 1080 and the height 1080*1080/1920 = 607.
            surfaceParams.width = activity.clipLayout.getWidth();
            surfaceParams.height = (int) (surfaceParams.width * 1F * videoHeight / videoWidth);
        }
        return surfaceParams;
    }

    public final StringBuilder buildScaleFilter() {
        int scaleWidth, scaleHeight;
        if (ratioDialog.firstValue * 1f / ratioDialog.secondValue > defaultValue * 1f / defaultValue) {
            scaleWidth = (int) (defaultValue * 1f / defaultValue);
            scaleHeight = ratioDialog.secondValue;
        } else {
            scaleWidth = ratioDialog.firstValue;
            scaleHeight = ratioDialog.secondValue;
        }
        // Math.max turns the dialog's initial -1 into 0. pad centres the scaled frame on a black
        // canvas of the dialog's size: (ow-iw)/2 with 1280 and 960 puts 160 pixels on each side.
        // The text begins with a comma, so it follows another filter in a chain.
        return new StringBuilder()
                .append(",scale=").append(Math.max(0, scaleWidth)).append(":").append(Math.max(0, scaleHeight)).append(":force_original_aspect_ratio=decrease")
                .append(",pad=").append(Math.max(0, ratioDialog.firstValue)).append(":").append(Math.max(0, ratioDialog.secondValue)).append(":(ow-iw)/2:(oh-ih)/2:black");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewIds.setStatusBarColor(this, getResources().getColor(ColorRes.theme));
        ViewIds.setNavigationBarColor(this, getResources().getColor(ColorRes.theme));
        setContentView(LayoutRes2.activity_media_clip);
        presenter = new CommandArgs();
        // clipLayout is set first because MediaAdapter's long press and layoutPlaySurface read it.
        clipLayout = findViewById(IdRes.MediaClipLayout);
        findViewById(IdRes.iv_add_media).setOnClickListener(new AddMediaClickListener(this));
        // The listener reads the mediaAdapter field only when confirm fires, so the adapter
        // assigned below is in place by then; only confirming clears every material.
        findViewById(IdRes.iv_delete_media).setOnClickListener(v -> {
            DialogAsk dialogAsk = getAskDialog();
            dialogAsk.showTitle(getResources().getString(StringRes2.confirm_delete_all_material));
            DialogAsk.ConfirmListener confirmListener = new DialogAsk.ConfirmListener() {
                @Override
                public void onConfirm() {
                    mediaAdapter.clear();
                }
            };
            dialogAsk.confirmListener = confirmListener;
            dialogAsk.show();
        });
        mediaAdapter = new MediaAdapter(this);
        VerticalGridRecyclerView recyclerView = findViewById(IdRes.VerticalGridRecyclerView);
        recyclerView.setAdapter(mediaAdapter);
        TextView tvPlayed = findViewById(IdRes.tv_played);
        TextView tvDuration = findViewById(IdRes.tv_duration);
        SeekBarSimple seekBar = findViewById(IdRes.SeekBarSimple);
        SeekBarListener seekBarListener = new SeekBarListener();
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        ImageViewSelector imageViewSelector = findViewById(IdRes.ImageViewSelector);
        SelectorListener selectorListener = new SelectorListener();
        imageViewSelector.setOnCheckedChangeListener(selectorListener);
        findViewById(IdRes.iv_previous_frame).setOnClickListener(new PreviousFrameClickListener());
        findViewById(IdRes.iv_next_frame).setOnClickListener(new NextFrameClickListener());
        findViewById(IdRes.iv_camera).setOnClickListener(new CameraClickListener());
        findViewById(IdRes.iv_camera_more).setOnClickListener(new CameraMoreClickListener());
        SimpleAdapter<ClipMenuItem> menuAdapter = new SimpleAdapter<ClipMenuItem>() {
            @Override
            public int getItemLayoutId(int i, ClipMenuItem item) {
                return LayoutRes2.item_clip_menu;
            }

            @Override
            public void onItemClick(BaseViewHolder holder, int position, ClipMenuItem item) {
                // item.getClass() throws if item is null; otherwise every entry opens the ratio
                // dialog, whichever was tapped.
                item.getClass();
                ratioDialog.show();
            }

            @Override
            public void bindDataToView(BaseViewHolder holder, int position, ClipMenuItem item, @NonNull List<Object> payloads) {
                holder.setImageResource(IdRes.iv, item.iconRes);
                // titleRes is a string resource id, resolved on each bind.
                holder.setText(IdRes.tv, getResources().getString(item.titleRes));
            }
        };
        HorizontalRecyclerView horizontalRecyclerView = findViewById(IdRes.HorizontalRecyclerView);
        // 10 dp is converted to pixels for the spacing between menu entries.
        GridItemDecoration itemDecoration = new GridItemDecoration(DimensionUtils.dp2px(this, 10.0F));
        horizontalRecyclerView.addItemDecoration(itemDecoration);
        horizontalRecyclerView.setAdapter(menuAdapter);
        ClipMenuItem menuItem = new ClipMenuItem();
        menuItem.titleRes = StringRes2.xulie;
        menuItem.iconRes = DrawableRes2.xulie;
        menuAdapter.add(menuItem);
        playSurface = findViewById(IdRes.PlaySurfaceView);
        // A local shadows the field until it is stored below; the menu click reads the field,
        // which is set before onCreate returns.
        DialogXulie ratioDialog = new DialogXulie(this);
        ratioDialog.firstValue = -1;
        ratioDialog.secondValue = -1;
        ratioDialog.setContentLayout(LayoutRes2.dialog_xulie);
        ratioDialog.setWindowGravity(1);
        ratioDialog.setDimAmount(0F);
        ratioDialog.setWindowLayout(new ViewGroup.LayoutParams(-1, -2));
        ratioDialog.setDimAmount(0F);
        // These lookups search dialog_xulie, so they must follow setContentLayout.
        ratioDialog.firstInput = ratioDialog.findViewById(IdRes.et_width);
        ratioDialog.secondInput = ratioDialog.findViewById(IdRes.et_height);
        TextView ratio = ratioDialog.findViewById(IdRes.tv_bili);
        ratioDialog.findViewById(IdRes.tv_confirm).setOnClickListener(new ResolutionConfirmListener(ratioDialog));
        ratioDialog.findViewById(IdRes.tv_cancel).setOnClickListener(new CancelClickListener(ratioDialog));
        this.ratioDialog = ratioDialog;
        XulieCallback dialogResultCallback = new XulieCallback(this) {
        };
        ratioDialog.callback = dialogResultCallback;
        clipLayout.getMediaPannelLayout().setCallback(new PannelCallback());
        clipLayout.setCallbackClip(new ClipActivityCallback(this) {
        });
        DialogExport dialogExport = new DialogExport(this);
        // ExportHolder carries this activity, whose outputPath and exportDialog
        // AudioExportCallback reads.
        dialogExport.exportCallback = new ExportHolder(this);
        exportDialog = dialogExport;
        // The lambda shows whatever exportDialog holds at click time.
        findViewById(IdRes.tv_export).setOnClickListener(v -> exportDialog.show());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The native call runs after the base class teardown.
        FFCMDUtils.destroy_play_native();
    }

    /**
     * The ratio dialog's callback: the confirm listener lays out this activity's play surface.
     */
    public static class XulieCallback {
        public final MediaClipActivity activity;

        public XulieCallback(MediaClipActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The clip layout's callback: a divider drag lays out this activity's play surface again.
     */
    public static class ClipActivityCallback implements ClipCallback {
        public final MediaClipActivity activity;

        public ClipActivityCallback(MediaClipActivity activity) {
            this.activity = activity;
        }
    }
}
