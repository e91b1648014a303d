/*
 * Binds every notification name the poker client uses to a newly created command object through
 * the PureMVC facade, so a later notification with that name runs that command's execute. The
 * names cover back and exit handling, reconnecting, the game server's room join, enter and leave
 * messages, the in-hand messages whose names start with "sfs_", table joining, room opening,
 * screen switching and asset loading. This must run before any of those notifications is sent, or
 * no command runs for them.
 */
package com.melvizo.texasholdempoker.controller.startup;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.texasholdempoker.controller.GameDisplayReadyCmd;
import com.melvizo.texasholdempoker.controller.PokerBackPressedCmd;
import com.melvizo.texasholdempoker.controller.PokerExitApplicationCmd;
import com.melvizo.texasholdempoker.controller.PokerGameServerJoinRoomOkCmd;
import com.melvizo.texasholdempoker.controller.PokerGameUserEnterRoomOkCmd;
import com.melvizo.texasholdempoker.controller.PokerGameUserLeaveRoomOkCmd;
import com.melvizo.texasholdempoker.controller.PokerJoinTableCmd;
import com.melvizo.texasholdempoker.controller.PokerOpenRoomCmd;
import com.melvizo.texasholdempoker.controller.PokerReconnectCmd;
import com.melvizo.texasholdempoker.controller.PokerSetScreenCmd;
import com.melvizo.texasholdempoker.controller.SfsPokerBetsCmd;
import com.melvizo.texasholdempoker.controller.SfsPokerBonusCmd;
import com.melvizo.texasholdempoker.controller.SfsPokerTablePotsCmd;
import com.melvizo.texasholdempoker.controller.base.PokerBaseSimpleCommand;
import com.melvizo.texasholdempoker.controller.screens.AssetsLoadedHandleCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerAllInCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerBlindsCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerCallCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerCallOptionCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerCheckCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerDealCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerDealHandCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerDefaultWinnerCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerErrorCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerFlopCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerFoldCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerMarkTurnCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerRaiseCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerRiverCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerRoomStateCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerSeatStructureCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerShowDownCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerTurnCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerUserSeatCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerUserStandCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerWieldItemCmd;
import com.melvizo.texasholdempoker.controller.sfs.SfsPokerWinResultsCmd;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Runs as a startup command; getFacade, inherited through the poker base command, returns the
 * facade that every registration below goes into.
 */
public class PrepareControllerCmd extends PokerBaseSimpleCommand
{
	/**
	 * Log tag, the simple class name "PrepareControllerCmd".
	 */
	private static final String TAG = PrepareControllerCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification)
	{
		// The base command's handling runs first, before anything is registered on the facade.
		super.execute(notification);

		Facade facade = getFacade();

		// One log line marks in the startup trace that command registration has begun.
		Logging.i(TAG,"register");

		// Each name is bound to a new instance created on that line, one instance per name.
		facade.registerCommand("back_pressed", new PokerBackPressedCmd());
		facade.registerCommand("exit_application", new PokerExitApplicationCmd());
		facade.registerCommand("reconnect_game", new PokerReconnectCmd());
		// These three names carry the game server's room events: this client joining a room, and
		// other users entering and leaving it.
		facade.registerCommand("game_server_join_room_message", new PokerGameServerJoinRoomOkCmd());
		facade.registerCommand("game_server_user_enter_room_message", new PokerGameUserEnterRoomOkCmd());
		facade.registerCommand("game_server_user_leave_room_message", new PokerGameUserLeaveRoomOkCmd());
		// From here on the names start with "sfs_"; where the command class is shown, the string
		// matches that class's CMD constant, for example "sfs_poker_raise_option" in
		// SfsPokerRaiseOptionCmd.
		facade.registerCommand("sfs_poker_room_state", new SfsPokerRoomStateCmd());
		facade.registerCommand("sfs_poker_flop", new SfsPokerFlopCmd());
		facade.registerCommand("sfs_poker_river", new SfsPokerRiverCmd());
		facade.registerCommand("sfs_poker_turn", new SfsPokerTurnCmd());
		facade.registerCommand("sfs_poker_flod", new SfsPokerFoldCmd());
		facade.registerCommand("sfs_poker_check", new SfsPokerCheckCmd());
		facade.registerCommand("sfs_poker_call", new SfsPokerCallCmd());
		facade.registerCommand("sfs_poker_raise", new SfsPokerRaiseCmd());
		facade.registerCommand("sfs_poker_all_in", new SfsPokerAllInCmd());
		facade.registerCommand("sfs_poker_mark_turn", new SfsPokerMarkTurnCmd());
		facade.registerCommand("sfs_seat_structure", new SfsPokerSeatStructureCmd());
		facade.registerCommand("sfs_poker_user_seat", new SfsPokerUserSeatCmd());
		facade.registerCommand("sfs_poker_user_stand", new SfsPokerUserStandCmd());
		facade.registerCommand("sfs_poker_deal_hand", new SfsPokerDealHandCmd());
		facade.registerCommand("sfs_poker_blinds", new SfsPokerBlindsCmd());
		facade.registerCommand("sfs_poker_show_down", new SfsPokerShowDownCmd());
		facade.registerCommand("sfs_poker_default_win", new SfsPokerDefaultWinnerCmd());
		facade.registerCommand("sfs_poker_win_results", new SfsPokerWinResultsCmd());
		facade.registerCommand("sfs_poker_deal", new SfsPokerDealCmd());
		facade.registerCommand("sfs_poker_table_pots", new SfsPokerTablePotsCmd());
		facade.registerCommand("sfs_poker_bets", new SfsPokerBetsCmd());
		facade.registerCommand("sfs_poker_call_option", new SfsPokerCallOptionCmd());
		// SfsPokerRaiseOptionCmd, SfsPokerSentMoney, SfsPokerSeatSave and SfsPokerUserProfileCmd
		// sit in this startup package, so they need no import.
		facade.registerCommand("sfs_poker_raise_option", new SfsPokerRaiseOptionCmd());
		// Money sent between players is applied to the seat proxies by
		// SfsPokerSentMoney.updateProxies.
		facade.registerCommand("sfs_sent_money", new SfsPokerSentMoney());
		// The seat number in this message picks which SeatProxy saves its seat.
		facade.registerCommand("sfs_poker_seat_save", new SfsPokerSeatSave());
		facade.registerCommand("sfs_wield_item", new SfsPokerWieldItemCmd());
		// Table joining and room opening are driven by the client, not by game server messages.
		facade.registerCommand("poker_join_table", new PokerJoinTableCmd());
		facade.registerCommand("open_room", new PokerOpenRoomCmd());
		// Error messages from the game server go to SfsPokerErrorCmd.
		facade.registerCommand("sfs_error_message", new SfsPokerErrorCmd());
		facade.registerCommand("game_display_ready", new GameDisplayReadyCmd());
		// Screen-level startup continues from this command once assets have loaded.
		facade.registerCommand("asset_loaded", new AssetsLoadedHandleCmd());
		// Screen changes are requested through the "set_screen" notification.
		facade.registerCommand("set_screen", new PokerSetScreenCmd());
		// The profile command extends the shared profile handler and adds poker statistics to it.
		facade.registerCommand("sfs_user_profile", new SfsPokerUserProfileCmd());
		facade.registerCommand("sfs_bonus", new SfsPokerBonusCmd());

	}

}
