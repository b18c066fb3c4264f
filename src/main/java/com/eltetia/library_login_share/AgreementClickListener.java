/*
 * Click handler for the two agreement links in the login dialog. A type of 0 opens the user
 * license, and any other value opens the privacy policy; both open through WebLauncher with the
 * login activity.
 */
package com.eltetia.library_login_share;

import android.view.View;

import click.ClickListenerBase;
import web.WebLauncher;

public final class AgreementClickListener extends ClickListenerBase {
    public final LoginActivity activity;
    public final int type;

    public AgreementClickListener(DialogLogin dialog, LoginActivity activity, int type) {
        super(dialog);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                WebLauncher.openUserLicense(activity);
                break;
            default:
                WebLauncher.openPrivacyPolicy(activity);
                break;
        }
    }
}
