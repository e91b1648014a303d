/*
 * Sends a timer_tick notification carrying the current time in milliseconds once per second, using
 * the shared libGDX Timer instance. The task is built in the constructor, scheduled with no
 * initial delay when the proxy is registered, and torn down on removal.
 */
package com.melvizo.common.model;

import com.badlogic.gdx.utils.Timer;
import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.development.Logging;

public class TimerProxy extends CommonBaseProxy {
	private static final String PXY = "timer_proxy";
	private static final String TAG = TimerProxy.class.getSimpleName();
	private Timer timer;
	private Timer.Task repeatedTask;
	
	public TimerProxy(String name) {
		super(name);
		
		Logging.i(TAG, "timer create");
		timer = Timer.instance();
		
		repeatedTask = new Timer.Task() {
			@Override
			public void run() {
				Logging.i(TAG, "timer tick sent " + Thread.currentThread().getId());
				sendNotification("timer_tick", System.currentTimeMillis());
			}
		};
	}
	
	@Override
	public void onRegister() {
		super.onRegister();
		
		timer.scheduleTask(repeatedTask, 0, 1);
	}
	
	@Override
	public void onRemove() {
		clear();
		super.onRemove();
	}
	
	private void clear() {
		// stop and clear act on the shared Timer.instance(), so every task scheduled on it is
		// removed, not only repeatedTask.
		timer.stop();
		timer.clear();
		timer = null;
	}
}
