package queryorder;

import android.content.Context;

import com.cy.router.bean.ResponseBean;
import com.eltetia.library_login_share.bean.LoginResponseBean;
import com.eltetia.library_pay.LoginSaveCallback;
import com.eltetia.library_pay.StringIds;
import com.eltetia.library_pay.VIPActivity;
import com.eltetia.library_pay.dialog.DialogQueryOrder;

import api.ResultCallback;

/**
 * The reply of the order query after paying: the refreshed login (with its vip state) is saved and
 * the dialog closes; a failure stays in the dialog with try again.
 */
public final class QueryOrderCallback extends ResultCallback<LoginResponseBean> {
    public final DialogQueryOrder dialog;
    public final VIPActivity.OrderQueryListener listener;

    public QueryOrderCallback(DialogQueryOrder dialog, Context context, VIPActivity.OrderQueryListener listener) {
        super(context, LoginResponseBean.class);
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onError2(int errorCode, String errorMsg) {
        dialog.queryText.setText(dialog.getContext().getResources().getString(StringIds.query_order_fail) + ":" + errorCode + ":" + errorMsg);
    }

    @Override
    public void onSuccess(LoginResponseBean result) {
        new LoginSaveCallback(dialog.getContext(), 0).onSuccess((ResponseBean) result);
        dialog.dismiss();
    }
}
