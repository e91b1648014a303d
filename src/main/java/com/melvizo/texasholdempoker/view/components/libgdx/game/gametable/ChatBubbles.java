/*
 * Keeps one chat bubble per real seat and places each bubble by a virtual seat that SeatUtil works
 * out from the pivot seat, the same way the bet labels are placed. createSeats must run first,
 * because setBigSeatTaken, setChatMessage and getChatBubble all read the array it builds.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.texasholdempoker.utils.SeatUtil;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat.ChatBubble;

public class ChatBubbles extends BaseGroup {

    private BaseScreen baseScreen;
    private ChatBubble[] bubbles;
    private int numberOfSeats;
    /**
     * Starts at 1 and is kept between calls, so a later createSeats places its bubbles with the
     * last rotation that was set.
     */
    private int pivotSeat = 1;

    public ChatBubbles(BaseScreen baseScreen) {
        this.baseScreen = baseScreen;
    }

    public void createSeats(int numberOfSeats, ChatBubble.IChatBubbleClickListener iChatBubbleClickListener) {
        this.numberOfSeats = numberOfSeats;
        bubbles = new ChatBubble[numberOfSeats];
        for (int i = 0; i < bubbles.length; i++) {
            // Every bubble shares the one click listener passed in.
            bubbles[i] = new ChatBubble(baseScreen, iChatBubbleClickListener);
            bubbles[i].setVirtualSeat(SeatUtil.getVirtualSeat(pivotSeat, i + 1, numberOfSeats), numberOfSeats);
            addActor(bubbles[i]);
        }
    }

    public void setBigSeatTaken(int seat) {
        // Only moves existing bubbles; calling this before createSeats throws, because bubbles is
        // still null.
        pivotSeat = seat;
        for (int i = 0; i < bubbles.length; i++) {
            bubbles[i].setVirtualSeat(SeatUtil.getVirtualSeat(seat, i + 1, numberOfSeats), numberOfSeats);
        }
    }


    public void setChatMessage(String message, int realSeat) {
        getChatBubble(realSeat).setChatMessage(message);
    }

    public ChatBubble getChatBubble(int realSeat) {
        // realSeat is one-based, so seat 3 reads bubbles[2]; 0 or a seat above numberOfSeats
        // throws ArrayIndexOutOfBoundsException.
        return bubbles[realSeat - 1];
    }

    @Override
    public void destroy() {

    }
}
