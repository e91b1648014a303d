/*
 * Lays out the lobby's three bottom buttons in a row centred on the screen width and puts two
 * pulsing badges over the middle one. createButtons fills fields declared by the base class. The
 * constructor moves the group to the screen bottom once the base constructor returns.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.mainlobby;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.common.view.components.libgdx.lobby.BaseLobbyButtons;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;

public class PokerLobbyButtons extends BaseLobbyButtons {

    private static final float OFFSET_X = 10.0f;

    public PokerLobbyButtons(BaseScreen baseScreen, boolean isSocial) {
        super(baseScreen, isSocial);

        setY(baseScreen.getStage().getScreenBottom());
    }

    @Override
    public void createButtons(BaseScreen baseScreen, boolean isSocial) {
        friends = new StyledButton(baseScreen, "lobby_leaderboard", "lobby_leaderboard_pressed");
        moreCoins = new StyledButton(baseScreen, "lobby_more_coins", "lobby_more_coins_pressed");
        events = new StyledButton(baseScreen, "lobby_events", "lobby_events_pressed");

        float xPos = baseScreen.getStage().getScreenWidth() / 2.0f;

        // moreCoins is centred. For example, a screen width of 800 and a button width of 100 give
        // x 350; friends (width 100, gap 10) then sits at 240 and events at 460.
        moreCoins.setPosition((xPos - moreCoins.getWidth() / 2.0f), getY());
        friends.setPosition(moreCoins.getX() - GdxUtils.getReal(OFFSET_X) - friends.getWidth(), getY());
        events.setPosition(moreCoins.getX() + moreCoins.getWidth() + GdxUtils.getReal(OFFSET_X), getY());

        sale = new Image(baseScreen.findRegion("lobby_sale_badge"));
        sale.setOrigin(sale.getWidth() / 2.0f, sale.getHeight() / 2.0f);
        // The badge's lower-left corner, not its centre, lands on the middle of the moreCoins
        // button.
        sale.setPosition(moreCoins.getX() + moreCoins.getWidth() / 2.0f, moreCoins.getY() + moreCoins.getHeight() / 2.0f);
        sale.addAction(getAction());

        specialOffer = new Image(baseScreen.findRegion("lobby_offer_badge"));
        specialOffer.setPosition(moreCoins.getX() + moreCoins.getWidth() / 2.0f, moreCoins.getY() + moreCoins.getHeight() / 2.0f);
        specialOffer.setOrigin(specialOffer.getWidth() / 2.0f, specialOffer.getHeight() / 2.0f);
        specialOffer.addAction(getAction());
    }

    /**
     * Returns a new action on each call, so every badge gets its own instance. One cycle snaps to
     * 0.8 scale, grows to full size over 0.25 s, shrinks back over 0.35 s, then waits 5 s, about
     * 5.6 s in all. Because the origin is at the image centre, the pulse scales around the middle.
     */
    public Action getAction() {
        // -1 repeats forever
        return Actions.repeat(-1,
                Actions.sequence(
                        Actions.scaleTo(0.8f, 0.8f),
                        Actions.scaleTo(1.0f, 1.0f, 0.25f),
                        Actions.scaleTo(0.8f, 0.8f, 0.35f),
                        Actions.delay(5.0f)
                ));
    }
}
