/*
 * Makes a FrameLayout that keeps its own checked flag and flips it on each click, swapping between
 * a checked and an unchecked background. The constructor reads a resource id or fallback color per
 * state plus the start state, then paints the matching background. It installs a click listener
 * that calls setChecked with the opposite value. The click setter accepts only its first call, so
 * that toggle listener cannot be replaced.
 */
package com.cy.androidview.selectorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import res.Styleable;

/**
 * 自定义 FrameLayout 点击时在两种状态的背景之间切换
 */

public class FrameLayoutSelector extends FrameLayout {

    public final int backgroundUncheckedId;// 未选中时背景图
    public final int backgroundCheckedId;// 选中时背景图
    public int backgroundUncheckedColor;
    public int backgroundCheckedColor;

    public FrameLayoutSelector(Context context, AttributeSet attrs ) {
        super( context, attrs );

        TypedArray array = context.obtainStyledAttributes( attrs, Styleable.FrameLayoutSelector );
        // -1 means no resource reference was given; only then is the same attribute read as a
        // color, with transparent as the default.
        backgroundUncheckedId = array.getResourceId( Styleable.FrameLayoutSelector_cy_bgUnChecked, -1 );// 默认 -1
        backgroundCheckedId = array.getResourceId( Styleable.FrameLayoutSelector_cy_bgChecked, -1 );
        if( backgroundUncheckedId == -1 ) {
            backgroundUncheckedColor = array.getColor( Styleable.FrameLayoutSelector_cy_bgUnChecked, Color.TRANSPARENT );// 默认透明
        }

        if( backgroundCheckedId == -1 ) {
            backgroundCheckedColor = array.getColor( Styleable.FrameLayoutSelector_cy_bgChecked, Color.TRANSPARENT );
        }

        // Field initializers run before the constructor body, so the "= false" on the declaration
        // below does not overwrite this value.
        checked = array.getBoolean( Styleable.FrameLayoutSelector_cy_checked, false );// 初始选中状态

        if( checked ) {//初始状态是选中未选中的状态
            if( backgroundCheckedId != -1 ) {// 若没有设置背景图 就颜色背景图
                setBackgroundResource( backgroundCheckedId );
            } else {
                setBackgroundColor( backgroundCheckedColor );
            }
        } else {
            if( backgroundUncheckedId != -1 ) {
                setBackgroundResource( backgroundUncheckedId );
            } else {
                setBackgroundColor( backgroundUncheckedColor );
            }
        }

        array.recycle();

        setOnClickListener( new OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Reads the field at click time, so each click toggles from whatever setChecked
                // last stored.
                setChecked( !checked );// 点击时切换选中状态
            }
        } );

    }//end of construction

    // 当前选中状态
    public boolean checked = false;

    public void setChecked( boolean checked ) {
        // Setting the current value again returns here, so the background is not reapplied.
        if( this.checked == checked ) return;
        this.checked = checked;

        if( checked ) {
            if( backgroundCheckedId != -1 ) {// 若没有设置背景图 就颜色背景图
                setBackgroundResource( backgroundCheckedId );
            } else {
                setBackgroundColor( backgroundCheckedColor );
            }

        } else {
            if( backgroundUncheckedId != -1 ) {
                setBackgroundResource( backgroundUncheckedId );
            } else {
                setBackgroundColor( backgroundUncheckedColor );
            }
        }
    }


    public boolean clickListenerPending = true;

    // 只接受第一次设置的点击监听器（构造函数内部的监听器）
    @Override
    public void setOnClickListener( OnClickListener l ) {
        // The constructor's toggle listener is the first call. Any later listener is dropped, so
        // outside code cannot receive clicks this way.
        if( clickListenerPending ) {
            super.setOnClickListener( l );
            clickListenerPending = false;
        }
    }


    // 自定义 监听接口 未用
    public interface FrameLayoutSelectorListener {
    }

    // 未用，留空
    public void setOnCheckedChangeListener(FrameLayoutSelectorListener ls) {
    }


}
