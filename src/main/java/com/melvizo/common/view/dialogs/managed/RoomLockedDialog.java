/*
 * Explains why a room is locked. With achievement data present, the second and third text lines
 * are filled from string resources with the room name and the cash-formatted minimum bet.
 * Otherwise the first line gets fixed text and the others are left empty. OK only dismisses.
 */
package com.melvizo.common.view.dialogs.managed;

import android.content.Context;
import android.view.View;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.RoomDialogDataVO;

public class RoomLockedDialog extends ManagedDialog {

    private CommonButton okButton;

    public RoomLockedDialog(Context context, OnDialogResultListener dialogResultListener, RoomDialogDataVO asset) {
        super(context, dialogResultListener, "room_locked_dialog_layout");
        
        okButton = (CommonButton) findViewById("RoomLockedDialogOKButton");
        okButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });
        // Empty defaults, used for lines two and three when the no-achievements branch runs.
        String textLine2 = "";
        String textLine3 = "";
        // In this branch the first line keeps the text from the layout.
        if (asset.doHaveAchievments()) {
            textLine2 = String.format(ResourceUtil.getString(context, "room_locked_text_2"), asset.getRoomName());
            // The minimum bet is shown in the same cash format as the other dialogs.
            textLine3 = String.format(ResourceUtil.getString(context,"room_locked_text_3"), Formatter.formatCash(asset.getMinBet()).toString());
        } else {
            ((CommonTextView) findViewById("roomLockedDialogText1")).setText("Win a Bingo to unlock.");
        }
        ((CommonTextView) findViewById("roomLockedDialogText2")).setText(textLine2);
        ((CommonTextView) findViewById("roomLockedDialogText3")).setText(textLine3);
    }
}
