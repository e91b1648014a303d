package com.melvizo.common.model.billing;

import android.app.Activity;

import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;

/**
 * This class is the Proxy Factory
 * It will return the right proxy object, according to the requested Market (set in the
 * "marketType" meta-data)
 * 
 *
 */
public class BillingProxyFactory {
	public enum Markets {
		GOOGLE, AMAZON
	}

	private static final String TAG = BillingProxyFactory.class.getSimpleName();

	/**
	 * An unknown marketType value makes Markets.valueOf throw IllegalArgumentException; a missing
	 * value defaults to GOOGLE.
	 */
	public static BillingBaseProxy getBillingProxy(Activity activity) {
		Markets type = Markets.valueOf((String) MetaDataReader.getMetaDataValue(
				activity, "marketType", Markets.GOOGLE.name()));
		Logging.d(TAG, "Market type: " + type);
		BillingBaseProxy proxy;

		switch (type) {
		case GOOGLE:
			// All market proxies share the name billing_proxy, so only one can be registered at a
			// time.
			proxy = new GooglePlayProxy("billing_proxy", activity);
			break;
		case AMAZON:
			proxy = new AmazonProxy("billing_proxy", activity);
			break;
		default:
			ErrorUtils.throwException(TAG, "Market type is invalid");
			proxy = new GooglePlayProxy("billing_proxy", activity);
			break;
		}
		return proxy;
	}
}
