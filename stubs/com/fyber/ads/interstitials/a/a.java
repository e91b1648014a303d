package com.fyber.ads.interstitials.a;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for Fyber's interstitial class a, with just what the Fyber file found in the tree
 * (b.java, its message handler) uses: the ad's WebView, its markup, and the client for the view.
 * Nothing in the game shows Fyber ads.
 */
final class a {

    WebView b;
    String h;
    private final WebViewClient webViewClient = new WebViewClient();

    static void access$4400(a owner, Context context) {
    }

    static WebViewClient access$4500(a owner) {
        return owner.webViewClient;
    }
}
