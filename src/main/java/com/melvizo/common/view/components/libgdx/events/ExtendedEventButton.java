/*
 * Adds a counter background behind the label for challenge events and shows the label only for
 * challenges. The background is drawn through the drawMiddle hook, so it lands between the event
 * icon and the child actors. setEvent runs the base logic first and then sets label visibility.
 * destroy releases its own parts before calling the base destroy.
 */
package com.melvizo.common.view.components.libgdx.events;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;

public abstract class ExtendedEventButton extends EventButton {

    private static final String TAG = "ExtendedEventButton";

    private TextureRegion counterBackground;

    private float yOffset;

    public ExtendedEventButton(BaseScreen baseScreen) {
        super(baseScreen);
        counterBackground = baseScreen.findRegion("events_counter");
    }

    @Override
    protected void drawMiddle(SpriteBatch batch, float parentAlpha) {
        // Draws at the group's own position and scale, aligned with the icon's transform but
        // without the icon offsets.
        if(hasEvent()) {
            if (isChallenge()) {
                batch.draw(counterBackground, getX(), getY(),
                           getOriginX(), getOriginY(),
                           counterBackground.getRegionWidth(), counterBackground.getRegionHeight(),
                           getScaleX(), getScaleY(),
                           getRotation());
            }
        }
    }

    @Override
    public void setEvent(EventsProxy.eEventType eventTypeToSet) {
        super.setEvent(eventTypeToSet);
        if(isChallenge()) {
            Logging.i(TAG, "event check " + earnedValue + "/" + totalAchievements);
            bitmapNumber.setVisible(true);
            // Writes the same "earned/total" text the base challenge formatter sets, e.g. "3/10".
            bitmapNumber.setText(earnedValue + "/" + totalAchievements);
        }
        else {
            bitmapNumber.setVisible(false);
        }
    }

    /**
     * The label is a child, so this y is in the button's local coordinates.
     */
    protected void setFontYOffset(float yOffset) {
        this.yOffset = yOffset;
        bitmapNumber.setY(yOffset);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public void destroy() {
        counterBackground = null;
        // Detaches the label from the group before destroying it, so the group no longer holds it
        // when super.destroy runs.
        bitmapNumber.remove();
        bitmapNumber.destroy();
        bitmapNumber = null;
        achievementsCounterString = null;
        super.destroy();
    }
}
