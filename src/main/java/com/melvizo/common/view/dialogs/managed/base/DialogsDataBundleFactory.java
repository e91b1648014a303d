/*
 * Turns a dialog id enum plus an optional caller payload into a DialogDataBundle that describes
 * what a managed dialog should show. A bundle can carry title and body text, positive, negative
 * and extra buttons with the eDialogsActions they report, a close action, a cancelable flag, or an
 * opaque object. getDialogDataBundle is the single public entry: it matches the id against
 * DialogFactory enum constants and hands off to one private builder per dialog kind. Most builders
 * read strings by resource name through ResourceUtil. The builders share no state and each returns
 * a new bundle.
 */
package com.melvizo.common.view.dialogs.managed.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.managed.base.databundle.ActionElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.ButtonElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.DialogDataBundle;
import com.melvizo.common.view.dialogs.managed.base.databundle.FlagElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.ObjectElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.TextElement;

public class DialogsDataBundleFactory
{
	private static final String TAG = DialogsDataBundleFactory.class.getSimpleName();

	/**
	 * The payload type depends on the id: a Bundle with CharSequence "title" and "message" for
	 * FREE_500_OVER and SERVER_WRONG_DATA, a Boolean for EXIT_GAME, a String for ADMIN_MESSAGE,
	 * and any object for NonGenericDialogs members; other ids ignore it. A payload of the wrong
	 * type fails with ClassCastException. An id matched by neither chain returns null, so callers
	 * must handle a null bundle. dialogId must not be null, because its declaring class is read
	 * unconditionally.
	 */
	public static DialogDataBundle getDialogDataBundle(Activity activity, Enum<?> dialogId,
			Object dataBundle)
	{
		final Resources resources = activity.getResources();
		final Context applicationContext = activity.getApplicationContext();

		DialogDataBundle dialogDataBundle = null;

		// In this first chain at most one branch runs. Each constant is compared with equals
		// against the id, so an id from another enum falls through with no exception.
		if (DialogFactory.CommonGeneralDialogs.CRITICAL_APPLICATION_ERROR.equals(dialogId))
		{
			dialogDataBundle = createCriticalErrorDialog(applicationContext);
		} else if (DialogFactory.CommonGeneralDialogs.SWITCH_FACEBOOK.equals(dialogId))
		{
			dialogDataBundle = createSwitchToAccountDialog(applicationContext, true);
		} else if (DialogFactory.CommonGeneralDialogs.SWITCH_GOOGLE.equals(dialogId))
		{
			dialogDataBundle = createSwitchToAccountDialog(applicationContext, false);
		} else if (DialogFactory.CommonGeneralDialogs.WARNING_SOCIAL_FEATURES.equals(dialogId))
		{
			dialogDataBundle = createWarnningSocialFeaturesBundle(applicationContext);
		} else if (DialogFactory.CommonGeneralDialogs.EVENTS_ALERT.equals(dialogId))
		{
			dialogDataBundle = createAlertDialog(applicationContext,
					"events_alert_reject_title",
					"events_alert_reject_body");
		} else if (DialogFactory.CommonGeneralDialogs.CONNECT_TO_NETWORK.equals(dialogId))
		{
			dialogDataBundle = createConnectionDialog(applicationContext);
		} else if (DialogFactory.CommonGeneralDialogs.FREE_500_OVER.equals(dialogId))
		{
			// If the "title" or "message" key is missing, getCharSequence returns null and the
			// toString call throws NullPointerException.
			Bundle alertDialogData = (Bundle) dataBundle;
			dialogDataBundle = createAlertDialog(alertDialogData.getCharSequence("title").toString(),
					alertDialogData.getCharSequence("message").toString());
		} else if (DialogFactory.CommonGeneralDialogs.SERVER_WRONG_DATA.equals(dialogId))
		{
			Bundle alertDialogData = (Bundle) dataBundle;
			dialogDataBundle = createAlertDialog(alertDialogData.getCharSequence("title").toString(),
					alertDialogData.getCharSequence("message").toString());
		} else if (DialogFactory.CommonExitDialogs.EXIT_GAME.equals(dialogId))
		{
			// The Boolean is unboxed, so a null payload throws NullPointerException; true adds the
			// extra button.
			dialogDataBundle = createExitDialog((Boolean) dataBundle);
		} else if (DialogFactory.CommonGeneralDialogs.BILLING_NO_AVAILABLE.equals(dialogId))
		{
			dialogDataBundle = createAlertDialog(applicationContext, "billing_not_available_title",
					"billing_no_available_body");
		} else if (DialogFactory.CommonGeneralDialogs.CONNECTION_LOST.equals(dialogId))
		{
			dialogDataBundle = createConnectionLostDialogBundle(applicationContext);
		} else if (DialogFactory.CommonGeneralDialogs.UPDATE_VERSION.equals(dialogId))
		{
			dialogDataBundle = createUpdateVersionDialogBundle(applicationContext);
		} else if (DialogFactory.CommonGeneralDialogs.PROMO_ACTION_ALREADY_COLLECTED.equals(dialogId))
		{
			dialogDataBundle = createPromoActionCollectedDialogBundle(applicationContext);
		}
		// This second chain runs after the first no matter how the first ended, so a match here
		// overwrites any earlier result. Any constant of DialogFactory.NonGenericDialogs is
		// wrapped as an opaque object bundle. ADMIN_MESSAGE and MULTIZONE_KICK are reached only
		// when the id belongs to another enum.
		if (dialogId.getDeclaringClass().equals(DialogFactory.NonGenericDialogs.class))
		{
			dialogDataBundle = createNonGenericDialogBundle(dataBundle);
		} else if (DialogFactory.CommonGeneralDialogs.ADMIN_MESSAGE.equals(dialogId))
		{
			// The payload is cast to String and used verbatim as the body; no title or cancelable
			// flag is set.
			dialogDataBundle = createAdminMessageBundle(resources, (String) dataBundle);
		} else if (DialogFactory.CommonGeneralDialogs.MULTIZONE_KICK.equals(dialogId))
		{
			dialogDataBundle = createMultizoneKickDialogBundle(applicationContext);
		}

		return dialogDataBundle;
	}

	/**
	 * Resolves both strings by resource name through ResourceUtil, then builds the same bundle as
	 * the text overload. For example, EVENTS_ALERT passes "events_alert_reject_title" and
	 * "events_alert_reject_body".
	 */
	private static DialogDataBundle createAlertDialog(Context context, String titleId, String mainTextId)
	{
		return createAlertDialog(ResourceUtil.getString(context, titleId),
				ResourceUtil.getString(context, mainTextId));
	}

	/**
	 * Builds the common alert shape: a title, a body, a positive ButtonElement made with no action
	 * argument, and a cancelable flag of true.
	 */
	private static DialogDataBundle createAlertDialog(String title, String mainText)
	{
		DialogDataBundle alertDialogDataBundle = new DialogDataBundle();

		TextElement titleRef = new TextElement(title);
		alertDialogDataBundle.addElement(DialogDataBundle.ElementType.TITLE_TEXT, titleRef);

		TextElement mainTextRef = new TextElement(mainText);
		alertDialogDataBundle.addElement(DialogDataBundle.ElementType.BODY_TEXT, mainTextRef);

		ButtonElement positiveButton = new ButtonElement();
		alertDialogDataBundle.addElement(DialogDataBundle.ElementType.POSITIVE_BUTTON, positiveButton);

		FlagElement cancelableFlag = new FlagElement(true);
		alertDialogDataBundle.addElement(DialogDataBundle.ElementType.CANCELABLE, cancelableFlag);

		return alertDialogDataBundle;
	}

	/**
	 * The body is a fixed English literal, not a resource lookup. The only button reports
	 * EXIT_CRITICAL and the cancelable flag is false.
	 */
	private static DialogDataBundle createCriticalErrorDialog(Context context)
	{
		DialogDataBundle criticalErrorDialogBundle = new DialogDataBundle();

		TextElement mainTextRef = new TextElement("Your device is not supported\nPlease contact our support");
		criticalErrorDialogBundle.addElement(DialogDataBundle.ElementType.BODY_TEXT, mainTextRef);

		ButtonElement positiveButton = new ButtonElement(eDialogsActions.EXIT_CRITICAL);
		criticalErrorDialogBundle.addElement(DialogDataBundle.ElementType.POSITIVE_BUTTON, positiveButton);

		FlagElement cancelableFlag = new FlagElement(false);
		criticalErrorDialogBundle.addElement(DialogDataBundle.ElementType.CANCELABLE, cancelableFlag);

		return criticalErrorDialogBundle;
	}

	/**
	 * A non-cancelable dialog with a body only; its positive button carries no action.
	 */
	private static DialogDataBundle createConnectionDialog(Context context)
	{
		DialogDataBundle connectionDialogBundle = new DialogDataBundle();

		TextElement mainTextRef = new TextElement(
				ResourceUtil.getString(context, "general_dialog_connection_check_text"));
		connectionDialogBundle.addElement(DialogDataBundle.ElementType.BODY_TEXT, mainTextRef);

		ButtonElement positiveButton = new ButtonElement();
		connectionDialogBundle.addElement(DialogDataBundle.ElementType.POSITIVE_BUTTON, positiveButton);

		FlagElement cancelableFlag = new FlagElement(false);
		connectionDialogBundle.addElement(DialogDataBundle.ElementType.CANCELABLE, cancelableFlag);

		return connectionDialogBundle;
	}

	/**
	 * The negative button and the close action both report LOGIN_ACTION_DISMISS, so declining and
	 * closing reach the listener as the same action. No cancelable flag is added.
	 */
	private static DialogDataBundle createWarnningSocialFeaturesBundle(Context context)
	{
		DialogDataBundle socialWarningDialogBundle = new DialogDataBundle();

		TextElement titleRef = new TextElement(ResourceUtil.getString(context, "dialogWarningTitle"));
		socialWarningDialogBundle.addElement(DialogDataBundle.ElementType.TITLE_TEXT, titleRef);

		TextElement mainTextRef = new TextElement(
				ResourceUtil.getString(context, "dialogWarningSocialFeaturesMessage"));
		socialWarningDialogBundle.addElement(DialogDataBundle.ElementType.BODY_TEXT, mainTextRef);

		ButtonElement positiveButton = new ButtonElement(eDialogsActions.WARNNING_SOCIAL_FEATURES_POSOTIVE);
		socialWarningDialogBundle.addElement(DialogDataBundle.ElementType.POSITIVE_BUTTON, positiveButton);

		ButtonElement negativeButton = new ButtonElement(eDialogsActions.LOGIN_ACTION_DISMISS);
		socialWarningDialogBundle.addElement(DialogDataBundle.ElementType.NEGATIVE_BUTTON, negativeButton);

		ActionElement closeActionRef = new ActionElement(eDialogsActions.LOGIN_ACTION_DISMISS);
		socialWarningDialogBundle.addElement(DialogDataBundle.ElementType.CLOSE_ACTION, closeActionRef);

		return socialWarningDialogBundle;
	}

	/**
	 * isFacebook chooses the body string and the positive action as a pair: true gives
	 * "dialogSwitchToFacebook" with SWITCH_TO_FACEBOOK_POSITIVE, and false gives
	 * "dialogSwitchToGoogle" with SWITCH_TO_GOOGLE_POSITIVE. The title, negative button and close
	 * action match the social features warning.
	 */
	private static DialogDataBundle createSwitchToAccountDialog(Context context, boolean isFacebook)
	{
		DialogDataBundle switchToAccountDialogBundle = new DialogDataBundle();

		TextElement titleRef = new TextElement(ResourceUtil.getString(context, "dialogWarningTitle"));
		switchToAccountDialogBundle.addElement(DialogDataBundle.ElementType.TITLE_TEXT, titleRef);

		TextElement mainTextRef;
		if (isFacebook)
		{
			mainTextRef = new TextElement(ResourceUtil.getString(context, "dialogSwitchToFacebook"));
		} else
		{
			mainTextRef = new TextElement(ResourceUtil.getString(context, "dialogSwitchToGoogle"));
		}
		switchToAccountDialogBundle.addElement(DialogDataBundle.ElementType.BODY_TEXT, mainTextRef);

		ButtonElement positiveButton;
		eDialogsActions actionId = null;
		if (isFacebook)
		{
			actionId = eDialogsActions.SWITCH_TO_FACEBOOK_POSITIVE;
		} else
		{
			actionId = eDialogsActions.SWITCH_TO_GOOGLE_POSITIVE;
		}
		positiveButton = new ButtonElement(actionId);
		switchToAccountDialogBundle.addElement(DialogDataBundle.ElementType.POSITIVE_BUTTON, positiveButton);

		ButtonElement negativeButton = new ButtonElement(eDialogsActions.LOGIN_ACTION_DISMISS);

		switchToAccountDialogBundle.addElement(DialogDataBundle.ElementType.NEGATIVE_BUTTON, negativeButton);

		ActionElement closeActionRef = new ActionElement(eDialogsActions.LOGIN_ACTION_DISMISS);
		switchToAccountDialogBundle.addElement(DialogDataBundle.ElementType.CLOSE_ACTION, closeActionRef);
		return switchToAccountDialogBundle;
	}

	/**
	 * Sets no title or body, only buttons. The positive button reports EXIT_COMFIRM and the
	 * negative button has no action. EXTRA_BUTTON is added only when showExtraButton is true, so
	 * the bundle holds two or three elements.
	 */
	private static DialogDataBundle createExitDialog(boolean showExtraButton)
	{
		DialogDataBundle exitDialogBundle = new DialogDataBundle();

		ButtonElement posButtonRef = new ButtonElement(eDialogsActions.EXIT_COMFIRM);
		exitDialogBundle.addElement(DialogDataBundle.ElementType.POSITIVE_BUTTON, posButtonRef);

		ButtonElement negButtonRef = new ButtonElement();
		exitDialogBundle.addElement(DialogDataBundle.ElementType.NEGATIVE_BUTTON, negButtonRef);

		if (showExtraButton)
		{
			ButtonElement extraButton = new ButtonElement(eDialogsActions.DISPLAY_MAUDAU_PAGE);
			exitDialogBundle.addElement(DialogDataBundle.ElementType.EXTRA_BUTTON, extraButton);
		}
		return exitDialogBundle;
	}

	/**
	 * Non-cancelable; its single button reports UPDATE_VERSION, so that action is the only way out
	 * that this bundle offers.
	 */
	private static DialogDataBundle createUpdateVersionDialogBundle(Context context)
	{
		DialogDataBundle connectionDialogBundle = new DialogDataBundle();

		final TextElement mainTextRef = new TextElement(
				ResourceUtil.getString(context, "general_dialog_update_version_text"));
		connectionDialogBundle.addElement(DialogDataBundle.ElementType.BODY_TEXT, mainTextRef);

		ButtonElement positiveButton = new ButtonElement(eDialogsActions.UPDATE_VERSION);
		connectionDialogBundle.addElement(DialogDataBundle.ElementType.POSITIVE_BUTTON, positiveButton);

		final FlagElement cancelableFlag = new FlagElement(false);
		connectionDialogBundle.addElement(DialogDataBundle.ElementType.CANCELABLE, cancelableFlag);

		return connectionDialogBundle;
	}

	/**
	 * Same shape as the update dialog, but with the CONNECTION_LOST action and the
	 * "general_connection_lost" string.
	 */
	private static DialogDataBundle createConnectionLostDialogBundle(Context context)
	{
		DialogDataBundle connectionLostDialogBundle = new DialogDataBundle();

		final TextElement mainTextRef = new TextElement(
				ResourceUtil.getString(context, "general_connection_lost"));
		connectionLostDialogBundle.addElement(DialogDataBundle.ElementType.BODY_TEXT, mainTextRef);

		ButtonElement positiveButton = new ButtonElement(eDialogsActions.CONNECTION_LOST);
		connectionLostDialogBundle.addElement(DialogDataBundle.ElementType.POSITIVE_BUTTON, positiveButton);

		FlagElement cancelableFlag = new FlagElement(false);
		connectionLostDialogBundle.addElement(DialogDataBundle.ElementType.CANCELABLE, cancelableFlag);

		return connectionLostDialogBundle;
	}

	/**
	 * A non-cancelable notice whose only button reports ACCOUNT_LOGOUT.
	 */
	private static DialogDataBundle createMultizoneKickDialogBundle(Context context)
	{
		DialogDataBundle dialogKickBundle = new DialogDataBundle();

		dialogKickBundle.addElement(DialogDataBundle.ElementType.CANCELABLE, new FlagElement(false));
		dialogKickBundle.addElement(
				DialogDataBundle.ElementType.BODY_TEXT,
				new TextElement(ResourceUtil.getString(context, "multizone_kick_text")));
		dialogKickBundle.addElement(DialogDataBundle.ElementType.POSITIVE_BUTTON, new ButtonElement(
				eDialogsActions.ACCOUNT_LOGOUT));

		return dialogKickBundle;
	}

	private static DialogDataBundle createAdminMessageBundle(Resources resources, String mainText)
	{
		DialogDataBundle adminDataBundle = new DialogDataBundle();

		adminDataBundle.addElement(DialogDataBundle.ElementType.BODY_TEXT, new TextElement(mainText));
		adminDataBundle.addElement(DialogDataBundle.ElementType.POSITIVE_BUTTON, new ButtonElement());

		return adminDataBundle;
	}

	/**
	 * Wraps the caller's payload unchanged under OBJECT; whatever consumes the bundle decides what
	 * it means.
	 */
	private static DialogDataBundle createNonGenericDialogBundle(Object dataObject)
	{
		DialogDataBundle nonGenericDialogBundle = new DialogDataBundle();

		nonGenericDialogBundle.addElement(DialogDataBundle.ElementType.OBJECT, new ObjectElement(
				dataObject));

		return nonGenericDialogBundle;
	}

	/**
	 * Unlike createAlertDialog, this adds no CANCELABLE element. The positive button is added
	 * first here and carries no action.
	 */
	private static DialogDataBundle createPromoActionCollectedDialogBundle(Context context)
	{
		DialogDataBundle genericAlertDialogBundle = new DialogDataBundle();

		genericAlertDialogBundle.addElement(DialogDataBundle.ElementType.POSITIVE_BUTTON,
				new ButtonElement());
		genericAlertDialogBundle.addElement(DialogDataBundle.ElementType.TITLE_TEXT, new TextElement(
				ResourceUtil.getString(context, "promo_action_consumed_title")));
		genericAlertDialogBundle.addElement(DialogDataBundle.ElementType.BODY_TEXT, new TextElement(
				ResourceUtil.getString(context, "promo_action_consumed_body")));

		return genericAlertDialogBundle;
	}
}
