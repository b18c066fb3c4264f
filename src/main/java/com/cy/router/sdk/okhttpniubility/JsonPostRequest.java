package com.cy.router.sdk.okhttpniubility;

import M2.r_2;
import M2.v_2;
import M2.z;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPostRequest extends BaseRequest<JsonPostRequest> {
    public String jsonBody;

    @Override
    public v_2 build() {
        v_2.a_2 builder = new v_2.a_2();
        builder.f(this.tag);
        builder.g(this.url);
        LinkedHashMap headers = this.headers;
        for (String str : (Set<String>) headers.keySet()) {
            // Header values are cast to String, so a non-String value throws ClassCastException
            // here.
            builder.a(str, (String) headers.get(str));
        }
        // A preset jsonBody is sent as is and params are ignored. Once built, the body is cached,
        // so params added afterwards are not sent.
        if (TextUtils.isEmpty(this.jsonBody)) {
            JSONObject jsonObject = new JSONObject();
            LinkedHashMap params = this.params;
            for (String str : (Set<String>) params.keySet()) {
                try {
                    // A value that put rejects (for example a NaN double) is logged and its key
                    // left out. Empty params give "{}".
                    jsonObject.put(str, params.get(str));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            this.jsonBody = jsonObject.toString();
        }
        Pattern pattern = r_2.d;
        builder.e(z.create(r_2.a_2.b("application/json; charset=utf-8"), this.jsonBody));
        return builder.b();
    }
}
