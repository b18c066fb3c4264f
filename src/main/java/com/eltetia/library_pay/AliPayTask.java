/*
 * Background task that starts the Alipay SDK payment using the order info from the result bean,
 * then closes the loading dialog when it finishes.
 */
package com.eltetia.library_pay;

import com.alipay.sdk.app.PayTask;
import com.cy.router.utils.ThreadUtils;
import com.eltetia.library_pay.bean.AliPayResultBean;

public final class AliPayTask extends ThreadUtils.Task<Object> {
    public final AliPayCallback callback;
    public final AliPayResultBean bean;

    public AliPayTask(AliPayCallback callback, AliPayResultBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public Object doInBackground() {
        PayTask payTask = new PayTask(callback.activity);
        // payV2 is a blocking SDK call, which is why it is made in doInBackground and not on the
        // main thread.
        payTask.payV2(bean.getData().getOrderInfo(),
                true);
        return null;
    }

    @Override
    public void onPostExecute(Object aVoid) {
        callback.payHolder.listener.parent.loader.activity.getLoadingDialog().dismiss();
    }
}
