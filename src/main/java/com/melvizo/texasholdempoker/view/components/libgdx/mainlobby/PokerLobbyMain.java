/*
 * Assembles the poker lobby content. createComponents gives the base LobbyMain a poker top bar,
 * bottom buttons, thumbnail and level-up animation. The constructor then adds the navigation row,
 * the hourly bonus, the join-table dialog and the user-profile dialog. Getters expose the
 * navigation row and both dialogs so other code can attach listeners to them or open them.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.mainlobby;

import com.melvizo.common.view.components.libgdx.lobby.Gifts;
import com.melvizo.common.view.components.libgdx.lobby.HourlyBonus;
import com.melvizo.common.view.components.libgdx.lobby.LobbyMain;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.jointable.JoinTableDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile.PokerBaseUserProfileDialogSurface;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.PokerLevelUpAnimation;

public class PokerLobbyMain extends LobbyMain {

    private LobbyStaticNavigationActor lobbyStaticNavigationActor;

    private JoinTableDialog joinTableDialog;

    private PokerBaseUserProfileDialogSurface userProfileDialogSurface;

    public PokerLobbyMain(BaseScreen baseScreen, boolean isSocial) {
        super(baseScreen, isSocial);

        lobbyStaticNavigationActor = new LobbyStaticNavigationActor(baseScreen);

        joinTableDialog = new JoinTableDialog(baseScreen);

        userProfileDialogSurface = new PokerBaseUserProfileDialogSurface(baseScreen);

        addActor(lobbyStaticNavigationActor);
        // hourlyBonus is assigned only in createComponents, so this line needs that method to have
        // run before this point.
        addActor(hourlyBonus);
        // Children added later are drawn above earlier ones, so both dialogs render over the
        // navigation row and the bonus.
        addActor(joinTableDialog);
        addActor(userProfileDialogSurface);
    }

    public LobbyStaticNavigationActor getLobbyStaticNavigationActor() {
        return lobbyStaticNavigationActor;
    }

    public JoinTableDialog getJoinTableDialog() {
        return joinTableDialog;
    }

    public PokerBaseUserProfileDialogSurface getUserProfileDialogSurface() {
        return userProfileDialogSurface;
    }

    @Override
    public void createComponents(BaseScreen baseScreen) {
        topBar = new PokerTopBar(baseScreen);
        lobbyButtons = new PokerLobbyButtons(baseScreen, isSocial);
        gifts = new Gifts(baseScreen);
        levelUp = new PokerLevelUpAnimation(baseScreen);
        thumbnail = new PokerThumbnail(baseScreen);
        hourlyBonus = new HourlyBonus(baseScreen);

        // Gifts sit 10 scaled units in from the screen's left edge, at a scaled height of 275.
        gifts.setPosition(baseScreen.getStage().getScreenLeft() + GdxUtils.getReal(10.0f), GdxUtils.getReal(275.0f));
    }
}
