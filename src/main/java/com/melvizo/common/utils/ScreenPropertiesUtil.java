package com.melvizo.common.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

import com.melvizo.common.utils.development.Logging;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes the device and its screen, as the auth server and the crash reports are told them.
 */
public class ScreenPropertiesUtil {

	private static final String TAG = ScreenPropertiesUtil.class.getSimpleName();

	/**
	 * Held so that the metrics are read from its resources at each getScreenData call.
	 */
	private Activity activity;

	public ScreenPropertiesUtil(Activity activity) {
		this.activity = activity;
	}

	public static String getDeviceName() {
		// Maker and model joined by one space, e.g. "Maker" and "M1" give "Maker M1".
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/**
	 * The device name and the screen's size in pixels and density, as JSON.
	 */
	public JSONObject getScreenData() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		JSONObject screenData = new JSONObject();
		try {
			screenData.put("device", getDeviceName());
			screenData.put("width", metrics.widthPixels);
			screenData.put("height", metrics.heightPixels);
			screenData.put("dpi", metrics.densityDpi);
		} catch (JSONException e) {
			Logging.e(TAG, e.getMessage());
		}
		return screenData;
	}
}
