/*
 * Lets the player choose a table buy-in with a slider and shows the current balance.
 * setMinBetAndTotalMoney sets the range from the minimum bet up to twenty times it, and sets the
 * balance. Every slider change goes through calcCashIndicator, which moves the amount label above
 * the knob and disables Play when the amount exceeds the balance. Play rounds the amount down to a
 * multiple of 100, reports it through the listener given to show, and dismisses the dialog. The
 * scroll sound starts on the first value change and act stops it once the slider has been idle for
 * 180 ms. updateCash animates the balance text with a tween.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.accessors.CashValueAccessor;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.topbar.CashValue;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.GdxSlider;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.StyledSlider;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;

public class BuyInDialog extends PokerGdxDialog {

    private static final String TAG = BuyInDialog.class.getSimpleName();

    /**
     * Callbacks for the two actions; the instance is stored only by show, so clicks do nothing
     * before that call.
     */
    public interface IBuyinListener {

        void buyin(long amount);
        void buyChips();
    }

    /**
     * Lets the caller start and stop a looping scroll sound while the knob moves.
     */
    public interface IBuyinSoundListener {

        void playScroll();
        void stopScroll();
    }

    private ClickListener buyChipsClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {

            if(buyinListener != null)
                buyinListener.buyChips();
        }
    };

    /**
     * Milliseconds since the last slider value change, recomputed every frame in act.
     */
    private long offset = 0;
    /**
     * Time of the last slider value change; act compares it against the 180 ms idle limit.
     */
    private long dragStamp = 0;

    /**
     * Buy-in range mapped onto slider values 0 to 100; set only by setMinBetAndTotalMoney.
     */
    private long minBuyIn = 0;
    private long maxBuyIn = 0;

    private ClickListener playClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {

            if(buyinListener != null) {
                // This check only applies once a listener is set, so a disabled Play button cannot
                // buy in over the balance.
                if (play.isDisabled()) {
                    return;
                }
                // Maps slider value 0..100 linearly onto min..max, e.g. minBet 1000 gives the
                // range 1000..20000, and value 25 gives 1000 + 0.25 * 19000 = 5750.
                long amount = (long) (minBuyIn + styledSlider.getValue() / 100.0f * (maxBuyIn - minBuyIn));
                // Continuing the example, 5750 - 50 = 5700 is sent, while calcCashIndicator shows
                // the unrounded 5750.
                amount = amount - amount % 100; //round down to nearest 100
                buyinListener.buyin(amount);
                dissmiss();
            }
        }
    };

    /**
     * Balance that the chosen amount is checked against; updateCash changes it right away, but
     * Play's enabled state is only refreshed when calcCashIndicator next runs.
     */
    private long totalMoney = 0;

    /**
     * Knob x offset inside the slider, used to place the indicator image and label above the knob.
     */
    private int valuePosition = 0;

    private Timeline cashUpdateTimeline;

    /**
     * Refreshes the indicator while dragging, in addition to the value-changed callback.
     */
    private ClickListener styledSliderClickListener = new ClickListener() {
        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            valuePosition = styledSlider.getKnobPositionX();
            calcCashIndicator();
        }
    };

    private GdxSlider.IValueChangedListener valueChangedListener = new GdxSlider.IValueChangedListener() {
        @Override
        public void valueChanged(float value) {
            valuePosition = styledSlider.getKnobPositionX();
            calcCashIndicator();

            // Each change restarts the idle timer that act checks.
            dragStamp = System.currentTimeMillis();

            // isDragged makes sure playScroll fires once per drag burst, not on every value
            // change.
            if(!isDragged) {
                isDragged = true;

                if(buyinSoundListener != null)
                    buyinSoundListener.playScroll();
            }
        }
    };

    /**
     * Tween target whose formatted string becomes the balance text during updateCash.
     */
    private CashValue cashValue = new CashValue(1);

    /**
     * Seconds left during which act copies cashValue into the balance label; 0 means the label is
     * static.
     */
    private float cashAnimation = 0;

    private BaseLineGdxFont fontMinBuyin, fontMaxBuyin, fontTotalMoney, fontIndicator;

    private Image indicator, buyInTitle, minBuyInTitle, maxBuyInTitle, balanceTitle;
    private BitmapActor minBuyinBitmapActor, maxBuyinBitmapActor, totalMoneyBitmapActor, cashIndicatorBitmapActor;
    private StyledSlider styledSlider;

    private StyledButton getCoins, play;

    private IBuyinListener buyinListener;

    private boolean isDragged;
    private IBuyinSoundListener buyinSoundListener;

    /**
     * Lays out the fixed images, labels, slider and buttons in scaled dialog coordinates. The
     * amount range stays 0..0 until setMinBetAndTotalMoney is called.
     */
    public BuyInDialog(BaseScreen screen) {
        super(screen, null);

        fontMinBuyin = screen.createBaseLineFont("antonio", 21);
        fontMaxBuyin = screen.createBaseLineFont("antonio", 21);
        fontTotalMoney = screen.createBaseLineFont("antonio", 16);
        fontIndicator = screen.createBaseLineFont("antonio", 18);

        indicator = new Image(screen.findRegion("slider_indicator"));

        buyInTitle = new Image(screen.findRegion("buy_in"));
        minBuyInTitle = new Image(screen.findRegion("min_buyin"));
        maxBuyInTitle = new Image(screen.findRegion("max_buyin"));
        balanceTitle = new Image(screen.findRegion("balance"));

        buyInTitle.setPosition(GdxUtils.getReal(186), GdxUtils.getReal(236));
        minBuyInTitle.setPosition(GdxUtils.getReal(41), GdxUtils.getReal(175));
        maxBuyInTitle.setPosition(GdxUtils.getReal(344), GdxUtils.getReal(174));

        balanceTitle.setPosition(GdxUtils.getReal(132), GdxUtils.getReal(91));

        minBuyinBitmapActor = new BitmapActor(fontMinBuyin, "");
        maxBuyinBitmapActor = new BitmapActor(fontMaxBuyin, "");
        totalMoneyBitmapActor = new BitmapActor(fontTotalMoney, "");

        cashIndicatorBitmapActor = new BitmapActor(fontIndicator, "");

        styledSlider = new StyledSlider(screen, "slider_track_off", "slider_track_on", "slider_thumb", null);
        styledSlider.setSize(styledSlider.getForgroundWidth() + GdxUtils.getReal(18), styledSlider.getForegroundHeight());
        styledSlider.setPosition(GdxUtils.getReal(40), GdxUtils.getReal(139));
        // The knob starts at the middle, which is 10500 for a minimum bet of 1000.
        styledSlider.setValue(50);
        addActor(styledSlider);
        // The listener is attached after setValue(50), so setting the start value cannot trigger
        // the scroll sound or a refresh.
        styledSlider.setValueChangedListener(valueChangedListener);
        styledSlider.addListener(styledSliderClickListener);

        valuePosition = styledSlider.getKnobPositionX();

        minBuyinBitmapActor.setPosition(GdxUtils.getReal(45), GdxUtils.getReal(112));
        maxBuyinBitmapActor.setPosition(GdxUtils.getReal(350), GdxUtils.getReal(112));
        totalMoneyBitmapActor.setPosition(GdxUtils.getReal(222), GdxUtils.getReal(93));
        cashIndicatorBitmapActor.setPosition(styledSlider.getX() + valuePosition - GdxUtils.getReal(58) ,styledSlider.getY() + GdxUtils.getReal(20));
        // Centres the amount text over the indicator image's width so that both sit above the knob
        // together.
        cashIndicatorBitmapActor.setWrap(indicator.getWidth(), BitmapFont.HAlignment.CENTER);

        getCoins = new StyledButton(screen, "button_get_coins", "button_get_coins_pressed");
        play = new StyledButton(screen, "dialog_button_play", "dialog_button_play_pressed", null, "dialog_button_play_disabled");

        getCoins.setPosition(GdxUtils.getReal(43), GdxUtils.getReal(20));
        play.setPosition(GdxUtils.getReal(155), GdxUtils.getReal(20));

        play.addListener(playClickListener);
        getCoins.addListener(buyChipsClickListener);

        // Actors are drawn in the order they are added: the slider first, then the indicator
        // image, then its label on top.
        addActor(indicator);
        addActor(cashIndicatorBitmapActor);
        addActor(maxBuyinBitmapActor);
        addActor(minBuyinBitmapActor);
        addActor(totalMoneyBitmapActor);

        addActor(buyInTitle);
        addActor(minBuyInTitle);
        addActor(maxBuyInTitle);
        addActor(balanceTitle);

        addActor(play);
        addActor(getCoins);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // dragStamp is 0 until the first value change, so offset is large but isDragged is still
        // false and nothing stops.
        offset = System.currentTimeMillis() - dragStamp;

        // stop the scroll sound once the slider has been idle for a moment
        if(offset > 180 && isDragged) {

            isDragged = false;

            if(buyinSoundListener != null)
                buyinSoundListener.stopScroll();
        }

        // cashAnimation is set by updateCash and counted down here, so the balance text is
        // refreshed from the tweened cashValue only while the animation runs.
        if(cashAnimation > 0) {
            cashAnimation -= delta;
            totalMoneyBitmapActor.setText(cashValue.getMoneyString());
        }
    }

    public void setBuyinSoundListener(IBuyinSoundListener buyinSoundListener) {
        this.buyinSoundListener = buyinSoundListener;
    }

    /**
     * Recomputes the unrounded buy-in from the slider, colours the range and amount labels red and
     * disables Play when it is above totalMoney, otherwise white and enabled, then moves the
     * indicator to the knob.
     */
    private void calcCashIndicator() {
        long buyIn = (long) (minBuyIn + styledSlider.getValue() / 100.0f * (maxBuyIn - minBuyIn));
        String cashText = Formatter.formatCashKDecimal(buyIn).toString();

        if(buyIn > totalMoney) {

            fontMaxBuyin.setColor(Color.RED);
            fontMinBuyin.setColor(Color.RED);
            fontIndicator.setColor(Color.RED);

            play.setDisabled(true);
        } else {


            play.setDisabled(false);

            fontMaxBuyin.setColor(Color.WHITE);
            fontMinBuyin.setColor(Color.WHITE);
            fontIndicator.setColor(Color.WHITE);
        }

        cashIndicatorBitmapActor.setText(cashText);

        // The image sits 47 scaled units and its text 62 units above the slider, both shifted 58
        // units left of the knob.
        indicator.setPosition(styledSlider.getX() + valuePosition - GdxUtils.getReal(58), styledSlider.getY() + GdxUtils.getReal(47));
        cashIndicatorBitmapActor.setPosition(styledSlider.getX() + valuePosition - GdxUtils.getReal(58), styledSlider.getY() + GdxUtils.getReal(62));
    }

    /**
     * Shows the dialog and only then stores the listener, which replaces any earlier one.
     */
    public void show(IBuyinListener buyinListener) {
        super.show();

        this.buyinListener = buyinListener;
    }

    public void setMinBetAndTotalMoney(long minBet, long totalMoney) {
        this.totalMoney = totalMoney;
        // Stops any running per-frame refresh so the balance text set below is not overwritten by
        // cashValue.
        cashAnimation = 0;
        String totalMoneyText = Formatter.formatCash(totalMoney).toString();

        minBuyIn = minBet;
        // For example, minBet 500 gives a range of 500..10000.
        maxBuyIn = minBet * 20;

        String minText = Formatter.formatCashK(minBuyIn).toString();
        String maxText = Formatter.formatCashK(maxBuyIn).toString();

        minBuyinBitmapActor.setText(minText);
        maxBuyinBitmapActor.setText(maxText);
        totalMoneyBitmapActor.setText(totalMoneyText);

        // Applies the new range and balance to the indicator, the label colours and the Play state
        // at the current knob position.
        calcCashIndicator();
    }

    /**
     * Animates the balance label from fromMoney to toMoney. The 2.5 countdown outlasts the tween's
     * duration of 2, so act keeps copying the value until the tween has finished.
     */
    public void updateCash(long fromMoney, final long toMoney) {

        totalMoney = toMoney;

        cashAnimation = 2.5f;

        // A running tween would fight the new one over cashValue, so it is killed first.
        if(cashUpdateTimeline != null) {
            cashUpdateTimeline.kill();
        }

        cashUpdateTimeline = Timeline.createSequence().push(Tween.set(cashValue, CashValueAccessor.STRING).target(fromMoney))
                .push(Tween.to(cashValue, CashValueAccessor.STRING, 2).target(toMoney)).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Sets the exact final value and refreshes the Play state against the new
                        // totalMoney.
                        cashValue.setMoney(toMoney);
                        calcCashIndicator();
                        // The manager frees the finished timeline, so it is no longer killed here.
                        if(cashUpdateTimeline == source) {
                            cashUpdateTimeline = null;
                        }
                    }
                }).start(GdxUtils.getTweenManager());
    }

    @Override
    public void destroy() {

        play.removeListener(playClickListener);
        getCoins.removeListener(buyChipsClickListener);

        buyChipsClickListener = null;
        playClickListener = null;

        indicator.remove();
        cashIndicatorBitmapActor.remove();
        maxBuyinBitmapActor.remove();
        minBuyinBitmapActor.remove();
        totalMoneyBitmapActor.remove();

        buyInTitle.remove();
        minBuyInTitle.remove();
        maxBuyInTitle.remove();
        balanceTitle.remove();

        play.remove();
        getCoins.remove();

        indicator.destroy();
        cashIndicatorBitmapActor.destroy();
        maxBuyinBitmapActor.destroy();
        minBuyinBitmapActor.destroy();
        totalMoneyBitmapActor.destroy();

        buyInTitle.destroy();
        minBuyInTitle.destroy();
        maxBuyInTitle.destroy();
        balanceTitle.destroy();

        play.destroy();
        getCoins.destroy();

        indicator = null;
        cashIndicatorBitmapActor = null;
        maxBuyinBitmapActor = null;
        minBuyinBitmapActor = null;
        totalMoneyBitmapActor = null;

        buyInTitle = null;
        minBuyInTitle = null;
        maxBuyInTitle = null;
        balanceTitle = null;

        play = null;
        getCoins = null;

        // The timeline is killed before teardown finishes so that its end callback cannot run
        // calcCashIndicator against the actors released here.
        if(cashUpdateTimeline != null) {
            cashUpdateTimeline.kill();
        }
        cashUpdateTimeline = null;

        buyinListener = null;

        // The slider callbacks are detached before it is destroyed, so no late value change
        // reaches this dialog.
        styledSlider.removeListener(styledSliderClickListener);
        styledSlider.setValueChangedListener(null);
        styledSlider.destroy();
        styledSlider.remove();
        styledSlider = null;

        indicator = null;
        valueChangedListener = null;
        styledSliderClickListener = null;
        minBuyInTitle = null;
        maxBuyInTitle = null;
        buyInTitle = null;
        balanceTitle = null;

        super.destroy();
    }
}
