/*
 * Shows an unoccupied seat at the table: a sit button that asks the seat listener to seat the
 * player, plus a mask and frame drawn when the inherited isSaved flag is set. The button and any
 * other children are drawn and updated only after setBigSeatTaken(false) clears the flag, which
 * starts as true. Taps do nothing until setListener has attached the button's listener, because
 * only setListener adds it to the button.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;

public class EmptySeat extends BaseSeat {
    private static final String TAG = EmptySeat.class.getSimpleName();
    private StyledButton button;

    /**
     * Starts true, so the button stays hidden and inactive until setBigSeatTaken(false).
     */
    private boolean isBigSeatTaken = true;
    private TextureRegion frame;

    private ClickListener buttonClickListener = new ClickListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            Logging.i(TAG, "trying to seat " + seatNumber + " " + isUnlocked());
            if (!isUnlocked()) {
                seatListener.sit();
            }
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    public EmptySeat(BaseScreen screen, int seatNumber, int totalSeats) {
        super(screen, seatNumber, totalSeats);
        frame = screen.findRegion("game_user_frame");
        button = new StyledButton(screen, "game_user_sit");
        addActor(button);
        // Runs after the button is added so the position set here also applies to the new child.
        setVirtualSeat(seatNumber, totalSeats);
    }

    @Override
    public void setListener(ISeatListener listener) {
        super.setListener(listener);
        button.addListener(buttonClickListener);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Mask and frame draw whenever isSaved is set, even while the rest of the seat is hidden.
        if (isSaved) {
            batch.draw(mask, getX(), getY());
            batch.draw(frame, getX(), getY());
        }

        if (!isBigSeatTaken) {
            super.draw(batch, parentAlpha);
        }
    }

    @Override
    public void act(float delta) {
        if (!isBigSeatTaken) {
            super.act(delta);
        }
    }

    @Override
    public void setBigSeatTaken(boolean isBigSeatTaken) {
        // Keep the inherited state and a local copy in step; draw and act here read the local
        // copy.
        super.setBigSeatTaken(isBigSeatTaken);
        this.isBigSeatTaken = isBigSeatTaken;
    }


    @Override
    public void setVirtualSeat(int seatNumber, int totalSeats) {
        // Position this seat first, then let the base class apply its own handling of the same
        // seat.
        setSeatPosition(seatNumber, totalSeats);
        super.setVirtualSeat(seatNumber, totalSeats);
    }

    @Override
    public void destroy() {
        // Detach the button and its listener before destroying it, then clear this seat's
        // references before the base cleanup.
        button.remove();
        button.removeListener(buttonClickListener);
        button.destroy();
        buttonClickListener = null;
        button = null;
        frame = null;
        super.destroy();
    }

    @Override
    public boolean isBigSeat() {
        return false;
    }

    @Override
    public void setAllIn() {
    }
}
