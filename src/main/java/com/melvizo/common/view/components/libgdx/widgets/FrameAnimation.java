/*
 * Plays a texture-atlas frame sequence as an actor, either as a loop or as a one-shot. The
 * constructor looks up the frames by key and sizes the actor from the first frame. Each draw call
 * adds the frame delta to stateTime and picks the key frame from it. Looping mode can hold the
 * first frame for a set delay after each cycle. One-shot mode draws only while stateTime lies
 * strictly between 0 and totalDuration, so start() rewinds it to play once and stop() jumps to the
 * end to hide it.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class FrameAnimation extends BaseActor {
	private static final String TAG = "FrameAnimation";
	/**
	 * Seconds elapsed in the current cycle; in one-shot mode it also decides whether anything is
	 * drawn at all.
	 */
	private float stateTime;
	private Animation animation;
	private TextureRegion currentFrame;
	private Array<TextureAtlas.AtlasRegion> frames;
	private boolean isInfinite;
	/**
	 * Frame speed times frame count, e.g. 0.1 s × 8 frames = 0.8 s.
	 */
	private float totalDuration;
	/**
	 * Pause after each looping cycle in seconds; the default of zero means the loop runs without a
	 * pause.
	 */
	private float delay;

	public FrameAnimation(BaseScreen context, String regionKey, float frameSpeed, boolean isInfinite) {
		this.isInfinite = isInfinite;
		frames = context.findRegions(regionKey);
		animation = new Animation(frameSpeed, frames);
		// Assumes the region lookup returned at least one frame.
		setWidth(frames.get(0).getRegionWidth());
		setHeight(frames.get(0).getRegionHeight());
		totalDuration = frameSpeed * getNumberOfFrames();
		// if we're just doing one shot, we don't init the statetime
		if (isInfinite) {
			stateTime = 0f;
		} else {
			stateTime = totalDuration;
		}

	}

	public FrameAnimation(BaseScreen context, String regionKey, float frameSpeed) {
		this(context, regionKey, frameSpeed, true);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Time only advances while the actor is drawn, so a hidden actor's animation does not
		// progress.
		stateTime += Gdx.graphics.getDeltaTime();
		batch.setColor(getColor());
		if (isInfinite) {
			if (delay == 0) {
				currentFrame = animation.getKeyFrame(stateTime, true);
			} else {
				// With delay 0.5 and duration 0.8, stateTime 0–0.8 plays the frames, 0.8–1.3 holds
				// frame 0, and past 1.3 it resets to 0; on that reset call the previously chosen
				// frame is drawn again.
				if (stateTime <= totalDuration) {
					currentFrame = animation.getKeyFrame(stateTime, true);
				} else {
					if (stateTime > totalDuration + delay) {
						stateTime = 0f;
					} else {
						currentFrame = animation.getKeyFrame(0, true);
					}
				}
			}

			// Looping mode draws at the actor's size, rotating and scaling about its centre.
			batch.draw(currentFrame, getX(),
					getY(), getWidth() / 2,
					getHeight() / 2, getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		} else {
			if (stateTime > 0 && stateTime < totalDuration) {
				currentFrame = animation.getKeyFrame(stateTime, false);

				// One-shot mode draws each frame at its own region size, rotating and scaling
				// about the actor's origin.
				batch.draw(currentFrame, getX(), getY(), getOriginX(), getOriginY(), currentFrame.getRegionWidth(),
						currentFrame.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
			}
		}
	}

	public void setDelayBetweenAnimations(float delay) {
		this.delay = delay;
	}

	public void start() {
		stateTime = 0;
	}

	public void stop() {
		stateTime = totalDuration;
	}

	@Override
	public void destroy() {
		// After destroy the animation and frames are null, so the actor must not be drawn again.
		frames.clear();
		frames = null;
		animation = null;
		currentFrame = null;
	}

	private int getNumberOfFrames() {
		return frames.size;
	}

	public float getTotalDuration() {
		return totalDuration;
	}
}
