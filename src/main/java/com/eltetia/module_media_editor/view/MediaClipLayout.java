/*
 * Stacks the editor as player, divider, material, divider, track panel and menu, and lets a finger
 * drag either divider to trade height between its neighbours. A down near a divider sets
 * dragState; each move then rewrites layout params and, when the activity's ratio dialog holds a
 * ratio, re-lays out the play surface. After an up or cancel, moves carry a preview bitmap under
 * the finger and track a pending item over the panel. An up over the panel files that item as a
 * PannelItem under a video row, adding a top video row and an audio row when dropped above the
 * first.
 */
package com.eltetia.module_media_editor.view;

import app.res.IdRes;
import app.res.LayoutRes2;
import app.res.StyleableRes2;

import callback.ClipCallback;
import model.PannelItem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cy.router.utils.DimensionUtils;
import com.eltetia.module_media_editor.MediaClipActivity;
import com.eltetia.module_media_editor.dialog.DialogXulie;

import java.util.ArrayList;

public class MediaClipLayout extends LinearLayout {
    /**
     * 30dp in pixels. It is the floor for a dragged section's height and the width of the touch
     * band around each divider, half on each side.
     */
    public final int minHeight;

    public MediaClipLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        MediaClipLayout.this.setOrientation(LinearLayout.VERTICAL);

        {
            // Each attribute names a layout to inflate, and a missing id of 0 makes inflate throw.
            // All three share one try, so the first failure leaves that view and the ones after it
            // null.
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableRes2.MediaClipLayout);
            View material = null;
            View player = null;
            View menu = null;
            try {
                material = LayoutInflater.from(context).inflate(array.getResourceId(StyleableRes2.MediaClipLayout_cy_layout_material, 0), null, false);
                player = LayoutInflater.from(context).inflate(array.getResourceId(StyleableRes2.MediaClipLayout_cy_layout_player, 0), null, false);
                menu = LayoutInflater.from(context).inflate(array.getResourceId(StyleableRes2.MediaClipLayout_cy_layout_menu, 0), null, false);
            } catch (Exception e) {
                // 未配置的布局保持为 null
            }
            // Recycled only after all three ids have been read.
            array.recycle();
            // Copied from locals because final fields cannot be assigned inside the try block.
            materialView = material;
            playerView = player;
            menuView = menu;
        }

        intervalTopView = new View(context);
        intervalBottomView = new View(context);
        set_view_interval_color(0xAA000000);

        {
            // Player, material and panel split the height left after the two 4dp dividers and the
            // menu in a 4:2:3 ratio; with 900px left they get 400, 200 and 300.
            if (playerView != null) {
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                layoutParams.weight = 4;
                // The explicit indices 0 to 5 fix the top-to-bottom order that the divider hit
                // tests and drag code rely on.
                addView(playerView, 0, layoutParams);
            }
            addView(intervalTopView, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context,4)));
            if (materialView != null) {
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                layoutParams.weight = 2;
                addView(materialView, 2, layoutParams);
            }
            addView(intervalBottomView, 3, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context,4)));
            {//权重将会等于weight=3
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                layoutParams.weight = 3;

                pannelLayout = new MediaPannelLayout(context);
                addView(pannelLayout, 4, layoutParams);
            }
            if (menuView != null) {
                // The menu keeps its own height and takes no weight.
                addView(menuView, 5, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        minHeight = DimensionUtils.dpToPx(getContext(),30);

    }

    public MediaPannelLayout getMediaPannelLayout() {
        return pannelLayout;
    }

    /**
     * The drag code casts this to MediaClipActivity.ClipActivityCallback, so any other non-null
     * type throws ClassCastException on the first divider move.
     */
    public ClipCallback clipCallback;
    public void setCallbackClip(ClipCallback clipCallback) {
        this.clipCallback = clipCallback;
    }

    public final View intervalTopView;
    public final View intervalBottomView;
    public final View playerView;
    public final View materialView;
    public final View menuView;
    public final MediaPannelLayout pannelLayout;

    public void set_view_interval_color(int color) {

        intervalTopView.setBackgroundColor(color);
        intervalBottomView.setBackgroundColor(color);
    }

    /**
     * Y of the previous down or move in this view's coordinates; each move measures its step from
     * it.
     */
    public float lastTouchY;
    /**
     * -1 until the first up or cancel. 0 while dragging the top divider, 1 while dragging the
     * bottom one, 3 after an up or cancel. A down away from both dividers leaves it unchanged.
     */
    public int dragState = -1;

    /**
     * Thumbnail drawn under the finger; nothing is drawn while it is null or recycled.
     */
    public Bitmap previewBitmap ;
    /**
     * clipRight and clipBottom are the preview's bottom-right corner, taken from the last move in
     * state 3.
     */
    public float clipRight ;
    public float clipBottom;
    /**
     * Non-empty while a dragged item waits to be dropped; every up clears it.
     */
    public String pendingTag = "";

    public boolean previewVisible = true;

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children draw first, so the preview appears on top of them.
        super.dispatchDraw(canvas);
        if(previewBitmap!=null && previewBitmap.isRecycled()){
        } else {
        }
        if (!previewVisible) return;

        if (previewBitmap == null || previewBitmap.isRecycled()) return;

        // Width is capped at 60dp and height keeps the bitmap's aspect ratio: at 3x density the
        // cap is 180px, so a 200x100 bitmap is drawn 180x90.
        float width = Math.min(DimensionUtils.dpToPx(getContext(), 60) , previewBitmap.getWidth());
        float height = 1.0f * width / previewBitmap.getWidth() * previewBitmap.getHeight();

        // The finger point is the bottom-right corner, so the preview sits above and to the left
        // of the finger.
        float left = clipRight - width;
        float top = clipBottom - height;

        // The whole bitmap is scaled into the destination rectangle; a null paint draws with
        // defaults.
        Rect rectS = new Rect(0,0,previewBitmap.getWidth(), previewBitmap.getHeight());
        RectF rectD = new RectF(left,top, clipRight, clipBottom);

        canvas.drawBitmap(previewBitmap,
                rectS,
                rectD,
                null);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                //intervalTopView中间点
                float center1 = intervalTopView.getTop() + intervalTopView.getHeight() * 1.0f / 2;
                // 获取 中点至view的距离
                float distance1 = Math.abs(lastTouchY - center1);
                // 判定阈值
                float idealHeight = minHeight * 1.0f / 2;
                // The top divider is tested first, so a touch in reach of both picks the top one.
                // Returning true without calling super keeps this down from the children. At 3x
                // density the band reaches 45px either side of the centre.
                if (distance1 < idealHeight) {
                    dragState = 0;
                    return true;
                } else {
                    //intervalBottomView中间点
                    float center2 = intervalBottomView.getTop() + intervalBottomView.getHeight() * 1.0f / 2;
                    // 获取 中点至view的距离
                    float distance2 = Math.abs(lastTouchY - center2);
                    if (distance2 < idealHeight) {
                        dragState = 1;
                        return true;
                    }
                }
                // A down away from both dividers keeps the previous dragState and goes on to the
                // children.
                break;
            case MotionEvent.ACTION_MOVE:
                switch (dragState) {
                    case 0:
                        // Moving up shrinks the player by the step and lets the material flex with
                        // weight 1; moving down shrinks the material and lets the player flex.
                        // Sizes start from the last laid-out height: a 600px player and a move
                        // from 500 to 480 give 580, and any result below minHeight is raised to
                        // it.
                        if (ev.getY() < lastTouchY) {
                            playerView.getLayoutParams().height = (int) (playerView.getHeight() + (ev.getY() - lastTouchY));
                            playerView.getLayoutParams().height =  Math.max(minHeight, playerView.getLayoutParams().height);
                            ((LayoutParams) playerView.getLayoutParams()).weight = 0;
                            ((LayoutParams) materialView.getLayoutParams()).weight = 1;
                            ((LayoutParams) materialView.getLayoutParams()).height = 0;
                        } else {
                            materialView.getLayoutParams().height = (int) (materialView.getHeight() - (ev.getY() - lastTouchY));
                            materialView.getLayoutParams().height = Math.max(minHeight, materialView.getLayoutParams().height);
                            ((LayoutParams) materialView.getLayoutParams()).weight = 0;
                            ((LayoutParams) playerView.getLayoutParams()).weight = 1;
                            ((LayoutParams) playerView.getLayoutParams()).height = 0;
                        }
                        //底部不能动了
                        ((LayoutParams) pannelLayout.getLayoutParams()).height = pannelLayout.getHeight();
                        ((LayoutParams) pannelLayout.getLayoutParams()).weight = 0;
                        // The panel was just pinned to its laid-out height with weight 0, so only
                        // player and material trade space.
                        requestLayout();
                        // Keeps the play surface at firstValue:secondValue while its container
                        // resizes; a firstValue of 0 or less skips this.
                        if (clipCallback != null) {
                            MediaClipActivity activity = ((MediaClipActivity.ClipActivityCallback) clipCallback).activity;
                            DialogXulie ratioDialog = activity.ratioDialog;
                            if(ratioDialog.firstValue > 0) {
                                activity.playSurface.setLayoutParams(MediaClipActivity.layoutPlaySurface(activity, ratioDialog.firstValue, ratioDialog.secondValue));
                            }
                        }
                        break;
                    case 1:
                        // Mirror of case 0 one divider lower: moving up shrinks the material and
                        // lets the panel flex, moving down shrinks the panel and lets the material
                        // flex, each floored at minHeight.
                        if (ev.getY() < lastTouchY) {
                            materialView.getLayoutParams().height = (int) (materialView.getHeight() + (ev.getY() - lastTouchY));
                            materialView.getLayoutParams().height = Math.max(minHeight, materialView.getLayoutParams().height);
                            ((LayoutParams) materialView.getLayoutParams()).weight = 0;
                            ((LayoutParams) pannelLayout.getLayoutParams()).weight = 1;
                            ((LayoutParams) pannelLayout.getLayoutParams()).height = 0;
                        } else {
                            pannelLayout.getLayoutParams().height = (int) (pannelLayout.getHeight() - (ev.getY() - lastTouchY));
                            pannelLayout.getLayoutParams().height = Math.max(minHeight, pannelLayout.getLayoutParams().height);
                            ((LayoutParams) pannelLayout.getLayoutParams()).weight = 0;
                            ((LayoutParams) materialView.getLayoutParams()).weight = 1;
                            ((LayoutParams) materialView.getLayoutParams()).height = 0;
                        }
                        //顶部 不需要动了
                        ((LayoutParams) playerView.getLayoutParams()).height = playerView.getHeight();
                        ((LayoutParams) playerView.getLayoutParams()).weight = 0;
                        // The player was pinned above, so only material and panel change.
                        requestLayout();
                        if (clipCallback != null) {
                            MediaClipActivity activity = ((MediaClipActivity.ClipActivityCallback) clipCallback).activity;
                            DialogXulie ratioDialog = activity.ratioDialog;
                            if(ratioDialog.firstValue > 0) {
                                activity.playSurface.setLayoutParams(MediaClipActivity.layoutPlaySurface(activity, ratioDialog.firstValue, ratioDialog.secondValue));
                            }
                        }
                        break;
                    case 3:
                        // The int casts drop the fraction; invalidate redraws the preview at the
                        // new corner.
                        clipRight = (int)ev.getX();
                        clipBottom = (int)ev.getY();
                        invalidate();
                        // Only while an item is pending, and in raw screen coordinates to match
                        // the screen positions. Entering the panel's linearLayout hides the
                        // preview. If the panel is enabled, its rightLimit follows the finger and
                        // contentHeight is measured from the panel's top on screen.
                        if(!TextUtils.isEmpty(pendingTag)) {
                            float x = ev.getRawX();
                            float y = ev.getRawY();
                            MediaPannelLayout mediaPannelLayout = pannelLayout;
                            if(DimensionUtils.isInsideView(mediaPannelLayout.linearLayout , x , y)){
                                previewVisible = false;
                            }
                            x = ev.getRawX();
                            y = ev.getRawY();

                            if(mediaPannelLayout.enable){
                                mediaPannelLayout.fixedPosition = false;
                                mediaPannelLayout.rightLimit = x;
                                int[] pts = new int[2];
                                mediaPannelLayout.getLocationOnScreen(pts);
                                mediaPannelLayout.contentHeight = y - pts[1];
                                mediaPannelLayout.invalidate();
                            }
                            break;
                        }
                        break;
                }
                // Updated after every move in any state, so each step is measured from the
                // previous event rather than from the down.
                lastTouchY = ev.getY();

                break;
            case MotionEvent.ACTION_UP:
                // The drop runs only when previewVisible is false, as a state-3 move over the
                // panel leaves it, and an item is still pending.
                if(!previewVisible ){
                    if(!TextUtils.isEmpty(pendingTag)){
                        float x = ev.getRawX();
                        float y = ev.getRawY();
                        // pt is the screen top of the first video row, read before any row is
                        // added; videoTracks must hold at least one row here.
                        View view = (View) pannelLayout.videoTracks.get(0);
                        int[] pt = new int[2];
                        view.getLocationOnScreen(pt);
                        MediaPannelLayout mediaPannelLayout = pannelLayout;
                        boolean res = DimensionUtils.isInsideView(mediaPannelLayout.linearLayout, x, y);
                        if(res){

                            // A drop above the first video row inserts a video row at the top,
                            // labelled with the new count, and appends an audio row at the bottom.
                            // With V1 and A1 present this makes V2 on top and A2 below.
                            if (y < pt[1]) {
                                mediaPannelLayout.fixedPosition = true;
                                View inflate = LayoutInflater.from(mediaPannelLayout.getContext()).inflate(LayoutRes2.layout_clip_video_pannel, null, false);
                                ArrayList<View> videoTracks = mediaPannelLayout.videoTracks;
                                videoTracks.add(0 , inflate);
                                TextView tvV = inflate.findViewById(IdRes.tv_v_a);
                                tvV.setText("V" + videoTracks.size());
                                mediaPannelLayout.linearLayout.addView(inflate, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mediaPannelLayout.height_pannle_one));

                                inflate = LayoutInflater.from(mediaPannelLayout.getContext()).inflate(LayoutRes2.layout_clip_audio_pannel, null, false);
                                ArrayList<View> audioTracks = mediaPannelLayout.audioTracks;
                                audioTracks.add(inflate);
                                tvV = inflate.findViewById(IdRes.tv_v_a);
                                tvV.setText("A" + (audioTracks.size() ));
                                mediaPannelLayout.linearLayout.addView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mediaPannelLayout.height_pannle_one));
                            }

                            MediaPannelLayout.MediaPannelCallback callbackPannel = mediaPannelLayout.callback;
                            // The material goes onto the video row under the finger, keyed by its
                            // V number, so V1 (the bottom row) comes first in the panel map.
                            int row = y < pt[1] ? 0 : (int) ((y - pt[1]) / mediaPannelLayout.height_pannle_one);
                            // Row 0 is the top video row, so a drop above pt files under the row
                            // just added. With two video rows, a drop 1.5 row heights below pt
                            // gives row 1 and key 2 - 1 = 1. Rows past the video rows, such as the
                            // audio rows, add nothing.
                            if (row < mediaPannelLayout.videoTracks.size()) {
                                int key = mediaPannelLayout.videoTracks.size() - row;
                                // Each key's list is created on first use.
                                if (mediaPannelLayout.pannelVideoMap.get(key) == null) {
                                    mediaPannelLayout.pannelVideoMap.put(key, new ArrayList<PannelItem>());
                                }
                                mediaPannelLayout.pannelVideoMap.get(key).add(new PannelItem(pendingTag));
                            }
                        }
                    }
                }
                // Every up clears the pending item, hides the preview and returns to state 3,
                // whether or not a drop happened.
                previewVisible = false;
                pendingTag = "";
                dragState = 3;
                invalidate();
                break;
            // A cancel ends any divider drag as an up does; pendingTag and the preview stay as
            // they were.
            case MotionEvent.ACTION_CANCEL:
                dragState = 3;
                break;
        }

        // Every event except a claimed divider down also reaches the normal dispatch, including
        // the moves of a divider drag.
        return super.dispatchTouchEvent(ev);
    }

}
