/*
 * Defines a poker button sound path appended to the inherited sound base path.
 */
package com.melvizo.texasholdempoker.sounds;

import com.melvizo.common.sounds.DynamicSounds;

public class PokerDynamicSounds extends DynamicSounds {

    public static final String DUAL_BUTTON_CLICK = getBasePath()+"dual_button_click.wav";

}
