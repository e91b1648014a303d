/*
 * Turns a level-up notification into two tracking events, one per event name, each carrying the
 * reached level; levels above 10 send nothing.
 */
package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.vo.AnalyticsVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class LevelUpCmd extends CommonBaseSimpleCommand {
    private static final String CMD = "level_up";

    @Override
    public void execute(final INotification note) {
        super.execute(note);
        // The body must be an Integer; a null body fails on unboxing.
        final int level = (Integer) note.getBody();
        if (level <= 10) {
            sendNotification("tracking_events", new AnalyticsVO.Builder().set("level", level).build(), "fb_complited_level");
            sendNotification("tracking_events", new AnalyticsVO.Builder().set("level", level).build(), "appsflyer_complited_level");
        }
    }
}
