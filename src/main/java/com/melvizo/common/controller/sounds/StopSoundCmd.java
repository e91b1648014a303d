/*
 * Stops a loaded sound regardless of the sound setting, using libGDX's Sound.stop, which stops all
 * its playing instances; a sound that was never loaded is reported through ErrorUtils.
 */
package com.melvizo.common.controller.sounds;

import com.badlogic.gdx.audio.Sound;
import com.melvizo.common.utils.development.ErrorUtils;

public class StopSoundCmd extends BaseSoundCmd {

	private static final String TAG = StopSoundCmd.class.getSimpleName();
	
	private static final String CMD = "stop_sound";

	@Override
	protected void soundLoadedEvent(Sound sound, float volume, boolean enabled) {
		sound.stop();
	}
	
	@Override
	protected void soundNotLoadedEvent(String soundName, float volume, boolean enabled) {
		ErrorUtils.throwException(TAG, "No " + soundName + " exists to stop! -> must be loaded before");
	}
}
