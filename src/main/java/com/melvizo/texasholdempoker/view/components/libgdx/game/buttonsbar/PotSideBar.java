/*
 * Side panel with three preset bet buttons, for half pot, pot and double pot, that pass their
 * clicks to an IPotSideBarListener. setPots enables each button only when its amount fits between
 * the minimum and maximum bet, and setPotsEnabled overrides all three at once. The panel starts
 * invisible; show slides it in from the right edge of the stage, while hide simply makes it
 * invisible. Clicks do nothing until setPotSideBarListener has supplied a listener.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class PotSideBar extends BaseGroup {

    public interface IPotSideBarListener {
        void pot();
        void doublePot();
        void halfPot();
    }
    private static final String TAG = "PotSideBar";
    private Image sidePanel;
    private StyledButton pot1;
    private StyledButton pot2;
    private StyledButton pot3;

  private IPotSideBarListener potSideBarListener=null;

    private BaseScreen baseScreen;


    public PotSideBar(BaseScreen baseScreen) {
        this.baseScreen = baseScreen;
        this.sidePanel = new Image(baseScreen.findRegion("side_panel"));
        this.pot1=new StyledButton(baseScreen,  "side_panel_button_half" ,"side_panel_button_half_pressed", null, "side_panel_button_half_disabled" );
        this.pot2= new StyledButton(baseScreen,  "side_panel_button_pot" ,"side_panel_button_pressed", null, "side_panel_button_disabled" );
        this.pot3= new StyledButton(baseScreen,  "side_panel_button_x2" ,"side_panel_button_x2_pressed", null, "side_panel_button_x2_disabled" );

        // The group takes the side panel image's size, so the button offsets below are relative to
        // that panel.
        setSize(sidePanel.getWidth(), sidePanel.getHeight());

        // The panel is added first so it draws beneath the three buttons.
        addActor(sidePanel);
        addActor(pot3);
        addActor(pot2);
        addActor(pot1);

       pot3.addListener(new ClickListener(){
           @Override
           public void clicked(InputEvent event, float x, float y) {

               // A click is forwarded only when a listener is set and this button is enabled;
               // otherwise it is ignored.
               if(potSideBarListener!=null && !pot3.isDisabled()){
                  potSideBarListener.doublePot();
               }
               super.clicked(event, x, y);
           }
       });

        pot2.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if(potSideBarListener!=null && !pot2.isDisabled()){
                    potSideBarListener.pot();
                }

                super.clicked(event, x, y);
            }
        });

        pot1.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if(potSideBarListener!=null && !pot1.isDisabled()){
                    potSideBarListener.halfPot();
                }

                super.clicked(event, x, y);
            }
        });

        // The buttons form a column 34 design units apart, scaled by getReal: double pot at the
        // top (104), pot in the middle (70) and half pot at the bottom (36).
        pot3.setPosition(GdxUtils.getReal(35f),GdxUtils.getReal(104f));
        pot2.setPosition(GdxUtils.getReal(35f),GdxUtils.getReal(70f));
        pot1.setPosition(GdxUtils.getReal(35f),GdxUtils.getReal(36f));

        setVisible(false);


    }

    public void setPotSideBarListener(IPotSideBarListener potSideBarListener){
        this.potSideBarListener=potSideBarListener;
    }

    // Each pot button is enabled only if its amount lies within [minPot, maxPot].
    public void setPots(long minPot, long pot, long maxPot){
        // Example: pot 1000, minPot 400, maxPot 1500 gives half 500 and pot 1000 enabled, while
        // double 2000 is disabled. Integer division truncates odd pots, so 999 gives a half of
        // 499.
        long potX2=pot*2;
        long pot50=pot/2;

        if(minPot<=pot50 && maxPot>=pot50){
            pot1.setDisabled(false);
        }else{
            pot1.setDisabled(true);
        }

        if(minPot<=pot && maxPot>=pot){
            pot2.setDisabled(false);
        }else{
            pot2.setDisabled(true);
        }

        if(minPot<=potX2 && maxPot>=potX2){
            pot3.setDisabled(false);
        }else{
            pot3.setDisabled(true);
        }


    }

    public void setPotsEnabled(boolean isEnabled){


        pot1.setDisabled(!isEnabled);
        pot2.setDisabled(!isEnabled);
        pot3.setDisabled(!isEnabled);

    }

    public void show(){


        setVisible(true);

        // Start just beyond the right edge of the stage, vertically centred on it, so the panel is
        // off-screen until the move runs.
        setPosition(baseScreen.getStage().getScreenRight(), baseScreen.getStage().getScreenTop() / 2f - getHeight() / 2f);

        // After a 0.2 s delay the panel moves left by its own width over 0.3 s, ending flush with
        // the right edge.
        this.addAction(Actions.sequence( Actions.delay(0.2f),  Actions.moveBy(-getWidth(), 0, 0.3f, Interpolation.pow4Out)));







    }

    public void hide(){
        // No slide-out is played; the next show resets the position to off-screen before animating
        // in again.
        setVisible(false);
    }

    @Override
    public void destroy() {
        // Each button is detached from the group before being destroyed. Afterwards the button
        // fields are null, so the bar cannot be reused.
        pot1.remove();
        pot1.destroy();
        pot2.remove();
        pot2.destroy();
        pot3.remove();
        pot3.destroy();
        sidePanel.remove();
        potSideBarListener=null;

        pot1=null;
        pot2=null;
        pot3=null;
    }
}
