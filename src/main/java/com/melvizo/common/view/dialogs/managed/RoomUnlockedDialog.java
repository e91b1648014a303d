/*
 * Asks whether to enter a newly unlocked room. No dismisses silently; Yes dismisses and then
 * reports ENTER_UNLOCKED_ROOM with the room's minimum bet. The second text line fills a string
 * resource with the room name.
 */
package com.melvizo.common.view.dialogs.managed;

import android.content.Context;
import android.view.View;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.vo.RoomDialogDataVO;

public class RoomUnlockedDialog extends ManagedDialog {

    private CommonButton btnYes;
    private CommonButton btnNo;

    /**
     * roomDataVO is final so the Yes handler can read the minimum bet when clicked.
     */
    public RoomUnlockedDialog(Context context, OnDialogResultListener dialogResultListener, final RoomDialogDataVO roomDataVO) {
        super(context, dialogResultListener, "room_unlocked_dialog_layout");
        
        btnNo = (CommonButton) findViewById("dialogNegativeButton");
        btnNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        btnYes = (CommonButton) findViewById("dialogPositiveButton");
        btnYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                // Only the minimum bet is sent, not the whole room data object.
                dialogResultListener.onResult(eDialogsActions.ENTER_UNLOCKED_ROOM, roomDataVO.getMinBet());
            }
        });

        ((CommonTextView) findViewById("roomUnlockedDialogText2")).setText(String.format(ResourceUtil.getString(context, "room_unlocked_text_line_2"), roomDataVO.getRoomName()));
    }
}
