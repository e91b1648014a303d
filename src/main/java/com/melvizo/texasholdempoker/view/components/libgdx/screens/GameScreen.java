/*
 * Screen that holds the poker table: the constructor builds a GameTable, passing it this screen,
 * and adds it as an actor. destroy releases nothing.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.GameTable;

public class GameScreen extends BaseScreen {
    private GameTable gameTable;

    public GameScreen(BaseStage stage, TextureAtlas... manualAtlasses) {
        super(stage, manualAtlasses);

        // The table gets a reference to this screen, so the superclass constructor must have
        // finished setting up the stage and atlases before this line runs.
        gameTable = new GameTable(this);
        addActor(getGameTable());
    }

    @Override
    public void destroy() {

    }

    public GameTable getGameTable() {
        return gameTable;
    }
}
