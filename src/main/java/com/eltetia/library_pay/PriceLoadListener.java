/*
 * Page loader for the VIP page's shimmer layout. Each load call posts the app's package name as
 * JSON to the get_vip_price endpoint and hands the reply to a PriceCallback bound to this loader.
 */
package com.eltetia.library_pay;

import android.content.Context;

import com.cy.router.bean.WXIdRequestBean;
import com.cy.router.view.ShimmerLayoutSimple;
import com.google.gson.Gson;

import api.ApiRequests;
import api.AppRequest;

public final class PriceLoadListener implements ShimmerLayoutSimple.PageLoader {
    public final VIPActivity activity;

    public PriceLoadListener(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void load(int currentPage) {
        Context context = activity;
        WXIdRequestBean body = new WXIdRequestBean();
        body.setPackageName(context.getPackageName());
        AppRequest request = ApiRequests.createRequest(context, "get_vip_price");
        request.jsonBody = new Gson().toJson(body);
        // Passing this loader lets PriceCallback reach the activity's shimmer, adapter and upgrade
        // button.
        request.enqueue(this, new PriceCallback(this, context));
    }
}
