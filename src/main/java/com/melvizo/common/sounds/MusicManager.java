/*
 * Plays one looping background track at a time, fading volume with tweens on the shared tween
 * manager. play remembers the requested path and, if a track is playing, fades it out, disposes it
 * and then fades the new one in; otherwise it fades in directly. One timeline field holds the
 * running fade, so it can be killed before a new fade starts or when playback stops. A volume of
 * zero means off: play only records the path, and a later nonzero setVolume starts it. A separate
 * dynamic Music given by callers is kept only so it can be stopped and disposed.
 */
package com.melvizo.common.sounds;

import android.support.annotation.Nullable;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.melvizo.common.utils.crashreport.MelvizoSafeException;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.accessors.MusicAccessor;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

public class MusicManager {

	private static final String TAG = MusicManager.class.getSimpleName();

	private static final float FADE_IN_VOLUME_TIME = 1.0f;
	/**
	 * Fade-out takes half of fade-in: 0.5 against 1.0.
	 */
	private static final float FADE_OUT_VOLUME_TIME = FADE_IN_VOLUME_TIME/2;

	public static final float VOLUME_ON = 1f;
	public static final float VOLUME_OFF = 0f;

	private Music musicBeingPlayed;
	/**
	 * Kept even while volume is off or the track failed to load, so setVolume can start it later.
	 */
	private String musicToPlay;
	private Timeline timeline = null;

	/**
	 * Starts whatever musicToPlay holds when the fade ends, so a newer play call picks the next
	 * track.
	 */
	private MusicManager.IMusicFinishListener fadeOutFinishedListener = new MusicManager.IMusicFinishListener() {

		public void finished() {
			killCurrent();
			doFadeIn();
		}
	};
	private Music curDynamicMusic = null;
	private float volume = VOLUME_ON;

	private interface IMusicFinishListener {

		public void finished();
	}

	/**
	 * Returns null when the file is missing or loading fails; the caller owns the Music and must
	 * dispose it.
	 */
	@Nullable
	public static Music createMusic(String musicPath) {
		Logging.d(TAG, "Creating music ");
		FileHandle musicFileHandle = Gdx.files.internal(musicPath);
		if (!musicFileHandle.exists()) {
			return null;
		}

		Music music = null;
		try {
			music = Gdx.audio.<Music>newMusic(musicFileHandle);
		} catch(Exception e) {
			MelvizoSafeException.send("Error loading music " + e.getMessage(), 1);
		}
		return music;
	}

	public void play(String soundPath) {
		musicToPlay = soundPath;

		if (!isVolumeOn()) {
			Logging.d(TAG, "Music disabled. Ignoring.");
			return;
		} else {
			Logging.d(TAG, "Playing music: " + soundPath);
		}

		if (isMusicBeingPlayed()) {
			doFadeOut(fadeOutFinishedListener);
		} else {
			doFadeIn();
		}
	}

	/**
	 * Earlier fades are stopped first, so a fade-in still running cannot keep raising the volume
	 * of the track being faded out.
	 */
	private void doFadeOut(final IMusicFinishListener listener) {
		Logging.d(TAG, "Stopping current music ");
		stopFading();
		timeline = Timeline.createSequence()
			.push(Tween.to(musicBeingPlayed, getVolumeAccessor(), FADE_OUT_VOLUME_TIME)
				.target(VOLUME_OFF))
			.setCallbackTriggers(TweenCallback.END)
			.setCallback(new TweenCallback() {

				public void onEvent(int i, BaseTween<?> baseTween) {
					// Clears the field only if it still points at this timeline, so a newer fade
					// stored meanwhile is not lost.
					if (timeline == baseTween) {
						timeline = null;
					}
					Logging.d(TAG, "Fade out finished for " + musicBeingPlayed.hashCode());
					musicBeingPlayed.stop();
					musicBeingPlayed.dispose();
					musicBeingPlayed = null;
					listener.finished();
				}
			})
			.start(GdxUtils.getTweenManager());
	}

	/**
	 * Starts silent and tweens up to the current volume, for example 0 to 0.6 over 1.0; a missing
	 * file leaves nothing playing and no timeline.
	 */
	private void doFadeIn() {
		Logging.d(TAG, "Starting new music ");
		musicBeingPlayed = createMusic(musicToPlay);
		if (musicBeingPlayed != null) {
			musicBeingPlayed.setVolume(VOLUME_OFF);
			musicBeingPlayed.setLooping(true);
			musicBeingPlayed.play();
			Logging.d(TAG, "Created " + musicBeingPlayed.hashCode());
			timeline = Timeline.createSequence()
				.push(Tween.to(musicBeingPlayed, getVolumeAccessor(), FADE_IN_VOLUME_TIME)
					.target(volume))
				.setCallbackTriggers(TweenCallback.END)
				.setCallback(new TweenCallback() {

					public void onEvent(int i, BaseTween<?> baseTween) {
						if (timeline == baseTween) {
							timeline = null;
						}
					}
				})
				.start(GdxUtils.getTweenManager());
		}
	}

	/**
	 * Out-of-range values such as 1.5 go to ErrorUtils and leave the volume unchanged.
	 */
	public void setVolume(float newVolume) {
		Logging.d(TAG, "Adjusting music volume to: " + newVolume);
		if (newVolume < 0f || newVolume > 1f) {
			ErrorUtils.throwException(TAG, "Volume must be inside the range: [0,1]");
			return;
		}
		volume = newVolume;

		// With a track loaded, a nonzero value is applied at once, with no fade, while zero stops
		// and disposes it and keeps the path. Example: setVolume(0) then setVolume(0.5) replays
		// the remembered track, fading in to 0.5.
		if (musicBeingPlayed != null) {
			if (isVolumeOn()) {
				musicBeingPlayed.setVolume(volume);
			} else {
				stopFading();
				killCurrent();
			}
		} else if (isVolumeOn() && isMusicSet()) {
			play(musicToPlay);
		}
	}

	private int getVolumeAccessor() {
		// The tween accessor registered for Music must handle both types.
		return (volume == VOLUME_OFF) ? MusicAccessor.VOLUME_OFF : MusicAccessor.VOLUME_ON;
	}

	/**
	 * Only exactly 0f counts as off; 0.001 is on.
	 */
	private boolean isVolumeOn() {
		return volume != VOLUME_OFF;
	}

	private boolean isMusicSet() {
		return musicToPlay != null;
	}

	private boolean isMusicBeingPlayed() {
		return musicBeingPlayed != null;
	}

	/**
	 * The timeline reference is cleared after being freed, so a later call does not touch it again.
	 */
	private void stopFading() {
		Logging.d(TAG, "Stopping fading");
		if (timeline != null) {
			timeline.kill();
			timeline.free();
			timeline = null;
		}
	}

	/**
	 * Stops without a fade and leaves the timeline alone, so callers stop fading first.
	 */
	private void killCurrent() {
		Logging.d(TAG, "Killing current");
		if (musicBeingPlayed != null) {
			musicBeingPlayed.stop();
			musicBeingPlayed.dispose();
			musicBeingPlayed = null;
		}
	}

	/**
	 * Leaves curDynamicMusic alone; stopCurDynamicMusic handles that.
	 */
	public void dispose() {
		Logging.d(TAG, "Disposing music manager");
		stopPlaying();
	}

	public void stopPlaying() {
		Logging.d(TAG, "Stop current");
		// Clearing the path keeps a later setVolume from restarting the track.
		musicToPlay = null;
		stopFading();
		killCurrent();
	}

	/**
	 * After this, stopCurDynamicMusic stops and disposes the given Music.
	 */
	public void setCurDynamicMusic(Music curDynamicMusic) { this.curDynamicMusic = curDynamicMusic; }

	public void stopCurDynamicMusic() {
		if (curDynamicMusic != null) {
			curDynamicMusic.stop();
			curDynamicMusic.dispose();
			curDynamicMusic = null;
		}
	}
}
