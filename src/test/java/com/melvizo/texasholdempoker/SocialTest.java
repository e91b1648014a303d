package com.melvizo.texasholdempoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvizo.testsupport.App;
import com.melvizo.texasholdempoker.view.components.libgdx.mainlobby.PokerLobbyMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandinServer;

/** Friends, gifts, invitations and promotions, each from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	@Before
	public void server() throws Exception {
		StandinServer.start();
	}

	/** A friend's gift opens the gifts dialog; collecting it sends one back and adds its coins. */
	@Test
	public void friendsGiftIsCollectedSentBackAndPaid() throws Exception {
		StandinServer.befriend("collector", "giver", true);
		StandinServer.sendGift("giver", "collector");
		final App app = App.inQuietLobby("collector");
		collect(app, "Collector, here are free chips for you. Come and play!");
		assertTrue(shows("All your gifts are collected."));
		// The gift's $10 is shown in the collected dialog.
		assertTrue(shows("$10"));
		app.tap(top().getWindow().getDecorView(), "OK");
		// The user starts with $1,250, so $1,250 + $10 = $1,260.
		app.until("the cash with the gift", () -> "$1,260".equals(app.cash()));
	}

	/** The daily limit: a friend's second gift of the day waits, and the collected dialog says why. */
	@Test
	public void secondGiftOfTheDayFromOneFriendWaits() throws Exception {
		StandinServer.befriend("limited", "generous", true);
		StandinServer.sendGift("generous", "limited");
		// Two gifts from one friend, but only one is paid: still $1,260.
		StandinServer.sendGift("generous", "limited");
		final App app = App.inQuietLobby("limited");
		collect(app, "Limited, here are free chips for you. Come and play!");
		assertTrue(shows("$10"));
		assertTrue(shows("You can accept up to 10 gifts every 24 hours. The rest wait for later."));
		assertFalse(shows("All your gifts are collected."));
		app.tap(top().getWindow().getDecorView(), "OK");
		app.until("the cash with one gift", () -> "$1,260".equals(app.cash()));
	}

	/** The leaderboard ranks the user among friends who play, each with his picture; a friend is sent a gift. */
	@Test
	public void leaderboardRanksFriendsAndSendsOneAGift() throws Exception {
		StandinServer.befriend("leader", "pal", true);
		final App app = App.inQuietLobby("leader");
		app.click(app.button("lobby_leaderboard"));
		app.until("the leaderboard", () -> shows("Pal"));
		final String board = App.texts(top().getWindow().getDecorView());
		// (?s) lets .* span lines: rank 1 Leader with 1,250, then rank 2 Pal with 1,000 and a Send
		// gift button.
		assertTrue(board, board.matches("(?s).*1\nLeader\n.*1,250\n2\nPal\n.*1,000\nSend gift\n.*"));
		// Different centre colours show that each row has its own picture.
		assertNotEquals(picture(app, "Leader"), picture(app, "Pal"));
		app.tap(top().getWindow().getDecorView(), "Send gift");
		assertTrue(shows("Pal, here are free chips for you. Come and play!"));
		app.tap("Send");
		app.until("the gift sent", () -> shows("Gift sent"));
	}

	/**
	 * A friend who doesn't play yet, shown with his picture, is invited, once the user lets the
	 * game see his friends.
	 */
	@Test
	public void invitedFriendLeavesTheInviteList() throws Exception {
		StandinServer.befriend("inviter", "newbie", false);
		final App app = App.inQuietLobby("inviter");
		app.click(app.button("lobby_leaderboard"));
		app.until("the social dialog", () -> shows("Invite friends"));
		app.tap(top().getWindow().getDecorView(), "Invite friends");
		// An OK answer to the friends permission request.
		app.answer(Activity.RESULT_OK, new Intent());
		app.until("the friends to invite", () -> shows("Newbie"));
		picture(app, "Newbie");
		View row = find(top().getWindow().getDecorView(), "Newbie", View.class);
		// Climbs from the name's label to the first clickable ancestor, the row.
		while (!row.isClickable()) {
			row = (View) row.getParent();
		}
		row.performClick();
		// Frames let the selection register before Invite is tapped.
		app.frames(100);
		app.tap(top().getWindow().getDecorView(), "Invite");
		assertTrue(shows("Join me for a game of Texas Hold'em poker!"));
		app.tap("Send");
		app.until("everyone invited", () -> shows("All your friends are invited."));
		assertFalse(shows("Newbie"));
	}

	/** Declining the friends permission leaves the list empty and says why. */
	@Test
	public void decliningTheFriendsPermissionExplainsWhy() throws Exception {
		StandinServer.befriend("shy", "stranger", false);
		final App app = App.inQuietLobby("shy");
		app.click(app.button("lobby_leaderboard"));
		app.until("the social dialog", () -> shows("Invite friends"));
		app.tap(top().getWindow().getDecorView(), "Invite friends");
		// The permission request is cancelled.
		app.answer(Activity.RESULT_CANCELED, new Intent());
		app.until("the toast", () -> ShadowToast.getLatestToast() != null);
		assertEquals("To invite more friends to play, please accept Facebook permissions.\n",
				App.texts(ShadowToast.getLatestToast().getView()));
		assertFalse(shows("Stranger"));
	}

	/** After collecting, the friends who wait for a gift are offered one. */
	@Test
	public void friendsWaitingForAGiftAreOfferedOne() throws Exception {
		StandinServer.befriend("popular", "sender", true);
		StandinServer.befriend("popular", "waiter", true);
		StandinServer.sendGift("sender", "popular");
		final App app = App.inQuietLobby("popular");
		collect(app, "Popular, here are free chips for you. Come and play!");
		app.tap(top().getWindow().getDecorView(), "OK");
		app.until("the friends waiting", () -> shows("Waiter"));
		// The friend who just got a gift back isn't offered another.
		assertFalse(shows("Sender"));
		tick(app, "Waiter");
		app.tap(top().getWindow().getDecorView(), "Send");
		assertTrue(shows("Play poker with me"));
		app.tap("Send");
		// Sending the request closes every native dialog.
		app.until("the request sent", () -> top() == null);
	}

	/** A promotion the server holds for the user comes with the sign-in; collecting it pays. */
	@Test
	public void promotionHeldForTheUserIsCollectedAtSignIn() throws Exception {
		// Amounts are in cents: 5000 is $50, and $1,250 + $50 = $1,300. The last argument is the
		// user the promotion is held for.
		StandinServer.promote("welcome", 5000, "welcomed");
		final App app = App.inQuietLobby("welcomed");
		app.until("the promotion", () -> shows("Collect $50"));
		app.tap(top().getWindow().getDecorView(), "Collect $50");
		app.until("the cash with the promotion", () -> "$1,300".equals(app.cash()));
	}

	/** A push's code opens its promotion in the running game. */
	@Test
	public void pushedPromotionOpensAndPays() throws Exception {
		StandinServer.promote("push", 2000, null);
		final App app = App.inQuietLobby("pushed");
		// newIntent hands the push's extra to the running activity.
		app.controller.newIntent(new Intent().putExtra("notification_code", "push"));
		app.until("the promotion", () -> shows("Collect $20"));
		app.tap(top().getWindow().getDecorView(), "Collect $20");
		app.until("the cash with the promotion", () -> "$1,270".equals(app.cash()));
	}

	/** A promotion pays once: the second time the user is told it was already collected. */
	@Test
	public void promotionCollectedTwiceIsAlreadyCollected() throws Exception {
		StandinServer.promote("twice", 2000, null);
		final App app = App.inQuietLobby("greedy");
		// The same code twice; the second collection must pay nothing.
		for (int i = 0; i < 2; i++) {
			app.controller.newIntent(new Intent().putExtra("notification_code", "twice"));
			app.until("the promotion", () -> shows("Collect $20"));
			app.tap(top().getWindow().getDecorView(), "Collect $20");
			app.until("the answer", () -> !shows("Collect $20"));
		}
		app.until("already collected", () -> shows("You have already collected this offer."));
		// Paid once: $1,250 + $20 = $1,270.
		app.until("the cash paid once", () -> "$1,270".equals(app.cash()));
	}

	/**
	 * A promotion link starts the game, which signs in as before and opens the promotion;
	 * once collected, the lobby doesn't offer it again.
	 */
	@Test
	public void promotionLinkStartsTheGameWithItsPromotion() throws Exception {
		// Signs in once, then tears the activity down so the link's launch finds the saved
		// account.
		App.inLobby("linked").controller.pause().stop().destroy();
		StandinServer.promote("link", 3000, null);
		final App app = App.launch(true, new Intent(Intent.ACTION_VIEW, Uri.parse("texasholdempoker://promo?code=link")));
		app.until("the lobby", () -> app.find(PokerLobbyMain.class) != null);
		app.until("the promotion", () -> shows("Collect $30"));
		app.tap(top().getWindow().getDecorView(), "Collect $30");
		app.until("the promotion collected", () -> !shows("Collect $30"));
		// A round trip through a table brings the lobby back, where the collected promotion must
		// not open again.
		app.click(app.button("lobby_play_now_button"));
		app.until("a table", () -> app.button("game_back") != null);
		app.click(app.button("game_back"));
		app.click(app.button("game_menu_lobby"));
		app.until("the lobby again", () -> app.find(PokerLobbyMain.class) != null);
		// Frames enough for the promotion to open if the lobby still offered it.
		app.frames(2500);
		assertFalse(shows("Collect $30"));
	}

	/**
	 * In the gifts dialog that opens in the lobby: ticks the gift, collects it and sends one back
	 * through the Facebook requests dialog, then closes the gifts dialog to see what was collected.
	 */
	private static void collect(final App app, final String gift) {
		app.until("the gift", () -> shows(gift));
		tick(app, gift);
		app.tap(top().getWindow().getDecorView(), "Collect and send back");
		assertTrue(shows("Play poker with me"));
		app.tap("Send");
		app.until("the gift collected", () -> shows("You have no gifts waiting."));
		// Back closes the gifts dialog, and the collected summary shows next.
		top().onBackPressed();
		app.until("the gifts collected dialog", () -> shows("OK"));
	}

	/** The native dialog on top of the ones showing. */
	private static Dialog top() {
		final List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Newest first: the last shown dialog that still shows is on top, and null is returned
		// when none shows.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	private static boolean shows(final String text) {
		return top() != null && App.texts(top().getWindow().getDecorView()).contains(text);
	}

	/** Ticks the check box in the row that shows this text. */
	private static void tick(final App app, final String text) {
		View row = find(top().getWindow().getDecorView(), text, View.class);
		// Climbs to the first ancestor that holds a check box.
		while (find(row, null, CheckBox.class) == null) {
			row = (View) row.getParent();
		}
		find(row, null, CheckBox.class).performClick();
		app.frames(100);
	}

	/** The picture in the row that shows this name, once it shows one in place of the placeholder: its colour. */
	private static int picture(final App app, final String name) {
		View row = find(top().getWindow().getDecorView(), name, View.class);
		while (find(row, null, ImageView.class) == null) {
			row = (View) row.getParent();
		}
		final ImageView picture = find(row, null, ImageView.class);
		app.until(name + "'s picture", () -> picture.getDrawable() instanceof BitmapDrawable);
		final Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
		// The centre pixel's colour, so two pictures differ only if their centres differ.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	/** The first view of the type (showing the text, unless null) in a view tree. */
	private static <T extends View> T find(final View view, final String text, final Class<T> type) {
		// With a null text any view of the type matches; otherwise only a TextView whose text
		// equals it.
		if (type.isInstance(view) && (text == null || view instanceof TextView && text.contentEquals(((TextView) view).getText()))) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			// Depth-first and in child order, a parent before its children, and the first match
			// wins.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				final T found = find(((ViewGroup) view).getChildAt(i), text, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
