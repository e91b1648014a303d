/*
 * Adds dialog-open and scroll sound paths, each appended to the base path inherited from the
 * general sounds class.
 */
package com.melvizo.texasholdempoker.sounds;

import com.melvizo.common.sounds.GeneralSounds;

public class PokerGeneralSounds extends GeneralSounds {

    public static final String DIALOG_OPEN = getBasePath()+"general_dialog_open.wav";
    public static final String SCROLL = getBasePath()+"scroll.wav";
}
