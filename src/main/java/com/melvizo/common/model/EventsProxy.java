/*
 * Builds a table of event types from the "events.xml" asset at construction, keyed by each item's
 * numeric type. On request it fetches the current events over HTTP, parses the JSON array, merges
 * each server entry with its local image and coming-soon flag, and posts the result as
 * "events_ready". Separately, it holds one active bonus event: its dialog data, event type, earned
 * value and a one-shot flag, so the start dialog shows at most once per setDialogData call.
 * clearEvents returns all of that to the NONE state, and most challenge methods act only when the
 * held dialog data is a ChallengeDialogData.
 */
package com.melvizo.common.model;

import android.app.Activity;
import android.content.Context;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.XMLParser;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.DialogVO;
import com.melvizo.common.vo.EventInfo;
import com.melvizo.common.vo.sfs.FrenzyDialogData;
import com.melvizo.common.vo.sfs.HappyHourDialogData;
import com.melvizo.common.vo.sfs.base.BaseSfsBonusDialogDataVO;
import com.melvizo.common.vo.sfs.challenges.ChallengeDialogData;
import com.melvizo.common.vo.sfs.challenges.ChallengeStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EventsProxy extends CommonBaseProxy {

    /**
     * NONE marks "no active event"; hasEvent compares against it.
     */
    public enum eEventType {
        HAPPY_HOUR, FRENZY, CHALLENGE, NONE
    }

    private static final String TAG = EventsProxy.class.getSimpleName();

    private static final String PXY = "events_proxy";

    private static final String EVENTS_DIRECTORY = "events.xml";

    private static final String KEY_NAME = "name";
    private static final String KEY_IMAGE_RESOURCE_NAME = "image_resource_name";
    private static final String KEY_TYPE = "type";
    private static final String KEY_COMING_SOON = "coming_soon";
    private static final String KEY_ITEM = "item";

    private BaseSfsBonusDialogDataVO dialogData;
    /**
     * Starts as NONE, so hasEvent is false until setDialogData supplies another type.
     */
    private eEventType eventType = eEventType.NONE;

    /**
     * One-shot guard for displayEventDialogIfExists: setDialogData clears it, and clearEvents sets
     * it so a cleared proxy stays silent.
     */
    private boolean isFirstLaunchConsumed = false;

    /**
     * Read once from the "gameType" metadata entry and sent with every events request.
     */
    private final String gameType;

    /**
     * Shared by the win amount and the challenge achievement count; setDialogData and clearEvents
     * reset it to zero.
     */
    private long earnedValue = 0L;

    public EventsProxy(String pxy, Activity activity) {
        // The base class holds this empty map, which getEvents later casts back and the XML parse
        // fills.
        super(pxy, new HashMap<Integer, EventInfo>());
        XMLParser xmlParser = new XMLParser();
        Document dom = xmlParser.getDomElementFromAssets(
                activity.getResources(), EVENTS_DIRECTORY);
        // The "gameType" metadata must be non-empty; loadGameType reports a missing value through
        // ErrorUtils.
        gameType = loadGameType(activity);
        getEventsInfoFromDocument(dom, xmlParser, activity);
    }

    /**
     * Each object must have "EventTypeDescription", "EventDescription", a long "Diff" and an
     * integer-parsable "EventType". An entry that fails is passed to ErrorUtils.exception and
     * skipped, so the list can be shorter. For example, three objects where the second lacks
     * "Diff" give two EventInfo items. An empty array gives an empty list.
     */
    public static List<EventInfo> parseEventResponse(JSONArray array) {
        List<EventInfo> result = new ArrayList<EventInfo>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.getJSONObject(i);
                EventInfo info = new EventInfo();
                info.setEventTypeDescription(object
                        .getString("EventTypeDescription"));
                info.setEventDesription(object.getString("EventDescription"));
                info.setTimeLeft(object.getLong("Diff"));
                info.setEventType(Integer.parseInt(object
                        .getString("EventType")));
                result.add(info);
            } catch (Exception e) {
                ErrorUtils.exception(e);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private Map<Integer, EventInfo> getEvents() {
        return (Map<Integer, EventInfo>) getData();
    }

    private final String loadGameType(Activity activity) {
        String value = (String) MetaDataReader.getMetaDataValue(activity,
                "gameType", "");
        // Missing metadata and an empty value both end up here, because "" is the default passed
        // to the reader.
        if ("".equals(value))
            ErrorUtils.throwException(TAG, "can't load game type");
        return value;
    }

    /**
     * Each <item> becomes one EventInfo keyed by its "type". A later item with the same type
     * replaces the earlier one. A non-integer type throws NumberFormatException out of the
     * constructor. Boolean.parseBoolean yields false for anything but "true" in any case,
     * including null.
     */
    private void getEventsInfoFromDocument(Document dom, XMLParser xmlParser,
            Activity activity) {
        Context context = activity.getApplicationContext();
        NodeList nodelist = dom.getElementsByTagName(KEY_ITEM);
        String pkgName = activity.getPackageName();
        for (int i = 0; i < nodelist.getLength(); i++) {
            Element childElement = (Element) nodelist.item(i);
            int eventType = Integer.parseInt(xmlParser.getValue(childElement,
                    KEY_TYPE));
            String event_name = xmlParser.getValue(childElement, KEY_NAME);
            int imageResourceId = ResourceUtil.getDrawable(context,
                    xmlParser.getValue(childElement, KEY_IMAGE_RESOURCE_NAME));
            boolean isComingSoon = Boolean.parseBoolean(xmlParser.getValue(
                    childElement, KEY_COMING_SOON));
            EventInfo info = new EventInfo(eventType, event_name,
                    imageResourceId, isComingSoon);
            getEvents().put(eventType, info);
        }
    }

    /**
     * Runs asynchronously. Success merges the server list with the local table and notifies
     * listeners. Failure is only logged, so listeners get no "events_ready".
     */
    public void requestEvents() {
        HttpConnectionManager.requestEvents(gameType,
                new HttpConnectionManager.IConnectionListener() {

                    @Override
                    public void onDataReady(Object data) {
                        JSONArray result = (JSONArray) data;
                        Logging.d(TAG, "result " + result);
                        // If the server returns types 1 and 5 but the local table has only 1,
                        // "events_ready" carries one item with the server text and the local
                        // image.
                        List<EventInfo> requestedEvents = parseEventResponse(result);
                        final List<EventInfo> combinedEvents = combineEventsInfo(
                                requestedEvents, getEvents());
                        sendGameNotification("events_ready",
                                combinedEvents);
                    }

                    @Override
                    public void onDataFailed(String msg) {
                        Logging.d(TAG, msg);

                    }
                });
    }

    /**
     * Builds new EventInfo objects instead of altering the inputs. A requested event type missing
     * from localEvents is skipped, so the result can be shorter than the requested list.
     */
    protected List<EventInfo> combineEventsInfo(
            List<EventInfo> requestedEvents, Map<Integer, EventInfo> localEvents) {
        List<EventInfo> result = new ArrayList<EventInfo>();
        for (EventInfo eventInfo : requestedEvents) {
            EventInfo combinedEvent = new EventInfo();
            combinedEvent.setEventTypeDescription(eventInfo
                    .getEventTypeDescription());
            combinedEvent.setEventDesription(eventInfo.getEventDesription());
            combinedEvent.setTimeLeft(eventInfo.getTimeLeft());
            // The lookup uses the server's type number. When it misses, the combined object
            // already built is simply dropped.
            EventInfo localEvent = localEvents.get(eventInfo.getEventType());
            if (localEvent == null) {
                continue;
            }
            combinedEvent.setImageResourseId(localEvent.getImageResourseId());
            combinedEvent.setIsComingSoon(localEvent.isComingSoon());
            result.add(combinedEvent);
        }
        return result;
    }

    public BaseSfsBonusDialogDataVO getDialogData() {
        return dialogData;
    }

    public eEventType getEventType() {
        return eventType;
    }

    /**
     * The flag is set before the subtype check, so a dialog data of any other subclass consumes
     * the one-shot without sending a notification.
     */
    public void displayEventDialogIfExists() {
        if (isFirstLaunchConsumed || dialogData == null)
            return;
        isFirstLaunchConsumed = true;
        if (dialogData instanceof HappyHourDialogData) {
            sendNotification("managed_dialog_happy_hour_starts",
                    new DialogVO(getDialogData()));
        } else if (dialogData instanceof FrenzyDialogData) {
            sendNotification("managed_dialog_frenzy_starts",
                    new DialogVO(getDialogData()));
         } else if (dialogData instanceof ChallengeDialogData) {
            sendNotification("managed_challenge_dialog_starts",
                    new DialogVO(getDialogData()));
        }
    }

    /**
     * Re-arms the start dialog and zeroes the earned value for the new event. If earlier data was
     * still held and ErrorUtils is enabled, "managed_dialog_events_alert" is sent before the
     * replacement.
     */
    public void setDialogData(BaseSfsBonusDialogDataVO data, eEventType eventType) {
        earnedValue = 0;
        isFirstLaunchConsumed = false;
        if (dialogData != null && ErrorUtils.isEnabled()) {
            sendNotification("managed_dialog_events_alert");
        }
        dialogData = data;
        this.eventType = eventType;
    }

    public long getWinAmount() {
        return earnedValue;
    }

    public void setWinAmount(long earnedValue) {
        this.earnedValue = earnedValue;
        // With no dialog data, only the field changes.
        if (dialogData != null) {
            dialogData.setWinAmount(earnedValue);
        }
    }

    public boolean hasEvent() {
        // Depends only on eventType, not dialogData, so setDialogData(data, NONE) still reports no
        // event.
        return !(eEventType.NONE.equals(eventType));
    }

    public void clearEvents() {
        Logging.i(TAG, "clear events");
        eventType = eEventType.NONE;
        dialogData = null;
        // Set to true so displayEventDialogIfExists returns at once, even if dialog data is set
        // again without going through setDialogData.
        isFirstLaunchConsumed = true;
        earnedValue = 0L;
    }

    /**
     * Requires the held data to be a ChallengeDialogData. Otherwise the cast throws
     * ClassCastException, or a NullPointerException occurs when nothing is held. Switching the
     * held data to STATUS persists until setChallengeType changes it.
     */
    public void displayChallengeStatus() {
        ChallengeDialogData data = (ChallengeDialogData) getDialogData();
        data.setChallengeDialogType(ChallengeDialogData.eChallengeDialogType.STATUS);
        sendNotification("managed_challenge_dialog_starts",
                new DialogVO(data));
    }

    public int getTotalAchievements() {
        if (dialogData instanceof ChallengeDialogData) {
            return ((ChallengeDialogData) getDialogData()).getAmount();
        }
        // Covers no event and non-challenge events alike.
        return 0;
    }

    public void setAchievementsStatus(Map<Integer, ChallengeStatus> status) {
        if (getDialogData() instanceof ChallengeDialogData) {
            ((ChallengeDialogData) getDialogData())
                    .setChallengeStatus(status);
        }
    }

    public void setEarnedAchievements(int earnedAchievements) {
        // Writes the same field that getWinAmount and getEarnedValue return.
        earnedValue = earnedAchievements;
        if (getDialogData() instanceof ChallengeDialogData) {
            ((ChallengeDialogData) getDialogData()).setCurrentAchievementsAmount(earnedAchievements);
        }
    }

    public long getEarnedValue() {
        return earnedValue;
    }

    /**
     * Does nothing when the held data is not a challenge.
     */
    public void setChallengeType(ChallengeDialogData.eChallengeDialogType specificType) {
        if (getDialogData() instanceof ChallengeDialogData) {
            ((ChallengeDialogData) getDialogData()).setChallengeDialogType(specificType);
        }
    }
}
