/*
 * Receives Amazon in-app purchasing SDK callbacks and hands each response to its own AsyncTask, so
 * the work runs in doInBackground and the follow-up steps run in onPostExecute. Once the SDK
 * reports it is available, the observer asks for the user id and stores it in amazonUserId. It
 * then pulls purchase updates from an offset saved in SharedPreferences named after that id,
 * requesting page after page while the SDK reports more. Successful purchase responses that carry
 * a receipt are sent to the server for verification, together with the four credential strings
 * given to the constructor. Item data responses are only logged.
 */
package com.melvizo.common.utils.billing.amazon;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;
import com.amazon.inapp.purchasing.SubscriptionPeriod;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AmazonObserver extends BasePurchasingObserver {
	private static final String TAG = "Amazon-IAP";
	private final Activity activity;
	private final String packageName;
	/**
	 * Credential strings from the constructor; they are only forwarded to the server verification
	 * call and are separate from amazonUserId, which getUserCid returns.
	 */
	private String userCid = null;
	private String userNewCid = null;
	private String userCsig = null;
	private String userNewCsig = null;
	/**
	 * Key under which the last purchase-updates offset is kept in the per-user preferences file.
	 */
	private static final String OFFSET = "offset";

	/**
	 * Amazon user id from the latest successful user-id response or from a purchase response; it
	 * is null until then, and it names the preferences file that holds the offset.
	 */
	private String amazonUserId;

	public AmazonObserver(final String userCid, final String userNewCid,
			final String userCsig, final String userNewCsig,
			final Activity activity) {
		super(activity);
		this.userCid = userCid;
		this.userNewCid = userNewCid;
		this.userCsig = userCsig;
		this.userNewCsig = userNewCsig;
		this.activity = activity;
		this.packageName = activity.getPackageName();
	}

	@Override
	public void onSdkAvailable(final boolean isSandboxMode) {
		Logging.d(TAG, "onSdkAvailable recieved: Response -" + isSandboxMode);
		// Starts the chain: the id arrives in onGetUserIdResponse, which then leads to the
		// purchase-updates request.
		PurchasingManager.initiateGetUserIdRequest();
	}

	@Override
	public void onGetUserIdResponse(final GetUserIdResponse getUserIdResponse) {
		Log.v(TAG, "onGetUserIdResponse recieved: Response -"
				+ getUserIdResponse);
		Log.v(TAG, "RequestId:" + getUserIdResponse.getRequestId());
		Log.v(TAG, "IdRequestStatus:"
				+ getUserIdResponse.getUserIdRequestStatus());

		// Each response gets a new task because an AsyncTask instance can be executed only once.
		new GetUserIdAsyncTask().execute(getUserIdResponse);
	}

	@Override
	public void onItemDataResponse(final ItemDataResponse itemDataResponse) {
		Log.v(TAG, "onItemDataResponse recieved");
		Log.v(TAG, "ItemDataRequestStatus"
				+ itemDataResponse.getItemDataRequestStatus());
		Log.v(TAG, "ItemDataRequestId" + itemDataResponse.getRequestId());
		new ItemDataAsyncTask().execute(itemDataResponse);
	}

	@Override
	public void onPurchaseResponse(final PurchaseResponse purchaseResponse) {
		Log.v(TAG, "onPurchaseResponse recieved");
		Log.v(TAG,
				"PurchaseRequestStatus:"
						+ purchaseResponse.getPurchaseRequestStatus());
		new PurchaseAsyncTask().execute(purchaseResponse);

	}

	@Override
	public void onPurchaseUpdatesResponse(
			final PurchaseUpdatesResponse purchaseUpdatesResponse) {
		Log.v(TAG,
				"onPurchaseUpdatesRecived recieved: Response -"
						+ purchaseUpdatesResponse);
		Log.v(TAG,
				"PurchaseUpdatesRequestStatus:"
						+ purchaseUpdatesResponse
								.getPurchaseUpdatesRequestStatus());
		Log.v(TAG, "RequestID:" + purchaseUpdatesResponse.getRequestId());
		new PurchaseUpdatesAsyncTask().execute(purchaseUpdatesResponse);

	}

	private void printReceipt(final Receipt receipt) {
		Log.v(TAG, String.format(
				"Receipt: ItemType: %s Sku: %s SubscriptionPeriod: %s",
				receipt.getItemType(), receipt.getSku(),
				receipt.getSubscriptionPeriod()));
	}

	/**
	 * The preferences file is named by the Amazon user id, so each user keeps a separate offset;
	 * call this only after the id has been set.
	 */
	private SharedPreferences getSharedPreferencesForCurrentUser() {
		return activity.getSharedPreferences(getUserCid(), Context.MODE_PRIVATE);
	}

	private SharedPreferences.Editor getSharedPreferencesEditor() {
		return getSharedPreferencesForCurrentUser().edit();
	}

	private class GetUserIdAsyncTask extends
			AsyncTask<GetUserIdResponse, Void, Boolean> {

		@Override
		protected Boolean doInBackground(
				final GetUserIdResponse... getUserIdResponseList) {
			final GetUserIdResponse getUserIdResponse = getUserIdResponseList[0];
			// On success the id is stored in doInBackground, so it is already set when
			// onPostExecute reads it to name the preferences file.
			if (getUserIdResponse.getUserIdRequestStatus() == GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL) {
				final String userCid = getUserIdResponse.getUserId();
				setUserCid(userCid);
				return true;
			} else {
				Log.v(TAG, "onGetUserIdResponse: Unable to get user ID.");
				return false;
			}
		}

		@Override
		protected void onPostExecute(final Boolean result) {
			super.onPostExecute(result);
			if (result.booleanValue()) {
				// Resumes updates from this user's saved offset, or from Offset.BEGINNING when
				// nothing has been stored for this user yet.
				final SharedPreferences sharedPref = activity
						.getApplicationContext().getSharedPreferences(
								getUserCid(), Context.MODE_PRIVATE);
				final String offsetAsString = sharedPref.getString(OFFSET,
						Offset.BEGINNING.toString());
				final Offset offset = Offset.fromString(offsetAsString);
				PurchasingManager.initiatePurchaseUpdatesRequest(offset);
			}
		}

	}

	private class ItemDataAsyncTask extends
			AsyncTask<ItemDataResponse, Void, Void> {

		@Override
		protected Void doInBackground(final ItemDataResponse... itemDataList) {
			// ItemDataResponse instances encapsulate all the data about
			// requested SKUs.
			final ItemDataResponse itemDataResponse = itemDataList[0];
			switch (itemDataResponse.getItemDataRequestStatus()) {

			case SUCCESSFUL_WITH_UNAVAILABLE_SKUS:
				for (final String s : itemDataResponse.getUnavailableSkus()) {
					Log.v(TAG, "Unavailable SKU:" + s);
				}
				// Flow intentionally falls through to SUCCESSFUL case.
			case SUCCESSFUL:

				// Get a map of all purchasable items requested
				final Map<String, Item> itemData = itemDataResponse
						.getItemData();

				// Logging only; the item data is not kept anywhere.
				for (final String key : itemData.keySet()) {
					final Item i = itemData.get(key);

					Log.v(TAG,
							String.format(
									"Item: %s\n Type: %s\n SKU: %s\n Price: %s\n Description: %s\n",
									i.getTitle(), i.getItemType(), i.getSku(),
									i.getPrice(), i.getDescription()));
				}
				break;
			default:
				break;

			}

			return null;
		}

	}

	private class PurchaseAsyncTask extends
			AsyncTask<PurchaseResponse, Void, Boolean> {

		/**
		 * Set in doInBackground and read in onPostExecute; it stays null for every status other
		 * than SUCCESSFUL.
		 */
		Receipt receipt;

		@Override
		protected Boolean doInBackground(
				final PurchaseResponse... purchaseResponseList) {
			final PurchaseResponse purchaseResponse = purchaseResponseList[0];
			final String requestId = purchaseResponse.getRequestId();
			final String userId = purchaseResponse.getUserId();
			final String currentUserCid = getUserCid();

			// Before any user id is stored, currentUserCid is null and equals returns false, so
			// this branch also runs and adopts the purchase's user.
			if (!userId.equals(currentUserCid)) {
				// we have the user has changed in the middle of the
				// purchase. We should fetch records
				// from the service for this user.
				setUserCid(userId);
				final SharedPreferences sharedPref = activity
						.getSharedPreferences(getUserCid(),
								Context.MODE_PRIVATE);
				final String offsetAsString = sharedPref.getString(OFFSET,
						Offset.BEGINNING.toString());
				final Offset offset = Offset.fromString(offsetAsString);
				// Updates for the adopted user start from that user's own saved offset.
				PurchasingManager.initiatePurchaseUpdatesRequest(offset);
			}

			switch (purchaseResponse.getPurchaseRequestStatus()) {

			case SUCCESSFUL:
				receipt = purchaseResponse.getReceipt();

				// Both cases only log the receipt.
				switch (receipt.getItemType()) {
				case SUBSCRIPTION:
				default:
					printReceipt(purchaseResponse.getReceipt());
				}
				return true;

			case FAILED:
				Log.v(TAG, "Failed purchase for request" + requestId);
				return false;

			// Counts as success but leaves receipt null, so onPostExecute skips verification.
			case ALREADY_ENTITLED:
				Log.v(TAG, "Already entitled purchase for request" + requestId);
				return true;

			case INVALID_SKU:
				Log.v(TAG, "Invalid Sku for request " + requestId);
				return false;

			default:
				return false;
			}

		}

		@Override
		protected void onPostExecute(final Boolean result) {

			super.onPostExecute(result);
			// An already entitled purchase carries no receipt to verify
			if (result.booleanValue() && receipt != null) {
				// Sends the constructor's credential strings, not amazonUserId, with the receipt's
				// purchase token; the listener only logs the outcome.
				HttpConnectionManager.requestAmazonPurchaseVerification(userCid,
						userNewCid, userCsig, userNewCsig,
						receipt.getPurchaseToken(), packageName,
						new HttpConnectionManager.IConnectionListener() {
							@Override
							public void onDataReady(final Object dataObject) {
								Logging.d(TAG, "purchase verified");
							}

							@Override
							public void onDataFailed(final String errorMessage) {
								Logging.d(TAG, "purchase failed");
							}
						});
				Logging.d(TAG, "Purchase succeed, Update! ");
			}
		}

	}

	private class PurchaseUpdatesAsyncTask extends
			AsyncTask<PurchaseUpdatesResponse, Void, Boolean> {

		@Override
		protected Boolean doInBackground(
				final PurchaseUpdatesResponse... purchaseResponseList) {
			final PurchaseUpdatesResponse purchaseUpdatesResponse = purchaseResponseList[0];
			final String userId = purchaseUpdatesResponse.getUserId();
			final String currentUserCid = getUserCid();

			// A null stored id also takes this path, so updates are dropped until a user id is
			// known, and the saved offset is not advanced.
			if (!userId.equals(currentUserCid)) {
				// we have the user has changed in the middle of the
				// purchase. We should not record the purchases until the
				// correct user is in place.
				return false;
			}

			for (final String sku : purchaseUpdatesResponse.getRevokedSkus()) {
				Log.v(TAG, "Revoked Sku:" + sku);
			}

			switch (purchaseUpdatesResponse.getPurchaseUpdatesRequestStatus()) {
			case SUCCESSFUL:
				// Finds the subscription periods with the latest start date: best holds one such
				// period, and currentSubscriptions holds every period sharing that start. For
				// start times 10, 30, 30 the list is cleared at 30 and ends with both 30 periods.
				SubscriptionPeriod best = null;
				final List<SubscriptionPeriod> currentSubscriptions = new LinkedList<SubscriptionPeriod>();
				for (final Receipt receipt : purchaseUpdatesResponse
						.getReceipts()) {
					switch (receipt.getItemType()) {
					case SUBSCRIPTION:
						final SubscriptionPeriod current = receipt
								.getSubscriptionPeriod();
						final Date currentStartDate = current.getStartDate();

						if (best == null
								|| currentStartDate.after(best.getStartDate())) {
							currentSubscriptions.clear();
							currentSubscriptions.add(current);
							best = current;
						} else if (currentStartDate.equals(best.getStartDate())) {
							currentSubscriptions.add(receipt
									.getSubscriptionPeriod());
						}
					}

					// Every receipt is logged, whatever its type.
					printReceipt(receipt);
				}
				// The offset is saved before the next page is requested, so a later run resumes
				// after the receipts already handled.
				final Offset offset = purchaseUpdatesResponse.getOffset();
				final SharedPreferences.Editor editor = getSharedPreferencesEditor();
				editor.putString(OFFSET, offset.toString());
				editor.commit();
				// The next page arrives through onPurchaseUpdatesResponse and runs in a new task,
				// which saves its own offset in turn.
				if (purchaseUpdatesResponse.isMore()) {
					Log.v(TAG,
							"Initiating Another Purchase Updates with offset: "
									+ offset.toString());
					PurchasingManager.initiatePurchaseUpdatesRequest(offset);
				}
				return true;

			case FAILED:
				return false;
			default:
				return false;
			}

		}

		@Override
		protected void onPostExecute(final Boolean result) {
			super.onPostExecute(result);
			if (result.booleanValue()) {
				Logging.d(TAG, "purchase update async");
			}
		}

	}

	/**
	 * Returns the Amazon user id, not the userCid field passed to the constructor.
	 */
	private String getUserCid() {
		return amazonUserId;
	}

	private void setUserCid(final String amazonUserId) {
		this.amazonUserId = amazonUserId;
	}

}
