/*
 * Loops an already loaded sound at the requested volume when sound is enabled; a sound that is not
 * loaded is reported through ErrorUtils instead of being streamed.
 */
package com.melvizo.common.controller.sounds;

import com.badlogic.gdx.audio.Sound;
import com.melvizo.common.utils.development.ErrorUtils;

public class PlayLoopSoundCmd extends BaseSoundCmd {
	private static final String TAG = PlayLoopSoundCmd.class.getSimpleName();

	private static final String	CMD	= "play_loop_sound";

	@Override
	protected void soundLoadedEvent(Sound sound, float volume, boolean enabled) {
		if (enabled){
			sound.loop(volume);
		}
	}

	@Override
	protected void soundNotLoadedEvent(String soundName, float volume, boolean enabled) {
		ErrorUtils.throwException(TAG, soundName + " is not loaded. Can't play dynamic sounds at loop... sorry");
	}
}
