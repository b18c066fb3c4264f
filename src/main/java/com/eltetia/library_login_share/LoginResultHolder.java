package com.eltetia.library_login_share;

import com.eltetia.library_login_share.bean.LoginResponseBean;

/**
 * just for single instance message
 */
public final class LoginResultHolder {
    public LoginResponseBean loginResponse;
}
