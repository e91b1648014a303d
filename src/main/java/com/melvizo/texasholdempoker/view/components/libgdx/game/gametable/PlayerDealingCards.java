/*
 * Shows two face-down cards for a seat at the poker table and animates dealing them from one
 * shared start point to that seat. setVirtualSeat stores the seat target in a_x and a_y. It must
 * run before animateCards or setDealtCards, otherwise the cards land at 0,0. The isDealt flag lets
 * a later seat change move cards that are already dealt without replaying the deal. init hides
 * both cards at the start point, and fold fades them out.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.texasholdempoker.utils.SeatUtil;
import com.melvizo.texasholdempoker.view.components.libgdx.IActionable;

public class PlayerDealingCards extends BaseGroup implements IActionable {
    /**
     * Design-space start point shared by both cards on every deal; like the other layout numbers
     * here, it goes through GdxUtils.getReal before use.
     */
    private static final int CARD_START_X = 311;
    private static final int CARD_START_Y = 273;
    private static final float ANIMATION_DURATION = .6f;
    /**
     * Final tilt in degrees. animateCards starts each card at rotation 0 and rotates it by these
     * amounts, so animated and instantly placed cards end at the same angle.
     */
    private float card1Angle = 6;
    private float card2Angle = -8;
    /**
     * True once this seat holds cards, so setVirtualSeat can redraw them at a new seat right away.
     */
    private boolean isDealt = false;
    private TextureRegion cardRegion;
    private Image card1;
    private Image card2;
    /**
     * Target of the first card; the second sits 4 design units to its right. Both stay 0 until a
     * seat with an anchor is set.
     */
    private float a_x, a_y = 0;

    public PlayerDealingCards(BaseScreen screen, int seat) {
        cardRegion = screen.findRegion("game_user_card_center");

        card1 = new Image(cardRegion);
        card1.setOriginX(card1.getWidth() / 2);

        card2 = new Image(cardRegion);
        card2.setOriginX(card2.getWidth() / 2);

        addActor(card1);
        addActor(card2);

        init();
        card2.setOriginX(card2.getWidth() / 2);
    }

    /**
     * Left seats shift 50 units right of the anchor and other seats 2 units left, and every seat
     * is raised 12 units. A null anchor keeps the previous target.
     */
    private void setSeatPosition(int seat, int seats) {
        float xOffset = GdxUtils.getReal(SeatUtil.isLeft(seat, seats) ? 50 : -2);
        Vector2 anchor = SeatUtil.getSeatAnchor(seat, seats);
        if (anchor != null) {
            a_x = anchor.x + xOffset;
            a_y = anchor.y + GdxUtils.getReal(12);

        }
    }

    public void setVirtualSeat(int seat, int seats) {
        setSeatPosition(seat, seats);
        // Moves already dealt cards to the new seat; if nothing is dealt, nothing moves.
        setDealtCards(isDealt);
    }

    public Image getCard1() {
        return card1;
    }

    public Image getCard2() {
        return card2;
    }

    public void init() {
        card1.setPosition(GdxUtils.getReal(CARD_START_X), GdxUtils.getReal(CARD_START_Y));
        card2.setPosition(GdxUtils.getReal(CARD_START_X), GdxUtils.getReal(CARD_START_Y));
        card1.setVisible(false);
        card2.setVisible(false);
    }

    /**
     * Places both cards at the seat at once, with their final tilt. Passing false changes nothing,
     * so this never hides cards.
     */
    public void setDealtCards(boolean playerDealt) {
        if (playerDealt) {
            isDealt = playerDealt;
            card1.setVisible(true);
            card2.setVisible(true);
            card1.setPosition(a_x, a_y);
            card2.setPosition(a_x + GdxUtils.getReal(4), a_y);
            card1.setRotation(card1Angle);
            card2.setRotation(card2Angle);
        }
    }

    public void setIsDealt(boolean isDealt) {
        this.isDealt = isDealt;
    }

    /**
     * Staggers the deal in 0.1 s steps: card1 waits 0.1*index1 and card2 waits
     * 0.1*(index1+index2), so indexes 2 and 5 give 0.2 s and 0.7 s. Each card first snaps to the
     * start point, upright and opaque, so a faded card restarts fully visible. Then over 0.6 s it
     * rotates to its tilt and slides, decelerating, to the seat.
     */
    public void animateCards(int index1, int index2) {
        card1.setVisible(true);
        card2.setVisible(true);

        setIsDealt(true);

        card1.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(GdxUtils.getReal(CARD_START_X), GdxUtils.getReal(CARD_START_Y)),
                        Actions.rotateTo(0), Actions.alpha(1)
                ),
                Actions.delay(.1f * index1),
                Actions.parallel(
                        Actions.rotateBy(card1Angle, ANIMATION_DURATION),
                        Actions.moveTo(a_x, a_y, ANIMATION_DURATION, Interpolation.exp10Out)
                )));
        card2.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(GdxUtils.getReal(CARD_START_X), GdxUtils.getReal(CARD_START_Y)),
                        Actions.rotateTo(0), Actions.alpha(1)
                ),
                Actions.delay(.1f * index2 + .1f * index1),
                Actions.parallel(
                        Actions.rotateBy(card2Angle, ANIMATION_DURATION),
                        Actions.moveTo(a_x + GdxUtils.getReal(4), a_y, ANIMATION_DURATION, Interpolation.exp10Out)
                )
        ));
    }

    /**
     * After this the card fields are null, so no other method here may be called.
     */
    @Override
    public void destroy() {
        cardRegion = null;
        card1.remove();
        card1 = null;
        card2.remove();
        card2 = null;
    }

    /**
     * Fades both cards to transparent over 0.2 s; they stay in the group, and animateCards
     * restores full alpha.
     */
    public void fold() {
        card1.addAction(Actions.alpha(0, .2f));
        card2.addAction(Actions.alpha(0, .2f));
    }

    /**
     * Stops pending deal or fold actions and leaves the cards wherever they are mid-motion.
     */
    @Override
    public void clearAnimations() {
        card1.clearActions();
        card2.clearActions();
    }
}
