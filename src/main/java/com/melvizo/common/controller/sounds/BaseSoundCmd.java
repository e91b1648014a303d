/*
 * Shared flow for the sound commands. It reads a sound name and volume from the notification body,
 * reads the sound setting, and passes both to one of two subclass hooks depending on whether the
 * asset proxy has the sound loaded. Each subclass decides what to do with the enabled flag and
 * with a sound that is not loaded.
 */
package com.melvizo.common.controller.sounds;

import com.badlogic.gdx.audio.Sound;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AssetsProxy;
import com.melvizo.common.model.GameSettingsProxy;
import com.melvizo.common.sounds.SoundObject;
import com.melvizo.common.utils.development.ErrorUtils;

import org.apache.commons.lang3.StringUtils;
import org.puremvc.java.multicore.interfaces.INotification;

public abstract class BaseSoundCmd extends CommonBaseSimpleCommand {

	private static final String TAG = BaseSoundCmd.class.getSimpleName();
	
	@Override
	public void execute(INotification notification) {
		super.execute(notification);

		// Defaults are an empty name and volume 1.0; a String body keeps volume 1.0, and any other
		// body type leaves the name empty.
		String soundName = "";
		float volume = 1.0f;

		if (notification.getBody() instanceof SoundObject) {
			SoundObject soundObj = (SoundObject) notification.getBody();
			soundName = soundObj.getSoundName();
			volume = soundObj.getSoundVolume();

		} else if (notification.getBody() instanceof String) {
			soundName = (String) notification.getBody();
		}

		// An empty or null name goes to ErrorUtils.throwException, and the return stops execution
		// if that call comes back.
		if (StringUtils.isEmpty(soundName)){
			ErrorUtils.throwException(TAG, "No sound passed!");
			return;
		}

		GameSettingsProxy game = (GameSettingsProxy) getFacade()
				.retrieveProxy("game_settings_proxy");

		// The setting is passed on rather than applied here, so each subclass chooses whether to
		// honor it; the stop command ignores it.
		boolean enabled = game.isSoundEnabled();

		AssetsProxy asset = (AssetsProxy) getFacade().retrieveProxy("asset_proxy");
		if (asset.isSoundLoaded(soundName)) {
			soundLoadedEvent(asset.getSound(soundName), volume, enabled);
		} else {
			soundNotLoadedEvent(soundName, volume, enabled);
		}
	}

	protected abstract void soundLoadedEvent(Sound sound, float volume, boolean enabled);

	protected abstract void soundNotLoadedEvent(String soundName, float volume, boolean enabled);
}
