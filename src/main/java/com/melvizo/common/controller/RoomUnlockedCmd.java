/*
 * Wraps the RoomDialogDataVO from the notification body in a DialogVO and sends it as
 * managed_dialog_room_unlocked.
 */
package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.vo.DialogVO;
import com.melvizo.common.vo.RoomDialogDataVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Handles room unlock by calling a dialog
 */
public class RoomUnlockedCmd extends CommonBaseSimpleCommand {
    private static final String TAG = RoomUnlockedCmd.class.getSimpleName();

    @Override
    public void execute(final INotification note) {
        super.execute(note);
        // The body must be a RoomDialogDataVO or null; any other type fails the cast.
        final RoomDialogDataVO vo = (RoomDialogDataVO) note.getBody();
        sendNotification("managed_dialog_room_unlocked", new DialogVO(vo));
    }
}
