/*
 * Holds asset paths for in-game sound effects, each built by appending a file name to a shared
 * game-events folder under the sound effects root.
 */
package com.melvizo.texasholdempoker.sounds;

public class PokerGameSounds {
    /**
     * Root folder for sound effects; every constant below resolves to a path under its game
     * subfolder.
     */
    private static final String BASE_PATH = "sounds/sound_fx/";

    /**
     * Game events sounds
     */
    private static final String GAME_EVENTS_BASE = BASE_PATH + "game/";

    //click sounds
    public static final String BUTTON_GENERIC = GAME_EVENTS_BASE+"game_button_generic.wav";
    public static final String BUTTON_TOGGLE = GAME_EVENTS_BASE+"game_toggle.wav";

    /**
     * Betting action sounds, one per player move.
     */
    public static final String ALL_IN = GAME_EVENTS_BASE+"game_all_in.wav";
    public static final String CALL = GAME_EVENTS_BASE+"game_call.wav";
    public static final String CHECK = GAME_EVENTS_BASE+"game_check.wav";
    public static final String RAISE = GAME_EVENTS_BASE+"game_raise.wav";
    public static final String FOLD = GAME_EVENTS_BASE+"game_fold.wav";

    public static final String USER_DEAL_CARDS = GAME_EVENTS_BASE+"game_user_deal_cards.wav";
    /**
     * USER_DEAL_CARD and CARDS_DEAL name the same file, so changing one path does not change the
     * other constant.
     */
    public static final String USER_DEAL_CARD = GAME_EVENTS_BASE+"game_card_deal.wav";
    public static final String CARDS_DEAL = GAME_EVENTS_BASE+"game_card_deal.wav";
    public static final String TURN_TIMER = GAME_EVENTS_BASE+"game_timer_loop.wav";

    public static final String TABLE_CARDS_FLOP = GAME_EVENTS_BASE + "game_flop.wav";
    public static final String TABLE_CARDS_FLIP = GAME_EVENTS_BASE + "game_table_card_flip.wav";

    public static final String CHIP_TO_WINNER = GAME_EVENTS_BASE + "game_win.wav";

    public static final String SCROLL_CHING = GAME_EVENTS_BASE + "scroll_ching.wav";

    public static final String PLAYER_BING = GAME_EVENTS_BASE + "game_your_turn.wav";
}
