/*
 * Holds the root folder path for music assets.
 */
package com.melvizo.texasholdempoker.sounds;

public class PokerMusic {
    private static final String BASE_PATH = "sounds/music/";
}
