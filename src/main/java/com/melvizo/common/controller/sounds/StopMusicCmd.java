/*
 * Stops whatever the music proxy is playing; with no "music_proxy" registered it only logs a
 * warning and returns, whereas the play command reports an error in that case.
 */
package com.melvizo.common.controller.sounds;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.MusicProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class StopMusicCmd extends CommonBaseSimpleCommand {
	private static final String TAG = StopMusicCmd.class.getSimpleName();
	
	private static final String CMD = "stop_music";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		
		MusicProxy proxy = (MusicProxy) getFacade().retrieveProxy("music_proxy");
		if(proxy == null) {
			Logging.w(TAG, "No music proxy was registered!");
			return;
		}
		
		proxy.stop();
	}

}
