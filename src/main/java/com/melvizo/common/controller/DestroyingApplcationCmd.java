/*
 * Runs at shutdown. It records the user's current coin balance, sends an extra tracking event when
 * the balance is at or below 50000, and flushes Mixpanel. It then sends the exit analytics,
 * followed by force-send requests for both the funnel analytics and the tracking events.
 */
package com.melvizo.common.controller;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.controller.startup.MixPanelProxy;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.vo.AnalyticsVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class DestroyingApplcationCmd extends CommonBaseSimpleCommand {

	private static final String	CMD = "destroying_application";
	
	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		
		// Stays -1 when no game-user proxy is registered or it has no data, and that -1 is what
		// the exit analytics then report.
		long currentAmount = -1;
		if (getFacade().hasProxy(ProxyNames.GAME_USER_PROXY))
		{
			GameUserProxy gup = (GameUserProxy) getFacade().retrieveProxy(ProxyNames.GAME_USER_PROXY);
			if (gup.hasData()){
				currentAmount = gup.getCurrentAvailableMoney();
				if (currentAmount <= 50000){
					sendNotification("tracking_events", null, "fb_out_of_coins");
				}
			}
		}
		
		MixPanelProxy mixPanelProxy = (MixPanelProxy) getFacade().retrieveProxy(ProxyNames.MIXPANEL_PROXY);
		// Flushed here so queued Mixpanel events are sent before the application goes away.
		mixPanelProxy.getMixPanel().flush();
		
		AnalyticsVO atvo = new AnalyticsVO.Builder()
											.set("coins", Long.valueOf(currentAmount))
											.build();
		sendNotification("funnel_analytics",
				atvo, 
				"ga_exit_coins");
		
		// The force-send for funnel analytics comes after the exit-coins event, so that event is
		// included in the flush.
		sendNotification("funnel_analytics",
				null, 
				"ga_force_send");
		
		sendNotification("tracking_events", null, "fb_finishApplication");
		sendNotification("tracking_events", null, "fb_events_force_send");
		
	}

}
