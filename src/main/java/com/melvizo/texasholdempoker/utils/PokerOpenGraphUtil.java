/*
 * Registers the poker game's Open Graph action IDs with the parent utility when the class is
 * initialized.
 */
package com.melvizo.texasholdempoker.utils;

import com.melvizo.common.utils.OpenGraphUtil;

public class PokerOpenGraphUtil extends OpenGraphUtil {

    /**
     * Has no body; calling any static method initializes the class, which runs the static block
     * below and registers the actions.
     */
    public static void touch() { }

    static {
        initActionsResolver(new IOpenGraphActions() {
            @Override
            public int getActionHappyHour() {
                return 50;
            }
            @Override
            public int getActionXpFrenzy() {
                return 51;
            }
            @Override
            public int getActionChallenge() {
                return 52;
            }
            @Override
            public int getActionAchievement() {
                return 54;
            }

        });
    }
}
