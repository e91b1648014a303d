package com.melvizo.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataReader {

	/**
	 * Gets value from manifest
	 * 
	 * @param context
	 *            the current context
	 * @param key
	 *            key for value
	 * @return value, or null if it is not found
	 */
	public static Object getMetaDataValue(Context context, String key) {
		Object metaDataObject = null;
		int flags = PackageManager.GET_META_DATA;
		// Any failure is swallowed and yields null, including a missing meta-data bundle, where
		// bundle.get throws.
		try {
			String packageName = context.getPackageName();
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, flags);
			Bundle bundle = ai.metaData;
			metaDataObject = bundle.get(key);
		} catch (Exception e) {
		}
		return metaDataObject;
	}

	/**
	 * Tries to get value from manifest, returns default value if it is not
	 * found
	 * 
	 * @param context
	 *            the current context
	 * @param key
	 *            key for value
	 * @param defaultValue
	 *            value returned when the key is not found
	 * @return value
	 */
	public static Object getMetaDataValue(Context context, String key, Object defaultValue) {
		Object metaDataObject = getMetaDataValue(context, key);
		// A key missing or mapped to null gets the default; the stored value is not converted to
		// defaultValue's type.
		return (metaDataObject != null) ? metaDataObject : defaultValue;
	}
}
