/*
 * Carries gift-acceptance counters and limits, each int starting at a default and changed only
 * through its setter. The class does not extend BaseVO, so toString builds its own text: it walks
 * the declared fields by reflection and writes one "name: value" line per field between braces.
 */
package com.melvizo.common.vo.friends;

import com.melvizo.common.utils.development.Logging;

import java.lang.reflect.Field;

public class AcceptedGiftsDataVO {
    private static final String TAG = AcceptedGiftsDataVO.class.getSimpleName();

    /**
     * Counters start at zero and the limits at 50, 1 and 86400, and these values stay until a
     * setter replaces them.
     */
    private int totalNumOfGifts = 0;
    private int totalMoneyAmount = 0;
    private int totalGiftsLimit = 50;
    private int totalGiftsFriendLimit = 1;
    private int totalTimeBetweenGiftsLimit = 86400;
    private int totalAcceptedGifts = 0;

    public int getTotalNumOfGifts() {
        return totalNumOfGifts;
    }

    public void setTotalNumOfGifts(int totalNumOfGifts) {
        this.totalNumOfGifts = totalNumOfGifts;
    }

    public int getTotalMoneyAmount() {
        return totalMoneyAmount;
    }

    public void setTotalMoneyAmount(int totalMoneyAmount) {
        this.totalMoneyAmount = totalMoneyAmount;
    }

    public int getTotalGiftsLimit() {
        return totalGiftsLimit;
    }

    public void setTotalGiftsLimit(int totalGiftsLimit) {
        this.totalGiftsLimit = totalGiftsLimit;
    }

    public int getTotalTimeBetweenGiftsLimit() {
        return totalTimeBetweenGiftsLimit;
    }

    public void setTotalTimeBetweenGiftsLimit(int totalTimeBetweenGiftsLimit) {
        this.totalTimeBetweenGiftsLimit = totalTimeBetweenGiftsLimit;
    }

    public int getTotalGiftsFriendLimit() {
        return totalGiftsFriendLimit;
    }

    public void setTotalGiftsFriendLimit(int totalGiftsFriendLimit) {
        this.totalGiftsFriendLimit = totalGiftsFriendLimit;
    }

    public String toString() {
        StringBuilder result = new StringBuilder();
        String newLine = System.getProperty("line.separator");

        // Appends the full name and then the simple name with no separator, so the output starts
        // with e.g. "com.melvizo.common.vo.friends.AcceptedGiftsDataVOAcceptedGiftsDataVO{".
        result.append(this.getClass().getName());
        result.append(this.getClass().getSimpleName());
        result.append("{");
        result.append(newLine);

        // getDeclaredFields returns the private fields and the static TAG as well, so TAG appears
        // in the output; the array comes in no guaranteed order, so line order can vary.
        Field[] fields = this.getClass().getDeclaredFields();
        for (Field field : fields) {
            result.append("  ");
            try {
                result.append(field.getName());
                result.append(": ");
                // The int value is boxed and appended through its toString; for a fresh object
                // this gives e.g. "totalGiftsLimit: 50".
                result.append(field.get(this));
            } catch (IllegalAccessException ex) {
                // On failure the message is logged and the loop goes on, so that line ends after
                // ": " with no value.
                Logging.e(TAG, ex.getMessage());
            }
            result.append(newLine);
        }
        result.append("}");

        return result.toString();
    }

    public int getTotalAcceptedGifts() {
        return totalAcceptedGifts;
    }

    public void setTotalAcceptedGifts(int totalAcceptedGifts) {
        this.totalAcceptedGifts = totalAcceptedGifts;
    }
}
