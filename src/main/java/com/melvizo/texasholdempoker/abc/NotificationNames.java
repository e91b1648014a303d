/*
 * Defines the names of notifications passed between this game's commands, mediators and proxies.
 * The SFS_ constants, valued sfs_, are grouped under the user-command and response headings. The
 * rest name table events, seat actions, button presses, toggles and dialogs. A sender and a
 * listener must use the same string, and every value here is distinct, so a new constant must not
 * reuse an existing value.
 */
package com.melvizo.texasholdempoker.abc;

public class NotificationNames {

	public static final String SET_GAME_SCREEN = "set_game_screen";
	
	public static final String ROOM_JOINED = "room_joined";
	
	public static final String ROOM_STATE_UPDATED = "room_state_updated";
	
	/**
	 * These two names are separate from GAME_SERVER_USER_ENTER_ROOM_MESSAGE and
	 * GAME_SERVER_USER_LEAVE_ROOM_MESSAGE further down, so a listener for one pair does not
	 * receive the other.
	 */
	public static final String POKER_USER_ENTER = "poker_user_enter";
	public static final String POKER_USER_GONE = "poker_user_gone";
	
	
	//sfs user commands
	
	public static final String SFS_POKER_DEAL = "sfs_poker_deal";
	public static final String SFS_POKER_TABLE_POTS = "sfs_poker_table_pots";
	public static final String SFS_POKER_CALL = "sfs_poker_call";
	public static final String SFS_POKER_CALL_OPTION = "sfs_poker_call_option";
	public static final String SFS_POKER_RAISE = "sfs_poker_raise";
	public static final String SFS_POKER_RAISE_OPTION = "sfs_poker_raise_option";
	/**
	 * The value is sfs_poker_flod rather than a form built from the constant name, so any literal
	 * comparison must use that spelling.
	 */
	public static final String SFS_POKER_FOLD = "sfs_poker_flod";
	public static final String SFS_POKER_CHECK = "sfs_poker_check";
	public static final String SFS_POKER_ALL_IN = "sfs_poker_all_in";
	/**
	 * sfs_poker_turn and poker_turn are distinct names, and so are the other sfs_ and poker_ pairs
	 * such as call, raise, fold, check, flop and river. A listener for one form does not hear the
	 * other.
	 */
	public static final String SFS_POKER_TURN = "sfs_poker_turn";
	public static final String SFS_POKER_MARK_TURN = "sfs_poker_mark_turn";
	public static final String SFS_POKER_SEAT_SAVE = "sfs_poker_seat_save";
	public static final String SFS_POKER_USER_SEAT = "sfs_poker_user_seat";
	public static final String SFS_POKER_USER_STAND = "sfs_poker_user_stand";
	public static final String SFS_POKER_CLEAR = "sfs_poker_clear";
	
	//sfs user commands end
	
	public static final String POKER_MARK_TURN = "poker_mark_turn";
	
	public static final String POKER_MARK_DEALER = "poker_mark_dealer";
	
	public static final String POKER_DEAL_HAND = "poker_deal_hand";
	
	public static final String POKER_DEAL_CARDS = "poker_deal_cards";
	
	public static final String POKER_FLOP = "poker_flop";
	
	public static final String POKER_RIVER = "poker_river";
	
	public static final String POKER_TURN = "poker_turn";
	
	/**
	 * The value is poker_show_down, with no table segment, and its response-side counterpart is
	 * sfs_poker_show_down.
	 */
	public static final String POKER_TABLE_SHOW_DOWN = "poker_show_down";
	
	/**
	 * The value is spelled poker_user_show_dwon, and string matches must use it exactly.
	 */
	public static final String POKER_USER_SHOW_DOWN = "poker_user_show_dwon";
	
	public static final String POKER_PLAYER_STATE_CALL_OR_RAISE = "poker_player_state_call_or_raise";
	
	public static final String POKER_PLAYER_STATE_CHECK_OR_RAISE = "poker_player_state_check_or_raise";
	
	public static final String POKER_DISABLE_RAISE = "poker_disable_raise";
	
	// SFS responses -------------------------------------------------------------------------------------------------------
	
	public static final String SFS_POKER_ROOM_STATE = "sfs_poker_room_state";
	
	/**
	 * Unlike most nearby response names, this value and sfs_room_locks have no poker_ segment
	 * after the sfs_ prefix.
	 */
	public static final String SFS_SEAT_STRUCTURE = "sfs_seat_structure";
	
	public static final String SFS_POKER_BETS = "sfs_poker_bets";
	
	public static final String SFS_POKER_BLINDS = "sfs_poker_blinds";
	
	public static final String SFS_ROOM_LOCKS = "sfs_room_locks";
	
	public static final String SFS_POKER_DEAL_HAND = "sfs_poker_deal_hand";
	
	public static final String SFS_POKER_SHOW_DOWN = "sfs_poker_show_down";
	
	public static final String SFS_POKER_WIN_RESULTS = "sfs_poker_win_results";
	
	/**
	 * The value ends in default_win rather than default_winner.
	 */
	public static final String SFS_POKER_DEFAULT_WINNER = "sfs_poker_default_win";
	
	public static final String SFS_POKER_FLOP = "sfs_poker_flop";
	public static final String SFS_POKER_RIVER = "sfs_poker_river";
	
	// SFS responses end -------------------------------------------------------------------------------------------------------
	
	
	
	public static final String POKER_STAND = "poker_stand";
	
	public static final String POKER_SEAT = "poker_seat";
	
	public static final String POKER_SAVE_SEAT = "poker_save_seat";
	
	public static final String POKER_UNLOCK_SEATS = "poker_unlock_seats";
	
	public static final String POKER_FOLD = "poker_fold";
	
	public static final String POKER_RAISE = "poker_raise";
	
	public static final String POKER_CALL = "poker_call";
	
	public static final String POKER_ONLY_MAIN_PLAYER_SEATS = "poker_only_main_player_seats";

	public static final String POKER_CHECK = "poker_check";
	
	public static final String GAME_SERVER_USER_ENTER_ROOM_MESSAGE = "game_server_user_enter_room_message";
	
	public static final String POKER_SET_POT_SIDE_BAR = "poker_set_pot_side_bar";
	
	public static final String POKER_POT_SIDE_BAR_SIZE = "poker_pot_side_bar_size";
	
	public static final String GAME_SERVER_USER_LEAVE_ROOM_MESSAGE = "game_server_user_leave_room_message";
	
	public static final String POKER_SHOW_JOIN_TABLE_DIALOG = "poker_show_join_table_dialog";
	
	/**
	 * The value fold_toggle_checked has no poker_ prefix and is separate from POKER_FOLD_TOGGLED,
	 * whose value is poker_fold_toggled.
	 */
	public static final String POKER_FOLD_TOGGLE_CHECKED = "fold_toggle_checked";
	
	
	/* ******************************************* */
	/* *************** Game Mediators ************ */
	/* ******************************************* */
	public static final String POKER_ALL_IN = "poker_all_in";
	
	public static final String POKER_SHOW_ALL_BUTTONS = "poker_show_all_buttons";
	
	/**
	 * Each pressed name differs from the matching action name above, for example
	 * poker_fold_pressed versus poker_fold. The toggled names below are distinct again, so press,
	 * toggle and action each reach only their own listeners.
	 */
	public static final String POKER_BET_PRESSED = "poker_bet_pressed";
	
	public static final String POKER_FOLD_PRESSED = "poker_fold_pressed";
	
	public static final String POKER_RAISE_PRESSED = "poker_raise_pressed";
	
	public static final String POKER_CHECK_PRESSED = "poker_check_pressed";
	
	public static final String POKER_CALL_PRESSED = "poker_call_pressed";
	
	public static final String POKER_JOIN_TABLE = "poker_join_table";
	
	public static final String POKER_CALL_OPTION = "poker_call_option";
	
	public static final String POKER_RAISE_OPTION = "poker_raise_option";
	
	public static final String POKER_SMALL_BLIND_USER = "poker_small_blind_user";
	
	public static final String POKER_BIG_BLIND_USER = "poker_big_blind_user";
	
	public static final String POKER_TABLE_POTS = "poker_table_pots";
	
	public static final String POKER_POT_WINNER = "poker_pot_winner";
	
	public static final String POKER_WINNER = "poker_winner";
	
	public static final String POKER_FOLD_TOGGLED = "poker_fold_toggled";
	
	public static final String POKER_RAISE_TOGGLED = "poker_raise_toggled";
	
	public static final String POKER_CHECK_TOGGLED = "poker_check_toggled";
	
	public static final String POKER_RAISE_WITH_CHECK_FOLD = "poker_raise_with_check_fold";
	
	/**
	 * The constant is spelled WINNINIG but its value is update_winning_prize, so search for both
	 * forms when tracing uses.
	 */
	public static final String UPDATE_WINNINIG_PRIZE = "update_winning_prize";
	
	
	/* *************** Game Dialogs ************* */
	
	public static final String POKER_SHOW_BUY_IN_DIALOG = "poker_show_buy_in_dialog";
	
	/* *************** Back Button Interception ************* */
	public static final String GDX_MANAGED_EXIT_DIALOG = "gdx_managed_exit_dialog";
	
	/**
	 * The value includes seat_ (gdx_managed_seat_join_table_dialog), which the constant name
	 * leaves out.
	 */
	public static final String GDX_MANAGED_JOIN_TABLE_DIALOG = "gdx_managed_seat_join_table_dialog";
	
	/**
	 * PokerGdxDialogFactory builds SeatTakenDialog from its SEAT_TAKEN enum value, not from this
	 * string.
	 */
	public static final String GDX_MANAGED_SEAT_TAKEN_DIALOG = "gdx_managed_seat_taken_dialog";
	
	/* *************** Game Mediators ************* */
	public static final String GAME_DISPLAY_READY = "game_display_ready";
	
	public static final String POKER_EXPERIENCE_CHANGED = "poker_experience_changed";
}
