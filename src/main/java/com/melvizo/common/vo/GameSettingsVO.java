package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * The user's music and sound switches; GameSettingsProxy fills both from the preferences.
 */
public class GameSettingsVO extends BaseVO {

	/**
	 * Both are false until GameSettingsProxy fills them, so an unfilled object reads as music and
	 * sound off.
	 */
	private boolean musicEnabled;
	private boolean soundEnabled;

	public boolean isMusicEnabled() {
		return musicEnabled;
	}

	public void setMusicEnabled(boolean musicEnabled) {
		this.musicEnabled = musicEnabled;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

}
