/*
 * Shows another player's two hole cards being turned over next to their seat. group1 holds two
 * tilted card backs and group2 holds the two face cards. animateCards shrinks group1 to zero
 * width, then grows group2 from zero around the same x origin, which gives a flip. setVirtualSeat
 * places the whole group beside the seat's anchor. markWinningCards can reorder the faces so the
 * winning card is drawn on top. clearCards hides both groups without discarding the faces.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.texasholdempoker.utils.SeatUtil;
import com.melvizo.texasholdempoker.view.components.libgdx.IActionable;

public class SecondaryPlayerRevealingCards extends BaseGroup implements IActionable {

    private static final String CARDS_PREFIX = "small/game_card_";

    private BaseScreen baseScreen;
    private TextureRegion cardRegion;
    private Image cardBack1;
    private Image cardBack2;
    private PokerCard card1;
    private PokerCard card2;

    private Group group1;
    private Group group2;

    public SecondaryPlayerRevealingCards(final BaseScreen baseScreen, int seatNumber) {
        this.baseScreen = baseScreen;
        // Both back images share this one region from the small card set.
        cardRegion = baseScreen.findRegion(CARDS_PREFIX + "back");

        cardBack1 = new Image(cardRegion);
        cardBack2 = new Image(cardRegion);

        // Both backs are sized to 30 by 34 units before any flip.
        cardBack1.setSize(GdxUtils.getReal(30), GdxUtils.getReal(34));
        cardBack2.setSize(GdxUtils.getReal(30), GdxUtils.getReal(34));

        group1 = new Group();
        group2 = new Group();

        group1.addActor(cardBack1);
        group1.addActor(cardBack2);

        group1.setVisible(false);
        group2.setVisible(false);
        // Only group1 is attached here; group2 is added on the first animateCards call.
        addActor(group1);

    }

    /**
     * cards must hold at least two entries. Each call builds new PokerCard instances and adds them
     * to group2, replacing earlier ones.
     */
    public void animateCards(String[] cards) {
        // The backs fan out: one is tilted 6 degrees, the other -8 degrees and shifted 7 units
        // right. Their origins are at mid-width, so each turns around its horizontal centre.
        cardBack1.setRotation(6);

        cardBack1.setOriginX(cardBack1.getWidth() / 2);
        cardBack2.setOriginX(cardBack2.getWidth() / 2);
        cardBack2.setRotation(-8);
        cardBack2.setX(GdxUtils.getReal(7));

        group1.setVisible(true);

        card1 = new PokerCard(baseScreen, PokerCard.eCardType.SECONDARY_PLAYER);
        card1.setCard(cards[0]);
        card2 = new PokerCard(baseScreen, PokerCard.eCardType.SECONDARY_PLAYER);
        card2.setCard(cards[1]);
        card1.setRotation(-10);
        card2.setRotation(10);
        card1.setX(GdxUtils.getReal(22));

        // card2 is added before card1, so card1 (tilted -10 degrees and offset 22 units) is drawn
        // over card2.
        group2.clearChildren();
        group2.addActor(card2);
        group2.addActor(card1);

        // flip effect: the backs shrink horizontally, then the faces grow back in
        group1.setOriginX(GdxUtils.getReal(25));
        group2.setOriginX(GdxUtils.getReal(25));
        group1.setScaleX(1f);
        group1.setScaleY(1f);
        // group2 starts flattened, so its faces stay unseen until the second half of the flip.
        group2.setScaleX(0f);
        addActor(group2);
        // Timeline: a 0.2 s wait, a 0.2 s shrink of the backs, then a 0.2 s grow of the faces,
        // about 0.6 s in total. Actions.addAction attaches the custom action to group1 when the
        // shrink ends. On its first act, that action shows group2 and starts its grow.
        Action action1 = Actions.sequence(Actions.delay(0.2f), Actions.scaleTo(0, 1, 0.2f), Actions.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                group2.setVisible(true);
                group2.addAction(Actions.scaleTo(1, 1, 0.2f));
                return true;
            }
        }));

        group1.addAction(action1);
    }

    private void setSeatPosition(int virtualSeat, int numberOfSeats) {
        // Seats on the left place the cards 50 units right of the anchor, others 2 units left, and
        // all are raised 12 units. A null anchor leaves the position unchanged.
        float x = SeatUtil.isLeft(virtualSeat, numberOfSeats) ? GdxUtils.getReal(50) : GdxUtils.getReal(-2);

        Vector2 anchor = SeatUtil.getSeatAnchor(virtualSeat, numberOfSeats);
        if (anchor != null) {
            float posX = anchor.x+x;
            float posY = anchor.y+GdxUtils.getReal(12);
            setPosition(posX, posY);
        }
    }

    public void setVirtualSeat(int virtualSeat, int numberOfSeats) {
        setSeatPosition(virtualSeat, numberOfSeats);
    }

    public void clearCards() {
        group1.setVisible(false);
        group2.setVisible(false);
        // The face cards are cleared, not removed, and the next animateCards builds replacements
        // anyway.
        if (card1 != null)
            card1.clearCard();
        if (card2 != null)
            card2.clearCard();
    }

    @Override
    public void destroy() {
        // Children are detached and every reference dropped, so the object cannot be reused after
        // this.
        cardRegion = null;
        baseScreen = null;
        if (card1 != null) {
            card1.remove();
        }
        card1 = null;
        if (card2 != null) {
            card2.remove();
        }
        card2 = null;
        cardBack1.remove();
        cardBack1 = null;
        cardBack2.remove();
        cardBack2 = null;
        group1.remove();
        group1 = null;
        group2.remove();
        group2 = null;
    }
    
    public void markWinningCards(String[] winningCards, int myCardMask) {
        // Both cards are checked, so each can apply its own highlight. If only the second card
        // wins, the two are re-added in swapped order, which puts card2 on top.
        if (card1 != null && card2 != null) {
            boolean card1WinningMark = card1.markWiningCards(winningCards, myCardMask);
            boolean card2WinningMark = card2.markWiningCards(winningCards, myCardMask);
            
            if (!card1WinningMark && card2WinningMark) {
                group2.removeActor(card1);
                group2.removeActor(card2);
                
                group2.addActor(card1);
                group2.addActor(card2);
            }
        }
    }


    @Override
    public void clearAnimations() {
        // Stops the flip wherever it has reached, including a pending grow of group2; visibility
        // and scale stay as they are.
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
