/*
 * Builds a background pattern asset name from a random variant number and a color chosen by level
 * 1 to 5.
 */
package com.melvizo.texasholdempoker.utils;

import com.melvizo.common.utils.development.ErrorUtils;

import java.util.Random;

public class BackgroundPatternUtil {
    private static final String TAG = BackgroundPatternUtil.class.getSimpleName();
    private static final String baseFileName = "game_background_pattern_";

    private static final int NUMBER_OF_PATTERNS_PER_CROWN = 3;

    public static String getBackgroundPatternName(int level){

        // nextInt(3)+1 gives a variant from 1 to 3, so level 4 might yield
        // game_background_pattern_2_purple; a new Random per call means repeated calls can differ.
        String backgroundFileName = baseFileName +
                (new Random().nextInt(NUMBER_OF_PATTERNS_PER_CROWN)+1) +
                "_" +
                getColorName(level);

        return backgroundFileName;
    }

    private static String getColorName(int level){
        switch (level){
            case 1:
                return "blue";
            case 2:
                return "green";
            case 3:
                return "grey";
            case 4:
                return "purple";
            case 5:
                return "red";
            default:
                // Levels outside 1 to 5 are reported through ErrorUtils; if that call returns,
                // blue is used.
                ErrorUtils.throwException(TAG, "incorrect level. must be 1-5");
                return "blue";
        }
    }
}
