/*
 * Renders the pot total in the middle of the table and animates chips leaving it, both for the
 * rake and for each winner. money holds the current pot amount. setMoney and setDelayedMoney set
 * it outright. markRake and markWinner each schedule a chip whose delayed action subtracts its
 * amount and refreshes the label and table chip through changeMoney; the chip then flies off and
 * is removed. The static tableChip stands for what remains in the pot and is hidden once money
 * reaches zero.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.texasholdempoker.utils.SeatUtil;
import com.melvizo.texasholdempoker.utils.poker.ChipUtil;
import com.melvizo.texasholdempoker.view.components.libgdx.IActionable;

public class Pot extends BaseGroup implements IActionable {
   
   private static final String TAG = Pot.class.getSimpleName();

   public static final float POT_ANIMATION_DURATION = 0.6f;
   /**
    * Base y, in unscaled units, where the table chip and every moving chip start; a rake chip
    * rises 45 units above it.
    */
   public static final float CHIP_HEIGHT = 255;

   private BaseLineGdxFont gdxFont;
   private BaseScreen baseScreen;

   private TextureRegion potRegion;
   private String potSum = null;
   private long money;
   /**
    * Single chip shown at the pot; changeMoney reselects its texture on each money change to match
    * the remaining amount.
    */
   private Image tableChip;

   public Pot(BaseScreen baseScreen) {
      this.baseScreen = baseScreen;
      gdxFont = baseScreen.createBaseLineFont("bebas", 17);

      potRegion = baseScreen.findRegion("game_mainpot");

      tableChip = new Image(baseScreen.findRegion("game_chip_green"));
      addActor(tableChip);
      tableChip.setVisible(false);
      tableChip.setPosition(GdxUtils.getReal(313), GdxUtils.getReal(CHIP_HEIGHT));
   }

   @Override
   public void draw(SpriteBatch batch, float parentAlpha) {
      // Nothing is drawn for the pot until a label exists and the amount is positive. The image is
      // centred horizontally on the stage width and placed 235 units up. The label sits 7 units
      // higher, centred across the image's width.
      if (potSum != null && money > 0) {
         batch.draw(potRegion,
               getX() + baseScreen.getStage().getScreenWidth() / 2.0f - potRegion.getRegionWidth() / 2,
               getY() + GdxUtils.getReal(235));

         gdxFont.drawWrapped(batch, potSum, getX() + baseScreen.getStage().getScreenWidth() / 2.0f - potRegion.getRegionWidth() / 2, getY() + GdxUtils.getReal(235) + GdxUtils.getReal(7), potRegion.getRegionWidth(), BitmapFont.HAlignment.CENTER);
      }
      super.draw(batch, parentAlpha);
   }

    public void markRake(int seatNumber, final long rakeAmount, final long achievement, final int achievementLevel) {
        if (rakeAmount>0) {
            // Rake chips are staggered two seconds apart by seat, e.g. seat 1 starts after 0.2 s
            // and seat 3 after 4.2 s.
            final float delay = 0.2f + (seatNumber - 1) * 2;
            // A fresh chip is built per call, so several rake and win animations can run at once,
            // each on its own actor.
            final Image chip = new Image(baseScreen.findRegion("game_chip_green"));
            addActor(chip);
            String chipAssetName = ChipUtil.getChipAssetName(achievementLevel, achievement, rakeAmount);
            TextureRegion region = baseScreen.findRegion(chipAssetName);
            chip.setDrawable(new TextureRegionDrawable(region));

            chip.setPosition(GdxUtils.getReal(313), GdxUtils.getReal(CHIP_HEIGHT));
            chip.setVisible(true);

            chip.addAction(Actions.sequence(Actions.delay(delay), new Action(){

                @Override
                public boolean act(float delta) {
                    // The subtraction happens when the delay ends, not when markRake is called, so
                    // money falls only as each chip departs.
                    money -= rakeAmount;
                    Logging.i(TAG, "pot dealy " + delay + " " + money + " " + rakeAmount);
                    changeMoney(achievementLevel, achievement, money);
                    return true;
                }
            }, Actions.moveTo(GdxUtils.getReal(313), GdxUtils.getReal(CHIP_HEIGHT+45), 0.4f), new Action() {
                
                @Override
                public boolean act(float delta) {
                    // Runs after the 0.4 s upward move; the table chip disappears only if the pot
                    // is empty by then.
                    chip.remove();
                    if (money == 0) {
                        tableChip.setVisible(false);
                    }
                    return true;
                }
            }));
        }
    }

    public void markWinner(int index, int mySeat, int seatNumber, int numberOfSeats, final long sum, final int achievementLevel, final long achievement) {
        // The seat is first rotated relative to mySeat, so the anchor is where that seat appears
        // on this client's table.
        Vector2 position = SeatUtil.getSeatAnchor(SeatUtil.getVirtualSeat(mySeat, seatNumber, numberOfSeats), numberOfSeats);
        // winners are paid out one after another, two seconds apart
        final float delay = (index - 1) * 2 + 0.2f;
        final Image chip = new Image(baseScreen.findRegion("game_chip_green"));
        addActor(chip);
        String chipAssetName = ChipUtil.getChipAssetName(achievementLevel, achievement, sum);
        TextureRegion region = baseScreen.findRegion(chipAssetName);
        chip.setDrawable(new TextureRegionDrawable(region));
        
        chip.setPosition(GdxUtils.getReal(313), GdxUtils.getReal(CHIP_HEIGHT));
        chip.setVisible(true);
        chip.addAction(Actions.sequence(Actions.delay(delay), new Action(){

            @Override
            public boolean act(float delta) {
                // Each win leaves the shared total only when its chip's turn comes, so staggered
                // winners reduce money in index order.
                money -= sum;
                Logging.i(TAG, "pot dealy " + delay + " " + money + " " + sum);
                changeMoney(achievementLevel, achievement, money);
                return true;
            }
        }, Actions.moveTo(position.x, position.y, 0.4f), new Action() {
            
            @Override
            public boolean act(float delta) {
                chip.remove();
                if (money == 0) {
                    tableChip.setVisible(false);
                }
                return true;
            }
        }));
    }

   public void setMoney(final int achievementLevel, final long achievement, long potSum) {
      this.money = potSum;
      // A zero pot hides the chip and sets the label without choosing a chip texture; any other
      // value goes through changeMoney.
      if (potSum == 0) {
         tableChip.setVisible(false);
         this.potSum = Formatter.formatCashKDecimal(potSum).toString();
      } else {
         changeMoney(achievementLevel, achievement, potSum);
      }
   }

  private void changeMoney(final int achievementLevel, final long achievement, long potSum) {
     // The label is formatted from the raw value. The clamp below only affects which chip asset is
     // chosen and whether the chip shows.
     this.potSum = Formatter.formatCashKDecimal(potSum).toString();
     Logging.i(TAG, "pot sum " + this.potSum + " "+ potSum + " " + money);

     if (potSum<0) {
         potSum = 0;
     }
     
     // The chip texture depends on the amount and on the achievement values, so it is refreshed on
     // every change.
     String chipAssetName = ChipUtil.getChipAssetName(achievementLevel, achievement, potSum);
     TextureRegion region = baseScreen.findRegion(chipAssetName);
     tableChip.setDrawable(new TextureRegionDrawable(region));

     tableChip.setPosition(GdxUtils.getReal(313), GdxUtils.getReal(CHIP_HEIGHT));
     if (potSum==0) {
         tableChip.setVisible(false);
     } else
     tableChip.setVisible(true);
  }
   
   public void setDelayedMoney(final int achievementLevel, final long achievement, final long potSum, float delay) {
      // The update is queued on the pot's own action list, so clearAnimations cancels it if it has
      // not fired yet.
      addAction(Actions.sequence(Actions.delay(delay), new Action(){

        @Override
        public boolean act(float delta) {
            setMoney(achievementLevel, achievement, potSum);
           return true;
        }
     }));
   }

   @Override
   public void clearAnimations() {
      // Clears actions on the pot and on the table chip; chips made by markRake and markWinner
      // carry their own actions.
      clearActions();
      tableChip.clearActions();
   }
   
   @Override
   public void destroy() {
      // Only the table chip is destroyed here. The label, region and font are dropped, so draw
      // must not run afterwards.
      clearActions();
      tableChip.remove();
      tableChip.destroy();
      tableChip = null;
      potRegion = null;
      potSum = null;
      gdxFont = null;
   }
}
