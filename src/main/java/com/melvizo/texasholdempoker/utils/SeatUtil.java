/*
 * Places players around a 5- or 9-seat table: it rotates server seat numbers so a chosen main seat
 * shows as seat 1, then maps a displayed seat to a screen anchor and tells whether it sits on the
 * left side.
 */
package com.melvizo.texasholdempoker.utils;

import com.badlogic.gdx.math.Vector2;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

public class SeatUtil {
    private static final String TAG = SeatUtil.class.getSimpleName();

    /**
     * Returns the displayed seat for userSeatNumber; a mainSeatNumber of -1 means no rotation, and
     * the seat comes back unchanged without logging.
     */
    public static int getVirtualSeat(int mainSeatNumber, int userSeatNumber, int seats){
        if(mainSeatNumber == -1) {
            return userSeatNumber;
        }
        int virtualSeat;
        if(mainSeatNumber == 1)
            virtualSeat = userSeatNumber;
        else {
            // Shifts so mainSeatNumber lands on 1: with 9 seats and main seat 3, user seat 3 gives
            // 10, wrapped to 1, and user seat 2 gives 9. Results above seats stay below 2*seats,
            // so the modulo never yields 0.
            virtualSeat = seats - mainSeatNumber + 1 + userSeatNumber;
            if (virtualSeat > seats)
                virtualSeat %= seats;
        }

        Logging.i(TAG, mainSeatNumber + " " + userSeatNumber + " user seatNumber " + virtualSeat);

        return virtualSeat;
    }

    /**
     * Any total other than 5 uses the nine-seat layout; seat numbers outside the chosen layout
     * give null.
     */
    public static Vector2 getSeatAnchor(int seatNumber, int totalSeats){
        if(totalSeats == 5)
            return get5SeatsAnchor(seatNumber);
        return get9SeatsAnchor(seatNumber);
    }

    private static Vector2 get5SeatsAnchor(int seatNumber) {
        switch (seatNumber) {
            case 1:
                // Coordinates are design-space values converted by GdxUtils.getReal; seat 1 has
                // the same anchor in both layouts.
                return new Vector2(GdxUtils.getReal(287f), GdxUtils.getReal(54f));
            case 2:
                return new Vector2(GdxUtils.getReal(51f), GdxUtils.getReal(64f));
            case 3:
                return new Vector2(GdxUtils.getReal(135), GdxUtils.getReal(285f));
            case 4:
                return new Vector2(GdxUtils.getReal(434), GdxUtils.getReal(285f));
            case 5:
                return new Vector2(GdxUtils.getReal(518f), GdxUtils.getReal(64f));
            default:
                return null;
        }
    }
    private static Vector2 get9SeatsAnchor(int seatNumber) {
        switch (seatNumber) {
            case 1:
                return new Vector2(GdxUtils.getReal(287f), GdxUtils.getReal(54f));
            case 2:
                return new Vector2(GdxUtils.getReal(113f), GdxUtils.getReal(64f));
            case 3:
                return new Vector2(GdxUtils.getReal(11f), GdxUtils.getReal(133f));
            case 4:
                return new Vector2(GdxUtils.getReal(35f), GdxUtils.getReal(256f));
            case 5:
                return new Vector2(GdxUtils.getReal(166f), GdxUtils.getReal(285f));
            case 6:
                return new Vector2(GdxUtils.getReal(405f), GdxUtils.getReal(285f));
            case 7:
                return new Vector2(GdxUtils.getReal(536f), GdxUtils.getReal(256f));
            case 8:
                return new Vector2(GdxUtils.getReal(560f), GdxUtils.getReal(133f));
            case 9:
                return new Vector2(GdxUtils.getReal(458f), GdxUtils.getReal(64f));
            default:
                return null;
        }
    }

    /**
     * Left-side seats are 2 and 3 at a 5-seat table and 2 through 5 otherwise.
     */
    public static boolean isLeft(int seat, int seats){
        if(seats == 5){
            if(seat == 2 || seat == 3)
                return true;
        } else {
            if(seat == 2 || seat == 3 || seat == 4 || seat == 5)
                return true;
        }
        return false;
    }
}
