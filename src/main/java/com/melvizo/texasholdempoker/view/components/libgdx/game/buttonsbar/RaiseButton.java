/*
 * Raise button of the bottom bar, built on BaseTableButton's main button and toggle button. A
 * main-button click sends a bet when bet mode is on; otherwise it sends a one-time direct raise of
 * a preset amount if one is stored, or a plain raise if not. setBet, setRaise and setAllInButton
 * restyle the button, and the last two also turn bet mode off. Click listeners are attached only
 * in setListener, and setTurnState clears any preset amount.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.ButtonStyleCreator;
import com.melvizo.texasholdempoker.view.mediators.RaiseButtonMediator;

public class RaiseButton extends BaseTableButton {

    private static final String TAG="RaiseButton";
    private RaiseButtonMediator.IRaiseButtonListener raiseButtonListener;
    private ClickListener toggleButtonClickListener=new ClickListener(){
        @Override
        public void clicked(InputEvent event, float x, float y) {

            // The toggle reports only when it is enabled and a listener is set.
            if(!toggleButton.isDisabled() && raiseButtonListener!=null){
                raiseButtonListener.toggled();
            }

            super.clicked(event, x, y);
        }
    };


    private boolean isBet=false;
    private long raiseAmount=0;
    private ClickListener buttonClickListener=new ClickListener(){
        @Override
        public void clicked(InputEvent event, float x, float y) {

            if(!button.isDisabled() && raiseButtonListener!=null){

              // Bet mode takes precedence over a preset amount, which stays stored while bet mode
              // is on. Example: after setRaiseAmount(500), a click sends raiseDirect(500) and the
              // next one sends raise(true).
              if(isBet){
                  raiseButtonListener.bet(true);
                } else{
                  // A preset amount is sent directly once, then cleared.
                  if(raiseAmount>0){
                      raiseButtonListener.raiseDirect(raiseAmount);
                      raiseAmount=0;
                  }else{
                      raiseButtonListener.raise(true);
                  }

                  }
            }

        }
    };

    private ButtonStyleCreator betButtonStyle;
    private ButtonStyleCreator allInButtonStyle;

    public RaiseButton(BaseScreen baseScreen) {
        super(baseScreen, "raise", "callany");



        betButtonStyle=new ButtonStyleCreator(baseScreen, "game_bottombar_bet", "game_bottombar_bet_pressed", null, "game_bottombar_bet_disabled");
        allInButtonStyle=new ButtonStyleCreator(baseScreen, "game_bottombar_all_in", "game_bottombar_all_in_pressed", null, "game_bottombar_all_in_disabled");

    }

    /**
     * Only the look changes: clicks still take the raise path, using the preset amount if one is
     * set.
     */
    public void setAllInButton(){

        isBet=false;
        button.setStyle(allInButtonStyle);
    }

    public void setListener(RaiseButtonMediator.IRaiseButtonListener raiseButtonListener){
        this.raiseButtonListener=raiseButtonListener;
        button.addListener(buttonClickListener);
        toggleButton.addListener(toggleButtonClickListener);
    }
    public void setBet(){

        isBet=true;

        button.setStyle(betButtonStyle);

    }

    public void setRaise(){

        isBet=false;

        button.setStyle(defaultButtonStyle);
    }

    @Override
    public void setTurnState(eTurnState turnState) {
        super.setTurnState(turnState);
        // Clearing the preset on every turn state change keeps an amount from one turn out of the
        // next.
        raiseAmount=0;

    }

    @Override
    public void destroy() {
        button.removeListener(buttonClickListener);
        toggleButton.removeListener(toggleButtonClickListener);

        buttonClickListener=null;
        toggleButtonClickListener=null;
        raiseButtonListener=null;
        betButtonStyle=null;
        allInButtonStyle=null;
        super.destroy();

    }

    public void setRaiseAmount(long value){


        // A zero or negative value counts as no preset, and the next click sends a plain raise.
        raiseAmount=value;

    }
}
