/*
 * Supplies the happy hour action id and extras for the shared post command. The extras carry the
 * amount from the body.
 */
package com.melvizo.common.controller.posts;

import android.os.Bundle;

import com.melvizo.common.controller.posts.base.CommonPostCmd;
import com.melvizo.common.utils.OpenGraphUtil;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Sends a happy hour info FB action
 * 
 * 
 */
public class PostHappyHourCmd extends CommonPostCmd {

	private static final String CMD = "post_happy_hour";

	public int getPostId() {
		return OpenGraphUtil.getActions().getActionHappyHour();
	}

	@Override
	public Bundle getExtras(INotification notification) {
		// The body must be a non-null Long, since unboxing null throws; a value of 2 is stored as
		// a = "2".
		long data = (Long) notification.getBody();
		Bundle extras = new Bundle();
		extras.putString("a", String.valueOf(data));
		return extras;
	}
}
