/*
 * Makes a checkbox whose background, button image and text color follow its checked state, using
 * styled attributes read once in the constructor. The constructor stores a resource id or, failing
 * that, a color for each state. It applies the set for the current state, then installs an
 * internal listener that reapplies the right set on each change and forwards the event to an
 * optional outside listener. The listener setter accepts only its first call, so callers hook in
 * through setSelectorOnCheckedChangeListener.
 */
package com.cy.androidview.selectorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import res.Styleable;

// 自定义 checkBox 默认不带动画 选中 背景图 或 背景 ；没选中背景图 或 背景；文本颜色处理
public class CheckBoxSelector extends AppCompatCheckBox {

    public static final int DEFAULT_INDEX = 0;

    public final int backgroundUncheckedId;// 未选中时背景图
    public final int backgroundCheckedId;// 选中时背景图
    public int backgroundUncheckedColor;
    public int backgroundCheckedColor;

    public final int buttonUncheckedId;//未选中时，按钮图
    public final int buttonCheckedId;//选中时，按钮图

    public final int textColorUnchecked;//未选中时，文字颜色
    public final int textColorChecked;//选中时，文字颜色


    public CheckBoxSelector( Context context, AttributeSet attrs ) {
        super( context, attrs );

        //TypedArray是一个数组容器用于保存使用attrs.xml中的<declare-styleable>标签
        TypedArray tab_attr = context.obtainStyledAttributes( attrs, Styleable.CheckBoxSelector );

        // getResourceId yields -1 when the attribute is absent or is a literal rather than a
        // resource reference; -1 then marks "use a color" for this state in every later branch.
        backgroundUncheckedId = tab_attr.getResourceId( Styleable.CheckBoxSelector_cy_backgroundUnChecked, -1 );// 默认 -1
        backgroundCheckedId = tab_attr.getResourceId( Styleable.CheckBoxSelector_cy_backgroundChecked, -1 );
        if( backgroundUncheckedId == -1 ) {
            // The same attribute is read again as a color. When it is unset this gives
            // transparent, which replaces the theme background. When an id was found, the color
            // field stays 0 and is never read.
            backgroundUncheckedColor = tab_attr.getColor( Styleable.CheckBoxSelector_cy_backgroundUnChecked, Color.TRANSPARENT );// 默认透明
        }
        if( backgroundCheckedId == -1 ) {
            backgroundCheckedColor = tab_attr.getColor( Styleable.CheckBoxSelector_cy_backgroundChecked, Color.TRANSPARENT );
        }

        buttonUncheckedId = tab_attr.getResourceId( Styleable.CheckBoxSelector_cy_buttonUnChecked, -1 );
        buttonCheckedId = tab_attr.getResourceId( Styleable.CheckBoxSelector_cy_buttonChecked, -1 );
        // The fallback is the text color super already set from XML or theme, so leaving out both
        // text attributes keeps the original color in both states.
        textColorUnchecked = tab_attr.getColor( Styleable.CheckBoxSelector_cy_textColorUnChecked, getCurrentTextColor() );// 默认原始颜色
        textColorChecked = tab_attr.getColor( Styleable.CheckBoxSelector_cy_textColorChecked, getCurrentTextColor() );// 默认原始颜色

        tab_attr.recycle();//recycle()会释放该tab_attr

        // The listener below is not called for the initial checked value, so the look for it is
        // applied here directly.
        if( isChecked() ) {//初始状态是选中未选中的状态
            if( backgroundCheckedId != -1 ) {// 若没有设置背景图 就颜色背景图
                setBackgroundResource( backgroundCheckedId );
            } else {
                setBackgroundColor( backgroundCheckedColor );
            }

            // A missing button image leaves the current button drawable unchanged.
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

        }//end of init checkBox selector ui change


        // Goes through the overridden setter while listenerPending is still true, so this listener
        // becomes the one the widget keeps.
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

                }

                // Runs after restyling, so the outside listener sees the view already in its new
                // state.
                if( checkedChangeListener != null ) {
                    checkedChangeListener.onCheckedChanged( buttonView, isChecked );
                }
            }
        } );// end of setOnCheckedChangeListener

    }// end of construction


    public CheckBoxCheckedListener checkedChangeListener;// 外部的选中状态监听器

    public interface CheckBoxCheckedListener extends OnCheckedChangeListener {

    }//end of interface


    // 设置外部的选中状态监听器
    public void setSelectorOnCheckedChangeListener( CheckBoxCheckedListener listener ) {
        this.checkedChangeListener = listener;
    }


    public boolean listenerPending = true;

    // 只接受第一次设置的监听器（构造函数内部的监听器）
    @Override
    public void setOnCheckedChangeListener( OnCheckedChangeListener listener ) {
        // The constructor's call flips the flag; every later call, including from outside code, is
        // silently ignored.
        if( listenerPending ) {
            super.setOnCheckedChangeListener( listener );
            this.listenerPending = false;
        }
    }
}
