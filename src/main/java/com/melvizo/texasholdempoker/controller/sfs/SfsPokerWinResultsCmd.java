/*
 * Processes the end-of-hand JSON results. Experience entries are handled first, each sent as its
 * own notification. Pots are handled next, each becoming one winners notification. While the
 * winners are built, each winner's money amounts are written to that seat's SeatProxy player, and
 * also to PokerUserProxy when the winner is the local player.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.SeatProxy;
import com.melvizo.texasholdempoker.vo.ExperienceVO;
import com.melvizo.texasholdempoker.vo.PokerPotWinnersVO;
import com.melvizo.texasholdempoker.vo.PokerWinnerVO;

import org.json.JSONArray;
import org.json.JSONObject;

public class SfsPokerWinResultsCmd extends SfsJsonExtensionBaseCmd
{
	private static final String CMD = "sfs_poker_win_results";
	private static final String TAG = SfsPokerWinResultsCmd.class.getSimpleName();

	@Override
	public void handleData(JSONObject data)
	{
		parseWinResult(data);
	}
	
	private void parseWinResult(JSONObject data)
	{
		// Experience is sent before the pot results, so listeners see experience changes ahead of
		// winnings.
		parseExps(data.optJSONArray("exp"));
		parsePots(data.optJSONArray("pots"));
	}

	private void parseExps(JSONArray jsonArray)
	{
		for ( int i = 0; i < jsonArray.length(); i++)
		{
			parseExp(jsonArray.optJSONObject(i));
		}
	}

	private void parseExp(JSONObject jsonObject)
	{
		// optInt and optLong return 0 when a key is absent, so a missing field becomes seat 0 or
		// zero experience rather than an error.
		int seatNumber = jsonObject.optInt("seatNum");
		long exp = jsonObject.optLong("exp");
		sendNotification("poker_experience_changed", new ExperienceVO(seatNumber, exp));
	}

	private void parsePots(JSONArray jsonArray)
	{
		 // pot numbers start at 1
		 for ( int i = 0; i< jsonArray.length(); i++)
		 {
			 parsePot(jsonArray.optJSONObject(i), i + 1);
		 }
	}
	
	private void parsePot(JSONObject jsonObject, int potNumber)
	{
		// Only the after-rake amount is split among winners; the rake itself goes into the pot
		// notification unchanged.
		long potAfterRake = jsonObject.optLong("potAfterRake");
		long rake = jsonObject.optLong("rake");
		String handName = parseHandId(jsonObject.optInt("hnameid"));
		PokerWinnerVO[] winners = parseWinners(jsonObject.optJSONArray("winners"), potAfterRake, handName);
		sendNotification("poker_pot_winner", new PokerPotWinnersVO(potNumber, winners, rake));
	}

	private String parseHandId(int handId)
	{
		// Maps the server hand id to the enum by position: 0 is High card and 9 is Royal flush,
		// and any id of 10 or more gives an empty name.
		return eHandNames.values().length > handId?eHandNames.values()[handId].getName() : "";
	}

	private PokerWinnerVO[] parseWinners(JSONArray jsonArray, long potAfterRake, String handName)
	{
		PokerUserProxy userProxy = (PokerUserProxy)getFacade().retrieveProxy("game_user_proxy");
		int length = jsonArray.length();
		PokerWinnerVO[] winners = new PokerWinnerVO[length];
		for ( int i = 0; i < length; i++)
		{
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			winners[i] = new PokerWinnerVO();
			// Integer division splits the pot evenly and discards the remainder; for example, a
			// pot of 1001 with 2 winners gives each winner 500.
			winners[i].setTotalWin(potAfterRake / length);
			winners[i].setHandName(handName);
			winners[i].setBest5Cards(parseBest5Cards(jsonObject.optString("best5")));
			winners[i].setAvailableMoney(jsonObject.optLong("avlMoney"));
			winners[i].setMoneyOnSeat(jsonObject.optLong("mos"));
			winners[i].setSeatNumber(jsonObject.optInt("seatNum"));
			// Only the local player's winning seat also updates PokerUserProxy.
			if (userProxy.getSeatNumber() == winners[i].getSeatNumber())
			{
				userProxy.setMoneyOnTable(winners[i].getMoneyOnSeat());
				userProxy.setAvailibleMoney(winners[i].getAvailableMoney());
			}
			// Every winner's seat updates its SeatProxy player, so all seat displays read the new
			// balances.
			SeatProxy seatProxy = (SeatProxy)getFacade().retrieveProxy(SeatProxy.getProxyName(winners[i].getSeatNumber()));
			seatProxy.getPlayer().setMoneyAvailable(winners[i].getAvailableMoney());
			seatProxy.getPlayer().setMoneyOnSeat(winners[i].getMoneyOnSeat());
		}
		return winners;
	}
	
	private String[] parseBest5Cards(String bestHand)
	{
		// best5 is a space-separated card list; for example, five cards separated by single spaces
		// give a five-element array.
		return bestHand.split(" ");
	}

	/**
	 * The declaration order must match the server's hand ids, because parseHandId selects a name
	 * by ordinal.
	 */
	public enum eHandNames
	{
		HIGH_CARD("High card"),
		ONE_PAIR("Pair"),
		TWO_PAIR("Two Pair"),
		THREE_OF_A_KIND("Three of a kind"),
		STRAIGHT("Straight"),
		FLUSH("Flush"),
		FULL_HOUSE("Full House"),
		FOUR_OF_A_KIND("Four of a kind"),
		STRAIGHT_FLUSH("Straight flush"),
		ROYAL_FLUSH("Royal flush");

		private String name;

		private eHandNames(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

	}

}
