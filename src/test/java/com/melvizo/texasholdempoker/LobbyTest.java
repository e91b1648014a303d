package com.melvizo.texasholdempoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.OptionWebActivity;
import com.melvizo.common.view.components.libgdx.lobby.HourlyBonus;
import com.melvizo.common.view.components.libgdx.topbar.AchievementsBar;
import com.melvizo.common.view.components.libgdx.topbar.Level;
import com.melvizo.common.view.components.libgdx.widgets.InventoryItemsSurface;
import com.melvizo.testsupport.App;
import com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar.PokerEventButton;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile.PokerInventoryFrame;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile.PokerInventoryItemDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile.PokerUserProfileDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.PokerUserProfileDetailsContainer;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.PokerLevelUpAnimation;
import com.melvizo.texasholdempoker.view.components.libgdx.mainlobby.PokerThumbnail;
import com.melvizo.texasholdempoker.view.components.libgdx.screens.GameScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import standin.server.Lobby;
import standin.server.StandinServer;

/** The lobby's bonuses, top bar, profile, items, achievements and events. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {

	@Rule
	public final TestName name = new TestName();

	/**
	 * Looks only at fields declared on the object's own runtime class, not inherited ones, so the
	 * named field must be declared there.
	 */
	private static Object field(final Object object, final String field) {
		try {
			final Field found = object.getClass().getDeclaredField(field);
			found.setAccessible(true);
			return found.get(object);
		} catch (ReflectiveOperationException e) {
			// A missing or unreadable field fails the test as an assertion and keeps the
			// reflective cause.
			throw new AssertionError(e);
		}
	}

	/** The auth answer's daily bonus shows at sign-in, and collecting it counts the cash up. */
	@Test
	public void dailyBonusCollectedCountsTheCashUp() {
		// Each test signs in as a user named after its method, so server-side cash, achievements
		// and events never carry over between tests.
		final App app = App.inLobby(name.getMethodName());
		app.frames(100);
		assertTrue(app.dialogTexts().contains("$250"));
		assertEquals("$1,000", app.cash());
		app.tap("Collect your daily bonus");
		app.frames(2500);
		// The sign-in cash of $1,000 plus the $250 daily bonus makes $1,250, once the count-up has
		// had its frames.
		assertEquals("$1,250", app.cash());
	}

	/** The spin pays the wheel's prize into the cash, then counts down to the next bonus. */
	@Test
	public void hourlyBonusSpinPaysAndCountsDown() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		// the lobby's clock ticks once a second of real time; its first tick ends the countdown
		// that was already zero, as it does before a user's first tap
		Thread.sleep(1500);
		app.frames(100);
		app.click(app.find(HourlyBonus.class).getSpinButton());
		// The quiet lobby starts at $1,250, so $1,450 means the wheel paid $200.
		app.until("the prize in the cash", () -> "$1,450".equals(app.cash()));
		app.until("the countdown", () -> app.texts().contains("Next Bonus:"));
	}

	/** A live payment from the server shows its dialog, and its cash counts up. */
	@Test
	public void serverBonusShowsThePaymentAndItsCash() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		// Amounts go to the server in cents: 500000 is the $5,000 shown, and $1,250 + $5,000 =
		// $6,250.
		Lobby.giveBonus(name.getMethodName(), 2, 500000);
		app.until("the payment dialog", () -> app.dialog() != null);
		assertTrue(app.dialogTexts().contains("$5,000"));
		app.tap("OK");
		app.frames(2500);
		assertEquals("$6,250", app.cash());
	}

	/** When the auth answer offers an update, its dialog opens the Play Store. */
	@Test
	public void updateOfferedOpensThePlayStore() throws Exception {
		// The raised release version is what makes the auth answer offer an update.
		Lobby.releaseVersion(2);
		final App app;
		try {
			app = App.inLobby(name.getMethodName());
		} finally {
			// Restored in finally so that a failed sign-in still leaves later tests without an
			// update offer.
			Lobby.releaseVersion(1);
		}
		// The daily bonus dialog comes first and must be closed before the update dialog can be
		// tapped.
		app.tap("Collect your daily bonus");
		app.frames(100);
		app.tap("Update");
		// Robolectric hands out each started activity once, so this reads the store intent and
		// removes it.
		final Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.melvizo.texasholdempoker", store.getDataString());
	}

	/** The right navigation button opens the invite-a-friend link. */
	@Test
	public void inviteAFriendOpensTheLink() {
		final App app = App.inQuietLobby(name.getMethodName());
		app.click(app.button("lobby_comming_soon_button"));
		final Intent invite = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, invite.getAction());
		assertEquals("https://invite-link.example/friend", invite.getDataString());
	}

	/** What this test's user has shared on Facebook, as the Open Graph service has it. */
	private List<String> shared() {
		try {
			return Lobby.shared(name.getMethodName());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The first visible image on the stage that shows this atlas region, or null. */
	private static Image image(final App app, final String region) {
		for (Image image : app.findAll(Image.class)) {
			// Compares the atlas region name, so the same region drawn twice yields the first
			// match only.
			if (region.equals(App.region(image))) {
				return image;
			}
		}
		return null;
	}

	/** Opens my profile from the lobby's thumbnail. */
	private static void openProfile(final App app) {
		app.click(app.find(PokerThumbnail.class));
		app.until("my profile", () -> app.find(PokerUserProfileDialog.class) != null);
	}

	/** The game server unlocks an achievement for this test's user, and its dialog is closed. */
	private void unlocked(final App app, final int achievement, final int level) throws Exception {
		Lobby.unlockAchievement(name.getMethodName(), achievement, level);
		app.until("the new achievement", () -> app.dialog() != null);
		app.tap("Continue");
	}

	/** Whether the achievements list shows this achievement as won (its title enabled). */
	private static boolean won(final App app, final String achievement) {
		// The window is the top native dialog, so this needs the achievements list to be open.
		return App.withText(app.dialog().getWindow().getDecorView(), achievement).isEnabled();
	}

	/** What the masked picture of the lobby's thumbnail or of a profile shows. */
	private static TextureRegion shown(final Object thumbnailOrProfile) {
		return (TextureRegion) field(field(thumbnailOrProfile, "maskImage"), "image");
	}

	/** My profile shows my picture, my name, cash and level, my crowns and my poker details. */
	@Test
	public void myProfileShowsDetailsAndAchievements() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		final PokerThumbnail thumbnail = app.find(PokerThumbnail.class);
		// The thumbnail first shows an atlas placeholder; the wait ends when a loaded picture
		// replaces it, so the later colour check compares real pictures.
		app.until("my picture in the lobby", () -> !(shown(thumbnail) instanceof TextureAtlas.AtlasRegion));
		unlocked(app, 3, 2);
		openProfile(app);
		// Achievement 3 at level 2 gives two crowns, which the profile shows as its item count.
		app.until("the crowns", () -> app.texts().contains("Items\n2\n"));
		assertTrue(app.texts().startsWith("MyProfile"));
		// $1,250 of cash and level 0.
		assertTrue(app.texts().contains("1,250\n0\n"));
		assertEquals("0", field(app.find(PokerUserProfileDetailsContainer.class), "handsPlayed"));
		final TextureRegion picture = shown(app.find(PokerUserProfileDialog.class));
		assertFalse(picture instanceof TextureAtlas.AtlasRegion);
		// The profile and the lobby thumbnail must show the same picture, judged by its middle
		// pixel.
		assertEquals(colour(shown(thumbnail)), colour(picture));
	}

	/** The achievements strip of a profile opens the player's whole list of achievements. */
	@Test
	public void profileAchievementsOpenTheWholeList() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		unlocked(app, 3, 2);
		openProfile(app);
		app.until("my achievements", () -> image(app, "poker_achievement_flush") != null);
		app.click(image(app, "poker_achievement_flush"));
		app.until("the achievements list", () -> app.dialog() != null);
		assertTrue(won(app, "Flush"));
		assertFalse(won(app, "Pocket Aces"));
	}

	/** The top bar counts my crowns, and they open my achievements. */
	@Test
	public void topBarCrownsOpenMyAchievements() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		unlocked(app, 3, 2);
		assertEquals("2", field(app.find(AchievementsBar.class), "achievementsString"));
		app.click(app.find(AchievementsBar.class));
		app.until("the achievements list", () -> app.dialog() != null);
		assertTrue(won(app, "Flush"));
		assertFalse(won(app, "Pocket Kings"));
	}

	/**
	 * An achievement unlocked shows; sharing it first asks Facebook for the right to publish
	 * (that share is not made again), and the next one is posted through Open Graph.
	 */
	@Test
	public void newAchievementShowsAndIsShared() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		Lobby.unlockAchievement(name.getMethodName(), 3, 1);
		app.until("the new achievement", () -> app.dialog() != null);
		assertTrue(app.dialogTexts().contains("Flush"));
		app.tap("Share");
		// Grants the publish permission that the first Share asked for; that first share is not
		// posted afterwards.
		app.answer(Activity.RESULT_OK, new Intent());
		Lobby.unlockAchievement(name.getMethodName(), 4, 1);
		app.until("the next achievement", () -> app.dialog() != null && app.dialogTexts().contains("Straight"));
		app.tap("Share");
		// Only the second share, achievement 4, is expected to reach Open Graph.
		app.until("the share", () -> !shared().isEmpty());
		assertEquals(Arrays.asList("54 {\"vendor\":\"texasholdempoker\",\"u\":\"NewAchievementShowsAndIsShared\",\"AchId\":\"4\",\"level\":\"1\"}"), shared());
	}

	/** The item frame of the profile's inventory that shows this item. */
	private static PokerInventoryFrame item(final App app, final String title) {
		for (PokerInventoryFrame frame : app.findAll(PokerInventoryFrame.class)) {
			if (title.equals(frame.getInventoryFrameVO().getTitle())) {
				return frame;
			}
		}
		throw new AssertionError("no item shows " + title + "\n" + app.describe());
	}

	/** The colour (RGB) in the middle of a picture, as its texture's file holds it. */
	private static int colour(final TextureRegion picture) {
		final TextureData data = picture.getTexture().getTextureData();
		// The texture data must be prepared before its pixmap can be consumed.
		data.prepare();
		final Pixmap pixels = data.consumePixmap();
		final int rgba = pixels.getPixel(pixels.getWidth() / 2, pixels.getHeight() / 2);
		// The consumed pixmap belongs to the caller here and is released once the pixel has been
		// read.
		pixels.dispose();
		// getPixel returns RGBA8888, so shifting out the low byte drops alpha. For example,
		// 0xFF8000FF becomes 0xFF8000.
		return rgba >>> 8;
	}

	/** The colour of the picture an item frame shows, once it shows one in place of its spinner. */
	private static int picture(final App app, final String title) {
		final Object container = field(item(app, title), "loadableContainer");
		// The loaded picture takes the spinner's place in the container, so a parent equal to the
		// container means the picture is showing.
		app.until(title + "'s picture", () -> ((Image) field(container, "dataActor")).getParent() == container);
		return colour(((TextureRegionDrawable) ((Image) field(container, "dataActor")).getDrawable()).getRegion());
	}

	/** Taps an item of the profile's inventory, once the last item's dialog has closed, and its dialog opens. */
	private static void openItem(final App app, final String title) {
		// Tapping while the last item's dialog is still on screen would not reach the frame.
		app.until("the item dialog closed", () -> app.find(PokerInventoryItemDialog.class) == null);
		app.click(item(app, title));
		app.frames(500);
	}

	/**
	 * In my profile's items, each with its own picture, I buy a mask, wear it on my avatar
	 * and take it off.
	 */
	@Test
	public void itemsAreBoughtWornAndTakenOff() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		openProfile(app);
		app.click(app.button("items_get"));
		final int mask = picture(app, "Carnival Mask");
		// Different middle colours show that each item gets its own picture rather than a shared
		// one.
		assertNotEquals(mask, picture(app, "Golden Mask"));
		openItem(app, "Carnival Mask");
		app.click(app.button("items_purchase"));
		app.until("the mask owned", () -> app.texts().contains("Owned"));
		// Carnival Mask costs $500: $1,250 − $500 = $750.
		app.until("its price paid", () -> "$750".equals(app.cash()));
		assertTrue(app.texts().contains("750\n"));
		openItem(app, "Carnival Mask");
		// the owned mask's dialog offers its own button only, not the purchase button it had before
		assertNull(app.button("items_purchase"));
		app.click(app.button("items_equip"));
		app.until("the mask worn", () -> app.texts().contains("Equipped"));
		final TextureRegion[] worn = (TextureRegion[]) field(app.find(InventoryItemsSurface.class), "inventoryItems");
		// Slot 3 of the avatar's item surface is where the worn mask's picture must appear.
		assertEquals(mask, colour(worn[3]));
		openItem(app, "Carnival Mask");
		app.click(app.button("items_unequip"));
		app.until("the mask taken off", () -> app.texts().contains("Owned"));
	}

	/** The device's back key on the native dialog on top. */
	private static void backOnDialog(final App app) {
		// Closes the top dialog so that the next dialog check sees a new one.
		app.dialog().onBackPressed();
		app.frames(100);
	}

	/** An event of this type starts on the server, and its start dialog shows. */
	private String started(final App app, final int type) throws Exception {
		Lobby.startEvent(name.getMethodName(), type);
		app.until("the event's start", () -> app.dialog() != null);
		return app.dialogTexts();
	}

	/** The events list shows the coming events; a happy hour's start shows its dialog. */
	@Test
	public void eventsListAndHappyHourStart() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		app.click(app.button("lobby_events"));
		// Waiting for the Frenzy entry lets the whole list fill before its text is read.
		app.until("the events list", () -> app.dialog() != null && app.dialogTexts().contains("Next Frenzy"));
		final String events = app.dialogTexts();
		assertTrue(events, events.startsWith("Next Happy Hour\nEvery pot you win pays a bonus\nStarts in:\n"));
		assertTrue(events, events.contains("Next Challenge\nWin the challenge's hands for crowns\nStarts in:\n"));
		// Without closing the list, started() would find it still open and return at once.
		backOnDialog(app);
		// Event type 2 starts a happy hour, as its dialog text shows.
		assertTrue(started(app, 2).startsWith("Happy Hour: 20% extra chips on your wins!\nEnds in "));
	}

	/** A frenzy's start names its experience factor. */
	@Test
	public void frenzyStartNamesItsFactor() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		assertTrue(started(app, 6).startsWith("XP Frenzy: earn double experience on every hand!\n"));
	}

	/** A challenge's start lists its achievements, as the app's challenge data has them. */
	@Test
	public void challengeStartListsItsAchievements() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		final String challenge = started(app, 3);
		assertTrue(challenge, challenge.contains("Weekend Challenge\nPocket Aces\nWin 3 hands holding two aces.\n"
				+ "Flush\nWin 2 hands with a flush.\nStraight\nWin 2 hands with a straight.\n"));
	}

	/** At a table the events button shows the running happy hour's status. */
	@Test
	public void inGameEventStatus() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		started(app, 2);
		// Closes the start dialog so that the table can be reached.
		app.tap("OK");
		app.click(app.button("lobby_play_now_button"));
		app.until("the table", () -> app.onScreen(GameScreen.class));
		// 15000 cents earned during the event is the $150 bonus asserted below.
		Lobby.earnInEvent(name.getMethodName(), 15000);
		app.frames(500);
		app.click(app.find(PokerEventButton.class));
		app.until("the status", () -> app.dialog() != null);
		assertTrue(app.dialogTexts().startsWith("Happy Hour is on: 20% extra chips on your wins.\nTime left: "));
		assertTrue(app.dialogTexts().contains("\nBonus so far: $150\n"));
	}

	/** A happy hour's end shows the prize, collects it, and its share asks to publish. */
	@Test
	public void eventEndPrizeCollectedAndShared() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		started(app, 2);
		app.tap("OK");
		Lobby.endEvent(name.getMethodName(), 300000);
		app.until("the happy hour's end", () -> app.dialog() != null);
		// A $3,000 bonus (300000 cents) on $1,250 gives the $4,250 balance.
		assertEquals("Happy Hour is over. Your bonus: $3,000\nYour balance: $4,250\nContinue\nShare\n", app.dialogTexts());
		app.tap("Share");
		app.frames(2500);
		assertEquals("$4,250", app.cash());
		// The permission request is started for a result from the activity, so it is read from the
		// activity's shadow and not the application's.
		final Intent facebook = shadowOf(app.activity()).getNextStartedActivityForResult().intent;
		assertEquals(Arrays.asList("publish_actions"), facebook.getStringArrayListExtra("permissions"));
	}

	/** The frenzy's experience fills the top bar's level, and a new level is celebrated. */
	@Test
	public void experienceLevelsUp() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		// The level starts at 0.
		assertEquals("0", field(app.find(Level.class), "levelBuilder").toString());
		started(app, 6);
		app.tap("OK");
		// The frenzy's 100 experience points take the level from 0 to 2.
		Lobby.endEvent(name.getMethodName(), 100);
		app.until("the frenzy's end", () -> app.dialog() != null);
		app.tap("Continue");
		app.until("the level up", () -> app.find(PokerLevelUpAnimation.class) != null);
		assertEquals("2", field(app.find(Level.class), "levelBuilder").toString());
	}

	/** Opens the rate dialog from the options' rate row. */
	private static void openRateUs(final App app, final Dialog options) {
		((View) App.withText(options.getWindow().getDecorView(), "Rate us").getParent()).performClick();
		// Clicks the row holding the "Rate us" text, since the row is the clickable view; the
		// options dialog is passed in because the rate dialog sits on top of it.
		app.until("rate us", () -> app.dialogTexts().contains("Contact support"));
	}

	/** The rate dialog's buttons open the app's Play Store page and the support page. */
	@Test
	public void rateTheAppAndOpenSupport() {
		final App app = App.inQuietLobby(name.getMethodName());
		app.click(app.button("topbar_options_button"));
		app.until("the options", () -> app.dialog() != null);
		final Dialog options = app.dialog();
		openRateUs(app, options);
		app.tap("Rate us");
		app.frames(100);
		final Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.melvizo.texasholdempoker", store.getDataString());
		// Reopened from the kept options dialog because the first button closed the rate dialog.
		openRateUs(app, options);
		app.tap("Contact support");
		app.frames(100);
		final Intent support = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(OptionWebActivity.class.getName(), support.getComponent().getClassName());
		assertTrue(support.getStringExtra("url_to_load").startsWith("https://www.support-host.example/support/mobile/index.php?cid="));
	}

	/**
	 * Cash that covers a table's minimum bet again opens it, with a notice; its OK takes me
	 * to a table of that bet, where the opponent bought in for 20 of them.
	 */
	@Test
	@Config(shadows = TableTest.ShadowBitmapFont.class)
	public void cashThatOpensATableIsAnnouncedAndItsOkTakesMeThere() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		// 700 cents is $7, below the $10 minimum bet of Table 10, so the later rise crosses that
		// minimum again.
		StandinServer.setMoney(name.getMethodName(), 700);
		app.until("the cash spent", () -> "$7".equals(app.cash()));
		// $12 covers the $10 minimum again, which raises the notice.
		StandinServer.setMoney(name.getMethodName(), 1200);
		app.until("the table's notice", () -> app.dialog() != null);
		assertEquals("Table 10 is now open to you. Play there now?\nOK\nLater\n", app.dialogTexts());
		app.tap("OK");
		app.until("the table", () -> app.onScreen(GameScreen.class));
		// The opponent's buy-in of 20 minimum bets: 20 × $10 = $200.
		TableTest.shows(app, "$200");
	}

	/** A challenge not completed ends with its achievements; a won one pays a prize a crown. */
	@Test
	public void challengeEndsLostOrWon() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		started(app, 3);
		app.tap("OK");
		// An end with no prize counts as a challenge not completed.
		Lobby.endEvent(name.getMethodName(), 0);
		app.until("the challenge's end", () -> app.dialog() != null);
		assertTrue(app.dialogTexts().startsWith("The challenge is over\nYou did not complete the challenge this time.\n"));
		app.tap("OK");
		// Only works after the last dialog was closed, since started() waits for a new dialog.
		started(app, 3);
		app.tap("OK");
		Lobby.endEvent(name.getMethodName(), 300000);
		app.until("the challenge won", () -> app.dialog() != null);
		// Three crowns at $1,000 each make $3,000, and $1,250 + $3,000 = $4,250.
		assertTrue(app.dialogTexts().startsWith("$1,000 x 3 \n = $3,000\nYour balance: $4,250\n"));
		app.tap("Continue");
		app.frames(2500);
		assertEquals("$4,250", app.cash());
	}

	/** A gift's bonus counts the cash up without a dialog. */
	@Test
	public void giftBonusCountsTheCashUpWithoutADialog() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		// Bonus type 3 is a gift: 20000 cents is $200, so the cash goes from $1,250 to $1,450 with
		// no dialog.
		Lobby.giveBonus(name.getMethodName(), 3, 20000);
		app.until("the gift in the cash", () -> "$1,450".equals(app.cash()));
		assertNull(app.dialog());
	}

	/** An achievement that is not this game's is neither shown nor counted. */
	@Test
	public void achievementOfAnotherGameIsDropped() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		// Achievement 7 belongs to another game; only the next unlock may raise a dialog.
		Lobby.unlockAchievement(name.getMethodName(), 7, 1);
		Lobby.unlockAchievement(name.getMethodName(), 3, 2);
		app.until("the next achievement", () -> app.dialog() != null);
		assertTrue(app.dialogTexts().startsWith("Flush\n"));
		// Two crowns, as achievement 3 at level 2 alone gives, so achievement 7 added none.
		assertEquals("2", field(app.find(AchievementsBar.class), "achievementsString"));
	}

	/** An item dearer than the cash is not bought; the store opens instead. */
	@Test
	public void itemDearerThanTheCashOpensTheStore() throws Exception {
		final App app = App.inQuietLobby(name.getMethodName());
		openProfile(app);
		app.click(app.button("items_get"));
		openItem(app, "Golden Mask");
		app.click(app.button("items_purchase"));
		app.until("the store", () -> app.dialog() != null);
		// Compared by simple name, so any class called BillingDialog passes.
		assertEquals("BillingDialog", app.dialog().getClass().getSimpleName());
		// The cash is unchanged because the mask costs more than $1,250.
		assertEquals("$1,250", app.cash());
	}
}
