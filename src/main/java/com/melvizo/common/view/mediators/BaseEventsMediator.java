/*
 * Drives the native events dialog and decides which managed popup to raise when a happy hour,
 * frenzy or challenge ends, or when a challenge is won. A launch shows the dialog and asks the
 * events proxy for events, and the events_ready reply is forwarded to the dialog if one exists.
 * End notifications store their body in eventEndData, and handleEvent matches it against the
 * proxy's current dialog data before sending a popup notification. End data that is not handled
 * right away stays stored until a resume_saved_event handles it; after that, clearEvent drops it
 * along with the proxy's events.
 */
package com.melvizo.common.view.mediators;

import android.app.Activity;

import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;
import com.melvizo.common.view.dialogs.unmanaged.events.EventsDialog;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.DialogVO;
import com.melvizo.common.vo.base.BaseVO;
import com.melvizo.common.vo.sfs.FrenzyDialogData;
import com.melvizo.common.vo.sfs.FrenzyEndsData;
import com.melvizo.common.vo.sfs.HappyHourDialogData;
import com.melvizo.common.vo.sfs.HappyHourEnds;
import com.melvizo.common.vo.sfs.challenges.ChallengeDialogData;
import com.melvizo.common.vo.sfs.challenges.ChallengeEndData;
import com.melvizo.common.vo.sfs.challenges.ChallengeWinData;

import org.puremvc.java.multicore.interfaces.INotification;

public abstract class BaseEventsMediator extends CommonBaseNativeMediator {

    private static final String TAG = "BaseEventsMediator";
    private static final String MED = "events_mediator";

    private EventsProxy eventsProxy;
    private EventsDialog eventsDialog;
	private boolean isOpened = false;

    public BaseEventsMediator( String name, Activity activity ) {
        super(name, activity);
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] {
				"launch_events_dialog",
				"events_ready",
				"clear_unmannged_dialog",
				"happy_hour_ends",
				"frenzy_ends",
				"happy_hour_starts",
				"frenzy_starts",
				"resume_saved_event",
				"challenge_starts",
				"challenge_ends",
				"challenge_win",
				"challenge_status_dialog"
		};
	}

	@Override
	public void handleNativeNotification( INotification notification ) {
		String name = notification.getName();
		if( "launch_events_dialog".equals(name) ) {
			if( !isOpened ) {
				isOpened = true;
				handleLaunchEvents();
			}
		} else if( "events_ready".equals(name) ) {
			handleEventsInfo(notification);
		} else if( "clear_unmannged_dialog".equals(name) ) {
			if(eventsDialog != null) {
                eventsDialog.dismiss();
				isOpened = false;
			}
		} else if("happy_hour_ends".equals(name) || "frenzy_ends".equals(name) || "challenge_ends".equals(name) ||
			"challenge_win".equals(name)) {
			// Only the latest end notification is kept; an earlier unhandled one is overwritten.
			eventEndData = (BaseVO) notification.getBody();
			// isShowEvents is checked first, so when dialogs are suppressed the data is only
			// stored and handleEvent does not run.
			if(isShowEvents() && handleEvent()) {
				clearEvent();
			}
		} else if( "frenzy_starts".equals(name) || "happy_hour_starts".equals(name) || "challenge_starts".equals(name) ) {
			if(isShowEvents()) {
				eventsProxy.displayEventDialogIfExists();
			}
		} else if("challenge_status_dialog".equals(name)) {
			eventsProxy.displayChallengeStatus();
		} else if( "resume_saved_event".equals(name) ){
			// This runs regardless of isShowEvents, so a stored end is shown on resume if the
			// proxy's dialog data still matches.
			if(handleEvent()) {
				clearEvent();
			}
		}
	}

	/**
	 * Returns true only when a popup notification was sent, and false leaves eventEndData stored.
	 * For example, a FrenzyEndsData that arrives while the proxy holds HappyHourDialogData sends
	 * nothing and returns false.
	 */
	private boolean handleEvent() {
		if(eventEndData instanceof ChallengeWinData) {
			// Challenge results need challenge dialog data in the proxy, and the challenge type is
			// set there before the popup notification goes out.
			if (eventsProxy.getDialogData() instanceof ChallengeDialogData) {
				eventsProxy.setChallengeType(ChallengeDialogData.eChallengeDialogType.WIN);
				sendNotification("managed_dialog_challenge_win", new DialogVO(eventEndData));
				return true;
			}
		} else if (eventEndData instanceof ChallengeEndData) {
			if( eventsProxy.getDialogData() instanceof ChallengeDialogData ) {
				eventsProxy.setChallengeType(ChallengeDialogData.eChallengeDialogType.END);
				ChallengeDialogData data = (ChallengeDialogData)eventsProxy.getDialogData();
				if( data != null ) {
					sendNotification("managed_dialog_challenge_ends", new DialogVO(data));
				} else {
					sendNotification("managed_dialog_challenge_ends_error");
				}
				return true;
			}
		} else {
			// Non-challenge ends need the proxy's dialog data and the end data to be of the same
			// event kind.
			if (eventsProxy.getDialogData() instanceof HappyHourDialogData) {
				if( eventEndData instanceof HappyHourEnds ) {
					sendNotification("managed_dialog_happy_hour_ends", new DialogVO(eventEndData));
					return true;
				}
			} else if (eventsProxy.getDialogData() instanceof FrenzyDialogData) {
				if( eventEndData instanceof FrenzyEndsData ) {
					sendNotification("managed_dialog_frenzy_ends", new DialogVO(eventEndData));
					return true;
				}
			}
		}
		return false;
	}

	private void handleEventsInfo( INotification notification ) {
		// A reply that arrives before any launch or after onRemove finds no dialog and is dropped.
		if( eventsDialog != null ) {
			eventsDialog.setDataReady(notification.getBody());
		}
	}

	private void handleLaunchEvents() {
		eventsDialog = new EventsDialog(parentActivity(), dismissDialogListener);
		// The dialog is shown before events are requested, so it exists when the events_ready
		// reply comes in.
		eventsDialog.show();
		
		EventsProxy proxy = (EventsProxy)getFacade().retrieveProxy("events_proxy");
		proxy.requestEvents();
	}

    @Override
    public void onRegister() {
        super.onRegister();
        Logging.d(TAG, "onRegister");
        eventsProxy = (EventsProxy)getFacade().retrieveProxy("events_proxy");
    }

    @Override
    public void onRemove() {
        Logging.d(TAG, "onRemove");
        // Dismisses any open dialog and drops the reference, so later events_ready replies are
        // ignored.
        if ( eventsDialog != null ) {
            eventsDialog.dismiss();
        }
        eventsDialog = null;
        super.onRemove();
    }

	private IDismissDialogListener dismissDialogListener = new IDismissDialogListener() {

		@Override
		public void dismissed() {
			isOpened = false;
		}
	};
	private BaseVO eventEndData;

	/**
	 * Resets both the stored end data and the proxy's event state once a popup has been sent.
	 */
	private void clearEvent() {
		eventEndData = null;
		eventsProxy.clearEvents();
	}

	/**
	 * Override at top level to always/never show or base on user preference
	 * @return true if dialogs displayed
	 */
	protected abstract boolean isShowEvents();
}
