/*
 * Plays music through the "music_proxy" proxy. A SoundObject body supplies both path and volume,
 * and a String body supplies only the path. An empty path or a missing proxy is reported through
 * ErrorUtils before anything plays.
 */
package com.melvizo.common.controller.sounds;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.MusicProxy;
import com.melvizo.common.sounds.SoundObject;
import com.melvizo.common.utils.development.ErrorUtils;

import org.apache.commons.lang3.StringUtils;
import org.puremvc.java.multicore.interfaces.INotification;

public class PlayMusicCmd extends CommonBaseSimpleCommand {
	
	private static final String TAG = PlayMusicCmd.class.getSimpleName();
	
	private static final String CMD = "play_music";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		
		float musicVolume = 1f;
		String musicPath = null;
		
		if(notification.getBody() instanceof SoundObject) {
			SoundObject sound = (SoundObject) notification.getBody();
			musicPath = sound.getSoundName();
			musicVolume = sound.getSoundVolume();
		
		} else {
			// Any body that is not a SoundObject is cast to String; a null body yields a null
			// path, which the empty check below catches.
			musicPath = (String) notification.getBody();
		}

		if(StringUtils.isEmpty(musicPath)) {
			ErrorUtils.throwException(TAG, "No music to play!");
			return;
		}
		
		MusicProxy proxy = (MusicProxy) getFacade().retrieveProxy("music_proxy");
		if(proxy == null) {
			ErrorUtils.throwException(TAG, "No music proxy was registered!");
			return;
		}
		
	    // A String body leaves the volume at the default of 1.
	    proxy.setVolume(musicVolume);
		proxy.play(musicPath);
	}

}
