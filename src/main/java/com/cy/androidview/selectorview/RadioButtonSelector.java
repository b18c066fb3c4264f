/*
 * Makes a radio button whose background, button image and text color follow its checked state. The
 * constructor reads per-state resource ids, with fallback colors for backgrounds and white for
 * text, and applies the set for the current state. It then installs an internal checked-change
 * listener that reapplies the right set on each change. The overridden listener setter accepts
 * only its first call, the constructor's, so listeners passed to it later are dropped.
 */
package com.cy.androidview.selectorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import res.Styleable;

/**
 * 自定义 RadioButton 继承于AppCompatRadioButton,支持下面属性
 *
 *app:cy_textColorChecked="@color/xx" 选中时的字体颜色
 *app:cy_textColorUnChecked="@color/xx" 未选中时的字体颜色
 *app:cy_backgroundChecked="@color/xx" 选中时的背景
 *app:cy_backgroundUnChecked="@drawable/xx" 未选中时的背景
 *app:cy_buttonChecked ="@drawable/xx" 选中时的按钮图
 *app:cy_buttonUnChecked ="@drawable/xx" 未选中时的按钮图
 */

// 自定义 RadioButton 默认不带动画 选中 背景图 或 背景；没选中背景图 或 背景；文本颜色处理
public class RadioButtonSelector extends AppCompatRadioButton {

    public static final int DEFAULT_INDEX = 0;

    public final int backgroundUncheckedId;// 未选中时背景图
    public final int backgroundCheckedId;// 选中时背景图
    public int backgroundUncheckedColor;
    public int backgroundCheckedColor;

    public final int buttonUncheckedId;//未选中时，按钮图
    public final int buttonCheckedId;//选中时，按钮图

    public final int textColorUnchecked;//未选中时，文字颜色
    public final int textColorChecked;//选中时，文字颜色


    public RadioButtonSelector( Context context, AttributeSet attrs ) {
        super( context, attrs );

        //TypedArray是一个数组容器用于保存使用attrs.xml中的<declare-styleable>标签
        TypedArray tab_attr = context.obtainStyledAttributes( attrs, Styleable.RadioButtonSelector );

        // getResourceId returns -1 when the attribute is missing or is a literal rather than a
        // reference; -1 is then the "use color" marker in every branch below.
        backgroundUncheckedId = tab_attr.getResourceId( Styleable.RadioButtonSelector_cy_backgroundUnChecked, -1 );// 默认 -1
        backgroundCheckedId = tab_attr.getResourceId( Styleable.RadioButtonSelector_cy_backgroundChecked, -1 );
        if( backgroundUncheckedId == -1 ) {
            // Second read of the same attribute as a color. When it is unset this gives
            // transparent, replacing the theme background. When an id exists, the color fields
            // stay 0 and are never read.
            backgroundUncheckedColor = tab_attr.getColor( Styleable.RadioButtonSelector_cy_backgroundUnChecked, Color.TRANSPARENT );// 默认透明
        }
        if( backgroundCheckedId == -1 ) {
            backgroundCheckedColor = tab_attr.getColor( Styleable.RadioButtonSelector_cy_backgroundChecked, Color.TRANSPARENT );
        }

        buttonUncheckedId = tab_attr.getResourceId( Styleable.RadioButtonSelector_cy_buttonUnChecked, -1 );
        buttonCheckedId = tab_attr.getResourceId( Styleable.RadioButtonSelector_cy_buttonChecked, -1 );
        // The default is white, so a button with neither text attribute shows white text in both
        // states regardless of its XML textColor.
        textColorUnchecked = tab_attr.getColor( Styleable.RadioButtonSelector_cy_textColorUnChecked, Color.WHITE );// 默认白色
        textColorChecked = tab_attr.getColor( Styleable.RadioButtonSelector_cy_textColorChecked,  Color.WHITE );// 默认白色

        tab_attr.recycle();//recycle()会释放该tab_attr

        // The initial checked value comes from attributes handled by super. The listener below is
        // not called for it, so the look is set here directly.
        if( isChecked() ) {//初始状态是选中未选中的状态
            if( backgroundCheckedId != -1 ) {// 若没有设置背景图 就颜色背景图
                setBackgroundResource( backgroundCheckedId );
            } else {
                setBackgroundColor( backgroundCheckedColor );
            }

            // Without a button image attribute, the current button drawable is kept.
            if( buttonCheckedId != -1 ) {
                setButtonDrawable( buttonCheckedId );
            }

            setTextColor( textColorChecked );

        } else {
            if( backgroundUncheckedId != -1 ) {
                setBackgroundResource( backgroundUncheckedId );
            } else {
                setBackgroundColor( backgroundUncheckedColor );
            }

            if( buttonUncheckedId != -1 ) {
                setButtonDrawable( buttonUncheckedId );
            }

            setTextColor( textColorUnchecked );

        }//end of init RadioButton selector ui change


        // Runs while listenerPending is true, so this listener becomes permanent.
        this.setOnCheckedChangeListener( new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                if( isChecked ) {
                    if( backgroundCheckedId != -1 ) {// 若没有设置背景图 就颜色背景图
                        setBackgroundResource( backgroundCheckedId );
                    } else {
                        setBackgroundColor( backgroundCheckedColor );
                    }
                    if( buttonCheckedId != -1 ) {
                        setButtonDrawable( buttonCheckedId );
                    }

                    setTextColor( textColorChecked );

                } else {// off
                    if( backgroundUncheckedId != -1 ) {
                        setBackgroundResource( backgroundUncheckedId );
                    } else {
                        setBackgroundColor( backgroundUncheckedColor );
                    }
                    if( buttonUncheckedId != -1 ) {
                        setButtonDrawable( buttonUncheckedId );
                    }

                    setTextColor( textColorUnchecked );

                }
            }
        } );// end of setOnCheckedChangeListener

    }// end of construction


    public boolean listenerPending = true;

    // 只接受第一次设置的监听器（构造函数内部的监听器）
    @Override
    public void setOnCheckedChangeListener( OnCheckedChangeListener l ) {
        // The first call flips the flag; later calls do nothing, whatever listener they pass.
        if( listenerPending ) {
            super.setOnCheckedChangeListener( l );
            this.listenerPending = false;
        }
    }



    public interface RadioButtonCheckedListener extends OnCheckedChangeListener {
    }

    // 未用，留空
    public void setSelectorOnCheckedChangeListener( RadioButtonSelector.RadioButtonCheckedListener listener ) {

    }

}
