/*
 * Forwards an analytics event to the analytics proxy, using the notification type as the event
 * name and the body as its data.
 */
package com.melvizo.common.controller.analytics;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AnalyticsProxy;
import com.melvizo.common.vo.AnalyticsVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class AnalyticsReportCmd extends CommonBaseSimpleCommand {

	private static final String TAG = "AnalyticsReportCmd";
	private final static String CMD = "funnel_analytics";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		AnalyticsProxy analyticsProxy = (AnalyticsProxy) getFacade()
				.retrieveProxy("analytics_proxy");
		// A null body becomes an empty built AnalyticsVO, so trackEvent gets an empty value object
		// instead of null.
		AnalyticsVO analyticsVO = notification.getBody() == null ? new AnalyticsVO.Builder().build() : (AnalyticsVO) notification.getBody();
		analyticsProxy.trackEvent(notification.getType(), analyticsVO);
	}
}
