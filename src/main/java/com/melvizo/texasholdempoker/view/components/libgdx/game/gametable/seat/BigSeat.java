/*
 * Draws and animates the main player's large seat on top of the shared BaseSeat pieces (turn pies,
 * mask image, win animations, inventory surface). The constructor sizes the seat and both turn
 * pies from the player frame region. setVirtualSeat pins everything to one fixed spot near the
 * screen bottom, whatever the seat number. draw layers the seat, using the fold shader when the
 * player has folded. act advances the extra card reveal animation, the XP label and a private
 * timer actor, and the card, timer and clear methods pass their work to those helpers.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.texasholdempoker.view.components.libgdx.IActionable;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.MainPlayerRevealAnimation;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.XpLabel;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class BigSeat extends BaseSeat implements IActionable
{
    //region Variables
    private static final String TAG = "BigSeat";
    /**
     * plate is drawn under the player image and mainFrame over it. mainFrame's region size also
     * sets the seat, pie and mask dimensions.
     */
    private TextureRegion mainFrame, plate;
    private MainPlayerRevealAnimation mainPlayerRevealAnimation;
    private XpLabel xpLabel;
    private int frontPieRadiusMain, backPieRadiusMain;
    /**
     * This actor is never added to the stage. It only holds the delayed timer-sound action and
     * advances because act calls it.
     */
    private Actor timerActor;
    //endregion

    //region Constructor
    public BigSeat(BaseScreen baseScreen, int seat, int maxUsers)
    {
        super(baseScreen, seat, maxUsers);
        mainPlayerRevealAnimation = new MainPlayerRevealAnimation(baseScreen, seat);
        plate = baseScreen.findRegion("game_main_user_frame_nopic");
        mainFrame = baseScreen.findRegion("game_player_frame");
        xpLabel = new XpLabel(baseScreen);

        // For example, a frame 104 pixels wide gives a front radius of 52 and a back radius of 52
        // plus 4 scaled units, so the back pie reaches past the front pie's edge.
        frontPieRadiusMain = mainFrame.getRegionWidth() / 2;
        backPieRadiusMain = (int) (frontPieRadiusMain + GdxUtils.getReal(4));

        frontPie.setRadius(frontPieRadiusMain);
        backPie.setRadius(backPieRadiusMain);

        setSize(mainFrame.getRegionWidth(), mainFrame.getRegionHeight());
        // The front win animation is sized to cover the whole seat frame.
        pokerFrontWinAnimation.setSize(getWidth(), getHeight());
        timerActor = new Actor();

        inventoryItemsSurface.setTopRightOffsets(GdxUtils.getReal(80), GdxUtils.getReal(73));
        inventoryItemsSurface.setBottomLeftOffsets(GdxUtils.getReal(-27), GdxUtils.getReal(23));
        inventoryItemsSurface.setBottomRightOffsets(GdxUtils.getReal(80), GdxUtils.getReal(23));
        inventoryItemsSurface.setCentertOffsets(GdxUtils.getReal(52), GdxUtils.getReal(52), 1.4f);
    }
    //endregion

    //region Draw and Act
    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);
        // The fold shader is used only if it compiled. Otherwise a folded seat draws normally.
        if (shaderProgram.isCompiled() && isFolded)
        {
            batch.setShader(shaderProgram);
            drawBigSeat(batch, parentAlpha);

            // end and begin flush the sprites drawn with the shader before the default shader is
            // restored, so later draws, including the XP label, are not shaded.
            batch.end();
            batch.begin();
            batch.setShader(null);
        }
        else
        {
            drawBigSeat(batch, parentAlpha);
        }
        xpLabel.draw(batch, parentAlpha);
    }

    private void drawBigSeat(Batch batch, float parentAlpha)
    {
        // Draw order sets the layering, with later items on top. The back pie sits behind the
        // plate and the front pie over the frame, and both appear only on the player's turn.
        if (isMyTurn)
        {
            backPie.draw(batch, parentAlpha);
        }
        playerDealingCards.draw(batch, parentAlpha);
        batch.draw(plate, getX(), getY());
        maskImage.draw(batch, parentAlpha);
        batch.draw(mainFrame, getX(), getY());
        if (isMyTurn)
        {
            frontPie.draw(batch, parentAlpha);
        }
        inventoryItemsSurface.draw(batch, parentAlpha);
        pokerBackWinAnimation.draw(batch, parentAlpha);
        mainPlayerRevealAnimation.draw(batch, parentAlpha);
        pokerFrontWinAnimation.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        // Because timerActor is not on the stage, its delayed sound fires only because it is acted
        // here.
        timerActor.act(delta);
        mainPlayerRevealAnimation.act(delta);
        xpLabel.act(delta);
    }
    //endregion

    //region Clear user
    @Override
    public void clearTurnSeat()
    {
        super.clearTurnSeat();
        // Clearing the turn also cancels any pending timer sound and removes the revealed cards.
        timerActor.clearActions();
        mainPlayerRevealAnimation.clearCards();
    }

    @Override
    public void showXpGained(long xpGained)
    {
        xpLabel.animate(xpGained);
    }

    @Override
    public void animateCards(int index, int hand, String[] cards)
    {
        super.animateCards(index, hand, cards);
        mainPlayerRevealAnimation.animateCards(hand + index, cards, index);
        // The deal sound is staggered by 0.1 s per card index, so index 2 plays 0.2 s after the
        // call.
        addAction(sequence(
                delay(index * 0.1f),
                new Action()
                {
                    @Override
                    public boolean act(float delta)
                    {
                        seatListener.playDealCards();
                        return true;
                    }
                }
        ));
    }

    @Override
    public void markWinningCards(String[] cards, int hand, long baseScreen)
    {
        // Only cards and hand are passed on. The long argument is not used.
        mainPlayerRevealAnimation.markWinningCards(cards, hand);
    }

    @Override
    public void updatePlayerImage(boolean isRetryIcon)
    {
        super.updatePlayerImage(isRetryIcon);
        // Realigns the mask image with the frame after the base class updates the picture.
        maskImage.setPosition(getX(), getY());
        maskImage.setSize(mainFrame.getRegionWidth(), mainFrame.getRegionHeight());
    }

    @Override
    public void standPlayerFromSeat()
    {
        //Don't show big empty frame seat
        mainPlayerRevealAnimation.clearCards();
    }

    @Override
    public void setVirtualSeat(int seat, int maxUsers)
    {
        //Set all position values before calling super
        setPosition(GdxUtils.getReal(242), GdxUtils.getReal(23) + baseScreen.getStage().getScreenBottom());
        // Both pies are centred on the frame at x plus half its width and y plus half its height.
        frontPie.setPosition(getX() + mainFrame.getRegionWidth() / 2f, getY() + mainFrame.getRegionHeight() / 2f);
        backPie.setPosition(getX() + mainFrame.getRegionWidth() / 2f, getY() + mainFrame.getRegionHeight() / 2f);
        pokerBackWinAnimation.setPosition(getX(), getY());
        pokerFrontWinAnimation.setPosition(getX(), getY());
        inventoryItemsSurface.setPosition(getX(), getY());

        super.setVirtualSeat(seat, maxUsers);
    }
    //endregion

    //region Set Listener
    @Override
    public void setListener(ISeatListener seatListener)
    {
        super.setListener(seatListener);

        addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Clicks reach the listener only while isUnlocked() returns false.
                if (!isUnlocked())
                {
                    seatListener.clicked();
                }
            }
        });
    }
    //endregion

    //region Setup
    @Override
    public void setAllIn()
    {
        //not needed in main user
    }
    //endregion

    //region Destructor and Clear Animations
    @Override
    public void destroy()
    {
        // Frees the helpers that only the main seat has before the base cleanup runs. They are
        // then null, so the seat must not be drawn or acted again.
        inventoryItemsSurface.destroy();
        inventoryItemsSurface = null;
        mainFrame = null;
        mainPlayerRevealAnimation.destroy();
        mainPlayerRevealAnimation = null;
        super.destroy();
    }

    @Override
    public void clearAnimations()
    {
        super.clearAnimations();
        // Also stops the card reveal animation, which the base class does not own.
        mainPlayerRevealAnimation.clearAnimations();
    }
    //endregion

    //region Timer Sound
    @Override
    public void clearTimer()
    {
        // Cancels only the pending timer sound. Cards and animations are left alone.
        timerActor.clearActions();
    }

    @Override
    public void playTimerSound(int timeLeftInSeconds)
    {
        // The sound fires 4 s before time runs out, so 10 s left plays it after 6 s. A value of 4
        // or less gives a zero or negative delay, which the delay action treats as finished at
        // once.
        timerActor.addAction(sequence(
                delay(timeLeftInSeconds - 4),
                new Action()
                {
                    @Override
                    public boolean act(float delta)
                    {
                        seatListener.playTimerSound();
                        return true;
                    }
                }
        ));
    }
    //endregion

    @Override
    public boolean isBigSeat()
    {
        // Always true here, marking this as the main player's seat for callers of isBigSeat.
        return true;
    }
}
