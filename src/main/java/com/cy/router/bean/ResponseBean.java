/*
 * Common envelope for server replies: a status code, a message and a data payload whose type each
 * subclass fixes.
 */
package com.cy.router.bean;

public class ResponseBean<T> {
    protected int code;
    protected T data;
    protected String msg;

    public final int getCode() {
        return code;
    }

    public final T getData() {
        return data;
    }

    public final String getMsg() {
        return msg;
    }
}
