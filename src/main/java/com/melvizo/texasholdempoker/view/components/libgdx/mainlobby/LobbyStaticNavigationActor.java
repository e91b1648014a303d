/*
 * Builds a row of three buttons centred vertically in the stage's virtual area. Each click is
 * reported to one navigation listener as a position key: "left_item", "center_item" or
 * "right_item". The centre button is placed from the virtual width and the other two are placed
 * relative to it, so createCenter must run before createLeft and createRight. Clicks do nothing
 * until setNavigationListener supplies a listener, and destroy tears down all three buttons and
 * drops the listener.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.mainlobby;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.texasholdempoker.view.mediators.mainlobby.PokerLobbyStaticNavigationMediator;

public class LobbyStaticNavigationActor extends BaseGroup {
    private static final float SPACE_LEFT = 20.0f;
    private static final float SPACE_RIGHT = 20.0f;

    private BaseScreen baseScreen;

    private StyledButton quickPlay;
    private StyledButton gameSelect;
    private StyledButton comingSoon;

    private float width;
    private float height;

    private PokerLobbyStaticNavigationMediator.INavigationClickListener navigationClickListener;

    public LobbyStaticNavigationActor(BaseScreen baseScreen) {
        this.baseScreen = baseScreen;

        width = baseScreen.getStage().getVirtualWidth();
        height = baseScreen.getStage().getVirtualHeight();


        // createLeft and createRight read gameSelect's x and width, which would still be null
        // before createCenter. The click listener fields are already set here because Java runs
        // field initialisers before the constructor body.
        createCenter();
        createLeft();
        createRight();
    }

    private void createRight() {
        comingSoon = new StyledButton(baseScreen, "lobby_comming_soon_button", "lobby_comming_soon_button");

        // Starts a scaled gap to the right of the centre button. For example, with gameSelect at x
        // 490 and width 300 and a gap of 20, comingSoon starts at 810.
        comingSoon.setX(gameSelect.getX() + gameSelect.getWidth() + GdxUtils.getReal(SPACE_RIGHT));
        comingSoon.setY(height / 2.0f - comingSoon.getHeight() / 2.0f);

        comingSoon.addListener(comingSoonClickListener);

        addActor(comingSoon);
    }

    private void createLeft() {
        quickPlay = new StyledButton(baseScreen, "lobby_play_now_button", "lobby_play_now_button_pressed");

        // Mirrors the right side: the button's right edge sits a scaled gap left of the centre
        // button. With gameSelect at 490, a gap of 20 and a width of 200, it starts at 270.
        quickPlay.setX(gameSelect.getX() - GdxUtils.getReal(SPACE_LEFT) - quickPlay.getWidth());
        quickPlay.setY(height / 2.0f - quickPlay.getHeight() / 2.0f);

        quickPlay.setOrigin(quickPlay.getWidth() / 2.0f, quickPlay.getHeight() / 2.0f);
        quickPlay.setTransform(true);

        quickPlay.addListener(quickPlayClickListener);

        addActor(quickPlay);
    }

    private void createCenter() {
        gameSelect = new StyledButton(baseScreen, "lobby_tables_button", "lobby_tables_button_pressed");

        gameSelect.setTransform(true);
        gameSelect.setX(width / 2.0f - gameSelect.getWidth() / 2.0f);
        gameSelect.setY(height / 2.0f - gameSelect.getHeight() / 2.0f);

        gameSelect.setOrigin(gameSelect.getWidth() / 2.0f, gameSelect.getHeight() / 2.0f);

        gameSelect.addListener(gameSelectClickListener);

        addActor(gameSelect);
    }

    @Override
    public void destroy() {
        // Each button is detached from this group, stripped of its actions and listeners,
        // destroyed, and then nulled.
        comingSoon.remove();
        comingSoon.clear();
        comingSoon.destroy();
        comingSoon = null;

        gameSelect.remove();
        gameSelect.clear();
        gameSelect.destroy();
        gameSelect = null;

        quickPlay.remove();
        quickPlay.clear();
        quickPlay.destroy();
        quickPlay = null;

        navigationClickListener = null;
    }

    private ClickListener quickPlayClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The null check keeps clicks harmless before a listener is set and after destroy has
            // cleared it.
            if (navigationClickListener != null) {
                navigationClickListener.onItemClick("left_item");
            }
        }
    };

    private ClickListener comingSoonClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (navigationClickListener != null) {
                navigationClickListener.onItemClick("right_item");
            }
        }
    };

    private ClickListener gameSelectClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (navigationClickListener != null) {
                navigationClickListener.onItemClick("center_item");
            }
        }
    };

    public void setNavigationListener(PokerLobbyStaticNavigationMediator.INavigationClickListener listener) {
        navigationClickListener = listener;
    }
}
