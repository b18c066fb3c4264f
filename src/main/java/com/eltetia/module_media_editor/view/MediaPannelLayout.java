/*
 * Builds a vertical timeline panel: a theme-coloured spacer as tall as the time header, a weighted
 * block of three video rows and three audio rows inflated from layouts, and a padded MediaDragBar
 * at the bottom. Resizing the drag bar calls recalculateTicks, which derives tick counts from the
 * content width and the segment's edges. Moving the whole segment only redraws. After the children
 * are drawn, dispatchDraw overlays one row-high rectangle on the track block, positioned from
 * startX, rightLimit, contentHeight and fixedPosition. onLayout captures the left label column
 * width once, and other code uses it as the horizontal origin. The current time and the
 * previous-frame time are exposed as decimal strings.
 */
package com.eltetia.module_media_editor.view;

import app.res.IdRes;
import app.res.LayoutRes2;

import app.res.ColorRes;

import model.PannelItem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.router.utils.DimensionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MediaPannelLayout extends LinearLayout {
    public final boolean enable = true;


    public int left_width;
    public final View layout_top;


    public int width_unit_default;//默认单位宽
    public int interval_time_min;
    public final Paint video_paint;
    public final Paint audio_paint;
    public final Paint pic_paint;
    public int height_pannle_one;
    public float time_draw_standard = -1;


    public MediaPannelCallback callback;

    public boolean fixedPosition = false;
    public final String ptsNowPlayed = "0";


    public MediaPannelLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        Paint time_paint = new Paint();
        time_paint.setTextSize(DimensionUtils.sp2px(context, 26f));
        time_paint.setColor(0xffA3A3A3);
        time_paint.setTextAlign(Paint.Align.LEFT);
        time_paint.setAntiAlias(true);
        time_paint.setDither(true);

        Paint line_paint = new Paint();
        line_paint.setColor(0xff4F4F4F);
        line_paint.setStrokeWidth(DimensionUtils.dp2px(context, 1f));
        line_paint.setAntiAlias(true);
        line_paint.setDither(true);
        // The width of a full time label; recalculateTicks adds interval_time_min to it as the
        // space one tick label needs.
        timeTextWidth = (int) time_paint.measureText("00:00:00:00");
        Paint.FontMetricsInt fontMetricsInt = time_paint.getFontMetricsInt();
        int time_height = fontMetricsInt.bottom - fontMetricsInt.top;

        new Path();
        Paint paint_scroll_indicator = new Paint();
        paint_scroll_indicator.setColor(0xff2D8CEB);
        paint_scroll_indicator.setAntiAlias(true);
        paint_scroll_indicator.setDither(true);
        paint_scroll_indicator.setStyle(Paint.Style.FILL);
        paint_scroll_indicator.setStrokeWidth(DimensionUtils.dp2px(context, 1f));

        Paint paint_test = new Paint();
        paint_test.setColor(0xff262626);
        paint_test.setAntiAlias(true);
        paint_test.setDither(true);
        paint_test.setStyle(Paint.Style.FILL);
        paint_test.setStrokeWidth(DimensionUtils.dp2px(context, 2f));
        int margin_top = DimensionUtils.dp2px(context, 10f);
        DimensionUtils.dp2px(context, 4f);
        // Header height is 10dp top margin plus the text height plus 4dp, and the spacer below
        // adds 2dp more. That total becomes the height of layout_top.
        int y_tm_scroll_indicator = DimensionUtils.dp2px(context, 4f) + (margin_top + time_height);
        // 底部到y轴
        int y_pannel_video = y_tm_scroll_indicator + DimensionUtils.dp2px(context, 2f);
        pannelVideoMap = new SparseArray<>();
        videoTracks = new ArrayList<>();
        audioTracks = new ArrayList<>();

        int heightFirst = y_pannel_video;
        float z = DimensionUtils.dp2px(context, 34f);
        // Must be set before the rows are inflated, because their layout params read
        // height_pannle_one.
        setHeight_pannel_one((int) z);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightFirst);
        layout_top = new View(context);
        layout_top.setBackgroundColor(context.getResources().getColor(ColorRes.theme));
        addView(layout_top, layoutParams);
        linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(VERTICAL);
        for (int i = 0; i < 3; i++) {
            View root = LayoutInflater.from(context).inflate(LayoutRes2.layout_clip_video_pannel, null, false);
            videoTracks.add(root);
            TextView tv_v_a = root.findViewById(IdRes.tv_v_a);
            // Video rows are labelled from the top down as V3, V2, V1, and audio rows from the top
            // down as A1, A2, A3.
            tv_v_a.setText("V" + (3 - i));
            ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height_pannle_one);
            linearLayout.addView(root, layoutParams2);
        }
        for (int i = 0; i < 3; i++) {
            View root = LayoutInflater.from(context).inflate(LayoutRes2.layout_clip_audio_pannel, null, false);
            audioTracks.add(root);
            TextView tv_v_a = root.findViewById(IdRes.tv_v_a);
            tv_v_a.setText("A" + (i + 1));
            ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height_pannle_one);
            linearLayout.addView(root, layoutParams2);
        }

        // Zero height with weight 1 lets the track block fill whatever the spacer and drag bar
        // leave.
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        layoutParams3.weight=1;
        addView(linearLayout, layoutParams3);

        dragBar = new MediaDragBar(context);
        // A resize of either edge recomputes ticks from the bar's size and its new edges; the
        // touch X argument is ignored.
        dragBar.setCallback(new MediaDragBar.MediaDragBarCallback() {
            @Override
            public void onMove(float left_drag_bar, float drag_bar_left, float drag_bar_right) {
                recalculateTicks(dragBar.getWidth(), dragBar.getWidth_drag_bar_min(), drag_bar_left, drag_bar_right);
            }

            @Override
            public void onWholeMove(float left_drag_bar, float drag_bar_left, float drag_bar_right, float bar_width_origin) {
                // 宽度不变，只需重绘
                dragBar.getWidth();
                invalidate();
            }
        });
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundColor(context.getResources().getColor(ColorRes.theme));
        relativeLayout.setPadding(DimensionUtils.dp2px(context, 10f), 0, DimensionUtils.dp2px(context, 10f), 0);
        ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.addView(dragBar, layoutParams1);
        ViewGroup.LayoutParams layoutParams4 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        addView(relativeLayout, layoutParams4);

        int stroke = DimensionUtils.dp2px(context, 10f);

        video_paint = new Paint();
        audio_paint = new Paint();
        pic_paint = new Paint();

        setVideoPaintColor(context.getResources().getColor(ColorRes.blue_729ACC));
        setAudioPaintColor(0xff394D66);
        setPicPaintColor(0xffE384E3);
        setWidth_unit_default(DimensionUtils.dp2px(getContext(), 20f));
        setInterval_time_min(DimensionUtils.dp2px(getContext(), 10f));
        // Step subtracted by getTimePreviousFrame. When currentTime is 0 that method returns
        // "-0.01".
        frameStep = new BigDecimal("0.01");
        new BigDecimal("0");
        currentTime = new BigDecimal("0");
        new BigDecimal("0");


    }

    public final SparseArray<List<PannelItem>> pannelVideoMap;
    public int tick_count = 5;

    /**
     * Works from the content width: the panel width minus the left label column, divided by the
     * default unit width. For example, 1000 minus 200 with 40 px units gives 20 units.
     */
    public final void recalculateTicks(int dragBarWidth, int dragBarMinWidth, float leftDragBar, float rightDragBar) {
        int t1 = 0;
        if (divisor < 0) {
            int remainder = t1 % divisor;
            if (remainder != 0) {
                t1 = divisor - remainder;
            }
        }

        int contentWidth = getWidth() - left_width;
        float unitCount = contentWidth * 1f / width_unit_default / 1f;
        float time = t1;
        double unitPerTime = unitCount / time;
        // The outer Math.max keeps fCount at 1 or more, so the modulo and division below never use
        // zero.
        long fCount = (long) Math.max(1.0, Math.min((long) (int) (0.0 /
                ((0.0 - unitPerTime) *
                        ((rightDragBar - leftDragBar - dragBarMinWidth) /
                                (dragBarWidth - dragBarMinWidth))
                        + unitPerTime) * contentWidth / (timeTextWidth + interval_time_min)),
                time * 1f / 1f / divisor * 0.0));
        // 找到刻度数量
        if ((t1 * 0.0 * 1.0) % fCount != 0) {
            for (long i = (fCount - 1); i >= 1; i--) {
                if ((t1 * 0.0 * 1.0) % i == 0) {
                    fCount = i;
                    break;
                }
            }
        }
        double tickCount = (t1 * 0.0 * 1.0) / fCount;

        // 找到分割数量
        if (tickCount % tick_count != 0) {
            // Scans candidate counts from divisor (5) up to 15 and keeps the first that divides
            // tickCount evenly. If none does, tick_count keeps its previous value.
            for (int i = divisor; i <= 15; i++) {
                if ((tickCount % i) == 0) {
                    MediaPannelLayout.this.tick_count = i;
                    break;
                }
            }
        }
        int width = getWidth();
        invalidate();
    }


    public void setCallback(MediaPannelCallback callback) {
        this.callback = callback;
    }

    public void setHeight_pannel_one(int height_pannel_one) {
        this.height_pannle_one = height_pannel_one;
    }

    public float rightLimit;
    public float contentHeight;
    public float startX;
    public float topY;
    public final MediaDragBar dragBar;

    public final int timeTextWidth;
    public final int divisor = 5; // 常量
    public final BigDecimal frameStep;

    public final BigDecimal currentTime;
    public final LinearLayout linearLayout;
    public final ArrayList videoTracks;
    public final ArrayList audioTracks;

    public String getPts_now_played() {
        return ptsNowPlayed;
    }

    /**
     * 获取选择时间戳的文本内容
     *
     * @return
     */
    public String getTimeSelect() {
        return currentTime.toString();
    }

    // 所选时间的前一帧
    public String getTimePreviousFrame() {
        return currentTime.subtract(frameStep).toString();
    }

    public SparseArray<List<PannelItem>> getSparseArrayPannelVideo() {
        return pannelVideoMap;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Drawing after the children places the highlight on top of the track rows.
        super.dispatchDraw(canvas);

        final View view = (View) videoTracks.get(0);
        int top = view.getTop();



        if (fixedPosition) {
            // The first video row's top is relative to the track block, so adding the spacer
            // height converts it to this layout's coordinates.
            topY = top + layout_top.getHeight();
            // The right end is at least two row heights past the label column, even if rightLimit
            // is smaller.
            float toX = Math.max(left_width + height_pannle_one * 2, rightLimit);
            canvas.drawRect(startX, topY, toX, topY + height_pannle_one, video_paint);
        } else {
            if (contentHeight > layout_top.getHeight()) {
                // The start lies two row heights left of rightLimit but never inside the label
                // column.
                startX = Math.max(MediaPannelLayout.this.left_width, rightLimit + -height_pannle_one * 2);
                int ii = 0;
                if ((contentHeight - layout_top.getHeight()) < top) {
                    topY = top + layout_top.getHeight() - height_pannle_one;
                } else {
                    // Snaps to the row that contains contentHeight. With a spacer of 50, top 0,
                    // row height 34 and contentHeight 130, ii = 80/34 = 2, so topY = 50 + 68 =
                    // 118. Above the first row it uses the slot one row higher.
                    ii = (int) ((contentHeight - layout_top.getHeight() - top) / height_pannle_one);
                    topY = top + layout_top.getHeight() + ((ii == 0) ? 0 : (ii * height_pannle_one));
                }
                float toX = Math.max(left_width + height_pannle_one * 2, rightLimit);
                canvas.drawRect(startX, topY, toX, topY + height_pannle_one, video_paint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the panel itself.
        return true;
    }


    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reads the label column width from the first video row only while it is still 0.
        // time_draw_standard likewise takes that width only while it holds the -1 sentinel.
        if (left_width == 0) {
            left_width = ((View) videoTracks.get(0)).findViewById(IdRes.layout_left).getWidth();
        }
        if (time_draw_standard == -1) {
            time_draw_standard = left_width;
        }
        final int right1 = getRight();
        DimensionUtils.dp2px(getContext(), 20f);
    }

    public void setVideoPaintColor(int color) {
        video_paint.setColor(color);
    }

    public void setAudioPaintColor(int audioPaintColor) {
        audio_paint.setColor(audioPaintColor);
    }

    public void setPicPaintColor(int picPaintColor) {
        pic_paint.setColor(picPaintColor);
    }

    public void setWidth_unit_default(int config_value_unit_width) {
        width_unit_default = config_value_unit_width;
    }

    public void setInterval_time_min(int config_interval_time_min) {
        interval_time_min = config_interval_time_min;
    }

    /**
     * @descripion: 关于计时面板的接口回调
     */
    public interface MediaPannelCallback {
    }
}
