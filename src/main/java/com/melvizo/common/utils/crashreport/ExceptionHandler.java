/*
 * Fills the crash-report metadata in TraceData from the package info and build properties, then
 * installs MelvizoExceptionHandler as the default uncaught-exception handler, wrapping whatever
 * handler was set before.
 */
package com.melvizo.common.utils.crashreport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.melvizo.common.utils.ScreenPropertiesUtil;

public class ExceptionHandler {

	public static void register(Context context) {
		try {
			PackageInfo packInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// The integer version code is stored as a string; if the lookup throws, every
			// TraceData field keeps its "Unknown" default.
			TraceData.APP_VERSION = Integer.toString(packInfo.versionCode);
			TraceData.APP_PACKAGE = packInfo.packageName;

			TraceData.DEVICE_MODEL = ScreenPropertiesUtil.getDeviceName();
			TraceData.ANDROID_VERSION = Build.VERSION.RELEASE;

		} catch (Exception e) {
			e.printStackTrace();
		}

		// we should register this exception handler only once
		new Thread() {
			public void run() {
				UncaughtExceptionHandler currentHandler = Thread
						.getDefaultUncaughtExceptionHandler();
				// The instanceof check stops repeated register calls from stacking wrappers that
				// would each send a report for the same crash.
				if (!(currentHandler instanceof MelvizoExceptionHandler)) {
					Thread.setDefaultUncaughtExceptionHandler(new MelvizoExceptionHandler(
							currentHandler));
				}
			}
		}.start();
	}
}
