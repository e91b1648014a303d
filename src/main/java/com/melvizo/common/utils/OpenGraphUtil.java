/*
 * Posts Open Graph action events for a user to a fixed server endpoint. A subclass registers an
 * IOpenGraphActions resolver through initActionsResolver, and getActions returns it so callers can
 * look up action ids. sendActionData merges the vendor, the user name and every entry of the
 * caller's bundle into one JSON object, then sends it together with the action, user id, token and
 * level as form parameters through HttpConnectionHelper.
 */
package com.melvizo.common.utils;

import android.os.Bundle;

import com.melvizo.common.utils.connection.HttpConnectionHelper;
import com.melvizo.common.utils.development.ErrorUtils;

import org.json.JSONObject;

public abstract class OpenGraphUtil {

	private static final String TAG = OpenGraphUtil.class.getSimpleName();

	private static final String KEY_EXPLICITLY = "explicitly";
	private static final String KEY_ACTION = "action";
	private static final String KEY_FB_TOKEN = "at";
	private static final String KEY_USER_ID = "cuid";
	private static final String KEY_USER_LEVEL = "u_level";
	private static final String KEY_DATA = "params";

	private static final String VENDOR = "vendor";
	private static final String USER_NAME = "u";
	public static final String AMOUNT = "a";
	public static final String WIN_AMOUNT = "w";
	public static final String ACHIEVEMENT_ID = "AchId";
	public static final String ACHIEVEMENT_LEVEL = "level";

	private static final String OGRAPH_URL = "https://games.example/facebook_connect/open_graph/mobile.php";

	/**
	 * Static and shared by all callers; it stays null until initActionsResolver runs, and a later
	 * registration replaces an earlier one.
	 */
	private static IOpenGraphActions actions;

	public static interface IOpenGraphActions {
		public int getActionXpFrenzy();

		public int getActionChallenge();

		public int getActionHappyHour();

		public int getActionAchievement();
	}

	protected static void initActionsResolver(IOpenGraphActions resolver) {
		actions = resolver;
	}

	public static IOpenGraphActions getActions() {
		if (actions == null) {
			ErrorUtils.throwException(TAG, "actions resolver not initialised");
		}
		return actions;
	}

	public static void sendActionData(String vendor, String userID, String facebookToken, String userName, long userLevel,
			int action, Bundle data, boolean explicitly) {

		// A null data bundle means no request is sent at all.
		if (data == null) {
			return;
		}

		JSONObject jsonData = new JSONObject();
		try {
			jsonData.put(VENDOR, vendor);
			jsonData.put(USER_NAME, userName);

			// Bundle entries are put after the vendor and user name, so a data key "vendor" or "u"
			// replaces those values.
			for (String key : data.keySet()) {
				jsonData.put(key, data.get(key));
			}
		} catch (Exception e) {
			ErrorUtils.showStackTrace(e);
		}

		Bundle paramsBundle = new Bundle();
		paramsBundle.putString(KEY_EXPLICITLY, String.valueOf(explicitly));
		paramsBundle.putString(KEY_ACTION, String.valueOf(action));
		// The user id gets a fixed "1:" prefix, so 42 is sent as "1:42".
		paramsBundle.putString(KEY_USER_ID, "1" + ":" + userID);
		paramsBundle.putString(KEY_FB_TOKEN, facebookToken);
		paramsBundle.putString(KEY_USER_LEVEL, String.valueOf(userLevel));
		paramsBundle.putString(KEY_DATA, jsonData.toString());

		HttpConnectionHelper.jsonRequest(OGRAPH_URL, paramsBundle, null);
	}
}
