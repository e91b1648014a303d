/*
 * Turns a fixed set of notifications into long toasts on the parent activity. Some notes carry
 * their message in the body, others map to fixed texts, and several connection failures share one
 * message.
 */
package com.melvizo.common.view.mediators;

import android.app.Activity;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.natives.CustomToast;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;

import org.puremvc.java.multicore.interfaces.INotification;

public class ToastMediator extends CommonBaseNativeMediator {

	private static final String TAG = ToastMediator.class.getSimpleName();

	public ToastMediator(String mediatorName, Activity parentActivity) {
		super(mediatorName, parentActivity);
	}
	
	@Override
	public String[] listNotificationInterests() {
		return new String[] {
				"account_login_failed",
				"managed_dialog_user_permission_reject",
				"managed_dialog_request_user_data_failed",
				"managed_dialog_common_auth_failed",
				"game_server_connect_failed",
				"sfs_login_error",
				"billing_information_notification",
				"timer_chat_block",
				"promo_action_failed",
				"promo_image_failed",
				"notify_with_message",
                "toast_invite_friends_permission_declained"
			};
	}
	
	@Override
	public void handleNativeNotification(final INotification notification) {
        switch (notification.getName()) {
			case "notify_with_message": {
				// Cast directly, so the body must be a String or null.
				showToast((String) notification.getBody());
				break;
			}

			case "managed_dialog_user_permission_reject": {
				showToast("Please verify your account\nso you can Play");
				break;
			}
			case "account_login_failed": {
				showToast("Account Login failed\nPlease try again");
				break;
			}

			// These four failures fall through to one shared connection message.
			case "managed_dialog_request_user_data_failed":
			case "managed_dialog_common_auth_failed":
			case "game_server_connect_failed":
			case "sfs_login_error": {
				showToast("Connection to the game failed\nPlease try again");
				break;
			}


			case "promo_image_failed": {
				showToast("Oops...\nSomething went wrong...");
				break;
			}

			case "promo_action_failed": {
				showToast("Promo action failed\nPlease contact our support");
				break;
			}

			case "billing_information_notification": {
				// Only this case checks the body type; a non-String body shows no toast.
				if(notification.getBody() instanceof String) {
                    final String body = (String) notification.getBody();
                    showToast(body);
                }
				break;
			}
			case "timer_chat_block" : {
				final String body = (String) notification.getBody();
				showToast(body);
				break;
			} case "toast_invite_friends_permission_declained" : {
				final String body = (String) notification.getBody();
				showToast(body);
				break;
			}

            // Reached only by a name outside the interest list, since every listed name has its
            // own case.
            default:
                Logging.e(TAG, "not handled notification!!!");
                break;
		} 
	}

    private void showToast(final String message) {
		// Builds the toast through CustomToast and shows it on the parent activity.
		CustomToast.showLongToast(parentActivity(), message).show();
	}

    @Override
	public void onRemove() {
		super.onRemove();
	}
}
