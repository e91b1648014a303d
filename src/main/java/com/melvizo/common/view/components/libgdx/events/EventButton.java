/*
 * Shows the active event as an icon over a styled frame, with a number label whose text depends on
 * the event type. setEvent picks the icon from the screen's atlas and formats the label from
 * earnedValue and totalAchievements. setEarnedValue reformats the label for the current type.
 * Drawing happens only while an event is set, layering icon, the drawMiddle hook, then the child
 * actors.
 */
package com.melvizo.common.view.components.libgdx.events;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public abstract class EventButton extends BaseGroup {

	private static final String TAG = "EventButton";

	/**
	 * Frame button and label are added as children in the constructor, so the frame is drawn under
	 * the label.
	 */
	protected StyledButton      styledButton;
	private TextureRegion   eventIcon = null;
	private BaseScreen      baseScreen;

	private EventsProxy.eEventType eventType = EventsProxy.eEventType.NONE;

	protected String achievementsCounterString = "";

	protected long        earnedValue       = 0;
	protected int          totalAchievements = 0;
	protected float        eventIconY = 0, eventIconX = 0;
	protected BitmapActor bitmapNumber;

	public EventButton(BaseScreen baseScreen) {
		this.baseScreen = baseScreen;

		styledButton = new StyledButton(baseScreen, "events_frame", "events_frame_selected");
		setWidth(styledButton.getWidth());
		setHeight(styledButton.getHeight());
		setOrigin(styledButton.getWidth() / 2, styledButton.getHeight() / 2);
		setScale(1);

		bitmapNumber = new BitmapActor(null, "");
		addActor(styledButton);
		addActor(bitmapNumber);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(hasEvent()) {
			batch.draw(eventIcon, getX() + eventIconX, getY() + eventIconY,
					   getOriginX(), getOriginY(),
					   eventIcon.getRegionWidth(), eventIcon.getRegionHeight(),
					   getScaleX(), getScaleY(),
					   getRotation());
			drawMiddle(batch, parentAlpha);
			super.draw(batch, parentAlpha);
		}
	}

	/**
	 * Formats the label from the values already stored, so set totalAchievements and earnedValue
	 * first. NONE drops the icon but leaves the label text unchanged.
	 */
	public void setEvent(EventsProxy.eEventType eventTypeToSet) {
		eventType = eventTypeToSet;
		switch(eventTypeToSet) {
			case FRENZY:
				eventIcon = baseScreen.findRegion("events_frenzy_icon");
				setFrenzyText();
				break;
			case HAPPY_HOUR:
				eventIcon = baseScreen.findRegion("events_happyhour_icon");
				setHappyHourText();
				break;
			case CHALLENGE:
				eventIcon = baseScreen.findRegion("events_challenge_icon");
				setChallengeText();
				break;
			case NONE:
				eventIcon = null;
				break;
			default:break;
		}
	}

	protected void setChallengeText() {
		// Example: earnedValue 3 and totalAchievements 10 give "3/10".
		bitmapNumber.setText(earnedValue + "/" + totalAchievements);
	}

	protected void setFrenzyText() {
		bitmapNumber.setText(Formatter.formatNumber(earnedValue).toString());
	}

	protected void setHappyHourText() {
		bitmapNumber.setText(Formatter.formatCashKDecimal(earnedValue).toString());
	}

	protected boolean hasEvent() {
		return !EventsProxy.eEventType.NONE.equals(eventType);
	}

	public boolean isChallenge() {
		if(EventsProxy.eEventType.CHALLENGE.equals(eventType))
			return true;
		return false;
	}

	public boolean isFrenzy() {
		if(EventsProxy.eEventType.FRENZY.equals(eventType))
			return true;
		return false;
	}

	@Override
	public void destroy() {
		styledButton.destroy();
		styledButton = null;
		eventIcon = null;
		baseScreen = null;
		eventType = null;
	}

	public abstract void popEventButton();

	/**
	 * Stores the total only; the label changes on the next setEvent or setEarnedValue.
	 */
	public void setTotalAchievements(int totalAchievements) {
		this.totalAchievements = totalAchievements;
	}

	public void setEarnedValue(long value) {
		earnedValue = value;
		// Only with NONE is the label emptied.
		switch (eventType){
			case FRENZY:
				setFrenzyText();
				break;
			case HAPPY_HOUR:
				setHappyHourText();
				break;
			case CHALLENGE:
				setChallengeText();
				break;
			case NONE:
				bitmapNumber.setText("");
				break;
			default:
				break;
		}
		Logging.i(TAG, "bitmapNumber " + bitmapNumber.getText());
	}

	/**
	 * setEvent(NONE) leaves the label text as is; a later setEarnedValue call is what empties it.
	 */
	public void removeEvents() {
		earnedValue = 0;
		setEvent(EventsProxy.eEventType.NONE);
	}

	protected void drawMiddle(SpriteBatch batch, float parentAlpha) {
		//override it and add something
	}
}
