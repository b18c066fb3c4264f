/*
 * Handles a tap on a pay button. If the agreement box is unchecked, it shakes the agreement layout
 * and stops. Otherwise it shows the loading dialog, builds an order description and starts a
 * WeChat or an Alipay order, depending on the checked payment radio button. All UI state comes
 * from the VIPActivity reached through parent.loader. For WeChat it sets up the shared
 * WXPayManager; if the API is not registered yet, WXOrderCallback first fetches the app id and
 * then calls requestPay. For Alipay it posts the request as JSON to getOrderStr_ali, and
 * AliPayCallback handles the reply.
 */
package com.eltetia.library_pay;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.cy.router.utils.AnimatorHelper;
import com.cy.router.utils.DimensionUtils;
import com.cy.router.utils.VersionUtils;
import com.google.gson.Gson;
import com.eltetia.library_login_share.LoginManager;
import com.eltetia.library_pay.bean.AliPayRequestBean;
import com.eltetia.library_pay.bean.VIPPriceBean;
import com.eltetia.library_pay.bean.WXPayRequestBean;

import click.ClickListenerBase;
import api.ApiRequests;
import api.AppRequest;

/**
 * 支付按钮的点击事件
 */
public final class PayClickListener extends ClickListenerBase {
    /**
     * Price data for this button; its monthForever value decides how the duration is worded in the
     * description.
     */
    public final VIPPriceBean priceBean;
    /**
     * Used only to reach the VIPActivity, which holds the selected month, the prices and the
     * payment controls; the other callback goes to the base class.
     */
    public final PriceCallback parent;

    public PayClickListener(PriceCallback parent, PriceCallback callback, VIPPriceBean priceBean) {
        super(callback);
        this.parent = parent;
        this.priceBean = priceBean;
    }

    @Override
    public final void onViewClick(View v) {
        PriceLoadListener loadListener = parent.loader;
        // The shake is 10 dp converted to pixels for the activity's screen, and no order request
        // is made.
        if (!loadListener.activity.agreeBox.isChecked()) {
            AnimatorHelper.shake(loadListener.activity.agreeLayout, DimensionUtils.dpToPx(loadListener.activity, 10.0F));
            return;
        }
        loadListener.activity.getLoadingDialog().show();
        loadListener.activity.queryFailed = true;
        // The description is the app name, the VIP label and the duration. For example, a selected
        // month of 3 gives the app name, the label, then "3" followed by the month string. A
        // selected month equal to monthForever uses the yongjiu string instead of a count.
        String body = VersionUtils.getAppName(loadListener.activity) + " "
                + loadListener.activity.getResources().getString(StringIds.vip_huiyuan) + " "
                + (loadListener.activity.selectedMonth == priceBean.getData().getMonthForever() ? loadListener.activity.getResources().getString(StringIds.yongjiu) :
                loadListener.activity.selectedMonth + loadListener.activity.getResources().getString(StringIds.month));
        if (loadListener.activity.payTypeGroup.getCheckedRadioButtonId() == ViewIds.rb_wx) {
            WXPayRequestBean request = new WXPayRequestBean();
            request.setPkgName(loadListener.activity.getPackageName());
            // LoginManager is initialised before the login response is read, because its object id
            // goes into the request.
            LoginManager.init(loadListener.activity);
            request.setObjectId(LoginManager.getLoginResponse().getData().getObjectId());
            request.setVipMonth(loadListener.activity.selectedMonth);
            // Both the cent amount and the price string are sent, read separately from the
            // activity.
            request.setAmountCent(loadListener.activity.priceCents);
            request.setAmountStr(loadListener.activity.price);
            request.setDescription(body);
            WXPayManager manager = WXPayManager.Holder.instance;
            VIPActivity activity = loadListener.activity;
            PayResultCallback resultCallback = new PayResultCallback(this);
            // The context and callback are stored on the singleton before any request, so
            // requestPay and WXOrderCallback can report failures for this click.
            manager.context = activity.getApplicationContext();
            manager.callback = resultCallback;
            activity.getLifecycle().addObserver(new WXPayKHD$1(activity));
            // 尚未注册微信 API 时先获取 AppId
            if (manager.api == null) {
                Context appContext = manager.context;
                // The order is deferred until the app id arrives, because requestPay needs a
                // registered API.
                ApiRequests.fetchWxId(appContext, new WXOrderCallback(appContext, request, resultCallback));
                return;
            }
            manager.requestPay(request);
        } else {
            AliPayRequestBean request = new AliPayRequestBean();
            request.setPkgName(loadListener.activity.getPackageName());
            LoginManager.init(loadListener.activity);
            request.setObjectId(LoginManager.getLoginResponse().getData().getObjectId());
            request.setVipMonth(loadListener.activity.selectedMonth);
            request.setAmount(loadListener.activity.price);
            request.setSubject(body);
            ComponentActivity activity = loadListener.activity;
            PayHandler payListener = new PayHandler(this) {
            };
            activity.getLifecycle().addObserver(new AliPayKHD$1(activity));
            AppRequest orderRequest = ApiRequests.createRequest(activity, "getOrderStr_ali");
            orderRequest.jsonBody = new Gson().toJson(request);
            // The request is tagged with the activity's hash code; AliPayCallback gets the
            // activity and the payment handler.
            orderRequest.enqueue(activity.hashCode(), new AliPayCallback(activity, payListener, activity));
        }
    }
}
