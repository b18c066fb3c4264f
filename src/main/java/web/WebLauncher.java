package web;

import android.content.Context;
import android.content.Intent;

import com.cy.router.base.WebViewActivity;

/**
 * Opens the user licence and the privacy policy in the in-app browser. Their address follows
 * the app server's (system property magiccamera.web, by default the given site).
 */
public final class WebLauncher {
    private static String baseUrl() {
        return System.getProperty("magiccamera.web", "https://app.example/");
    }

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("INTENT_WEBVIEW_URL", url);
        context.startActivity(intent);
    }

    public static void openUserLicense(Context context) {
        open(context, baseUrl() + "user_license.html");
    }

    public static void openPrivacyPolicy(Context context) {
        open(context, baseUrl() + "privacy_policy.html");
    }
}
