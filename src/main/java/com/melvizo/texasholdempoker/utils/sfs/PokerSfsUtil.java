/*
 * Builds the table that links server extension-response keys to the client event names used for
 * poker. pokerInitialize first runs the inherited initialize() and then registers the poker
 * entries through the inherited add(key, eventName). Callers therefore need pokerInitialize, not
 * initialize alone, to get the poker mappings. Most keys come from ExtensionResponseVars and a few
 * are literals. Several keys share the placeholder event "sfs_unused".
 */
package com.melvizo.texasholdempoker.utils.sfs;

import com.melvizo.common.utils.sfs.CommonSfsUtil;

public class PokerSfsUtil extends CommonSfsUtil {

    public static void pokerInitialize() {
        // Base registrations run first, so the poker entries are added after them.
        initialize();
        addPokerSfsExtensionResponseEvents();
    }

    private static void addPokerSfsExtensionResponseEvents() {
        // These two keys are literals with no matching constant in ExtensionResponseVars.
        add("sstruct", "sfs_seat_structure");
        add("us", "sfs_poker_user_seat");
        add(ExtensionResponseVars.RES_POKER_USER_STOOD, "sfs_poker_user_stand");
        add(ExtensionResponseVars.RES_ROOM_LOCKS, "sfs_room_locks");
        add(ExtensionResponseVars.RES_POKER_ROOM_STATE, "sfs_poker_room_state");
        add(ExtensionResponseVars.RES_POKER_FLOP, "sfs_poker_flop");
        add(ExtensionResponseVars.RES_POKER_RIVER, "sfs_poker_river");
        add(ExtensionResponseVars.RES_POKER_TURN, "sfs_poker_turn");
        add(ExtensionResponseVars.RES_POKER_FOLD, "sfs_poker_flod");
        add(ExtensionResponseVars.RES_POKER_CHECK, "sfs_poker_check");
        add(ExtensionResponseVars.RES_POKER_CALL, "sfs_poker_call");
        add(ExtensionResponseVars.RES_POKER_RAISE, "sfs_poker_raise");
        add(ExtensionResponseVars.RES_POKER_ALL_IN, "sfs_poker_all_in");
        add(ExtensionResponseVars.RES_POKER_MARK_TURN, "sfs_poker_mark_turn");
        add(ExtensionResponseVars.RES_POKER_POST_BILNDS, "sfs_poker_blinds");
        add(ExtensionResponseVars.RES_POKER_SHOW_DOWN, "sfs_poker_show_down");
        add(ExtensionResponseVars.RES_POKER_DEAL_HAND, "sfs_poker_deal_hand");
        add(ExtensionResponseVars.RES_CLEAR, "sfs_poker_clear");
        add(ExtensionResponseVars.RES_POKER_WIN_RESULTS, "sfs_poker_win_results");
        add(ExtensionResponseVars.RES_POKER_DEFAULT_WINNER, "sfs_poker_default_win");
        add(ExtensionResponseVars.RES_POKER_DEAL, "sfs_poker_deal");
        add(ExtensionResponseVars.RES_POKER_MAKE_TABLE_POTS, "sfs_poker_table_pots");
        add(ExtensionResponseVars.RES_POKER_BETS, "sfs_poker_bets");
        add(ExtensionResponseVars.RES_POKER_CALL_OPTION, "sfs_poker_call_option");
        add(ExtensionResponseVars.RES_POKER_RAISE_OPTION, "sfs_poker_raise_option");
        add(ExtensionResponseVars.RES_SAVE_SEAT, "sfs_poker_seat_save");

        // unused responses
        add(ExtensionResponseVars.RES_POKER_USER_JOINED, "sfs_unused");
        add(ExtensionResponseVars.RES_POKER_USER_LEFT, "sfs_unused");
        add(ExtensionResponseVars.RES_POKER_JOINED_ROOM, "sfs_unused");
        add(ExtensionResponseVars.RES_POKER_LEFT_ROOM, "sfs_unused");
        add(ExtensionResponseVars.RES_POKER_AWAY_MODE, "sfs_unused");
        add(ExtensionResponseVars.RES_POKER_TOURNAMENT_RANK, "sfs_unused");

        // Several distinct keys are registered to the same event name "sfs_unused", so the mapping
        // is many-to-one for these entries.
        add(ExtensionResponseVars.RES_SVUS, "sfs_unused");
        add(ExtensionResponseVars.RES_SVU, "sfs_unused");

        // Like "sstruct" and "us", "ria" is a literal key rather than an ExtensionResponseVars
        // constant.
        add("ria", "sfs_unused");
        add(ExtensionResponseVars.RES_NML, "sfs_unused");
    }
}
