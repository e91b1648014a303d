/*
 * Runs the hourly bonus wheel: a countdown timer while the bonus is pending, a spin button when it
 * is ready, and a two-speed spin that lands on the frame for the amount won. setTime must be
 * called first, because draw renders nothing until then. start begins the fast phase, stop picks
 * the landing frame, and the wheel then slows and halts there and starts the HourlyBonusCoin
 * child. stopped and timerStopped switch between the counting and ready states. All spin progress
 * is advanced from draw using the frame delta, through flags and timers shared by draw, spinFast
 * and spinSlow.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.IStopListener;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.dialogs.TooltipPopupActor;

public class HourlyBonus extends BaseGroup

{
	private static final int BUTTON_START_Y = 0;
	private static final int HOURLY_BONUS_OFFSET_X = 10;
	private static final int HOURLY_BONUS_OFFSET_Y = 10;

	private static final float TOOLTIP_HEIGHT = 75;
	private static final float TOOLTIP_OFFSET_X = -85;
	private static final float TOOLTIP_OFFSET_Y = 35f;
	/**
	 * Resolves to 75 / 2 + 35 = 72.5 units before GdxUtils.getReal scaling.
	 */
	private static final float TOOLTIP_TEXT_OFFSET_Y = TOOLTIP_HEIGHT / 2 + 35f;
	private static final float TOOLTIP_WIDTH = 160;
	private static final int FAKE_BUTTON_HEIGHT = 40;
	private static final int FAKE_BUTTON_Y = 18;

	private static final int INVISBLE_BUTTON_START_X = -2;


	/**
	 * Seconds of fast spinning after which draw gives up and restores the spin button, for example
	 * when stop never arrives.
	 */
	private static final int TIME_OUT_LIMIT = 10;// seconds
	/**
	 * Minimum seconds of fast spin before a pending stop may switch to the slow phase.
	 */
	private static final int FAST_ANIMATION_LIMIT = 4;// seconds

	private static final String TAG = "HourlyBonus";
	/**
	 * Frame durations of 0.05 s and 0.1 s. Over the 24-frame wrap used in spinFast and spinSlow,
	 * one loop lasts 1.2 s fast and 2.4 s slow.
	 */
	private static final float HOURLY_BONUS_ANIMATION_DURATION = 1 / 20f;
	private static final float HOURLY_BONUS_ANIMATION_DURATION_SLOW = 2 / 20f;
	/**
	 * Each win amount owns three consecutive frames, so amount index i starts at frame i * 3.
	 */
	private static final int FRAMES_PER_AMOUNT = 3;

	private static final String NEXT_BONUS_STRING = "Next Bonus:\n";
	private static final String TOOLTIP_HOURLYBONUS_TEXT = "Special Bonus!\nKeep coming back\nfor more free coins.";

	/**
	 * simulationStopIndex is the fast-phase frame where the wheel switches to slow, and stopIndex
	 * is the final landing frame. stopping marks a stop request that has not yet been acted on.
	 */
	private int simulationStopIndex;
	private int stopIndex;
	private boolean stopping;

	private Actor fakeButton;
	private TextureRegion currentFrame;
	private Animation hourlyBonusAnimation;

	private Array<TextureAtlas.AtlasRegion> hourlyBonusFrames;

	/**
	 * Index i maps to frame i * FRAMES_PER_AMOUNT and is matched against winAmount / 100 in
	 * findWinningImageId.
	 */
	private long[] winAmounts = new long[]{200, //0
			5000, //1
			2000, //2
			10000, //3
			1000, //4
			25000, //5
			500, //6
			50000}; //7

	private int numberOfFrames;

	private HourlyBonusCoin hourlyBonusCoin;
	private BitmapActor hourlyBonusTimer;
	private StyledButton spinButton;
	private TooltipPopupActor tooltipActor;

	private BaseScreen baseScreen;

	private float stateTime;
	private boolean isCounting = false;
	private IStopListener iStopListener;

	/**
	 * fakeButton stays attached after timerStopped, so this isCounting check keeps taps from
	 * toggling the tooltip once the spin button is back.
	 */
	private ClickListener hourlyBonusClickListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			if(isCounting)
			{
				tooltipActor.manageTooltip();
			}
		}
	};

	/**
	 * start means the fast phase runs, slowSimulation the slow phase, and stopped that the landing
	 * frame was reached. simulationTime counts only fast-phase seconds, for the timeout.
	 */
	private boolean slowSimulation = false;
	private boolean stopped = false;
	private boolean start = false;
	private float simulationTime = 0;
	private int frameNumber = 0;
	private Animation hourlyBonusAnimationSlow;
	/**
	 * draw renders nothing until setTime has set this.
	 */
	private boolean isTimeSet = false;




	public HourlyBonus(BaseScreen baseScreen)
	{
		currentFrame = baseScreen.findRegion("hourlybonus_spinner_button");
		// Both animations share these frames, so a frame index means the same image in the fast
		// and slow phases, which the hand-over in spinFast relies on.
		hourlyBonusFrames = baseScreen.findRegions("hourlybonus_spinner");

		hourlyBonusAnimation =
				new Animation(HOURLY_BONUS_ANIMATION_DURATION, hourlyBonusFrames);

		hourlyBonusAnimationSlow =
				new Animation(HOURLY_BONUS_ANIMATION_DURATION_SLOW, hourlyBonusFrames);

		numberOfFrames = hourlyBonusFrames.size;

		spinButton = new StyledButton(baseScreen, null, "hourlybonus_spinner_button_pressed");

		setPosition(baseScreen.getStage().getScreenRight() -
				currentFrame.getRegionWidth() -
				GdxUtils.getReal(HOURLY_BONUS_OFFSET_X), baseScreen.getStage().getScreenBottom() + GdxUtils.getReal(BUTTON_START_Y + HOURLY_BONUS_OFFSET_Y));
		this.baseScreen = baseScreen;

		createTooltip();

		BaseLineGdxFont font = baseScreen.createBaseLineFont("lobby_small");
		hourlyBonusTimer = new BitmapActor(font, "");
		hourlyBonusTimer.setWrap(GdxUtils.getReal(100), BitmapFont.HAlignment.CENTER);
		hourlyBonusTimer.setX(GdxUtils.getReal(-25));
		hourlyBonusTimer.setY(GdxUtils.getReal(10));

		hourlyBonusCoin = new HourlyBonusCoin(baseScreen);
		addActor(hourlyBonusCoin);

		// invisible actor over the timer that toggles the tooltip while counting
		fakeButton = new Actor();
		fakeButton.setBounds(hourlyBonusTimer.getX(), hourlyBonusTimer.getY() - GdxUtils.getReal(FAKE_BUTTON_Y), hourlyBonusTimer.getWidth(), GdxUtils.getReal(FAKE_BUTTON_HEIGHT));
		fakeButton.addListener(hourlyBonusClickListener);
	}



	private void createTooltip()
	{
		// The NinePatch insets are left 4, right 16, top 5 and bottom 8, all scaled. An alpha of
		// 0.6 keeps the background translucent.
		NinePatch background = new NinePatch(baseScreen.findRegion("hourly_bonus_field"), (int) GdxUtils.getReal(4), (int) GdxUtils.getReal(16), (int) GdxUtils.getReal(5), (int) GdxUtils.getReal(8));
		background.getColor().a = 0.6f;

		tooltipActor = new TooltipPopupActor(baseScreen);
		tooltipActor.setPosition(GdxUtils.getReal(TOOLTIP_OFFSET_X), GdxUtils.getReal(TOOLTIP_OFFSET_Y));
		tooltipActor.setTextPosition(GdxUtils.getReal(TOOLTIP_OFFSET_X),GdxUtils.getReal(TOOLTIP_TEXT_OFFSET_Y));
		tooltipActor.setToolTipMessage(TOOLTIP_HOURLYBONUS_TEXT);
		tooltipActor.setBackground(background);
		tooltipActor.setHeightTooltip(GdxUtils.getReal(TOOLTIP_HEIGHT));
		tooltipActor.setWidthTooltip(GdxUtils.getReal(TOOLTIP_WIDTH));
		tooltipActor.setSingleLine(false);
		tooltipActor.setVisible(false);
		addActor(tooltipActor);
	}





	/**
	 * Leaves the spin for the countdown: endSpin resets spin timing, the timer and its tap area
	 * are added, and isCounting makes draw stop painting the wheel frame.
	 */
	public void stopped()
	{
		endSpin();
		addActor(hourlyBonusTimer);
		addActor(fakeButton);
		isCounting = true;
	}


	/**
	 * When the countdown ends, the timer is swapped for the spin button and the spin flags and
	 * timer are cleared, so the next start begins in the fast phase from the idle button image.
	 */
	public void timerStopped()
	{
		removeActor(hourlyBonusTimer);
		addActor(spinButton);
		isCounting = false;
		start = false;
		slowSimulation = false;
		stopped = false;
		simulationTime = 0;
		currentFrame= baseScreen.findRegion("hourlybonus_spinner_button");
	}


	/**
	 * A positive time shows the formatted countdown. Zero or less means the bonus is ready, so
	 * only the spin button is added.
	 */
	public void setTime(long time)
	{
		isTimeSet = true;
		if (time > 0)
		{
			hourlyBonusTimer.setText(Formatter.timeFormat(time, NEXT_BONUS_STRING).toString());
			addActor(hourlyBonusTimer);
			addActor(fakeButton);
			isCounting = true;
		}
		else
		{
			addActor(spinButton);
		}
	}



	/**
	 * Can arrive mid-spin, and spinFast acts on it once the trigger frame comes round. Example:
	 * winAmount 500000 gives stopIndex 3 and, with 24 frames, simulationStopIndex 6. The slow
	 * phase then starts at frame 6 and runs forward, wrapping, until it reaches frame 3.
	 */
	public void stop(long winAmount)
	{
		stopping = true;
		stopIndex = findWinningImageId(winAmount);
		simulationStopIndex = ((stopIndex + FRAMES_PER_AMOUNT) % numberOfFrames);
	}



	/**
	 * Searches from the end for winAmount / 100 using integer division, so 250099 becomes 2500 and
	 * matches nothing. The result is the first frame of the matched amount's group.
	 */
	private int findWinningImageId(long winAmount)
	{
		int c = winAmounts.length - 1;

		for (; c >= 0; c--)
		{
			if (winAmounts[c] == winAmount / 100)
			{
				break;
			}
		}

		// unknown amounts fall back to the first image
		if (c < 0)
		{
			c = 0;
		}

		return (c * FRAMES_PER_AMOUNT);
	}



	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		if (isTimeSet)
		{
			batch.setColor(getColor().a, getColor().g, getColor().b, 1);

			if (!isCounting)
			{
				// stateTime advances every frame while not counting. start resets it so the fast
				// animation begins at frame 0.
				stateTime += Gdx.graphics.getDeltaTime();

				if (start && !slowSimulation)
				{
					spinFast();
				}

				if (slowSimulation && !stopped)
				{
					spinSlow();
				}

				// Only spinFast advances simulationTime, so this timeout covers the fast phase
				// alone. After 10 s without reaching the slow phase, it resets and shows the spin
				// button again.
				if (simulationTime > TIME_OUT_LIMIT)
				{
					endSpin();
					currentFrame = baseScreen.findRegion("hourlybonus_spinner_button");
					addActor(spinButton);
				}
				// The wheel frame is drawn beneath the children, which super.draw renders next.
				batch.draw(currentFrame, getX(), getY());
			}

			super.draw(batch, parentAlpha);
		}
	}


	private void endSpin()
	{
		slowSimulation = false;
		simulationTime = 0;
		start = false;
		stateTime = 0;
	}





	private void spinFast()
	{
		simulationTime += Gdx.graphics.getDeltaTime();
		// stateTime is wrapped to 24 × 0.05 = 1.2 s before the frame is looked up.
		fastStateTime = stateTime % (HOURLY_BONUS_ANIMATION_DURATION * 24);
		currentFrame = hourlyBonusAnimation.getKeyFrame(fastStateTime, true);
		frameNumber = hourlyBonusAnimation.getKeyFrameIndex(fastStateTime);

		if (stopping)
		{
			// The switch needs a pending stop, at least 4 s of fast spin and the exact trigger
			// frame. stateTime is then set to that frame's start in the slow animation (index ×
			// 0.1 s), so the image does not jump when the speed halves.
			if (frameNumber == simulationStopIndex && simulationTime > FAST_ANIMATION_LIMIT && !slowSimulation)
			{
				slowSimulation = true;
				stopping = false;
				stateTime = simulationStopIndex * HOURLY_BONUS_ANIMATION_DURATION_SLOW;
			}
		}
	}

	/**
	 * Wrapped animation time, shared by spinFast and spinSlow.
	 */
	float fastStateTime;


	private void spinSlow()
	{
		// Same wrap with 0.1 s frames, giving a period of 2.4 s.
		fastStateTime = stateTime % (HOURLY_BONUS_ANIMATION_DURATION_SLOW * 24);
		currentFrame = hourlyBonusAnimationSlow.getKeyFrame(fastStateTime, true);
		frameNumber = hourlyBonusAnimationSlow.getKeyFrameIndex(fastStateTime);

		// At the landing frame, the coin child starts with the listener given to start. stopped
		// keeps draw from calling spinSlow again, so currentFrame stays on this frame.
		if (frameNumber == stopIndex)
		{
			hourlyBonusCoin.start(iStopListener);
			stopped = true;

		}
	}



	@Override
	public void destroy()
	{
		hourlyBonusFrames.clear();
		hourlyBonusFrames = null;
		currentFrame = null;
		hourlyBonusAnimation = null;

		hourlyBonusAnimationSlow = null;

		hourlyBonusTimer.remove();
		hourlyBonusTimer.destroy();

		hourlyBonusCoin.remove();
		hourlyBonusCoin.destroy();

		hourlyBonusTimer = null;
		hourlyBonusCoin = null;


		spinButton.addListener(null);

		spinButton = null;
		baseScreen = null;

		iStopListener = null;


		tooltipActor.remove();
		tooltipActor.destroy();
		tooltipActor = null;
	}

	public StyledButton getSpinButton()
	{
		return spinButton;
	}


	/**
	 * Begins the fast phase from frame 0 and hides the spin button. draw does the rest, so setTime
	 * must already have run.
	 */
	public void start(IStopListener iStopListener)
	{
		this.iStopListener = iStopListener;
		start = true;
		stateTime = 0;
		spinButton.remove();
	}
}
