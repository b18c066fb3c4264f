/*
 * Shows the page whose URL comes from the "INTENT_WEBVIEW_URL" extra in a WebView, with a progress
 * bar that fills from the left. Links that match WebUrlPatterns stay in the WebView; any other
 * link is parsed as an intent URI and sent to a matching app or to that app's market page. The
 * back key steps back through the WebView history before closing, and onDestroy clears the page,
 * history, cookies and cache before it destroys the view.
 */
package com.cy.router.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cy.router.R;
import com.cy.router.utils.WebUrlPatterns;

import java.net.URISyntaxException;
import java.util.regex.Pattern;

public class WebViewActivity extends BaseActivity {
    public ProgressBar progressBar; //进度条
    public String url;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multisdk_activity_web_view);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
        }

        url = getIntent().getStringExtra("INTENT_WEBVIEW_URL");
        webView = (WebView) findViewById(R.id.WebView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Gravity 3 (LEFT) with orientation 1 (HORIZONTAL) makes the clip grow from the left edge
        // as the level rises.
        Drawable drawable = new ClipDrawable(new ColorDrawable(-13990916), 3, 1);
        progressBar.setProgressDrawable(drawable);
        // With a max of 100 this gives level 10000, the full width of a ClipDrawable; after that
        // the progress bar sets the level from setProgress.
        drawable.setLevel(progressBar.getMax() * 100);
        progressBar.setProgressDrawable(drawable);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setSavePassword(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView webView, String str) {
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                Pattern pattern = WebUrlPatterns.PATTERN;
                // The URL is lowercased before matching, so a scheme in mixed case still matches;
                // on a match, returning false lets the WebView load it.
                String lowerCase = str.toLowerCase();
                Pattern pattern2 = WebUrlPatterns.PATTERN;
                if (pattern2.matcher(lowerCase).matches()) {
                    return false;
                }
                try {
                    Intent parseUri = Intent.parseUri(str, Intent.URI_INTENT_SCHEME);
                    // With the component and selector cleared and BROWSABLE added, the intent can
                    // only reach activities whose intent filters accept browsable links.
                    parseUri.setComponent(null);
                    parseUri.setSelector(null);
                    parseUri.addCategory(Intent.CATEGORY_BROWSABLE);
                    Context applicationContext = WebViewActivity.this;
                    if (applicationContext.getPackageManager().resolveActivity(parseUri, 0) != null) {
                        parseUri.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            applicationContext.startActivity(parseUri);
                            return true;
                        } catch (ActivityNotFoundException unused) {
                            return true;
                        }
                    }
                    String str2 = parseUri.getPackage();
                    if (str2 != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + str2));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            applicationContext.startActivity(intent);
                            return true;
                        } catch (ActivityNotFoundException unused2) {
                            return true;
                        }
                    } else {
                        // Every path that does not match the pattern returns true, even after a
                        // parse error, so the WebView never loads such a link itself.
                        return true;
                    }
                } catch (URISyntaxException unused3) {
                    return true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final void onProgressChanged(WebView webView, int i) {
                // The chrome client reports progress from 0 to 100, which fits the bar's default
                // max of 100.
                progressBar.setProgress(i);
            }
            @Override
            public final void onReceivedTitle(WebView webView, String str) {

            }
        });
        webView.loadUrl(url);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Blanking the page and clearing history come first; the view is removed from its parent
        // before destroy, which a WebView needs before it is destroyed.
        webView.loadDataWithBaseURL((String) null, "", "text/html", "utf-8", (String) null);
        webView.clearHistory();
        ((ViewGroup) this.webView.getParent()).removeView(webView);
        // createInstance must run before CookieSyncManager.getInstance, which throws
        // IllegalStateException otherwise. CookieManager is shared across the process, so this
        // clears cookies for every WebView in the app.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.setWebChromeClient((WebChromeClient) null);
        webView.setWebViewClient((WebViewClient) null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        webView.destroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first, and only closes the activity when there is
        // nothing left to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing the WebView with the activity stops its timers and media until onResume calls
        // webView.onResume.
        webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        webView.onResume();
    }
}
