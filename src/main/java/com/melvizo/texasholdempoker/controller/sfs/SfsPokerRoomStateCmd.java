/*
 * Rebuilds the full table state from a JSON snapshot. Players, community cards, current turn,
 * dealer and saved seats are parsed into a RoomStateVO. The VO is wrapped in a newly created proxy
 * registered as room_state_proxy. room_state_updated is announced only after that registration.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.texasholdempoker.model.RoomStateProxy;
import com.melvizo.texasholdempoker.model.vo.RoomStateVO;
import com.melvizo.texasholdempoker.vo.PlayerRoomStateVO;

import org.json.JSONArray;
import org.json.JSONObject;

public class SfsPokerRoomStateCmd extends SfsJsonExtensionBaseCmd {
	private static final String CMD = "sfs_poker_room_state";
	private static final String TAG = SfsPokerRoomStateCmd.class.getSimpleName();

	@Override
	public void handleData(JSONObject data) {
		Logging.e(TAG, "poker game state");
		RoomStateProxy roomStateProxy = new RoomStateProxy("room_state_proxy");
		RoomStateVO roomStateVo = new RoomStateVO();
		
		JSONArray playerData = data.optJSONArray("act");
		roomStateVo.setPlayersData(parsePlayersData(playerData));

		JSONArray serverFlop = data.optJSONArray("flp");
		roomStateVo.setFlop(parseServerFlop(serverFlop));
		// A missing curTrn or dealer key gives -1 instead of the 0 that a bare optInt would
		// return.
		roomStateVo.setCurrentTurn(data.optInt("curTrn", -1));
		roomStateVo.setDealer(data.optInt("dealer", -1));
		roomStateVo.setSavedSeats(parseSeatSaved(data.optJSONArray("sseats")));
		
		roomStateProxy.setData(roomStateVo);
		
		// Registration comes before room_state_updated, so the proxy is already in the model when
		// the notification is dispatched.
		getFacade().registerProxy(roomStateProxy);
		
		Logging.d(TAG, "sfs ready - should allow to display game screen");
		sendNotification("room_state_updated");
	}

	/**
	 * Returns the seat number of each saved-seat object. A missing sseats array yields an empty
	 * array, and an entry without a seat key gives 0.
	 */
	private int[] parseSeatSaved(JSONArray sseats) {
		int sseatsLength = (sseats != null) ? sseats.length() : 0;
		int[] retPlayersData = new int[sseatsLength];
		for (int i = 0; i < sseatsLength; i++) {
			JSONObject seatSavedJson = sseats.optJSONObject(i);
			retPlayersData[i] = seatSavedJson.optInt("seat");
		}
		return retPlayersData;
	}

	/**
	 * Returns one PlayerRoomStateVO per element of act, in array order. act must be present, since
	 * playerData.length() is called without a null test. A missing s or pot gives 0, and a missing
	 * allin gives false.
	 */
	private PlayerRoomStateVO[] parsePlayersData(JSONArray playerData) {
		PlayerRoomStateVO[] retPlayersData = new PlayerRoomStateVO[playerData.length()];

		String[] handCards;
		
		for (int i = 0; i < playerData.length(); i++) {
			JSONArray jCards;
			// Reset for each player, so a seat without a cards array gets null hand cards rather
			// than the previous player's cards.
			handCards = null;
			JSONObject pData = playerData.optJSONObject(i);
			int seat = pData.optInt("s");
			long currentBet = pData.optLong("pot");
			boolean userAllIn = pData.optBoolean("allin");

			jCards = pData.optJSONArray("cards");
			if (jCards != null) {
				// Only the first two entries are taken; optString yields an empty string when the
				// array is shorter.
				handCards = new String[2];
				handCards[0] = jCards.optString(0);
				handCards[1] = jCards.optString(1);
			}

			PlayerRoomStateVO playerStateVo = new PlayerRoomStateVO(seat, currentBet, userAllIn, handCards);
			retPlayersData[i] = playerStateVo;
		}

		return retPlayersData;
	}

	/**
	 * Copies the community cards as strings in order, so three cards give three strings. A missing
	 * flp array yields an empty array.
	 */
	private String[] parseServerFlop(JSONArray serverFlop) {
		int flopLength = (serverFlop != null) ? serverFlop.length() : 0;
		String[] retFlop = new String[flopLength];
		if (serverFlop != null) {
			for (int i = 0; i < flopLength; i++) {
				retFlop[i] = serverFlop.optString(i);
			}
		}
		return retFlop;
	}

}
