/*
 * Runs process-wide setup in a fixed order when the application starts. It wipes preferences after
 * a version upgrade and ensures a persistent hyphen-free id. It starts the file-list sync thread
 * with a network callback and installs the shared image helper into the picker settings. It then
 * revalidates a saved login token and finally initializes the router with a config map.
 * MainActivity.initContent reads the static instance and routerBuilders, so onCreate must have
 * completed before that.
 */
package com.eltetia.magiccamera;

import app.filesync.DownloadCache;
import app.filesync.FileListSyncWorker;
import app.filesync.StringRes2;

import api.AppRequest;
import api.ApiRequests;

import app.camera.callback.TaggedHandler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.widget.Toast;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import requests.RequestManager;

import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.NetworkCallbackImpl;
import com.cy.router.utils.NetworkMonitor;
import com.cy.router.utils.PreferenceHelper;
import com.cy.router.utils.VersionUtils;
import com.google.gson.Gson;
import com.eltetia.library_login_share.LoginManager;
import com.eltetia.library_login_share.VerifyTokenCallback;
import com.eltetia.library_login_share.bean.VerifyTokenRequestBean;

import java.util.HashMap;
import java.util.UUID;

import engine.ImageEngine;

import imageengine.ImageHelper;

import picker.PickerConfig;

import netstate.ReconnectListener;

import routing.RouterConfig;
import routing.RouterManager;

public class MyApplication extends MultiDexApplication {
    /**
     * Keyed by fully qualified builder class name, with that builder's config as the value; filled
     * at the end of onCreate and passed again to the router by MainActivity.
     */
    public final HashMap routerBuilders = new HashMap<>();

    public static MyApplication instance;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // during startup.
        MultiDex.install(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;

        RequestManager.Holder.INSTANCE.preInit(this, null);

        int versionCode = VersionUtils.getVersionCode(this);
        PreferenceHelper.init(this);
        // A stored version lower than the running one clears every preference, including the uuid
        // and the consent flag. On first run the default of 0 makes any positive version code
        // trigger the clear. Example: stored 3 and running 4 clears everything, then 4 is written.
        if (versionCode > PreferenceHelper.preferences.getInt("df50fg0r-t34-5--f-46-45-6--gh--t", 0)) {
            PreferenceHelper.init(this);
            PreferenceHelper.editor.clear().commit();
        }
        PreferenceHelper.init(this);
        // Written on every start, so the clear fires only once per upgrade.
        PreferenceHelper.editor.putInt("df50fg0r-t34-5--f-46-45-6--gh--t", VersionUtils.getVersionCode(this)).commit();

        // uuid
        PreferenceHelper.init(this);
        // Runs after the version check, so an upgrade also produces a new id.
        if (PreferenceHelper.preferences.getString("uuid", "").isEmpty()) {
            PreferenceHelper.init(this);
            String uuid = UUID.randomUUID().toString();
            // Drops the four hyphens at indexes 8, 13, 18 and 23 of the 36-character UUID string,
            // leaving 32 hex characters.
            uuid = uuid.substring(0,8) + uuid.substring(9,13) + uuid.substring(14,18) + uuid.substring(19,23) + uuid.substring(24);
            PreferenceHelper.editor.putString("uuid", uuid).commit();
        }

        DownloadCache downloadCache = DownloadCache.Holder.instance;
        // A null worker thread means this setup has not yet happened for the shared cache, so the
        // callback and sync thread are created only once.
        if (downloadCache.workerThread == null) {
            NetworkMonitor networkMonitor = NetworkMonitor.Holder.instance;
            ReconnectListener reconnectListener = new ReconnectListener(downloadCache, this);

            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // When the device is offline and no cached file list exists, a long toast tells the
            // user.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                if (DownloadCache.loadCachedFiles(this) == null) {
                    String msg = this.getResources().getString(StringRes2.no_net_beauty);
                    CommonUtils.showToastInternal(msg, Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG));
                }
            }

            NetworkCallbackImpl networkCallback = new NetworkCallbackImpl(networkMonitor, this, reconnectListener);
            // Replace any callback registered earlier for this context
            HashMap callbacks = networkMonitor.callbacks;
            // Unregistering before the put keeps only one live callback per context key, so
            // network events are not delivered twice.
            if (callbacks.get(NetworkMonitor.keyOf(this)) != null) {
                ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
                        .unregisterNetworkCallback((ConnectivityManager.NetworkCallback) callbacks.get(NetworkMonitor.keyOf(this)));
            }
            callbacks.remove(NetworkMonitor.keyOf(this));
            callbacks.remove(NetworkMonitor.keyOf(this));
            callbacks.put(NetworkMonitor.keyOf(this), networkCallback);
            ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
            // The sync work runs on its own thread, started only after the network callback is in
            // place.
            downloadCache.workerThread = new Thread(new FileListSyncWorker(downloadCache, this));
            downloadCache.workerThread.start();
        }

        // Double-checked creation under the ImageEngine class lock leaves a single ImageHelper
        // even if two threads reach this point together.
        if (ImageHelper.instance == null) {
            synchronized (ImageEngine.class) {
                if (ImageHelper.instance == null) {
                    ImageHelper.instance = new ImageHelper();
                }
            }
        }

        ImageHelper imageHelper = ImageHelper.instance;
        // Only empty picker settings are filled, so values set earlier are kept.
        if (PickerConfig.Settings.engine == null) {
            PickerConfig.Settings.engine = imageHelper;
        }
        if (PickerConfig.Settings.context == null) {
            PickerConfig.Settings.context = this;
        }

        LoginManager.init(this);
        // Only a saved session is rechecked. Its object id and token go as a Gson JSON body in a
        // verify_token request, and the result is handled by VerifyTokenCallback through the
        // tagged handler.
        if (LoginManager.isLoggedIn()) {
            LoginManager.init(this);
            TaggedHandler handler = new TaggedHandler(14, this);
            VerifyTokenRequestBean bean = new VerifyTokenRequestBean();
            bean.objectId = LoginManager.getLoginResponse().getData().getObjectId();
            bean.token = LoginManager.getLoginResponse().getData().getToken();
            AppRequest request = ApiRequests.createRequest(LoginManager.appContext, "verify_token");
            request.jsonBody = new Gson().toJson(bean);
            Context appContext = LoginManager.appContext;
            request.enqueue(appContext, new VerifyTokenCallback(appContext, handler));
        }

        RouterConfig umengConfig = new RouterConfig();
        umengConfig.appKey = "YOUR_UMENG_APP_KEY";
        // The config is stored under RouterBuilderUmeng's class name before the router is
        // initialized with the true flag.
        routerBuilders.put("com.eltetia.library_umeng.RouterBuilderUmeng", umengConfig);
        RouterManager.Holder.instance.init(this, routerBuilders, true);
    }
}
