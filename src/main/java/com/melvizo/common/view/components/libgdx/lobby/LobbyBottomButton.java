/*
 * Builds a lobby button from a styled image and draws one or two lines of label text centred over
 * it. A ClickListener on the image switches the shared font to a pressed colour on touch-down. It
 * puts back the resting colour on touch-up and whenever the listener runs its tap-square test. The
 * group is sized to the image, so layout and drawing both follow the image's dimensions.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class LobbyBottomButton extends BaseGroup {

    private static final String TAG = "LobbyBottomButton";

    private GdxFont font;
    private StyledButton styledButton;
    private String line1;
    private String line2;

    public LobbyBottomButton(BaseScreen baseScreen, String label) {
        // A null second line selects the single-line layout in draw().
        this(baseScreen, label, null);
    }

    public LobbyBottomButton(BaseScreen baseScreen, String label1, String label2) {
        line1 = label1;
        line2 = label2;
        font = baseScreen.createFont("lobby_buttons");
        // Resting label colour; the listener below sets this same value again on release and on
        // the tap-square test.
        font.setColor(0f, 0.64705882352941176470588235294118f, 0.74901960784313725490196078431373f, 1f);
        styledButton = new StyledButton(baseScreen, "lobby_button", "lobby_button_pressed");
        // Without this the group would stay at size zero, and draw() and the parent layout use its
        // width and height.
        setSize(styledButton.getWidth(), styledButton.getHeight());
        addActor(styledButton);
        styledButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                font.setColor(0f, 0.64705882352941176470588235294118f, 0.74901960784313725490196078431373f, 1f);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Pressed colour, kept until touchUp or inTapSquare puts back the resting one.
                font.setColor(0.062745098039215686274509803921569f, 0.55686274509803921568627450980392f, 0.55686274509803921568627450980392f, 1f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public boolean inTapSquare(float x, float y) {
                // This runs as part of the listener's tap-square check, and each time it resets
                // the label to the resting colour before the normal result is returned.
                font.setColor(0f, 0.64705882352941176470588235294118f, 0.74901960784313725490196078431373f, 1f);
                return super.inTapSquare(x, y);
            }
        });
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (line2 != null) {
            // The two lines are each centred in the full button box, then moved 7 scaled units up
            // and down, so they sit on either side of the middle.
            font.drawWrapped(batch, line1, getX(), getY() + GdxUtils.getReal(7f), styledButton.getWidth(), BitmapFont.HAlignment.CENTER, styledButton.getHeight(), BaseGdxFont.VAlignment.CENTER);
            font.drawWrapped(batch, line2, getX(), getY() - GdxUtils.getReal(7f), styledButton.getWidth(), BitmapFont.HAlignment.CENTER, styledButton.getHeight(), BaseGdxFont.VAlignment.CENTER);
        } else {
            font.drawWrapped(batch, line1, getX(), getY(), styledButton.getWidth(), BitmapFont.HAlignment.CENTER, styledButton.getHeight(), BaseGdxFont.VAlignment.CENTER);
        }

    }

    @Override
    public void destroy() {
        styledButton.destroy();
        styledButton = null;
        font = null;
        line1 = null;
        line2 = null;
    }

}
