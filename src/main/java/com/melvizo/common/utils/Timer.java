/*
 * Runs a Task once after a delay, or repeatedly, on a clock that only updateTime advances, so the
 * caller must keep passing it elapsed time.
 */
package com.melvizo.common.utils;

import com.melvizo.common.utils.development.Logging;

public class Timer
{
	private static final String TAG = Timer.class.getSimpleName();
	private float scheduleTimeStamp = -1;
	private float delay;
	private float period = -1;
	private Task task;
	private boolean firstPeriod = true;
	private float time = 0;

	public void updateTime(float delta)
	{
		time += delta;
		if (scheduleTimeStamp != -1)
		{
			if (time >= scheduleTimeStamp + delay)
			{
				if (task != null)
				{
					if (period != -1)
					{
						// A periodic run first waits out the delay, then restarts the count from
						// that moment: with delay 1, period 2 and steps of 0.5, runs happen at 3.5
						// and then 6.0.
						if (firstPeriod)
						{
							firstPeriod = false;
							scheduleTimeStamp = time;
							delay = 0;
						}
						if (time > scheduleTimeStamp + period)
						{
							Logging.i(TAG, "scheduleTimeStamp " + scheduleTimeStamp + "time" + time);
							scheduleTimeStamp = time;
							task.run();
						}
					}
					else
					{
						task.run();
						task = null;
					}
				}
			}
		}
	}

	/**
	 * Any period from an earlier periodic schedule is kept unless stop ran first, since only stop
	 * resets period to -1.
	 */
	public void scheduleTask(Task task, float delay)
	{
		this.task = task;
		this.delay = delay;
		scheduleTimeStamp = time;
	}

	public void scheduleTask(Task task, float delay, float period)
	{
		this.period = period;
		this.task = task;
		firstPeriod = true;
		this.delay = delay;
		scheduleTimeStamp = time;
	}

	public void stop()
	{
		scheduleTimeStamp = -1;
		time = 0;
		period = -1;
	}

	public static interface Task
	{
		public void run();
	}
}
