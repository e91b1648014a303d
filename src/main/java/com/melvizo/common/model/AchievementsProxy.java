/*
 * Queues newly earned achievement data and shows it later as dialogs. cacheAchievementData appends
 * to a list. showAchievements sends one "managed_dialog_new_achievement" notification per item, in
 * insertion order, and then empties the list. The class also names the achievement XML asset that
 * the BaseAchievements hook asks for.
 */
package com.melvizo.common.model;

import android.app.Activity;

import com.melvizo.common.model.base.BaseAchievements;
import com.melvizo.common.view.dialogs.managed.NewAchievementData;
import com.melvizo.common.vo.DialogVO;

import java.util.ArrayList;
import java.util.List;

public abstract class AchievementsProxy extends BaseAchievements {
	private static final String ACHIEVEMENTS_DIRECTORY = "achievements/ach_db.xml";
	private List<NewAchievementData> achievements;
	private static final String PXY = "achievements_proxy";
	@SuppressWarnings("unused")
	private static final String TAG = AchievementsProxy.class.getSimpleName();

	public AchievementsProxy(String proxyName, Activity ctx) {
		super(proxyName, ctx);
		achievements = new ArrayList<NewAchievementData>();
	}

	public void cacheAchievementData(NewAchievementData obj) {
		achievements.add(obj);
	}

	/**
	 * Each item cached before this call is shown once. The list is cleared after the loop, so a
	 * second call sends nothing until more items are cached.
	 */
	public void showAchievements() {
		for (NewAchievementData obj : achievements) {
			sendNotification("managed_dialog_new_achievement", new DialogVO(obj));
		}
		achievements.clear();
	}

	@Override
	protected String getAchievementDirectory() {
		return ACHIEVEMENTS_DIRECTORY;
	}

}
