package com.melvizo.common.model.billing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melvizo.common.model.base.ActivityBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.base.BaseVO;
import com.melvizo.common.vo.billing.BillingPackageVO;
import com.melvizo.common.vo.billing.BillingSpecialOfferVO;
import com.melvizo.common.vo.billing.BillingVO;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

/**
 * BillingProxies class
 * 
 */

public abstract class BillingBaseProxy extends ActivityBaseProxy {
	
	/**
	 * Each enum constant holds one static Bitmap, so the images are shared by all proxy instances
	 * and survive proxy replacement.
	 */
	public static enum eSavedImage {

		NONE, SALE, SPECIAL_OFFER;

		private Bitmap image = null;

		// -------------------------------------------
		// getter - getImage
		// -------------------------------------------
		public final Bitmap getImage() {
			return image;
		}

		// -------------------------------------------
		// setter - setImage
		// -------------------------------------------
		public void setImage(final Bitmap image) {
			this.image = image;
		}

		public final boolean hasImage() {
			return image != null;
		}
	}

	private long billingDataTimeStamp;
	private boolean isDataNew;

	// user Cid and Csig for request
	private String userCid;
	private String userCsig;
	private String userNewCid;
	private String userNewCsig;

	private eSavedImage savedBitmap = eSavedImage.NONE;
	/**
	 * String for billing: regex
	 */
	private final static String numericAmountRegex = "[^\\.,0123456789]";

	private BillingVO billingVO;
	private final String billingUrlSuffix;
	private final String packageName;
	private final String verifyPerchaseUrlSuffix;

	private static final String PXY = "billing_proxy";
	private static final String TAG = BillingBaseProxy.class.getSimpleName();
	private static final int REGULAR_PURCHASE = 1;
	private static final int SPECIAL_OFFER_PURCHASE = 2;
	private static final int UNSET_VERSION = -1;

	private static final int CONNECTION_TIMEOUT = 7000;
	private static final int READ_TIMEOUT = 15000;

	public abstract void stopBillingService();

	public abstract void createBillingService(String userCid, String userNewCid,
			String userCsig, String userNewCsig);

	public abstract void launchPurchase(String marketID);

	/**
	 * 
	 * @param activity
	 */
	public BillingBaseProxy(String pxyName, Activity activity) {
		super(pxyName, activity);
		billingVO = null;
		savedBitmap = eSavedImage.NONE;

		// load the billing url from the manifest
		billingUrlSuffix = (String) MetaDataReader.getMetaDataValue(activity,
				"billingUrl", "");

		// Make sure that the billing url is not empty
		if ("".equals(billingUrlSuffix)) {
			// If throwException returns instead of throwing, the proxy continues with an empty
			// billing URL.
			ErrorUtils.throwException(TAG, "error while loading specific billing url");
		}
		
		// load the billing verification url from the manifest
		verifyPerchaseUrlSuffix = (String) MetaDataReader.getMetaDataValue(activity,
				"verifyPurchaseUrl", "");

		// Make sure that the verify purchase url is not empty
		if ("".equals(verifyPerchaseUrlSuffix)) {
			ErrorUtils.throwException(TAG, "error while loading specific verify purchase url");
		}

		// get the package name from the Activity
		packageName = activity.getPackageName();
	}

	protected final String getBillingVerificationPrefixUrl() {
		return verifyPerchaseUrlSuffix;
	}

	/**
	 * @return int - version of the saved billing data, or UNSET_VERSION if none
	 */
	public int getDataVersion() {
		if (billingVO != null) {
			return billingVO.getVersion();
		}
		return UNSET_VERSION;
	}

	/**
	 * Saves the received billing data for display
	 * 
	 * @param billingData
	 *            to be saved and displayed
	 */
	public void saveBillingData(final BillingVO billingData) {
		// Must run before billingVO is replaced, because getDataVersion reads the old data; the
		// first save is new unless its version is -1 or lower.
		isDataNew = billingData.getVersion() > getDataVersion();

		// The timestamp is the base for specialOfferTimeLeft, so it is reset on every save.
		billingDataTimeStamp = System.currentTimeMillis();
		billingVO = billingData;
	}

	/**
	 * @return boolean - special offer availability
	 */
	public boolean isSpecialOfferAvailible() {
		// Throws NullPointerException if no billing data has been saved yet.
		return billingVO.getBillingSpecialOfferVO().isAvailable()
				&& specialOfferTimeLeft() > 0;
	}

	/**
	 * @return long - special offer time left to expire
	 */
	public long specialOfferTimeLeft() {
		// getTimeLeft is in seconds, counted from the last save; for example 600 seconds left 120
		// seconds after saving gives 480. The result can be negative.
		return billingVO.getBillingSpecialOfferVO().getTimeLeft()
				- ((System.currentTimeMillis() - billingDataTimeStamp) / 1000);
	}

	/**
	 * Gets for download and saves if needed the billing image for display
	 * 
	 * @param billingData
	 *            to be saved and displayed
	 * @param isNewData
	 *            whether the special offer image may be used
	 */
	public void requestBillingImages(final BillingVO billingData, boolean isNewData) {
		// Evaluated against the saved billingVO, not the billingData argument, so saveBillingData
		// must run first.
		if (isNewData && isSpecialOfferAvailible()) {
			savedBitmap = eSavedImage.SPECIAL_OFFER;
		} else {
			if (billingData.getBillingSaleVO().isSale()) {
				savedBitmap = eSavedImage.SALE;
			} else {
				savedBitmap = eSavedImage.NONE;
				// With no sale and no usable special offer, a ready notification is still sent so
				// listeners do not wait for an image.
				sendGameNotification("billing_image_ready");
				return;
			}
		} 

		// in case of new data or saved image null, download the relevant image
		// in any other case - use the saved valid image
		if (!savedBitmap.hasImage() || isDataNew) {
			Logging.d(TAG, "Downloading image");
			downloadBillingImage(eSavedImage.SPECIAL_OFFER.equals(savedBitmap) ? getSpecialOfferImagePath()
					: billingData.getBillingSaleVO().getBackground());
		} else {
			Logging.d(TAG, "downloaded image is valid - using it");
			sendGameNotification("billing_image_ready");
		}
	}

	/**
	 * getter - getBillingData
	 */
	public final BillingVO getBillingData() {
		return billingVO;
	}

	/**
	 * Downloads the billing image on a background thread and stores it in the
	 * current saved image. The result is reported using the game notification
	 * mechanism
	 * 
	 * @param url
	 *            address of the image
	 */
	public void downloadBillingImage(final String url) {
		// Runs on a plain thread; the notifications are marshalled back through
		// sendGameNotification.
		new Thread(new Runnable() {
			public void run() {
				Bitmap bmp = null;
				try {
					URL imageUrl = new URL(url);
					URLConnection ucon = imageUrl.openConnection();
					ucon.setConnectTimeout(CONNECTION_TIMEOUT);
					ucon.setReadTimeout(READ_TIMEOUT);
					InputStream is = ucon.getInputStream();
					bmp = BitmapFactory.decodeStream(is);
					is.close();
					Logging.d(TAG, "download billing image ok");
				} catch (Exception e) {
					Logging.d(TAG, "download billing image failed");
					ErrorUtils.showStackTrace(e);
				}
				// The image goes into whichever constant savedBitmap refers to when the download
				// finishes, not when it started; on failure a null clears any old image.
				savedBitmap.setImage(bmp);
				// if we fail to download the image we notify failure
				if (savedBitmap.hasImage()) {
					sendGameNotification("billing_image_ready");
				} else {
					sendGameNotification("billing_image_failed");
				}
			}
		}).start();
	}

	/**
	 * Request new billing data from the server
	 */
	public void requestAppBillingPackagesConnect() {
		// Only forwards the response as a notification; the data is not saved here, so a listener
		// is expected to call saveBillingData.
		HttpConnectionManager.requestAppBillingPackagesConnect(billingUrlSuffix,
				userCid, userNewCid, userCsig, userNewCsig, packageName,
				new HttpConnectionManager.IConnectionListener() {
					public void onDataReady(final Object data) {
						BillingVO vo = (BillingVO) data;
						sendGameNotification("billing_request_data_ready", vo);
					}

					public void onDataFailed(final String reason) {
						Logging.e(TAG, "notify that billing request data failed");
						sendGameNotification("billing_request_data_failed", reason);
					}
				});
	}

	/**
	 * Request the metadata of billing activity
	 */
	public void requestBillingButtonState() {
		// Uses the same billing request as above but reports under the sale button notifications.
		HttpConnectionManager.requestAppBillingPackagesConnect(billingUrlSuffix,
				userCid, userNewCid, userCsig, userNewCsig, packageName,
				new HttpConnectionManager.IConnectionListener() {

					public void onDataReady(final Object data) {
						BillingVO vo = (BillingVO) data;
						sendGameNotification("sale_info_ready", vo);
					}

					public void onDataFailed(final String reason) {
						Logging.d(TAG, "requestIsSale" + reason);
						sendGameNotification("billing_button_info_failed");
					}
				});
	}

	public eSavedImage getSavedImage() {
		return savedBitmap;
	}

	/**
	 * Remove billing service
	 */
	@Override
	public void onRemove() {
		// Stops the store service before the base removal logs and detaches the proxy.
		stopBillingService();
		super.onRemove();
	}

	/**
	 * Will return the appropriate purchase data
	 * 
	 * @param marketID
	 * @return
	 */
	protected final PurchaseVO getPurchase(String marketID) {
		// If throwException returns, a placeholder purchase with type 0 is returned.
		if (billingVO == null) {
			ErrorUtils.throwException(TAG, "impossible! no billing data when launching purchase?!!!");
			return new PurchaseVO("0", "0", "0", 0);
		}
		BillingSpecialOfferVO spo = billingVO.getBillingSpecialOfferVO();

		// Special offer IDs are checked before the regular packages, and matching ignores case.
		if (spo != null
				&& marketID.equalsIgnoreCase(spo.getMarketId())) {
			return new PurchaseVO(spo.getMarketId(), spo.getPackageNew(),
					// here we remove any coin currency,digits signs, spaces, and any other non
					// numbers, so only the real numbers stay
					spo.getPriceNew().replaceAll(numericAmountRegex, ""),
					SPECIAL_OFFER_PURCHASE);
		} else {
			for (BillingPackageVO bpvo : billingVO.getPackages()) {
				if (marketID.equalsIgnoreCase(bpvo.getMarketID())) {
					return new PurchaseVO(bpvo.getMarketID(), bpvo.getCoins(),
							// here we remove any currency from the string
							bpvo.getPrice().replaceAll(numericAmountRegex, ""),
							REGULAR_PURCHASE);
				}
			}
			// The message includes the whole billing data to show which IDs were present.
			ErrorUtils.throwException(TAG, "there is billing data but " + marketID + " doesn't exists in it!" + billingVO.toString());
			return new PurchaseVO("0", "0", "0", 0);
		}
	}

	/**
	 * Hook for activity results; does nothing by default
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(Activity act, int requestCode, int resultCode,
			Intent data) {
	}

	class PurchaseVO extends BaseVO {

		private final String packageId;
		private final String packageCoins;
		private final String packageCost;
		private final int purchaseType;

		public PurchaseVO(String id, String coins, String cost,
				final int purchaseType) {
			super();
			this.packageId = id;
			this.packageCoins = coins;
			this.packageCost = cost;
			this.purchaseType = purchaseType;
		}

		// Constructor
		public PurchaseVO(final String json) throws Exception {
			super();
			JSONObject object = new JSONObject(json);
			this.packageId = object.getString("packageId");
			this.packageCoins = object.getString("packageCoins");
			this.packageCost = object.getString("packageCost");
			this.purchaseType = object.getInt("purchaseType");
		}

		/**
		 * @return the packageId
		 */
		public String getId() {
			return packageId;
		}

		/**
		 * @return the packageCoins
		 */
		public String getCoins() {
			return packageCoins;
		}

		/**
		 * @return the packageCost
		 */
		public String getCost() {
			return packageCost;
		}

		/**
		 * @return the purchaseType
		 */
		public int getPurchaseType() {
			return purchaseType;
		}

	}

	public void setUserCredentials(String userCid, String userNewCid,
			String userCsig, String userNewCsig) {
		this.userCid = userCid;
		this.userNewCid = userNewCid;
		this.userCsig = userCsig;
		this.userNewCsig = userNewCsig;
	}

	/**
	 * getter - getSpecialOfferImagePath
	 * @return The url of the image from server
	 */
	private String getSpecialOfferImagePath() {
		// Throws NullPointerException when no billing data has been saved yet.
		return billingVO.getBillingSpecialOfferVO().getImageUrl()
				// append the configured remote image suffix
				+ ResourceUtil.getString(getActivity(), "remote_image_suffix")
				+ ".jpg";
	}
}
