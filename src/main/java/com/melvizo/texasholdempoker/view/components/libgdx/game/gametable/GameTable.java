/*
 * Builds the whole poker table view as one scene2d group. It creates each table widget, adds them
 * in a fixed order and hands them out through getters for callers to drive. Children added later
 * draw on top, so the table art lies at the bottom, the bet labels and dealer chip sit under the
 * seats, and the dialogs and navigation button sit above play. An optional pattern background is
 * drawn before every child, and a click in the group dismisses the navigation button.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.texasholdempoker.view.components.libgdx.game.NavigationButton;
import com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar.GameButtonsBar;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.BuyInDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile.PokerBaseUserProfileDialogSurface;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile.PokerGameUserProfileDialogSurface;
import com.melvizo.texasholdempoker.view.components.libgdx.widgets.PatternBackground;

public class GameTable extends BaseGroup {

    private static final String TAG = "GameTable";
    private PatternBackground patternBackground;
    private BaseScreen baseScreen;
    private PokerLevelUpAnimation levelUp;
    private NavigationButton navigationButton;
    private TableCards tableCards;
    private Seats seats;
    private GameButtonsBar gameButtonsBar;
    private Pot pot;
    private DealerTextBox dealerTextBox;
    private Table table;
    private BuyInDialog buyInDialog;
    private DealerChip dealerChip;
    private ChatBubbles chatBubbles;
    private BetLabels betLabels;
    private PokerBaseUserProfileDialogSurface userProfileDialogSurface;

    public GameTable(BaseScreen baseScreen) {
        this.baseScreen = baseScreen;
        // The group is sized to the stage's screen, so its bounds, and with them the click
        // listener, span the view.
        this.setSize(baseScreen.getStage().getScreenWidth(), baseScreen.getStage().getScreenHeight());

        levelUp = new PokerLevelUpAnimation(baseScreen);

        navigationButton = new NavigationButton(baseScreen);
        tableCards = new TableCards(baseScreen);
        seats = new Seats(baseScreen);
        gameButtonsBar = new GameButtonsBar(baseScreen);


        // Places the button at the top-left corner: 5 units in from the left, and 5 units plus its
        // 30-unit height down from the top.
        navigationButton.setPosition(baseScreen.getStage().getScreenLeft() + GdxUtils.getReal(5), baseScreen.getStage().getScreenTop() - GdxUtils.getReal(5) - GdxUtils.getReal(30));
        pot = new Pot(baseScreen);

        dealerTextBox = new DealerTextBox(baseScreen);
        table = new Table(baseScreen);
        buyInDialog = new BuyInDialog(baseScreen);
        dealerChip = new DealerChip(baseScreen);
        chatBubbles = new ChatBubbles(baseScreen);
        betLabels = new BetLabels(baseScreen);
        userProfileDialogSurface = new PokerGameUserProfileDialogSurface(baseScreen);
        // The order of these addActor calls sets the drawing order and the hit order, since a
        // later child draws over an earlier one and receives touches first.
        addActor(table);
        addActor(betLabels);
        addActor(dealerChip);
        addActor(seats);
        addActor(tableCards);
        addActor(dealerTextBox);
        addActor(chatBubbles);
        addActor(pot);
        addActor(gameButtonsBar);
        addActor(buyInDialog);
        addActor(navigationButton);
        addActor(userProfileDialogSurface);
        // Scene2d bubbles input events up to parent listeners, so this also fires for clicks on
        // children that do not stop the event.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Logging.i(TAG, "nav parent dismiss");
                navigationButton.dismiss();
            }
        });
    }


    @Override
    public void draw(Batch batch, float dt) {
        // Stays null until setBackground runs; it is drawn before super.draw so it lies under
        // every child.
        if (patternBackground != null) {
            patternBackground.draw(batch, dt);
        }
        super.draw(batch, dt);
    }

    public void setBackground(int backgroundPattern) {
        // Each call builds a fresh PatternBackground that replaces the previous one.
        patternBackground = new PatternBackground(baseScreen);
        patternBackground.setBackground(backgroundPattern);
    }

    public void setBackButtonDisable(boolean disable) {
    }

    public NavigationButton getNavigationButton() {
        return navigationButton;
    }

    public void levelUp() {
        // Adding the actor last puts it above every other child; if it is already a child,
        // addActor moves it to the end.
        addActor(levelUp);
        levelUp.startAnimation();
    }

    public TableCards getTableCards() {
        return tableCards;
    }

    public Seats getSeats() {
        return seats;
    }

    public GameButtonsBar getGameButtonsBar() {
        return gameButtonsBar;
    }

    public Pot getPot() {
        return pot;
    }

    public BuyInDialog getBuyInDialog() {
        return buyInDialog;
    }

    public DealerTextBox getDealerTextBox() {
        return dealerTextBox;
    }


    public DealerChip getDealerChip() {
        return dealerChip;
    }


    public ChatBubbles getChatBubbles() {
        return chatBubbles;
    }

    public BetLabels getBetLabels() {
        return betLabels;
    }

    public PokerBaseUserProfileDialogSurface getUserProfileDialogSurface() {
        return userProfileDialogSurface;
    }

    /**
     * Only table and levelUp are removed and destroyed here; the other nulled fields are simply
     * dropped, so their getters return null afterwards.
     */
    @Override
    public void destroy() {
        gameButtonsBar = null;
        dealerTextBox = null;
        tableCards = null;
        buyInDialog = null;
        seats = null;

        table.remove();
        table.destroy();
        table = null;

        pot = null;

        // levelUp is a child only after levelUp() has run; remove() has no effect otherwise.
        levelUp.remove();
        levelUp.destroy();
        levelUp = null;
    }

}
