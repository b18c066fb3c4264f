package com.eltetia.library_login_share;

/**
 * The login screen and its flow, shared by the option listeners and the dialog's dismiss.
 */
public final class LoginSession {
    public final UserLoginFlow loginFlow;
    public final LoginActivity activity;

    public LoginSession(UserLoginFlow loginFlow, LoginActivity activity) {
        this.loginFlow = loginFlow;
        this.activity = activity;
    }
}
