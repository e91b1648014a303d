/*
 * Shows the five community cards and animates how they are dealt. The group holds five face cards
 * and one shared face-down card, which is added last so it draws on top. setFlop, setTurn and
 * setRiver each load a face into a slot and collapse it to zero width. They then pop and twist the
 * back card over that slot and widen the face after 0.7 s, so the card seems to turn over.
 * clearCards stops every slot's actions, puts the slot back at its resting position and empties
 * it.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.texasholdempoker.view.components.libgdx.IActionable;

public class TableCards extends BaseGroup implements IActionable {

    /**
     * Slots 0 to 4 hold the three flop cards, then the turn, then the river.
     */
    private PokerCard[] tableCards = new PokerCard[5];
    /**
     * This one face-down card is reused for every reveal; each street moves it over the slot being
     * revealed.
     */
    private PokerCard backCard;

    /**
     * Slot x positions in design units, 46 apart, converted with GdxUtils.getReal when the vectors
     * are built.
     */
    private static final float CARD1_X = 208;
    private static final float CARD2_X = 254;
    private static final float CARD3_X = 300;
    private static final float CARD4_X = 346;
    private static final float CARD5_X = 392;
    private static final float CARD_Y_START = 300;
    /**
     * Every slot rests at this height.
     */
    private static final float CARD_Y_END = 169;
    private Vector2 vector1, vector2, vector3, vector4, vector5;

    public TableCards(BaseScreen screen) {
        backCard = new PokerCard(screen, PokerCard.eCardType.TABLE_CARD);
        backCard.setBack();
        for (int i = 0; i < tableCards.length; i++) {
            tableCards[i] = new PokerCard(screen, PokerCard.eCardType.TABLE_CARD);
            addActor(tableCards[i]);
        }
        backCard.setVisible(false);
        // Adding it after the five face cards makes it draw above them.
        addActor(backCard);

        vector1 = new Vector2(GdxUtils.getReal(CARD1_X), GdxUtils.getReal(CARD_Y_END));
        vector2 = new Vector2(GdxUtils.getReal(CARD2_X), GdxUtils.getReal(CARD_Y_END));
        vector3 = new Vector2(GdxUtils.getReal(CARD3_X), GdxUtils.getReal(CARD_Y_END));
        vector4 = new Vector2(GdxUtils.getReal(CARD4_X), GdxUtils.getReal(CARD_Y_END));
        vector5 = new Vector2(GdxUtils.getReal(CARD5_X), GdxUtils.getReal(CARD_Y_END));
        // clearCards reads the position vectors, so it can only run after they are built.
        clearCards();
    }

    /**
     * Returns the shared cached vector for a slot, so callers must not change it; any position
     * outside 0 to 4 returns null.
     */
    public Vector2 getCardPosition(int position) {
        switch (position) {
            case 0:
                return vector1;
            case 1:
                return vector2;
            case 2:
                return vector3;
            case 3:
                return vector4;
            case 4:
                return vector5;
        }
        return null;
    }

    public void clearCards() {
        backCard.setVisible(false);
        for (int i = 0; i < 5; i++) {
            Vector2 v = getCardPosition(i);
            // Actions are cleared before the reset so that a running deal animation cannot move
            // the card again afterwards.
            tableCards[i].clearActions();
            tableCards[i].setPosition(v.x, v.y);
            tableCards[i].clearCard();
        }
    }

    /**
     * The animated path reads cards[0] to cards[2]; the other path places every entry in order, so
     * cards may hold at most five entries.
     */
    public void setFlop(String cards[], boolean animate) {
        if (animate) {
            tableCards[0].setCard(cards[0]);
            tableCards[1].setCard(cards[1]);
            tableCards[2].setCard(cards[2]);

            // A zero x-scale keeps each face hidden until its scale action widens it.
            tableCards[0].setScaleX(0);
            tableCards[1].setScaleX(0);
            tableCards[2].setScaleX(0);

            // All three start stacked on the first slot, under the back card.
            tableCards[0].setPosition(vector1.x, vector1.y);
            tableCards[1].setPosition(vector1.x, vector1.y);
            tableCards[2].setPosition(vector1.x, vector1.y);

            backCard.setPosition(vector1.x, vector1.y);

            backCard.setVisible(true);
            backCard.setScale(0.6f, 0.6f);
            backCard.addAction(backCardPopAndTwistAction());

            // The back card's twist ends at 0.7 s, so slot 2 widens from 0.7 s to 1.1 s and then
            // slides to the third spot from 1.3 s to 1.9 s. It is drawn above slots 0 and 1, which
            // share its start point.
            tableCards[2].addAction(
                    sequence(delay(0.7f),
                            scaleTo(1f, 1f, 0.4f, Interpolation.pow4Out),
                            delay(0.2f),
                            moveTo(GdxUtils.getReal(CARD3_X), GdxUtils.getReal(CARD_Y_END), 0.6f, Interpolation.pow4Out)
                    ));
            // The scaleTo without a duration is instant, so at 1.3 s this card appears at full
            // width under slot 2 and slides to the second spot over 0.65 s.
            tableCards[1].addAction(
                    sequence(
                            delay(1.3f),
                            scaleTo(1f, 1f),
                            moveTo(GdxUtils.getReal(CARD2_X), GdxUtils.getReal(CARD_Y_END), 0.65f, Interpolation.pow4Out)
                    ));
            // Slot 0 becomes visible at 1.3 s and stays on the first spot, so it appears as the
            // other two slide off it.
            tableCards[0].addAction(
                    sequence(
                            delay(1.3f),
                            scaleTo(1f, 1f)
                    ));
        } else {
            for (int i = 0; i < cards.length; i++) {
                tableCards[i].setCard(cards[i]);
            }
        }
    }

    /**
     * The pop grows from the 0.6 scale callers set to full size with a swingOut overshoot, holds
     * for 0.2 s, then squeezes x to zero. That is 0.7 s in all, matching the delay before a face
     * widens; the card stays visible at zero width until clearCards hides it.
     */
    private Action backCardPopAndTwistAction() {
        return sequence(
                scaleTo(1f, 1f, 0.2f, Interpolation.swingOut),
                delay(0.2f),
                scaleTo(0f, 1f, 0.3f, Interpolation.swingIn)
        );
    }

    /**
     * The turn is revealed in place at slot 3 with the same twist as the first flop card.
     */
    public void setTurn(String card) {
        tableCards[3].setCard(card);
        tableCards[3].setScaleX(0);

        Vector2 v = getCardPosition(3);
        backCard.setPosition(v.x, v.y);
        backCard.setScale(0.6f, 0.6f);
        backCard.setVisible(true);
        backCard.addAction(backCardPopAndTwistAction());

        tableCards[3].addAction(
                sequence(
                        delay(0.7f),
                        scaleTo(1f, 1f, 0.4f, Interpolation.pow4Out)));
    }

    /**
     * The river is revealed in place at slot 4, the same way as the turn.
     */
    public void setRiver(String card) {
        tableCards[4].setCard(card);
        tableCards[4].setScaleX(0);

        Vector2 v = getCardPosition(4);
        backCard.setPosition(v.x, v.y);
        backCard.setScale(0.6f, 0.6f);
        backCard.setVisible(true);
        backCard.addAction(backCardPopAndTwistAction());

        tableCards[4].addAction(
                sequence(
                        delay(0.7f),
                        scaleTo(1f, 1f, 0.4f, Interpolation.pow4Out)));
    }

    /**
     * Places each given card at its resting slot without animation; slots past the length of cards
     * keep their current state.
     */
    public void setShowDown(String cards[]) {
        for (int i = 0; i < cards.length; i++) {
            Vector2 vector = getCardPosition(i);
            tableCards[i].setPosition(vector.x, vector.y);
            tableCards[i].setCard(cards[i]);
        }
    }


    @Override
    public void destroy() {
        // Each child is removed and destroyed, then the array and back card are nulled, so no
        // other method of this group can be used afterwards.
        for (int i = 0; i < tableCards.length; i++) {
            tableCards[i].clearAnimations();
            tableCards[i].remove();
            tableCards[i].destroy();
            tableCards[i] = null;
        }
        tableCards = null;

        backCard.clearAnimations();
        backCard.remove();
        backCard.destroy();
        backCard = null;
    }


    /**
     * Each slot checks on its own whether it is among cards; highestCard is passed through
     * unchanged.
     */
    public void markWinningCards(String cards[], int highestCard) {
        for (int i = 0; i < tableCards.length; i++) {
            tableCards[i].markWiningCards(cards, highestCard);
        }
    }

    @Override
    public void clearAnimations() {
        for (int i = 0; i < tableCards.length; i++) {
            // Both the card's own animations and its scene2d actions are stopped, leaving scale
            // and position where they were.
            tableCards[i].clearAnimations();
            tableCards[i].clearActions();
        }
        backCard.clearAnimations();
        backCard.clearActions();
    }
}
