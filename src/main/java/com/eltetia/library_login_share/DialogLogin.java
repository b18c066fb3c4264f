package com.eltetia.library_login_share;

import com.cy.dialog.BaseDialog;

/**
 * The login screen's bottom dialog: WeChat, QQ and the agreement.
 */
public final class DialogLogin extends BaseDialog {
    public DialogLogin(LoginActivity activity) {
        super(activity);
    }
}
