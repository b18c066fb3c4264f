package com.cy.router.base;

import ads.AdLoader;
import app.editor.AppRequest;
import config.AdConfig;

import android.content.Context;
import android.util.AttributeSet;

import androidx.activity.ComponentActivity;

import com.cy.router.sdk.request.BaseRequest;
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

    public void setOnSwitchListener(ComponentActivity activity) {
        setOnSwitchListener(new OnSwitchListener() {
            @Override
            public final void onSwitch(boolean open) {
                if (open) {
                    AdLoader loader = AdLoader.Holder.INSTANCE;
                    AdConfig config = new AdConfig();
                    DimensionUtils.getScreenWidth(activity);
                    DimensionUtils.getScreenWidth(activity);
                    BaseRequest request = new AppRequest();
                    request.context = activity.getApplicationContext();
                    loader.load(activity, config, request);
                }
            }
        });
    }
}
