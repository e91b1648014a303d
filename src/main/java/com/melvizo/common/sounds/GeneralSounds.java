/*
 * Asset paths for general sound effects, built from one base folder.
 */
package com.melvizo.common.sounds;

public abstract class GeneralSounds {

	private static final String BASE_PATH = "sounds/sound_fx/general/";

	public static final String MONEY_UP = getBasePath() + "money_up.ogg";


	public static final String getBasePath() {
		return BASE_PATH;
	}

}
