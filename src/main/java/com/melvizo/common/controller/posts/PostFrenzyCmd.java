/*
 * Supplies the XP frenzy action id and extras for the shared post command. The extras carry the
 * amount from the body.
 */
package com.melvizo.common.controller.posts;

import android.os.Bundle;

import com.melvizo.common.controller.posts.base.CommonPostCmd;
import com.melvizo.common.utils.OpenGraphUtil;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Posts xp frenzy to FB
 * 
 * 
 */
public class PostFrenzyCmd extends CommonPostCmd {

	private static final String CMD = "post_frenzy";

	public int getPostId() {
		return OpenGraphUtil.getActions().getActionXpFrenzy();
	}

	@Override
	public Bundle getExtras(INotification notification) {
		// The body must be a non-null Long, since unboxing null throws; 250 is stored as a =
		// "250".
		long data = (Long) notification.getBody();
		Bundle extras = new Bundle();
		extras.putString("a", String.valueOf(data));
		return extras;
	}

}
