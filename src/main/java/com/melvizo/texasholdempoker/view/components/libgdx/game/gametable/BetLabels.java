/*
 * Keeps one bet label per real seat and places each label by a virtual seat that SeatUtil works
 * out from the pivot seat, so the whole ring of labels can turn around one chosen seat.
 * createBetLabels must run before setBigSeatTaken or getBetLabel, because both of them read the
 * array it builds.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.texasholdempoker.utils.SeatUtil;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat.BetLabelParent;

public class BetLabels extends BaseGroup {
    private BaseScreen baseScreen;
    private BetLabelParent[] betLabelParents;
    private int numberOfSeats;
    /**
     * Starts at 1, so labels built before any setBigSeatTaken call are placed as if seat 1 were
     * the pivot.
     */
    private int pivotSeat = 1;

    public BetLabels(BaseScreen baseScreen) {
        this.baseScreen = baseScreen;
    }

    public void createBetLabels(int numberOfSeats) {
        this.numberOfSeats = numberOfSeats;
        betLabelParents = new BetLabelParent[numberOfSeats];
        for (int i = 0; i < betLabelParents.length; i++) {
            // Slot i holds real seat i + 1, the one-based offset that getBetLabel undoes.
            betLabelParents[i] = new BetLabelParent(baseScreen, i + 1);
            betLabelParents[i].setVirtualSeat(SeatUtil.getVirtualSeat(pivotSeat, i + 1, numberOfSeats), numberOfSeats);
            addActor(betLabelParents[i]);
        }
    }

    public void setBigSeatTaken(int seat) {
        pivotSeat = seat;
        for (int i = 0; i < betLabelParents.length; i++) {
            betLabelParents[i].setVirtualSeat(SeatUtil.getVirtualSeat(seat, i + 1, numberOfSeats), numberOfSeats);
        }
    }


    /**
     * seatNumber is one-based, so seat 3 reads slot 2; 0 or anything above numberOfSeats throws
     * ArrayIndexOutOfBoundsException.
     */
    public BetLabelParent getBetLabel(int seatNumber) {
        return betLabelParents[seatNumber - 1];
    }

    @Override
    public void destroy() {

    }

}
