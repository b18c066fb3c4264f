/*
 * Hosts the login screen. onCreate builds one UserLoginFlow and one LoginSession, shows a
 * DialogLogin anchored to the bottom, and wires the agreement links and the WeChat and QQ buttons
 * to click listeners that all share that session. The QQ SDK reports back through
 * onActivityResult, which hands the result to the callback stored on the QQ manager singleton.
 */
package com.eltetia.library_login_share;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.BaseActivity;
import com.tencent.tauth.Tencent;

public class LoginActivity extends BaseActivity {

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login results reach QqLoginListener only through this forwarding;
        // LoginOptionClickListener stores loginCallback before it starts the login.
        Tencent.onActivityResultData(requestCode, resultCode, data, QqLoginManager.Holder.INSTANCE.loginCallback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_login);
        UserLoginFlow userLoginFlow = new UserLoginFlow(this);
        final LoginSession loginSession = new LoginSession(userLoginFlow, this);
        dialog = new DialogLogin(this);
        dialog.setContentLayout(LayoutIds.dialog_login);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the screen
        // width and sizes to its content.
        dialog.setWindowLayout(new ViewGroup.LayoutParams(-1, -2));
        dialog.setWindowGravity(Gravity.BOTTOM);
        dialog.setWindowAnimation(5);
        dialog.setOnShowListener(new DialogShowListener());
        dialog.setOnDismissListener(new DialogDismissListener(loginSession));
        // Both login listeners read this selector to check that the agreements were accepted.
        final ImageViewSelector selector = dialog.findViewById(ViewIds.ivs);

        dialog.findViewById(ViewIds.tv_xieyi).setOnClickListener(new AgreementClickListener(dialog, LoginActivity.this, 0));
        dialog.findViewById(ViewIds.tv_yinsi).setOnClickListener(new AgreementClickListener(dialog, LoginActivity.this, 1));

        final ViewGroup xieyiLayout = dialog.findViewById(ViewIds.layout_xieyi);
        // Type 0 takes the WeChat path in LoginOptionClickListener; type 1 takes the QQ path.
        dialog.findViewById(ViewIds.layout_weixin).setOnClickListener(new LoginOptionClickListener(dialog, selector, xieyiLayout, LoginActivity.this, loginSession, 0));
        dialog.findViewById(ViewIds.iv_qq).setOnClickListener(new LoginOptionClickListener(dialog, selector, xieyiLayout, LoginActivity.this, loginSession, 1));
        dialog.show();    //方法显示对话框
    }

    /**
     * Public so that LoginSubmitCallback can dismiss the dialog after a successful login.
     */
    public DialogLogin dialog;

}
