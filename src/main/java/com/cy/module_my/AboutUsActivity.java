/*
 * Shows the about screen. Tapping the tv_url view opens WebViewActivity with a fixed address
 * passed under INTENT_WEBVIEW_URL, and every resume sends a request through the shared
 * RequestManager with empty params and an AboutUsRequest callback.
 */
package com.cy.module_my;

import app.mine.LayoutIds;
import app.mine.ViewIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import requests.RequestManager;

import click.ClickListenerBase;

import com.cy.router.base.BaseActivity;
import com.cy.router.base.WebViewActivity;
import com.cy.router.sdk.request.BaseCallback;
import com.cy.router.utils.DimensionUtils;

import params.RequestParams;

public class AboutUsActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_about_us);
        View textView = findViewById(ViewIds.tv_url);
        // ClickListenerBase takes the activity and routes clicks to onViewClick.
        textView.setOnClickListener(new ClickListenerBase(this) {
            @Override
            public final void onViewClick(View view) {
                startActivity(new Intent(AboutUsActivity.this, WebViewActivity.class)
                        .putExtra("INTENT_WEBVIEW_URL","https://beian.miit.gov.cn")
                );
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        RequestManager requestManager = RequestManager.Holder.INSTANCE;
        RequestParams params = new RequestParams();
        DimensionUtils.getScreenWidth(this);
        DimensionUtils.getScreenWidth(this);
        BaseCallback callback = new AboutUsRequest();
        // The callback gets the application context, which outlives this activity.
        callback.context = getApplicationContext();
        requestManager.load(this, params, callback);
    }
}
