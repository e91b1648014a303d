/*
 * Downloads the remote achievement catalogue once, at construction, and keeps the entries for this
 * app's game type as its data: a map from achievement id to AchievementRemoteVO. The game type
 * comes from the manifest metadata "gameType". The download is asynchronous, so hasData and
 * doesAchievementExistInGameScope both report false until onDataReady has parsed the data
 * successfully.
 */
package com.melvizo.common.model;

import android.app.Activity;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AchievementRemoteVO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AchievementsRemoteProxy extends CommonBaseProxy {
	private static final String PXY = "ach_remote_proxy";
	private static final String TAG = AchievementsRemoteProxy.class.getSimpleName();

	public AchievementsRemoteProxy(String proxyName, Activity ctx) {
		super(proxyName);
		final String mGameType = (String) MetaDataReader.getMetaDataValue(ctx, "gameType", "");
		if ("".equals(mGameType)) {
			ErrorUtils.throwException(TAG, "can't load game type");
			return;
		}

		HttpConnectionManager.requestAchievementsRemoteData(new HttpConnectionManager.IConnectionListener() {
			@Override
			public void onDataReady(Object obj) {
				// Any parse failure, such as a missing game-type key or a non-numeric achid, is
				// only logged. The data stays unset, so the lookups keep returning false.
				try {
					setData(parseAchievements((String) obj, mGameType));
				} catch (Exception e) {
					Logging.e(TAG, "Failed to parse data.");
				}
			}

			@Override
			public void onDataFailed(String error) {
				Logging.e(TAG, error);
			}
		});
	}

	/**
	 * <p>
	 * JSON to parse:
	 * </p>
	 * 
	 * <pre>
	 * data downloaded by HttpConnectionManager.requestAchievementsRemoteData
	 * format:
	 * 	{
	 * 	   [GAME TYPE] : [
	 * 	      {
	 * 	      	achid		: [ACHID],			// 
	 * 	      	icon		: [ICON_URL],		//
	 * 	      	sdesc		: [SHORT_DESC],		//
	 * 	      	desc		: [DESC_TXT],		// 
	 * 	      	howto		: [HOW_TO_TXT],		// 
	 * 	      	room_name	: [ROOM_NAME],		// 
	 * 	      }
	 * 	      ,{...}
	 * 	      ,{...}
	 * 	   ],
	 * 	   [GAME TYPE] : [
	 * 	   	...
	 *     	]
	 *    ...
	 *   }
	 * </pre>
	 */
	private Map<Integer, AchievementRemoteVO> parseAchievements(String JSONdata, String gameName) throws JSONException {
		final String ACH_ID = "achid";
		final String ICON_URL = "icon";
		final String SDESC = "sdesc";
		final String DESC = "desc";
		final String HOW_TO = "howto";
		final String ROOM_NAME = "room_name";
		// getJSONArray throws JSONException when the document has no key for this game type. Only
		// this one array is read, and other game types are ignored.
		JSONArray existingAchivementsArray = new JSONObject(JSONdata).getJSONArray(gameName);
		Map<Integer, AchievementRemoteVO> values = new HashMap<Integer, AchievementRemoteVO>();

		for (int i = 0; i < existingAchivementsArray.length(); i++) {
			JSONObject achievement = existingAchivementsArray.getJSONObject(i);
			// parseInt throws NumberFormatException for a missing or non-numeric achid. That
			// aborts the whole parse instead of skipping only that entry.
			int achid = Integer.parseInt(achievement.optString(ACH_ID)); // healthy check - convert to integer
			String icon = achievement.optString(ICON_URL);
			String shortDesc = achievement.optString(SDESC);
			String desc = achievement.optString(DESC);
			String howTo = achievement.optString(HOW_TO);
			String roomName = achievement.optString(ROOM_NAME);
			// Entries that share an achid collapse to one, with the later entry in the array
			// replacing the earlier one.
			values.put(achid, new AchievementRemoteVO(achid, desc, shortDesc, howTo, icon, roomName));
		}
		return values;
	}

	/**
	 * For example, with data keyed {3, 8}, achId 8 gives true and 5 gives false. Any id gives
	 * false before the download has been parsed.
	 */
	public boolean doesAchievementExistInGameScope(int achId) {
		if (!hasData()) {
			return false;
		}

		if (((Map) getData()).containsKey(achId)) {
			return true;
		}

		return false;
	}

	public boolean hasData() {
		return ((Map) getData() != null);
	}
}
