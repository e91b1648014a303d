/*
 * Picks a chip image name from a crown tier and a bet's size relative to the minimum big blind.
 */
package com.melvizo.texasholdempoker.utils.poker;

import com.melvizo.common.utils.development.Logging;

public class ChipUtil {
    private static final String TAG = ChipUtil.class.getSimpleName();

    /**
     * Each crown array has five names, one per size band from getChipAssetName, ordered from
     * smallest to largest band.
     */
    private static String[] crown1 = new String[]{
            "game_chip_green",
            "game_chip_blue",
            "game_chip_purple",
            "game_chip_red",
            "game_chip_orange_special"
    };
    private static String[] crown2 = new String[]{
            "game_chip_blue",
            "game_chip_purple",
            "game_chip_red",
            "game_chip_orange_special",
            "game_chip_yellow_special"
    };
    private static String[] crown3 = new String[]{
            "game_chip_purple",
            "game_chip_red",
            "game_chip_orange_special",
            "game_chip_yellow_special",
            "game_chip_turquoise_full"
    };
    private static String[] crown4 = new String[]{
            "game_chip_red_full",
            "game_chip_orange_full",
            "game_chip_lime_full",
            "game_chip_turquoise_full",
            "game_chip_blue_special"
    };
    private static String[] crown5 = new String[]{
            "game_chip_orange_full",
            "game_chip_lime_full",
            "game_chip_turquoise_full",
            "game_chip_blue_special",
            "game_chip_purple_special"
    };

    /**
     * minBB must be non-zero, since integer division by zero throws ArithmeticException.
     */
    public static String getChipAssetName(int chipCrown, long minBB, long value){
        int chipIndex;

        // Integer division truncates: value 2500 with minBB 100 gives 25, band 1, which for crown
        // 3 returns game_chip_red.
        long relative = value / minBB;//todo consider move to chip

        // Bands are under 15, under 50, under 200, under 800, then 800 and above; negative ratios
        // fall in band 0.
        if(relative < 15) {
            chipIndex = 0;
        } else if(relative < 50){
            chipIndex = 1;
        } else if(relative < 200){
            chipIndex = 2;
        } else if(relative < 800){
            chipIndex = 3;
        } else {
            chipIndex = 4;
        }
        Logging.i(TAG, "chipName " + chipCrown + " "+minBB+" "+value+" "+relative);

        switch (chipCrown) {
            case 1:
                return crown1[chipIndex];
            case 2:
                return crown2[chipIndex];
            case 3:
                return crown3[chipIndex];
            case 4:
                return crown4[chipIndex];
            case 5:
                return crown5[chipIndex];
            // Crowns outside 1 to 5 return null.
            default:
                return null;
        }
    }
}
