/*
 * Turns a raw response string into a typed ResponseBean and reports a single outcome. onSuccess(T)
 * is called only when the body parses and its code is 200. Every other case goes to onError2,
 * which also receives transport errors forwarded from onError. Subclasses implement those two
 * methods, and pending must hold a Context, because timeout and server-error messages are loaded
 * from its resources.
 */
package api;

import app.filesync.StringRes2;

import android.content.Context;

import com.cy.router.bean.ResponseBean;
import com.cy.router.sdk.okhttpniubility.ResponseCallback;
import com.google.gson.Gson;

import org.json.JSONObject;

public abstract class ResultCallback<T extends ResponseBean> extends ResponseCallback {
    /**
     * Target class for Gson; it must be a ResponseBean subclass so getCode and getMsg are
     * available.
     */
    public Class<T> beanClass;

    public ResultCallback(Context context, Class<T> cls) {
        super(context, 0);
        this.beanClass = cls;
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        onError2(errorCode, errorMsg);
    }

    @Override
    public final void onSuccess(String res) {
        // Any body containing "response timeout" is reported as error 3 with a localized message
        // and is not parsed.
        if (res.contains("response timeout")) {
            Context ctx = (Context) this.pending;
            onError2(3, ctx.getResources().getString(StringRes2.server_timeout));
            return;
        }
        T result;
        try {
            Gson gson = new Gson();
            // Gson returns null for an empty body, which is handled below as error 2.
            result = gson.fromJson(res, beanClass);
        } catch (Exception e) {
            // Not a bean: look for a raw error code in the body
            int code = 0;
            try {
                JSONObject jsonObject = new JSONObject(res);
                code = jsonObject.getInt("code");
            } catch (Exception ignored) {
            }
            // If the body is not a valid bean but is a JSON object with "code": 310, it becomes
            // error 4. Otherwise, including when no integer code is present and code stays 0, the
            // raw body is reported as error 2.
            if (code == 310) {
                Context ctx = (Context) this.pending;
                onError2(4, ctx.getResources().getString(StringRes2.server_error));
            } else {
                onError2(2, res);
            }
            return;
        }
        if (result == null) {
            onError2(2, res);
            return;
        }
        if (result.getCode() == 200) {
            onSuccess(result);
        } else {
            // A parsed bean whose code is not 200 passes the server's own code and message
            // through, e.g. code 500 with its msg.
            onError2(result.getCode(), result.getMsg());
        }
    }

    public abstract void onError2(int errorCode, String errorMsg);

    public abstract void onSuccess(T result);

    public ResultCallback(Context context, int i) {
        super(context, i);
    }
}
