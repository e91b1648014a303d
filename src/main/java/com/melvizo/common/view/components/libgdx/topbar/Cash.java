/*
 * Top-bar group that shows a money amount in a nine-patch field with a coin icon and a plus
 * button, and can animate the amount from one value to another. The displayed text comes from a
 * CashValue, which a tween on CashValueAccessor.STRING moves over two seconds. draw renders its
 * current string each frame, right-aligned in the frame. setMoney sets the amount at once,
 * updateCash starts the animation and forceStopUpdateCash kills it while it runs. A field-wide
 * click area forwards touch-downs to the plus button, and getPlusButton exposes that area.
 */
package com.melvizo.common.view.components.libgdx.topbar;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.accessors.CashValueAccessor;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.ClickAreaButton;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class Cash extends BaseGroup {
	private static final String TAG = "Cash";
	private static final int CASH_START_X = 10;
	private static final int FIELD_WIDTH = 160;
	private static final int COIN_OFFSET_X = -7;
	private static final int COIN_OFFSET_Y = -6;
	private static final int PLUS_BUTTON_START_X = 153;
	private static final int PLUS_BUTTON_START_Y = -2;
	private GdxFont gdxFont;
	private Image frame;
	private Image moneyImage;
	private StyledButton plusButton;
	private Timeline cashUpdateTimeline;
	private ClickAreaButton clickAreaButton;
	/**
	 * Starts at 1 and is shown until setMoney or updateCash changes it.
	 */
	private CashValue cashValue = new CashValue(1);

	public Cash(BaseScreen baseScreen, NinePatch ninePatch) {
		setX(GdxUtils.getReal(CASH_START_X));
		gdxFont = baseScreen.createFont("lobby_small");

		moneyImage = new Image(baseScreen.findRegion("topbar_icon_money"));
		frame = new Image(ninePatch);

		frame.setBounds(getX(), getY(), GdxUtils.getReal(FIELD_WIDTH), GdxUtils.getReal(BaseTopBar.FIELD_HEIGHT));

		// Offsets -7 and -6 put the coin left of and below the field's origin.
		moneyImage.setPosition(getX() + GdxUtils.getReal(COIN_OFFSET_X),
				getY() + GdxUtils.getReal(COIN_OFFSET_Y)
		);

		plusButton = new StyledButton(baseScreen, "topbar_plus_button", "topbar_plus_button_pressed");

		// x = 153 puts the plus button near the right end of the 160-unit field.
		plusButton.setPosition(
				GdxUtils.getReal(PLUS_BUTTON_START_X),
				GdxUtils.getReal(PLUS_BUTTON_START_Y));

		// The click area spans the whole 160 by 24 field, so a touch anywhere on it reaches the
		// plus button.
		clickAreaButton = new ClickAreaButton(baseScreen, GdxUtils.getReal(FIELD_WIDTH), GdxUtils.getReal(BaseTopBar.FIELD_HEIGHT));
		clickAreaButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				plusButton.fire(event);
				return true;
			}
		});

		addActor(frame);
		addActor(moneyImage);
		addActor(plusButton);
		// Added last, so scene2d hit testing checks it before the plus button and the other
		// children.
		addActor(clickAreaButton);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Children are drawn first, so the amount text lands on top of the frame and icon.
		super.draw(batch, parentAlpha);

		// The text box is shifted 10 units left and right-aligned across the frame's width, so the
		// digits end 10 units before the frame's right edge.
		gdxFont.drawWrapped(batch, cashValue.getMoneyString(),
				getX() - GdxUtils.getReal(10), getY(), frame.getWidth(),
				BitmapFont.HAlignment.RIGHT, frame.getHeight(), BaseGdxFont.VAlignment.CENTER);
	}

	public void updateCash(final long fromMoney, final long toMoney) {
		Logging.i(TAG, "from money " + Formatter.formatCash(fromMoney).toString());
		Logging.i(TAG, "target money " + Formatter.formatCash(toMoney).toString());

		// The first tween jumps the value to fromMoney at once; the second moves it to toMoney
		// over 2.0 seconds, and END fires once when the sequence finishes.
		cashUpdateTimeline = Timeline.createSequence()
				.push(Tween.set(cashValue, CashValueAccessor.STRING).target(fromMoney))
				.push(Tween.to(cashValue, CashValueAccessor.STRING, 2.0f).target(toMoney))
				.setCallbackTriggers(TweenCallback.END)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Setting toMoney directly leaves the exact target amount and text,
						// whatever value the accessor last wrote.
						cashValue.setMoney(toMoney);
						// The field is cleared only if it still holds this timeline, so a newer
						// updateCash timeline stored there is kept.
						if (cashUpdateTimeline == source) {
							cashUpdateTimeline = null;
						}
						Logging.i(TAG, "target money set " + Formatter.formatCash(toMoney).toString());
					}
				})
				.start(GdxUtils.getTweenManager());
	}

	/**
	 * Stops only a timeline that is still running; a finished one is left as it is.
	 */
	public void forceStopUpdateCash() {
		if (cashUpdateTimeline != null && !cashUpdateTimeline.isFinished()) {
			cashUpdateTimeline.kill();
			cashUpdateTimeline = null;
		}
	}

	public StyledButton getPlusButton() {
		// Returns the overlay click area, as BaseTopBar.getOptions does, so callers' listeners
		// land on the actor that receives the touches.
		return clickAreaButton;
	}

	public void setMoney(long money) {
		Logging.i(TAG, "set money " + Formatter.formatCash(money).toString());
		// A running updateCash timeline keeps writing cashValue, and its END callback then sets
		// toMoney over this value; call forceStopUpdateCash first to keep this amount.
		cashValue.setMoney(money);
	}

	@Override
	public void destroy() {
		Logging.i(TAG, "destroyed!");

		// The timeline is killed, so the tween manager stops updating it and frees it.
		if (cashUpdateTimeline != null) {
			cashUpdateTimeline.kill();
		}
		cashUpdateTimeline = null;
		frame.remove();
		moneyImage.remove();
		// The plus button is destroyed before it is detached from the group.
		plusButton.destroy();
		plusButton.remove();
		plusButton = null;
		cashValue = null;
		moneyImage = null;
		frame = null;
		gdxFont = null;
	}
}
