package com.melvizo.texasholdempoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melvizo.common.view.components.libgdx.lobby.LoginButtons;
import com.melvizo.testsupport.App;
import com.melvizo.texasholdempoker.view.components.libgdx.mainlobby.PokerLobbyMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

/**
 * Sign in and connect: Facebook and guest (Google) sign-in, switching between them, the
 * saved account, the auth server, the game server and its fallback, the lobby, and what the game
 * server says or does to a connected user.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	private static final String CONNECTION_FAILED = "Connection to the game failed";
	private static final String CONNECTION_LOST = "The connection to the game server was lost.";

	/**
	 * The Facebook button opens Facebook's login, and the lobby that shows after the
	 * room list and the lobby room's join has its social parts and its buttons.
	 */
	@Test
	public void facebookSignInReachesTheLobby() {
		final App app = atLoginButtons();
		app.click(app.button("loader_button_facebook"));
		assertEquals("com.facebook.sdk.LOGIN",
				shadowOf(app.activity()).peekNextStartedActivityForResult().intent.getAction());
		app.answer(Activity.RESULT_OK, new Intent().putExtra("account", "facebookSignIn"));
		app.until("the lobby", () -> inLobby(app));
		assertNull(app.find(LoginButtons.class));
		for (String region : new String[] {"lobby_leaderboard", "lobby_gift_button", "topbar_options_button",
			"topbar_plus_button", "lobby_more_coins", "lobby_events", "lobby_tables_button", "lobby_play_now_button"}) {
			assertNotNull(region, app.button(region));
		}
	}

	/** The guest button warns about the social features first, then signs in a Google account. */
	@Test
	public void guestSignInWarnsThenPicksAGoogleAccount() {
		final App app = atLoginButtons();
		app.click(app.button("loader_button_guest"));
		assertEquals("Warning\nAs a guest you can't use friends, gifts and invitations. Sign in with Facebook to use"
				+ " them.\nOK\nCancel\n", app.dialogTexts());
		guestAfterWarning(app, "guest@gmail.com");
		app.until("the lobby", () -> inLobby(app));
		assertNull(app.button("lobby_leaderboard"));
	}

	/** Declining the warning brings the login buttons back, ready for another tap. */
	@Test
	public void decliningTheGuestWarningShowsTheButtonsAgain() {
		final App app = atLoginButtons();
		app.click(app.button("loader_button_guest"));
		app.tap("Cancel");
		assertNull(app.dialog());
		app.click(app.button("loader_button_guest"));
		assertTrue(app.dialogTexts().contains("As a guest"));
	}

	/** After Facebook, the guest button asks to switch first, then signs in as a guest. */
	@Test
	public void switchingFromFacebookToGuestAsksFirst() throws Exception {
		final App app = atLoginButtons();
		StandinServer.failAuth(6);
		try {
			facebook(app, "switching@gmail.com");
			app.until("the login buttons", () -> app.find(LoginButtons.class) != null);
		} finally {
			StandinServer.failAuth(0);
		}
		app.click(app.button("loader_button_guest"));
		assertEquals("Warning\nPlay as a guest instead of with Facebook? Your Facebook progress stays with your"
				+ " Facebook account.\nOK\nCancel\n", app.dialogTexts());
		app.tap("OK");
		guestAfterWarning(app, "switching@gmail.com");
		app.until("the lobby", () -> inLobby(app));
		assertNull(app.button("lobby_leaderboard"));
	}

	/** The next launch signs in with the saved Facebook account by itself. */
	@Test
	public void nextLaunchSignsInWithTheSavedAccount() {
		App.inLobby("nextLaunch");
		final App again = App.launch();
		again.until("the lobby", () -> inLobby(again));
		assertNull(shadowOf(again.activity()).getNextStartedActivityForResult());
	}

	/** The guest's Google account picked once is remembered: the next launch asks for none. */
	@Test
	public void nextLaunchRemembersThePickedGoogleAccount() {
		final App app = atLoginButtons();
		app.click(app.button("loader_button_guest"));
		guestAfterWarning(app, "remembered@gmail.com");
		app.until("the lobby", () -> inLobby(app));
		final App again = App.launch();
		again.until("the lobby", () -> inLobby(again));
		assertNull(shadowOf(again.activity()).getNextStartedActivityForResult());
	}

	/** An auth server that fails five tries in a row still lets the sixth sign the user in. */
	@Test
	public void authIsTriedSixTimes() throws Exception {
		final App app = atLoginButtons();
		StandinServer.failAuth(5);
		try {
			facebook(app, "authSixTimes");
			app.until("the lobby", () -> inLobby(app));
		} finally {
			StandinServer.failAuth(0);
		}
	}

	/** Six failed tries: the user is told the connection failed and gets the login buttons back. */
	@Test
	public void sixFailedAuthTriesShowTheLoginButtons() throws Exception {
		final App app = atLoginButtons();
		StandinServer.failAuth(6);
		try {
			facebook(app, "authFailed");
			app.until("the login buttons", () -> app.find(LoginButtons.class) != null);
		} finally {
			StandinServer.failAuth(0);
		}
		assertTrue(App.toast().startsWith(CONNECTION_FAILED));
		assertNull(app.find(PokerLobbyMain.class));
	}

	/** An auth answer that asks for a newer version than the app's shows the update dialog. */
	@Test
	public void aNewerRequiredVersionAsksForTheUpdate() throws Exception {
		final App app = atLoginButtons();
		StandinServer.requireVersion(2);
		try {
			facebook(app, "newerVersion");
			app.until("the update dialog", () -> app.dialog() != null);
		} finally {
			StandinServer.requireVersion(1);
		}
		assertEquals("A new version of the game is required. Please update to keep playing.\nOK\n", app.dialogTexts());
		app.tap("OK");
		assertEquals("market://details?id=com.melvizo.texasholdempoker",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		assertNull(app.find(PokerLobbyMain.class));
	}

	/** Signing in without a connection shows the no-network dialog; with one it goes on. */
	@Test
	public void offlineSignInShowsTheNoNetworkDialog() {
		final App app = atLoginButtons();
		final NetworkInfo online = connectivity().getActiveNetworkInfo();
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		app.click(app.button("loader_button_facebook"));
		assertEquals("No internet connection. Please check your connection and try again.\nOK\n", app.dialogTexts());
		assertNull(shadowOf(app.activity()).getNextStartedActivityForResult());
		app.tap("OK");
		shadowOf(connectivity()).setActiveNetworkInfo(online);
		facebook(app, "offline");
		app.until("the lobby", () -> inLobby(app));
	}

	/**
	 * A launch without a connection and a saved account shows the dialog and the login buttons;
	 * Facebook's login answering then, with no session open yet, leaves them as they are.
	 */
	@Test
	public void offlineLaunchWithASavedAccountShowsTheNoNetworkDialog() {
		App.inLobby("offlineLaunch");
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		final App again = App.launch();
		again.until("the login buttons", () -> again.find(LoginButtons.class) != null);
		assertTrue(again.dialogTexts().startsWith("No internet connection."));
		shadowOf(again.activity()).callOnActivityResult(0xface, Activity.RESULT_OK,
				new Intent().putExtra("account", "offlineLaunch"));
		again.frames(100);
		assertNotNull(again.find(LoginButtons.class));
	}

	/** When the game server's socket refuses, the app connects through the BlueBox. */
	@Test
	public void refusedSocketFallsBackToTheBlueBox() throws Exception {
		final App app = atLoginButtons();
		StandinServer.refuseSocket(true);
		try {
			facebook(app, "blueBox");
			app.until("the lobby", () -> inLobby(app));
		} finally {
			StandinServer.refuseSocket(false);
		}
	}

	/** A refused game server login (logKO): the login buttons again, and no account kept. */
	@Test
	public void refusedGameServerLoginShowsTheLoginButtons() throws Exception {
		final App app = atLoginButtons();
		StandinServer.refuseLogins(true);
		try {
			facebook(app, "refusedLogin");
			app.until("the login buttons", () -> app.find(LoginButtons.class) != null);
		} finally {
			StandinServer.refuseLogins(false);
		}
		assertTrue(App.toast().startsWith(CONNECTION_FAILED));
		final App again = App.launch();
		again.until("the login buttons", () -> again.find(LoginButtons.class) != null);
	}

	/** A lost connection shows its dialog, whose button reconnects back to the lobby. */
	@Test
	public void lostConnectionReconnectsToTheLobby() throws Exception {
		final App app = App.inLobby("lostConnection");
		StandinServer.dropConnection("lostConnection");
		app.until("the connection-lost dialog", () -> app.dialogTexts().startsWith(CONNECTION_LOST));
		app.tap("OK");
		app.until("the lobby again", () -> inLobby(app) && app.dialog() == null);
	}

	/** A game server that answers nothing for 30 s gets the same dialog and reconnect. */
	@Test
	public void unansweredLoginTimesOutAndReconnects() throws Exception {
		final App app = atLoginButtons();
		StandinServer.silence(true);
		try {
			facebook(app, "timeout");
			app.until("the connection-lost dialog", () -> app.dialogTexts().startsWith(CONNECTION_LOST));
		} finally {
			StandinServer.silence(false);
		}
		app.tap("OK");
		app.until("the lobby", () -> inLobby(app));
	}

	/** "!kick" ends the session with its own dialog, not the connection-lost one. */
	@Test
	public void kickShowsTheSignedInElsewhereDialog() throws Exception {
		final App app = App.inQuietLobby("kicked");
		StandinServer.sendAdminMessage("kicked", "!kick");
		final String kicked = "You signed in on another device, so this session has ended.\nOK\n";
		app.until("the kick dialog", () -> app.dialogTexts().equals(kicked));
		app.frames(1000);
		assertEquals(kicked, app.dialogTexts());
	}

	/** Any other admin message shows as a dialog that its button closes. */
	@Test
	public void adminMessageShowsInADialog() throws Exception {
		final App app = App.inQuietLobby("adminMessage");
		StandinServer.sendAdminMessage("adminMessage", "The tables close in 5 minutes");
		app.until("the admin message", () -> app.dialogTexts().equals("The tables close in 5 minutes\nOK\n"));
		app.tap("OK");
		assertNull(app.dialog());
		assertTrue(inLobby(app));
	}

	/** A server error for the user shows its message; the lobby stays connected. */
	@Test
	public void serverErrorShowsItsMessage() throws Exception {
		final App app = App.inQuietLobby("serverError");
		StandinServer.sendError("serverError", 1, "money", "You need more chips for this table");
		app.until("the error's message", () -> App.toast().equals("You need more chips for this table\n"));
		app.frames(1000);
		assertNull(app.dialog());
		assertTrue(inLobby(app));
	}

	/** The free-chips error (7) shows a dialog with the error's type as its title. */
	@Test
	public void freeChipsErrorShowsADialog() throws Exception {
		final App app = App.inQuietLobby("freeChipsError");
		StandinServer.sendError("freeChipsError", 7, "Free chips", "No more free chips today");
		app.until("the error dialog", () -> app.dialogTexts().equals("Free chips\nNo more free chips today\nOK\n"));
	}

	/** A refused room join shows the server's reason in the error dialog, and no lobby. */
	@Test
	public void refusedRoomJoinShowsTheReason() throws Exception {
		final App app = atLoginButtons();
		StandinServer.closeRooms(true);
		try {
			facebook(app, "refusedJoin");
			app.until("the error dialog", () -> app.dialog() != null);
		} finally {
			StandinServer.closeRooms(false);
		}
		assertEquals("An unexpected error has occured...\nLobby is closed\nOK\n", app.dialogTexts());
		assertNull(app.find(PokerLobbyMain.class));
	}

	private static App atLoginButtons() {
		final App app = App.launch();
		app.until("the login buttons", () -> app.find(LoginButtons.class) != null);
		return app;
	}

	/** Taps the Facebook button and signs in as this account on Facebook's login screen. */
	private static void facebook(final App app, final String account) {
		app.click(app.button("loader_button_facebook"));
		app.answer(Activity.RESULT_OK, new Intent().putExtra("account", account));
	}

	/** Confirms the guest warning and picks this Google account in the account picker. */
	private static void guestAfterWarning(final App app, final String account) {
		app.tap("OK");
		app.answer(Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
	}

	private static boolean inLobby(final App app) {
		return app.find(PokerLobbyMain.class) != null;
	}

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
