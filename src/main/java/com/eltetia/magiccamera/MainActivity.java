/*
 * Hosts the two-tab main screen. onCreate inflates the layout, then either builds the content at
 * once or first shows a license dialog that must be answered. initContent initializes the request
 * and router managers, attaches or recovers the home fragment, caches the tab views in public
 * fields and wires the tab and camera listeners, which each receive this activity. resetTabs reads
 * those cached fields, so it only works after initContent has run.
 */
package com.eltetia.magiccamera;

import app.editor.CameraClickListener;
import app.editor.MyTabClickListener;
import app.editor.DrawableIds;
import app.editor.LayoutIds;
import app.editor.TemplateFragment;
import app.editor.HomeTabClickListener;
import app.editor.ViewIds;

import app.filesync.ColorRes;
import app.filesync.LayoutRes2;
import app.filesync.IdRes;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import requests.RequestManager;

import com.cy.module_my.MyFragment;
import com.cy.router.base.ApkUpdater;
import com.cy.router.base.BaseActivity;
import com.cy.router.dialog.DialogLicense;
import com.cy.router.utils.PreferenceHelper;

import dialoglistener.LicenseTermsClickListener;
import dialoglistener.LicensePolicyClickListener;
import dialoglistener.LicenseAgreeClickListener;
import dialoglistener.LicenseDeclineClickListener;

import routing.RouterManager;

public class MainActivity extends BaseActivity {

    public ImageView homeIcon, myIcon;

    public TextView homeLabel, myLabel;

    public TemplateFragment homeFragment;
    public MyFragment myFragment;

    // Shows both tabs in the unselected state
    public static void resetTabs(MainActivity activity) {
        activity.homeIcon.setImageResource(DrawableIds.home_gray);
        activity.myIcon.setImageResource(DrawableIds.my_gray);
        activity.homeLabel.setTextColor(activity.getResources().getColor(ColorRes.gray_8E8D93));
        activity.myLabel.setTextColor(activity.getResources().getColor(ColorRes.gray_8E8D93));
    }

    public final void initContent(Bundle savedInstanceState) {
        MyApplication application = MyApplication.instance;
        RequestManager requestManager = RequestManager.Holder.INSTANCE;
        requestManager.init(application, null);
        // The false flag differs from the true passed in MyApplication.onCreate, and both calls
        // share the application's routerBuilders map.
        RouterManager.Holder.instance.init(application, application.routerBuilders, false);

        // After a restore, the fragment manager has already re-added its fragments, so they are
        // found by their simple-class-name tags instead of being created again; myFragment is null
        // if it was never added under its tag.
        if (savedInstanceState != null) {
            homeFragment = (TemplateFragment) getSupportFragmentManager().findFragmentByTag(TemplateFragment.class.getSimpleName());
            myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag(MyFragment.class.getSimpleName());
        } else {
            homeFragment = new TemplateFragment();
            // commitAllowingStateLoss lets the add go through even if state was already saved, at
            // the cost that the transaction may be lost on a later restore.
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.FrameLayout, homeFragment, TemplateFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }

        // These fields must be set before any listener or resetTabs reads them.
        homeIcon = findViewById(ViewIds.iv_home);
        myIcon = findViewById(ViewIds.iv_my);
        homeLabel = findViewById(ViewIds.tv_home);
        myLabel = findViewById(ViewIds.tv_my);

        ImageView cameraLayout = findViewById(ViewIds.iv_camera);
        findViewById(ViewIds.layout_template).setOnClickListener(new HomeTabClickListener(this));
        cameraLayout.setOnClickListener(new CameraClickListener(this));
        findViewById(ViewIds.layout_my).setOnClickListener(new MyTabClickListener(this));

        requestManager.show(this);
        ApkUpdater.checkUpdate(this, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_main);
        ViewGroup rootView = findViewById(ViewIds.rootView);
        // Builds whose package name ends in .overseas skip both the stored consent check and the
        // license dialog.
        if (getPackageName().endsWith(".overseas")) {
            initContent(savedInstanceState);
            return;
        }

        PreferenceHelper.init(this);
        // A stored true flag loads the content at once; MyApplication clears this flag, along with
        // every other preference, when it sees a newer version code.
        if (PreferenceHelper.preferences.getBoolean("dfd-r-4-f-g-45--h-fg-h4-", false)) {
            // 已经同意过
            initContent(savedInstanceState);
            return;
        }

        DialogLicense dialogLicense = new DialogLicense(this);
        dialogLicense.setContentLayout(LayoutRes2.dialog_license);
        dialogLicense.setWindowGravity(Gravity.CENTER);
        dialogLicense.setCanceledOnTouchOutside(false);
        dialogLicense.setDimAmount(0.5f);
        dialogLicense.setWindowLayout(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogLicense.setWindowAnimation(1);
        // With outside touches and the back key both unable to cancel, the dialog can only be left
        // through its own four buttons.
        dialogLicense.setCancelable(false);

        dialogLicense.findViewById(IdRes.tv_user_license).setOnClickListener(new LicenseTermsClickListener(dialogLicense));
        dialogLicense.findViewById(IdRes.tv_privacy_policy).setOnClickListener(new LicensePolicyClickListener(dialogLicense));
        dialogLicense.findViewById(IdRes.tv_confirm).setOnClickListener(new LicenseAgreeClickListener(dialogLicense));
        dialogLicense.findViewById(IdRes.tv_cancel).setOnClickListener(new LicenseDeclineClickListener(dialogLicense));
        // The callback is given this activity and the savedInstanceState from this onCreate, so
        // that bundle stays available after the dialog closes.
        dialogLicense.callback = new MagicBaseDialog(this, savedInstanceState);
        dialogLicense.show();
    }
}
