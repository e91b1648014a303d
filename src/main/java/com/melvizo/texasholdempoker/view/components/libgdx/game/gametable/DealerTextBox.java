/*
 * Shows short dealer prompts in a framed box for a limited time, and separately shows a winner's
 * name in a centred nine-patch banner. The prompt's timer counts down inside draw, so the box
 * vanishes once lifeTime falls to zero, while the banner stays until clearText resets isWin. Both
 * modes share the state string, so a prompt set while a win is showing also changes the banner
 * text.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class DealerTextBox extends BaseActor {

    private TextureRegion frame;
    private BaseLineGdxFont font;
    private String state = "";
    /**
     * Seconds left for the prompt box; zero or less hides it.
     */
    private float lifeTime = 0;
    private BaseLineGdxFont fontWin;
    private NinePatch winPatch;
    /**
     * The banner is centred on half of this value, the stage's right screen edge.
     */
    private float width;
    /**
     * Worked out again on every draw from the current state text.
     */
    private float textWidhtBound;
    private boolean isWin;

    public DealerTextBox(BaseScreen baseScreen) {
        frame = baseScreen.findRegion("game_dealer_textbox");
        winPatch = new NinePatch(frame, (int) GdxUtils.getReal(7), (int) GdxUtils.getReal(7), (int) GdxUtils.getReal(7), (int) GdxUtils.getReal(7));
        font = baseScreen.createBaseLineFont("antonio", 13);
        fontWin = baseScreen.createBaseLineFont("antonio", 21);
        fontWin.setColor(1f, 198f / 255f, 0f, 1f);
        width = baseScreen.getStage().getScreenRight();
    }

    public void showFlop() {
        showText("Flop");
    }

    public void showTurn() {
        showText("Turn");
    }

    public void showRiver() {
        showText("River");
    }

    public void showCheckOrRaise() {
        showText("Check or Raise");
        // Replaces the 4-second default set by showText, so action prompts stay for 20 seconds
        // unless they are cleared.
        lifeTime = 20;
    }

    private void showText(String text) {
        setPosition(GdxUtils.getReal(270), GdxUtils.getReal(275));
        lifeTime = 4;
        state = text;
    }

    public void clearText() {
        lifeTime = 0;
        state = "";
        isWin = false;
    }

    public void showCallOrRaise() {
        showText("Call or Raise");
        lifeTime = 20;
    }

    public void setWinName(final String name, int position) {
        setPosition(GdxUtils.getReal(270), GdxUtils.getReal(155));
        // Zeroes the prompt timer so only the banner shows.
        lifeTime = 0;

        isWin = true;
        // The name appears after 2 * (position - 1) seconds, so position 1 shows at once and
        // position 3 after 4 seconds; until then the banner shows the earlier state text.
        addAction(Actions.sequence(
                Actions.delay(2 * (position - 1)),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        state = name;
                        return true;
                    }
                }));
    }

    @Override
    public void draw(Batch batch, float dt) {
        if (lifeTime > 0) {
            // The timer uses Gdx.graphics' frame delta, not the float argument, which scene2d
            // passes to draw as parent alpha; it also only runs while this actor is drawn.
            lifeTime -= Gdx.graphics.getDeltaTime();
            batch.draw(frame, getX(), getY());
            font.drawWrapped(batch, state, getX(), getY() + GdxUtils.getReal(6), frame.getRegionWidth(), BitmapFont.HAlignment.CENTER);
        }

        if (isWin) {
            // The banner is the text width plus 10 units wide, and x = width/2 - bound/2 centres
            // it.
            textWidhtBound = fontWin.getBounds(state).width + GdxUtils.getReal(10);
            winPatch.draw(batch, width / 2f - textWidhtBound / 2f, getY() - GdxUtils.getReal(15), textWidhtBound, fontWin.getBounds(state).height + GdxUtils.getReal(6));
            fontWin.drawWrapped(batch, state, width / 2f - textWidhtBound / 2f, getY() + GdxUtils.getReal(3) - GdxUtils.getReal(15), textWidhtBound, BitmapFont.HAlignment.CENTER);
        }
    }

    @Override
    public void destroy() {
        frame = null;
        font = null;
        state = null;

    }
}
