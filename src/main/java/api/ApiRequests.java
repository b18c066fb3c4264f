/*
 * Builds and sends JSON POST requests to the app's backend. createRequest makes an AppRequest with
 * the application context and a URL made of a configurable base plus a method name. fetchWxId and
 * updateTemplate fill the JSON body and enqueue the request. Results go either to a ResultCallback
 * or, for template updates, to a callback that ignores them.
 */
package api;

import android.content.Context;

import com.cy.router.bean.UpdateTemplateRequestBean;
import com.cy.router.bean.WXIdRequestBean;
import com.cy.router.bean.WXIdResultBean;
import com.cy.router.sdk.okhttpniubility.OkHttpManager;
import com.cy.router.sdk.okhttpniubility.ResponseCallback;
import com.google.gson.Gson;

public final class ApiRequests {

    /**
     * Sends the caller's package name as the JSON body of the "getWX_id_secret" call; the parsed
     * reply, or an error, reaches resultCallback.
     */
    public static void fetchWxId(Context context, ResultCallback<WXIdResultBean> resultCallback) {
        WXIdRequestBean data = new WXIdRequestBean();
        data.setPackageName(context.getPackageName());

        AppRequest request = createRequest(context, "getWX_id_secret");
        request.jsonBody = new Gson().toJson(data);
        request.enqueue(context, resultCallback);
    }

    /**
     * The third constructor argument of UpdateTemplateRequestBean is always 1 here; str and json
     * are passed through unchanged.
     */
    public static void updateTemplate(Context context, Gson gson, String str, String json) {
        AppRequest request = createRequest(context, "update_template");
        request.jsonBody = gson.toJson(new UpdateTemplateRequestBean(str, json, 1));
        // The server's answer is not needed here
        ResponseCallback callback =
                new ResponseCallback(0) {
                    @Override
                    public void onSuccess(String string) {}

                    @Override
                    public void onError(int i, String str) {}
                };
        // pending is given the application context rather than the caller's context, so the
        // pending request does not keep an activity reachable.
        callback.pending = context.getApplicationContext();
        request.enqueue(context, callback);
    }

    /**
     * The JSON body starts empty, so a caller that enqueues without setting jsonBody sends an
     * empty body.
     */
    public static AppRequest createRequest(Context context, String method) {
        OkHttpManager okHttpManager = OkHttpManager.Holder.INSTANCE;
        // The base URL can be replaced through the "magiccamera.api" system property; because the
        // method name is appended with a plain concat, an override must end with "/".
        String apiUrl = System.getProperty("magiccamera.api", "https://api.app.example/APP_ID/");
        AppRequest request = new AppRequest();
        request.jsonBody = "";
        request.context = context.getApplicationContext();
        okHttpManager.getClass();
        // For example, with the default base, method "update_template" yields the base followed
        // directly by "update_template".
        request.url = apiUrl.concat(method);
        return request;
    }
}
