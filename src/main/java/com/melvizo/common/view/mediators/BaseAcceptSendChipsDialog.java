/*
 * View side of the accept-send-chips dialog; show receives the amount, the receiving seat and the
 * confirmation listener.
 */
package com.melvizo.common.view.mediators;

import com.melvizo.common.vo.BaseSeatVO;

public interface BaseAcceptSendChipsDialog {
    public void show(long chipsAmount, BaseSeatVO _receiverPlayer, AcceptSendChipsDialogMediator.IAcceptSendChipListener _acceptSendChipListener);
}
