/*
 * Follows the About screen's link into WebViewActivity and checks how its WebViewClient routes web
 * links and app links.
 */
package com.cy.router.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import com.cy.module_my.AboutUsActivity;
import com.eltetia.magiccamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** About's address opens the in-app browser, which loads it; web links stay in it, an app link without its app goes to the market. */
    @Test
    public void aboutOpensTheBrowserOnItsAddress() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.tv_url).performClick();
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());

        // The browser is built from the very intent About started, so the address it loads is the
        // one About put there.
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        assertEquals("https://beian.miit.gov.cn", shadowOf(browser.webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(browser.webView).getWebViewClient();
        // false tells the WebView to load the page itself.
        assertFalse(client.shouldOverrideUrlLoading(browser.webView, "https://example.org/page"));
        // true means the client took the link; with no app on the device for the intent's package,
        // it starts the market page for that package instead.
        assertTrue(client.shouldOverrideUrlLoading(browser.webView, "intent://open#Intent;scheme=demo;package=org.example.reader;end"));
        Intent market = shadowOf(browser).getNextStartedActivity();
        assertEquals("market://details?id=org.example.reader", market.getDataString());
    }
}
