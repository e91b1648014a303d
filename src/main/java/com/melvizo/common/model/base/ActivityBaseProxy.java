package com.melvizo.common.model.base;

import android.app.Activity;

/**
 * Base Proxy for Proxies that hold Activity Data.
 * 
 * The proxy has references to the currently running Activity.
 * 
 */
public abstract class ActivityBaseProxy extends CommonBaseProxy {

	private final static String TAG = "ActivityBaseProxy";

	public ActivityBaseProxy(String proxyName, Activity activity) {
		super(proxyName, activity);
	}

	/**
	 * Returns whatever object was passed as data to the constructor, cast back to Activity;
	 * setData with another type would make this cast fail.
	 */
	public Activity getActivity() {
		return (Activity) getData();
	}
}
