/*
 * Base fragment that keeps its host activity, lazily created ask and loading dialogs and a toast
 * helper. It also carries its hidden or shown state across recreation. onSaveInstanceState stores
 * isHidden under a fixed key, and onCreate reads it back and replays it as a hide or show
 * transaction on the parent manager.
 */
package com.cy.router.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import event.MessageEvent;

import com.cy.router.dialog.DialogAsk;
import com.cy.router.dialog.DialogLoading;
import com.cy.router.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment {
    public ComponentActivity activity;
    public DialogLoading loadingDialog;
    public DialogAsk askDialog;

    public final Intent newIntent(Class<?> toActivityClass){
        return new Intent(getContext(), toActivityClass);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a ComponentActivity; any other host throws
        // ClassCastException.
        activity = (ComponentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 恢复重建前的显示/隐藏状态
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            if (isHidden) {
                transaction.hide(this);
            } else {
                transaction.show(this);
            }
            // commitAllowingStateLoss lets the transaction run even if the manager's state has
            // already been saved.
            transaction.commitAllowingStateLoss();
        }
    }
    /**
     * Created on first call and reused afterwards. It needs onAttach to have set activity first,
     * otherwise the dialog is built with null.
     */
    public final DialogAsk getAskDialog() {
        if (null == askDialog) {
            askDialog = new DialogAsk(activity);
        }
        return askDialog;
    }

    public final DialogLoading getLoadingDialog() {
        if (null == loadingDialog) {
            loadingDialog = new DialogLoading(activity);
        }
        return loadingDialog;
    }

    public final void showMessage(String message) {
        CommonUtils.showToast(activity, message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This class never registers itself with EventBus; only the unregistration is done here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Written under the same key that onCreate reads back.
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }

    /**
     * Empty main-thread handler that subclasses can override. The Subscribe annotation is what
     * EventBus looks for on a subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {

    }
}
