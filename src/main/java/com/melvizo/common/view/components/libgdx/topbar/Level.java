/*
 * Builds the top-bar level widget: a level number drawn beside a star icon, an experience bar over
 * a nine-patch background, a fading experience-gain label and a tooltip opened by tapping an
 * enlarged click area. The constructor creates every child and adds them in a fixed order, so
 * later actors draw above earlier ones and the click area and tooltip sit on top. setLevel
 * measures the number once and stores its offset, and draw reads that offset each frame.
 * setExperienceGained pulses the gain label's alpha. destroy releases the children and nulls the
 * fields, so draw, setLevel and clicks must not run after it.
 */
package com.melvizo.common.view.components.libgdx.topbar;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.ClickAreaButton;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.dialogs.TooltipPopupActor;

public class Level extends BaseGroup {

    private static final String TAG = Level.class.getSimpleName();

    /**
     * Layout values are in design units, and each is scaled with GdxUtils.getReal before use; at a
     * 1.5 multiplier, 243 puts the group at x 364.5.
     */
    private static final int BASE_POSITION_X = 243;
    private static final int TOOLTIP_HEIGHT = 33;
    private static final int BAR_WIDTH = 160;
    private static final int STAR_OFFSET_Y = -3;
    private static final int TOOLTIP_OFFSET_Y = -35;
    private static final int TOOLTIP_TEXT_OFFSET_Y = -37;
    /**
     * One frame at 24 fps, about 0.0417 s, so 12 frames last 0.5 s.
     */
    private static final float FRAME_RATE = 1 / 24f;
    private static final int LEVEL_FIX_X = 1;

    /**
     * Checked by the click listener; while false, taps on the click area do nothing. Starts true.
     */
    private boolean isClickable = true;

    /**
     * levelLocationX and levelTextWidth are set by setLevel and read by draw; levelLocationX is
     * relative to the group's x.
     */
    private float levelLocationX;
    private float levelTextWidth;

    private ClickAreaButton clickAreaButton;
    private GdxFont levelBitmapFont;
    private ExperienceGain experienceGain;
    /**
     * destroy kills and frees this timeline only when it is non-null.
     */
    private Timeline experienceGainTimeline;
    private TooltipPopupActor tooltipActor;

    private ExperienceBar bar;
    private StyledButton star;
    /**
     * Holds the level digits, which setLevel rewrites in place and draw passes to the font each
     * frame; it stays empty until setLevel runs, so no digits show before then.
     */
    private StringBuilder levelBuilder = new StringBuilder();

    private int level = 0;

    public Level(BaseScreen baseScreen, NinePatch pattern) {
        // Only x is set here; y is left to whoever places the group.
        this.setX(GdxUtils.getReal(BASE_POSITION_X));

        Image background = new Image(pattern);
        background.setSize(GdxUtils.getReal(BAR_WIDTH), GdxUtils.getReal(24));

        levelBitmapFont = baseScreen.createFont("lobby_big");

        star = new StyledButton(baseScreen, "topbar_icon_exp");

        bar = new ExperienceBar(baseScreen, BAR_WIDTH, 24);

        clickAreaButton = new ClickAreaButton(baseScreen, GdxUtils.getReal(BAR_WIDTH), GdxUtils.getReal(24));
        // A negative half-width centres the star on the group's left edge, so half of it hangs
        // left of x 0.
        star.setPosition(-star.getWidth() / 2, GdxUtils.getReal(STAR_OFFSET_Y));

        experienceGain = new ExperienceGain(baseScreen);
        experienceGain.setPosition(GdxUtils.getReal(115), GdxUtils.getReal(19));
        // The label starts fully transparent, and only the alpha pulse from setExperienceGained
        // makes it visible.
        experienceGain.getColor().a = 0f;

        // clickAreaButtonListener is a field initializer, and those run before the constructor
        // body, so it is already non-null here.
        clickAreaButton.addListener(clickAreaButtonListener);

        // Scene2d draws children in the order they are added and hit-tests them in reverse, so the
        // click area added last receives taps before the bar and star.
        addActor(background);
        addActor(bar);
        addActor(star);
        addActor(experienceGain);
        addActor(clickAreaButton);

        createTooltip(baseScreen);
        addActor(tooltipActor);
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    /**
     * On a tap while clickable, formats current and next-level experience from the bar into a
     * message, then hands it to the tooltip, whose manageTooltip decides how to show it.
     */
    private ClickListener clickAreaButtonListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (isClickable) {

                String message = Formatter.formatExperienceTooltip(bar.getCurrentExp(), bar.getNextLevelExperience())
                        .toString();

                tooltipActor.setToolTipMessage(message);
                tooltipActor.manageTooltip();
            }
        }
    };


    /**
     * Builds the tooltip from the "topbar_experience_field" region. The nine-patch insets are
     * scaled and then truncated to int, and the patch is 60% opaque.
     */
    private void createTooltip(BaseScreen baseScreen) {
        tooltipActor = new TooltipPopupActor(baseScreen);

        NinePatch toolTip = new NinePatch(baseScreen.findRegion("topbar_experience_field"),
                (int) GdxUtils.getReal(11), (int) GdxUtils.getReal(23), (int) GdxUtils.getReal(15),
                (int) GdxUtils.getReal(12));
        toolTip.getColor().a = 0.6f;

        tooltipActor.setBackground(toolTip);
        // The label's origin x is passed through getReal as well, so the tooltip's x scales with
        // the multiplier.
        tooltipActor.setPosition(GdxUtils.getReal(experienceGain.getOriginX()), GdxUtils.getReal(TOOLTIP_OFFSET_Y));
        tooltipActor.setTextPosition(GdxUtils.getReal(experienceGain.getOriginX()),
                GdxUtils.getReal(TOOLTIP_TEXT_OFFSET_Y));
        tooltipActor.setHeightTooltip(GdxUtils.getReal(TOOLTIP_HEIGHT));
        // Hidden at start; it becomes visible only through manageTooltip.
        tooltipActor.setVisible(false);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Runs after the children are drawn, so the digits sit on top. They are right-aligned
        // inside a box exactly as wide as the measured text and vertically centred in 24 scaled
        // units.
        levelBitmapFont.drawWrapped(batch, levelBuilder, getX() + levelLocationX, getY(), levelTextWidth,
                BitmapFont.HAlignment.RIGHT, GdxUtils.getReal(24), BaseGdxFont.VAlignment.CENTER);
    }

    public ExperienceBar getExperienceBar() {
        return bar;
    }

    public void setLevel(int level) {
        this.level = level;
        levelBuilder.delete(0, levelBuilder.length());
        levelBuilder.append(this.level);
        levelTextWidth = levelBitmapFont.getBounds(levelBuilder).width;
        // Puts the right edge of the digits one scaled unit past the star's left edge. At a 1.5
        // multiplier, with text 30 wide and star 40 wide: -30 - 20 + 1.5 = -48.5, so the text
        // spans -48.5 to -18.5 and the star spans -20 to 20.
        levelLocationX = -1 * levelTextWidth - star.getWidth() / 2 + GdxUtils.getReal(LEVEL_FIX_X);
    }

    public void setExperienceGained(long experienceGained) {
        experienceGain.setExpGaind(experienceGained);
        // Moves the label to y 18, while the constructor used 19.
        experienceGain.setPosition(GdxUtils.getReal(115), GdxUtils.getReal(18));
        experienceGain.addAction(getStar1Action());
    }

    private Action getStar1Action() {
        // Fades to alpha 0.5 over 12 frames (0.5 s), then back to 0 over another 0.5 s, for a 1 s
        // pulse.
        return Actions.sequence(
                Actions.alpha(0.5f, FRAME_RATE * 12f),
                Actions.alpha(0f, FRAME_RATE * 12f));
    }

    @Override
    public void destroy() {
        Logging.d(TAG, "destroyed!");
        // Stops and releases the timeline first, then removes each child from the group before
        // destroying it, then drops the references.
        if (experienceGainTimeline != null) {
            experienceGainTimeline.kill();
            experienceGainTimeline.free();
        }
        experienceGainTimeline = null;
        bar.remove();
        bar.destroy();
        star.remove();
        star.destroy();
        experienceGain.remove();
        experienceGain.destroy();
        clickAreaButton.remove();
        clickAreaButton.destroy();
        clickAreaButton = null;
        levelBitmapFont = null;
        star = null;
        bar = null;
        levelBuilder = null;
        experienceGain = null;

        tooltipActor.remove();
        tooltipActor.destroy();
        tooltipActor = null;
    }
}
