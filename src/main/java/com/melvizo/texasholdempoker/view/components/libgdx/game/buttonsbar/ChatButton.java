/*
 * Chat button with an overlay image that starts fully transparent; blink, called by
 * GameButtonsBar.setBlinkChat, fades the overlay in and out.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;

public class ChatButton extends BaseGroup
{
	private StyledButton chatButton;
	private Image image;

	public ChatButton(BaseScreen screen)
	{
		chatButton = new StyledButton(screen, "game_bottombar_chat", "game_bottombar_chat_pressed");
		image = new Image(screen.findRegion("game_bottombar_chat_on"));
		image.getColor().a = 0;
		image.setTouchable(null);
		addActor(chatButton);
		// Added after the button, so the overlay draws on top of it.
		addActor(image);
	}

	public void blink()
	{
		image.clear();
		// Resetting alpha to 0 makes a repeated call start again from transparent: a 0.5 s fade
		// in, a 1 s hold and a 0.5 s fade out, 2 s in all.
		image.getColor().a = 0;
		image.addAction(Actions.sequence(Actions.alpha(1, 0.5f, Interpolation.exp5Out), Actions.delay(1), Actions.alpha(0, 0.5f, Interpolation.exp5In)));
	}

	@Override
	public void destroy()
	{
		chatButton.destroy();
		chatButton = null;
		image.clearActions();
		image = null;
	}
}
