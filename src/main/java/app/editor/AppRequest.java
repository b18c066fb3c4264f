/*
 * Thin subclass of BaseCallback whose two constructors only forward to the superclass, one of them
 * passing a Context along.
 */
package app.editor;

import android.content.Context;

import com.cy.router.sdk.request.BaseCallback;

/**
 * 请求
 */
public final class AppRequest extends BaseCallback {

    /**
     * 默认构造器
     */
    public AppRequest() {
    }

    /**
     * 请求
     */
    public AppRequest(Context context) {
        super(context);
    }

}
