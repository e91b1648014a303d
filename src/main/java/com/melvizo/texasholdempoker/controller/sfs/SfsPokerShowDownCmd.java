/*
 * Reads a showdown message. It first publishes the five community cards, then publishes one hand
 * notification per revealed player.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.texasholdempoker.vo.PokerHandVo;

public class SfsPokerShowDownCmd extends SfsStringExtensionBaseCmd
{
	private static final int NUMBER_OF_CARDS = 5;
	private static final int START_DATA_INDEX = 7;
	private static final int DATA_LENGTH = 3;

	@Override
	public void handleData(String[] data)
	{
		int length = data.length - START_DATA_INDEX;
		String[] cards = new String[NUMBER_OF_CARDS];
		// At least ten fields are needed: five cards at indices 2 to 6 plus one full three-field
		// player entry starting at index 7.
		if (data.length >= 10)
		{
			cards[0] = data[2];
			cards[1] = data[3];
			cards[2] = data[4];
			cards[3] = data[5];
			cards[4] = data[6];

			sendNotification("poker_show_down", cards);

			// each player entry: seat, card1, card2
			int numberOfPlayers = length / DATA_LENGTH;
			for ( int i = 0; i < numberOfPlayers; i++)
			{
				int playerSeat = Integer.parseInt(data[ i * DATA_LENGTH + START_DATA_INDEX]);
				String[] playerCards = new String[2];
				playerCards[0] = data[i * DATA_LENGTH + START_DATA_INDEX + 1];
				playerCards[1] = data[i * DATA_LENGTH + START_DATA_INDEX + 2];
				sendNotification("poker_user_show_dwon", new PokerHandVo(playerSeat, playerCards));

			}
		}
	}

}
