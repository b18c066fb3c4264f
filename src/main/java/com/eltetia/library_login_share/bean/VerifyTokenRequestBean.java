package com.eltetia.library_login_share.bean;

/**
 * The saved login that verify_token checks at start.
 */
public class VerifyTokenRequestBean {
    public String objectId;
    public String token;
}
