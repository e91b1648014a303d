/*
 * Label drawn beside the raise slider knob: a static indicator image, a frame animation over it,
 * and the current raise text. animate starts the all-in animation and turns the text amber;
 * clearAnimation stops it and turns the text white. The text is whatever setRaiseCash last stored
 * and stays empty until then.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.FrameAnimation;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class RaiseBarIndicator extends BaseGroup {

    private FrameAnimation frameAnimation;
    private TextureRegion indicator;

    private BaseLineGdxFont font;
    private Color orange;
    private String raiseCash="";

    public RaiseBarIndicator(BaseScreen baseScreen) {

        // Each animation frame lasts 0.083 s, about 12 frames per second.
        frameAnimation=new FrameAnimation(baseScreen, "game_raisebar_indicator_all_in", 0.083F,false);
        indicator=baseScreen.findRegion("game_raisebar_indicator");
        // The size comes from the indicator region, so a parent can offset the indicator by its
        // width.
        setSize(indicator.getRegionWidth(), indicator.getRegionHeight());

        font=baseScreen.createBaseLineFont("bebas", 15);
        orange=new Color(1F, 0.7764706F, 0, 1);


    }

    public void animate(){

        frameAnimation.start();
        font.setColor(orange);

    }

    public void setRaiseCash(String raiseCash){
        this.raiseCash=raiseCash;
    }

    public void clearAnimation(){

            frameAnimation.stop();
        font.setColor(Color.WHITE);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        batch.draw(indicator,getX(),getY());
        // The animation is moved to the indicator's position on every draw, because the parent
        // repositions the indicator each frame.
        frameAnimation.setPosition(getX(), getY());

        frameAnimation.draw(batch, parentAlpha);

        // The text is placed 7 units right and 12 units up from the indicator's origin, centred
        // within a 60-unit width.
        font.drawWrapped(batch, raiseCash, getX() + GdxUtils.getReal(7f), this.getY() + GdxUtils.getReal(12f), GdxUtils.getReal(60f), BitmapFont.HAlignment.CENTER);

    }

    @Override
    public void destroy() {
        // The animation is stopped before its reference is dropped.
        frameAnimation.stop();
        frameAnimation=null;
        indicator=null;
        font=null;

    }
}
