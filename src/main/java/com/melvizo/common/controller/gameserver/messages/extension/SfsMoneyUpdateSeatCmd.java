/*
 * Handles a seat money update of at least five fields: the seat at index 2, the money on the table
 * at 3 and the player's total at 4. When the seat is the user's own, the total is sent as a
 * SET_TOTAL "cash_update" and the table money is stored in GameUserProxy. For any other seat, all
 * three values go out as a "seat_money_update".
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.utils.CommonNumberUtils;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.CashVO;
import com.melvizo.common.vo.MoneyUpdateVO;

public class SfsMoneyUpdateSeatCmd extends SfsStringExtensionBaseCmd {

    private static final String CMD = "sfs_money_update_seat";
    private static final String TAG = SfsMoneyUpdateSeatCmd.class.getSimpleName();

    @Override
    public void handleData(String[] data) {
        if (data.length < 5) {
            handleError("Wrong length");
            return;
        }

        // Only indices 3 and 4 pass this test; the seat at index 2 is parsed without it.
        if (!CommonNumberUtils.isNumber(data[3], data[4])) {
            handleError(data[3] + " or " + data[4] + "is not a number");
            return;
        }

        final int seatNumber = Integer.parseInt(data[2]);
        // money on the table
        final long moneyOnTable = Long.parseLong(data[3]);
        // total money of player;
        final long totalMoney = Long.parseLong(data[4]);

        final GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy(
                "game_user_proxy");

        if (gameUserProxy.getSeatNumber() == seatNumber) {
            // Compares whole hundreds by integer division, so 1250 and 1299 match (12 and 12),
            // while 1250 and 1300 do not (12 and 13) and reach ErrorUtils.throwException.
            if (moneyOnTable / 100 != totalMoney / 100) {
                ErrorUtils
                        .throwException(TAG, "wrong data: money on seat is different from available money");
            }

           sendNotification("cash_update", new CashVO(totalMoney, CashVO.eCashUpdateType.SET_TOTAL));
           Logging.d(TAG, "SfsMoneyUpdateSeatCmd " + moneyOnTable);
           gameUserProxy.setMoneyOnTable(moneyOnTable);
            
            
        } else {
            sendNotification("seat_money_update",
                    new MoneyUpdateVO(seatNumber, moneyOnTable, totalMoney));
        }

    }

}
