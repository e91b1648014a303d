/*
 * Places one seat's bet label around the poker table and animates it away when a round ends. Each
 * bet setter (call, fold, check, raise, small, big) records the bet type, restores full alpha and
 * scale, puts the group back at its seat slot, and passes the amount and a left/right flag to the
 * child BetLabel. Later, shrinkToPot or moveToWinner either slides and shrinks the whole group
 * toward the pot or a winner's seat anchor and then clears the bet, or, after a zero fold or
 * check, only fades the label where it stands. setVirtualSeat has to run first so the table size
 * and seat slot are known.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.texasholdempoker.utils.SeatUtil;
import com.melvizo.texasholdempoker.view.components.libgdx.IActionable;

import static com.badlogic.gdx.math.Interpolation.pow3Out;
import static com.badlogic.gdx.math.Interpolation.pow4Out;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class BetLabelParent extends BaseGroup implements IActionable
{
    //region Variables
    private BetLabel betLabel;
    /**
     * Table size stored by setVirtualSeat. A value of 5 selects the five-seat layout and any other
     * value selects the nine-seat one. It is also passed to SeatUtil when the winner's seat is
     * located.
     */
    private int maxUsers;
    /**
     * Last bet type set. setOutDatedLabel reads it so it can leave fold labels alone. It is null
     * before the first setter runs and after destroy.
     */
    private eLabelType labelType;
    private float moveLabelXTo;
    private int virtualSeat;
    /**
     * Set only by setFold or setCheck with an amount of 0. The next shrinkToPot or moveToWinner
     * then fades the label in place instead of moving it, and clears this flag.
     */
    private boolean dontShrink = false;
    /**
     * Whether the seat slot is on the right side. Each position switch sets it per seat, and it
     * chooses the pot target x and the label layout passed to BetLabel.
     */
    private boolean isRight;
    private static final String TAG = "BetLabelParent";
    //endregion

    //region Constructor
    public BetLabelParent(BaseScreen baseScreen, int virtualSeat)
    {
        betLabel = new BetLabel(baseScreen, virtualSeat);
        addActor(betLabel);
    }

    public BetLabel getBetLabel()
    {
        return betLabel;
    }
    //endregion

    //region Move
    public void shrinkToPot()
    {
        if (!dontShrink)
        {
            // Right-side seats end at scaled x 313 and left-side seats at 282, both at y 255, so
            // bets from the two sides gather at separate spots by the pot.
            if (isRight)
            {
                moveLabelXTo = GdxUtils.getReal(313);
            }
            else
            {
                moveLabelXTo = GdxUtils.getReal(282);
            }

            getBetLabel().shrinkToPot();
            // Waits 1.3 s, then moves for 0.4 s while scaling to 0.6 over 0.2 s. A parallel ends
            // when its longest child ends, so clearBet runs about 1.7 s after the call. The group
            // itself is moved, which is why every bet setter re-applies the seat position.
            addAction(sequence(
                    delay(1.3f),
                    parallel(moveTo(moveLabelXTo, GdxUtils.getReal(255), 0.4f, pow4Out),
                            delay(0.2f),
                            scaleTo(0.6f, 0.6f, 0.2f, pow3Out)),
                    new Action()
                    {
                        @Override
                        public boolean act(float delta)
                        {
                            getBetLabel().clearBet();
                            return true;
                        }
                    }));
        }
        else
        {
            // The fade acts on the child label, not on the group, so the group keeps its position
            // and scale.
            getBetLabel().shrinkToPot();
            betLabel.addAction(sequence(
                    delay(1.3f),
                    alpha(0.0f, 0.3f)));
            dontShrink = false;
        }
    }

    public void moveToWinner(int userSeat, int dealerSeat)
    {
        // Converts the user seat, taken relative to the dealer seat, into the table slot whose
        // anchor the group moves toward.
        int visualSeat = SeatUtil.getVirtualSeat(userSeat, dealerSeat, maxUsers);

        if (!dontShrink)
        {
            Vector2 anchorVector = SeatUtil.getSeatAnchor(visualSeat, maxUsers);

            getBetLabel().shrinkToWinner();
            // Same shape as the pot animation but with only a 0.4 s delay, so clearBet runs about
            // 0.8 s after the call.
            addAction(sequence(
                    delay(0.4f),
                    parallel(scaleTo(0.6f, 0.6f, 0.2f, pow3Out), moveTo(anchorVector.x, anchorVector.y, 0.4f, pow4Out)),
                    new Action()
                    {
                        @Override
                        public boolean act(float delta)
                        {
                            clearBet();
                            return true;
                        }
                    }));
        }
        else
        {
            // A zero fold or check still gets hidden by a fade, here after 0.4 s to match the
            // winner timing.
            getBetLabel().shrinkToPot();
            betLabel.addAction(sequence(
                    delay(0.4f),
                    alpha(0.0f, 0.3f)));
            dontShrink = false;
        }
    }
    //endregion

    //region Setup
    public void setVirtualSeat(int seat, int maxUsers)
    {
        this.virtualSeat = seat;
        this.maxUsers = maxUsers;
        setSeatPosition(seat, maxUsers);
    }

    private void setSeatPosition(int seat, int maxUsers)
    {
        // For example, maxUsers 5 with seat 3 places the group at scaled (172, 246) on the left
        // side.
        if (maxUsers == 5)
        {
            seatSeatPosition5(seat);
        }
        else
        {
            seatSeatPosition9(seat);
        }
    }

    private void seatSeatPosition5(int seat)
    {
        // A seat number outside 1 to 5 matches no case, so the previous position and isRight stay
        // as they were.
        switch (seat)
        {
            case 1:
                isRight = true;
                setPosition(GdxUtils.getReal(282), GdxUtils.getReal(127));
                break;
            case 2:
                isRight = false;
                setPosition(GdxUtils.getReal(121), GdxUtils.getReal(128));
                break;
            case 3:
                isRight = false;
                setPosition(GdxUtils.getReal(172), GdxUtils.getReal(246));
                break;
            case 4:
                isRight = true;
                setPosition(GdxUtils.getReal(389), GdxUtils.getReal(246));
                break;
            case 5:
                isRight = true;
                setPosition(GdxUtils.getReal(440), GdxUtils.getReal(128));
                break;
        }
    }

    private void seatSeatPosition9(int seat)
    {
        // A seat number outside 1 to 9 matches no case and changes nothing.
        switch (seat)
        {
            case 1:
                isRight = true;
                setPosition(GdxUtils.getReal(282), GdxUtils.getReal(126));
                break;
            case 2:
                isRight = false;
                setPosition(GdxUtils.getReal(165), GdxUtils.getReal(127));
                break;
            case 3:
                isRight = false;
                setPosition(GdxUtils.getReal(95), GdxUtils.getReal(167));
                break;
            case 4:
                isRight = false;
                setPosition(GdxUtils.getReal(114), GdxUtils.getReal(213));
                break;
            case 5:
                isRight = false;
                setPosition(GdxUtils.getReal(202), GdxUtils.getReal(246));
                break;
            case 6:
                isRight = true;
                setPosition(GdxUtils.getReal(359), GdxUtils.getReal(246));
                break;
            case 7:
                isRight = true;
                setPosition(GdxUtils.getReal(446), GdxUtils.getReal(213));
                break;
            case 8:
                isRight = true;
                setPosition(GdxUtils.getReal(466), GdxUtils.getReal(167));
                break;
            case 9:
                isRight = true;
                setPosition(GdxUtils.getReal(396), GdxUtils.getReal(127));
                break;
        }
    }
    //endregion

    //region Set Bet Types
    public void setCall(final long call)
    {
        labelType = eLabelType.CALL;
        dontShrink = false;

        //In case it's already clearing out
        this.getColor().a = 1.0f;
        // Restores the 0.6 scale left behind by the pot and winner animations.
        setScale(1.0f, 1.0f);

        // Re-placing the group at its stored seat undoes any move from the previous round, and it
        // refreshes isRight before the label is laid out.
        setVirtualSeat(virtualSeat, maxUsers);
        betLabel.setCall(call, isRight);
        betLabel.init();
    }

    public void setFold(final long fold)
    {
        labelType = eLabelType.FOLD;
        dontShrink = false;
        this.getColor().a = 1.0f;
        // A fold of 0 has no chips to collect, so the label will be faded instead of moved.
        if (fold == 0l)
        {
            dontShrink = true;
        }
        setScale(1.0f, 1.0f);

        setVirtualSeat(virtualSeat, maxUsers);
        betLabel.setFold(fold, isRight);
        betLabel.init();
    }

    public void setCheck(final long check)
    {
        labelType = eLabelType.CHECK;
        dontShrink = false;
        this.getColor().a = 1.0f;
        // A check of 0 is handled the same way as an empty fold.
        if (check == 0l)
        {
            dontShrink = true;
        }
        setScale(1.0f, 1.0f);

        setVirtualSeat(virtualSeat, maxUsers);
        betLabel.setCheck(isRight);
        betLabel.init();
    }

    public void setRaise(final long raise)
    {
        labelType = eLabelType.RAISE;
        dontShrink = false;
        this.getColor().a = 1.0f;
        setScale(1.0f, 1.0f);

        setVirtualSeat(virtualSeat, maxUsers);
        betLabel.setRaise(raise, isRight);
        betLabel.init();
    }

    public void setSmall(final long bet)
    {
        labelType = eLabelType.SMALL;
        dontShrink = false;
        this.getColor().a = 1.0f;
        setScale(1.0f, 1.0f);

        setVirtualSeat(virtualSeat, maxUsers);
        betLabel.setSmall(bet, isRight);
        betLabel.init();
    }

    public void setBig(final long bet)
    {
        labelType = eLabelType.BIG;
        dontShrink = false;
        this.getColor().a = 1.0f;
        setScale(1.0f, 1.0f);

        setVirtualSeat(virtualSeat, maxUsers);
        betLabel.setBig(bet, isRight);
        betLabel.init();
    }
    //endregion

    //region Modifiers
    public void clearBet()
    {
        betLabel.clearBet();
    }

    public void setOutDatedLabel()
    {
        // Fold labels keep their look. Any other type is marked outdated, including the case where
        // no type is set yet, because FOLD.equals(null) is false.
        if (!eLabelType.FOLD.equals(labelType))
        {
            betLabel.setOutDated();
        }
    }
    //endregion

    //region Destructor and clearAnimations
    @Override
    public void clearAnimations()
    {
        // Removing the group's own actions also drops any pending clearBet step of a shrink
        // sequence.
        clearActions();
        betLabel.clearAnimations();
        betLabel.clearActions();
    }

    @Override
    public void destroy()
    {
        // After this runs, betLabel is null, so no other method may be called on this object.
        clearAnimations();
        betLabel.destroy();

        betLabel = null;
        labelType = null;
    }
    //endregion

    //region Enums
    public enum eLabelType
    {
        SMALL,
        BIG,
        RAISE,
        CALL,
        CHECK,
        FOLD
    }
    //endregion
}
