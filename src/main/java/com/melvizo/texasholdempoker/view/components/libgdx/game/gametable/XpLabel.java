/*
 * Shows a floating experience-gain badge: an image with a centred number on top of it. The group
 * starts fully transparent. animate sets the number and moves the group to its display spot, waits
 * one second and then appears, then rises while fading out over one more second.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;

public class XpLabel extends BaseGroup {
    private static final String TAG = XpLabel.class.getSimpleName();
    private Image image;
    private BitmapActor bitmapActor;

    public XpLabel(BaseScreen screen) {
        // The image is added before the text so that the number draws over it.
        image = new Image(screen.findRegion("game_xp"));

        BaseLineGdxFont font = screen.createBaseLineFont("bebas", 17);
        bitmapActor = new BitmapActor(font, "5");
        bitmapActor.setPosition(GdxUtils.getReal(26f), GdxUtils.getReal(8f));
        // The number is centred within a 32-unit width, starting 26 units from the image's left
        // edge.
        bitmapActor.setWrap(GdxUtils.getReal(32), BitmapFont.HAlignment.CENTER);

        setY(200);
        addActor(image);
        addActor(bitmapActor);
        // An alpha action with no duration sets the value on its first act, so the label stays
        // invisible until animate.
        addAction(alpha(0));
    }

    public void animate(long addedXP) {

        bitmapActor.setText(String.valueOf(addedXP));
        // Without a duration, moveTo jumps straight to (350, 50). After a one-second delay,
        // alpha(1) shows the badge at once; for the next second it rises 70 units and fades to
        // zero, about two seconds in all. Earlier actions are not cleared, so a second call runs
        // alongside the first.
        addAction(sequence(
                parallel(
                        moveTo(GdxUtils.getReal(350), GdxUtils.getReal(50))
                ),
                delay(1),
                alpha(1),
                parallel(
                        Actions.moveBy(0, GdxUtils.getReal(70), 1),
                        alpha(0, 1)
                )
        ));
    }

    @Override
    public void destroy() {
        // Actions are cleared first so that no pending step runs on children that are about to be
        // removed.
        clearActions();
        image.remove();
        image.destroy();
        image = null;
        bitmapActor.remove();
        bitmapActor.destroy();
        bitmapActor = null;
    }
}
