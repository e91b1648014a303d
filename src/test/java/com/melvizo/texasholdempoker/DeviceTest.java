package com.melvizo.texasholdempoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.device.messaging.ADM;
import com.google.android.gcm.GCMRegistrar;
import com.melvizo.common.ADMIntentService;
import com.melvizo.common.OptionWebActivity;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.libgdx.lobby.LoginButtons;
import com.melvizo.common.view.components.libgdx.screens.SplashScreen;
import com.melvizo.common.view.dialogs.managed.ExitGameDialog;
import com.melvizo.common.view.dialogs.managed.RateusDialog;
import com.melvizo.common.view.dialogs.unmanaged.options.OptionsDialog;
import com.melvizo.testsupport.App;
import com.melvizo.texasholdempoker.view.components.libgdx.mainlobby.PokerLobbyMain;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.jointable.JoinTableDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.StandinServer;

/** Push messages, the options dialog, log out, exit, the restart after a long pause and the back key. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

	private final Application application = RuntimeEnvironment.getApplication();

	/** Under marketType AMAZON the device registers with ADM and the server gets the id for the user. */
	@Test
	public void underAmazonTheAdmRegistrationReachesTheServer() throws Exception {
		shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
				.applicationInfo.metaData.putString("marketType", "AMAZON");
		final App app = App.inLobby("amazonDevice");
		final Intent registration = started("com.amazon.device.messaging.intent.REGISTRATION");
		Robolectric.buildService(ADMIntentService.class, registration).create().get().onHandleIntent(registration);
		awaitRegistration(app, "fb.amazonDevice", new ADM(application).getRegistrationId());
	}

	/**
	 * Under marketType GOOGLE the device registers with GCM and the server gets the id for the
	 * user; RegisterGCMCmd: a device registered before sends its id again for the next user.
	 */
	@Test
	public void aRegisteredDeviceSendsItsIdForTheNextUser() throws Exception {
		final App first = App.inLobby("firstOnDevice");
		deliverGcm(started("com.google.android.c2dm.intent.REGISTRATION"));
		awaitRegistration(first, "fb.firstOnDevice", GCMRegistrar.getRegistrationId(application));
		openOptions(first);
		tap(first.dialog(), "Log out of Facebook");
		first.controller.pause().stop().destroy();
		final App next = App.inLobby("nextOnDevice");
		awaitRegistration(next, "fb.nextOnDevice", GCMRegistrar.getRegistrationId(application));
	}

	/** A GCM push shows its notification with its texts and image; its tap opens the app with its code. */
	@Test
	public void aGcmPushShowsItsNotificationAndOpensTheAppWithItsCode() throws Exception {
		StandinServer.start();
		deliverGcm(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("t", "Free chips inside")
				.putExtra("tb", "Your chips are waiting").putExtra("mb", "Collect 5000 free chips today")
				.putExtra("ts", "Free chips").putExtra("ms", "Collect them now").putExtra("nc", "spring5000")
				.putExtra("ib", "chips_big.png").putExtra("is", "chips_small.png"));
		final Notification notification = awaitNotification();
		assertEquals("Free chips inside", notification.tickerText.toString());
		final View big = notification.bigContentView.apply(application, null);
		assertEquals("Your chips are waiting\nCollect 5000 free chips today\n", App.texts(big));
		assertEquals(256, image(big, "notificationUrlImageBig").getWidth());
		assertEquals(64, image(big, "notificationUrlImageSmall").getWidth());
		assertEquals("Free chips\nCollect them now\n", App.texts(notification.contentView.apply(application, null)));

		notification.contentIntent.send();
		final Intent opened = shadowOf(application).getNextStartedActivity();
		assertEquals(PokerMainActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("spring5000", opened.getStringExtra("notification_code"));
		final App app = App.launch(true, opened);
		app.until("the login buttons", () -> app.find(LoginButtons.class) != null);
	}

	/** Two pushes with one code each show a notification, and each one's tap opens the app with the code. */
	@Test
	public void twoPushesWithOneCodeEachOpenTheApp() throws Exception {
		StandinServer.start();
		for (int i = 0; i < 2; i++) {
			deliverGcm(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("t", "Free chips inside")
					.putExtra("tb", "Your chips are waiting").putExtra("mb", "Collect them today")
					.putExtra("ts", "Free chips").putExtra("ms", "Collect them now").putExtra("nc", "twice"));
		}
		final List<Notification> shown = awaitNotifications(2);
		assertEquals(2, shown.size());
		for (Notification notification : shown) {
			notification.contentIntent.send();
			assertEquals("twice", shadowOf(application).getNextStartedActivity().getStringExtra("notification_code"));
		}
	}

	/** GCMIntentService: a Mixpanel push has only mp_message; an image that can't be had is left out. */
	@Test
	public void aMixpanelPushWithAMissingImageStillShows() throws Exception {
		StandinServer.start();
		deliverGcm(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("mp_message", "We miss you at the table")
				.putExtra("ib", "gone.png"));
		final Notification notification = awaitNotification();
		assertEquals("Texas Hold'em Poker\nWe miss you at the table\n", App.texts(notification.bigContentView.apply(application, null)));
	}

	/** An ADM push, broadcast to the app's receiver, shows its notification; its tap opens the app. */
	@Test
	public void anAdmPushShowsItsNotificationAndOpensTheApp() throws Exception {
		application.sendBroadcast(new Intent("com.amazon.device.messaging.intent.RECEIVE").setPackage(application.getPackageName())
				.putExtra("title", "Happy hour").putExtra("message", "Every pot pays a bonus").putExtra("ticker", "Happy hour is on"));
		shadowOf(Looper.getMainLooper()).idle();
		final Intent push = started("com.amazon.device.messaging.intent.RECEIVE");
		Robolectric.buildService(ADMIntentService.class, push).create().get().onHandleIntent(push);
		final Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals("Happy hour is on", notification.tickerText.toString());
		assertEquals("Happy hour", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Every pot pays a bonus", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		notification.contentIntent.send();
		final Intent opened = shadowOf(application).getNextStartedActivity();
		assertEquals(PokerMainActivity.class.getName(), opened.getComponent().getClassName());
		final App app = App.launch(true, opened);
		app.until("the login buttons", () -> app.find(LoginButtons.class) != null);
	}

	/** Sound and music switched off in the options stay off on the next launch. */
	@Test
	public void soundAndMusicSwitchedOffStayOffOnTheNextLaunch() {
		final App app = App.inLobby("muted");
		openOptions(app);
		tap(app.dialog(), "Sound: on");
		tap(app.dialog(), "Music: on");
		assertTrue(App.texts(app.dialog().getWindow().getDecorView()).startsWith("Sound: off\nMusic: off\n"));
		app.dialog().onBackPressed();
		app.controller.pause().stop().destroy();

		final App again = App.launch();
		again.until("the lobby", () -> again.find(PokerLobbyMain.class) != null);
		again.click(again.button("topbar_options_button"));
		assertTrue(again.describe(), App.texts(again.dialog().getWindow().getDecorView()).startsWith("Sound: off\nMusic: off\n"));
		tap(again.dialog(), "Music: off");
		assertTrue(App.texts(again.dialog().getWindow().getDecorView()).startsWith("Sound: off\nMusic: on\n"));
	}

	/** The rows about, terms, privacy and support open their pages in the app; rate us asks. */
	@Test
	public void optionRowsOpenTheirPages() {
		final App app = App.inLobby("reader");
		openOptions(app);
		final Dialog options = app.dialog();
		assertEquals("http://games.example/android/about.php", page(options, "About"));
		assertEquals("http://games.example/android/termsofuse.php", page(options, "Terms of use"));
		assertEquals("http://games.example/android/privacy.php", page(options, "Privacy policy"));
		assertTrue(page(options, "Support").startsWith("https://www.support-host.example/support/mobile/index.php?cid="));
		tap(options, "Rate us");
		assertTrue(app.describe(), app.dialog() instanceof RateusDialog);
	}

	/** Log out finishes the game, which restarts at the login buttons with no account kept. */
	@Test
	public void logOutRestartsAtTheLoginButtons() {
		final App app = App.inLobby("leaving");
		openOptions(app);
		tap(app.dialog(), "Log out of Facebook");
		assertTrue(app.activity().isFinishing());
		app.controller.pause().stop().destroy();

		final Intent restart = shadowOf(application).getNextStartedActivity();
		assertEquals(PokerMainActivity.class.getName(), restart.getComponent().getClassName());
		final App again = App.launch(true, restart);
		again.until("the login buttons", () -> again.find(LoginButtons.class) != null);
	}

	/** Back in the lobby asks; cancel stays in the lobby, OK exits. */
	@Test
	public void backInTheLobbyAsksAndOkExits() {
		final App app = App.inLobby("staying");
		app.dialog().onBackPressed();
		app.back();
		assertTrue(app.describe(), app.dialog() instanceof ExitGameDialog);
		app.tap("Cancel");
		assertNull(app.dialog());
		assertFalse(app.activity().isFinishing());
		app.back();
		app.tap("OK");
		assertTrue(app.activity().isFinishing());
	}

	/** When the auth server offers more games, the exit dialog shows its more-games button. */
	@Test
	public void exitDialogShowsMoreGamesWhenOffered() throws Exception {
		StandinServer.start();
		StandinServer.showMauDau(true);
		try {
			final App app = App.inLobby("moreGames");
			app.dialog().onBackPressed();
			app.back();
			assertEquals(View.VISIBLE, app.dialog().findViewById(
					ResourceUtil.getId(app.activity(), "ExitDialogMaudauButton")).getVisibility());
		} finally {
			StandinServer.showMauDau(false);
		}
	}

	/** BackPressedCmd: back while the lobby still waits for a sign-in exits at once. */
	@Test
	public void backAtTheLoginButtonsExitsAtOnce() {
		final App app = App.launch();
		app.until("the login buttons", () -> app.find(LoginButtons.class) != null);
		app.back();
		assertNull(app.dialog());
		assertTrue(app.activity().isFinishing());
	}

	/**
	 * After a pause of a minute or more the game restarts from the splash and signs in again;
	 * a shorter one leaves it as it was. The resolver's clock is the device's (Robolectric's) clock.
	 */
	@Config(instrumentedPackages = "com.melvizo.common.RestartResolver")
	@Test
	public void aLongPauseRestartsTheGame() {
		final App app = App.inLobby("pausing");
		app.dialog().onBackPressed();
		app.controller.pause().stop();
		app.frames(50000);
		app.controller.restart().resume();
		app.frames(500);
		assertFalse(app.onScreen(SplashScreen.class));
		assertNotNull(app.find(PokerLobbyMain.class));

		app.controller.pause().stop();
		app.frames(61000);
		app.controller.restart().resume();
		app.until("the splash", () -> app.onScreen(SplashScreen.class));
		app.until("the lobby", () -> app.find(PokerLobbyMain.class) != null);
	}

	/** Back first closes the dialog on top of the lobby, then asks to exit. */
	@Test
	public void backClosesTheTopDialogFirst() {
		final App app = App.inLobby("closing");
		app.dialog().onBackPressed();
		app.click(app.button("lobby_tables_button"));
		assertNotNull(app.find(JoinTableDialog.class));
		app.back();
		app.until("the join-table dialog closes", () -> app.find(JoinTableDialog.class) == null);
		assertNull(app.dialog());
		app.back();
		assertTrue(app.describe(), app.dialog() instanceof ExitGameDialog);
	}

	private void openOptions(final App app) {
		if (app.dialog() != null) {
			app.dialog().onBackPressed();
		}
		app.click(app.button("topbar_options_button"));
		assertTrue(app.describe(), app.dialog() instanceof OptionsDialog);
	}

	/** A user's tap on the text: the tap goes to the row or button that shows it. */
	private static void tap(final Dialog dialog, final String text) {
		View view = find(dialog.getWindow().getDecorView(), text);
		assertNotNull("nothing shows " + text, view);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View find(final View view, final String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				final View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the options row and opens the page it starts, as the user then sees it. */
	private String page(final Dialog options, final String row) {
		tap(options, row);
		final Intent intent = shadowOf(application).getNextStartedActivity();
		assertEquals(OptionWebActivity.class.getName(), intent.getComponent().getClassName());
		final OptionWebActivity page = Robolectric.buildActivity(OptionWebActivity.class, intent).setup().get();
		final WebView web = page.findViewById(ResourceUtil.getId(application, "optionsWebView"));
		return shadowOf(web).getLastLoadedUrl();
	}

	/** The next service the app started with this action, skipping the others. */
	private Intent started(final String action) {
		Intent intent;
		while ((intent = shadowOf(application).getNextStartedService()) != null) {
			if (action.equals(intent.getAction())) {
				return intent;
			}
		}
		throw new AssertionError("no service started with " + action);
	}

	private void deliverGcm(final Intent intent) {
		Robolectric.buildService(PokerGcmIntentService.class, intent).create().get().onHandleIntent(intent);
	}

	private static void awaitRegistration(final App app, final String token, final String registrationId) {
		assertTrue(registrationId, registrationId != null && !registrationId.isEmpty());
		app.until("the server holds " + registrationId + " for " + token, () -> {
			try {
				return registrationId.equals(StandinServer.pushRegistration(token));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	private NotificationManager notifications() {
		return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Runs the main looper while the push's images are fetched, until its notification is posted. */
	private Notification awaitNotification() throws InterruptedException {
		return awaitNotifications(1).get(0);
	}

	/** Runs the main looper while the pushes' images are fetched, until this many notifications are posted. */
	private List<Notification> awaitNotifications(final int count) throws InterruptedException {
		for (int i = 0; i < 1000 && shadowOf(notifications()).getAllNotifications().size() < count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shadowOf(notifications()).getAllNotifications();
	}

	private static Bitmap image(final View view, final String id) {
		return ((BitmapDrawable) ((ImageView) view.findViewById(ResourceUtil.getId(view.getContext(), id))).getDrawable()).getBitmap();
	}
}
