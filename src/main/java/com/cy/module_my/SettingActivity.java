/*
 * Settings screen with back, logout and deregister actions. Logout and deregister each ask for
 * confirmation through the activity's shared dialog, then call onLogout or onDeregister on every
 * listener in the SingleInstanceRouter sticky list and finish the activity. Each resume also sends
 * a request with a SettingRequest callback, following the same pattern as the about screen.
 */
package com.cy.module_my;

import app.mine.LayoutIds;
import app.mine.StringIds;
import app.mine.ViewIds;

import android.os.Bundle;
import android.view.View;

import requests.RequestManager;

import click.ClickListenerBase;

import com.cy.router.base.BaseActivity;
import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.dialog.DialogAsk;
import com.cy.router.sdk.request.BaseCallback;
import com.cy.router.utils.DimensionUtils;

import java.util.List;

import params.RequestParams;

public class SettingActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_setting);
        findViewById(ViewIds.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(ViewIds.layout_logout).setOnClickListener(new ClickListenerBase(this) {
            @Override
            public final void onViewClick(View view) {
                // The dialog comes from getAskDialog, and its confirmListener is replaced on each
                // click, so only the action tapped last runs on confirm.
                DialogAsk askDialog = getAskDialog();
                askDialog.showTitle(getResources().getString(StringIds.logout_confirm));
                askDialog.confirmListener = new DialogAsk.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // A null sticky list means no listeners are notified, but the screen still
                        // closes.
                        List list = SingleInstanceRouter.Holder.INSTANCE.getStickyList();
                        if (list != null) {
                            // The cast is unchecked, so any element that is not an
                            // AccountActionListener throws ClassCastException during the loop.
                            for (AccountActionListener listener : (List<AccountActionListener>) list) {
                                listener.onLogout();
                            }
                        }
                        finish();
                    }
                };
                askDialog.show();
            }
        });
        findViewById(ViewIds.layout_diregister).setOnClickListener(new ClickListenerBase(this) {
            @Override
            public final void onViewClick(View view) {
                // Same flow as logout, but with the deregister prompt and onDeregister.
                DialogAsk askDialog = getAskDialog();
                askDialog.showTitle(getResources().getString(StringIds.diregitser_confirm));
                askDialog.confirmListener = new DialogAsk.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        List list = SingleInstanceRouter.Holder.INSTANCE.getStickyList();
                        if (list != null) {
                            for (AccountActionListener listener : (List<AccountActionListener>) list) {
                                listener.onDeregister();
                            }
                        }
                        finish();
                    }
                };
                askDialog.show();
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
        BaseCallback callback = new SettingRequest();
        // The callback holds the application context, not the activity.
        callback.context = getApplicationContext();
        requestManager.load(this, params, callback);
    }

    /**
     * Implemented by objects placed in the router's sticky list; each is called once per confirmed
     * logout or deregister.
     */
    public interface AccountActionListener{
        void onLogout();
        void onDeregister();
    }
}
