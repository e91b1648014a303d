/*
 * Draws the dealer chip at a fixed spot for each seat, passed through GdxUtils.getReal, taken from
 * one table for five-seat games and another for every other seat count. setDealer places and shows
 * the chip, setVirtualSeat only moves it when the seats rotate, and clearDealer hides it without
 * moving it.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class DealerChip extends BaseActor {
    private TextureRegion dealer;
    /**
     * The chip stays hidden until setDealer is called.
     */
    private boolean showDealer = false;
    /**
     * When true, draw shifts the chip 40 units left without changing the actor's own x.
     */
    private boolean isBigUser = false;

    public DealerChip(BaseScreen baseScreen) {
        dealer = baseScreen.findRegion("game_chip_dealer");
    }

    public void setDealer(int seatNumber, int numberOfSeats, boolean isBigUser) {
        setSeatPosition(seatNumber, numberOfSeats);
        this.isBigUser = isBigUser;
        showDealer = true;
    }

    /**
     * Moves the chip but leaves its visibility and isBigUser flag as they were.
     */
    public void setVirtualSeat(int seatNumber, int seatsNumber) {
        setSeatPosition(seatNumber, seatsNumber);
    }


    private void setSeatPosition(int seatNumber, int numberOfSeats) {
        // Any count other than 5 uses the nine-seat table, so a six-seat game also takes nine-seat
        // positions.
        if (numberOfSeats == 5) {
            seatSeatPosition5(seatNumber);
        } else {
            seatSeatPosition9(seatNumber);
        }
    }

    private void seatSeatPosition5(int seatNumber) {
        // A seat outside 1 to 5 matches no case, so the chip keeps its previous position.
        switch (seatNumber) {
            case 1:
                setPosition(GdxUtils.getReal(265), GdxUtils.getReal(97));
                break;

            case 2:
                setPosition(GdxUtils.getReal(124), GdxUtils.getReal(105));
                break;

            case 3:
                setPosition(GdxUtils.getReal(150), GdxUtils.getReal(260));
                break;

            case 4:
                setPosition(GdxUtils.getReal(468), GdxUtils.getReal(260));
                break;

            case 5:
                setPosition(GdxUtils.getReal(496), GdxUtils.getReal(105));
                break;
        }
    }

    private void seatSeatPosition9(int seatNumber) {
        // A seat outside 1 to 9 matches no case, so the chip keeps its previous position.
        switch (seatNumber) {
            case 1:
                setPosition(GdxUtils.getReal(265), GdxUtils.getReal(100));
                break;
            case 2:
                setPosition(GdxUtils.getReal(185), GdxUtils.getReal(101));
                break;
            case 3:
                setPosition(GdxUtils.getReal(88), GdxUtils.getReal(148));
                break;
            case 4:
                setPosition(GdxUtils.getReal(95), GdxUtils.getReal(231));
                break;
            case 5:
                setPosition(GdxUtils.getReal(181), GdxUtils.getReal(260));
                break;
            case 6:
                setPosition(GdxUtils.getReal(438), GdxUtils.getReal(260));

                break;
            case 7:
                setPosition(GdxUtils.getReal(525), GdxUtils.getReal(231));
                break;
            case 8:
                setPosition(GdxUtils.getReal(532), GdxUtils.getReal(148));
                break;
            case 9:
                setPosition(GdxUtils.getReal(434), GdxUtils.getReal(101));
                break;
        }
    }

    public void clearDealer() {
        showDealer = false;
    }

    @Override
    public void draw(Batch batch, float dt) {
        if (showDealer) {
            // The offset is applied only while drawing, so getX still reports the seat's table
            // position.
            if (isBigUser) {
                batch.draw(dealer, getX() - GdxUtils.getReal(40), getY());
            } else {
                batch.draw(dealer, getX(), getY());
            }
        }
    }

    @Override
    public void destroy() {
        dealer = null;
    }
}
