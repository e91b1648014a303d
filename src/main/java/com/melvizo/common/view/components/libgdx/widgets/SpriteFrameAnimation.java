/*
 * Plays a sprite frame animation as a scene actor. The constructor loads the sprites for a name
 * from the screen, builds an Animation with a fixed frame time, sizes the actor to the first frame
 * and sets the total duration to frames times frame time. Each draw advances the state time by the
 * frame delta, but only after start(); stop() jumps it to the end. In infinite mode the frames
 * loop, optionally holding the first frame for a delay between loops. In one-shot mode a frame is
 * drawn only while the time lies strictly inside the run or when showing the current frame is
 * turned on.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;

/**
 * Features:
 *      Frame animation based on Sprite.
 *
 */

public class SpriteFrameAnimation extends Actor {

    private static final String TAG = SpriteFrameAnimation.class.getSimpleName();

    private Animation animation;
    private Array<Sprite> frames;
    private AtlasSprite currentFrame;
    private float stateTime;
    /**
     * For 8 frames at 0.1 seconds each this is 0.8 seconds.
     */
    private float totalDuration;
    private boolean isStart;
    private float delay;
    private boolean isInfinite;

    private boolean isShowCurrentFrame = false;

    public SpriteFrameAnimation(BaseScreen screen, String nameSprite, float time, boolean isInfinite) {
        this.isInfinite = isInfinite;

        frames = screen.createSprites(nameSprite);
        animation = new Animation(time, frames);

        // At least one sprite must exist for the name, because size and first frame come from
        // index 0.
        setWidth(frames.get(0).getWidth());
        setHeight(frames.get(0).getHeight());

        totalDuration = getNumberOfFrames() * time;

        if (isInfinite)
            stateTime = 0f;
        else stateTime = 0f;

        // The sprites must be AtlasSprite instances for this cast and the ones in draw.
        currentFrame = (AtlasSprite) frames.get(0);
    }

    public SpriteFrameAnimation(BaseScreen screen, String nameSprite, float time) {
        this(screen, nameSprite, time, true);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        if (isVisible()) {
            // Update current frame
            if (isStart) stateTime += Gdx.graphics.getDeltaTime();

            if (isInfinite) {
                if (delay == 0f) {
                    currentFrame = (AtlasSprite) animation.getKeyFrame(stateTime, true);
                } else {
                    // With a total of 0.8 and a delay of 0.5, frames play from 0 to 0.8, frame 0
                    // is held until 1.3, and past that the time resets to 0 while the previous
                    // frame is drawn once more.
                    if (stateTime <= totalDuration) {
                        currentFrame = (AtlasSprite) animation.getKeyFrame(stateTime, true);
                    } else if (stateTime > totalDuration + delay) {
                        stateTime = 0f;
                    } else {
                        currentFrame = (AtlasSprite) animation.getKeyFrame(0, true);
                    }
                }
                drawFrame(batch, alpha * getColor().a);
            } else {
                // start() sets the time to 0, but the delta is added before this check, so the
                // first frame shows on the next draw. After stop() the time equals the total, so
                // nothing draws unless the current frame is shown, which gives the last frame.
                if ((stateTime > 0 && stateTime < totalDuration) || isShowCurrentFrame) {
                    currentFrame = (AtlasSprite) animation.getKeyFrame(stateTime, false);
                    drawFrame(batch, alpha * getColor().a);
                }
            }
        }
    }

    private void drawFrame(Batch batch, float alpha) {
        // The sprite tint is the actor color times the parent color, so the actor must have a
        // parent when drawn.
        currentFrame.setColor(getColor().r * getParent().getColor().r, getColor().g * getParent().getColor().g, getColor().b * getParent().getColor().b, getColor().a * getParent().getColor().a);

        currentFrame.setPosition(getX(), getY());
        currentFrame.draw(batch, alpha);
    }

    /**
     * A delay of 0 loops the frames with no pause.
     */
    public void setDelayBetweenAnimations(float delay) {
        this.delay = delay;
    }

    public void start() {
        isStart = true;
        stateTime = 0f;
    }

    public void stop() {
        isStart = false;
        stateTime = totalDuration;
    }

    public void setShowCurrentFrame(boolean isShowCurrentFrame) {
        this.isShowCurrentFrame = isShowCurrentFrame;
    }

    private int getNumberOfFrames() {
        return frames.size;
    }

    public float getTotalDuration() {
        return totalDuration;
    }
}
