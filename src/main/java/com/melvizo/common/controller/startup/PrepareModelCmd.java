/*
 * Second step of StartupCmd: it builds the shared model proxies from the ActivityContextVO body
 * and registers each with the facade under a fixed name, which later commands and mediators use to
 * look them up. It runs before the command table and the view are prepared, so those steps find
 * these proxies already registered.
 */
package com.melvizo.common.controller.startup;

import android.app.Activity;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AchievementsRemoteProxy;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.AnalyticsProxy;
import com.melvizo.common.model.AssetsProxy;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.ChallengeAchievementsProxy;
import com.melvizo.common.model.ChatProxy;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.model.FriendsProxy;
import com.melvizo.common.model.GameSettingsProxy;
import com.melvizo.common.model.ScreenAssetsProxy;
import com.melvizo.common.model.game.GameStateProxy;
import com.melvizo.common.vo.ActivityContextVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * This is the proxy initializer. The common proxies are registered here.
 * {@link ActivityContextVO}
 */
public class PrepareModelCmd extends CommonBaseSimpleCommand {

	private static final String TAG = PrepareModelCmd.class.getSimpleName();

	@Override
	public void execute(final INotification notification) {
		final Facade facade = getFacade();
		// Any body other than an ActivityContextVO fails this cast with ClassCastException before
		// anything is registered.
		final ActivityContextVO activityContextVO = (ActivityContextVO) notification.getBody();
		final Activity activity = activityContextVO.getActivity();

        facade.registerProxy(new AnalyticsProxy("analytics_proxy", activity));
        // This proxy keeps the whole value object rather than only its activity.
        facade.registerProxy(new ActivityContextProxy("activity_context_proxy", activityContextVO));
		facade.registerProxy(new AuthServerProxy("auth_server_proxy", activity));
        facade.registerProxy(new AchievementsRemoteProxy("ach_remote_proxy", activity));
        facade.registerProxy(new ChallengeAchievementsProxy("challenge_achievements_proxy", activity));
        facade.registerProxy(new EventsProxy("events_proxy", activity));
        facade.registerProxy(new ScreenAssetsProxy("screen_assets_proxy", activity));
		// This and the next three proxies take only a name and no activity.
		facade.registerProxy(new AssetsProxy("asset_proxy"));
        facade.registerProxy(new GameStateProxy("game_state_proxy"));
        facade.registerProxy(new ChatProxy("chat_proxy"));
        facade.registerProxy(new GameSettingsProxy("game_settings_proxy"));

		// Constructing this proxy reads the Mixpanel token, so an empty token is reported here,
		// after the proxies above are registered and before FriendsProxy is.
		facade.registerProxy(new MixPanelProxy("mixpanel_proxy", activity));

        facade.registerProxy(new FriendsProxy("friends_proxy", activity));
	}
}
