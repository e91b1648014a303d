/*
 * Lets the player pick a table stake with a slider over a minBets array, and shows the blinds, the
 * min/max buy-in and a crown level for that stake. It also has speed and player-count toggles and
 * a button that either joins or asks for coins. show stores the listeners and the array, sets the
 * slider range and calls setCurrentAvailableMoney. That picks a starting index and calls
 * setMinBet, which every later slider change calls again to refresh the texts, crowns, buy-in
 * colour and button style. act stops the scroll sound once the slider has been still for 180 ms.
 * The click handlers read the DualButton state and map it to speed and player values for the
 * listener.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.jointable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.ButtonStyleCreator;
import com.melvizo.common.view.components.libgdx.widgets.GdxSlider;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.StyledSlider;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.texasholdempoker.utils.AchievementsUtil;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.PokerGdxDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.widgets.DualButton;

public class JoinTableDialog extends PokerGdxDialog {

    private static final String TAG = "JoinTableDialog";
    private Image joinTableTitle;
    private Image speedTitle;
    private Image playersTitle;
    private Image stakesTitle;
    private Image buyInTitle;
    private JoinTableCrowns joinTableCrowns;
    private BaseLineGdxFont stakesFont;
    private NinePatch innerFrame;
    private TextureRegion innerFrameTexture;
    private BaseLineGdxFont buyinFont;
    private StyledSlider styledSlider;
    private Image innerFrameImage;
    private BitmapActor stakesBitmapActor;
    private BitmapActor buyinBitmapActor;
    private StyledButton joinTable;
    private StyledButton buttonNormal;
    private StyledButton buttonFast;
    private DualButton speedButton;
    private DualButton playersButton;
    private Button button9;
    private Button button5;
    private BaseScreen baseScreen;

    private IJoinTableListener joinTableListener;
    private IJoinTableSoundListener joinTableSoundListener;

    private long minBet;
    private long[] minBets;
    private long userMoney;

    /**
     * Time of the most recent slider change, compared with the clock in act to decide when a drag
     * has ended.
     */
    protected long dragStamp;
    /**
     * True while the bet-scroll sound is running; the first slider change sets it and act clears
     * it.
     */
    protected boolean isDragged = false;
    private long offset;
    /**
     * Set by setMinBet: true when userMoney covers minBet, and it makes the join button either
     * join or call getCoins.
     */
    private boolean isBuyin = false;
    /**
     * These four flags exist only so a toggle click plays its sound when the selection actually
     * changes; show sets them from preferences.
     */
    private boolean isNormalChecked;
    private boolean isFastChecked;
    private boolean is5Checked;
    private boolean is9Checked;
    /**
     * Still null when the constructor passes them to the BitmapActors; setMinBet fills them in and
     * pushes them to the actors.
     */
    private String stakes;
    private String buyIn;
    /**
     * Two styles for the single joinTable button, swapped by setMinBet according to affordability.
     */
    private ButtonStyleCreator joinTableStyle;
    private ButtonStyleCreator getCoinStyle;

    public JoinTableDialog(BaseScreen baseScreen) {
        super(baseScreen, null);

        this.baseScreen = baseScreen;

        this.stakesFont = baseScreen.createBaseLineFont("antonio", 21);
        this.buyinFont = baseScreen.createBaseLineFont("antonio", 21);
        this.innerFrameTexture = baseScreen.findRegion("dialog_join_table_inner_frame");
        // A 4-unit border on every side keeps the corners fixed, so the width set on the image
        // below stretches only the middle.
        this.innerFrame = new NinePatch(innerFrameTexture, (int) GdxUtils.getReal(4), (int) GdxUtils.getReal(4), (int) GdxUtils.getReal(4), (int) GdxUtils.getReal(4));
        this.styledSlider = new StyledSlider(baseScreen, "slider_track_off", "slider_track_on", "slider_thumb", null);
        this.styledSlider.setSize(styledSlider.getForgroundWidth(), styledSlider.getForegroundHeight());
        this.styledSlider.setPosition(GdxUtils.getReal(48), GdxUtils.getReal(118));
        this.addActor(styledSlider);
        // Field initializers run before this constructor body, so valueChangedListener is already
        // assigned here, and so is joinTableClickListener in addJoinTable.
        this.styledSlider.setValueChangedListener(valueChangedListener);
        this.innerFrameImage = new Image(innerFrame);
        this.joinTableTitle = new Image(baseScreen.findRegion("holdem_tables"));
        this.speedTitle = new Image(baseScreen.findRegion("speed"));
        this.playersTitle = new Image(baseScreen.findRegion("players"));
        this.stakesTitle = new Image(baseScreen.findRegion("stakes"));
        this.buyInTitle = new Image(baseScreen.findRegion("min_max_buyin"));
        this.innerFrameImage.setPosition(GdxUtils.getReal(26), GdxUtils.getReal(169));
        this.innerFrameImage.setWidth(GdxUtils.getReal(384));
        this.joinTableTitle.setPosition(GdxUtils.getReal(140), GdxUtils.getReal(235 + 2));
        this.stakesTitle.setPosition(GdxUtils.getReal(76), GdxUtils.getReal(200 + 2));
        this.buyInTitle.setPosition(GdxUtils.getReal(310), GdxUtils.getReal(200 + 2));
        this.speedTitle.setPosition(GdxUtils.getReal(60), GdxUtils.getReal(69 + 2));
        this.playersTitle.setPosition(GdxUtils.getReal(203), GdxUtils.getReal(69 + 2));
        this.joinTableCrowns = new JoinTableCrowns(baseScreen);
        this.joinTableCrowns.setPosition(GdxUtils.getReal(167), GdxUtils.getReal(188));
        this.stakesBitmapActor = new BitmapActor(stakesFont, stakes);
        this.stakesBitmapActor.setPosition(GdxUtils.getReal(30), GdxUtils.getReal(180));
        this.stakesBitmapActor.setWrap(GdxUtils.getReal(122), BitmapFont.HAlignment.CENTER);
        this.buyinBitmapActor = new BitmapActor(buyinFont, buyIn);
        this.buyinBitmapActor.setPosition(GdxUtils.getReal(290), GdxUtils.getReal(180));
        this.buyinBitmapActor.setWrap(GdxUtils.getReal(118), BitmapFont.HAlignment.CENTER);
        // The frame is added before the texts, crowns and titles so that scene2d, which draws
        // children in the order they were added, puts it behind them.
        this.addActor(innerFrameImage);
        this.addActor(stakesBitmapActor);
        this.addActor(buyinBitmapActor);
        this.addActor(joinTableCrowns);
        this.addActor(joinTableTitle);
        this.addActor(stakesTitle);
        this.addActor(buyInTitle);
        this.addActor(speedTitle);
        this.addActor(playersTitle);
        // The players toggle, speed toggle and join button are added last, so they draw on top of
        // everything added before.
        this.addPlayersDual();
        this.addSpeedDual();
        this.addJoinTable();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Milliseconds since the last slider change; for example, a change at 1000 and act at 1250
        // gives 250, which is over 180, so the drag ends and the scroll sound stops.
        offset = System.currentTimeMillis() - dragStamp;
        if (offset > 180 && isDragged) {
            isDragged = false;
            if (joinTableSoundListener != null) {
                joinTableSoundListener.stopBetScroll();
            }
        }
    }

    private void addJoinTable() {
        this.joinTable = new StyledButton(baseScreen, "dialog_button_join_table", "dialog_button_join_table_pressed");
        this.joinTable.setPosition(GdxUtils.getReal(316), GdxUtils.getReal(20));
        this.addActor(joinTable);
        // The button has two click listeners: this shared one joins or asks for coins, and the one
        // added below only plays the sound.
        this.joinTable.addListener(joinTableClickListener);
        this.joinTableStyle = new ButtonStyleCreator(baseScreen, "dialog_button_join_table", "dialog_button_join_table_pressed", null, null);
        this.getCoinStyle = new ButtonStyleCreator(baseScreen, "button_get_coins", "button_get_coins_pressed", null, null);

        this.joinTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (joinTableSoundListener != null) {
                    joinTableSoundListener.playJoinTable();
                }
            }
        });
    }

    private void addSpeedDual() {
        this.buttonNormal = new StyledButton(baseScreen, "dialog_button_normal", "dialog_button_normal_pressed", "dialog_button_normal_pressed");
        this.buttonFast = new StyledButton(baseScreen, "dialog_button_fast", "dialog_button_fast_pressed", "dialog_button_fast_pressed");
        this.speedButton = new DualButton(buttonNormal, buttonFast);
        this.speedButton.setPosition(GdxUtils.getReal(27), GdxUtils.getReal(20));

        // Fast is the starting state, but show overrides it from the stored preference.
        this.isFastChecked = true;
        this.isNormalChecked = false;

        this.addActor(speedButton);
        // Flags change only when a sound listener is set; clicking the button that is already
        // selected plays nothing.
        this.buttonNormal.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (joinTableSoundListener != null) {

                    if (!isNormalChecked) {
                        isNormalChecked = true;
                        isFastChecked = false;

                        // false means normal speed, which matches the primary button.
                        joinTableSoundListener.playSpeedButton(false);
                    }

                }
            }
        });

        this.buttonFast.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (joinTableSoundListener != null) {
                    if (!isFastChecked) {
                        isNormalChecked = false;
                        isFastChecked = true;

                        joinTableSoundListener.playSpeedButton(true);
                    }
                }
            }
        });
    }

    private void addPlayersDual() {
        Button.ButtonStyle button5Style = new Button.ButtonStyle();
        // The up images come from the indexed region "dialog_button" with index 5 here and 9
        // below, and the pressed and checked states share one region.
        button5Style.up = new TextureRegionDrawable(baseScreen.findRegion("dialog_button", 5));
        button5Style.checked = new TextureRegionDrawable(baseScreen.findRegion("dialog_button_5_pressed"));
        button5Style.down = new TextureRegionDrawable(baseScreen.findRegion("dialog_button_5_pressed"));
        button5 = new Button(button5Style);

        Button.ButtonStyle button9Style = new Button.ButtonStyle();
        button9Style.up = new TextureRegionDrawable(baseScreen.findRegion("dialog_button", 9));
        button9Style.checked = new TextureRegionDrawable(baseScreen.findRegion("dialog_button_9_pressed"));
        button9Style.down = new TextureRegionDrawable(baseScreen.findRegion("dialog_button_9_pressed"));
        button9 = new Button(button9Style);

        this.playersButton = new DualButton(button5, button9);
        // Nine players is the starting state; show replaces it from preferences.
        this.is5Checked = false;
        this.is9Checked = true;
        this.playersButton.setPosition(GdxUtils.getReal(173), GdxUtils.getReal(20));

        this.addActor(playersButton);

        button5.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (joinTableSoundListener != null) {
                    if (!is5Checked) {
                        is5Checked = true;
                        is9Checked = false;

                        joinTableSoundListener.playPlayersButton(5);
                    }
                }
            }
        });

        button9.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (joinTableSoundListener != null) {
                    if (!is9Checked) {
                        is5Checked = false;
                        is9Checked = true;

                        joinTableSoundListener.playPlayersButton(9);
                    }
                }
            }
        });
    }

    private void setMinBet(long minBet) {
        this.minBet = minBet;
        // Integer division gives blinds of 1/20 and 1/10 of minBet; for minBet 1000 that is
        // 50/100, with a buy-in range of 1000 to 20000.
        final long smallBlind = minBet / 20;
        final long bigBlind = minBet / 10;
        this.buyIn = Formatter.formatCashK(minBet).toString() + "/" + Formatter.formatCashK(minBet * 20).toString();
        this.stakes = Formatter.formatCashK(smallBlind).toString() + "/" + Formatter.formatCashK(bigBlind).toString();
        buyinBitmapActor.setText(buyIn);
        stakesBitmapActor.setText(stakes);
        // The crown count comes from AchievementsUtil's level for this minimum bet.
        joinTableCrowns.setNumberOfCrowns(AchievementsUtil.getRoomAchLevel(minBet));

        // Affordability is checked against the minimum buy-in only, so money equal to minBet
        // counts as enough and keeps the join style.
        if (userMoney < minBet) {
            isBuyin = false;
            buyinFont.setColor(Color.RED);
            joinTable.setStyle(getCoinStyle);
        } else {
            isBuyin = true;
            buyinFont.setColor(Color.WHITE);
            joinTable.setStyle(joinTableStyle);
        }

    }

    // Highest index whose maximum buy-in (20 x min bet) the user can still afford, at least 0.
    private int getPreferedSliderValue(long[] minBets, long userMoney) {
        // The scan stops at the first stake whose 20x maximum exceeds the money, so later entries
        // are never looked at. With {100,500,1000} and 10000, the entries 2000 and 10000 pass and
        // 20000 breaks at i=2, giving 1. With 1000, it breaks at 0 and max gives 0.
        int i;
        for (i = 0; i < minBets.length; i++) {
            if ((minBets[i] * 20) > userMoney) {
                break;
            }
        }
        return Math.max(0, i - 1);
    }

    public void show(final IJoinTableListener joinTableListener, final long[] minBets, long availableUserMoney, final IJoinTableSoundListener joinTableSoundListener) {
        // The sound listener is stored before super.show(), while the join listener and minBets
        // are stored after it.
        this.joinTableSoundListener = joinTableSoundListener;
        super.show();
        this.joinTableListener = joinTableListener;
        this.minBets = minBets;
        // Slider values are indices into minBets, so the array must be non-empty for setMinBet to
        // find an entry.
        this.styledSlider.setRange(0, minBets.length - 1);
        // This call must come after minBets is assigned, because it indexes that array.
        setCurrentAvailableMoney(availableUserMoney);
        // The stored preferences are read only here; player count 5 selects the primary button and
        // anything else selects 9.
        int players = CommonBaseApplication.commonPrefs.getInt("join_table_players", 9);
        int speed = CommonBaseApplication.commonPrefs.getInt("join_table_speed", 15);
        if (players == 5) {
            this.playersButton.checkPrimary();
            this.is5Checked = true;
            this.is9Checked = false;
        } else {
            this.playersButton.checkSecondary();
            this.is5Checked = false;
            this.is9Checked = true;
        }
        // Speed 15 selects the primary (normal) button and any other value selects fast, the same
        // mapping the join click uses to send 15 or 10.
        if (speed == 15) {
            this.speedButton.checkPrimary();
            this.isNormalChecked = true;
            this.isFastChecked = false;
        } else {
            this.speedButton.checkSecondary();
            this.isNormalChecked = false;
            this.isFastChecked = true;
        }
    }

    @Override
    public void destroy() {

        joinTableListener = null;

        joinTableCrowns.remove();
        joinTableCrowns.destroy();
        joinTableCrowns = null;

        innerFrameTexture = null;

        joinTableTitle = null;
        speedTitle = null;
        playersTitle = null;
        stakesTitle = null;
        buyInTitle = null;

        stakesFont = null;
        buyinFont = null;

        // The slider's listener is detached before the field is nulled, so the slider keeps no
        // reference back into this dialog.
        styledSlider.setValueChangedListener(null);
        valueChangedListener = null;
        styledSlider.remove();
        styledSlider.destroy();
        styledSlider = null;

        // The shared click listener is removed by reference, which is why it is kept in a field
        // and not written inline.
        joinTable.removeListener(joinTableClickListener);
        joinTable.remove();
        joinTable.destroy();
        joinTable = null;

        buttonNormal.remove();
        buttonNormal.destroy();
        buttonNormal = null;

        buttonFast.remove();
        buttonFast.destroy();
        buttonFast = null;

        speedButton.remove();
        speedButton.destroy();
        speedButton = null;

        playersButton.remove();
        playersButton.destroy();
        playersButton = null;

        button9 = null;
        button5 = null;

        innerFrame = null;

        baseScreen = null;

        stakes = null;
        buyIn = null;

        // The parent is destroyed last, after the children have been removed and destroyed.
        super.destroy();
    }


    private ClickListener joinTableClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {

            // Primary speed (normal) sends 15 and otherwise 10; primary players sends 5 and
            // otherwise 9.
            if (isBuyin) {
                int speed = (speedButton.isPrimary()) ? 15 : 10;
                int players = (playersButton.isPrimary()) ? 5 : 9;

                if (joinTableListener != null) {
                    joinTableListener.joinTable(minBet, speed, players);
                }
            } else {
                joinTableListener.getCoins();
            }
        }

    };

    /**
     * Public so the money can be updated after show. It resets the slider to the highest
     * affordable stake and reapplies setMinBet, which may flip the button between join and get
     * coins.
     */
    public void setCurrentAvailableMoney(long userMoney) {
        this.userMoney = userMoney;
        int sliderInitValue = getPreferedSliderValue(minBets, userMoney);
        styledSlider.setValue(sliderInitValue, true);

        // The index is read from the array directly because the slider value set above is not read
        // back here.
        setMinBet(this.minBets[sliderInitValue]);
    }

    private GdxSlider.IValueChangedListener valueChangedListener = new GdxSlider.IValueChangedListener() {
        @Override
        public void valueChanged(float value) {
            // The float slider value is cast to an index into minBets, so the range set in show
            // keeps it within the array.
            setMinBet(minBets[(int) value]);
            // The stamp is refreshed on every change, but the sound starts only on the first
            // change of a drag; act ends the drag.
            dragStamp = System.currentTimeMillis();
            if ((!isDragged)) {
                isDragged = true;
                if (joinTableSoundListener != null) {
                    joinTableSoundListener.playBetScroll();
                }
            }
        }
    };

    /**
     * joinTable receives the chosen minBet, a speed of 15 or 10 and a player count of 5 or 9;
     * getCoins is called when the minimum buy-in cannot be met.
     */
    public interface IJoinTableListener {
        void joinTable(long minBet, int speed, int players);

        void getCoins();
    }


    /**
     * playBetScroll and stopBetScroll bracket a slider drag; playSpeedButton gets true for fast,
     * and playPlayersButton gets 5 or 9.
     */
    public interface IJoinTableSoundListener {
        void playJoinTable();

        void playBetScroll();

        void stopBetScroll();

        void playSpeedButton(boolean isFast);

        void playPlayersButton(int numberOfPlayers);
    }

}
