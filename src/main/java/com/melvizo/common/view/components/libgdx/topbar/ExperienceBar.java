/*
 * Actor that draws an experience bar as a fill nine-patch plus a pulsing white overlay, clipped by
 * a scissor rectangle whose width follows an animated percentage. A ProgressBarVO keeps the
 * experience numbers. initExperienceBar and updateExperienceBar turn its current-bar experience
 * into a 0–100 percentage and pass a start and target to update. update tweens the percentage held
 * in number; when a level is crossed, it runs to 100 first and then chains a second run from 0 to
 * the target. draw recomputes the clip width only while isNumberUpdating is set. initExperienceBar
 * must run before updateExperienceBar, which divides by the levelLength set there.
 */
package com.melvizo.common.view.components.libgdx.topbar;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.accessors.LongAccessor;
import com.melvizo.common.view.components.libgdx.accessors.LongValue;
import com.melvizo.common.view.components.libgdx.accessors.NinePatchAccessor;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;
import com.melvizo.common.vo.ProgressBarVO;

public class ExperienceBar extends BaseActor {
	private static final String TAG = "ExperienceBar";
	/**
	 * Returned by updateExperienceBar when the experience stays within the current level.
	 */
	public static final int SAME_LEVEL = -1;
	private BaseScreen baseScreen;
	private int barWidth;
	private int barHeight;
	/**
	 * Filled width in scaled units, recomputed from number on every draw.
	 */
	private int delta;
	private NinePatch fill;
	private NinePatch whiteFill;

	/**
	 * Animated fill percentage, expected in 0–100.
	 */
	private LongValue number = new LongValue(0);
	private Rectangle scissors;
	private Rectangle clipBounds;
	private boolean isNumberUpdating = false;

	/**
	 * start1/end1 are the first tween segment and start2/end2 the chained segment after a
	 * level-up; they are fields so the END callback can read them.
	 */
	private int start1;
	private int end1;
	private int start2;
	private int end2;

	private ProgressBarVO progressBarVo;
	private float levelLength;
	private int currentLevelXp;

	private Timeline numberTimeline;
	private Timeline fillTimeline;

	public ExperienceBar(BaseScreen baseScreen, int barWidth, int barHeight) {
		this.baseScreen = baseScreen;
		this.barWidth = barWidth;
		this.barHeight = barHeight;
		fill = new NinePatch(
				baseScreen.findRegion("topbar_fill"),
				(int) GdxUtils.getReal(11),
				(int) GdxUtils.getReal(11),
				(int) GdxUtils.getReal(11),
				(int) GdxUtils.getReal(11)
		);

		whiteFill = new NinePatch(
				baseScreen.findRegion("topbar_white_fill"),
				(int) GdxUtils.getReal(11),
				(int) GdxUtils.getReal(11),
				(int) GdxUtils.getReal(11),
				(int) GdxUtils.getReal(11)
		);

		scissors = new Rectangle();

		// Initial clip width of 2 leaves a 2-unit sliver visible at 0%; calculateScissors turns
		// these bounds into screen scissors.
		clipBounds = new Rectangle(0, 0, 2, GdxUtils.getReal(barHeight));

		progressBarVo = new ProgressBarVO();

		baseScreen.getStage().calculateScissors(clipBounds, scissors);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Ending and restarting the batch flushes sprites drawn earlier, so the scissor pushed
		// below clips only this bar.
		batch.end();
		batch.begin();

		// Example: if barWidth scales to 200 and number is 50, delta is 100 and the clip width
		// becomes 102.
		delta = (int) (GdxUtils.getReal(barWidth) * number.getValue() / 100f);
		// Outside 0–100, or once updating stops, the last computed scissors are reused unchanged.
		if (number.getValue() >= 0 && number.getValue() <= 100 && isNumberUpdating) {
			clipBounds.setWidth(delta + 2);
			baseScreen.getStage().calculateScissors(clipBounds, scissors);
		}

		ScissorStack.pushScissors(scissors);

		fill.draw(batch, getX(), getY(), GdxUtils.getReal(barWidth), GdxUtils.getReal(barHeight));

		whiteFill.draw(batch, getX(), getY(), GdxUtils.getReal(barWidth), GdxUtils.getReal(barHeight));

		// The batch is flushed while the scissor is still pushed; popping first would leave these
		// draws unclipped.
		batch.flush();

		ScissorStack.popScissors();
	}

	public void update(int from, int target, boolean changeLevel) {

		// Example: from 80 to a target of 30 across a level gives 80→100, then the callback calls
		// update(0, 30, false).
		if (changeLevel) {
			start1 = from;
			end1 = 100;
			start2 = 0;
			end2 = target;
		} else {
			start1 = from;
			end1 = target;
		}

		// A zero-length tween jumps number to start1, then a one-second tween moves it to end1.
		numberTimeline =
				Timeline.createSequence()
						.beginParallel()
						.push(Tween.to(number, LongAccessor.NUMBER, 0).target(start1))
						.end()
						.beginParallel()
						.push(Tween.to(number, LongAccessor.NUMBER, 1).target(end1))
						.end();

		if (changeLevel) {
			numberTimeline.setCallbackTriggers(TweenCallback.END);
			numberTimeline.setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					if (type == TweenCallback.END) {
						// The chained call passes false, so its own END clears isNumberUpdating;
						// the flag stays true across both segments.
						update(start2, end2, false);
					}
				}
			});
		} else {
			numberTimeline.setCallbackTriggers(TweenCallback.END);
			numberTimeline.setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					if (type == TweenCallback.END) {
						isNumberUpdating = false;
					}
				}
			});
		}

		numberTimeline.start(GdxUtils.getTweenManager());

		// Set after start so draw begins resizing the clip on the next frame.
		isNumberUpdating = true;

		// whiteFill's opacity pulses from 0 up to 0.5 and back over one second.
		fillTimeline =
				Timeline.createSequence()
						.beginParallel()
						.push(Tween.set(whiteFill, NinePatchAccessor.OPACITY).target(0))
						.end()
						.beginParallel()
						.push(Tween.to(whiteFill, NinePatchAccessor.OPACITY, 0.5f).target(0.5f))
						.end()
						.beginParallel()
						.push(Tween.to(whiteFill, NinePatchAccessor.OPACITY, 0.5f).target(0.0f))
						.end()
						.start(GdxUtils.getTweenManager());
	}

	public void initExperienceBar(long experience) {
		// При запуске
		progressBarVo.initExpBar(experience);
		levelLength = progressBarVo.getMaxBar();
		currentLevelXp = progressBarVo.getCurrentBarExp();
		// levelLength is a float, so the division is not truncated: 30 of 120 experience gives
		// 0.25, which becomes 25%.
		update(0, (int) ((currentLevelXp / levelLength) * 100), false);
	}

	public int getGainedExp() {
		return progressBarVo.getGainedExp();
	}

	public long getNextLevelExperience() {
		return progressBarVo.getNextLevelExperience();
	}

	public long getCurrentExp() {
		return progressBarVo.getCurrentExperience();
	}

	public int updateExperienceBar(long experience) {
		// Текущий опыт
		int from = (int) ((progressBarVo.getCurrentBarExp() / levelLength) * 100);
		int toEnd = SAME_LEVEL;
		// On a level-up, levelLength is replaced with the new level's length before the target
		// percentage is computed; from still uses the old length.
		if (progressBarVo.isNextLevel(experience)) {
			// toEnd takes whatever updateNextLevel returns in place of SAME_LEVEL.
			toEnd = progressBarVo.updateNextLevel(experience);
			progressBarVo.updateExpBar(experience);
			levelLength = progressBarVo.getMaxBar();

			// Со старого опыта до конца графика
			update(from, (int) ((progressBarVo.getCurrentBarExp() / levelLength) * 100), true);
		} else {
			progressBarVo.updateExpBar(experience);
			update(from, (int) ((progressBarVo.getCurrentBarExp() / levelLength) * 100), false);
		}
		progressBarVo.updateExpBar(experience);
		return toEnd;
	}

	@Override
	public void destroy() {
		Logging.d(TAG, "destroy bar");
		if (numberTimeline != null) {
			// Kills the tweens in the shared manager that target number, and the next line does
			// the same for whiteFill.
			GdxUtils.getTweenManager().killTarget(number);
		}
		numberTimeline = null;
		if (fillTimeline != null) {
			GdxUtils.getTweenManager().killTarget(whiteFill);
		}
		fillTimeline = null;
		number = null;
		fill = null;
		whiteFill = null;
		scissors = null;
		clipBounds = null;
		progressBarVo = null;
		clearActions();
		remove();
	}
}
