/*
 * Supplies the achievement action id and its extras for the shared post command. The body must be
 * a UserAchievement.
 */
package com.melvizo.common.controller.posts;

import android.os.Bundle;

import com.melvizo.common.controller.posts.base.CommonPostCmd;
import com.melvizo.common.utils.OpenGraphUtil;
import com.melvizo.common.view.dialogs.managed.UserAchievement;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Sends a track action on achievement status change
 * 
 * 
 */
public class PostAchievementsCmd extends CommonPostCmd {

	private static final String CMD = "post_achievement";

	public int getPostId() {
		return OpenGraphUtil.getActions().getActionAchievement();
	}

	@Override
	public Bundle getExtras(INotification notification) {
		UserAchievement data = (UserAchievement) notification.getBody();
		Bundle extras = new Bundle();
		// Both values are stored as strings, e.g. achievement 7 at level 3 gives AchId "7" and
		// level "3".
		extras.putString("AchId", String.valueOf(data.getAchievementId()));
		extras.putString("level", String.valueOf(data.getLevel()));
		return extras;
	}
}
