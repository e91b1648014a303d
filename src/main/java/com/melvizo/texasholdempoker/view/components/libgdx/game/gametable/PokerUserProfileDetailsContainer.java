/*
 * Shows a player's profile stats: a row of five cards for the best hand and three labelled numbers
 * for highest win, hands played and hands won. The constructor builds the fonts and card actors.
 * setData turns a profile value object into display strings and card faces. draw paints the
 * captions and values relative to the group's position before the child cards draw. The value
 * strings are filled only by setData.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.texasholdempoker.vo.PokerUserProfileVO;

public class PokerUserProfileDetailsContainer extends BaseGroup {
   
   private static final String BEST_HAND = "Best hand:";
   private static final String HANDS_PLAYED = "Hands played:";
   private static final String HANDS_WON = "Hands won:";
   private static final String HIGHEST_WIN = "Highest win:";
   
   private BaseLineGdxFont antonio13;
   private BaseLineGdxFont bebas16;
   
   /**
    * Fixed at five slots to match a five-card best hand; setData reads bestHand by the same
    * indices.
    */
   private PokerCard[] pokerCards = new PokerCard[5];
   
   private String higestWin;
   private String handsPlayed;
   private String handsWon;
   
   public PokerUserProfileDetailsContainer(BaseScreen screen) {
      // antonio13 is tinted a light grey-blue and used for captions, while bebas16 keeps its
      // default colour for the values.
      antonio13 = screen.createBaseLineFont("antonio", 13);
      antonio13.setColor(0.63921569f, 0.69411765f, 0.71372549f, 1.0f);
      bebas16 = screen.createBaseLineFont("bebas", 16);
      
      for (int i = 0; i < pokerCards.length; i++) {
         pokerCards[i] = new PokerCard(screen, PokerCard.eCardType.USER_PROFILE);
         addActor(pokerCards[i]);
      }
      
      // Cards sit 21 scaled units apart on one row, from x=7 to x=91, all at y=164 within the
      // group.
      pokerCards[0].setPosition(GdxUtils.getReal(7), GdxUtils.getReal(164));
      pokerCards[1].setPosition(GdxUtils.getReal(28), GdxUtils.getReal(164));
      pokerCards[2].setPosition(GdxUtils.getReal(49), GdxUtils.getReal(164));
      pokerCards[3].setPosition(GdxUtils.getReal(70), GdxUtils.getReal(164));
      pokerCards[4].setPosition(GdxUtils.getReal(91), GdxUtils.getReal(164));
   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      // Each caption is drawn in antonio13, and its value in bebas16 about 17 to 18 units lower.
      // For example, the highest-win caption is at y=234 and its value at y=216. Best hand has no
      // text value, because the card row shows it.
      antonio13.draw(batch, HIGHEST_WIN, getX() + GdxUtils.getReal(10), getY() + GdxUtils.getReal(234));
      antonio13.draw(batch, BEST_HAND, getX() + GdxUtils.getReal(10), getY() + GdxUtils.getReal(195));
      antonio13.draw(batch, HANDS_PLAYED, getX() + GdxUtils.getReal(10), getY() + GdxUtils.getReal(145));
      antonio13.draw(batch, HANDS_WON, getX() + GdxUtils.getReal(10), getY() + GdxUtils.getReal(105));
      
      bebas16.draw(batch, higestWin, getX() + GdxUtils.getReal(10), getY() + GdxUtils.getReal(216));
      bebas16.draw(batch, handsPlayed, getX() + GdxUtils.getReal(10), getY() + GdxUtils.getReal(127));
      bebas16.draw(batch, handsWon, getX() + GdxUtils.getReal(10), getY() + GdxUtils.getReal(88));
      
      // The five cards are children, so they are drawn after and over the text.
      super.draw(batch, parentAlpha);
   }
   
   public void setData(PokerUserProfileVO vo) {
      long highestWinV = vo.getHighestWin();
      int handsPlayedV = vo.getHandsPlayed();
      int handsWonV = vo.getHandsWon();
      String[] bestHand = vo.getBestHand();
      
      // When a best hand exists, each slot shows the card at the same index, so bestHand must hold
      // at least five entries. With no best hand, every slot shows the card back.
      for (int i = 0; i < pokerCards.length; i++) {
         if (bestHand != null)
            pokerCards[i].setCard(bestHand[i]);
         else
            pokerCards[i].setBack();
      }
      
      // Highest win goes through the cash formatter, while the two counters become plain decimal
      // strings.
      higestWin = Formatter.formatCash(highestWinV).toString();
      handsPlayed = String.valueOf(handsPlayedV);
      handsWon = String.valueOf(handsWonV);
   }
   
   @Override
   public void destroy() {
      // Each card is detached from this group before it is destroyed. Afterwards the array and
      // fonts are dropped, so the container cannot be drawn or given data again.
      for (int i = 0; i < pokerCards.length; i++) {
         pokerCards[i].remove();
         pokerCards[i].destroy();
         pokerCards[i] = null;
      }
      pokerCards = null;
      antonio13 = null;
      bebas16 = null;
   }

}
