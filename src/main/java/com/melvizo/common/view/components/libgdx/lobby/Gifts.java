/*
 * Gifts button at the bottom of the lobby with a count badge. A ClickAreaButton laid over the
 * button forwards presses to it. draw paints a badge with the count on top of the children
 * whenever the count set through setNumberOfBadges is positive.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.ClickAreaButton;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class Gifts extends BaseGroup
{
	private static final int BADGE_OFFSET_X = 28;
	private static final int BADGE_OFFSET_Y = 28;
	private static final float GIFTS_START_Y = 10;

	private String numberOfBadgesString = "0";
	private int numberOfBadges = 0;

	private StyledButton gifts;
	private TextureRegion badge;
	private GdxFont font;
	private ClickAreaButton clickAreaButton;



	/*------------------------------------------------------------------------------
	 * ##### constructors
	 *----------------------------------------------------------------------------*/
	public Gifts(BaseScreen baseScreen)
	{
		// x is a fixed 82 scaled units, while y follows the screen bottom plus 10 scaled units.
		setPosition(GdxUtils.getReal(82), baseScreen.getStage().getScreenBottom() + GdxUtils.getReal(GIFTS_START_Y));

		font = baseScreen.createFont("lobby_gifts");
		badge = baseScreen.findRegion("lobby_gift_button_badge");
		gifts = new StyledButton(baseScreen, "lobby_gift_button", "lobby_gift_button_pressed");
		// The click area copies the button's bounds at this moment, so later moves of gifts are
		// not followed.
		clickAreaButton = new ClickAreaButton(baseScreen, gifts.getX(), gifts.getY(), gifts.getWidth(), gifts.getHeight());
		// Because it is added after gifts, the click area lies on top and is hit first. touchDown
		// re-fires the same event on gifts and returns true, so this listener also receives the
		// rest of that touch.
		clickAreaButton.addListener(new ClickListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
					gifts.fire(event);
					return true;
			}
		});
		addActor(gifts);
		addActor(clickAreaButton);
	}



	/*------------------------------------------------------------------------------
	 * ##### public methods
	 *----------------------------------------------------------------------------*/
	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);

		// The badge sits at offset 28, 28 (scaled) from the group, with the count centred
		// horizontally and vertically within the badge region's width and height.
		if (numberOfBadges > 0)
		{
			batch.draw(badge, getX() + GdxUtils.getReal(BADGE_OFFSET_X), getY() + GdxUtils.getReal(BADGE_OFFSET_Y));

			font.drawWrapped(batch, numberOfBadgesString,
					getX() + GdxUtils.getReal(BADGE_OFFSET_X),
					getY() + GdxUtils.getReal(BADGE_OFFSET_Y),
					badge.getRegionWidth(),
					BitmapFont.HAlignment.CENTER,
					badge.getRegionHeight(),
					BaseGdxFont.VAlignment.CENTER);
		}
	}



	/*------------------------------------------------------------------------------
	 * ##### getters & setters
	 *----------------------------------------------------------------------------*/
	public void setNumberOfBadges(int numberOfBadges)
	{
		// The string is cached here so draw does not rebuild it every frame. A value of zero or
		// less hides the badge.
		this.numberOfBadges = numberOfBadges;
		this.numberOfBadgesString = String.valueOf(numberOfBadges);
	}



	/*------------------------------------------------------------------------------
	 * ##### override methods
	 *----------------------------------------------------------------------------*/
	@Override
	public void destroy()
	{
		gifts.destroy();
		gifts = null;

		badge = null;

		font = null;

		numberOfBadgesString = null;
	}
}
