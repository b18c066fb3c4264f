/*
 * Receives WeChat payment results dispatched by the API in WXPayManager and hands them to the
 * pending pay callback before closing. A cancelled payment dismisses the loading dialog and shows
 * a toast, and an error goes to onPayFailed. Any other code, success included, gets no action
 * here.
 */
package com.eltetia.magiccamera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cy.router.utils.CommonUtils;
import com.eltetia.library_pay.PriceCallback;
import com.eltetia.library_pay.StringIds;
import com.eltetia.library_pay.PayResultCallback;
import com.eltetia.library_pay.WXPayManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXPayManager payManager = WXPayManager.Holder.instance;
		Intent intent = this.getIntent();
		IWXAPI api = payManager.api;
		if (api == null) {
			return;
		}
		api.handleIntent(intent, this);
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
		// As in onCreate, a missing API means no response is dispatched.
		IWXAPI api = WXPayManager.Holder.instance.api;
		if (api == null) {
			return;
		}
		api.handleIntent(intent, this);
	}

	@Override
	public final void onReq(BaseReq baseReq) {
	}

	@Override
	public final void onResp(BaseResp baseResp) {
		WXPayManager payManager = WXPayManager.Holder.instance;
		// 5: payment response
		if (baseResp.getType() == 5) {
			switch(baseResp.errCode) {
				// -2 is a user cancel; the loading dialog and the toast both use the activity
				// reached through the callback's listener and loader chain.
				case -2:
					if (payManager.callback != null) {
						PriceCallback priceCallback = payManager.callback.clickListener.parent;
						priceCallback.loader.activity.getLoadingDialog().dismiss();
						AppCompatActivity activity = priceCallback.loader.activity;
						CommonUtils.showToast(activity, activity.getResources().getString(StringIds.pay_canceled));
					}
					break;
				case -1:
					if (payManager.callback != null) {
						PayResultCallback callback = payManager.callback;
						callback.onPayFailed(baseResp.errCode + ":" + baseResp.errStr);
					}
					break;
			}
		}

		// Cleared for every response type, so the next payment starts without a stale callback.
		payManager.callback = null;
		this.finish();
	}
}
