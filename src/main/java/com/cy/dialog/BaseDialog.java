/*
 * Wraps an Android Dialog in a transparent, untitled, lightly dimmed window and exposes final
 * setters that act straight on that Window: content layout, size, gravity, dim amount and an
 * enter/exit animation picked by an animation type. The alias methods at the end only forward to
 * these setters, so changing a setter changes every alias that calls it.
 */
package com.cy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import anim.AnimationTypes;
import style.DialogStyles;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, 0);
        // Window features must be requested before any content view is set, so this has to happen
        // in the constructor, ahead of setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent drawable replaces the theme's window background, so only the content
        // layout's own background is drawn.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(gd);
        // Dim amount runs from 0 (no dimming) to 1 (fully black), so 0.2 darkens the screen behind
        // the dialog only slightly.
        setDimAmount(0.2f);
    }

    public final void setWindowAnimation(int animation) {
        // AnimationTypes.ordinal turns the int into a case from 0 to 4; any other result leaves
        // the window's current animations in place.
        switch (AnimationTypes.ordinal(animation)) {
            case 0:
                getWindow().setWindowAnimations(DialogStyles.dialog_zoom);
                break;
            case 1:
                getWindow().setWindowAnimations(DialogStyles.dialog_anim_left);
                break;
            case 2:
                getWindow().setWindowAnimations(DialogStyles.dialog_anim_top);
                break;
            case 3:
                getWindow().setWindowAnimations(DialogStyles.dialog_anim_right);
                break;
            case 4:
                getWindow().setWindowAnimations(DialogStyles.dialog_anim_bottom);
                break;
        }
    }

    public final void setContentLayout(@LayoutRes int resId) {
        getWindow().setContentView(resId);
    }

    public final void setWindowLayout(@Nullable ViewGroup.LayoutParams params) {
        // Only width and height are read, so they may be pixel sizes or the MATCH_PARENT /
        // WRAP_CONTENT constants; the other fields of params are ignored.
        getWindow().setLayout(params.width, params.height);
    }

    public final void setWindowGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public final void setDimAmount(float dimAmount) {
        getWindow().getAttributes().dimAmount = dimAmount;
    }

    // The same setters under the names the album's menus and preview call.
    public final void setLayout(@LayoutRes int resId) {
        setContentLayout(resId);
    }

    public final void setView(@LayoutRes int resId) {
        setContentLayout(resId);
    }

    public final void setStyle(int animation) {
        setWindowAnimation(animation);
    }

    public final void setAnimType(int animation) {
        setWindowAnimation(animation);
    }

    public final void setGravity(int gravity) {
        setWindowGravity(gravity);
    }

    public final void setLayoutParams(@Nullable ViewGroup.LayoutParams params) {
        setWindowLayout(params);
    }

    public final void setParams(@Nullable ViewGroup.LayoutParams params) {
        setWindowLayout(params);
    }
}
