/*
 * Does the same forwarding as the funnel analytics command: the notification type names the event
 * passed to the analytics proxy's trackEvent, and the body is its data.
 */
package com.melvizo.common.controller.analytics;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AnalyticsProxy;
import com.melvizo.common.vo.AnalyticsVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class MarketingReportEventCmd extends CommonBaseSimpleCommand {

	private final static String CMD = "tracking_events";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		AnalyticsProxy analyticsProxy = (AnalyticsProxy) getFacade()
				.retrieveProxy("analytics_proxy");
		// A missing body is replaced by an empty AnalyticsVO rather than passing null.
		AnalyticsVO analyticsVO = notification.getBody() == null ? new AnalyticsVO.Builder().build() : (AnalyticsVO) notification.getBody();
		analyticsProxy.trackEvent(notification.getType(), analyticsVO);
	}
}
