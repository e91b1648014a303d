/*
 * Applies a CashVO from the notification body to the user's money in GameUserProxy according to
 * its update type and broadcasts money_updated to listeners. After every type it also sends
 * launch_room_unlocked.
 */
package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.CashVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class UpdateCashCmd extends CommonBaseSimpleCommand {
    private static final String CMD = "cash_update";
    private static final String TAG = UpdateCashCmd.class.getSimpleName();
    @Override
    public void execute(final INotification note) {
        super.execute(note);
        final GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
        final CashVO vo = (CashVO) note.getBody();
        switch (vo.getCashUpdateType()) {
            // SET_TOTAL replaces the balance and reports back the proxy's resulting balance rather
            // than the incoming value.
            case SET_TOTAL:
                Logging.i(TAG, "SET_TOTAL " + vo.getCashValue());
                gameUserProxy.setAvailibleMoney(vo.getCashValue());
                sendNotification("money_updated",
                        new CashVO(gameUserProxy.getCurrentAvailableMoney(), CashVO.eCashUpdateType.SET_TOTAL));
                break;
            case UPDATE_AMOUNT:
                Logging.i(TAG, "UPDATE_AMOUNT " + vo.getCashValue());
                gameUserProxy.updateMoney(vo.getCashValue());
                sendNotification("money_updated", vo);
                break;
            // Unlike UPDATE_AMOUNT, the value goes through updateMoney but listeners receive the
            // resulting balance as a SET_TOTAL.
            case SET_AMOUNT:
                Logging.i(TAG, "SET_AMOUNT " + vo.getCashValue());
                gameUserProxy.updateMoney(vo.getCashValue());
                sendNotification("money_updated",
                        new CashVO(gameUserProxy.getCurrentAvailableMoney(), CashVO.eCashUpdateType.SET_TOTAL));
                break;
            // Stores the given total but reports only the change: with cash value 50 and total
            // 1050, the balance becomes 1050 and listeners get an UPDATE_AMOUNT of 50.
            case UPDATE_AMOUNT_TOTAL:
                Logging.i(TAG, "UPDATE_AMOUNT_TOTAL " + vo.getCashValue() + " " + vo.getTotalCash());
                gameUserProxy.setAvailibleMoney(vo.getTotalCash());
                sendNotification("money_updated",
                        new CashVO(vo.getCashValue(), CashVO.eCashUpdateType.UPDATE_AMOUNT));
                break;
        }
        // Sent after the switch, so it also goes out when no case matched.
        sendNotification("launch_room_unlocked");
    }
}
