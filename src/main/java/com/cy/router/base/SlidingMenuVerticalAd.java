/*
 * A vertical sliding menu that, each time it is switched open, asks the shared RequestManager to
 * load an AppRequest. The two-argument constructor, used when the view is inflated from XML, also
 * sets the scroll ambit to DEFAULT_FLAG and turns off top sliding, which the one-argument
 * constructor does not.
 */
package com.cy.router.base;

import requests.RequestManager;
import app.editor.AppRequest;
import params.RequestParams;

import android.content.Context;
import android.util.AttributeSet;

import androidx.activity.ComponentActivity;

import com.cy.router.sdk.request.BaseCallback;
import com.cy.router.utils.DimensionUtils;
import com.cy.slidemenuvertical.SlidingMenuVertical;

public class SlidingMenuVerticalAd extends SlidingMenuVertical {

    public static final int DEFAULT_FLAG = 0;

    public SlidingMenuVerticalAd(Context context) {
        super(context);
    }

    public SlidingMenuVerticalAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAmbit_scroll(DEFAULT_FLAG);
        setTopSlide(false);
    }

    /**
     * Each opening starts a new load and closing does nothing; only the application context is
     * stored on the request, while the activity itself is passed to load.
     */
    public void setOnSwitchListener(ComponentActivity activity) {
        setOnSwitchListener(new OnSwitchListener() {
            @Override
            public final void onSwitch(boolean open) {
                if (open) {
                    RequestManager loader = RequestManager.Holder.INSTANCE;
                    RequestParams config = new RequestParams();
                    DimensionUtils.getScreenWidth(activity);
                    DimensionUtils.getScreenWidth(activity);
                    BaseCallback request = new AppRequest();
                    request.context = activity.getApplicationContext();
                    loader.load(activity, config, request);
                }
            }
        });
    }
}
