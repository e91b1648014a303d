package com.melvizo.texasholdempoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.vending.billing.InAppBillingService;
import com.melvizo.common.view.components.libgdx.topbar.Cash;
import com.melvizo.common.view.components.libgdx.topbar.CashValue;
import com.melvizo.common.view.dialogs.unmanaged.billing.BillingDialog;
import com.melvizo.common.view.dialogs.unmanaged.billing.BillingPackageFrame;
import com.melvizo.testsupport.App;
import com.melvizo.testsupport.PlayStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/** J29: each store entry point of the lobby opens the store with the billing request's packages. */
	@Test
	public void eachEntryPointOpensTheStoreWithItsPackages() throws Exception {
		final App app = App.inLobby("storeEntries");
		// $3: less than the smallest table's minimum bet
		StandinServer.setMoney("storeEntries", 300);
		app.until("the new cash", () -> "$3".equals(cash(app)));
		for (Runnable entry : new Runnable[] {
			() -> app.click(app.button("topbar_plus_button")),
			() -> app.click(app.button("lobby_more_coins")),
			() -> app.click(app.button("lobby_play_now_button")),
			() -> {
				app.click(app.button("lobby_tables_button"));
				app.click(app.button("button_get_coins"));
			},
		}) {
			entry.run();
			final String texts = App.texts(store(app));
			assertTrue(texts, texts.contains("$2,000\n+2 VIP points\n$1.99\nBuy\n"));
			assertTrue(texts, texts.contains("$250,000\n+100 VIP points\n$99.99\nBuy\n"));
			close(app);
		}
	}

	/** J29: a Google Play purchase that the user leaves unpaid is cancelled, and no money moves. */
	@Test
	public void anUnpaidGooglePlayPurchaseIsCancelled() {
		final App app = App.inLobby("unpaidGoogle");
		app.click(app.button("lobby_more_coins"));
		store(app);
		buy(app, "$2,000");
		PlayStore.closePurchaseScreen(app.activity());
		app.until("the toast", () -> !toast().isEmpty());
		assertEquals("Purchase canelled!\nNo money was removed from your account.\n", toast());
		assertTrue(app.dialog() instanceof BillingDialog);
		assertEquals("$1,000", cash(app));
	}

	/** J29: a paid Google Play purchase is verified by the server, the store closes, the chips arrive. */
	@Test
	public void aPaidGooglePlayPurchaseIsVerifiedAndPaysTheChips() throws Exception {
		final App app = App.inLobby("paidGoogle");
		app.click(app.button("topbar_plus_button"));
		store(app);
		StandinServer.confirmPurchase("chips_3", InAppBillingService.approveNextPurchase("chips_3"));
		buy(app, "$15,000");
		PlayStore.closePurchaseScreen(app.activity());
		app.until("the toast", () -> !toast().isEmpty());
		assertEquals("Purchase successful!\nYou will receive your reward soon!\n", toast());
		assertNull(app.describe(), app.dialog());
		// $1,000 and the daily bonus of $250 (not collected yet, so not on show) with the $15,000 bought
		app.until("the new cash", () -> "$16,250".equals(cash(app)));
	}

	/** The store's dialog once it shows its packages. */
	private static View store(final App app) {
		app.until("the store's packages", () -> app.dialog() instanceof BillingDialog && ((BillingDialog) app.dialog())
				.getBuyButtons().get(0).isShown());
		return app.dialog().getWindow().getDecorView();
	}

	/** A tap on the Buy button of the package that shows these chips. */
	private static void buy(final App app, final String chips) {
		for (BillingPackageFrame frame : ((BillingDialog) app.dialog()).getBuyButtons()) {
			if (chips.contentEquals(frame.getInfoTextNowView().getText())) {
				frame.getBuyButton().performClick();
				app.frames(16);
				return;
			}
		}
		throw new AssertionError("no package of " + chips + "\n" + app.describe());
	}

	private static void close(final App app) {
		final Dialog dialog = app.dialog();
		dialog.findViewById(dialog.getContext().getResources().getIdentifier("closeButton", "id",
				dialog.getContext().getPackageName())).performClick();
		app.frames(16);
	}

	/** The money the top bar shows. */
	private static String cash(final App app) {
		try {
			final Field value = Cash.class.getDeclaredField("cashValue");
			value.setAccessible(true);
			return ((CashValue) value.get(app.find(Cash.class))).getMoneyString();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The text of the last toast shown. */
	private static String toast() {
		final Toast toast = ShadowToast.getLatestToast();
		return toast == null ? "" : App.texts(toast.getView());
	}
}
