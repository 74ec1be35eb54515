/*
 * Decides for each URL whether WebActivity's WebView loads it itself or hands it to another app
 * through an ACTION_VIEW intent.
 */
package io.talvilia.client.module.Util.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http(s) links in WebActivity's view and hands other schemes (tel:, mailto:, ...) to the
 * app that handles them.
 */
class WebViewClientImpl extends WebViewClient {
    final WebActivity activity;

    WebViewClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Returning false lets the WebView load http and https addresses itself.
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // When no app handles the scheme, the error is only printed and true is still
            // returned, so the page stays where it was.
            e.printStackTrace();
        }
        return true;
    }
}
