/*
 * Builds a POST request with a JSON body: either the jsonBody text set by the caller or one
 * assembled from params.
 */
package com.cy.router.sdk.okhttpniubility;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPostRequest extends BaseRequest<JsonPostRequest> {
    /**
     * When non-empty it is sent as is and params are ignored; once build() fills it from params,
     * later builds reuse that text even if params change.
     */
    public String jsonBody;

    @Override
    public Request build() {
        Request.Builder builder = new Request.Builder();
        builder.tag(this.tag);
        builder.url(this.url);
        LinkedHashMap headers = this.headers;
        for (String str : (Set<String>) headers.keySet()) {
            builder.addHeader(str, (String) headers.get(str));
        }
        if (TextUtils.isEmpty(this.jsonBody)) {
            JSONObject jsonObject = new JSONObject();
            LinkedHashMap params = this.params;
            for (String str : (Set<String>) params.keySet()) {
                // A failing put is printed and that key is skipped, leaving the other keys in the
                // object.
                try {
                    jsonObject.put(str, params.get(str));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            this.jsonBody = jsonObject.toString();
        }
        builder.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), this.jsonBody));
        return builder.build();
    }
}
