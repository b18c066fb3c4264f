package com.eltetia.library_login_share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * QQ sign-in: the Tencent instance made from the manifest's app id and the listener of the login
 * in progress.
 */
public final class QqLoginManager {

    public static final class Holder {
        public static final QqLoginManager INSTANCE = new QqLoginManager();
    }

    public Tencent tencent;
    public IUiListener loginCallback;
}
