/*
 * Template for money transfers between seats. handleData parses the sender and receiver seats and
 * the amounts from indices 2 to 6, and a subclass applies them through updateProxies. A non-null
 * seats result triggers a "sent_money" notification carrying those returned seats and the parsed
 * balances, while null suppresses it. Messages with fewer than seven fields are ignored.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.vo.SentMoneyVO;

public abstract class SfsSentMoney extends SfsStringExtensionBaseCmd {

    private static final String TAG = SfsSentMoney.class.getSimpleName();

    @Override
    public void handleData(String[] data) {
        if (data.length >= 7) {

            final int senderSeat = Integer.parseInt(data[2]);
            final int receiverSeat = Integer.parseInt(data[3]);

            final long sentAmount = Long.parseLong(data[4]);
            final long senderMoney = Long.parseLong(data[5]);
            final long receiverMoney = Long.parseLong(data[6]);

           // The subclass may return different seat numbers from the ones it was given, and the
           // notification uses the returned ones; sentAmount reaches only the subclass.
           final SenderReceiverSeatsVO seats =  updateProxies(senderSeat,
                    receiverSeat,
                    senderMoney,
                    receiverMoney,
                    sentAmount);
           
           if (seats!=null) {
               sendNotification("sent_money", new SentMoneyVO(seats.getSenderSeat(),
                       seats.getReceiverSeat(),
                       senderMoney,
                       receiverMoney));
           }
           
        }

    }

    /**
     * A null return means no notification is sent.
     */
    public abstract SenderReceiverSeatsVO updateProxies(int senderSeat, int receiverSeat,
            long senderMoney, long receiverMoney, long sentAmount);

    /**
     * An inner, non-static class, so each instance needs an enclosing SfsSentMoney, such as one
     * created from within updateProxies.
     */
    public class SenderReceiverSeatsVO {
        private int senderSeat;
        private int receiverSeat;

        public SenderReceiverSeatsVO(final int senderSeat, final int receiverSeat) {
            super();
            this.senderSeat = senderSeat;
            this.receiverSeat = receiverSeat;
        }

        public int getReceiverSeat() {
            return receiverSeat;
        }

        public int getSenderSeat() {
            return senderSeat;
        }
        
        
        
    }

}
