/*
 * Draws a timed speech bubble beside a seat at the poker table: a nine-patch body, a tail
 * ("shark") image and wrapped text. setVirtualSeat picks a fixed position, box size, tail offset
 * and tail direction from the table size and seat number. setChatMessage crops and measures the
 * text, shows the bubble and starts a five-second countdown. act counts the timer down and hides
 * the actor once it goes negative, and draw paints only while time remains. The click listener
 * swaps in the pressed images and reports taps, but only while a message is showing.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

import static com.melvizo.common.view.components.libgdx.utils.GdxUtils.getReal;

public class ChatBubble extends BaseActor {
    private static final String TAG = "ChatBubble";
    /**
     * Seconds a message stays up after setChatMessage resets the countdown.
     */
    private static final float CHAT_DURATION = 5;
    /**
     * Chosen by setChatMessage: true makes draw use a fixed 30-unit-high body sized to the text,
     * false uses the full seat box.
     */
    private boolean isOneLine = false;

    public interface IChatBubbleClickListener {
        void bubbleClicked();
    }

    /**
     * Left-facing tail images come from the atlas; the right-facing ones are flipped copies made
     * in the constructor.
     */
    private TextureRegion sharkLeftUp;
    private TextureRegion sharkRightUp;
    private TextureRegion sharkLeftDown;
    private TextureRegion sharkRightDown;
    private NinePatch ninePatchUp;
    private NinePatch ninePatchDown;
    private NinePatch ninePatch;
    private GdxFont font;
    private String message;
    /**
     * sharkUp and sharkDown are the normal and pressed tails picked for the current seat, and
     * shark is the one draw uses right now.
     */
    private TextureRegion sharkUp;
    private TextureRegion sharkDown;
    private TextureRegion shark;
    /**
     * Text box size for the current seat, set by the seat layout methods; both stay 0 until
     * setVirtualSeat has run.
     */
    private float width;
    private float height;
    /**
     * Body width for one-line messages, text width plus 14 units of padding (7 per side, matching
     * the x + 7 text inset in draw).
     */
    private float ninePatchWidth;
    /**
     * Seconds left before the bubble hides; it starts at 0, so nothing is drawn or clickable
     * before the first message.
     */
    private float currenTime = 0;
    /**
     * Horizontal offset of the tail from the actor's left edge.
     */
    private float sharkDistance;

    public ChatBubble(BaseScreen screen, final IChatBubbleClickListener bubbleClickListener) {
        sharkLeftUp = screen.findRegion("chat_bubble_shark");
        // Copy the region before flipping so the shared atlas region keeps its original
        // orientation.
        sharkRightUp = new TextureRegion(sharkLeftUp);
        sharkRightUp.flip(true, false);
        sharkLeftDown = screen.findRegion("chat_bubble_shark_pressed");
        sharkRightDown = new TextureRegion(sharkLeftDown);
        sharkRightDown.flip(true, false);
        // Both nine-patches keep 13 scaled units fixed on each edge, so the corners stay
        // undistorted at any box size.
        ninePatchUp = new NinePatch(screen.findRegion("chat_bubble"), (int) getReal(13), (int) getReal(13), (int) getReal(13), (int) getReal(13));
        ninePatchDown = new NinePatch(screen.findRegion("chat_bubble_pressed"), (int) getReal(13), (int) getReal(13), (int) getReal(13), (int) getReal(13));
        ninePatch = ninePatchUp;
        font = screen.createFont("ubuntu", 11);
        sharkUp = sharkLeftUp;
        sharkDown = sharkLeftDown;
        shark = sharkUp;

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A tap only counts while a message is still on screen, which keeps the hidden
                // bubble from triggering the callback.
                if (bubbleClickListener != null && currenTime > 0) {
                    bubbleClickListener.bubbleClicked();
                }
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (currenTime > 0) {
                    // Pressed look: swap both the tail and the body to the pressed images; touchUp
                    // below restores them.
                    shark = sharkDown;
                    ninePatch = ninePatchDown;
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (currenTime > 0) {
                    shark = sharkUp;
                    ninePatch = ninePatchUp;
                }
                super.touchUp(event, x, y, pointer, button);
            }

        });
    }

    /**
     * A table size of exactly 5 uses the five-seat layout, and any other value uses the nine-seat
     * layout. A seat number outside that layout's cases changes nothing, so setSize reuses the
     * previous (or zero) width and height.
     */
    private void setSeatPosition(int seatPosition, int totalSeats) {
        if (totalSeats == 5) {
            seatSeatPosition5(seatPosition);
        } else {
            seatSeatPosition9(seatPosition);
        }

        setSize(this.width, this.height);
    }

    /**
     * Seats 1 to 3 point the tail left and seats 4 and 5 use the flipped right-facing tail. Seat 1
     * gets a wider 177-unit box.
     */
    private void seatSeatPosition5(int seatPosition) {
        switch (seatPosition) {
            case 1:
                setPosition(getReal(235F), getReal(95F));
                width = getReal(177f);
                height = getReal(40f);
                sharkDistance = getReal(24f);
                sharkUp = sharkLeftUp;
                sharkDown = sharkLeftDown;
                shark = sharkUp;
                break;
            case 2:
                setPosition(getReal(30F), getReal(93F));
                width = getReal(90f);
                height = getReal(40f);
                sharkDistance = getReal(30f);
                sharkUp = sharkLeftUp;
                sharkDown = sharkLeftDown;
                shark = sharkUp;
                break;
            case 3:
                setPosition(getReal(96F), getReal(306F));
                width = getReal(90f);
                height = getReal(40f);
                sharkDistance = getReal(30f);
                sharkUp = sharkLeftUp;
                sharkDown = sharkLeftDown;
                shark = sharkUp;
                break;
            case 4:
                setPosition(getReal(455F), getReal(306F));
                width = getReal(90f);
                height = getReal(40f);
                sharkDistance = getReal(50f);
                sharkUp = sharkRightUp;
                sharkDown = sharkRightDown;
                shark = sharkUp;
                break;
            case 5:
                setPosition(getReal(520F), getReal(93F));
                width = getReal(90f);
                height = getReal(40f);
                sharkDistance = getReal(50f);
                sharkUp = sharkRightUp;
                sharkDown = sharkRightDown;
                shark = sharkUp;
                break;
        }
    }


    /**
     * Same idea for nine seats: seats 1 to 5 use the left tail and 6 to 9 the right one. Seat 1
     * has a wide, short box (195 by 25) and every other seat 90 by 40.
     */
    private void seatSeatPosition9(int seatPosition) {
        switch (seatPosition) {
            case 1:
                setPosition(getReal(245F), getReal(95F));
                width = getReal(195f);
                height = getReal(25f);
                sharkDistance = getReal(24f);
                sharkUp = sharkLeftUp;
                sharkDown = sharkLeftDown;
                shark = sharkUp;
                break;
            case 2:
                setPosition(getReal(74F), getReal(95F));
                width = getReal(90f);
                height = getReal(40f);
                sharkDistance = getReal(30f);
                sharkUp = sharkLeftUp;
                sharkDown = sharkLeftDown;
                shark = sharkUp;
                break;
            case 3:
                setPosition(getReal(8F), getReal(162F));
                width = getReal(90f);
                height = getReal(40f);
                sharkDistance = getReal(30f);
                sharkUp = sharkLeftUp;
                sharkDown = sharkLeftDown;
                shark = sharkUp;
                break;
            case 4:
                setPosition(getReal(46F), getReal(282F));
                width = getReal(90f);
                height = getReal(40f);
                sharkDistance = getReal(30f);
                sharkUp = sharkLeftUp;
                sharkDown = sharkLeftDown;
                shark = sharkUp;
                break;
            case 5:
                setPosition(getReal(142F), getReal(308F));
                width = getReal(90f);
                height = getReal(40f);
                sharkDistance = getReal(50f);
                sharkUp = sharkLeftUp;
                sharkDown = sharkLeftDown;
                shark = sharkUp;
                break;
            case 6:
                setPosition(getReal(407F), getReal(308F));
                width = getReal(90f);
                height = getReal(40f);
                sharkDistance = getReal(50f);
                sharkUp = sharkRightUp;
                sharkDown = sharkRightDown;
                shark = sharkUp;
                break;
            case 7:
                setPosition(getReal(505F), getReal(282F));
                width = getReal(90f);
                height = getReal(40f);
                sharkDistance = getReal(50f);
                sharkUp = sharkRightUp;
                sharkDown = sharkRightDown;
                shark = sharkUp;
                break;
            case 8:
                setPosition(getReal(550F), getReal(162F));
                width = getReal(90f);
                height = getReal(40f);
                sharkDistance = getReal(50f);
                sharkUp = sharkRightUp;
                sharkDown = sharkRightDown;
                shark = sharkUp;
                break;
            case 9:
                setPosition(getReal(460F), getReal(95F));
                width = getReal(90f);
                height = getReal(40f);
                sharkDistance = getReal(50f);
                sharkUp = sharkRightUp;
                sharkDown = sharkRightDown;
                shark = sharkUp;
                break;
        }
    }

    /**
     * Must be called before setChatMessage, because cropping and measuring use the width and
     * height set here.
     */
    public void setVirtualSeat(int seatPosition, int totalSeats) {
        setSeatPosition(seatPosition, totalSeats);
    }

    public void setChatMessage(String message) {
        // Crop the text to fit the box less its padding: 14 units of width (7 per side) and 7 of
        // height.
        this.message = font.cropText(message, width - getReal(14f), height - getReal(7f));

        // Measure the cropped text at the same wrap width draw uses, so the width check below
        // matches what is painted.
        BitmapFont.TextBounds bounds = font.getWrappedBounds(this.message, width - getReal(14f));
        float height = bounds.height;
        float cropedWidth = bounds.width;

        // The text is one line when its wrapped height equals the height of a single space.
        // Example with a 177-unit box: cropped width 40 is below 57, so the body is 57 + 14 = 71
        // wide. A width of 100 gives 100 + 14 = 114, and a width of 177 or more gives 177 + 14.
        if (height == font.getWrappedBounds(" ", width).height) {
            isOneLine = true;
            if (cropedWidth < getReal(57f)) {
                ninePatchWidth = getReal(57f) + getReal(14f);
            } else if (cropedWidth < width) {
                ninePatchWidth = cropedWidth + getReal(14f);
            } else {
                ninePatchWidth = width + getReal(14f);
            }
        } else {
            isOneLine = false;
            // Multi-line text fills the seat box; draw ignores ninePatchWidth in this branch and
            // uses width instead.
            ninePatchWidth = width + getReal(14f);
        }

        // Show the actor and restart the countdown, so a new message replaces the old one for a
        // full five seconds.
        setVisible(true);
        currenTime = CHAT_DURATION;
    }

    @Override
    public void draw(Batch batch, float alphaValue) {
        super.draw(batch, alphaValue);

        if (currenTime > 0) {
            if (isOneLine) {
                // The body starts 9 units above the actor's y so the tail, drawn at y, hangs below
                // it; text is drawn from the body's top (y + 30) and centred inside the 7-unit
                // side padding.
                ninePatch.draw(batch, getX(), getY() + getReal(9f), ninePatchWidth, getReal(30f));
                batch.draw(shark, getX() + sharkDistance, getY());
                font.drawWrapped(batch, message, getX() + getReal(7f), getY() + getReal(30f) + getReal(0f), ninePatchWidth - getReal(14f), BitmapFont.HAlignment.CENTER);
            } else {
                // Multi-line body uses the full seat box height, and the text starts at y +
                // height.
                ninePatch.draw(batch, getX(), getY() + getReal(9f), width, height);
                batch.draw(shark, getX() + sharkDistance, getY());
                font.drawWrapped(batch, message, getX() + getReal(7f), getY() + height + getReal(0f), width - getReal(14f), BitmapFont.HAlignment.CENTER);
            }
        }
    }

    @Override
    public void act(float delta) {
        // The countdown uses the frame time from Gdx.graphics rather than the delta argument.
        currenTime -= Gdx.graphics.getDeltaTime();
        // Hide only once the time is strictly below zero; draw already stops at zero or less, so
        // the two checks never overlap.
        if (currenTime < 0 && isVisible()) {
            setVisible(false);
        }
        super.act(delta);
    }

    @Override
    public void destroy() {
        // Drops references to the font and images so they can be released; the actor must not be
        // drawn after this.
        font = null;
        sharkUp = null;
        sharkLeftUp = null;
        sharkRightUp = null;
        sharkDown = null;
        sharkLeftDown = null;
        sharkRightDown = null;
        shark = null;
        ninePatchUp = null;
        ninePatchDown = null;
        ninePatch = null;
    }
}
