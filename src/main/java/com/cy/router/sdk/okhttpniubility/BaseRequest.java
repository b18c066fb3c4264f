/*
 * Base of request builders that collect URL, headers and params, then hand the subclass's build()
 * result to the shared OkHttp client to run asynchronously. Subclasses choose the body format.
 */
package com.cy.router.sdk.okhttpniubility;

import app.camera.callback.TaggedHandler;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseRequest<T extends BaseRequest> {
    /**
     * Insertion-ordered maps, so headers and params go out in the order added; a repeated key
     * keeps its first position but takes the newest value.
     */
    public final LinkedHashMap params = new LinkedHashMap();
    public final LinkedHashMap headers = new LinkedHashMap();
    public String url;
    public Object tag = "tag";

    /**
     * One static instance, so the identity-based addIfAbsent check keeps at most one copy in the
     * shared list however many requests run.
     */
    private static final Interceptor PASS_THROUGH = chain -> chain.proceed(chain.request());

    public final void enqueue(Object obj, ResponseCallback responseCallback) {
        // Must come before build(), which copies tag into the request; obj must be non-null
        // because hashCode is called on it below.
        this.tag = obj;
        OkHttpManager okHttpManager = OkHttpManager.Holder.INSTANCE;
        OkHttpClient client = okHttpManager.client;
        CopyOnWriteArrayList copyOnWriteArrayList = okHttpManager.interceptors;
        // the hash value itself is not used
        obj.hashCode();
        // A single shared entry is placed in the shared interceptor list if not already present.
        copyOnWriteArrayList.addIfAbsent(PASS_THROUGH);
        client.newCall(build()).enqueue(new TaggedHandler(12, responseCallback));
    }

    public abstract Request build();

    public final void addHeader(String str, String str2) {
        this.headers.put(str, str2);
    }
}
