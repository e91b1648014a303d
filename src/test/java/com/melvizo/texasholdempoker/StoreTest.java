package com.melvizo.texasholdempoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.android.vending.billing.InAppBillingService;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.common.view.dialogs.unmanaged.billing.BillingDialog;
import com.melvizo.common.view.dialogs.unmanaged.billing.BillingPackageFrame;
import com.melvizo.testsupport.App;
import com.melvizo.testsupport.PlayStore;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile.PokerInventoryFrame;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat.BigSeat;
import com.melvizo.texasholdempoker.view.components.libgdx.mainlobby.PokerThumbnail;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/**
	 * Each store entry point opens the store with the billing request's packages: in the
	 * lobby the top bar's plus, the coins button, and, for a user short of chips, Play Now, the
	 * join-table dialog's Get coins and an item's purchase; at a table, once the user has chips
	 * again, the buy-in dialog's Buy chips.
	 */
	@Test
	public void eachEntryPointOpensTheStoreWithItsPackages() throws Throwable {
		final App app = App.inLobby("storeEntries");
		// $3: less than the smallest table's minimum bet
		StandinServer.setMoney("storeEntries", 300);
		// 300 shows as $3, so money is set in cents.
		app.until("the new cash", () -> "$3".equals(app.cash()));
		// Each entry starts in the lobby with no dialog open, and the loop body closes whatever
		// the entry opened.
		for (ThrowingRunnable entry : new ThrowingRunnable[] {
			() -> app.click(app.button("topbar_plus_button")),
			() -> app.click(app.button("lobby_more_coins")),
			() -> app.click(app.button("lobby_play_now_button")),
			() -> {
				app.click(app.button("lobby_tables_button"));
				tap(app, "button_get_coins");
			},
			() -> {
				app.click(app.find(PokerThumbnail.class));
				tap(app, "items_get");
				tap(app, "items_drinks");
				app.until("the drinks", () -> app.find(PokerInventoryFrame.class) != null);
				app.click(app.find(PokerInventoryFrame.class));
				tap(app, "items_purchase");
			},
			() -> {
				// 100000 cents is $1,000, enough for a table, so this store opens from the buy-in
				// dialog at a table.
				StandinServer.setMoney("storeEntries", 100000);
				app.until("the cash for a table", () -> "$1,000".equals(app.cash()));
				app.click(app.button("lobby_play_now_button"));
				app.until("my seat", () -> app.find(BigSeat.class) != null);
				app.click(app.button("game_back"));
				// Standing up and then sitting down again brings up the buy-in dialog.
				app.click(app.button("game_menu_stand"));
				app.until("my seat empty", () -> app.find(BigSeat.class) == null);
				app.click(app.button("game_user_sit"));
				tap(app, "button_get_coins");
			},
		}) {
			entry.run();
			final String texts = App.texts(store(app));
			// The cheapest and the dearest packages of the billing request.
			assertTrue(texts, texts.contains("$2,000\n+2 VIP points\n$1.99\nBuy\n"));
			assertTrue(texts, texts.contains("$250,000\n+100 VIP points\n$99.99\nBuy\n"));
			close(app);
			// Closes the dialogs left under the store, one per click, until none has a close
			// button.
			while (app.button("dialog_close") != null) {
				app.click(app.button("dialog_close"));
				app.frames(500);
			}
		}
	}

	/** A Google Play purchase that the user leaves unpaid is cancelled, and no money moves. */
	@Test
	public void anUnpaidGooglePlayPurchaseIsCancelled() {
		final App app = App.inQuietLobby("unpaidGoogle");
		app.click(app.button("lobby_more_coins"));
		store(app);
		buy(app, "$2,000");
		// Closes Play's purchase screen with nothing paid.
		PlayStore.closePurchaseScreen(app.activity());
		app.until("the toast", () -> !App.toast().isEmpty());
		assertEquals("Purchase canelled!\nNo money was removed from your account.\n", App.toast());
		// After a cancel the store stays open.
		assertTrue(app.dialog() instanceof BillingDialog);
		assertEquals("$1,250", app.cash());
	}

	/** A paid Google Play purchase is verified by the server, the store closes, the chips arrive. */
	@Test
	public void aPaidGooglePlayPurchaseIsVerifiedAndPaysTheChips() throws Exception {
		final App app = App.inQuietLobby("paidGoogle");
		app.click(app.button("topbar_plus_button"));
		store(app);
		StandinServer.confirmPurchase("chips_3", InAppBillingService.approveNextPurchase("chips_3"));
		buy(app, "$15,000");
		PlayStore.closePurchaseScreen(app.activity());
		app.until("the toast", () -> !App.toast().isEmpty());
		assertEquals("Purchase successful!\nYou will receive your reward soon!\n", App.toast());
		assertNull(app.describe(), app.dialog());
		// $1,250 + $15,000 = $16,250.
		app.until("the new cash", () -> "$16,250".equals(app.cash()));
	}

	/** On Amazon an unpaid purchase leaves the store as it was, a paid one is verified and pays. */
	@Test
	public void anAmazonPurchasePaysOnlyWhenPaid() throws Exception {
		final Application application = RuntimeEnvironment.getApplication();
		// the device's build for the Amazon store
		shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
				.applicationInfo.metaData.putString("marketType", "AMAZON");
		final App app = App.inQuietLobby("amazon");
		app.click(app.button("lobby_more_coins"));
		store(app);
		// unpaid: Amazon answers that the purchase failed, and the app shows nothing of it
		buy(app, "$6,000");
		// Frames for Amazon's failed answer, which must change nothing.
		app.frames(1000);
		// Only this second try is approved and confirmed.
		StandinServer.confirmPurchase("chips_2", PurchasingManager.approveNextPurchase("chips_2"));
		buy(app, "$6,000");
		// $1,250 + $6,000 = $7,250.
		app.until("the new cash", () -> "$7,250".equals(app.cash()));
		// Unlike on Play, the store stays open and no toast shows.
		assertTrue(app.dialog() instanceof BillingDialog);
		assertNull(ShadowToast.getLatestToast());
	}

	/** A paid Play purchase that the server does not verify shows a connection error and pays nothing. */
	@Test
	public void aPurchaseTheServerDoesNotVerifyPaysNothing() {
		final App app = App.inQuietLobby("notVerified");
		app.click(app.button("lobby_more_coins"));
		store(app);
		// the Play Store takes the payment, but its server never confirms it to the game server
		InAppBillingService.approveNextPurchase("chips_1");
		buy(app, "$2,000");
		PlayStore.closePurchaseScreen(app.activity());
		app.until("the toast", () -> !App.toast().isEmpty());
		assertEquals("Billing connection error.\nPlease reconnect.\n", App.toast());
		assertTrue(app.dialog() instanceof BillingDialog);
		assertEquals("$1,250", app.cash());
	}

	/**
	 * The user's special offer puts its badge on the coins button and opens by itself in the
	 * lobby, with its image and countdown; buying it pays its chips.
	 */
	@Test
	public void theSpecialOfferOpensInTheLobbyAndSells() throws Exception {
		// Started before the offer is set up, so that the offer exists at sign-in.
		StandinServer.start();
		// 600 s shows as 00:10:00, or as 00:09:xx once a second has passed.
		StandinServer.offerSpecial("specialOffer", 600);
		final App app = App.inLobby("specialOffer");
		app.until("the special offer", () -> App.texts(app.dialog().getWindow().getDecorView()).contains("Special Offer!"));
		assertTrue(regions(app).contains("lobby_offer_badge"));
		final Dialog offer = app.dialog();
		final String texts = App.texts(offer.getWindow().getDecorView());
		assertTrue(texts, texts.matches("Special Offer!\nJust for you, for a short time\n00:(10:00|09:\\d\\d)\n"
				+ "\\$35,000\n\\$70,000\n\\$19.99\n\\$9.99\nBuy\n"));
		assertEquals("240x120", image(offer, "billingDialogImage"));
		StandinServer.confirmPurchase("special_offer_1", InAppBillingService.approveNextPurchase("special_offer_1"));
		app.tap("Buy");
		PlayStore.closePurchaseScreen(app.activity());
		app.until("the toast", () -> !App.toast().isEmpty());
		assertEquals("Purchase successful!\nYou will receive your reward soon!\n", App.toast());
		// The offer pays its $70,000: $1,250 + $70,000 = $71,250.
		app.until("the new cash", () -> "$71,250".equals(app.cash()));
	}

	/** Without a special offer, the user's sale puts its badge on the coins button and more chips in the store. */
	@Test
	public void aSaleShowsItsBadgeAndMoreChips() throws Exception {
		StandinServer.start();
		StandinServer.startSale("sale");
		final App app = App.inLobby("sale");
		app.until("the sale badge", () -> regions(app).contains("lobby_sale_badge"));
		app.click(app.button("lobby_more_coins"));
		final String texts = App.texts(store(app));
		// The package shows both amounts: $2,000 and, during the sale, $3,000.
		assertTrue(texts, texts.contains("$2,000\n$3,000\n+2 VIP points\n$1.99\nBuy\n"));
		// The banner's bitmap can arrive after the store shows, hence the wait.
		app.until("the sale's banner", () -> "320x48".equals(image(app.dialog(), "billingSaleImageView")));
	}

	/** The store's VIP button shows the user's VIP level and points. */
	@Test
	public void theVipButtonShowsTheLevelAndPoints() {
		final App app = App.inQuietLobby("vip");
		app.click(app.button("lobby_more_coins"));
		app.tap(store(app), "Your VIP status");
		// Bronze starts at 0 of 100 points.
		app.until("the VIP level", () -> App.texts(app.dialog().getWindow().getDecorView()).endsWith("Bronze\n0 / 100\n"));
	}

	/** A purchase whose VIP points reach the next level shows the new level's status, which stays. */
	@Test
	public void aPurchaseThatReachesTheNextVipLevelShowsIt() throws Exception {
		final App app = App.inQuietLobby("vipLevelUp");
		app.click(app.button("lobby_more_coins"));
		store(app);
		StandinServer.confirmPurchase("chips_6", InAppBillingService.approveNextPurchase("chips_6"));
		// The package's +100 VIP points reach Silver, which shows 100 of its 300.
		buy(app, "$250,000");
		PlayStore.closePurchaseScreen(app.activity());
		app.until("the new VIP level", () -> App.texts(app.dialog().getWindow().getDecorView())
				.contains("All your purchases give x1.5 chips.\n"));
		// Closes the level-up dialog, and the status is then checked again from a new store.
		close(app);
		app.click(app.button("lobby_more_coins"));
		app.tap(store(app), "Your VIP status");
		app.until("the VIP level", () -> App.texts(app.dialog().getWindow().getDecorView()).endsWith("Silver\n100 / 300\n"));
	}

	/** A tap on the button that shows this atlas region, once it shows. */
	private static void tap(final App app, final String region) {
		// Waits for the button, then lets 500 frames pass before the click.
		app.until(region, () -> app.button(region) != null);
		app.frames(500);
		app.click(app.button(region));
	}

	/** The atlas regions of the images on the stage. */
	private static List<String> regions(final App app) {
		final List<String> regions = new ArrayList<String>();
		for (Image image : app.findAll(Image.class)) {
			regions.add(App.region(image));
		}
		return regions;
	}

	/** The size of the bitmap that the dialog's image view of this id shows. */
	private static String image(final Dialog dialog, final String id) {
		// The id is looked up by its resource name in the app's package.
		final ImageView view = dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id",
				dialog.getContext().getPackageName()));
		final Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		return bitmap.getWidth() + "x" + bitmap.getHeight();
	}

	/** The store's dialog once it shows its packages. */
	private static View store(final App app) {
		app.until("the store's packages", () -> app.dialog() instanceof BillingDialog && ((BillingDialog) app.dialog())
				.getBuyButtons().get(0).isShown());
		return app.dialog().getWindow().getDecorView();
	}

	/** A tap on the Buy button of the package that shows these chips. */
	private static void buy(final App app, final String chips) {
		// The chips text must match exactly, and no match fails with the screen described.
		for (BillingPackageFrame frame : ((BillingDialog) app.dialog()).getBuyButtons()) {
			if (chips.contentEquals(frame.getInfoTextNowView().getText())) {
				frame.getBuyButton().performClick();
				app.frames(16);
				return;
			}
		}
		throw new AssertionError("no package of " + chips + "\n" + app.describe());
	}

	/** A tap on the native dialog's close button. */
	private static void close(final App app) {
		final Dialog dialog = app.dialog();
		dialog.findViewById(dialog.getContext().getResources().getIdentifier("closeButton", "id",
				dialog.getContext().getPackageName())).performClick();
		app.frames(16);
	}
}
