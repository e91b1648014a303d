/*
 * Maps a room's minimum buy-in to achievement level 1 to 5.
 */
package com.melvizo.texasholdempoker.utils;

public class AchievementsUtil {

    public static int getRoomAchLevel(long minBuyin){
        if(minBuyin >= 100000000)
            return 5;
        if(minBuyin >= 10000000)
            return 4;
        // The lower bounds are strict: a buy-in of exactly 500000 gives level 2, not 3.
        if(minBuyin > 500000)
            return 3;
        if(minBuyin > 100000)
            return 2;
        return 1;
    }
}
