/*
 * Event button for the poker table that paints a frame texture behind the inherited button and
 * shows its number in an amber 11-point font centred across the button's width. draw paints the
 * frame first and then the superclass, so the frame sits underneath. popEventButton briefly
 * enlarges the button and settles it back to normal scale.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.events.ExtendedEventButton;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

public class PokerEventButton extends ExtendedEventButton {


    private static final String TAG="PokerEventButton";
    private TextureRegion backFrame;


    public PokerEventButton(final BaseScreen baseScreen) {
        super(baseScreen);
        backFrame=baseScreen.findRegion("events_back_frame");
        setFontYOffset(GdxUtils.getReal(3f));

        BaseLineGdxFont font=baseScreen.createBaseLineFont("ubuntu", 11);
        font.setColor(1F, 0.77647058F, 0, 1);
        Logging.i(TAG, "event check "+font);
        bitmapNumber.setFont(font);
        // The wrap width is the styled button's width, so the number is centred across the whole
        // button, not just its text extent.
        bitmapNumber.setWrap(styledButton.getWidth(), BitmapFont.HAlignment.CENTER);

    }

    @Override
    public void destroy() {

        // The frame reference is dropped before the superclass tears down the rest of the button.
        backFrame=null;
        super.destroy();
    }

    @Override
    public void popEventButton(){
        // Scales up to 1.2 over 0.2 s with an exponential ease-in, then back to 1 over 0.1 s, so
        // one pop takes 0.3 s in total.
        addAction(Actions.sequence(Actions.scaleTo(1.2f,1.2f,0.2f, Interpolation.exp5In), Actions.scaleTo(1f,1f,0.1f)));
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {


        // The frame is drawn at its natural size at the actor's position, before super.draw, so
        // the button and its number render on top of it.
        batch.draw(backFrame,this.getX(),this.getY());


        super.draw(batch, parentAlpha);

    }
}
