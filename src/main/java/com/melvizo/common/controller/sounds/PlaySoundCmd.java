/*
 * Plays a sound once when sound is enabled. A loaded sound plays at the given volume. An unloaded
 * one is streamed as a Music object, registered with the music proxy as its current dynamic music
 * and cleaned up when it completes.
 */
package com.melvizo.common.controller.sounds;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.melvizo.common.model.MusicProxy;
import com.melvizo.common.sounds.MusicManager;
import com.melvizo.common.utils.development.Logging;

public class PlaySoundCmd extends BaseSoundCmd {

	private static final String TAG = PlaySoundCmd.class.getSimpleName();
	
	private static final String CMD = "play_sound";
	

	@Override
	protected void soundLoadedEvent(Sound sound, float volume, boolean enabled) {
		if (enabled){
			sound.play(volume);
		}
	}
	
	@Override
	protected void soundNotLoadedEvent(String soundName, float volume, boolean enabled) {
		//Play by streaming
		if (enabled){
			Logging.d(TAG, "Playing sound by streaming!");
			playStreamSound(soundName, volume);
		}
	}
	
	private void playStreamSound(final String soundName, final float volume) {
		// A null result from MusicManager.createMusic skips playback without raising an error.
		Music mmusic = MusicManager.createMusic(soundName);
		
		if (mmusic != null) {
			final Music music = mmusic;
			
			MusicProxy musicProxy = (MusicProxy) getFacade().retrieveProxy("music_proxy");
			if(musicProxy != null) {
				// Registering the stream with the proxy lets the completion listener stop it later
				// through stopCurDynamicMusic.
				musicProxy.setCurDynamicMusic(music);
			}
			
			music.setVolume(volume);
			music.setLooping(false);
			music.play();
			
			// The listener looks up the proxy again when playback ends and asks it to stop the
			// dynamic music; if no proxy is registered by then, it disposes the Music itself.
			music.setOnCompletionListener(new Music.OnCompletionListener() {
				@Override
				public void onCompletion(Music music) {
					MusicProxy musicProxy = (MusicProxy) getFacade().retrieveProxy("music_proxy");
					
					if(musicProxy != null) {
						musicProxy.stopCurDynamicMusic();
						
					} else if (music != null) {
						music.dispose();
					}
				}
			});
		}
	}
}
