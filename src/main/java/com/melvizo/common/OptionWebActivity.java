/*
 * Full-screen web page viewer. It loads the address passed in the launching intent under
 * URL_TO_LOAD_KEY and keeps every followed link inside the same WebView.
 */
package com.melvizo.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvizo.common.utils.ResourceUtil;

public class OptionWebActivity extends Activity {

	WebView optionsWebView;

    public final static String URL_TO_LOAD_KEY = "url_to_load";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout and the WebView id are resolved by name, so the app must ship
		// "options_webview_layout" containing "optionsWebView".
		this.setContentView(ResourceUtil.getLayout(this.getApplicationContext(),"options_webview_layout"));

		this.optionsWebView = (WebView) this.findViewById(ResourceUtil.getId(this.getApplicationContext(),"optionsWebView"));
		this.optionsWebView.setVerticalScrollBarEnabled(false);
		this.optionsWebView.setHorizontalScrollBarEnabled(false);

		WebSettings webSettings = this.optionsWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(false);

		this.optionsWebView.setWebViewClient(new OptionsWebClient());

		Bundle extras = getIntent().getExtras();
		
		// Nothing is loaded when the key is absent, leaving a blank view.
		if (extras.containsKey(URL_TO_LOAD_KEY)) {
			this.optionsWebView.loadUrl(extras.getString(URL_TO_LOAD_KEY));
		}
	}


	class OptionsWebClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loading the link here and returning true keeps navigation inside this WebView rather
            // than handing it to another app.
            view.loadUrl(url);
			return true;
		}
	}
}
