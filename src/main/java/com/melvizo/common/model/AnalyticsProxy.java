/*
 * Sends each tracked event to three analytics managers, which the constructor creates in a fixed
 * order: Facebook marketing, AppsFlyer, then Google Analytics. trackEvent passes the same event
 * name and AnalyticsVO to each manager in that order.
 */
package com.melvizo.common.model;

import android.app.Activity;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.analytics.interfaces.IAnalyticsManager;
import com.melvizo.common.utils.analytics.managers.AppsFlyerTrackingManager;
import com.melvizo.common.utils.analytics.managers.FacebookMarketingManager;
import com.melvizo.common.utils.analytics.managers.GoogleAnalyticsManager;
import com.melvizo.common.vo.AnalyticsVO;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsProxy extends CommonBaseProxy {
	private static final String TAG = AnalyticsProxy.class.getSimpleName();
	private static final String PXY = "analytics_proxy";
	private final List<IAnalyticsManager> analyticsManagers = new ArrayList<IAnalyticsManager>();

	public AnalyticsProxy(final String proxyName, Activity activity) {
		super(proxyName);

		// The manifest flag "isAnalyticsLogEnabled" defaults to false when absent. It is passed
		// only to the Facebook and Google managers; the AppsFlyer manager takes no flag.
		boolean isDebugMode = (Boolean) MetaDataReader.getMetaDataValue(activity, "isAnalyticsLogEnabled",
				false);

		analyticsManagers.add(new FacebookMarketingManager(activity, isDebugMode));
		analyticsManagers.add(new AppsFlyerTrackingManager(activity));
		analyticsManagers.add(new GoogleAnalyticsManager(activity, isDebugMode));

	}

	public void trackEvent(String eventName, AnalyticsVO trackingData) {
		for (IAnalyticsManager analyticsManager : analyticsManagers) {
			analyticsManager.trackEvent(eventName, trackingData);
		}
	}

}
