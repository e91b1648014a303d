/*
 * Keyed PureMVC facade that turns activity lifecycle and input events into named notifications for
 * the commands, proxies and mediators registered in its core. Startup is wired through the
 * common_startup command, which is registered when the controller initializes. Some notifications
 * are posted to the libGDX render thread. Delayed ones run from one Timer each, tracked in a
 * shared list so they can all be cancelled on destroy or exit. onDestroy hands back the restart
 * flag set through setRestartEnabled.
 */
package com.melvizo.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.melvizo.common.controller.startup.StartupCmd;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.ActivityContextVO;
import com.melvizo.common.vo.ActivityResultVO;
import com.melvizo.common.vo.AnalyticsVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class CommonApplicationFacade extends Facade {

	public static final String TAG = CommonApplicationFacade.class.getSimpleName();
	private final List<Timer> timerList = new ArrayList<Timer>();
	private boolean shouldRestart = false;

	public CommonApplicationFacade(String key) {
		super(key);
	}

	/**
	 * The PureMVC facade constructor stores the new instance in instanceMap, so creating one is
	 * enough; later calls with the same key return the stored core.
	 */
	public static CommonApplicationFacade getInstance(String key) {
		if (instanceMap.get(key) == null)
			new CommonApplicationFacade(key);
		return (CommonApplicationFacade) instanceMap.get(key);
	}

	@Override
	protected void initializeController() {
		super.initializeController();
		registerCommand("common_startup", new StartupCmd());
	}

	public void onCreateAndPrepareToDisplay(Activity activity, Bundle savedInstanceState, eLaunchSource launchSource) {
		Logging.d(TAG, "onCreateAndPrepareToDisplay");
		sendNotification("common_startup", new ActivityContextVO(activity, savedInstanceState));

		sendNotification("tracking_events", null, "fb_createApplication");
		sendNotification("funnel_analytics", new AnalyticsVO.Builder().setSource(launchSource.getId()).build(),
				"ga_game_open");

		sendNotification("register_mix_panel");

		// The code query parameter of a deep-link URL triggers the promo check; an intent without
		// data, or without a code, skips it.
		Uri data = activity.getIntent().getData();
		if (data != null) {
			String code = data.getQueryParameter("code");
			Logging.i(TAG, "url deep link code " + code);
			if (code != null)
				sendNotification("check_promo_dialog_from_url", code);
		}
	}

	public void onBecomeVisible(Activity activity) {
		Logging.d(TAG, "onBecomeVisible");
		sendNotification("start_billing_service");
	}

	public void onBeginInteraction(Activity activity) {
		Logging.d(TAG, "onBeginInteraction");
		sendGameNotification("on_begin_interaction");
	}

	public void onPauseInteraction(Activity activity) {
		Logging.d(TAG, "onPauseInteraction");
		sendNotification("on_pause_interaction");
	}

	public void onBecomeInvisible(Activity activity) {
		Logging.d(TAG, "onBecomeInvisible");
		sendNotification("stop_billing_service");
	}

	public void onNewIntent(Intent intent) {
		String code = intent.getStringExtra("notification_code");
		sendNotification("check_promo_dialog_from_push", code);
		Logging.i(TAG, "new intent " + code);
	}

	public boolean onDestroy(Activity activity) {
		Logging.d(TAG, "onDestroy");
		sendNotification("destroying_application");
		clearDelayedNotifications();
		return shouldRestart;
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Logging.d(TAG, "onActivityResult");
		sendNotification("on_activity_result", new ActivityResultVO(activity, requestCode, resultCode, data));
	}
	
	public void onSaveInstanceState(Bundle outState) {
		sendNotification("on_save_instance_state", outState);
	}

	public void onBackPressed() {
		Logging.d(TAG, "onBackPressed");
		sendGameNotification("back_pressed");
	}

	public void onMenuPressed() {
		Logging.d(TAG, "onMenuPressed");
	}

	public void setRestartEnabled(boolean shouldRestart) {
		this.shouldRestart = shouldRestart;
	}

	public void callForRestart() {
		removeMediator("dialogs_mediator");
		lockForExit();
	}

	/**
	 * Stops server interaction and its timeouts, drops queued render-thread runnables and cancels
	 * delayed notifications, so nothing fires into a core that is being torn down.
	 */
	public final void lockForExit() {
		removeProxy("timer_proxy");
		GameServerProxy gs = ((GameServerProxy) retrieveProxy("game_server_proxy"));
		gs.strictSfsInteraction();
		gs.clearTimeOutTimers();
		// Without OpenGL ES 2.0 libGDX never started, so there is no render thread to clear.
		if (Gdx.app != null)
			((AndroidApplication) Gdx.app).getRunnables().clear();
		clearDelayedNotifications();
	}

	private void sendGameNotification(final String notificationName) {
		sendGameNotification(notificationName, null);
	}

	/**
	 * Posted to the libGDX render thread so game-side handlers run there; when Gdx.app is null the
	 * notification is dropped.
	 */
	private void sendGameNotification(final String notificationName, final Object body) {
		if (Gdx.app != null) {
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					sendNotification(notificationName, body);
				}
			});
		}
	}

	public void sendDelayedGameNotification(String notificationName, int delay) {
		setDelayedNotification(notificationName, delay);
	}

	/**
	 * Each call gets its own Timer. When it fires, it cancels and unlists itself under the list
	 * lock before posting the notification, so the list holds only pending timers. The delay is in
	 * milliseconds.
	 */
	private void setDelayedNotification(final String notificationName, int delay) {

		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					synchronized (timerList) {
						timer.cancel();
						timer.purge();
						timerList.remove(timer);
					}
				} catch (Exception e) {
					ErrorUtils.exception(e);
				}
				sendGameNotification(notificationName);
			}
		}, delay);

		timerList.add(timer);
	}

	/**
	 * Cancels every pending timer under the same lock that firing timers use, so a timer cannot
	 * remove itself while the list is being iterated.
	 */
	public void clearDelayedNotifications() {
		try {
			synchronized (timerList) {
				for (Timer timer : timerList) {
					timer.cancel();
					timer.purge();
				}
				timerList.clear();
			}
		} catch (Exception e) {
			ErrorUtils.exception(e);
		}
	}

	/**
	 * The id is passed as the analytics source, which distinguishes a first launch from an
	 * in-place restart.
	 */
	static enum eLaunchSource {
		CREATED("first_launch"), RESTARTED("auto_restart");

		private String id;

		eLaunchSource(String id) {
			this.id = id;
		}

		public final String getId() {
			return id;
		}
	}
}
