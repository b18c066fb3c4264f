/*
 * Makes an image view that toggles a checked flag on each click and shows a background and an
 * image per state. The constructor reads, per state, a background resource id or fallback color
 * and an optional image, plus the start state. It applies the matching set, then installs a click
 * listener that calls setChecked with the inverse value. setChecked redraws and notifies an
 * optional ImageViewCheckedListener, but only when the state actually changes.
 */
package com.cy.androidview.selectorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import res.Styleable;

// 自定义 ImageView 点击时在两种状态的背景图和图片之间切换
public class ImageViewSelector extends AppCompatImageView {

    public final int backgroundUncheckedId;// 未选中时背景图
    public final int backgroundCheckedId;// 选中时背景图

    public final int srcCheckedId; // 选中时 图片
    public final int srcUncheckedId; // 未选中时 图片


    public int backgroundUncheckedColor;
    public int backgroundCheckedColor;

    public ImageViewSelector(Context context, AttributeSet attrs ) {
        super( context, attrs );

        TypedArray array = context.obtainStyledAttributes( attrs, Styleable.ImageViewSelector );
        // -1 marks no resource reference; only then is the same attribute read as a color,
        // defaulting to transparent.
        backgroundUncheckedId = array.getResourceId( Styleable.ImageViewSelector_cy_bgUnChecked, -1 );// 默认 -1
        backgroundCheckedId = array.getResourceId( Styleable.ImageViewSelector_cy_bgChecked, -1 );
        if( backgroundUncheckedId == -1 ) {
            backgroundUncheckedColor = array.getColor( Styleable.ImageViewSelector_cy_bgUnChecked, Color.TRANSPARENT );// 默认透明
        }

        if( backgroundCheckedId == -1 ) {
            backgroundCheckedColor = array.getColor( Styleable.ImageViewSelector_cy_bgChecked, Color.TRANSPARENT );
        }

        // Images are optional; with -1 the view keeps whatever image it already has.
        srcCheckedId = array.getResourceId( Styleable.ImageViewSelector_cy_srcChecked, -1 );
        srcUncheckedId = array.getResourceId( Styleable.ImageViewSelector_cy_srcUnChecked, -1 );


        // Field initializers run before this constructor body, so the declaration's false value
        // does not override this.
        checked = array.getBoolean( Styleable.ImageViewSelector_cy_checked, false );// 初始选中状态

        if( checked ) {//初始状态是选中未选中的状态
            if( backgroundCheckedId != -1 ) {// 若没有设置背景图 就颜色背景图
                setBackgroundResource( backgroundCheckedId );
            } else {
                setBackgroundColor( backgroundCheckedColor );
            }

            if ( srcCheckedId != -1 ){ //  图片
                setImageResource( srcCheckedId );
            }
        } else {
            if( backgroundUncheckedId != -1 ) {
                setBackgroundResource( backgroundUncheckedId );
            } else {
                setBackgroundColor( backgroundUncheckedColor );
            }
            if ( srcUncheckedId != -1 ){ //  图片
                setImageResource( srcUncheckedId );
            }
        }

        // Recycled only after the last attribute read.
        array.recycle();

        setOnClickListener( new OnClickListener() {
            @Override
            public void onClick( View v ) {
                setChecked( !checked );// 点击时切换选中状态
            }
        } );

    }//end of construction

    // 当前选中状态 true 就是选中 false 就是未选中状态
    public boolean checked = false;

    public void setChecked( boolean checked ) {// 修改选中状态并通知监听器
        // A repeated value returns here, with neither a redraw nor a listener call. The start
        // state set in the constructor never reaches the listener either.
        if( this.checked == checked ) return;
        this.checked = checked;

        if( checked ) {
            if( backgroundCheckedId != -1 ) {// 若没有设置背景图 就颜色背景图
                setBackgroundResource( backgroundCheckedId );
            } else {
                setBackgroundColor( backgroundCheckedColor );
            }
            if ( srcCheckedId != -1 ){ //  图片
                setImageResource( srcCheckedId );
            }
        } else {
            if( backgroundUncheckedId != -1 ) {
                setBackgroundResource( backgroundUncheckedId );
            } else {
                setBackgroundColor( backgroundUncheckedColor );
            }
            if ( srcUncheckedId != -1 ){ //  图片
                setImageResource( srcUncheckedId );
            }
        }

        //通知监听事件 实现该类的接口
        if( checkedChangeListener != null ) {
            // Reports the new state after the view has been restyled.
            checkedChangeListener.onCheckedChanged( this.checked );
        }
    }


    // 自定义 监听接口，在使用该class时 由使用者决定
    public ImageViewCheckedListener checkedChangeListener;

    // 选中状态监听器接口
    public interface ImageViewCheckedListener {
        void onCheckedChanged( boolean checked );
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnCheckedChangeListener( ImageViewCheckedListener l) {
        this.checkedChangeListener = l;

    }


    public boolean clickListenerPending = true;

    // 只接受第一次设置的点击监听器（构造函数内部的监听器）
    @Override
    public void setOnClickListener( OnClickListener l ) {
        // Only the constructor's toggle listener is kept, and later ones are ignored, so react to
        // clicks through the checked listener.
        if( clickListenerPending ) {
            super.setOnClickListener( l );
            clickListenerPending = false;
        }
    }
}
