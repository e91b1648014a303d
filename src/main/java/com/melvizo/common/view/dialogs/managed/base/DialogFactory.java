package com.melvizo.common.view.dialogs.managed.base;

import android.app.Activity;

import com.melvizo.common.view.dialogs.FrenzyEndDialog;
import com.melvizo.common.view.dialogs.FrenzyStartsDialog;
import com.melvizo.common.view.dialogs.HappyHourEndDialog;
import com.melvizo.common.view.dialogs.HappyHourStartsDialog;
import com.melvizo.common.view.dialogs.managed.DailyBonusDialog;
import com.melvizo.common.view.dialogs.managed.ExitGameDialog;
import com.melvizo.common.view.dialogs.managed.LivePaymentData;
import com.melvizo.common.view.dialogs.managed.LivePaymentDialog;
import com.melvizo.common.view.dialogs.managed.NewAchievementData;
import com.melvizo.common.view.dialogs.managed.NewAchievementDialog;
import com.melvizo.common.view.dialogs.managed.RateusDialog;
import com.melvizo.common.view.dialogs.managed.RoomLockedDialog;
import com.melvizo.common.view.dialogs.managed.RoomUnlockedDialog;
import com.melvizo.common.view.dialogs.managed.UpdateAvailibleDialog;
import com.melvizo.common.view.dialogs.managed.base.databundle.ActionElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.ButtonElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.DialogDataBundle;
import com.melvizo.common.view.dialogs.managed.base.databundle.DialogDataBundle.ElementType;
import com.melvizo.common.view.dialogs.managed.base.databundle.FlagElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.ObjectElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.TextElement;
import com.melvizo.common.view.dialogs.managed.basesocial.ISocialDialogTabClickListener;
import com.melvizo.common.view.dialogs.managed.challenges.ChallengeEndDialog;
import com.melvizo.common.view.dialogs.managed.challenges.ChallengeEndErrorDialog;
import com.melvizo.common.view.dialogs.managed.challenges.ChallengeStartDialog;
import com.melvizo.common.view.dialogs.managed.challenges.ChallengeWinDialog;
import com.melvizo.common.view.dialogs.managed.friends.SocialDialog;
import com.melvizo.common.view.dialogs.managed.gifts.GiftsCollectDialog;
import com.melvizo.common.view.dialogs.managed.gifts.GiftsDialog;
import com.melvizo.common.view.dialogs.managed.gifts.GiftsPopupDialog;
import com.melvizo.common.view.dialogs.managed.loyalty.LoyaltyInfoDialog;
import com.melvizo.common.view.dialogs.managed.loyalty.LoyaltyStatusDialog;
import com.melvizo.common.vo.RoomDialogDataVO;
import com.melvizo.common.vo.billing.BillingLoyaltyVO;
import com.melvizo.common.vo.friends.AcceptedGiftsDataVO;
import com.melvizo.common.vo.friends.GiftsDataVO;
import com.melvizo.common.vo.sfs.FrenzyDialogData;
import com.melvizo.common.vo.sfs.FrenzyEndsData;
import com.melvizo.common.vo.sfs.HappyHourDialogData;
import com.melvizo.common.vo.sfs.HappyHourEnds;
import com.melvizo.common.vo.sfs.challenges.ChallengeDialogData;
import com.melvizo.common.vo.sfs.challenges.ChallengeWinData;

import java.util.ArrayList;

/**
 * This class provides some final methods to create specific or generic dialogs,
 * based on the current needs.
 * 
 */
public class DialogFactory {

	/** Tag for logging purposes. */
	private static final String TAG = DialogFactory.class.getSimpleName();

	/**
	 * Enum used to represent different dialogs that are using the way of
	 * functioning as the {@link GenericBaseDialog}.
	 * 
	 */
	public enum CommonGeneralDialogs {
		/**
		 * getDialog matches on this enum's simple name only, so renaming the enum without updating
		 * callers sends every constant here to the null return.
		 */
		CRITICAL_APPLICATION_ERROR, SWITCH_GOOGLE, SWITCH_FACEBOOK, WARNING_SOCIAL_FEATURES, CONNECT_TO_NETWORK, BILLING_NO_AVAILABLE, CONNECTION_LOST, UPDATE_VERSION, FREE_500_OVER, SERVER_WRONG_DATA, EVENTS_ALERT, ADMIN_MESSAGE, MULTIZONE_KICK,PROMO_ACTION_ALREADY_COLLECTED
	}

	/**
	 * Enum used to represent different dialogs that are using the way of
	 * functioning as the {@link ExitGameDialog}.
	 * 
	 */
	public enum CommonExitDialogs {
		/**
		 * A single constant, but any value of this enum routes to createExitDialog whatever its
		 * name.
		 */
		EXIT_GAME
	}

	/**
	 * Generic enum used to represent dialogs taht have another type of
	 * implementation as {@link GenericBaseDialog} by adding some custom buttons
	 * for example.
	 * 
	 */
	public enum NonGenericDialogs {
		/**
		 * Each constant needs its own branch in createNonGenericDialog. A constant without one
		 * makes getDialog return null.
		 */
		DAILY_BONUS, RATE_US, LIVE_PAYMENT, UPDATE_AVAILABLE, NEW_ACHIEVEMENT_DIALOG, FRENZY_ENDS, HAPPY_HOUR_ENDS, FRENZY_STARTS, HAPPY_HOUR_STARTS, GIFTS_COLLECT, BASE_SOCIAL_GIFTS_DIALOG, BASE_SOCIAL_FRIENDS_DIALOG, GIFTS_POPUP_DIALOG, CHALLENGE_STARTS, CHALLENGE_ENDS, CHALLENGE_WIN, CHALLENGE_ENDS_ERROR,MANAGED_DIALOG_ROOM_LOCKED ,MANAGED_DIALOG_LOYALTY_STATUS,MANAGED_DIALOG_LOYALTY_INFO ,MANAGED_DIALOG_ROOM_UNLOCKED;
	}

	/**
	 * Returns the {@link Class#getSimpleName()} result of the given enum
	 * object.
	 * 
	 * @param enumClass
	 *            - The {@link Enum} object
	 * @return The simple name of the enum's class
	 */
	public static String getDialogType(Enum<?> enumClass) {
		// Uses the class of the constant, so for any constant of these enums this gives the enum's
		// name, e.g. "NonGenericDialogs", which is the string getDialog expects as its type.
		return enumClass.getClass().getSimpleName();
	}

	/**
	 * Construct and return the corresponding {@link ManagedDialog} based on the
	 * given parameters.
	 * 
	 * @param activity
	 *            - The leading {@link Activity} object
	 * @param type
	 *            - The {@link Class#getSimpleName()} result of the dialog's
	 *            enum type, used to choose the kind of dialog to build
	 * @param specificType
	 *            - The specific {@link Enum} object to be represented by this
	 *            dialog, used to choose the concrete non-generic dialog
	 * @param data
	 *            - The {@link DialogDataBundle} object containing all the data
	 *            to be loaded into this dialog
	 * @param listener
	 *            - A class implementing the {@link OnDialogResultListener}
	 *            interface in order to be able to listen for callbacks and
	 *            perform specific actions
	 * @return The fully build {@link ManagedDialog} object, or null for an
	 *         unknown type
	 */
	public static ManagedDialog getDialog(Activity activity, String type, Enum<?> specificType, DialogDataBundle data, OnDialogResultListener listener) {

		// if creating a generic dialog
		if (CommonGeneralDialogs.class.getSimpleName().equals(type)) {
			// For the generic and exit kinds specificType is ignored. Only the data bundle decides
			// the content.
			return createGenericDialog(activity, listener, data);
		}
		// if creating exit dialog
		else if (CommonExitDialogs.class.getSimpleName().equals(type)) {
			return createExitDialog(activity, listener, data);

		}
		// if dialog type is a more specific one
		else if (NonGenericDialogs.class.getSimpleName().equals(type)) {
			return createNonGenericDialog(activity, specificType, data, listener);
		}
		
		// Reached when type matches none of the three enum names, including when type is null,
		// since equals is called on the enum's name.
		return null;
	}

	/**
	 * Construct and return the corresponding {@link ManagedDialog} based on the
	 * given parameters for any other type of dialog but the {@link GenericBaseDialog}
	 * and the {@link ExitGameDialog}. {@link NonGenericDialogs}.
	 * 
	 * @param activity
	 *            - The leading {@link Activity} object
	 * @param specificType
	 *            - The specific {@link Enum} object to be represented by this
	 *            dialog
	 * @param data
	 *            - The {@link DialogDataBundle} object containing all the data
	 *            to be loaded into this dialog
	 * @param listener
	 *            - A class implementing the {@link OnDialogResultListener}
	 *            interface in order to be able to listen for callbacks and
	 *            perform specific actions
	 * @return The fully build {@link ManagedDialog} object, or null for an
	 *         unknown dialog
	 */
	private static ManagedDialog createNonGenericDialog(Activity activity, Enum<?> specificType, DialogDataBundle data, OnDialogResultListener listener) {

		// if daily bonus dialog
		if (NonGenericDialogs.DAILY_BONUS.equals(specificType)) {
			// Branches that read the OBJECT element need a bundle that holds one of the exact
			// class cast to. A missing element gives a NullPointerException and a wrong class a
			// ClassCastException.
			ObjectElement time = (ObjectElement) data.getElement(ElementType.OBJECT);
			// Unboxing to long fails with a NullPointerException if the object element holds null.
			long timeLeft = (Long) time.getElement();
			return new DailyBonusDialog(activity, timeLeft, listener);
		}
		// if rate us dialog
		else if (NonGenericDialogs.RATE_US.equals(specificType)) {
			// Rate-us, update and challenge-error dialogs take no data, so the bundle is not read
			// and may be empty.
			return new RateusDialog(activity, listener);
		}
		// if live payment dialog
		else if (NonGenericDialogs.LIVE_PAYMENT.equals(specificType)) {
			ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
			LivePaymentData dialogData = (LivePaymentData) objectElement.getElement();
			return new LivePaymentDialog(activity, listener, dialogData);
		}
		// if update available dialog
		else if (NonGenericDialogs.UPDATE_AVAILABLE.equals(specificType)) {
			return new UpdateAvailibleDialog(activity, listener);
		}
		// if new achievement dialog
		else if (NonGenericDialogs.NEW_ACHIEVEMENT_DIALOG.equals(specificType)) {
			ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
			NewAchievementData dialogData = (NewAchievementData) objectElement.getElement();
			return new NewAchievementDialog(activity, listener, dialogData);
		}
		// if happy hour ends dialog
		else if (NonGenericDialogs.HAPPY_HOUR_ENDS.equals(specificType)) {
			ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
			HappyHourEnds dialogData = (HappyHourEnds) objectElement.getElement();
			return new HappyHourEndDialog(activity, listener, dialogData);
		}
		// if frenzy ends dialog
		else if (NonGenericDialogs.FRENZY_ENDS.equals(specificType)) {
			ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
			FrenzyEndsData dialogData = (FrenzyEndsData) objectElement.getElement();
			return new FrenzyEndDialog(activity, listener, dialogData);
		}
		// if happy hour start dialog
		else if (NonGenericDialogs.HAPPY_HOUR_STARTS.equals(specificType)) {
			ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
			HappyHourDialogData dialogData = (HappyHourDialogData) objectElement.getElement();
			return new HappyHourStartsDialog(activity, listener, dialogData);
		}
		// if frenzy start dialog
		else if (NonGenericDialogs.FRENZY_STARTS.equals(specificType)) {
			ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
			FrenzyDialogData dialogData = (FrenzyDialogData) objectElement.getElement();
			return new FrenzyStartsDialog(activity, listener, dialogData);
		}
		// if challenge start dialog
		else if (NonGenericDialogs.CHALLENGE_STARTS.equals(specificType)) {
			ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
			ChallengeDialogData dialogData = (ChallengeDialogData) objectElement.getElement();
			return new ChallengeStartDialog(activity, listener, dialogData);
		}
		// if challenge ends dialog
		else if (NonGenericDialogs.CHALLENGE_ENDS.equals(specificType)) {
			ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
			ChallengeDialogData dialogData = (ChallengeDialogData) objectElement.getElement();
			return new ChallengeEndDialog(activity, listener, dialogData);
		}
		// if challenge error dialog
		else if (NonGenericDialogs.CHALLENGE_ENDS_ERROR.equals(specificType)) {
			return new ChallengeEndErrorDialog(activity, listener);
		}
		// if challenge win dialog
		else if (NonGenericDialogs.CHALLENGE_WIN.equals(specificType)) {
			ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
			ChallengeWinData dialogData = (ChallengeWinData) objectElement.getElement();
			return new ChallengeWinDialog(activity, listener, dialogData);
		}
		// if gifts collect dialog
		else if (NonGenericDialogs.GIFTS_COLLECT.equals(specificType)) {
			ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
			AcceptedGiftsDataVO dialogData = (AcceptedGiftsDataVO) objectElement.getElement();
			return new GiftsCollectDialog(activity, dialogData, listener);
		}
		// if base social gifts dialog
		else if (NonGenericDialogs.BASE_SOCIAL_GIFTS_DIALOG.equals(specificType)) {
			ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
			// The object here is a tab click listener, not a data value, and it is passed on to
			// the social dialog.
			ISocialDialogTabClickListener dialogData = (ISocialDialogTabClickListener) objectElement.getElement();
			return new GiftsDialog(activity, dialogData, listener);
		}
		// if base social friends dialog
		else if (NonGenericDialogs.BASE_SOCIAL_FRIENDS_DIALOG.equals(specificType)) {
			ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
			ISocialDialogTabClickListener dialogData = (ISocialDialogTabClickListener) objectElement.getElement();
			return new SocialDialog(activity, dialogData, listener);
		}
		// if gifts popup dialog
		else if (NonGenericDialogs.GIFTS_POPUP_DIALOG.equals(specificType)) {
			ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
			ArrayList<GiftsDataVO> dialogData = (ArrayList<GiftsDataVO>) objectElement.getElement();
			return new GiftsPopupDialog(activity, listener, dialogData);
		}
		// if room locked dialog
		  else if (NonGenericDialogs.MANAGED_DIALOG_ROOM_LOCKED.equals(specificType)) {
		  ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
		  // Locked and unlocked room dialogs share the same data type, so one bundle layout serves
		  // both.
		  RoomDialogDataVO dialogData = (RoomDialogDataVO) objectElement.getElement();
		  return new RoomLockedDialog(activity, listener, dialogData); 
		  } 
		  
		  //if room unlocked dialog
		  else if (NonGenericDialogs.MANAGED_DIALOG_ROOM_UNLOCKED.equals(specificType)) {
			  ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
			  RoomDialogDataVO dialogData = (RoomDialogDataVO) objectElement.getElement();
			  return new RoomUnlockedDialog(activity, listener, dialogData); 
			  } 
			  
		// if loyalty status dialog
		  else if (NonGenericDialogs.MANAGED_DIALOG_LOYALTY_STATUS.equals(specificType)) {
		  ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
		  // The loyalty status and info dialogs both take a BillingLoyaltyVO.
		  BillingLoyaltyVO dialogData = (BillingLoyaltyVO) objectElement.getElement();
		  return new LoyaltyStatusDialog(activity, listener, dialogData); 
		  } 
		  
		  // if loyalty info dialog
		  else if (NonGenericDialogs.MANAGED_DIALOG_LOYALTY_INFO.equals(specificType))
		  { 
		  ObjectElement objectElement = (ObjectElement) data.getElement(ElementType.OBJECT);
		  BillingLoyaltyVO dialogData = (BillingLoyaltyVO) objectElement.getElement();
		  return new LoyaltyInfoDialog(activity, listener, dialogData); 
		  }
		// for any other cases fail
		return null;
	}

	/**
	 * Creates and returns a {@link GenericBaseDialog} out of the given
	 * parameters.
	 * 
	 * @param activity
	 *            - The leading {@link Activity} object
	 * @param listener
	 *            - A class implementing the {@link OnDialogResultListener}
	 *            interface in order to be able to listen for callbacks and
	 *            perform specific actions
	 * @param data
	 *            - The {@link DialogDataBundle} object containing all the data
	 *            to be loaded into this dialog
	 * @return The fully build {@link GenericBaseDialog} object
	 */
	private static GenericBaseDialog createGenericDialog(Activity activity, OnDialogResultListener listener, DialogDataBundle data) {
		// Every element below is optional. An absent one leaves the dialog's own default, so an
		// empty bundle still gives a dialog.
		GenericBaseDialog genericDialog = new GenericBaseDialog(activity, listener);

		// set title if any
		TextElement title = (TextElement) data.getElement(ElementType.TITLE_TEXT);
		if (title != null) {
			genericDialog.setTitle(title.getElement());
		}

		// set body text if any
		TextElement body = (TextElement) data.getElement(ElementType.BODY_TEXT);
		if (body != null) {
			genericDialog.setBody(body.getElement());
		}

		// set positive button if any
		ButtonElement positiveButton = (ButtonElement) data.getElement(ElementType.POSITIVE_BUTTON);
		if (positiveButton != null) {
			genericDialog.setPositiveButton(positiveButton.getElement(), positiveButton.getActionId());
		}

		// set negative button if any
		ButtonElement negativeButton = (ButtonElement) data.getElement(ElementType.NEGATIVE_BUTTON);
		if (negativeButton != null) {
			genericDialog.setNegativeButton(negativeButton.getElement(), negativeButton.getActionId());
		}

		// can dialog be closed using the back button
		FlagElement cancelable = (FlagElement) data.getElement(ElementType.CANCELABLE);
		if (cancelable != null) {
			// Only called when a CANCELABLE flag is present, so without one the dialog's own
			// default applies.
			genericDialog.setCancelable(cancelable.getElement());
		}

		// add close action if any
		ActionElement closeAction = (ActionElement) data.getElement(ElementType.CLOSE_ACTION);
		if (closeAction != null) {
			// The close action is set last, after the buttons and cancel flag.
			genericDialog.setCloseAction(closeAction.getElement());
		}

		return genericDialog;
	}

	/**
	 * Creates and returns a {@link ExitGameDialog} out of the given
	 * parameters.
	 * 
	 * @param activity
	 *            - The leading {@link Activity} object
	 * @param listener
	 *            - A class implementing the {@link OnDialogResultListener}
	 *            interface in order to be able to listen for callbacks and
	 *            perform specific actions
	 * @param data
	 *            - The {@link DialogDataBundle} object containing all the data
	 *            to be loaded into this dialog
	 * @return The fully build {@link ExitGameDialog} object
	 */
	private static ExitGameDialog createExitDialog(Activity activity, OnDialogResultListener listener, DialogDataBundle data) {
		// Title, body, cancel flag and close action in the bundle are ignored here. Only the three
		// button elements are read.
		ExitGameDialog genericDialog = new ExitGameDialog(activity, listener);

		// set positive button if any
		ButtonElement positiveButton = (ButtonElement) data.getElement(ElementType.POSITIVE_BUTTON);
		if (positiveButton != null) {
			genericDialog.setPositiveButton(positiveButton.getElement(), positiveButton.getActionId());
		}

		// set negative button if any
		ButtonElement negativeButton = (ButtonElement) data.getElement(ElementType.NEGATIVE_BUTTON);
		if (negativeButton != null) {
			genericDialog.setNegativeButton(negativeButton.getElement(), negativeButton.getActionId());
		}

		// set more button if any
		ButtonElement moreButton = (ButtonElement) data.getElement(ElementType.EXTRA_BUTTON);
		if (moreButton != null) {
			// Only the action id of the extra button is used. Its text element is not passed on.
			genericDialog.setMoreButton(moreButton.getActionId());
		}

		return genericDialog;
	}

}
