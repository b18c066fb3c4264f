package com.cy.router.sdk.okhttpniubility;

import M2.m;
import M2.v_2;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Sends params as form fields, with headers added in insertion order.
 */
public final class FormPostRequest extends BaseRequest<FormPostRequest> {
    @Override
    public v_2 build() {
        v_2.a_2 builder = new v_2.a_2();
        builder.f(this.tag);
        builder.g(this.url);
        LinkedHashMap headers = this.headers;
        for (String str : (Set<String>) headers.keySet()) {
            builder.a(str, (String) headers.get(str));
        }
        m.a_2 formBuilder = new m.a_2();
        LinkedHashMap params = this.params;
        for (String str : (Set<String>) params.keySet()) {
            // Every value goes through String.valueOf, so 42 becomes "42" and null becomes "null".
            formBuilder.a(str, String.valueOf(params.get(str)));
        }
        builder.e(new m(formBuilder.a, formBuilder.b));
        return builder.b();
    }
}
