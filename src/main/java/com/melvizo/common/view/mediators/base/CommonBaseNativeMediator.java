/*
 * Android mediator base that holds the hosting Activity and moves native work onto its UI thread.
 * After normal PureMVC handling, each notification it receives is passed to
 * handleNativeNotification on that thread. Removal also posts to the UI thread: onNativeRemove
 * runs first, then a ViewGroup view component is recycled.
 */
package com.melvizo.common.view.mediators.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.melvizo.common.utils.RecycleUtil;

import org.puremvc.java.multicore.interfaces.INotification;

public abstract class CommonBaseNativeMediator extends BaseMediator {

	private Activity activity;

	public CommonBaseNativeMediator(String mediatorName, Activity activity) {
		super(mediatorName, null);
		this.activity = activity;
	}

	protected Activity parentActivity() {
		return activity;
	}

	@Override
	public void handleNotification(final INotification notification) {
		// sending notification w PureMVC
		super.handleNotification(notification);
		// handle native code...
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				handleNativeNotification(notification);
			}
		});
	}

	/**
	 * Call back to the native thread
	 */
	public abstract void handleNativeNotification(INotification notification);

	public void onNativeRemove() {
	};

	@Override
	public void onRemove() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onNativeRemove();
				// recycle if ViewGroup
				if (viewComponent instanceof ViewGroup) {
					RecycleUtil.nullViewRecursive((View) viewComponent);
				}
			}
		});

		// The queued Runnable does not read this field, so clearing it here does not cancel the
		// posted teardown.
		activity = null;
		super.onRemove();
	}
}
