/*
 * Base activity that rebuilds the window's view tree so the first child of the decor view sits
 * between a status-bar view and a navigation-bar view. It also creates the shared ask and loading
 * dialogs lazily, shows short toasts through CommonUtils, and reports the onCreate, onResume,
 * onPause, onStop and onDestroy stages to PageTracker. onDestroy also removes the activity from
 * the default EventBus, but registering it is left to subclasses.
 */
package com.cy.router.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import event.MessageEvent;
import model.PageEvent;
import tracking.PageTracker;
import translucent.ViewIds;

import com.cy.router.dialog.DialogAsk;
import com.cy.router.dialog.DialogLoading;
import com.cy.router.utils.CommonUtils;
import com.cy.translucentparent.NavigationBarView;
import com.cy.translucentparent.StatusBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate, so it stays null until super.onCreate has run.
     */
    public BaseActivity currentActivity;
    public DialogLoading loadingDialog;
    public DialogAsk askDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        EdgeToEdge.enable(currentActivity);
        // The decor view's first child is detached and put back into a new vertical LinearLayout;
        // layouts that subclasses set after super.onCreate end up inside this moved child.
        ViewGroup content = (ViewGroup) getWindow().getDecorView();
        View innerChild = content.getChildAt(0);
        content.removeView(innerChild);

        LinearLayout parent = new LinearLayout(currentActivity);
        parent.setOrientation(LinearLayout.VERTICAL);
        StatusBarView statusBarView = new StatusBarView(currentActivity);
        statusBarView.setId(ViewIds.STATUS_BAR_ID);
        ViewIds.setStatusBarColor(currentActivity, Color.WHITE);
        parent.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A height of 0 with weight 1 makes the original content take all the height left after
        // the two bar views are measured.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1.0f;
        parent.addView(innerChild, params);

        NavigationBarView navigationBarView = new NavigationBarView(currentActivity);
        navigationBarView.setId(ViewIds.NAVIGATION_BAR_ID);
        ViewIds.setNavigationBarColor(currentActivity, Color.WHITE);
        parent.addView(navigationBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        reportLifecycle("onCreate");
    }

    /**
     * Built on first use and then reused, so each activity holds at most one DialogAsk;
     * getLoadingDialog follows the same rule.
     */
    public final DialogAsk getAskDialog() {
        if (null == askDialog) {
            askDialog = new DialogAsk(this);
        }

        return askDialog;
    }

    public final DialogLoading getLoadingDialog() {
        if (null == loadingDialog) {
            loadingDialog = new DialogLoading(this);
        }
        return loadingDialog;
    }

    public final void showToastRes(@StringRes int stringRes) {
        String text = getResources().getString(stringRes);
        // The text is resolved here and passed to CommonUtils together with a toast built on the
        // application context, which outlives this activity.
        CommonUtils.showToastInternal(text, Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT));
    }

    public final void showToast(String text) {
        CommonUtils.showToastInternal(text, Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT));
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A subclass that registered itself with EventBus is unsubscribed here; nothing in this
        // class registers it.
        EventBus.getDefault().unregister(this);
        reportLifecycle("onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        reportLifecycle("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        reportLifecycle("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        reportLifecycle("onStop");
    }

    /**
     * The page name is the runtime class, so a subclass is reported under its own name, for
     * example com.cy.router.base.WebViewActivity with the waypoint onResume.
     */
    public final void reportLifecycle(String waypoint) {
        PageTracker tracker = PageTracker.Holder.INSTANCE;
        PageEvent pageEvent = new PageEvent();
        pageEvent.pageName = getClass().getName();
        pageEvent.lifecycle = waypoint;
        tracker.track(this, pageEvent);
    }
}
