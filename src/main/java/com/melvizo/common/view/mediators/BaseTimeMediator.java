package com.melvizo.common.view.mediators;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 *         <p/>
 *         Time base mediator, handles timer, anu any need just override this
 */
public abstract class BaseTimeMediator extends CommonBaseGdxMediator {

	/**
	 * Ticks are counted in milliseconds; SECOND_IN_MILLIS converts seconds into that unit.
	 */
	protected static final long SECOND_IN_MILLIS = 1000;

	/**
	 * Long.MIN_VALUE ensures the first tick after start, value 0, always counts as new.
	 */
	private long previousTickValue;
	private long endTime; // the timestamp of the end of the timer
	private long startTime; // the timestamp of the start of the timer

	public BaseTimeMediator(String name, IDestroyableView viewComponent) {
		super(name, viewComponent);
		// A startTime of 0 marks the timer as not running.
		startTime = 0;
		endTime = 0;
		previousTickValue = Long.MIN_VALUE;
	}

	/**
	 * Starts a timer that to get x amount of seconds, with a delay to start.
	 * @param seconds length of the timer in seconds
	 */
	public void startTimer(final long seconds) {
		previousTickValue = Long.MIN_VALUE;
		// With a 2000 ms delay and seconds 10, ticks begin 2 s from now and finishing happens 12 s
		// from now.
		startTime = System.currentTimeMillis()+ getDelay();
		endTime = startTime + (seconds * SECOND_IN_MILLIS);
	}

	public void clearTimer(){
		startTime = 0;
		endTime = 0;
		previousTickValue = Long.MIN_VALUE;
	}

	/**
	 * Return the delay between that we start the timer and the actual start time.
	 */
	protected long getDelay() {
		return 0;
	}

	/**
	 * Override to tick more often; with 500 ms onTick may fire twice per elapsed second with the
	 * same seconds value.
	 */
	protected long getTickResolution() {
		return SECOND_IN_MILLIS;
	}

	/**
	 * All the work here is to take the TICK Notification, and turn it into a onTick(...) and onFinished() function, taking into account the tick resolution and the
	 * delay.
	 */
	@Override
	public void handleNotification(INotification notification) {
		super.handleNotification(notification);
		if ("timer_tick".equals(notification.getName())) {
			//Get the time value from the notification
			final long currentTime = (Long) notification.getBody();
			//The timer has not started, or we are still waiting the delay out.. so ignore
			if(startTime == 0 || currentTime < startTime){
				return;
			}
			//The timer is still ticking
			if(currentTime < endTime){
				//calculate what part of the tickresolution we are working on, 0 is the first tickresolution time and so on.
				final long tickValue = (currentTime - startTime) / getTickResolution();
				//If we have a new tick from the last tick we need to send this to onTick and take into account the traversed delay time.
				if(tickValue > previousTickValue){
					previousTickValue = tickValue;
					//Convert the time in milliseconds to seconds and get rid of the millisecond part cause it does not matter.
					final long seconds = (currentTime - startTime) / SECOND_IN_MILLIS;
					onTick(seconds);
				}
			} else {
				//We ended the timer; reset the start time so the timer counts as not started.
				startTime = 0;
				// Runs once per start because startTime is reset first; clearTimer beforehand
				// prevents it.
				onFinished();
			}
		}
	}

	@Override
	public void onRemove() {
		// Stops the timer so no onFinished fires after removal.
		clearTimer();
		super.onRemove();
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { "timer_tick" };
	}

	/**
	 * Implement onTick(...) function to perform some actionon tick, good for updating the view, or for incrementing/decrementing a value.
	 * @param seconds whole seconds elapsed since the timer started
	 */
	protected abstract void onTick(final long seconds);

	/**
	 * Implement onFinished() to perform some action when the timer has finished, unless cleared.
	 */
	protected abstract void onFinished();



}
