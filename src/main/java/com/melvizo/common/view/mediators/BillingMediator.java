/*
 * Drives the billing dialog and its purchase flow in reaction to PureMVC notifications. A launch
 * opens a BillingDialog, asks the "billing_proxy" proxy for packages, then moves on when data
 * arrives and again when the image arrives, each step running only while isOpened is true. Once
 * the image is in, the dialog state is picked and buy-button listeners are attached. A repeating
 * Handler timer counts down a special offer. The dismiss listener either requests promo data or,
 * after a special offer, reopens the regular dialog by replaying the cached billing data.
 */
package com.melvizo.common.view.mediators;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.melvizo.common.model.billing.BillingBaseProxy;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;
import com.melvizo.common.view.dialogs.unmanaged.billing.BillingDialog;
import com.melvizo.common.view.dialogs.unmanaged.billing.BillingPackageFrame;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.DialogVO;
import com.melvizo.common.vo.billing.BillingLoyaltyVO;
import com.melvizo.common.vo.billing.BillingPackageVO;
import com.melvizo.common.vo.billing.BillingVO;

import java.util.List;

import org.puremvc.java.multicore.interfaces.INotification;

public class BillingMediator extends CommonBaseNativeMediator {

	private static final String TAG = BillingMediator.class.getSimpleName();
	private static final String MED = "billing_mediator";

	private BillingBaseProxy billingProxy;

	private IDismissDialogListener dismissDialogListener;
	private BillingDialog billingDialog;
	
	/**
	 * SKU of the last regular package tapped. It is read on "billing_succeed" to find that
	 * package's level points, and cleared on "billing_failed" or after that lookup.
	 */
	private String skuHolder;
	
	/**
	 * Gates every data, image and failure notification, so late responses are ignored once the
	 * dialog has closed.
	 */
	private boolean isOpened = false;
	/**
	 * True only when the proxy reported a live special offer on fresh data. It makes the first
	 * dialog show the special offer screen and makes dismissal reopen the regular dialog.
	 */
	private boolean specialOfferOn = false;
	
	// the promotion is launched only once
	private boolean promotionFirstTime = true;

	// indicates if we launch special offer as promotion from other mediator
	private boolean specialOfferPromotion = false;

	/**
	 * Both are non-null only while a countdown is running; closeTimerThread resets them.
	 */
	private Handler timerHandler;
	private Runnable timerRunnable;

	/**
	 * The offer is treated as over only after time left falls to this value or below, so small
	 * negative readings just stop updating the text.
	 */
	private static final int SPECIAL_OFFER_DELAY = -3;

	/**
	 * Notification type marking replayed cached data, so the data-ready handler skips saving and
	 * fresh fetching.
	 */
	private static final String SIMULATING_BILLING_RESPONSE = "simulatin_billing_response";

	private static final long MINIMUM_AMOUNT_FOR_FREE_COINS = 50000;
	
	public static enum eDialogState {
		SPECIAL_OFFER_DIALOG, REGULAR_DIALOG, REGULAR_DIALOG_WITH_SPECIAL_OFFER, DATA_FAILED_MSG, HIDE_ALL
	}

	public BillingMediator(String mediatorName, Activity activity) {
		super(mediatorName, activity);

		// Runs on every dialog dismissal. It clears isOpened and stops the timer before choosing
		// what follows.
		dismissDialogListener = new IDismissDialogListener() {
			@Override
			public void dismissed() {
				isOpened = false;
				closeTimerThread();

				if (specialOfferPromotion == true) {
					Logging.e(TAG, "dismissing");
					specialOfferPromotion = false;
					sendGameNotification("request_promo_data_cmd");
				} else if (specialOfferOn == true) {
					specialOfferOn = false;

					// displayDialog sets isOpened back to true before the replay is sent;
					// otherwise the data-ready handler would drop it.
					displayDialog();
					BillingBaseProxy proxy = (BillingBaseProxy) getFacade().retrieveProxy("billing_proxy");
					sendGameNotification("billing_request_data_ready", proxy.getBillingData(),
							SIMULATING_BILLING_RESPONSE);
				} else {
					sendGameNotification("request_promo_data_cmd");
				}
			}
		};
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { "launch_billing_dialog_promotion", "launch_billing_dialog",
				"billing_request_data_ready", "billing_request_data_failed",
				"billing_image_ready", "billing_image_failed",
				"billing_special_offer_timer_over", "billing_failed",
				"billing_succeed", "clear_unmannged_dialog" };
	}

	/**
	 * Handles the billing related notifications.
	 */
	@Override
	public void handleNativeNotification(INotification notification) {
		BillingBaseProxy proxy = (BillingBaseProxy) getFacade().retrieveProxy("billing_proxy");

		switch (notification.getName()) {
		case "launch_billing_dialog_promotion":
			// A promotion launch happens at most once per mediator instance, and never over an
			// open dialog.
			if (isOpened == false && promotionFirstTime == true) {
				specialOfferPromotion = true;
				promotionFirstTime = false;
				AnalyticsVO value = new AnalyticsVO.Builder().setSource("Special Offer Promotion").build();
				handleLaunchBilling(value);
			}
			break;
		case "launch_billing_dialog":
			if (isOpened == false) {
				// A body that is not an AnalyticsVO falls back to an "unknown" analytics source.
				AnalyticsVO value = notification.getBody() instanceof AnalyticsVO ? (AnalyticsVO)notification.getBody() : new AnalyticsVO.Builder().setSource("unknown").build();
				handleLaunchBilling(value);
			}
			break;
		case "billing_request_data_ready":
			if (isOpened == true) {
				final BillingVO body = (BillingVO) notification.getBody();
				if (SIMULATING_BILLING_RESPONSE.equals(notification.getType())) {
					// on this command we want to use old data without checking
					// for new
					proxy.requestBillingImages(body, false);
				} else {
					proxy.saveBillingData(body);
					// Only fresh data decides specialOfferOn; replayed data keeps the value
					// cleared on dismissal.
					specialOfferOn = proxy.isSpecialOfferAvailible();
					proxy.requestBillingImages(body, true);
				}
			}
			break;
		case "billing_request_data_failed":
			Logging.e(TAG, "billing data failed: " + notification.getBody());
			if (isOpened == true) {
				billingDialog.setDialogState(eDialogState.DATA_FAILED_MSG);
			}
			break;
		case "billing_image_ready":
			if (isOpened == true) {
				handleAllDataWithBillingImage(proxy);
			}
			break;
		case "billing_image_failed":
			specialOfferPromotion = true;
			if (isOpened == true) {
				billingDialog.setData(proxy.getBillingData(), null);
				billingDialog.setDialogState(eDialogState.REGULAR_DIALOG);
				setRegularBuyButtonsListeners();
				setSpecialOfferBuyBottonsListener();
			}
			break;
		case "billing_special_offer_timer_over":
			// Returns rather than breaks, because without a dialog there is nothing to dismiss.
			if (billingDialog == null){
				return;
			}
			if(specialOfferOn){
				billingDialog.dismiss();
			}
			break;
		case "billing_failed":
			skuHolder = null;
			break;
		case "billing_succeed":
			if(billingDialog != null){
				billingDialog.dismiss();
			}
			calculateNewVipPoint();
			break;
		case "clear_unmannged_dialog":
			specialOfferOn = false;
			specialOfferPromotion = false;
			if(billingDialog != null){
				billingDialog.dismiss();
			}
			break;
		default:
			Logging.e(TAG, "not handled notification!!!");
		}
	}
	
	/**
	 * Raises the loyalty level by one and shows the status dialog when the bought package's points
	 * reach the points needed. For example, 100 points against 80 needed bumps the level; 0
	 * needed, or 60 against 80, returns with no change.
	 */
	private void calculateNewVipPoint() {
		BillingVO billingData = billingProxy.getBillingData();
		
		List<BillingPackageVO> packages = billingData.getPackages();
		
		int pointsHolder = getVipPointsFromSku(packages);
		
		BillingLoyaltyVO billingLoyaltyVO = billingData.getBillingLoyaltyVO();
		
		long pointsToNextLevel = billingLoyaltyVO.getPointsToNextLevel();
		
		Logging.i(TAG, "sku holder "+pointsHolder+" > " + pointsToNextLevel);
		
		if (pointsToNextLevel == 0 || pointsHolder < pointsToNextLevel) {
			return;
		}
		
		billingLoyaltyVO.setLevel(billingLoyaltyVO.getLevel() + 1);
		
		sendNotification("managed_dialog_loyalty_status", new DialogVO(billingLoyaltyVO));
	}

	/**
	 * Returns the level points of the package whose market ID equals skuHolder, or 0 when none
	 * matches. It clears skuHolder either way, so each purchase is counted once.
	 */
	private int getVipPointsFromSku(List<BillingPackageVO> packages) {
		int pointsHolder = 0;
		for (BillingPackageVO billingPackageVO : packages) {
			if(billingPackageVO.getMarketID().equals(skuHolder)){
				pointsHolder = billingPackageVO.getLevelPoints();
				break;
			}
		}
		skuHolder = null;
		return pointsHolder;
	}
	

	private void handleLaunchBilling(AnalyticsVO value) {
		displayDialog();
		// Stored in the field so calculateNewVipPoint and the loyalty button can reach billing
		// data later.
		billingProxy = (BillingBaseProxy) getFacade().retrieveProxy("billing_proxy");
		billingProxy.requestAppBillingPackagesConnect();

		// analytics funnel
		sendGameNotification("funnel_analytics", value, "ga_billing_dialog_launch");
	}

	private void displayDialog() {
		Logging.d(TAG, "displaying billing dialog");
		isOpened = true;
		// A new dialog is built on each display, replacing any earlier reference.
		billingDialog = new BillingDialog(parentActivity(), dismissDialogListener);
		billingDialog.show();
		billingDialog.getLoyaltyStatusButton().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(billingProxy != null){
					
					BillingLoyaltyVO billingLoyaltyVO = billingProxy.getBillingData().getBillingLoyaltyVO();
					
					// Levels above 5 open the status dialog; lower levels open the info dialog.
					if(billingLoyaltyVO.getLevel() > 5){
						sendNotification("managed_dialog_loyalty_status", new DialogVO(billingLoyaltyVO));
					}else{
						sendNotification("managed_dialog_loyalty_info", new DialogVO(billingLoyaltyVO));
					}
				}
			}
		});
	}

	/**
	 * Here all data received, and special offer on/off push to dialog
	 * 
	 * @param proxy
	 */
	private void handleAllDataWithBillingImage(BillingBaseProxy proxy) {
		boolean specialOfferAvilable = proxy.isSpecialOfferAvailible();
		billingDialog.setData(proxy.getBillingData(), proxy.getSavedImage().getImage());

		// Both flags are needed for the full special offer screen with a countdown; an available
		// offer alone shows it inside the regular dialog.
		if (specialOfferOn == true && specialOfferAvilable == true) {
			billingDialog.setDialogState(eDialogState.SPECIAL_OFFER_DIALOG);
			createTimer(proxy);
		} else if (specialOfferAvilable == true) {
			billingDialog.setDialogState(eDialogState.REGULAR_DIALOG_WITH_SPECIAL_OFFER);
		} else {
			billingDialog.setDialogState(eDialogState.REGULAR_DIALOG);
		}

		setRegularBuyButtonsListeners();
		setSpecialOfferBuyBottonsListener();
	}

	private void createTimer(final BillingBaseProxy billingProxy) {
		billingDialog.updateTimerText(Formatter.timeFormat(billingProxy.specialOfferTimeLeft()).toString());
		timerHandler = new Handler();
		timerRunnable = new Runnable() {

			@Override
			public void run() {
				// Stops rescheduling once the dialog has closed or closeTimerThread has nulled the
				// handler.
				if (isOpened == false || timerHandler == null) {
					return;
				}
				long timeLeft = billingProxy.specialOfferTimeLeft();

				// Reposts itself every 500 ms before acting. Once time left reaches -3 or below,
				// the timer-over notification repeats on each tick until the dismissal stops the
				// timer.
				timerHandler.postDelayed(this, 500);

				if (timeLeft < 0) {
					if (timeLeft <= SPECIAL_OFFER_DELAY) {
						sendGameNotification("billing_special_offer_timer_over");
					}
				} else {
					billingDialog.updateTimerText(Formatter.timeFormat(timeLeft).toString());
				}
			}
		};
		// A zero delay runs the first tick right away.
		timerHandler.postDelayed(timerRunnable, 0);
	}

	/**
	 * If dialog is closed and thread is active we must call this method to
	 * close it.
	 */
	private void closeTimerThread() {
		if (timerHandler != null) {
			timerHandler.removeCallbacks(timerRunnable);
			// Nulling both fields makes a tick already queued return early at its null check.
			timerRunnable = null;
			timerHandler = null;
		}
	}

	private void setRegularBuyButtonsListeners() {
		List<BillingPackageFrame> buyButtons = billingDialog.getBuyButtons();
		final BillingBaseProxy billingProxy = (BillingBaseProxy) getFacade().retrieveProxy("billing_proxy");

		for (final BillingPackageFrame billingPackageFrame : buyButtons) {
			billingPackageFrame.getBuyButton().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Logging.d(TAG, billingPackageFrame.getPrice() + " - " + billingPackageFrame.getSku());
					billingProxy.launchPurchase(billingPackageFrame.getSku());
					// Remembered only after the purchase is launched, for the point lookup on
					// success.
					skuHolder = billingPackageFrame.getSku();
				}
			});
		}
	}

	private void setSpecialOfferBuyBottonsListener() {
		final BillingBaseProxy billingProxy = (BillingBaseProxy) getFacade()
				.retrieveProxy("billing_proxy");

		Button specialOfferBuyButton = billingDialog.getSpecialOfferBuyBotton();
		// The SKU is read once when the listener is attached, not at click time.
		final String sku = billingProxy.getBillingData().getBillingSpecialOfferVO().getMarketId();

		specialOfferBuyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Logging.d(TAG, "launch special offer in app purchase");
				billingProxy.launchPurchase(sku);
				// Set before dismissing, so the dismiss listener takes the promotion branch and
				// requests promo data instead of reopening the dialog.
				specialOfferPromotion = true;
				billingDialog.dismiss();
			}
		});
	}

	@Override
	public void onRemove() {
		// Drops the dialog reference so later notifications see no dialog to act on.
		billingDialog = null;

		super.onRemove();
	}

}
