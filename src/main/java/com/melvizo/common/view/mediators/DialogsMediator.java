/*
 * Queues dialog requests that arrive as notifications and shows one managed dialog at a time.
 * handleNativeNotification deals with the control names (clear, close, support, gift data)
 * directly. Every other name is inserted into dialogQueue by priority, and if no dialog is on
 * screen the next item is removed, turned into a dialog enum by getDialogEnum, and built by
 * DialogFactory with this mediator as its listener. onResult lowers the isDialogDisplayed gate and
 * turns the user's choice into notifications. FETCH_NEW_DIALOG re-enters the handler to show the
 * next queued item. onRemove and forceClearDialogues empty the queue and cancel the open dialog.
 */
package com.melvizo.common.view.mediators;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melvizo.common.OptionWebActivity;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.account.FacebookAccountProxy;
import com.melvizo.common.model.account.GoogleAccountProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.managed.base.DialogFactory;
import com.melvizo.common.view.dialogs.managed.base.DialogPriority;
import com.melvizo.common.view.dialogs.managed.base.DialogQueue;
import com.melvizo.common.view.dialogs.managed.base.DialogQueueItem;
import com.melvizo.common.view.dialogs.managed.base.DialogsDataBundleFactory;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.databundle.DialogDataBundle;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.CashVO;
import com.melvizo.common.vo.DialogVO;
import com.melvizo.common.vo.friends.AcceptedGiftsDataVO;
import com.melvizo.common.vo.sfs.base.BaseSfsBonusTotalVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Acts as the OnDialogResultListener for every dialog it builds, so user choices come back through
 * onResult.
 */
public class DialogsMediator extends CommonBaseNativeMediator implements OnDialogResultListener {

    public DialogsMediator(String viewComponentName, Activity parentActivity) {
        super(viewComponentName, parentActivity);
    }

    private static final String TAG = "DialogsMediator";
    private static final String MED = "dialogs_mediator";
    /**
     * Most recent dialog built by handleNativeNotification; it stays referenced after it is
     * answered, so close and forceClearDialogues may call cancel on a dialog already dismissed.
     */
    private ManagedDialog dialog;
    /**
     * Pending requests ordered by the DialogPriority given on insert; items leave only through
     * remove() at the gate in handleNativeNotification or through clearAll.
     */
    private DialogQueue dialogQueue = new DialogQueue();
    /**
     * Gate flag: true from the moment a dialog is taken from the queue until onResult clears it,
     * and raised again by the social and gifts display actions; while it is true, new requests are
     * only queued.
     */
    private boolean isDialogDisplayed = false;


    public ManagedDialog getDialog() {
        return dialog;
    }

    public boolean isDialogDisplayed() {
        return isDialogDisplayed;
    }

    @Override
    public String[] listNotificationInterests() {
        // Names fall in two groups: control names (fetch, close, clear, rate_us_support,
        // collect_data_ready) handled directly in handleNativeNotification, and dialog names, each
        // mapped to a dialog enum in getDialogEnum.
        return new String[]{
                "dialog_critical_error",
                "managed_dialog_switch_to_facebook",
                "managed_dialog_switch_to_google",
                "managed_dialog_warnning_socail_features",
                "managed_dialog_connect_to_network",

                "managed_dialog_fetch",
                "managed_dialog_close",
                "managed_dialog_clear",
                "managed_dialog_exit_game",
                "managed_dialog_game_server_connection_lost_message",
                "managed_dialog_daily_bonus",
                "managed_dialog_rate_us",
                "managed_dialog_live_payment",
                "managed_dialog_update_available",
                "managed_dialog_update_version",
                "managed_dialog_new_achievement",
                "managed_dialog_frenzy_ends",
                "managed_dialog_happy_hour_ends",
                "managed_dialog_happy_hour_starts",
                "managed_dialog_frenzy_starts",
                "managed_challenge_dialog_starts",
                "managed_dialog_challenge_ends",
                "managed_dialog_challenge_ends_error",
                "managed_dialog_challenge_win",
                "managed_dialog_free_500_over",
                "managed_dialog_server_wrong_data",
                "managed_dialog_rate_us_support",
                "managed_dialog_events_alert",
                "managed_dialog_collect_gifts",
                "manage_base_social_gift_dialog",
                "manage_base_social_friends_dialog",
                "manage_gifts_popup_dialog",
                "manage_dialog_admin_message",
                "multizone_kick",
                "collect_data_ready",
                "promo_action_already_collected",

                "managed_dialog_room_locked",
                "managed_dialog_loyalty_status",
                "managed_dialog_loyalty_info",
                "managed_dialog_room_unlocked"
        };
    }

    @Override
    public void handleNativeNotification(INotification notification) {
        String notificationType = notification.getName();
        Logging.d(TAG, "Received: " + notificationType + " notification");

        // A body that is not a DialogVO, null included, becomes an empty NORMAL priority request,
        // so a bare notification name still queues a dialog without data.
        DialogVO vo = notification.getBody() instanceof DialogVO ? (DialogVO) notification.getBody() : new DialogVO(DialogPriority.NORMAL);
        // Clear empties only the queue; the dialog on screen and isDialogDisplayed are left as
        // they are.
        if ("managed_dialog_clear".equals(notificationType)) {
            dialogQueue.clearAll();
            return;
        }

        // Close cancels the current dialog but touches neither the queue nor the gate flag here.
        if ("managed_dialog_close".equals(notificationType)) {
            if (dialog != null) {
                dialog.cancel();
            }
            return;
        }

        // The body is passed on untouched and goToSupport casts it to Context, so the sender must
        // put a Context in it, as onResult does when it forwards SUPPORT_URL's object.
        if ("managed_dialog_rate_us_support".equals(notificationType)) {
            goToSupport(notification.getBody());
            return;
        }

        // The body must be an AcceptedGiftsDataVO or null; updateGiftDialog turns it into a
        // managed_dialog_collect_gifts request that comes back through this method to be queued.
        if ("collect_data_ready".equals(notificationType)) {
            updateGiftDialog((AcceptedGiftsDataVO) notification.getBody());
            return;
        }

        // a fetch only shows the next queued dialog, it is not queued itself
        if (!"managed_dialog_fetch".equals(notificationType)) {
            dialogQueue.insert(new DialogQueueItem(notificationType, vo), vo.getPriority());
        }

        Logging.d(TAG, "at the gate " + isDialogDisplayed);

        // Shows at most one dialog per call. Example: with a dialog open, a daily bonus request is
        // queued and the method stops here; when that dialog answers with FETCH_NEW_DIALOG,
        // onResult clears the flag and sends managed_dialog_fetch, which reaches this gate with
        // nothing new queued and shows the daily bonus.
        if (!dialogQueue.isEmpty() && !isDialogDisplayed) {
            // The flag is raised before the dialog is built, so any request handled while this
            // dialog is built or shown is queued rather than opening a second one.
            isDialogDisplayed = true;
            // remove() takes the queue's next item, which may be an earlier or higher priority
            // request rather than the one that arrived in this call.
            DialogQueueItem dialogQueueItem = dialogQueue.remove();
            Enum<?> type = getDialogEnum(dialogQueueItem.getNotificationName());
            if (type == null) {
                ErrorUtils.throwException(TAG, "no dialog defined for " + dialogQueueItem.getNotificationName());
                return;
            }

            // The enum selects the dialog family, the item's DialogVO data is wrapped in a bundle
            // for that enum, and the factory builds the dialog with this mediator as its result
            // listener.
            String generalFamilyType = DialogFactory.getDialogType(type);
            DialogDataBundle data = DialogsDataBundleFactory.getDialogDataBundle(parentActivity(), type, dialogQueueItem.getDialogVO().getData());
            dialog = DialogFactory.getDialog(parentActivity(), generalFamilyType, type, data, this);
            Logging.i(TAG, "dialog " + dialog);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Takes the pending gift count from the auth server data, overriding any total already in the
     * incoming data, and re-sends the result as a dialog request; a null argument becomes a new
     * empty AcceptedGiftsDataVO, so a request is still made with just the count.
     */
    private void updateGiftDialog(AcceptedGiftsDataVO lastGiftData) {
        AcceptedGiftsDataVO data = lastGiftData == null ? new AcceptedGiftsDataVO() : lastGiftData;
        data.setTotalAcceptedGifts(((AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy")).getAuthServerData().getNumberOfPendingGifts());
        sendNotification("managed_dialog_collect_gifts", new DialogVO(data));
    }

    /**
     * Builds the support page address from the auth server's cid, new cid and support signature,
     * plus the meta-data value supportVendor with "0" passed as its default, and opens it in
     * OptionWebActivity; the body must be a Context or the cast fails.
     */
    private void goToSupport(Object data) {
        Context context = (Context) data;
        AuthServerProxy proxy = (AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy");
        String url = "https://www.support-host.example/support/mobile/index.php?" +
                "cid=" + proxy.getAuthServerData().getCid() +
                "&new_cid=" + proxy.getAuthServerData().getNewCid() +
                "&sig=" + proxy.getAuthServerData().getSupportPass() +
                "&vendor=" + (String) MetaDataReader.getMetaDataValue(context, "supportVendor", "0");
        launchWebFromUrl(context, url);
    }

    /**
     * Passes the URL to OptionWebActivity in the url_to_load extra; the given context is used both
     * to build the Intent and to start it.
     */
    private void launchWebFromUrl(Context context, String url) {
        Intent it = new Intent(context, OptionWebActivity.class);
        it.putExtra("url_to_load", url);
        context.startActivity(it);
    }

    /**
     * Maps a queued notification name to the enum the dialog factories build from. Each dialog
     * name in listNotificationInterests has a case here. A name without one returns null, which
     * handleNativeNotification reports through ErrorUtils, so a new dialog needs both an interest
     * entry and a case.
     */
    private Enum<?> getDialogEnum(String notificationName) {
        Enum<?> dialogEnum;
        switch (notificationName) {
            case "dialog_critical_error":
                dialogEnum = DialogFactory.CommonGeneralDialogs.CRITICAL_APPLICATION_ERROR;
                break;

            case "managed_dialog_switch_to_facebook":
                dialogEnum = DialogFactory.CommonGeneralDialogs.SWITCH_FACEBOOK;
                break;

            case "managed_dialog_switch_to_google":
                dialogEnum = DialogFactory.CommonGeneralDialogs.SWITCH_GOOGLE;
                break;

            case "managed_dialog_warnning_socail_features":
                dialogEnum = DialogFactory.CommonGeneralDialogs.WARNING_SOCIAL_FEATURES;
                break;

            case "managed_dialog_connect_to_network":
                dialogEnum = DialogFactory.CommonGeneralDialogs.CONNECT_TO_NETWORK;
                break;

            case "managed_dialog_exit_game":
                dialogEnum = DialogFactory.CommonExitDialogs.EXIT_GAME;
                break;

            case "managed_dialog_game_server_connection_lost_message":
                dialogEnum = DialogFactory.CommonGeneralDialogs.CONNECTION_LOST;
                break;

            case "managed_dialog_free_500_over":
                dialogEnum = DialogFactory.CommonGeneralDialogs.FREE_500_OVER;
                break;

            case "managed_dialog_daily_bonus":
                dialogEnum = DialogFactory.NonGenericDialogs.DAILY_BONUS;
                break;

            case "managed_dialog_rate_us":
                dialogEnum = DialogFactory.NonGenericDialogs.RATE_US;
                break;

            case "managed_dialog_live_payment":
                dialogEnum = DialogFactory.NonGenericDialogs.LIVE_PAYMENT;
                break;

            case "managed_dialog_update_available":
                dialogEnum = DialogFactory.NonGenericDialogs.UPDATE_AVAILABLE;
                break;

            case "managed_dialog_update_version":
                dialogEnum = DialogFactory.CommonGeneralDialogs.UPDATE_VERSION;
                break;

            case "managed_dialog_new_achievement":
                dialogEnum = DialogFactory.NonGenericDialogs.NEW_ACHIEVEMENT_DIALOG;
                break;

            case "managed_dialog_frenzy_ends":
                dialogEnum = DialogFactory.NonGenericDialogs.FRENZY_ENDS;
                break;

            case "managed_dialog_happy_hour_ends":
                dialogEnum = DialogFactory.NonGenericDialogs.HAPPY_HOUR_ENDS;
                break;

            case "managed_dialog_frenzy_starts":
                dialogEnum = DialogFactory.NonGenericDialogs.FRENZY_STARTS;
                break;

            case "managed_dialog_happy_hour_starts":
                dialogEnum = DialogFactory.NonGenericDialogs.HAPPY_HOUR_STARTS;
                break;

            case "managed_challenge_dialog_starts":
                dialogEnum = DialogFactory.NonGenericDialogs.CHALLENGE_STARTS;
                break;

            case "managed_dialog_challenge_ends":
                dialogEnum = DialogFactory.NonGenericDialogs.CHALLENGE_ENDS;
                break;

            case "managed_dialog_challenge_ends_error":
                dialogEnum = DialogFactory.NonGenericDialogs.CHALLENGE_ENDS_ERROR;
                break;

            case "managed_dialog_challenge_win":
                dialogEnum = DialogFactory.NonGenericDialogs.CHALLENGE_WIN;
                break;

            case "managed_dialog_server_wrong_data":
                dialogEnum = DialogFactory.CommonGeneralDialogs.SERVER_WRONG_DATA;
                break;

            case "managed_dialog_events_alert":
                dialogEnum = DialogFactory.CommonGeneralDialogs.EVENTS_ALERT;
                break;

            case "managed_dialog_collect_gifts":
                dialogEnum = DialogFactory.NonGenericDialogs.GIFTS_COLLECT;
                break;

            case "manage_base_social_gift_dialog":
                dialogEnum = DialogFactory.NonGenericDialogs.BASE_SOCIAL_GIFTS_DIALOG;
                break;

            case "manage_base_social_friends_dialog":
                dialogEnum = DialogFactory.NonGenericDialogs.BASE_SOCIAL_FRIENDS_DIALOG;
                break;

            case "manage_gifts_popup_dialog":
                dialogEnum = DialogFactory.NonGenericDialogs.GIFTS_POPUP_DIALOG;
                break;

            case "manage_dialog_admin_message":
                dialogEnum = DialogFactory.CommonGeneralDialogs.ADMIN_MESSAGE;
                break;

            case "multizone_kick":
                dialogEnum = DialogFactory.CommonGeneralDialogs.MULTIZONE_KICK;
                break;

            case "promo_action_already_collected":
                dialogEnum = DialogFactory.CommonGeneralDialogs.PROMO_ACTION_ALREADY_COLLECTED;
                break;

            case "managed_dialog_room_locked":
                dialogEnum = DialogFactory.NonGenericDialogs.MANAGED_DIALOG_ROOM_LOCKED;
                break;

            case "managed_dialog_room_unlocked":
                dialogEnum = DialogFactory.NonGenericDialogs.MANAGED_DIALOG_ROOM_UNLOCKED;
                break;

            case "managed_dialog_loyalty_status":
                dialogEnum = DialogFactory.NonGenericDialogs.MANAGED_DIALOG_LOYALTY_STATUS;
                break;

            case "managed_dialog_loyalty_info":
                dialogEnum = DialogFactory.NonGenericDialogs.MANAGED_DIALOG_LOYALTY_INFO;
                break;

            default:
                dialogEnum = null;
                Logging.e(TAG, "not handled notification!!!");
                break;
        }
        return dialogEnum;
    }

    @Override
    public void onResult(eDialogsActions action, Object object) {
        isDialogDisplayed = false;
        switch (action) {
            case EXIT_COMFIRM:
                Logging.d(TAG, "exit comfirmed");
                sendGameNotification("exit_application");
                break;

            case POST_ACHIEVEMENT:
                sendGameNotification("post_achievement", object);
                break;

            case POST_FRENZY:
                sendGameNotification("post_frenzy", object);
                break;

            case POST_HAPPY_HOUR:
                sendGameNotification("post_happy_hour", object);
                break;

            case POST_CHALLENGE:
                sendGameNotification("post_challenge", object);
                break;

            // Only logged; no notification follows this action.
            case DISPLAY_MAUDAU_PAGE:
                Logging.d(TAG, "maudau requested");
                break;

            case CLAIM_DAILY_BONUS:
                Logging.i(TAG, "cliam");
                sendGameNotification("claim_daily_bonus", object);
                break;

            case RATE_US:
                Logging.i(TAG, "rate us");
                // The three store actions send the same notification and differ only in the action
                // passed as its body.
                sendGameNotification("go_to_google_play", eDialogsActions.RATE_US);
                break;

            case UPDATE_CASH:
                Logging.i(TAG, " -- udpating cash --");
                // object must be a BaseSfsBonusTotalVO; its bonus and total become an
                // UPDATE_AMOUNT_TOTAL cash update.
                BaseSfsBonusTotalVO totalVO = (BaseSfsBonusTotalVO) object;
                sendGameNotification("cash_update", new CashVO(totalVO.getBonus(), totalVO.getTotal(), CashVO.eCashUpdateType.UPDATE_AMOUNT_TOTAL));
                break;

            case GIFT_UPDATE_CASH:
                // object must be a non-null Integer, since it is unboxed for an UPDATE_AMOUNT cash
                // update.
                sendGameNotification("cash_update", new CashVO((Integer) object, CashVO.eCashUpdateType.UPDATE_AMOUNT));
                // then the friends who wait for a gift are offered one
                sendGameNotification("launch_gifts_popup_dialog");
                break;

            case UPDATE_XP:
                Logging.i(TAG, "updating xp");
                sendGameNotification("experience_gained", object);
                break;

            case EXIT_CRITICAL:
                Logging.d(TAG, "exit comfirmed");
                sendNotification("exit_application");
                break;

            case FETCH_NEW_DIALOG:
                // Sends the fetch name this mediator listens for, so handleNativeNotification runs
                // again and, with the flag now cleared, shows the next queued dialog if there is
                // one.
                sendNotification("managed_dialog_fetch");
                break;

            case SWITCH_TO_FACEBOOK_POSITIVE:
                sendGameNotification("account_save", FacebookAccountProxy.class.getSimpleName());
                break;

            case SWITCH_TO_GOOGLE_POSITIVE:
                // Facebook is saved at once, but Google first goes through a HIGH priority social
                // features warning and is saved only on that warning's positive answer below.
                sendGameNotification("managed_dialog_warnning_socail_features", new DialogVO(DialogPriority.HIGH));
                break;

            case WARNNING_SOCIAL_FEATURES_POSOTIVE:
                sendGameNotification("account_save", GoogleAccountProxy.class.getSimpleName());
                break;

            case UPDATE_AVAILABLE:
                sendGameNotification("go_to_google_play", eDialogsActions.UPDATE_AVAILABLE);
                break;

            case UPDATE_VERSION:
                sendGameNotification("go_to_google_play", eDialogsActions.UPDATE_VERSION);
                break;

            case CONNECTION_LOST:
                sendGameNotification("reconnect_game");
                break;

            case SUPPORT_URL:
                // Forwards the dialog's object to the support handler, which casts it to Context.
                sendGameNotification("managed_dialog_rate_us_support", object);
                break;

            case SOCIAL_DIALOG_DISPLAYED:
                // Raises the flag that onResult cleared above, so queued dialogs wait while the
                // social dialog is up.
                isDialogDisplayed = true;
                sendGameNotification("preapere_launch_leaderboard_dialog");
                break;

            case SOCIAL_DIALOG_DESTROY:
                sendGameNotification("destroy_leaderboard_dialog");
                break;

            case GIFTS_DIALOG_DISPLAYED:
                // Same as the social case: queued dialogs wait while the gifts dialog is up.
                isDialogDisplayed = true;
                sendGameNotification("preapere_launch_gifts_dialog");
                break;

            case GIFTS_DIALOG_DESTROY:
                sendGameNotification("destroy_gifts_dialog");
                break;

            case GIFTS_POPUP_SEND_GIFTS:
                sendGameNotification("send_gifts_for_waiting_friends", object);
                break;

            case ACCOUNT_LOGOUT:
                sendGameNotification("account_logout");
                break;

            case CHALLENGE_DISMISS:
                sendGameNotification("event_dialog_dismiss");
                break;

            case ENTER_UNLOCKED_ROOM:
                sendGameNotification("open_room", object);
                break;

            case CHALLENGE_TROPHY_WON:
                sendNotification("challenge_trophy_won");
                break;

            case LOGIN_ACTION_DISMISS:
                sendGameNotification("login_action_dismiss");
                break;
        }
        Logging.i(TAG, "isDialogDisplayed " + isDialogDisplayed);
    }

    @Override
    public void onRegister() {
        super.onRegister();
    }

    @Override
    public void onRemove() {
        // Unmanaged dialogs are asked to close first. Then pending items are dropped and the open
        // dialog is cancelled, before both references are released and the base class completes
        // the removal.
        sendNotification("clear_unmannged_dialog");
        dialogQueue.clearAll();
        if (dialog != null) {
            dialog.cancel();
        }
        dialogQueue = null;
        dialog = null;
        super.onRemove();
    }

    /**
     * Drops pending dialogs and cancels the open one without releasing either reference. The null
     * check on the queue covers calls after onRemove, which sets it to null, and the gate flag is
     * left unchanged.
     */
    public void forceClearDialogues() {
        if (dialogQueue != null) {
            dialogQueue.clearAll();
        }
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
