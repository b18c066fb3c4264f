/*
 * Shows three dots in a horizontal row and runs a separate, endlessly repeating scale-and-fade
 * animation on each one, offered to callers through the LoadingIndicator interface. The
 * constructor converts the dp sizes to pixels, gives each CircleView its starting radius, builds
 * its AnimatorSet and adds it to the row. start cancels and then restarts all three sets, stop
 * cancels them, and setColor recolors each dot's paint. bindTo stops the animation before it
 * passes a BindingMessage to the owner's target, which must be a HeadViewSimple.
 */
package com.cy.refreshlayoutniubility;

import common.BindingMessage;
import common.DimenUtils;
import common.LoadingIndicator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.camera.callback.TaggedHandler;

/**
 * Loading动画 - 三缩放的圆点loading
 */

public class ThreeScaleCircleView extends LinearLayout implements LoadingIndicator {

    /**
     * Both arrays are indexed the same way, so set i animates view i; start, stop and setColor
     * walk them by that index.
     */
    public final AnimatorSet[] animatorSets;
    public final CircleView[] circleViews;

    /**
     * These hold dp values until the constructor converts them in place, so they hold pixels once
     * construction is done.
     */
    public int spacing = 16;
    public int dotSize = 6;
    public int smallDotSize = 2;

    public ThreeScaleCircleView(Context context) {
        this(context, null);
    }

    public ThreeScaleCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        spacing = DimenUtils.dpToPx(context, spacing);//间距
        dotSize = DimenUtils.dpToPx(context, dotSize);//大圆点
        smallDotSize = DimenUtils.dpToPx(context, smallDotSize);//小圆点

        int size = 3;//个数
        animatorSets = new AnimatorSet[size];
        circleViews = new CircleView[size];
        for (int i = 0; i < circleViews.length; i++) {
            CircleView circleView = new CircleView(context);
            circleViews[i] = circleView;

            //动画比例
            float scale;
            //透明度在0.2-1.0之间变化
            float startA = 1.0f;
            float endA = 0.4f;
            if (i == 0) {//第一个点
                // The first dot starts at the small radius and grows by the big-to-small ratio at
                // mid cycle; with 18 px and 6 px after conversion the scale is 3, so it reaches
                // the big dot's size and shrinks back.
                scale = dotSize * 1.0f / smallDotSize;
                circleView.radius = smallDotSize;//初始大小
            } else if (i == 1) {//中间
                // The middle dot does the opposite: it starts big and shrinks to 6/18 = 1/3, and
                // its alpha rises from 0.2 to 1 while the others fade, so it is the brightest when
                // smallest.
                scale = smallDotSize * 1.0f / dotSize;
                circleView.radius = dotSize;//初始大小
                startA = 0.2f;
                endA = 1f;
            } else if (i == 2) {//第三个点
                // The third dot starts at 3/4 of the big radius and shrinks to a quarter of that,
                // for example from 13.5 px to about 3.4 px when dotSize is 18 px.
                scale = 0.25f;
                circleView.radius = dotSize * 3f / 4f;//初始大小为正常圆点的3/4
                startA = 0.6f;
            } else {
                // Reached only if the dot count is raised above three; such dots keep whatever
                // radius CircleView sets itself.
                scale = dotSize * 1.0f / smallDotSize;
            }

            // Each animation runs 1 to scale and back to 1, so every cycle ends where it began and
            // the infinite repeat (-1) has no jump. Because the sets never end on their own, only
            // stop halts them.
            ValueAnimator animatorX = ObjectAnimator.ofFloat(circleView, "scaleX", 1.0f, scale, 1.0f);
            animatorX.setRepeatCount(-1);
            ValueAnimator animatorY = ObjectAnimator.ofFloat(circleView, "scaleY", 1.0f, scale, 1.0f);
            animatorY.setRepeatCount(-1);
            ValueAnimator animatorAlpha = ObjectAnimator.ofFloat(circleView, "alpha", startA, endA, startA);
            animatorAlpha.setRepeatCount(-1);

            AnimatorSet set = new AnimatorSet();
            // A duration set on the AnimatorSet is applied to each child, so scaleX, scaleY and
            // alpha each take 1400 ms per cycle and stay in step.
            set.setDuration(1400);
            set.playTogether(animatorX, animatorY, animatorAlpha);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSets[i] = set;

            //添加小圆点
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only dots after the first get a left margin, so the spacing falls between dots and
            // not before the first one.
            if (i != 0) params.leftMargin = spacing;
            params.gravity = Gravity.CENTER;
            addView(circleView, params);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends LoadingIndicator> T start() {
        // Cancelling first means a second call restarts all three sets together from their first
        // frame.
        stop();
        for (int i = 0; i < animatorSets.length; i++)
            animatorSets[i].start();
        // The unchecked cast lets callers chain on their own type; a T that this view is not fails
        // with ClassCastException at the call site.
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends LoadingIndicator> T stop() {
        for (int i = 0; i < animatorSets.length; i++)
            animatorSets[i].cancel();
        return (T) this;
    }

    @Override
    public final LoadingIndicator bindTo(TaggedHandler owner) {
        // The animation is halted before the message is built; owner.target must be a
        // HeadViewSimple or the cast below throws.
        stop();
        BindingMessage message = new BindingMessage(3, owner);
        ((HeadViewSimple) owner.target).bind(message);
        return this;
    }

    @Override
    public final void release() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends LoadingIndicator> T setColor(int color) {
        for (int i = 0; i < circleViews.length; i++)
            circleViews[i].paint.setColor(color);
        return (T) this;
    }

    @Override
    public final void setSize(int width, int height) {
    }

}
