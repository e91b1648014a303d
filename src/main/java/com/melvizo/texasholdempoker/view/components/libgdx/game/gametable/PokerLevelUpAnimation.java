/*
 * Plays a one-shot level-up effect: a dimming background, seven stars rising from below the
 * screen, a title that pops in, pulses and shrinks away, and five brief sparkles. The constructor
 * builds and stacks the actors, and startAnimation gives each one its own action sequence. The
 * background's sequence ends by removing this whole group from its parent, which also stops any
 * child still running. Title and sparkle timings count frames of 1/30 s; star and background
 * timings count frames of 1/24 s. destroy releases every child and must be the last call.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.animation.BaseLevelUpAnimation;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.DialogBackground;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;

public class PokerLevelUpAnimation extends BaseLevelUpAnimation {

    private static final String TAG = PokerLevelUpAnimation.class.getSimpleName();

    /**
     * All stars share one drawable and all blings share another; their positions come only from
     * the actions.
     */
    private Image[] stars = new Image[7];
    private Image[] blings = new Image[5];
    private DialogBackground levelup_shader;
    /**
     * It is never changed here, so star and shader coordinates are used as written.
     */
    private float differentSizes = 1;//scale factor for the star and shader positions
    private Image levelupTitle;
    /**
     * Frame length for the title and bling timings, while frameRateStars times the stars and
     * shader. So 7 frames last 0.23 s for the title but 0.29 s for the shader.
     */
    private static final float FRAME_RATE = 1 / 30f;
    private float frameRateStars = 1 / 24f;

    public PokerLevelUpAnimation(BaseScreen baseScreen) {
        levelup_shader = new DialogBackground(baseScreen);
        // The shader action resets alpha to 0 before fading it up to 0.5.
        levelup_shader.getColor().a = 0.5f;
        TextureRegionDrawable starsDrawable = new TextureRegionDrawable(baseScreen.findRegion("levelup_star"));
        TextureRegionDrawable blingsDrawable = new TextureRegionDrawable(baseScreen.findRegion("level_up_bling"));
        levelupTitle = new Image(baseScreen.findRegion("level_up_text"));
        // Logs the point that would center the title on the stage; the title itself is then placed
        // at fixed design coordinates.
        Logging.i(TAG, baseScreen.getStage().getScreenRight() / 2 - levelupTitle.getWidth() / 2 + " levelup " + (baseScreen.getStage().getScreenTop() / 2 - levelupTitle.getHeight() / 2));
        levelupTitle.setPosition(GdxUtils.getReal(212), GdxUtils.getReal(152));
        // A centered origin makes the title's scaling grow and shrink from its middle.
        levelupTitle.setOrigin(levelupTitle.getWidth() / 2, levelupTitle.getHeight() / 2);
        // Add order sets drawing order: the background lowest, then the stars, the title, and the
        // blings on top.
        addActor(levelup_shader);
        int i;
        for (i = 0; i < stars.length; i++) {
            stars[i] = new Image(starsDrawable);
            addActor(stars[i]);
        }
        addActor(levelupTitle);
        for (i = 0; i < blings.length; i++) {
            blings[i] = new Image(blingsDrawable);
            // Blings scale up from 0, so a centered origin keeps each sparkle growing from its
            // given point.
            blings[i].setOrigin(blings[i].getWidth() / 2, blings[i].getHeight() / 2);
            addActor(blings[i]);
        }

    }

    @Override
    public void startAnimation() {
        // All sequences start on the same frame; each one staggers itself with its own leading
        // delay.
        stars[0].addAction(getStar1Action());
        stars[1].addAction(getStar2Action());
        stars[2].addAction(getStar3Action());
        stars[3].addAction(getStar4Action());
        stars[4].addAction(getStar5Action());
        stars[5].addAction(getStar6Action());
        stars[6].addAction(getStar7Action());
        levelupTitle.addAction(getTitleAction());
        levelup_shader.addAction(getShaderAction());
        // The arguments are a start delay in 1/30 s frames and a design position. blings[4] starts
        // at 45 frames (1.5 s) and ends at 55.
        blings[0].addAction(getBlingAction(15, 206, 201));
        blings[1].addAction(getBlingAction(25, 388, 161));
        blings[2].addAction(getBlingAction(35, 284, 176));
        blings[3].addAction(getBlingAction(40, 346, 202));
        blings[4].addAction(getBlingAction(45, 230, 175));
    }

    /**
     * Snaps the bling hidden and zero-sized at its point, then waits. It grows to 0.4 scale and
     * 0.6 alpha over 5 frames, then fades out while reaching full scale over 5 more. With delay 15
     * it is visible from 0.5 s to about 0.83 s.
     */
    private Action getBlingAction(int delay, int x, int y) {
        return sequence(
                parallel(
                        Actions.alpha(0),
                        Actions.scaleTo(0, 0),
                        Actions.moveTo(GdxUtils.getReal(x), GdxUtils.getReal(y))
                ),//init position,
                delay(FRAME_RATE * delay),//delay to other bling
                parallel(
                        Actions.alpha(0.6f, 5 * FRAME_RATE),
                        Actions.scaleTo(0.4f, 0.4f, 5 * FRAME_RATE)
                ),//increase size
                parallel(
                        Actions.alpha(0, 5 * FRAME_RATE),
                        Actions.scaleTo(1, 1, 5 * FRAME_RATE)
                )//fade out while growing

        );
    }

    /**
     * Each star snaps below the screen at y -214 with alpha 0, waits, and fades in over one frame.
     * It then rises to y 397, fades out in one frame and idles. Star 1 rises in 13 frames and runs
     * 3+1+13+1+47 = 65 frames in all, the same as the shader.
     */
    private Action getStar1Action() {
        return sequence(
                parallel(
                        Actions.moveTo(GdxUtils.getReal(240 * differentSizes), GdxUtils.getReal(-214 * differentSizes)),
                        Actions.scaleTo(1, 1),
                        Actions.alpha(0)
                ),//init position
                delay(frameRateStars * 3),
                Actions.alpha(1, frameRateStars * 1),
                Actions.moveTo(GdxUtils.getReal(240 * differentSizes), GdxUtils.getReal(397 * differentSizes), frameRateStars * 13),
                Actions.alpha(0, frameRateStars * 1),
                delay(frameRateStars * 47)
        );
    }

    /**
     * Same path as star 1 at x 70 and scale 0.9. It rises over 17 frames, and a trailing delay of
     * 43 frames keeps the total at 65.
     */
    private Action getStar2Action() {
        return sequence(
                parallel(
                        Actions.moveTo(GdxUtils.getReal(70 * differentSizes), GdxUtils.getReal(-214 * differentSizes)),
                        Actions.scaleTo(0.9f, 0.9f),
                        Actions.alpha(0)
                ),//init position
                delay(frameRateStars * 3),
                Actions.alpha(1, frameRateStars * 1),
                Actions.moveTo(GdxUtils.getReal(70 * differentSizes), GdxUtils.getReal(397 * differentSizes), frameRateStars * 17),
                Actions.alpha(0, frameRateStars * 1),
                delay(frameRateStars * 43)
        );
    }

    private Action getStar3Action() {
        return sequence(
                parallel(
                        Actions.moveTo(GdxUtils.getReal(410 * differentSizes), GdxUtils.getReal(-214 * differentSizes)),
                        Actions.scaleTo(0.9f, 0.9f),
                        Actions.alpha(0)
                ),//init position
                delay(frameRateStars * 3),
                Actions.alpha(1, frameRateStars * 1),
                Actions.moveTo(GdxUtils.getReal(410 * differentSizes), GdxUtils.getReal(397 * differentSizes), frameRateStars * 20),
                Actions.alpha(0, frameRateStars * 1),
                delay(frameRateStars * 40)
        );
    }

    /**
     * This star fades in over 3 frames with no wait and jumps to y -90 in one frame. It then rises
     * for 20 frames while fading out over 17, so it is gone before it reaches the top.
     */
    private Action getStar4Action() {
        return sequence(
                parallel(
                        Actions.moveTo(GdxUtils.getReal(192 * differentSizes), GdxUtils.getReal(-214 * differentSizes)),
                        Actions.scaleTo(0.7f, 0.7f),
                        Actions.alpha(0)
                ),//init position
                Actions.alpha(1, frameRateStars * 3),
                Actions.moveTo(GdxUtils.getReal(192 * differentSizes), GdxUtils.getReal(-90 * differentSizes), frameRateStars * 1),
                parallel(
                        Actions.moveTo(GdxUtils.getReal(192 * differentSizes), GdxUtils.getReal(397 * differentSizes), frameRateStars * 20),
                        Actions.alpha(0, frameRateStars * 17)
                ),

                delay(frameRateStars * 40)
        );
    }

    private Action getStar5Action() {
        return sequence(
                parallel(
                        Actions.moveTo(GdxUtils.getReal(550 * differentSizes), GdxUtils.getReal(-214 * differentSizes)),
                        Actions.scaleTo(0.7f, 0.7f),
                        Actions.alpha(0)
                ),//init position
                delay(frameRateStars * 3),
                Actions.alpha(1, frameRateStars * 1),
                Actions.moveTo(GdxUtils.getReal(550 * differentSizes), GdxUtils.getReal(397 * differentSizes), frameRateStars * 21),
                Actions.alpha(0, frameRateStars * 1),
                delay(frameRateStars * 41)
        );
    }

    /**
     * Smallest and slowest star, at scale 0.3 and 37 frames to rise. Its sequence totals 71
     * frames, so the group is removed during its trailing delay, when it is already transparent.
     */
    private Action getStar6Action() {
        return sequence(
                parallel(
                        Actions.moveTo(GdxUtils.getReal(131 * differentSizes), GdxUtils.getReal(-214 * differentSizes)),
                        Actions.scaleTo(0.3f, 0.3f),
                        Actions.alpha(0)
                ),//init position
                delay(frameRateStars * 5),
                Actions.alpha(1, frameRateStars * 1),
                Actions.moveTo(GdxUtils.getReal(131 * differentSizes), GdxUtils.getReal(397 * differentSizes), frameRateStars * 37),
                Actions.alpha(0, frameRateStars * 1),
                delay(frameRateStars * 27)
        );
    }

    /**
     * Starts last, after 10 frames, at the same x as star 3 but a smaller scale.
     */
    private Action getStar7Action() {
        return sequence(
                parallel(
                        Actions.moveTo(GdxUtils.getReal(410 * differentSizes), GdxUtils.getReal(-214 * differentSizes)),
                        Actions.scaleTo(0.7f, 0.7f),
                        Actions.alpha(0)
                ),//init position
                delay(frameRateStars * 10),
                Actions.alpha(1, frameRateStars * 1),
                Actions.moveTo(GdxUtils.getReal(410 * differentSizes), GdxUtils.getReal(397 * differentSizes), frameRateStars * 23),
                Actions.alpha(0, frameRateStars * 1),
                delay(frameRateStars * 29)
        );
    }

    /**
     * Waits 7 frames, then fades in while stretching to 1.42 by 1.17 over 7. It settles to normal
     * in 4, swells slightly to 1.03 over 31 and stretches again in 4. Finally it shrinks and fades
     * out in 7, for 60 frames (2 s) in all, before the group is removed.
     */
    private Action getTitleAction() {

        return sequence(

                parallel(
                        Actions.scaleTo(0, 0),
                        Actions.alpha(0)
                ),//init
                delay(FRAME_RATE * 7),
                parallel(
                        Actions.alpha(1, FRAME_RATE * 7),
                        Actions.scaleTo(1.42f, 1.17f, FRAME_RATE * 7)
                ),
                Actions.scaleTo(1, 1, FRAME_RATE * 4),
                Actions.scaleTo(1.03f, 1.03f, FRAME_RATE * 31),
                Actions.scaleTo(1.42f, 1.17f, FRAME_RATE * 4),
                parallel(
                        Actions.alpha(0, FRAME_RATE * 7),
                        Actions.scaleTo(0, 0, FRAME_RATE * 7)
                )
        );
    }

    /**
     * Fades the background to half alpha over 7 frames, holds it for 51, fades out over 7 and then
     * removes the group. That is 65 frames, about 2.71 s after startAnimation, later than any
     * other part stays visible.
     */
    private Action getShaderAction() {
        return sequence(
                parallel(
                        Actions.moveTo(GdxUtils.getReal(0 * differentSizes), GdxUtils.getReal(0 * differentSizes)),
                        Actions.alpha(0)
                ),//init position
                parallel(
                        Actions.alpha(0.5f, frameRateStars * 7)
                ),
                delay(frameRateStars * 51),
                Actions.alpha(0, frameRateStars * 7),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Returning true ends this action; once the group leaves its parent, none
                        // of its children acts again.
                        getParent().removeActor(PokerLevelUpAnimation.this);
                        return true;
                    }
                }
        );

    }

    @Override
    public void destroy() {
        // Each child has its actions cleared before removal and is nulled afterward. The arrays
        // and fields are nulled too, so neither startAnimation nor destroy may run again.
        int i;
        for (i = 0; i < stars.length; i++) {
            stars[i].clearActions();
            stars[i].remove();
            stars[i].destroy();
            stars[i] = null;
        }
        stars = null;
        for (i = 0; i < blings.length; i++) {
            blings[i].clearActions();
            blings[i].remove();
            blings[i].destroy();
            blings[i] = null;
        }
        blings = null;
        levelup_shader.clearActions();
        levelup_shader.remove();
        levelup_shader.destroy();
        levelup_shader = null;
        levelupTitle.clearActions();
        levelupTitle.remove();
        levelupTitle.destroy();
        levelupTitle = null;
    }

}
