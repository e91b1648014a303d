/*
 * Abstract root group of the lobby screen. The constructor calls createComponents, which
 * subclasses must use to fill the protected fields, and then addActors. Because this happens
 * inside the superclass constructor, subclass field initialisers have not run yet when
 * createComponents executes. Top bar and buttons are always added, thumbnail and gifts only in
 * social mode, and the level-up animation only when levelUp() is called.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.animation.BaseLevelUpAnimation;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.topbar.BaseTopBar;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public abstract class LobbyMain extends BaseGroup {

    private static final String TAG = "LobbyMain";

    private BaseScreen baseScreen;
    protected BaseTopBar topBar;
    protected BaseLobbyButtons lobbyButtons;
    protected Gifts gifts;
    protected HourlyBonus hourlyBonus;
    protected BaseThumbnail thumbnail;
    protected BaseLevelUpAnimation levelUp;
    protected boolean isSocial;



    public LobbyMain(BaseScreen baseScreen, boolean isSocial) {
        this.baseScreen = baseScreen;
        this.isSocial = isSocial;
        createComponents(baseScreen);
        // Must follow createComponents, since it adds the fields that call fills.
        addActors();
    }

    public void addActors() {
        addActor(topBar);
        addActor(lobbyButtons);
        if (isSocial) {
            addSocialActors();
        }
    }

    private void addSocialActors() {
        addActor(thumbnail);
        addActor(gifts);
    }

    public abstract void createComponents(BaseScreen screen);

    public final BaseScreen  getScreen() {
        return baseScreen;
    }

    //------- GETTERS
    public BaseTopBar getTopBar() {
        return topBar;
    }

    public BaseLobbyButtons getLobbyButtons() {
        return lobbyButtons;
    }

    public BaseThumbnail getThumbnail() {
        return thumbnail;
    }

    public HourlyBonus getHourlyBonus() {
        return hourlyBonus;
    }

    public Gifts getGifts() {
        return gifts;
    }

    /**
     * Needs levelUp to have been assigned in createComponents; each call adds the animation to the
     * group and restarts it.
     */
    public void levelUp() {
        addActor(levelUp);
        levelUp.startAnimation();
    }

    @Override
    public void destroy() {
        Logging.d(TAG, "destroyed!");
        // Gifts and the level-up animation are detached from the group before being destroyed.
        gifts.remove();
        gifts.destroy();
        gifts = null;
        levelUp.remove();
        levelUp.destroy();
        levelUp = null;
        baseScreen = null;
    }
}
