/*
 * Keeps a libGDX event button in step with EventsProxy. onRegister fetches the proxy and shows any
 * current event. Start notifications reload the button from the proxy, end and win notifications
 * clear it, and update notifications refresh its value. A click sends the status dialog request
 * for the current event type, and isEventDialogOn blocks further requests until
 * event_dialog_dismiss arrives.
 */
package com.melvizo.common.view.mediators;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.events.EventButton;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;

public class EventsButtonMediator extends CommonBaseGdxMediator {

    private static final String TAG = "EventsButtonMediator";
    private EventsProxy eventsProxy;

    /**
     * Field initializers run after super() returns, so eventsClickListener already exists when it
     * is added here; eventsProxy, which the listener reads, is set only in onRegister.
     */
    public EventsButtonMediator(String viewComponentName, IDestroyableView viewComponent) {
        super(viewComponentName, viewComponent);
        getEventButton().addListener(eventsClickListener);
    }

    private EventButton getEventButton() {
        return (EventButton) viewComponent;
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[]{
                "happy_hour_ends",
                "frenzy_ends",
                "happy_hour_starts",
                "frenzy_starts",
                "challenge_ends",
                "challenge_starts",
                "challenge_win",
                "challenge_status",
                "happy_hour_updated",
                "frenzy_updated",
                "event_dialog_dismiss"
        };
    }

    @Override
    public void handleNotification(INotification notification) {
        super.handleNotification(notification);
        // Challenge status shows the earned value, while happy hour and frenzy updates show the
        // win amount.
        switch (notification.getName()) {
            case "happy_hour_ends":
            case "challenge_ends":
            case "challenge_win":
            case "frenzy_ends":
                getEventButton().removeEvents();
                break;
            case "happy_hour_starts":
            case "frenzy_starts":
            case "challenge_starts":
                setEvents();
                break;

            case "challenge_status":
                getEventButton().setEarnedValue(eventsProxy.getEarnedValue());
                break;

            case "happy_hour_updated":
            case "frenzy_updated":
                getEventButton().setEarnedValue(eventsProxy.getWinAmount());
                break;

            case "event_dialog_dismiss":
                // Lets the click listener request a status dialog again; DialogsMediator sends
                // this name on CHALLENGE_DISMISS.
                isEventDialogOn = false;
                break;

        }
    }

    /**
     * True from a click's status dialog request until event_dialog_dismiss, so repeated clicks
     * send only one request.
     */
    protected boolean isEventDialogOn;
    private ClickListener eventsClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            EventsProxy.eEventType eventType = eventsProxy.getEventType();
            Logging.i(TAG, "eventType " + eventType + " " + isEventDialogOn);
            // An event type matching none of the three branches sends nothing.
            if (EventsProxy.eEventType.FRENZY.equals(eventType) && !isEventDialogOn) {
                isEventDialogOn = true;
                sendNotification("frenzy_status_dialog");

            } else if (EventsProxy.eEventType.HAPPY_HOUR.equals(eventType) && !isEventDialogOn) {
                isEventDialogOn = true;
                sendNotification("happy_hour_status_dialog");

            } else if (EventsProxy.eEventType.CHALLENGE.equals(eventType) && !isEventDialogOn) {
                isEventDialogOn = true;
                sendNotification("challenge_status_dialog");
            }
        }
    };

    private void setEvents() {
        // With no current event the button is left as it is.
        if (eventsProxy.hasEvent()) {
            getEventButton().setTotalAchievements(eventsProxy.getTotalAchievements());
            getEventButton().setEarnedValue(eventsProxy.getEarnedValue());
            getEventButton().setEvent(eventsProxy.getEventType());
            getEventButton().popEventButton();
        }
    }

    @Override
    public void onRegister() {
        super.onRegister();
        // The proxy must be retrieved before setEvents, which reads it, and before any handled
        // notification uses it.
        eventsProxy = (EventsProxy) getFacade().retrieveProxy("events_proxy");
        setEvents();
    }

    @Override
    public void onRemove() {
        eventsProxy = null;
        eventsClickListener = null;
        super.onRemove();
    }
}
