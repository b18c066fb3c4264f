/*
 * Turns the collected URL, tag, headers and params into a form-encoded POST request.
 */
package com.cy.router.sdk.okhttpniubility;

import okhttp3.FormBody;
import okhttp3.Request;

import java.util.LinkedHashMap;
import java.util.Set;

public final class FormPostRequest extends BaseRequest<FormPostRequest> {
    @Override
    public Request build() {
        Request.Builder builder = new Request.Builder();
        builder.tag(this.tag);
        builder.url(this.url);
        LinkedHashMap headers = this.headers;
        for (String str : (Set<String>) headers.keySet()) {
            builder.addHeader(str, (String) headers.get(str));
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        LinkedHashMap params = this.params;
        // Every value goes through String.valueOf, so the number 5 becomes "5" and a null value
        // becomes the text "null"; with no params the body is an empty form.
        for (String str : (Set<String>) params.keySet()) {
            formBuilder.add(str, String.valueOf(params.get(str)));
        }
        builder.post(formBuilder.build());
        return builder.build();
    }
}
