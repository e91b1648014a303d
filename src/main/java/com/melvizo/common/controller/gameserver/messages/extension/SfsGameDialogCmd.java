/*
 * Dispatches JSON game dialog messages by their id field. Happy hour and frenzy starts store a
 * percent and duration in the events proxy. A challenge start is stored only if every listed
 * achievement is known to the challenge achievements proxy. A win sends its prize data, and an end
 * replaces the stored achievement statuses. Each case parses the JSON through a private helper and
 * then sends the matching notification.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.common.model.ChallengeAchievementsProxy;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AchievementsVO;
import com.melvizo.common.vo.sfs.FrenzyDialogData;
import com.melvizo.common.vo.sfs.HappyHourDialogData;
import com.melvizo.common.vo.sfs.challenges.ChallengeDialogData;
import com.melvizo.common.vo.sfs.challenges.ChallengeEndData;
import com.melvizo.common.vo.sfs.challenges.ChallengeStatus;
import com.melvizo.common.vo.sfs.challenges.ChallengeWinData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SfsGameDialogCmd extends SfsJsonExtensionBaseCmd {

	private static final String	TAG	= SfsGameDialogCmd.class.getSimpleName();
	private static final String	CMD	= "sfs_game_dialog";

	@Override
	public void handleData(JSONObject json) {
		AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
		EventsProxy eventsProxy = (EventsProxy) getFacade().retrieveProxy("events_proxy");
		ChallengeAchievementsProxy challengeProxy = (ChallengeAchievementsProxy) getFacade().retrieveProxy("challenge_achievements_proxy");
		// optInt yields 0 for a missing or non-numeric id, which, like any other unlisted id, does
		// nothing.
		final int id = json.optInt("id");
		switch (id) {
			case 2:
				// The parsed data is stored before happy_hour_starts is sent, so listeners can
				// read it from the events proxy.
				eventsProxy.setDialogData(parseHappyHourDialog(json), EventsProxy.eEventType.HAPPY_HOUR);
				sendNotification("happy_hour_starts");
				break;
			case 3:
				Logging.i(TAG, "sfs start challenge");
				ChallengeDialogData challengeDialogData = parseChallengeStartDialog(challengeProxy.getAchievements(), json);
				// An invalid start leaves the events proxy unchanged and sends nothing.
				if (challengeDialogData.isValid()) {
					eventsProxy.setDialogData(challengeDialogData, EventsProxy.eEventType.CHALLENGE);
					sendNotification("challenge_starts");
				}
				break;
			case 4:
				Logging.i(TAG, "sfs win challenge");
				sendNotification("challenge_win", parseChallengeWinDialog(json, accountProxy.isSocial()));
				break;
			case 5:
				Logging.i(TAG, "sfs end challenge");
				// json was already read above, so the parser's null branch is not reached and
				// endData is not null here.
				ChallengeEndData endData = parseChallengeEndDialog(json);
				eventsProxy.setAchievementsStatus(endData.getAchievementMap());
				sendNotification("challenge_ends", endData);
				break;
			case 6:
				eventsProxy.setDialogData(parseFrenzyDialog(json), EventsProxy.eEventType.FRENZY);
				sendNotification("frenzy_starts");
				break;
		}

	}

	/**
	 * Percent and duration default to 0 when their keys are absent; the frenzy parser below reads
	 * the same keys.
	 */
	private HappyHourDialogData parseHappyHourDialog(JSONObject json) {
		int percent = json.optInt("per");
		int duration = json.optInt("durSec");

		return new HappyHourDialogData(percent, duration);
	}

	private FrenzyDialogData parseFrenzyDialog(JSONObject json) {
		int percent = json.optInt("per");
		int duration = json.optInt("durSec");

		return new FrenzyDialogData(percent, duration);
	}

	/**
	 * Builds the same achId-keyed map as the status command: duplicate ids keep the last entry,
	 * and entries without achId map to 0.
	 */
	private ChallengeEndData parseChallengeEndDialog(JSONObject json) {
		Map<Integer, ChallengeStatus> challengeStatuses = new HashMap<Integer, ChallengeStatus>();
		if (json != null) {
			JSONObject ach = json.optJSONObject("ach");

			if (ach != null) {

				Iterator<String> iterator = ach.keys();

				while (iterator.hasNext()) {
					String iteratorString = iterator.next();

					Logging.i(TAG, "ach from iterator: " + iteratorString);

					JSONObject jsonOb = ach.optJSONObject(iteratorString);

					if (jsonOb != null) {
						int amount 		= jsonOb.optInt("amount", 0);
						int achId 		= jsonOb.optInt("achId", 0);
						int achLevel 	= jsonOb.optInt("achLevel", 0);

						ChallengeStatus challengeStatus = new ChallengeStatus(achLevel, amount);

						challengeStatuses.put(achId, challengeStatus);
					}
				}
			}
			return new ChallengeEndData(challengeStatuses);
		}

		return null;
	}
	
	/**
	 * Missing numeric fields become 0, and achId stays 0 when cdata or ach is absent or holds no
	 * object entries.
	 */
	private ChallengeWinData parseChallengeWinDialog(JSONObject json, boolean isSocial) {
		if (json != null) {
			long tprize	= json.optLong("tprize", 0);
			long avl	= json.optLong("avl", 0);
			long bPrize	= json.optLong("bPrize", 0);
			int crowns	= json.optInt("crowns", 0);
			
			JSONObject cdata  = json.optJSONObject("cdata");
			
			int achId = 0;
			
			// keeps the last achievement id read, stopping early at -3
			JSONObject ach = cdata != null ? cdata.optJSONObject("ach") : null;
			if(ach != null){

				Iterator<String> iterator = ach.keys();

				while(iterator.hasNext()){
					String iteratorString = iterator.next();

					JSONObject jsonOb = ach.optJSONObject(iteratorString);
					
					if(jsonOb != null){
						achId = jsonOb.optInt("achId", 0);
						
						if(achId == -3){
							break;
						}
					}
				}
			}

			return new ChallengeWinData(tprize, avl, isSocial, bPrize, crowns, achId);
		}

		return null;
	}

	/**
	 * Marks the data invalid when achList is missing or empty, holds a non-object entry, or names
	 * a cid unknown to the achievements, returning at the first bad entry. Example:
	 * [{cid:4},{cid:99}] with 99 unknown adds cid 4 and then returns invalid.
	 */
	private ChallengeDialogData parseChallengeStartDialog(AchievementsVO achievments, JSONObject json) {
		String title 	= json.optString("title", "New Challenge");
		long prize 		= json.optLong("prize", 0);
		int seconds 	= json.optInt("endSec", 0);
		JSONArray achList = json.optJSONArray("achList");
		ChallengeDialogData challengeDialogData = new ChallengeDialogData(title, prize, seconds);
		if (achList != null) {
			final int length = achList.length();
			if (length > 0) {
				for (int i = 0; i < length; i++) {
					JSONObject achJson = achList.optJSONObject(i);
					if (achJson != null) {
						// A missing cid becomes -1 and is then looked up like any other id.
						int cid = achJson.optInt("cid", -1);
						
						if(achievments.findById(cid) != null){
							
							// Adds the looked-up achievement with the gname text, the cid and the
							// amount, which defaults to 0.
							challengeDialogData.setNewAchievementData(achievments.findById(cid), achJson.optString("gname"), cid, achJson.optInt("amount", 0));
						}else{
							
							challengeDialogData.setValid(false);
							
							return challengeDialogData;
						}
					} else {
						challengeDialogData.setValid(false);
						return challengeDialogData;
					}
				}
			} else {
				challengeDialogData.setValid(false);
			}
		} else {
			challengeDialogData.setValid(false);
		}
		return challengeDialogData;
	}

}
