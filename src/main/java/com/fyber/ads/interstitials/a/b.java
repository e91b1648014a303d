/*
 * Builds and feeds a WebView for its owner `a` on whatever thread runs this handler callback.
 * Message 0 creates the view from the Context in `message.obj` and configures it. Message 1 loads
 * the owner's markup string `h` into that view, so message 0 must be handled first.
 */
package com.fyber.ads.interstitials.a;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.fyber.utils.StringUtils;

final class b implements Handler.Callback {
    final a a_3;

    b(a owner) {
        this.a_3 = owner;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                Context context = (Context) message.obj;
                this.a_3.b = new WebView(context);
                a.access$4400(this.a_3, context);
                this.a_3.b.getSettings().setJavaScriptEnabled(true);
                this.a_3.b.setWebViewClient(a.access$4500(this.a_3));
                this.a_3.b.setScrollBarStyle(0);
                return false;
            case 1:
                // Skips loading when `h` is null or empty, leaving the view's current content in
                // place.
                if (!StringUtils.notNullNorEmpty(this.a_3.h)) {
                    return false;
                }
                this.a_3.b.loadDataWithBaseURL(null, this.a_3.h, null, "UTF-8", null);
                return false;
            default:
                // Unknown message codes fall through as false, like the handled ones, so the
                // Handler's own handleMessage still runs.
                return false;
        }
    }
}
