/*
 * Asks the server whether a newer APK exists and, if so, builds and wires an update dialog around
 * the reply. The request body is the package name and channel serialized by Gson, and the reply is
 * parsed into ApkUpdateBean. Its version code is compared with the installed one. A newer version
 * may start an early download through ApkDownloadCallback. The dialog is shown on a manual check
 * or when the server's homeShow flag is set. A failed request during a manual check opens the
 * app's market page instead.
 */
package com.cy.router.base;

import app.filesync.FileCacheUtils;
import app.filesync.IdRes;
import app.LayoutRes;
import app.StringRes;

import channel.FrameTag;

import api.ApiRequests;
import api.AppRequest;
import api.ResultCallback;

import dialoglistener.UpdateDialogClickListener;
import dialoglistener.UpdateDialogDismissListener;
import dialoglistener.UpdateDialogShowListener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.cy.router.bean.ApkRequestBean;
import com.cy.router.bean.ApkUpdateBean;
import com.cy.router.bean.ResponseBean;
import com.cy.router.dialog.DialogAPKUpdate;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.MarketPackages;
import com.cy.router.utils.VersionUtils;
import com.google.gson.Gson;

public final class ApkUpdater {
    /**
     * This class only reads the flag, at entry and again before showing the dialog.
     */
    public static boolean isChecking;

    public static void checkUpdate(ComponentActivity activity, boolean manualCheck) {
        // While the flag is true, no request is sent at all.
        if (isChecking) return;
        AppRequest request = ApiRequests.createRequest(activity, "apk_update");
        request.jsonBody = new Gson().toJson(new ApkRequestBean(activity));
        request.enqueue(activity,
                new ResultCallback(activity, ApkUpdateBean.class) {
                    @Override
                    public final void onSuccess(ResponseBean bean) {
                        ApkUpdateBean response = (ApkUpdateBean) bean;
                        // Equal or older server versions count as up to date, so server 12 against
                        // installed 12 returns here, with a toast only on a manual check.
                        if (response.getData().getVersionCode() <= VersionUtils.getVersionCode(activity)) {
                            if (manualCheck) {
                                // 手动检查时才显示已是最新版本的Toast
                                CommonUtils.showToastRes(activity, StringRes.yishi_zuixin_banben);
                            }
                            return;
                        }
                        DialogAPKUpdate dialog = new DialogAPKUpdate(activity);
                        // The flag starts false, so ApkDownloadCallback ignores every download
                        // event until something sets it to true.
                        dialog.active = false;
                        dialog.setContentLayout(LayoutRes.dialog_apk_update);
                        dialog.setWindowLayout(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // contentView must be set before the text below is written and before any
                        // download callback writes progress into it.
                        dialog.contentView = dialog.findViewById(IdRes.tv_content);
                        dialog.findViewById(IdRes.tv_cancel).setOnClickListener(new UpdateDialogClickListener(dialog, dialog, 0));
                        dialog.findViewById(IdRes.tv_confirm).setOnClickListener(new UpdateDialogClickListener(dialog, dialog, 1));
                        dialog.setOnShowListener(new UpdateDialogShowListener(dialog));
                        dialog.setOnDismissListener(new UpdateDialogDismissListener(dialog));
                        dialog.contentView.setText(response.getData().getContent());
                        dialog.updateInfo = new UpdateInfo(this, dialog, response);
                        // With downloadAdvance set, the download starts at once, even when the
                        // dialog is never shown.
                        if (response.getData().getDownloadAdvance()) {
                            FileCacheUtils.downloadByUrl(activity, response.getData().getApk().getUrl(), new ApkDownloadCallback(dialog, activity));
                        }
                        // The flag is read again because it is static and may have changed while
                        // the request was in flight.
                        if (!isChecking) {
                            // A manual check always shows the dialog. An automatic check shows it
                            // only when homeShow is true.
                            if (manualCheck || response.getData().getHomeShow()) {
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public final void onError2(int code, String msg) {
                        // Automatic checks fail silently. Only a manual check sends the user to a
                        // market app.
                        if (manualCheck) {
                            // 请求失败时跳转到应用市场
                            Context context = activity;
                            String um_channel = FrameTag.getChannel(context);
                            try {
                                String packageName = context.getPackageName();
                                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(packageName != null ? "market://details?id=" + packageName : ""));
                                // The channel selects a store package from MarketPackages. With no
                                // match, the intent stays open to any app that handles the market
                                // link.
                                String marketPackageName = MarketPackages.marketPackages.get(um_channel);
                                if (marketPackageName != null) {
                                    intent1.setPackage(marketPackageName);
                                }
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                            } catch (Exception e) {
                                String packageName = context.getPackageName();
                                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(packageName != null ? "market://details?id=" + packageName : ""));
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent2);
                            }
                        }
                    }
                });
    }
}
