/*
 * Asset paths for dynamic sound effects, built from one base folder.
 */
package com.melvizo.common.sounds;

public abstract class DynamicSounds {

	private static final String BASE_PATH = "sounds/sound_fx/dynamic/";

	/**
	 * BASE_PATH is a compile-time constant, so it is set before this call.
	 */
	public static final String LEVEL_UP = getBasePath() + "level_up.ogg";


	public static final String getBasePath() {
		return BASE_PATH;
	}

}
