/*
 * Abstract top-bar group that builds the cash field, level field, achievements bar and options
 * button, with one nine-patch shared by the three fields. It sits at the stage's left edge, a
 * fixed offset below the stage's top, and getEndY gives a second resting height for callers that
 * animate the bar between the two. A transparent click area laid over the options button forwards
 * touch-downs to it. In mini mode the three fields shift 40 units right. destroy removes and
 * destroys only the click area, then drops the other references.
 */
package com.melvizo.common.view.components.libgdx.topbar;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.ClickAreaButton;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public abstract class BaseTopBar extends BaseGroup {
	/**
	 * Field height shared with Cash and AchievementsBar for their fields and click areas.
	 */
	public static final int FIELD_HEIGHT = 24;
	private static final int TOP_BAR_OFFSET_Y = -32;
	private static final int TOP_BAR_ANIMATION_Y_SIZE = 35;
	private static final int OPTIONS_OFFSET_X = 40;
	private static final int OPTIONS_OFFSET_Y = -3;
	private static final String TAG = "BaseTopBar";

	private BaseScreen baseScreen;

	private Cash cash;
	private Level level;
	private AchievementsBar achievementsBar;
	private StyledButton options;
	private ClickAreaButton clickAreaButton;

	public BaseTopBar(BaseScreen baseScreen, boolean isMini) {
		this.baseScreen = baseScreen;
		setX(getStartX());
		setY(getStartY());
		// Eleven-unit borders on every side stay fixed while each field stretches the middle to
		// its own width.
		NinePatch ninePatch = new NinePatch(
				baseScreen.findRegion("topbar_field"),
				(int) GdxUtils.getReal(11),
				(int) GdxUtils.getReal(11),
				(int) GdxUtils.getReal(11),
				(int) GdxUtils.getReal(11)
		);
		cash = new Cash(baseScreen, ninePatch);

		level = new Level(baseScreen, ninePatch);

		achievementsBar = new AchievementsBar(baseScreen, ninePatch);

		options = new StyledButton(baseScreen, "topbar_options_button", "topbar_options_button_pressed");
		// x is measured back from the stage's screen width, so the button stays 40 units from the
		// right edge on any screen width.
		options.setPosition(
				baseScreen.getStage().getScreenWidth() - GdxUtils.getReal(OPTIONS_OFFSET_X),
				GdxUtils.getReal(OPTIONS_OFFSET_Y)
		);
		// The click area copies the options button's bounds, so it covers exactly that button.
		clickAreaButton = new ClickAreaButton(
				baseScreen,
				options.getX(),
				options.getY(),
				options.getWidth(),
				options.getHeight()
		);
		// Forward touches on the click area to the options button
		clickAreaButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				options.fire(event);
				// Returning true claims the touch, so the rest of that touch's events come to this
				// listener.
				return true;
			}
		});

		// Mini mode moves the three fields 40 units right; options and its click area keep their
		// positions.
		if (isMini) {
			cash.setX(cash.getX() + (GdxUtils.getReal(40)));
			level.setX(level.getX() + (GdxUtils.getReal(40)));
			achievementsBar.setX(achievementsBar.getX() + (GdxUtils.getReal(40)));
		}

		addActor(cash);
		addActor(level);
		addActor(achievementsBar);
		addActor(options);
		// Added last, so in scene2d hit testing the click area is checked before the options
		// button beneath it.
		addActor(clickAreaButton);
	}

	public float getStartX() {
		return baseScreen.getStage().getScreenLeft();
	}

	public float getStartY() {
		// With offset -32, the bar starts getReal(-32) below the stage top.
		return baseScreen.getStage().getScreenTop() + GdxUtils.getReal(TOP_BAR_OFFSET_Y);
	}

	public float getEndY() {
		// Offsets -32 + 35 give top + getReal(3), 35 units above the start height.
		return baseScreen.getStage().getScreenTop() + GdxUtils.getReal(TOP_BAR_OFFSET_Y + TOP_BAR_ANIMATION_Y_SIZE);
	}

	public Cash getCash() {
		return cash;
	}

	public Level getLevel() {
		return level;
	}

	public AchievementsBar getAchievementsBar() {
		return achievementsBar;
	}

	public StyledButton getOptions() {
		// Returns the overlay click area rather than the options button, so listeners added by
		// callers go on the actor that receives the touches.
		return clickAreaButton;
	}

	@Override
	public void destroy() {
		Logging.d(TAG, "destroyed!");

		// Only the click area is removed and destroyed here; the other children are released by
		// clearing references.
		clickAreaButton.remove();
		clickAreaButton.destroy();
		clickAreaButton = null;

		options = null;
		cash = null;
		level = null;
		achievementsBar = null;
	}
}
