/*
 * Animates the main player's two hole cards. Two tilted card backs rise into view, then their
 * group shrinks to zero width and a second group holding the real faces grows back to full width,
 * which looks like a flip. The constructor builds the back group once and parks the actor below
 * the screen; animateCards builds new faces and starts the timed sequence; clearCards resets the
 * backs so animateCards can run again; clearAnimations stops any running actions.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.texasholdempoker.view.components.libgdx.IActionable;

public class MainPlayerRevealAnimation extends BaseGroup implements IActionable {

    private BaseScreen baseScreen;
    private Image cardBack1;
    private Image cardBack2;
    private TextureRegion cardRegion;
    private Group group1;
    private Group group2;
    private PokerCard card1;
    private PokerCard card2;

    public MainPlayerRevealAnimation(BaseScreen baseScreen, int seat) {
        this.baseScreen = baseScreen;

        cardRegion = baseScreen.findRegion("large/game_card_back");
        cardBack1 = new Image(cardRegion);
        cardBack2 = new Image(cardRegion);

        // The backs fan at +6 and -8 degrees with the second one 20 units right; animateCards
        // gives the faces the same pair of poses so they line up with the backs.
        cardBack1.setRotation(6);
        cardBack1.setOriginX(cardBack1.getWidth() / 2);
        cardBack2.setOriginX(cardBack2.getWidth() / 2);
        cardBack2.setRotation(-8);
        cardBack2.setX(GdxUtils.getReal(20));


        group1 = new Group();
        group2 = new Group();

        group1.addActor(cardBack1);
        group1.addActor(cardBack2);
        // Scaling on x shrinks and grows the group around this point, 25 units in.
        group1.setOriginX(GdxUtils.getReal(25));
        // Stays hidden until the delayed step in animateCards shows it.
        group1.setVisible(false);

        // Sits 60 units below the screen bottom, so the 90-unit lift leaves the cards 30 units
        // above it.
        setPosition(GdxUtils.getReal(321), GdxUtils.getReal(-60) + baseScreen.getStage().getScreenBottom());
        addActor(group1);
    }

    /**
     * cards needs at least two entries and only the first two are used; each call adds two new
     * faces to group2, so clearCards should run between calls.
     */
    public void animateCards(final int seatPosition, String[] cards, final int winningPattern) {
        card1 = new PokerCard(baseScreen, PokerCard.eCardType.MAIN_PLAYER);
        card1.setCard(cards[0]);
        card2 = new PokerCard(baseScreen, PokerCard.eCardType.MAIN_PLAYER);
        card2.setCard(cards[1]);


        card1.setRotation(-8);
        card2.setRotation(6);
        card1.setX(GdxUtils.getReal(20));

        group2.addActor(card2);
        group2.addActor(card1);
        group2.setOriginX(GdxUtils.getReal(25));
        // The faces start squeezed to zero width and grow only after group1 has shrunk.
        group2.setScaleX(0);
        addActor(group2);

        // No duration is given, so the faces jump up 90 units at once to where the backs finish
        // rising.
        card1.addAction(Actions.moveBy(0, GdxUtils.getReal(90)));
        card2.addAction(Actions.moveBy(0, GdxUtils.getReal(90)));

        // Example with winningPattern 0 and seatPosition 2: the backs appear and rise at 0.6s,
        // back2 rises at 0.8s, group1 shrinks from 1.2s to 1.6s, then the faces grow until about
        // 1.9s.
        cardBack1.addAction(Actions.sequence(Actions.delay(0.6f + winningPattern * 0.1f), new Action() {
            @Override
            public boolean act(float delta) {
                group1.setVisible(true);
                return true;
            }
        }, Actions.moveBy(0, GdxUtils.getReal(90), 0.4f, Interpolation.swingOut)));


        cardBack2.addAction(Actions.sequence(Actions.delay(0.6f + seatPosition * 0.1f), Actions.moveBy(0, GdxUtils.getReal(90), 0.4f, Interpolation.swingOut)));

        // Actions.addAction runs on group1 once it reaches zero width, and it starts the faces'
        // growth then.
        group1.addAction(Actions.sequence(Actions.delay(1f + seatPosition * 0.1f), Actions.scaleTo(0f, 1, 0.4f, Interpolation.swingIn), Actions.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                group2.addAction(Actions.scaleTo(1f, 1, 0.3f, Interpolation.swingOut));
                return true;
            }
        })));
    }

    public void clearCards() {
        group1.setVisible(false);
        group2.removeActor(card1);
        group2.removeActor(card2);
        group2.remove();
        // The rise moved the backs by 90 units, so their y is reset to 0 for the next reveal.
        cardBack1.setY(0);
        cardBack2.setY(0);
        group1.setScale(1f, 1f);

        // card1 and card2 stay null until animateCards first runs.
        if (card1 != null) {
            card1.clearCard();
        }
        if (card2 != null) {
            card2.clearCard();
        }

    }

    @Override
    public void destroy() {
        cardRegion = null;
        baseScreen = null;
        cardBack1.remove();
        cardBack2.remove();
        cardBack1 = null;
        cardBack2 = null;
        if (card1 != null) {
            card1.remove();
        }
        card1 = null;
        if (card2 != null) {
            card2.remove();
        }
        card2 = null;
        group1.remove();
        group1 = null;
        group2.remove();
        group2 = null;

    }

    public void markWinningCards(String[] cards, int winPos) {
        // Marks only when both faces exist, that is after animateCards.
        if (card1 != null && card2 != null) {
            card1.markWiningCards(cards, winPos);
            card2.markWiningCards(cards, winPos);
        }
    }

    @Override
    public void clearAnimations() {
        cardBack1.clearActions();
        cardBack2.clearActions();
        if (card1 != null) {
            card1.clearAnimations();
            card1.clearActions();
        }
        if (card2 != null) {
            card2.clearAnimations();
            card2.clearActions();
        }
        group2.clearActions();
        group1.clearActions();
    }

}
