/*
 * Makes a text view that toggles a checked flag on each click and switches background and text
 * color with it. The constructor reads a per-state background resource id or fallback color,
 * per-state text colors defaulting to white, and the start state. It applies the matching look,
 * then installs a click listener that calls setChecked with the inverse. setChecked restyles and
 * calls an optional TextViewCheckedListener only on a real change.
 */
package com.cy.androidview.selectorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import res.Styleable;

/**
 * 自定义 TextView 点击时在两种状态的背景和字体颜色之间切换
 */

public class TextViewSelector extends AppCompatTextView {
    public final int backgroundUncheckedId;// 未选中时背景图
    public final int backgroundCheckedId;// 选中时背景图
    public int backgroundUncheckedColor;
    public int backgroundCheckedColor;

    public final int textColorChecked;// 选中时字体颜色
    public final int textColorUnchecked;// 未选中时字体颜色

    public TextViewSelector( Context context, AttributeSet attrs ) {
        super( context, attrs );

        TypedArray array = context.obtainStyledAttributes( attrs, Styleable.TextViewSelector );
        // -1 means no resource reference; only then is the same attribute read as a color,
        // transparent by default.
        backgroundUncheckedId = array.getResourceId( Styleable.TextViewSelector_cy_bgUnChecked, -1 );// 默认 -1
        backgroundCheckedId = array.getResourceId( Styleable.TextViewSelector_cy_bgChecked, -1 );
        if( backgroundUncheckedId == -1 ) {
            backgroundUncheckedColor = array.getColor( Styleable.TextViewSelector_cy_bgUnChecked, Color.TRANSPARENT );// 默认透明
        }

        if( backgroundCheckedId == -1 ) {
            backgroundCheckedColor = array.getColor( Styleable.TextViewSelector_cy_bgChecked, Color.TRANSPARENT );
        }

        // A missing attribute gives white, which replaces any XML textColor in that state.
        textColorChecked = array.getColor( Styleable.TextViewSelector_cy_textColorChecked, Color.WHITE );// 默认白色
        textColorUnchecked = array.getColor( Styleable.TextViewSelector_cy_textColorUnChecked, Color.WHITE );

        // Field initializers run before the constructor body, so the "= false" on the declaration
        // does not undo this.
        checked = array.getBoolean( Styleable.TextViewSelector_cy_checked, false );// 初始选中状态

        array.recycle();

        if( checked ) {//初始状态是选中未选中的状态
            if( backgroundCheckedId != -1 ) {// 若没有设置背景图 就颜色背景图
                setBackgroundResource( backgroundCheckedId );
            } else {
                setBackgroundColor( backgroundCheckedColor );
            }
            setTextColor( textColorChecked );

        } else {
            if( backgroundUncheckedId != -1 ) {
                setBackgroundResource( backgroundUncheckedId );
            } else {
                setBackgroundColor( backgroundUncheckedColor );
            }
            setTextColor( textColorUnchecked );

        }

        setOnClickListener( new OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Reads the field at click time, so each click inverts the last stored state.
                setChecked( !checked );// 点击时切换选中状态
            }
        } );

    }//end of construction

    // 当前选中状态 true 就是选中 false 就是未选中状态
    public boolean checked = false;

    public void setChecked( boolean checked ) {// 修改选中状态并通知监听器
        // The same value returns early, with no restyle and no listener call. The constructor's
        // start state is never reported.
        if( this.checked == checked ) return;
        this.checked = checked;
        if( checked ) {
            if( backgroundCheckedId != -1 ) {// 若没有设置背景图 就颜色背景图
                setBackgroundResource( backgroundCheckedId );
            } else {
                setBackgroundColor( backgroundCheckedColor );
            }

            setTextColor( textColorChecked );

        } else {
            if( backgroundUncheckedId != -1 ) {
                setBackgroundResource( backgroundUncheckedId );
            } else {
                setBackgroundColor( backgroundUncheckedColor );
            }
            setTextColor( textColorUnchecked );

        }

        //通知监听事件 实现该类的接口
        if( checkedChangeListener != null ) {
            // Fired after restyling, with the new stored value.
            checkedChangeListener.onCheckedChanged( this.checked );
        }
    }


    // 自定义 监听接口
    public TextViewCheckedListener checkedChangeListener;

    // 选中状态监听器接口
    public interface TextViewCheckedListener {
        void onCheckedChanged( boolean checked );
    }

    /**
     * Replaces any earlier listener; null turns notifications off.
     */
    public void setOnCheckedChangeListener( TextViewCheckedListener l) {
        this.checkedChangeListener = l;

    }


    public boolean clickListenerPending = true;

    // 只接受第一次设置的点击监听器（构造函数内部的监听器）
    @Override
    public void setOnClickListener( OnClickListener l ) {
        // The constructor's toggle listener is the only one kept, so react to clicks through the
        // checked listener.
        if( clickListenerPending ) {
            super.setOnClickListener( l );
            clickListenerPending = false;
        }
    }

}
