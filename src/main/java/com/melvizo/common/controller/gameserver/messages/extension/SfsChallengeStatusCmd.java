/*
 * Turns a JSON challenge status message into per-achievement progress and stores it in the events
 * proxy. parseParams builds a ChallengeStatusData from the cdata object. handleData then copies
 * its status map and finished count into the proxy and announces the change, but only while an
 * event is active.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.sfs.challenges.ChallengeStatus;
import com.melvizo.common.vo.sfs.challenges.ChallengeStatusData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SfsChallengeStatusCmd extends SfsJsonExtensionBaseCmd {
	
	private static final String		TAG			= SfsBonusCmd.class.getSimpleName();
	
	private static final String CMD = "sfs_challenge";
	
	@Override
	public void handleData(org.json.JSONObject json) {
		
		ChallengeStatusData challengeStatusData = parseParams(json);
		
		Logging.i(TAG, "challengeStatusData " + challengeStatusData);
		
		EventsProxy eventsProxy = (EventsProxy) getFacade().retrieveProxy("events_proxy");
		
		// A completed or missing challenge parses to null, so nothing is stored or announced for
		// it.
		if (eventsProxy != null && challengeStatusData != null && eventsProxy.hasEvent()) {
			eventsProxy.setAchievementsStatus(challengeStatusData.getAchievementsStatus());

			eventsProxy.setEarnedAchievements(challengeStatusData.getTotalFinishedAchievements());

			sendNotification("challenge_status");
		}
	};
	
	/**
	 * Returns null when cdata is absent, or when isComplete is true or missing, because the flag
	 * defaults to true.
	 */
	private ChallengeStatusData parseParams(JSONObject json) {
		Map<Integer, ChallengeStatus> challengeStatuses = new HashMap<Integer, ChallengeStatus>();
		
		JSONObject cdata  = json.optJSONObject("cdata");

		if(cdata != null){
			boolean isCompleted = cdata.optBoolean("isComplete", true);
			
			if(isCompleted){
				return null;
			}
			
			JSONObject ach = cdata.optJSONObject("ach");
			
			if(ach != null){
				
				Iterator<String> iterator = ach.keys();
				
				while(iterator.hasNext()){
					String iteratorString = iterator.next();
					Logging.i(TAG, "ach from iterator: " + iteratorString);
					JSONObject jsonOb = ach.optJSONObject(iteratorString);
					
					if(jsonOb != null){
						int amount = jsonOb.optInt("amount", 0);
						int achId = jsonOb.optInt("achId", 0);
						int achLevel = jsonOb.optInt("achLevel", 0);
						
						ChallengeStatus challengeStatus = new ChallengeStatus(achLevel, amount);
						
						// The map is keyed by achId, so entries sharing an id keep the last one
						// read, and entries without achId all land under 0.
						challengeStatuses.put(achId, challengeStatus);
					}
				}
			}
			
			// Defaults to -1 when the server omits isNew.
			int isNew = cdata.optInt("isNew", -1);
			
			Logging.i(TAG, "challenge status list after pars: " + challengeStatuses.toString());

			
			return new ChallengeStatusData(isCompleted, challengeStatuses, isNew);
		}
		
		return null;
	}
}
