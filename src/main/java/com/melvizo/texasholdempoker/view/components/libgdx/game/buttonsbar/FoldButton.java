/*
 * Fold slot of the bottom bar. The main button asks the mediator's listener to fold. The toggle
 * reports a pre-selection; it uses check-fold art by default and fold art after setFoldToggle. As
 * in CheckButton, the click listeners are attached only once setListener is called, and each acts
 * only while its widget is enabled and a listener is set.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.ButtonStyleCreator;
import com.melvizo.texasholdempoker.view.mediators.FoldButtonMediator;

public class FoldButton extends BaseTableButton
{
	private static final String TAG = FoldButton.class.getSimpleName();

	private ClickListener buttonClickListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			if (!button.isDisabled())
			{
				if (foldButtonListener != null)
				{
					foldButtonListener.fold(true);
				}
			}
		}
	};
	private ClickListener toggleButtonClickListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			if (!toggleButton.isDisabled())
			{
				if (foldButtonListener != null)
				{
					Logging.i(TAG, "isChecked " + !isChecked());
					// Passes the negation of the checked state as read during this click; the line
					// above logs the same value.
					foldButtonListener.toggled(!isChecked());
				}
			}
		}
	};
	private FoldButtonMediator.IFoldButtonListener foldButtonListener;
	private ButtonStyleCreator foldToggleButtonStyle;

	public FoldButton(BaseScreen screen)
	{
		super(screen, "fold", "checkfold");
		foldToggleButtonStyle = new ButtonStyleCreator(screen, "game_bottombar_fold_toggle_off", "game_bottombar_fold_toggle_pressed", "game_bottombar_fold_toggle_on", "game_bottombar_fold_toggle_disabled");

	}

	/**
	 * Restores the art the base constructor built from the checkfold prefix.
	 */
	public void setCheckFoldToggle()
	{
		toggleButton.setStyle(defaultToggleStyle);
	}

	public void setFoldToggle()
	{
		toggleButton.setStyle(foldToggleButtonStyle);
	}

	public void setListener(FoldButtonMediator.IFoldButtonListener foldButtonListener)
	{
		this.foldButtonListener = foldButtonListener;
		button.addListener(buttonClickListener);
		toggleButton.addListener(toggleButtonClickListener);
	}

	@Override
	public void destroy()
	{
		// Detached before super.destroy nulls the widgets.
		button.removeListener(buttonClickListener);
		toggleButton.removeListener(toggleButtonClickListener);
		buttonClickListener = null;
		toggleButtonClickListener = null;
		foldButtonListener = null;
		super.destroy();
	}
}
