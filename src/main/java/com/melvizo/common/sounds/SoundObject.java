/*
 * Value object pairing a sound name with the volume to play it at; the one-argument constructor
 * uses full volume, 1.0.
 */
package com.melvizo.common.sounds;

import com.melvizo.common.vo.base.BaseVO;

public class SoundObject extends BaseVO {

	private String soundName;
	private float soundVolume;

	public SoundObject(String soundName, float soundVolume) {
		this.soundName = soundName;
		this.soundVolume = soundVolume;
	}

	public SoundObject(String soundName) {
		this(soundName, 1.0f);
	}

	public String getSoundName() {
		return soundName;
	}

	public float getSoundVolume() {
		return soundVolume;
	}

}
