package com.melvizo.texasholdempoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.utils.Formatter;
import com.melvizo.testsupport.App;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.BuyInDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.PokerExitDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.SeatTakenDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.jointable.JoinTableDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile.PokerAcceptSendChipsDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile.PokerUserProfileDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile.SendChipsDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat.BaseSeat;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat.BigSeat;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat.SmallSeat;
import com.melvizo.texasholdempoker.view.components.libgdx.mainlobby.PokerLobbyMain;
import com.melvizo.texasholdempoker.view.components.libgdx.screens.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandinServer;

/**
 * At the table: from the lobby to a table, seats, a hand played against the stand-in
 * opponent (the server's: he sits in the last seat, thinks a moment, then checks or calls), his
 * profile, chips sent to him, chat. At a play-now table I am the first hand's dealer and small
 * blind; a deck set for me deals his card first, then mine, then his and mine again, then the
 * board.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TableTest.ShadowBitmapFont.class)
public class TableTest {

	/** What the table's fonts draw: seats, bets, pot and dealer texts are drawn, not actors. */
	@Implements(BitmapFont.class)
	public static class ShadowBitmapFont {
		static final List<String> drawn = new ArrayList<String>();
		@RealObject
		BitmapFont font;

		@Implementation
		protected BitmapFont.TextBounds draw(Batch batch, CharSequence text, float x, float y) {
			drawn.add(text.toString());
			return reflector(Font.class, font).draw(batch, text, x, y);
		}

		@Implementation
		protected BitmapFont.TextBounds draw(Batch batch, CharSequence text, float x, float y, int start, int end) {
			drawn.add(text.subSequence(start, end).toString());
			return reflector(Font.class, font).draw(batch, text, x, y, start, end);
		}

		@Implementation
		protected BitmapFont.TextBounds drawMultiLine(Batch batch, CharSequence text, float x, float y) {
			drawn.add(text.toString());
			return reflector(Font.class, font).drawMultiLine(batch, text, x, y);
		}

		@Implementation
		protected BitmapFont.TextBounds drawMultiLine(Batch batch, CharSequence text, float x, float y, float width,
				BitmapFont.HAlignment alignment) {
			drawn.add(text.toString());
			return reflector(Font.class, font).drawMultiLine(batch, text, x, y, width, alignment);
		}

		@Implementation
		protected BitmapFont.TextBounds drawWrapped(Batch batch, CharSequence text, float x, float y, float width) {
			drawn.add(text.toString());
			return reflector(Font.class, font).drawWrapped(batch, text, x, y, width);
		}

		@Implementation
		protected BitmapFont.TextBounds drawWrapped(Batch batch, CharSequence text, float x, float y, float width,
				BitmapFont.HAlignment alignment) {
			drawn.add(text.toString());
			return reflector(Font.class, font).drawWrapped(batch, text, x, y, width, alignment);
		}

		@ForType(BitmapFont.class)
		interface Font {
			@Direct
			BitmapFont.TextBounds draw(Batch batch, CharSequence text, float x, float y);

			@Direct
			BitmapFont.TextBounds draw(Batch batch, CharSequence text, float x, float y, int start, int end);

			@Direct
			BitmapFont.TextBounds drawMultiLine(Batch batch, CharSequence text, float x, float y);

			@Direct
			BitmapFont.TextBounds drawMultiLine(Batch batch, CharSequence text, float x, float y, float width,
					BitmapFont.HAlignment alignment);

			@Direct
			BitmapFont.TextBounds drawWrapped(Batch batch, CharSequence text, float x, float y, float width);

			@Direct
			BitmapFont.TextBounds drawWrapped(Batch batch, CharSequence text, float x, float y, float width,
					BitmapFont.HAlignment alignment);
		}
	}

	/** The texts drawn in one frame. */
	static List<String> drawn(final App app) {
		ShadowBitmapFont.drawn.clear();
		app.frames(16);
		return new ArrayList<String>(ShadowBitmapFont.drawn);
	}

	static void shows(final App app, final String text) {
		app.until("\"" + text + "\" drawn", () -> drawn(app).contains(text));
	}

	/** At a play-now table, seated, the opponent too; the next hand deals these cards first. */
	static App seated(final String account, final String... deck) throws Exception {
		StandinServer.start();
		StandinServer.nextDeck(account, deck);
		final App app = App.inQuietLobby(account);
		app.click(app.button("lobby_play_now_button"));
		app.until("my seat and the opponent's", () -> app.find(BigSeat.class) != null && app.find(SmallSeat.class) != null);
		return app;
	}

	/** Waits until the button showing this atlas region is offered and enabled, and taps it. */
	static void tap(final App app, final String region) {
		app.until(region, () -> app.button(region) != null && !app.button(region).isDisabled());
		app.click(app.button(region));
	}

	/** The first visible button inside this actor whose up state shows the region (of this index, if not -1). */
	static Button button(final Actor in, final String region, final int index) {
		if (!in.isVisible()) {
			return null;
		}
		if (in instanceof Button && ((Button) in).getStyle().up instanceof TextureRegionDrawable) {
			final Object shown = ((TextureRegionDrawable) ((Button) in).getStyle().up).getRegion();
			if (shown instanceof TextureAtlas.AtlasRegion && region.equals(((TextureAtlas.AtlasRegion) shown).name)
					&& (index == -1 || index == ((TextureAtlas.AtlasRegion) shown).index)) {
				return (Button) in;
			}
		}
		if (in instanceof Group) {
			for (Actor child : ((Group) in).getChildren()) {
				final Button found = button(child, region, index);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void standUp(final App app) {
		app.click(app.button("game_back"));
		app.click(app.button("game_menu_stand"));
		app.until("my seat empty", () -> app.find(BigSeat.class) == null);
	}

	/** Play now takes the user to a table and seats him, facing the opponent who was there. */
	@Test
	public void playNowSeatsMeAtATable() throws Exception {
		final App app = seated("playnow");
		assertTrue(app.onScreen(GameScreen.class));
		shows(app, "Playe..");
		shows(app, "$100");
	}

	/**
	 * The rooms' minimum bets (rBets): the join-table dialog offers the server's stakes,
	 * the highest whose buy-in the user's coins cover, and joins a table of the players chosen.
	 */
	@Test
	public void joinTableDialogJoinsTheChosenTable() throws Exception {
		final App app = App.inQuietLobby("chooser");
		app.click(app.button("lobby_tables_button"));
		app.until("the join-table dialog", () -> app.find(JoinTableDialog.class) != null);
		shows(app, "$2/$5");
		shows(app, "$50/$1K");
		app.click(button(app.stage().getRoot(), "dialog_button", 5));
		app.click(app.button("dialog_button_join_table"));
		app.until("my seat", () -> app.find(BigSeat.class) != null);
		assertEquals(5, app.findAll(BaseSeat.class).size());
		shows(app, "$1K");
	}

	/** Chips that arrive while the join-table dialog shows Get coins let me join from it. */
	@Test
	public void joinTableDialogFollowsTheCash() throws Exception {
		final App app = App.inQuietLobby("shortOfChips");
		StandinServer.setMoney("shortOfChips", 100);
		app.until("the cash spent", () -> "$1".equals(app.cash()));
		app.click(app.button("lobby_tables_button"));
		app.until("the join-table dialog's Get coins", () -> button(app.find(JoinTableDialog.class), "button_get_coins", -1) != null);
		StandinServer.setMoney("shortOfChips", 125000);
		app.until("its join button", () -> button(app.find(JoinTableDialog.class), "dialog_button_join_table", -1) != null);
	}

	/** An empty seat takes me with the buy-in chosen in the buy-in dialog. */
	@Test
	public void sitDownWithABuyIn() throws Exception {
		final App app = seated("sitter");
		standUp(app);
		app.click(app.button("game_user_sit"));
		app.until("the buy-in dialog", () -> app.find(BuyInDialog.class) != null);
		app.click(app.button("dialog_button_play"));
		app.until("my seat", () -> app.find(BigSeat.class) != null);
		shows(app, "$5");
	}

	/**
	 * A seat refused, and a player arriving: another player comes and sits in the seat I chose
	 * while I choose my buy-in; the server refuses me the seat and the seat-taken dialog says so.
	 */
	@Test
	public void aSeatTakenMeanwhileShowsTheSeatTakenDialog() throws Exception {
		final App app = seated("latecomer");
		standUp(app);
		app.click(button(app.find(Seats.class).getSeat(4), "game_user_sit", -1));
		app.until("the buy-in dialog", () -> app.find(BuyInDialog.class) != null);
		StandinServer.seatStandIn("latecomer", 4);
		app.until("the newcomer seated", () -> app.findAll(SmallSeat.class).size() == 2);
		app.click(app.button("dialog_button_play"));
		app.until("the seat-taken dialog", () -> app.find(SeatTakenDialog.class) != null);
		assertNull(app.find(BigSeat.class));
	}

	/** Standing up empties my seat; I stay at the table with the opponent. */
	@Test
	public void standUpEmptiesMySeat() throws Exception {
		final App app = seated("stander");
		standUp(app);
		assertEquals(1, app.findAll(SmallSeat.class).size());
		assertTrue(app.onScreen(GameScreen.class));
	}

	/** The menu's exit button takes me back to the lobby. */
	@Test
	public void leaveByTheExitButton() throws Exception {
		final App app = seated("leaver");
		app.click(app.button("game_back"));
		app.click(app.button("game_menu_lobby"));
		app.until("the lobby", () -> app.find(PokerLobbyMain.class) != null);
	}

	/** The back key asks with the exit dialog; yes takes me back to the lobby. */
	@Test
	public void leaveByTheBackKeyAndTheExitDialog() throws Exception {
		final App app = seated("backer");
		app.back();
		app.until("the exit dialog", () -> app.find(PokerExitDialog.class) != null);
		app.click(app.button("dialog_button_yes"));
		app.until("the lobby", () -> app.find(PokerLobbyMain.class) != null);
	}

	/** The lobby, once it shows, shows the money that the server holds for me. */
	static void lobbyShowsMyMoney(final App app, final String account) {
		app.until("the lobby", () -> app.find(PokerLobbyMain.class) != null);
		app.until("my money", () -> {
			try {
				return Formatter.formatCash(StandinServer.heldMoney(account)).toString().equals(app.cash());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** My stack goes back to my money, leaving from my seat or standing up first. */
	@Test
	public void theLobbyShowsMyStackBackAfterLeavingOrStandingUp() throws Exception {
		final App app = seated("returner");
		app.back();
		app.until("the exit dialog", () -> app.find(PokerExitDialog.class) != null);
		app.click(app.button("dialog_button_yes"));
		lobbyShowsMyMoney(app, "returner");
		app.until("play now", () -> app.button("lobby_play_now_button") != null);
		app.click(app.button("lobby_play_now_button"));
		app.until("my seat", () -> app.find(BigSeat.class) != null);
		standUp(app);
		app.click(app.button("game_back"));
		lobbyShowsMyMoney(app, "returner");
	}

	/** Call, check, raise and all-in on my turns. */
	@Test
	public void callCheckRaiseAndAllIn() throws Exception {
		final App app = seated("actor", "Kc", "9h", "Kd", "8h", "7s", "6d", "2c", "Ts", "3h");
		tap(app, "game_bottombar_call");
		shows(app, "Flop");
		tap(app, "game_bottombar_check");
		shows(app, "Turn");
		tap(app, "game_bottombar_raise");
		tap(app, "game_bottombar_bet");
		shows(app, "River");
		shows(app, "$2");
		tap(app, "game_bottombar_raise");
		app.click(app.button("game_raisebar_all_in"));
		shows(app, "ALL IN");
	}

	/** Folding gives the pot to the opponent without a showdown. */
	@Test
	public void foldingGivesThePotToTheOpponent() throws Exception {
		final App app = seated("folder");
		tap(app, "game_bottombar_fold");
		shows(app, "10");
		shows(app, "$99");
	}

	/** A check chosen while the opponent thinks is made for me when my turn comes. */
	@Test
	public void aPreSelectedCheckIsMadeOnMyTurn() throws Exception {
		final App app = seated("planner");
		tap(app, "game_bottombar_call");
		shows(app, "Flop");
		tap(app, "game_bottombar_check_toggle_off");
		shows(app, "Turn");
	}

	/** The pot shortcuts size the raise from the pot the server gathered (tpots). */
	@Test
	public void potShortcutsSizeTheRaise() throws Exception {
		final App app = seated("sizer");
		tap(app, "game_bottombar_call");
		shows(app, "Flop");
		tap(app, "game_bottombar_raise");
		app.frames(1000);
		tap(app, "side_panel_button_x2");
		shows(app, "$2");
		tap(app, "game_bottombar_bet");
		shows(app, "$5");
	}

	/**
	 * A hand from the blinds to the showdown: the pot gathered, the board dealt, my hand
	 * named from my cards and the board, the winner named, the loser's chips and my experience.
	 */
	@Test
	public void watchAHandToTheShowdown() throws Exception {
		final App app = seated("watcher", "Kc", "9h", "Kd", "8h", "7s", "6d", "2c", "Ts", "3h");
		tap(app, "game_bottombar_call");
		shows(app, "$1");
		tap(app, "game_bottombar_check");
		tap(app, "game_bottombar_check");
		shows(app, "Straight");
		tap(app, "game_bottombar_check");
		shows(app, "20");
		shows(app, "$99");
		shows(app, "Straight");
	}

	/** The opponent who loses all his chips leaves the table, and his seat is empty. */
	@Test
	public void theOpponentLeavesWhenHisChipsAreGone() throws Exception {
		final App app = seated("winner", "7c", "As", "2d", "Ah", "Kc", "9d", "4s", "Jh", "3c");
		tap(app, "game_bottombar_raise");
		app.click(app.button("game_raisebar_all_in"));
		app.until("his seat empty", () -> app.find(SmallSeat.class) == null);
		shows(app, "$200");
	}

	/** Losing all my chips stands me up, and the buy-in dialog offers me the seat again. */
	@Test
	public void losingAllMyChipsOffersTheBuyInAgain() throws Exception {
		final App app = seated("loser", "As", "7c", "Ah", "2d", "Kc", "9d", "4s", "Jh", "3c");
		tap(app, "game_bottombar_raise");
		app.click(app.button("game_raisebar_all_in"));
		app.until("the buy-in dialog", () -> app.find(BuyInDialog.class) != null);
		assertNull(app.find(BigSeat.class));
	}

	/** Tapping the opponent's seat shows his profile, with his picture. */
	@Test
	public void anotherPlayersProfile() throws Exception {
		final App app = seated("viewer");
		app.click(app.find(SmallSeat.class));
		app.until("his profile", () -> app.find(PokerUserProfileDialog.class) != null);
		shows(app, "900");
		assertTrue(drawn(app).stream().anyMatch(text -> text.startsWith("Player")));
		// a picture downloaded for him, not the atlas's frame for a player without one
		app.until("his picture", () -> downloaded(picture(app.find(PokerUserProfileDialog.class))));
	}

	/** My profile, opened after his, keeps my picture when a newcomer's arrives for his old seat. */
	@Test
	public void myProfileAfterHisKeepsMyPicture() throws Exception {
		final App app = seated("keeper", "7c", "As", "2d", "Ah", "Kc", "9d", "4s", "Jh", "3c");
		final int hisSeat = ReflectionHelpers.getField(app.find(SmallSeat.class), "seatNumber");
		app.click(app.find(SmallSeat.class));
		app.until("his profile", () -> app.find(PokerUserProfileDialog.class) != null);
		app.click(button(app.find(PokerUserProfileDialog.class), "dialog_close", -1));
		tap(app, "game_bottombar_raise");
		app.click(app.button("game_raisebar_all_in"));
		app.until("his seat empty", () -> app.find(SmallSeat.class) == null);
		app.click(app.find(BigSeat.class));
		app.until("my picture", () -> downloaded(picture(app.find(PokerUserProfileDialog.class))));
		final Object mine = picture(app.find(PokerUserProfileDialog.class));
		StandinServer.seatStandIn("keeper", hisSeat);
		app.until("the newcomer's picture", () -> downloaded(picture(app.find(SmallSeat.class))));
		assertSame(mine, picture(app.find(PokerUserProfileDialog.class)));
	}

	/** What the masked picture of a seat or of a profile shows. */
	static Object picture(final Actor seatOrProfile) {
		return ReflectionHelpers.getField(ReflectionHelpers.getField(seatOrProfile, "maskImage"), "image");
	}

	/** Whether a picture is one downloaded for a player, not none yet nor the atlas's frame. */
	static boolean downloaded(final Object picture) {
		return picture != null && !(picture instanceof TextureAtlas.AtlasRegion);
	}

	/** Chips sent from his profile reach him: his profile shows them. */
	@Test
	public void sendChipsToAnotherPlayer() throws Exception {
		final App app = seated("giver");
		app.click(app.find(SmallSeat.class));
		app.until("his profile", () -> app.find(PokerUserProfileDialog.class) != null);
		app.click(button(app.find(PokerUserProfileDialog.class), "dialog_button_send", -1));
		app.until("the send-chips dialog", () -> app.find(SendChipsDialog.class) != null);
		app.click(button(app.find(SendChipsDialog.class), "dialog_button_send", -1));
		app.until("the confirmation", () -> app.find(PokerAcceptSendChipsDialog.class) != null);
		shows(app, "$1K");
		app.click(button(app.find(PokerAcceptSendChipsDialog.class), "dialog_button_yes", -1));
		app.until("his profile, opened again, showing the chips", () -> {
			app.click(button(app.find(PokerUserProfileDialog.class), "dialog_close", -1));
			app.frames(500);
			app.click(app.find(SmallSeat.class));
			return drawn(app).contains("1,900");
		});
	}

	/** A message sent from the chat dialog comes back to the table: in the dialog and in a bubble. */
	@Test
	public void chatAtTheTable() throws Exception {
		final App app = seated("chatter");
		app.click(app.button("game_bottombar_chat"));
		app.until("the chat dialog", () -> chat() != null && chat().isShowing());
		final View view = chat().getContentView();
		((EditText) view.findViewById(id(app, "chatEditText"))).setText("nice hand");
		view.findViewById(id(app, "sendButton")).performClick();
		app.until("the message in the dialog", () -> App.texts(view).contains("nice hand"));
		shows(app, "nice hand");
	}

	/** The chat dialog, a popup window over the table. */
	static PopupWindow chat() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static int id(final App app, final String name) {
		return app.activity().getResources().getIdentifier(name, "id", app.activity().getPackageName());
	}

}
