/*
 * Runs when the clear-cache dialog is confirmed. It logs out, deletes the internal cache, external
 * cache, databases, files and external documents directories, and clears shared preferences. It
 * then shows a message and sets the size label to "0B".
 */
package com.cy.module_my;

import app.filesync.StringRes2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.cy.router.dialog.DialogAsk;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.PreferenceHelper;

import java.io.File;

public final class CacheClearConfirmListener implements DialogAsk.ConfirmListener {
    
    public final CacheClearClickListener clickListener;
    
    public CacheClearConfirmListener(CacheClearClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onConfirm() {
        final MyFragment mineFragment = clickListener.fragment;
        // Logout happens before any files or preferences are removed.
        MyFragment.logout(mineFragment);
        Context applicationContext = mineFragment.activity;
        // init must come before reading PreferenceHelper.editor on the next line.
        PreferenceHelper.init(applicationContext);
        SharedPreferences.Editor editor = PreferenceHelper.editor;
        FileUtils.deleteFiles(applicationContext.getCacheDir());
        // "mounted" is the value of Environment.MEDIA_MOUNTED; the external cache is touched only
        // when external storage is available.
        if (Environment.getExternalStorageState().equals("mounted")) {
            FileUtils.deleteFiles(applicationContext.getExternalCacheDir());
        }
        // Database path is built from the app's data directory, taken from the context.
        FileUtils.deleteFiles(new File(applicationContext.getApplicationInfo().dataDir, "databases"));
        // commit writes the cleared preferences synchronously, before the message is shown.
        editor.clear().commit();
        FileUtils.deleteFiles(applicationContext.getFilesDir());
        FileUtils.deleteFiles(applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS));
        mineFragment.showMessage(mineFragment.activity.getResources().getString(StringRes2.cache_has_been_emptied));
        clickListener.textView.setText("0B");
    }
}
