/*
 * Vertical raise slider whose integer positions, called fragments, map to raise amounts: fragment
 * f gives minRaise + f*stepRaise, capped at maxRaise. setRaiseValuse sets the range and step and
 * must come before showRaiseBar, which resets the knob to the minimum. The slider's value
 * listener, the all-in button and changePot all move the knob, update raiseValue and refresh the
 * RaiseBarIndicator that draw keeps beside the knob. Sound cues go to an IRaiseBarListener:
 * playScroll when dragging starts, stopScroll(true) on touch-up, and stopScroll(false) from act
 * once value changes have stopped for 180 ms.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.GdxSlider;
import com.melvizo.common.view.components.libgdx.widgets.SliderStyleCreator;
import com.melvizo.common.view.components.libgdx.widgets.StyledSlider;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class RaiseBar extends BaseGroup {

    public interface IRaiseBarListener{
        void playScroll();
        void stopScroll(boolean isOnUp);
        void allIn();
    }

    private static final String TAG="RaiseBar";
    private static final long MIN_BAR=0;
    private IRaiseBarListener raiseBarListener;
    /**
     * Releasing a touch on the slider reports stopScroll(true) at once. isDragged stays set, so
     * act may also report stopScroll(false) later.
     */
    private ClickListener sliderClickListener=new ClickListener(){
        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if(raiseBarListener!=null)
                raiseBarListener.stopScroll(true);
            super.touchUp(event, x, y, pointer, button);
        }
    };
    /**
     * isDragged and dragStamp together track a drag in progress; dragStamp is refreshed on every
     * value change.
     */
    private boolean isDragged=false;
    private TextureRegion frame;
    private float sliderValue=0;
    /**
     * The knob's y position, cached whenever the value is changed here, so draw can place the
     * indicator beside the knob.
     */
    private float valuePosition=0;
    private long minRaise=0;
    private long maxRaise=0;
    private long raiseValue=0;
    private long stepRaise=0;
    /**
     * The number of whole steps between the minimum and maximum raise; the slider range is 0 to
     * maxFragments.
     */
    private long maxFragments=0;
    private Button allin;
    private EventListener allInClickListner=new ClickListener(){
        @Override
        public void clicked(InputEvent event, float x, float y) {

            // Jumps the knob to the last fragment and caches its new position before notifying the
            // listener of all-in.
            slider.setValue(maxFragments);
            valuePosition=slider.getKnobPositionY();
            if(raiseBarListener!=null){
                raiseBarListener.allIn();
            }

        }
    };
    private long dragStamp=0;
    private RaiseBarIndicator raiseBarIndicator;
    private GdxSlider.IValueChangedListener valueChangedListener=new GdxSlider.IValueChangedListener() {
        @Override
        public void valueChanged(float value) {
            valuePosition=slider.getKnobPositionY();
            sliderValue=slider.getValue();
            // Turns the slider position into a cash amount and shows it formatted on the
            // indicator.
            raiseValue=getValueForFragment(sliderValue);

            raiseBarIndicator.setRaiseCash(Formatter.formatCashKDecimal(raiseValue).toString());

            // A drag begins on the first change after a pause: playScroll fires once, and act ends
            // the drag after 180 ms without changes.
            dragStamp=System.currentTimeMillis();
            if(!isDragged){
                isDragged=true;
                if(raiseBarListener!=null)
                    raiseBarListener.playScroll();
            }


            // The indicator animates only while the knob is at the last fragment.
            if(value==maxFragments){
                raiseBarIndicator.animate();
            } else{
                raiseBarIndicator.clearAnimation();
            }

        }
    };
    private StyledSlider slider;
    private long offset=0;

    public RaiseBar(final BaseScreen baseScreen) {

        frame=baseScreen.findRegion("game_raisebar_frame");
        setSize(frame.getRegionWidth(), frame.getRegionHeight());

        raiseBarIndicator=new RaiseBarIndicator(baseScreen);




        Button.ButtonStyle buttonStyle=new Button.ButtonStyle();
        buttonStyle.up=new TextureRegionDrawable(baseScreen.findRegion("game_raisebar_all_in"));
        buttonStyle.down=new TextureRegionDrawable(baseScreen.findRegion("game_raisebar_all_in_pressed"));

        allin=new Button(buttonStyle);

        SliderStyleCreator sliderStyleCreator=new SliderStyleCreator(baseScreen,"game_raisebar_track_off","game_raisebar_track_on", "game_raisebar_thumb", null);
        slider=new StyledSlider(baseScreen.getStage(),0,0,1,true, sliderStyleCreator);

        slider.setStartOffset(GdxUtils.getReal(9f));


        slider.setX(GdxUtils.getReal(16f));

        slider.setY(GdxUtils.getReal(-12f));
        // The slider is 7 units shorter than its foreground image and sits 12 units below the
        // group's origin.
        slider.setSize(slider.getForgroundWidth(), slider.getForegroundHeight()-GdxUtils.getReal(7f));
        slider.setValueChangedListener(valueChangedListener);
        slider.setValue(0);
        slider.addListener(sliderClickListener);




        addActor(raiseBarIndicator);
        addActor(slider);


        allin.setX(GdxUtils.getReal(3f));
        allin.setY(GdxUtils.getReal(245f));
        addActor(allin);
        allin.addListener(allInClickListner);

      // The initial knob position is cached so the indicator has a place before any value change.
      valuePosition= slider.getKnobPositionY();
        setVisible(false);

    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Dragging counts as stopped once no value change arrived for 180 ms.
        offset=System.currentTimeMillis()-dragStamp;
        // offset is the milliseconds since the last value change; isDragged guarantees
        // stopScroll(false) fires once per drag.
        if(offset>180 && isDragged){
            isDragged=false;
            if(raiseBarListener!=null)
                raiseBarListener.stopScroll(false);
        }

    }

    public void setRaiseBarSoundListener(IRaiseBarListener raiseBarListener){
        this.raiseBarListener=raiseBarListener;

    }

    public long getValueForFragment(double fragment){

       // The double is truncated to a whole amount and then capped. Example: min 200, step 100,
       // max 1050 gives 850/100 = 8 fragments, and fragment 8 yields min(1000, 1050) = 1000.
       return Math.min((long)(minRaise+fragment*stepRaise), maxRaise);
    }

    public void setRaiseValuse(long minRaiseValue, long maxRaiseValue,long stepRaiseValue){

        minRaise=minRaiseValue;
        maxRaise=maxRaiseValue;
        stepRaise=stepRaiseValue;
      // stepRaiseValue must be non-zero, because long division by zero throws ArithmeticException.
      maxFragments=(maxRaiseValue-minRaiseValue)/stepRaiseValue;

        // With no whole step between min and max the slider gets a single step, which
        // getValueForFragment caps at the maximum raise.
        if(maxFragments<=0){
            maxFragments=1;
        }
        slider.setRange(0,maxFragments);



    }
    public void showRaiseBar(){

        raiseBarIndicator.clearAnimation();
        setVisible(true);
        // Resets the knob to fragment 0, the minimum raise, and shows that amount.
        slider.setValue(0,true);
        valuePosition=slider.getKnobPositionY();

        raiseValue=getValueForFragment(0);
        raiseBarIndicator.setRaiseCash(Formatter.formatCashKDecimal(raiseValue).toString());

    }

    public void hideRaiseBar(){
        setVisible(false);
    }


    public long getRaiseValue() {
        return raiseValue;
    }

    public void changePot(long max,float percetage){


        // raiseValue is the exact fraction of max, not snapped to a step or capped. Example: max
        // 2000, 0.5, min 200, step 100 gives raiseValue 1000 and step (1000-200)/100 = 8.
        raiseValue= (long)(max*percetage);

        int step=(int)((raiseValue-minRaise)/stepRaise);

        slider.setValue(step,true);
        valuePosition=slider.getKnobPositionY();
        raiseBarIndicator.setRaiseCash(Formatter.formatCashKDecimal(raiseValue).toString());


        if(step==maxFragments){
            raiseBarIndicator.animate();
        } else{
            raiseBarIndicator.clearAnimation();
        }



    }

    @Override
    public void draw(Batch batch, float parentAlpha) {


        // The frame is drawn before the children, so the slider, indicator and all-in button
        // render over it.
        batch.draw(frame,this.getX(),this.getY());


        // Each frame the indicator is placed left of the bar, overlapping it by 12 units, level
        // with the cached knob position plus a quarter of the knob height.
        raiseBarIndicator.setPosition(-raiseBarIndicator.getWidth()+GdxUtils.getReal(12f),valuePosition+ slider.getKnobHeight()/4);
        super.draw(batch, parentAlpha);
    }

    @Override
    public void destroy() {

        raiseBarIndicator.remove();
        raiseBarIndicator.destroy();
        raiseBarIndicator=null;
        raiseBarListener=null;

        allin.removeListener(allInClickListner);
        allin.remove();
        allin=null;
        allInClickListner=null;

        frame=null;
        // The listeners are detached before the slider is destroyed, so no callbacks reach the
        // fields about to be nulled.
        slider.setValueChangedListener(null);
        valueChangedListener=null;
        slider.removeListener(sliderClickListener);
        slider.destroy();
        slider.remove();
        slider=null;
        sliderClickListener=null;


    }

}
