/*
 * Converts between experience points and levels on a cubic curve, with experience2level inverting
 * level2experience in closed form.
 */
package com.melvizo.common.utils;

public class ExperienceLevelConverter {
    public static int experience2level(long experience) {
        double negExperience = -1.0 * experience;

        // Zero returns early, since level 0 costs exactly 0 experience.
        if (experience == 0) {
            return 0;
        }

        // inverse of level2experience solved as a cubic equation (Cardano)
        double a = (66.66666666666667 - Math.pow(10.0, 2.0)) / (9.0 * Math.pow(6.666666666666667, 2.0));
        double b = (2000.0 - (Math.pow(6.666666666666667, 2.0) * 27.0 * negExperience) - 2.0 * Math.pow(10.0, 3.0)) / (54.0 * Math.pow(6.666666666666667, 3.0));
        double level = Math.floor(Math.pow(b + Math.sqrt(Math.pow(a, 3.0) + Math.pow(b, 2.0)), 1.0 / 3.0)
                + Math.pow(b - Math.sqrt(Math.pow(a, 3.0) + Math.pow(b, 2.0)), 1.0 / 3.0) - 0.5);
        // The floored root can land one level off on exact thresholds, so a neighbouring level
        // whose cost equals experience exactly takes precedence.
        if (level > 0 && level2experience((int) level - 1) == experience) {
            return (int) level - 1;
        }
        if (level2experience((int) level + 1) == experience) {
            return (int) level + 1;
        }
        return (int) level;
    }

    /**
     * Cost of a level is 20/3·L³ + 10·L² + 10/3·L, truncated to long; for example, level 1 gives
     * 20 and level 2 gives 100.
     */
    public static long level2experience(int level) {
        return (long) (6.666666666666667 * Math.pow(level, 3.0) + 10.0 * Math.pow(level, 2.0) + level / 6.0 * 20.0);
    }
}
