/*
 * Builds one bottom-bar slot that shows either an action button or a pre-selection toggle,
 * swapping them by whose turn it is. Both widgets share one font, and their art comes from region
 * names built from the two name prefixes. setTurnState compares the new state with the stored
 * eTurnState and, only on a change, changeTurnTo removes one child and adds the other. enable and
 * disable always act on both widgets together. A toggle click reaches the sound listener only
 * while the toggle is enabled.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.ButtonStyleCreator;
import com.melvizo.common.view.components.libgdx.widgets.TextButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class BaseTableButton extends BaseGroup
{
	private static final String TAG = BaseTableButton.class.getSimpleName();
	public interface ITableButtonSoundListener
	{
		public void toggle();
	}

	public enum eTurnState
	{
		ME, NOT_ME
	}
	private ITableButtonSoundListener tableButtonSoundListener;

	private BaseLineGdxFont font;
	protected ButtonStyleCreator defaultButtonStyle, defaultToggleStyle;
	protected TextButton button;
	protected TextButton toggleButton;

	/**
	 * Starts as NOT_ME to match the constructor, which adds only the toggle as a child.
	 */
	private eTurnState turnState = eTurnState.NOT_ME;

	public BaseTableButton(BaseScreen screen, final String buttonName, final String toggleName)
	{

		font = screen.createBaseLineFont("antonio", 16);
		defaultButtonStyle = new ButtonStyleCreator(screen, "game_bottombar_" + buttonName, "game_bottombar_" + buttonName + "_pressed", null, "game_bottombar_" + buttonName + "_disabled");
		defaultToggleStyle = new ButtonStyleCreator(screen, "game_bottombar_" + toggleName + "_off", "game_bottombar_" + toggleName + "_pressed", "game_bottombar_" + toggleName + "_on", "game_bottombar_" + toggleName + "_disabled");

		button = new TextButton(defaultButtonStyle, font);
		toggleButton = new TextButton(defaultToggleStyle, font);

		// The group takes the main button's width; GameButtonsBar passes the fold button's width
		// to ButtonsBar to lay out all three slots.
		setWidth(button.getWidth());
		button.setDisabled(true);
		addActor(toggleButton);
		// This listener only plays the toggle sound; subclasses add their own listeners for the
		// game actions.
		toggleButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if (tableButtonSoundListener != null)
				{
					if (!toggleButton.isDisabled())
					{
						tableButtonSoundListener.toggle();
					}
				}
			}
		});
		// Both widgets begin disabled, so neither reacts until enable is called.
		disable();
	}

	public void setTableButtonSoundListener(ITableButtonSoundListener tableButtonSoundListener)
	{
		this.tableButtonSoundListener = tableButtonSoundListener;
	}

	public void disable()
	{
		button.setDisabled(true);
		toggleButton.setDisabled(true);
	}

	public void enable()
	{
		button.setDisabled(false);
		toggleButton.setDisabled(false);
	}

	public void setDefaults()
	{
		toggleButton.setStyle(defaultToggleStyle);
		toggleButton.setText("");
		button.setStyle(defaultButtonStyle);
		button.setText("");
	}

	public void setTurnState(eTurnState state)
	{
		Logging.i(TAG, "state " + state + " " + turnState);
		// Repeating the current state does nothing, so the children are not swapped and the toggle
		// keeps its checked state.
		if (!turnState.equals(state))
		{
			changeTurnTo(state);
		}
	}

	protected void changeTurnTo(eTurnState turnState)
	{
		this.turnState = turnState;
		if (this.turnState.equals(eTurnState.ME))
		{
			toggleButton.remove();
			// A pre-selection made on the toggle is dropped when the player's own turn starts.
			toggleButton.setChecked(false);
			addActor(button);
		}
		else if (this.turnState.equals(eTurnState.NOT_ME))
		{
			button.remove();
			addActor(toggleButton);
		}
	}

	public void clearToggleState()
	{
		toggleButton.setChecked(false);
	}

	public boolean isChecked()
	{
		return toggleButton.isChecked();
	}

	@Override
	public void destroy()
	{
		// Drops references only; neither widget is removed from the group here.
		font = null;
		button = null;
		toggleButton = null;
		defaultButtonStyle = null;
		defaultToggleStyle = null;
		tableButtonSoundListener = null;
		turnState = null;
	}
}
