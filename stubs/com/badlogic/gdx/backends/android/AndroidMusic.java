// Stand-in for the device's libGDX Android backend (see AndroidApplication): a Music that plays
// nothing. It keeps the state a player reports (playing, looping, volume, position), so volume
// fades and play/stop calls act as on a device, without sound.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Music;

public class AndroidMusic implements Music {
	private boolean playing;
	private boolean looping;
	private float volume = 1f;
	private float position;

	AndroidMusic() {
	}

	@Override
	public void play() {
		playing = true;
	}

	@Override
	public void pause() {
		playing = false;
	}

	@Override
	public void stop() {
		playing = false;
		position = 0;
	}

	@Override
	public boolean isPlaying() {
		return playing;
	}

	@Override
	public void setLooping(boolean isLooping) {
		looping = isLooping;
	}

	@Override
	public boolean isLooping() {
		return looping;
	}

	@Override
	public void setVolume(float volume) {
		this.volume = volume;
	}

	@Override
	public float getVolume() {
		return volume;
	}

	@Override
	public void setPan(float pan, float volume) {
		// The pan is ignored; a device applies both pan and volume.
		this.volume = volume;
	}

	@Override
	public void setPosition(float position) {
		this.position = position;
	}

	@Override
	public float getPosition() {
		return position;
	}

	@Override
	public void dispose() {
		playing = false;
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		// Silent music never reaches its end.
	}
}
