/*
 * Renders a compact player seat: a framed picture with pie shapes while it is the player's turn, a
 * cropped name, a ribbon with the table money or "ALL IN", item overlays, win animations and
 * revealed cards, which are handled by SecondaryPlayerRevealingCards. setSeatPosition picks a
 * ribbon and offsets for the seat's side of the table, and setVirtualSeat then moves each
 * sub-element to the seat's origin. Card, clear and animation calls go to both the base seat and
 * the revealing-cards helper. draw paints everything in a fixed order, through the base shader
 * when the seat counts as folded.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.texasholdempoker.utils.SeatUtil;
import com.melvizo.texasholdempoker.view.components.libgdx.IActionable;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.SecondaryPlayerRevealingCards;

public class SmallSeat extends BaseSeat implements IActionable {

    private static final String TAG = SmallSeat.class.getSimpleName();
    private static final float NAME_BOUND = 37f;

    private BaseLineGdxFont userNameFont;
    private BaseLineGdxFont userMoneyFont;
    private TextureRegion frame;
    private TextureRegion ribbon;
    private TextureRegion ribbonLeft;
    private TextureRegion ribbonRight;
    private TextureRegion nameShade;
    private TextureRegion plate;

    private float ribbonOffsetX;
    private float moneyFontOffsetX;
    private float userNameFontOffsetX;
    private boolean isAllIn;
    private String tableMoneyString = "";

    private String name = null;
    private long tableMoney = 0;

    private SecondaryPlayerRevealingCards secondaryPlayerRevealingCards;

    private int backPieRadius;
    private int frontPieRadius;

    public SmallSeat(BaseScreen baseScreen, int position, int maxPlayerCount) {
        super(baseScreen, position, maxPlayerCount);
        userNameFont = baseScreen.createBaseLineFont("ubuntu", 11);
        userMoneyFont = baseScreen.createBaseLineFont("bebas", 17);
        ribbonLeft = baseScreen.findRegion("game_user_ribbon_left");

        secondaryPlayerRevealingCards = new SecondaryPlayerRevealingCards(baseScreen, position);
        // The right ribbon is a horizontally flipped region over the same texture as the left one.
        ribbonRight = new TextureRegion(ribbonLeft);
        ribbonRight.flip(true, false);
        nameShade = baseScreen.findRegion("game_user_name");
        frame = baseScreen.findRegion("game_user_frame");
        // The seat takes the frame's size, which also bounds its clickable area.
        setSize(frame.getRegionWidth(), frame.getRegionHeight());
        plate = baseScreen.findRegion("game_user_frame_nopic");

        // The front pie's radius is half the frame width; the back pie is 3 design units larger,
        // so it reaches beyond the front pie.
        frontPieRadius = frame.getRegionWidth() / 2;
        backPieRadius = (int) (frontPieRadius + GdxUtils.getReal(3f));
        frontPie.setRadius(frontPieRadius);
        backPie.setRadius(backPieRadius);

        pokerBackWinAnimation.setScale(0.7f);
        // Sized to the whole seat, so its label rises from near the bottom of the seat to its top.
        pokerFrontWinAnimation.setSize(getWidth(), getHeight());
        // Runs after the regions and pies are set up, because positioning reads frame and the
        // ribbon regions.
        setVirtualSeat(position, maxPlayerCount);
    }

    @Override
    public boolean isBigSeat() {
        return false;
    }

    @Override
    public void markWinningCards(String[] cards, int turnSeat, long joinedPot) {
        // Only the cards and turn seat are forwarded; the pot amount is not used here.
        secondaryPlayerRevealingCards.markWinningCards(cards, turnSeat);
    }

    @Override
    public void foldCards() {
        secondaryPlayerRevealingCards.clearCards();
    }

    @Override
    public void updatePlayerImage(boolean sit) {
        super.updatePlayerImage(sit);
        // Done after the base call so the mask image matches the frame's size and the seat's
        // origin.
        maskImage.setSize(frame.getRegionWidth(), frame.getRegionHeight());
        maskImage.setPosition(getX(), getY());
    }

    @Override
    protected void setSeatPosition(int position, int maxPlayerCount) {
        // Ribbon, name and money offsets differ by side; the bottom-left and bottom-right item x
        // offsets swap between sides while the centre offsets stay the same.
        if (SeatUtil.isLeft(position, maxPlayerCount)) {
            ribbon = ribbonLeft;
            ribbonOffsetX = GdxUtils.getReal(4.0f);
            moneyFontOffsetX = GdxUtils.getReal(4f);
            userNameFontOffsetX = GdxUtils.getReal(12f);

            inventoryItemsSurface.setTopRightOffsets(GdxUtils.getReal(-3f), GdxUtils.getReal(59f), 0.5f);

            inventoryItemsSurface.setBottomLeftOffsets(GdxUtils.getReal(57f), GdxUtils.getReal(18f), 0.6f);
            inventoryItemsSurface.setBottomRightOffsets(GdxUtils.getReal(-13f), GdxUtils.getReal(18f), 0.6f);
            inventoryItemsSurface.setCentertOffsets(GdxUtils.getReal(13f), GdxUtils.getReal(11f), 0.95f);
        } else {
            ribbon = ribbonRight;
            ribbonOffsetX = GdxUtils.getReal(-7f);
            moneyFontOffsetX = GdxUtils.getReal(0f);
            userNameFontOffsetX = GdxUtils.getReal(25f);

            inventoryItemsSurface.setTopRightOffsets(GdxUtils.getReal(42f), GdxUtils.getReal(59f), 0.5f);

            inventoryItemsSurface.setBottomLeftOffsets(GdxUtils.getReal(-13f), GdxUtils.getReal(18f), 0.6f);
            inventoryItemsSurface.setBottomRightOffsets(GdxUtils.getReal(57f), GdxUtils.getReal(18f), 0.6f);
            inventoryItemsSurface.setCentertOffsets(GdxUtils.getReal(13f), GdxUtils.getReal(11f), 0.95f);

        }
        super.setSeatPosition(position, maxPlayerCount);
    }

    @Override
    public void setVirtualSeat(int position, int maxPlayerCount) {
        // Must come first: every later line places a sub-element at getX and getY.
        setSeatPosition(position, maxPlayerCount);
        maskImage.setPosition(getX(), getY());
        secondaryPlayerRevealingCards.setVirtualSeat(position, maxPlayerCount);

        // Both pies are centred on the frame.
        frontPie.setPosition(getX() + frame.getRegionWidth() / 2f, getY() + frame.getRegionHeight() / 2);
        backPie.setPosition(getX() + frame.getRegionWidth() / 2f, getY() + frame.getRegionHeight() / 2);
        pokerBackWinAnimation.setPosition(getX(), getY());
        pokerFrontWinAnimation.setPosition(getX(), getY());
        inventoryItemsSurface.setPosition(getX(), getY());
        super.setVirtualSeat(position, maxPlayerCount);
    }

    @Override
    public void setCards(String[] cards) {
        super.setCards(cards);
        // Cards go both to the base seat and to the revealing-cards helper.
        secondaryPlayerRevealingCards.animateCards(cards);
    }

    @Override
    public void clearTurnSeat() {
        super.clearTurnSeat();
        secondaryPlayerRevealingCards.clearCards();
        // Clearing the all-in flag re-enables folded shading; the "ALL IN" text stays until
        // setTableMoney runs again.
        isAllIn = false;
    }

    @Override
    public void setTableMoney(long money) {
        this.tableMoney = money;
        // Formatted once here instead of on every frame.
        tableMoneyString = Formatter.formatCashKDecimal(money).toString();
    }

    @Override
    public void sitPlayerOnSeat(String playerName, long tableMoney) {
        // The name is cropped once when the player sits; draw skips it only while name is still
        // null.
        name = cropeName(playerName);
        setTableMoney(tableMoney);
    }

    private String cropeName(String name) {
        if (name == null) return "";
        // Cropped to NAME_BOUND design units, ending in "..".
        return userNameFont.cropText(name, GdxUtils.getReal(NAME_BOUND), GdxUtils.getReal(13f), "..");
    }

    @Override
    public void setListener(final ISeatListener seatListener) {
        super.setListener(seatListener);
        // Clicks reach the listener only while the seat is not unlocked. Each call adds a further
        // ClickListener without removing earlier ones.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isUnlocked()) {
                    seatListener.clicked();
                }
            }
        });
    }

    @Override
    public void setAllIn() {
        this.isAllIn = true;
        tableMoneyString = "ALL IN";
    }

    @Override
    public void clearAnimations() {
        super.clearAnimations();
        secondaryPlayerRevealingCards.clearAnimations();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Without a compiled shader, a folded seat is drawn normally. end and begin flush the
        // shaded draws before the shader is removed.
        if (isDrawFolded() && shaderProgram.isCompiled()) {
            batch.setShader(shaderProgram);
            drawSmallSeat(batch, parentAlpha);
            batch.end();
            batch.begin();
            batch.setShader(null);
        } else {
            drawSmallSeat(batch, parentAlpha);
        }

    }

    private boolean isDrawFolded() {
        // A folded seat with zero table money, or one that is all in, is drawn without shading.
        return isFolded && tableMoney != 0 && !isAllIn;
    }

    /**
     * Paint order sets layering: back pie under the plate, picture between plate and frame, front
     * pie above the frame, and revealed cards and the front win animation last, on top.
     */
    private void drawSmallSeat(Batch batch, float parentAlpha) {
        if (isMyTurn) {
            backPie.draw(batch, parentAlpha);
        }
        batch.draw(plate, getX(), getY());
        maskImage.draw(batch, parentAlpha);
        batch.draw(frame, getX(), getY());
        if (isMyTurn) {
            frontPie.draw(batch, parentAlpha);
        }
        inventoryItemsSurface.draw(batch, parentAlpha);
        pokerBackWinAnimation.draw(batch, parentAlpha);
        batch.draw(nameShade, getX() + GdxUtils.getReal(7f), getY() + GdxUtils.getReal(5f));
        if (name != null) {
            userNameFont.draw(batch, name, getX() + userNameFontOffsetX, getY() + GdxUtils.getReal(16f));
        }
        playerDealingCards.draw(batch, parentAlpha);
        batch.draw(ribbon, getX() + ribbonOffsetX, getY() - GdxUtils.getReal(2f));
        // The money text is centred in a 67-unit-wide box beginning at the side-specific offset.
        userMoneyFont.drawWrapped(batch, tableMoneyString, getX() + moneyFontOffsetX, getY() + GdxUtils.getReal(1.5f), GdxUtils.getReal(67f), BitmapFont.HAlignment.CENTER);
        secondaryPlayerRevealingCards.draw(batch, parentAlpha);
        pokerFrontWinAnimation.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The helper is not added as a child here, so it is advanced here and drawn in
        // drawSmallSeat.
        secondaryPlayerRevealingCards.act(delta);
    }

    @Override
    public void destroy() {
        // Seat-specific parts are released before the base destroy; the seat must not be drawn
        // afterwards.
        userNameFont = null;
        userMoneyFont = null;
        secondaryPlayerRevealingCards.destroy();
        secondaryPlayerRevealingCards = null;
        inventoryItemsSurface.destroy();
        inventoryItemsSurface = null;
        ribbonLeft = null;
        ribbonRight = null;
        ribbon = null;
        frame = null;
        nameShade = null;
        plate = null;
        super.destroy();
    }
}
