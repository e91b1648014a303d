/*
 * Supplies the challenge action id and extras for the shared post command. The extras carry the
 * worth sent in the notification body.
 */
package com.melvizo.common.controller.posts;

import android.os.Bundle;

import com.melvizo.common.controller.posts.base.CommonPostCmd;
import com.melvizo.common.utils.OpenGraphUtil;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Posts worth of challenge to FB
 * 
 * 
 */
public class PostChallengeCmd extends CommonPostCmd {

	private static final String CMD = "post_challenge";

	public int getPostId() {
		return OpenGraphUtil.getActions().getActionChallenge();
	}

	@Override
	public Bundle getExtras(INotification notification) {
		// The body must be a non-null Long, since unboxing null throws NullPointerException; a
		// worth of 5000 becomes w = "5000".
		long data = (Long) notification.getBody();
		Bundle extras = new Bundle();
		extras.putString("w", String.valueOf(data));
		return extras;
	}
}
