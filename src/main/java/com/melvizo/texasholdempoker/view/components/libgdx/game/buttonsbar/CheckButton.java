/*
 * Check slot of the bottom bar. Its main button switches between check, call-with-amount and
 * all-in art, and its toggle switches between check and call pre-selection. Clicks reach the
 * mediator's listener only after setListener attaches the two click listeners: the main button
 * then sends check(true) and the toggle sends toggled(). The isCheck flag records which toggle
 * style was last set, so isCheck and isCall always return opposite values.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.ButtonStyleCreator;
import com.melvizo.texasholdempoker.view.mediators.CheckButtonMediator;

public class CheckButton extends BaseTableButton
{
	private static final String TAG = CheckButton.class.getSimpleName();

	/**
	 * Nudges the amount text down to 13 scaled units while pressed or hovered, and back to 15 on
	 * release, matching the 15 set in the constructor.
	 */
	private ClickListener buttonClickListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			if (!button.isDisabled())
			{
				if (checkButtonListener != null)
				{
					checkButtonListener.check(true);
				}
			}
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
		{
			// The parameter named button shadows the field, so the outer instance is named
			// explicitly.
			CheckButton.this.button.setStartY(GdxUtils.getReal(13));
			return super.touchDown(event, x, y, pointer, button);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button)
		{
			CheckButton.this.button.setStartY(GdxUtils.getReal(15));
			super.touchUp(event, x, y, pointer, button);
		}

		@Override
		public boolean inTapSquare(float x, float y)
		{
			CheckButton.this.button.setStartY(GdxUtils.getReal(15));
			return super.inTapSquare(x, y);
		}

		@Override
		public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor)
		{
			CheckButton.this.button.setStartY(GdxUtils.getReal(13));
			super.enter(event, x, y, pointer, fromActor);

		}
	};
	private ClickListener toggleButtonClickListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			if (!toggleButton.isDisabled())
			{
				if (checkButtonListener != null)
				{
					checkButtonListener.toggled();
				}
			}
		}
	};
	private CheckButtonMediator.ICheckButtonListener checkButtonListener;
	private ButtonStyleCreator callButtonStyle;
	private ButtonStyleCreator allInButtonStyle;
	private ButtonStyleCreator callToggleButtonStyle;
	private boolean isCheck = true;

	public CheckButton(BaseScreen screen)
	{
		super(screen, "check", "check_toggle");
		callButtonStyle = new ButtonStyleCreator(screen, "game_bottombar_call", "game_bottombar_call_pressed", null, "game_bottombar_call_disabled");
		allInButtonStyle = new ButtonStyleCreator(screen, "game_bottombar_all_in", "game_bottombar_all_in_pressed", null, "game_bottombar_all_in_disabled");
		callToggleButtonStyle = new ButtonStyleCreator(screen, "game_bottombar_call_toggle_off", "game_bottombar_call_toggle_pressed", "game_bottombar_call_toggle_on", "game_bottombar_call_toggle_disabled");
		// The 45-unit text width here is the same width setCallButton checks the formatted amount
		// against.
		button.setTextAlignment(GdxUtils.getReal(40), GdxUtils.getReal(15), GdxUtils.getReal(45), BitmapFont.HAlignment.CENTER, GdxUtils.getReal(20), BaseGdxFont.VAlignment.CENTER);
	}

	public void setListener(CheckButtonMediator.ICheckButtonListener checkButtonListener)
	{
		this.checkButtonListener = checkButtonListener;
		// Listeners are attached here, not in the constructor, so until a mediator is set clicks
		// only reach the base sound listener.
		button.addListener(buttonClickListener);
		toggleButton.addListener(toggleButtonClickListener);
	}

	public void setCallButton(long cash)
	{
		button.setStyle(callButtonStyle);
		// Tries the default format first; if it does not fit in 45 scaled units, it falls back to
		// the overload called with true.
		if (button.optTextFitWidth(Formatter.formatCashKDecimal(cash).toString(), GdxUtils.getReal(45)))
		{
			button.setText(Formatter.formatCashKDecimal(cash).toString());
		}
		else
		{
			button.setText(Formatter.formatCashKDecimal(cash, true).toString());
		}
	}

	public void setCheckToggle()
	{
		toggleButton.setStyle(defaultToggleStyle);
		toggleButton.setText("");
		isCheck = true;
	}

	public void setCallToggle()
	{
		toggleButton.setStyle(callToggleButtonStyle);
		// Unlike setCheckToggle, this leaves the toggle text unchanged.
		isCheck = false;
	}

	public void setCheckButton()
	{
		button.setStyle(defaultButtonStyle);
		button.setText("");
	}

	public void setAllInButton()
	{
		button.setStyle(allInButtonStyle);
		button.setText("");
	}

	public boolean isCheck()
	{
		return isCheck;
	}

	public boolean isCall()
	{
		return !isCheck;
	}

	@Override
	public void destroy()
	{
		// Listeners are removed before super.destroy, which nulls button and toggleButton.
		button.removeListener(buttonClickListener);
		toggleButton.removeListener(toggleButtonClickListener);
		buttonClickListener = null;
		toggleButtonClickListener = null;
		checkButtonListener = null;
		callButtonStyle = null;
		allInButtonStyle = null;
		callToggleButtonStyle = null;
		super.destroy();
	}
}
