/*
 * Application subclass that, on process start, registers the crash handler and fills static fields
 * that other code reads: the context, the shared preferences, the package name, the version code
 * and the Android id.
 */
package com.melvizo.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.melvizo.common.utils.crashreport.ExceptionHandler;
import com.melvizo.common.utils.development.Logging;

public abstract class CommonBaseApplication extends Application {
	public static final boolean DEBUG = true;
	private static Context sContext;

	private static final String TAG = CommonBaseApplication.class.getSimpleName();

	private static final String PREFS_NAME = "commmon_prefs";
	public static String androidId = "";
	public static String packageName = "";
	public static int versionCode = -1;

	public static SharedPreferences commonPrefs;

	public CommonBaseApplication() {
		super();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		sContext = this;

		ExceptionHandler.register(this);

		// The null check keeps a single preferences object for the process.
		if (commonPrefs == null) {
			commonPrefs = getSharedPreferences(PREFS_NAME, 0);
		}

		try {
			// If the package lookup fails, the version code stays -1; likewise androidId stays
			// empty when the settings value is null.
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Logging.d(TAG, e.getMessage());
		}

		packageName = getPackageName();

		final String androidTempId = android.provider.Settings.Secure.getString(getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);

		if (androidTempId != null) {
			androidId = androidTempId;
		}
	}

	public static Context getContext() {
		return sContext;
	}
}
