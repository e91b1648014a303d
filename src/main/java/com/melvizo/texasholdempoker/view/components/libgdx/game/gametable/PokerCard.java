/*
 * Draws one playing card, sized by card type. The face or back texture is painted directly in
 * draw, and two child overlays mark the result at the end of a hand. setCard looks up the face
 * region from the type's asset prefix and remembers the short name. markWiningCards later compares
 * that name with the winning cards and schedules either a highlight border or a disabled overlay.
 * clearCard resets the texture, the name, the overlays and any pending actions so the card can be
 * reused.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.texasholdempoker.view.components.libgdx.IActionable;

/**
 * Represents a card on the poker table
 */
public class PokerCard extends BaseGroup implements IActionable {

    private static final String LARGE_CARD_PREFIX = "large/game_card_";
    private static final String SMALL_CARD_PREFIX = "small/game_card_";
    private static final String TAG = PokerCard.class.getSimpleName();
    /**
     * Card size and appearance, as they will be different for the main player
     * and secondary players
     */
    public enum eCardType {
        TABLE_CARD,
        MAIN_PLAYER,
        SECONDARY_PLAYER,
        USER_PROFILE
    }
    // Card asset
    private TextureRegion backCard;
    /**
     * Only MAIN_PLAYER cards load this; draw paints it behind the card when it is set.
     */
    private TextureRegion blur = null;
    /**
     * Region painted by draw; while it is null no card face or back is drawn, only the blur and
     * the overlays.
     */
    private TextureRegion cardTextureRegion = null;
    // Win color frame and card to not be shown
    private Image notWinFrame;
    private Image frameImage;
    private float width;
    private float height;
    private BaseScreen baseScreen;
    private String cardPrefix;
    /**
     * Short name from the last setCard, matched by markWiningCards; setBack leaves it unchanged,
     * so win marking still uses the last face set.
     */
    private String cardServerShortName = null;

    public PokerCard(BaseScreen screen, eCardType cardType) {
        switch (cardType) {
            case TABLE_CARD:
                cardPrefix = SMALL_CARD_PREFIX;
                notWinFrame = new Image(screen.findRegion(cardPrefix + "disabled"));
                backCard = screen.findRegion(cardPrefix + "back");
                frameImage = new Image(screen.findRegion(cardPrefix + "border"));
                // Table and main-player cards take their size from the back region's pixels;
                // secondary and profile cards use fixed design sizes instead.
                width = backCard.getRegionWidth();
                height = backCard.getRegionHeight();
                break;
            case MAIN_PLAYER:
                cardPrefix = LARGE_CARD_PREFIX;
                notWinFrame = new Image(screen.findRegion(cardPrefix + "disabled"));
                frameImage = new Image(screen.findRegion(cardPrefix + "border"));
                blur = screen.findRegion("large/game_main_user_card_blur");
                backCard = screen.findRegion(cardPrefix + "back");
                width = backCard.getRegionWidth();
                height = backCard.getRegionHeight();
                break;
            case SECONDARY_PLAYER:
                cardPrefix = SMALL_CARD_PREFIX;
                notWinFrame = new Image(screen.findRegion(cardPrefix + "disabled"));
                frameImage = new Image(screen.findRegion(cardPrefix + "border"));
                backCard = screen.findRegion(cardPrefix + "back");
                width = GdxUtils.getReal(30);
                height = GdxUtils.getReal(37);
                break;
            case USER_PROFILE:
                cardPrefix = SMALL_CARD_PREFIX;
                notWinFrame = new Image(screen.findRegion(cardPrefix + "disabled"));
                backCard = screen.findRegion(cardPrefix + "back");
                frameImage = new Image(screen.findRegion(cardPrefix + "border"));
                width = GdxUtils.getReal(20);
                height = GdxUtils.getReal(25);
                break;
            default:
                break;
        }

        baseScreen = screen;
        // A centered origin makes the rotation and scale passed in draw pivot on the card's
        // middle.
        setOriginX(width / 2);
        setOriginY(height / 2);
        notWinFrame.setSize(width, height);
        frameImage.setSize(width, height);

        // The overlays are children, so super.draw paints them over the card; the disabled overlay
        // is added last and sits above the border.
        addActor(frameImage);
        addActor(notWinFrame);
        frameImage.setVisible(false);
        notWinFrame.setVisible(false);
    }

    /**
     * Get card asset based on its card short name
     *
     * @param assetName: Card short name
     * @return Asset name prefixed with the card prefix
     */
    private String getCardAssetName(String assetName) {
        // For example, a table card given "Ab" looks up "small/game_card_ab"; only the short name
        // is lowercased.
        return cardPrefix + assetName.toLowerCase();
    }

    public void setBack() {
        this.cardTextureRegion = backCard;
    }

    public void setCard(String serverShortName) {
        this.cardServerShortName = serverShortName;
        this.cardTextureRegion = baseScreen.findRegion(getCardAssetName(cardServerShortName));
    }

    public void clearCard() {
        // Drops any pending win-mark action so it cannot show an overlay on the next card put
        // here.
        clearActions();

        cardTextureRegion = null;
        cardServerShortName = null;

        clearWin();
    }

    /**
     * Marks win or lose cards and returns true or false depending whether the card is present in the array of win cards.
     *
     * @return true if are winning cards
     */
    public boolean markWiningCards(String[] winningCards, int finalPosition) {

        // With no winners or no face set, this returns false and leaves the overlays and actions
        // as they are.
        if (winningCards == null) {
            return false;
        }

        if (cardServerShortName == null) {
            return false;
        }

        // Hides both overlays now; the chosen one appears only after the delay.
        clearWin();

        for (int i = 0; i < winningCards.length; i++) {
            if (winningCards[i].equals(cardServerShortName)) {
                // Waits (finalPosition - 1) * 2 s, so finalPosition 1 shows at once and 3 after 4
                // s. The match is an exact, case-sensitive equals against the stored short name.
                // The action returns true, so it runs in a single frame.
                this.addAction(Actions.sequence(Actions.delay((finalPosition - 1) * 2f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                frameImage.setVisible(true);
                                notWinFrame.setVisible(false);
                                return true;
                            }
                        }));
                return true;
            }
        }

        // No winner matched, so after the same delay the disabled overlay covers the card.
        this.addAction(Actions.sequence(Actions.delay((finalPosition - 1) * 2f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        frameImage.setVisible(false);
                        notWinFrame.setVisible(true);
                        return true;
                    }
                }));

        return false;
    }

    public void clearWin() {
        notWinFrame.setVisible(false);
        frameImage.setVisible(false);
    }

    @Override
    public void clearAnimations() {
        clearActions();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (blur != null) {
            // The blur is drawn first, 2 design units down and left, with the card's size and
            // transform, so it shows around and behind the card.
            batch.draw(blur, getX() - GdxUtils.getReal(2), getY() - GdxUtils.getReal(2), getOriginX(),
                    getOriginY(), width, height, getScaleX(), getScaleY(), getRotation());
        }
        if (cardTextureRegion != null) {
            batch.draw(cardTextureRegion, getX(), getY(), getOriginX(),
                    getOriginY(), width, height, getScaleX(), getScaleY(), getRotation());
        }

        // Children draw last, so the overlays cover the card texture.
        super.draw(batch, parentAlpha);
    }
}
