/*
 * Wraps a MusicManager held as the proxy's data and forwards play, stop and dynamic-music calls to
 * it, while an enabled flag decides whether volume changes get through. On registration it reads
 * the music setting from the game_settings_proxy, so the facade must already hold that proxy; on
 * removal the manager is disposed before the base removal runs.
 */
package com.melvizo.common.model;

import com.badlogic.gdx.audio.Music;
import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.sounds.MusicManager;

public class MusicProxy extends CommonBaseProxy {
	private static final String PXY = "music_proxy";

	private boolean isMusicEnabled;

	public MusicProxy(String name) {
		super(name, new MusicManager());
	}

	@Override
	public void onRegister() {
		super.onRegister();

		final GameSettingsProxy gameSettingsProxy = (GameSettingsProxy) getFacade().retrieveProxy("game_settings_proxy");
		setEnabled(gameSettingsProxy.isMusicEnabled());
	}
	
	private MusicManager getMusicManager() {
		return ((MusicManager) getData());
	}
	
	@Override
	public void onRemove() {
		getMusicManager().dispose();
		super.onRemove();
	}

	public void play(String music) {
		getMusicManager().play(music);
	}
	
	public void stop() {
		getMusicManager().stopPlaying();
	}

	public void setEnabled(boolean isEnabled) {
		isMusicEnabled = isEnabled;
		// Disabling forces volume 0 and enabling resets it to full volume 1, so any earlier
		// setVolume value is lost.
		getMusicManager().setVolume(isEnabled ? 1 : 0);
	}
	
	public void setVolume(float volume) {
		// While disabled, volume requests are ignored so they cannot unmute the music.
		if(isMusicEnabled) {
			getMusicManager().setVolume(volume);
		}
	}
	
	public void setCurDynamicMusic(Music currentMusic) {
		getMusicManager().setCurDynamicMusic(currentMusic);
	}
	
	public void stopCurDynamicMusic() {
		getMusicManager().stopCurDynamicMusic();
	}
}
