package com.melvizo.texasholdempoker.controller;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.texasholdempoker.controller.base.PokerBaseSimpleCommand;
import com.melvizo.texasholdempoker.view.mediators.mainlobby.JoinTableVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Takes the user to a table of a room that has just opened to him: the body is the room's minimum
 * bet, asked for through the join-table path with the speed and players last chosen there.
 */
public class PokerOpenRoomCmd extends PokerBaseSimpleCommand {
	private static final String CMD = "open_room";

	@Override
	public void execute(INotification note) {
		super.execute(note);
		// The body must be a Long. 15 and 9 apply until the dialog has saved a choice, and they
		// equal a normal table's speed and seats.
		sendNotification("poker_join_table", new JoinTableVO((Long) note.getBody(),
				CommonBaseApplication.commonPrefs.getInt("join_table_speed", 15),
				CommonBaseApplication.commonPrefs.getInt("join_table_players", 9)));
	}
}
