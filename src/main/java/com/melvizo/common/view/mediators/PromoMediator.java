/*
 * Shows a promo dialog once promo data is known, downloads its background image on a worker
 * thread, and sends a promo action request to the server when the user confirms. Promo data comes
 * from the launch note body, from set_promo_data_from_url, or from the auth proxy; isOptAfterAuth
 * lets data that arrives after a launch request open the dialog. The image thread reports back
 * with promo_image_ready or promo_image_failed, which fill or close the open dialog. The server's
 * action response triggers CLEAR_PROMO_DATA, which wipes local and server-side promo state, while
 * isOpened keeps one dialog at a time.
 */
package com.melvizo.common.view.mediators;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;
import com.melvizo.common.view.dialogs.unmanaged.PromoDialog;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.AuthServerData;
import com.melvizo.common.vo.PromoVO;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.puremvc.java.multicore.interfaces.INotification;

public class PromoMediator extends CommonBaseNativeMediator {
	
	private static final String TAG = PromoMediator.class.getSimpleName();
    private static final String MED = "promo_mediator";

    // connect timeout in milliseconds for the promo image download
    private static final int CONNECTION_TIMEOUT = 10000;
    // read timeout in milliseconds for the promo image download
    private static final int READ_TIMEOUT = 20000;

    /**
     * clear promo data in case if user confirmed promo action
     */
    private static final String CLEAR_PROMO_DATA = "clear_promo_data";

    /**
     * listener for http promo action
     * this object is used to handle the http response
     */
    private final HttpConnectionManager.IConnectionListener promoActionConnectionListener = new HttpConnectionManager.IConnectionListener() {
        @Override
        public void onDataReady(Object data) {
            // The response is cast to Integer. With amount 0 the already-collected note is sent;
            // with 50 the amount is only logged. Both paths then clear the promo, so it is offered
            // only once.
            int amount = ((Integer) data);
            if (amount == 0) {
                Logging.d(TAG, "The reward already collected");
                sendGameNotification("promo_action_already_collected");
            } else {
                Logging.e(TAG, "The reward amount is " + amount);
            }
            sendGameNotification(CLEAR_PROMO_DATA);
        }

        @Override
        public void onDataFailed(String error) {
            Logging.e(TAG, "Promo failed to receive data. " + error);
            sendGameNotification("promo_action_failed");
        }
    };


    private PromoDialog promoDialog;
	/**
	 * Set in handleLaunchPromoDialog and reset only by the dismiss listener below.
	 */
	private boolean isOpened = false;
	/** promo dialog dismiss listener.
	 * marks the dialog as closed**/
	private final IDismissDialogListener iDismissDialogListener = new IDismissDialogListener() {
		@Override
		public void dismissed() {
			isOpened = false;
		}
	};
	/** promo confirmation listener.
	 * this object is used to start promo action request on confirm by user**/
	private final IPromoConfirmedListener iConfirmedListener = new IPromoConfirmedListener() {
		@Override
		public void confirmed() {
			Logging.d(TAG, " promo confirmation");
			// The dialog is dismissed before the request, but promoVO stays set because the
			// request reads it below.
			optCloseDialog();
			AuthServerProxy authServerProxy = (AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy");
			AuthServerData authServerData = authServerProxy.getAuthServerData();
            Logging.i(TAG, "confirm promoVo " + promoVO);
			// Sends both the current and new cid and signature values from the auth data, together
			// with the promo code and this app's package name.
			HttpConnectionManager.requestPromoAction( 
					promoVO.getActionUrl(), 
					authServerData.getCid(), 
					authServerData.getNewCid(), 
					authServerData.getCsig(), 
					authServerData.getNewCsig(), 
					promoVO.getPromoCode(), 
					packageName, 
					promoActionConnectionListener
			);
		}
	};

	// set once a promo launch was requested, so promo data set later
	// launches the promo dialog
	private boolean isOptAfterAuth = false;
	// current promo object
	private PromoVO promoVO;

	// local package name
	private final String packageName;
	
	public PromoMediator(final String mediatorName, final Activity parentActivity) {
		super(mediatorName, parentActivity);
		this.packageName = parentActivity.getPackageName();
	}

	@Override
	public String[] listNotificationInterests() {
		return StringArrayUtil.concatIgnoreEmpty(
				super.listNotificationInterests(),
				"launch_promo_dialog",
				"promo_image_ready",
				"promo_image_failed",
				"clear_unmannged_dialog",
                "set_promo_data_from_url",
				CLEAR_PROMO_DATA
        );
	}

	@Override
	public void handleNativeNotification(final INotification notification) {
		switch (notification.getName()) {
			case "launch_promo_dialog":
				// Set even when no dialog opens now, so a later set_promo_data_from_url still
				// launches it.
				isOptAfterAuth = true;
				// Promo data already set, unless used up, wins over the note body.
				if (promoVO == null || !promoVO.isExists()) {
					promoVO = (PromoVO) notification.getBody();
				}
                Logging.i(TAG, "opt promoVo " + promoVO);
				optLaunchPromoDialog();
				break;

			case "promo_image_ready":
				// An image that arrives after the dialog has closed is dropped.
				if (isOpened) {
					Logging.d(TAG, "promo image ready");
					Bitmap b = (Bitmap) notification.getBody();
					promoDialog.setBackgroundImage(b);
					promoDialog.displayData();
				}
				break;


			case "promo_image_failed":
				Logging.e(TAG, "promo image failed");
				if (isOpened) {
					// ToastMediator also listens for promo_image_failed and shows its own message.
					optCloseDialog();
				}
				break;


			case "clear_unmannged_dialog":
				// isOpened is not changed here; it is reset by the dialog's dismiss listener.
				optCloseDialog();
				break;

            case "set_promo_data_from_url": {
                // Replaces any current promo; it shows only if a launch was requested before, and
                // optLaunchPromoDialog ignores it while a dialog is open.
                promoVO = (PromoVO) notification.getBody();
                Logging.i(TAG, "setting promo " + promoVO);
                if (isOptAfterAuth) {
                    optLaunchPromoDialog();
                }
                break;
            }
			// Clears local promo data and the server notification code so the same promo is not
			// offered again; a promo whose dialog opened since the request stays for its own.
			case CLEAR_PROMO_DATA: {
				// retrievePromoData returns the PromoVO held in the auth server data, so clear()
				// acts on that stored object, or on a fresh PromoVO when the proxy is missing.
				retrievePromoData().clear();
				if (!isOpened) {
					promoVO = null;
				}
				AuthServerProxy authServerProxy = (AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy");
				authServerProxy.clearNotificationCode();
                break;
			}
            default:
                Logging.e(TAG, "not handled notification!!!");
                break;
		}	
	}

	/**
	 * Falls back to the auth proxy's promo when none is set; isExists decides whether anything is
	 * shown.
	 */
	private void optLaunchPromoDialog() {
		if (!isOpened) {
			if (promoVO == null) {
				promoVO = retrievePromoData();
			}

			if (promoVO.isExists()) {
                Logging.d(TAG, "displaying promo dialog");
				handleLaunchPromoDialog(promoVO);
			} else {
                Logging.d(TAG, "promo data doesn't exists - ignores launch");
            }
		}
	}

	private PromoVO retrievePromoData() {
		AuthServerProxy authServerProxy = (AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy");
		PromoVO retV = new PromoVO();
		if (authServerProxy != null) {
			AuthServerData authServerData = authServerProxy.getAuthServerData();
			retV = authServerData.getPromoVO();
		}
		return retV;
	}

	private void handleLaunchPromoDialog(final PromoVO promoVO) {
		// Set before show and before the download starts, so the image notification finds the
		// dialog marked open.
		isOpened = true;
		// send dialog data
		promoDialog = new PromoDialog( parentActivity(), iDismissDialogListener );
		promoDialog.initPromoData( promoVO.getButtonText() );
		promoDialog.setPromoButtonListener( iConfirmedListener );
		promoDialog.show();
		downloadPromoImage( getSpecialOfferImagePath(promoVO.getBackgroundUrl()) );
	}
	
	/**
	 * The worker thread never touches the dialog; it only sends notifications, which
	 * handleNativeNotification applies. Any exception, or a stream that BitmapFactory cannot
	 * decode (null bitmap), ends in promo_image_failed.
	 */
	public void downloadPromoImage(final String urlPath) {
		Thread th = new Thread( new Runnable() {
			@Override
			public void run() {
                Bitmap bitmap = null;
                try {
                    URL url = new URL(urlPath);
                    URLConnection urlConn = url.openConnection();
                    urlConn.setConnectTimeout( CONNECTION_TIMEOUT ); // 10 seconds timeout for connection
                    urlConn.setReadTimeout(READ_TIMEOUT); // 20 seconds timeout for reading
                    InputStream is = urlConn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    Logging.e(TAG, "downloading promo image ok");
                } catch(Exception e) {
                    Logging.e(TAG, "downloading promo image failed");
                    ErrorUtils.showStackTrace(e);
                }

                if (bitmap != null) {
                    sendGameNotification("promo_image_ready", bitmap);
                } else {
                    sendGameNotification("promo_image_failed");
                }
			}
		});
		th.start();
	}

	/**
	 * A background URL B and a remote_image_suffix resource S give the path B + S + ".jpg".
	 */
	private String getSpecialOfferImagePath(final String url) {
		return url + ResourceUtil.getString(parentActivity(), "remote_image_suffix") + ".jpg";
	}
	
	@Override
	public void onRemove() {
		// Dismisses the dialog; a download thread that is already running still sends its
		// notification.
		optCloseDialog();
        super.onRemove();
    }

	/**
	 * Only dismisses the dialog; isOpened is left to the dismiss listener.
	 */
	private void optCloseDialog() {
		if (promoDialog != null) {
            promoDialog.dismiss();
        }
	}
	
	public interface IPromoConfirmedListener {
		void confirmed();
	}
}
