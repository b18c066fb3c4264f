/*
 * Receives WeChat login results. The API held by WxLoginManager dispatches each incoming intent to
 * onResp. onResp either reports an error to the pending login flow or exchanges the returned auth
 * code for an access token, then closes the activity.
 */
package com.eltetia.magiccamera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.sdk.okhttpniubility.FormPostRequest;
import com.eltetia.library_login_share.UserLoginFlow;
import com.eltetia.library_login_share.WxTokenCallback;
import com.eltetia.library_login_share.WxLoginManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.Map;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WxLoginManager wxm = WxLoginManager.Holder.INSTANCE;
		Intent intent = getIntent();
		IWXAPI api = wxm.wxApi;
		// Without an initialized API, nothing is dispatched to onResp.
		if (api == null) {
			return;
		}
		api.handleIntent(intent, this);
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent.
		this.setIntent(intent);
		IWXAPI api = WxLoginManager.Holder.INSTANCE.wxApi;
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
		WxLoginManager wxm = WxLoginManager.Holder.INSTANCE;
		if (baseResp.errCode != 0) {
			UserLoginFlow loginFlow = wxm.loginFlow;
			if (loginFlow != null) {
				// Code and text are joined by a colon: errCode -4 with errStr denied gives
				// -4:denied.
				loginFlow.onLoginError(baseResp.errCode + ":" + baseResp.errStr);
			}

			// Cleared so a later response cannot reach a flow that has already ended.
			wxm.loginFlow = null;
		} else {
			// Exchange the auth code for an access token
			BaseRequest request = new FormPostRequest();
			// The base URL can be overridden through the magiccamera.weixin system property.
			request.url = System.getProperty("magiccamera.weixin", "https://api.weixin.qq.com/") + "sns/oauth2/access_token";
			Map params = request.params;
			params.put("appid", wxm.appId);
			params.put("secret", wxm.appSecret);
			// The cast relies on a successful response here being a SendAuth auth response.
			params.put("code", ((SendAuth.Resp) baseResp).code);
			params.put("grant_type", "authorization_code");
			request.enqueue(wxm, new WxTokenCallback(wxm.context, 0));
		}

		this.finish();
	}
}
