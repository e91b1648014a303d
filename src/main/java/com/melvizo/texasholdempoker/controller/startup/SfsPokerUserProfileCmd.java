package com.melvizo.texasholdempoker.controller.startup;

import com.melvizo.common.controller.gameserver.messages.extension.SfsUserProfileCmd;
import com.melvizo.texasholdempoker.vo.PokerUserProfileVO;

import org.json.JSONObject;

/**
 * Adds poker stats from the "poker" object to the common user profile and sends the combined
 * profile to the view.
 */
public class SfsPokerUserProfileCmd extends SfsUserProfileCmd
{
	private static final String CMD = "sfs_user_profile";

	@Override
	public void handleData(JSONObject data)
	{
		super.handleData(data);

		PokerUserProfileVO userProfile = new PokerUserProfileVO(parseBaseUserProfile(data));

		// optJSONObject returns null when "poker" is missing, so an empty object stands in for it
		// and the optInt calls below yield their defaults.
		JSONObject pokerStats = data.optJSONObject("poker");
		if(pokerStats == null)
		{
			pokerStats = new JSONObject();
		}

		int handsPlayed = pokerStats.optInt("handsPlayed");
		int handsWon = pokerStats.optInt("handsWon");
		// The null default lets a missing best hand skip the card parsing instead of yielding an
		// empty string.
		String bestHand = pokerStats.optString("bestHand", null);
		if(bestHand != null)
		{
			// The best hand is split on spaces and tokens 1–5 are taken as the five cards,
			// skipping the first token; for example "X Ah Kh Qh Jh Th" gives Ah…Th. Fewer than six
			// tokens throws ArrayIndexOutOfBoundsException.
			String[] cards = bestHand.split(" ");
			userProfile.setBestHand(new String[] {cards[1],cards[2],cards[3],cards[4],cards[5]});
		}
		userProfile.setHandsPlayed(handsPlayed);
		userProfile.setHandsWon(handsWon);

		sendNotification("user_profile_extra_data", userProfile);
	}
}
