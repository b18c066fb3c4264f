/*
 * Exposes the module's layout resource ids as static fields for the login screen, its content and
 * its dialog.
 */
package com.eltetia.library_login_share;

public final class LayoutIds {
    public static int activity_login = R.layout.activity_login;
    public static int content_login = R.layout.content_login;
    public static int dialog_login = R.layout.dialog_login;
}
