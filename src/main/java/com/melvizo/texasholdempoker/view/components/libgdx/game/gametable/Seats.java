/*
 * Owns the table's seat actors, indexed by one-based seat number, and swaps each seat's actor
 * between big, small and empty kinds. createSeats must run first: it sizes the array and fills it
 * with empty seats. After that, createSeat and standPlayerFromSeat replace one seat at a time.
 * When the local player takes a seat, setBigSeatTaken records it as the pivot. From then on, seats
 * are positioned by their virtual seat relative to that pivot, including seats created later.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.model.InventoryProxy;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.vo.BaseSeatVO;
import com.melvizo.common.vo.InventoryVO;
import com.melvizo.texasholdempoker.utils.SeatUtil;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat.BaseSeat;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat.BigSeat;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat.EmptySeat;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat.SmallSeat;
import com.melvizo.texasholdempoker.view.mediators.PokerSeatVO;
import com.melvizo.texasholdempoker.vo.PlayerRoomStateVO;

public class Seats extends BaseGroup {

   public  enum eSeatType { BIG_SEAT, SMALL_SEAT, EMPTY_SEAT };
   
   private static final String TAG = Seats.class.getSimpleName();
   
   private BaseScreen baseScreen;
   private BaseSeat[] seats;
   
   private int numberOfSeats;
   private int roundSpeed;

   private boolean isBigSeatTaken;
   /**
    * Seat the rotation is computed from; it starts at 1 and keeps its last value after
    * setBigSeatEmpty.
    */
   private int pivotSeat=1;
   
   public Seats(BaseScreen baseScreen) {
      this.baseScreen = baseScreen;
   }
   
   public void createSeats(int numOfSeats, int roundSpeed) {
      this.numberOfSeats = numOfSeats;
      this.roundSpeed = roundSpeed;
      seats = new BaseSeat[numberOfSeats];
      for (int i = 0; i < seats.length; i++) {
         PokerSeatVO seatData = new PokerSeatVO(i + 1, eSeatType.EMPTY_SEAT);
         createSeat(seatData);
      }
   }

   public BaseSeat createSeat(PokerSeatVO seatData) {
      eSeatType seatType = seatData.getSeatType();
      int seatNumber = seatData.getSeatNumber();
      // The old actor for this number is removed before its slot is overwritten, so the group
      // keeps one actor per seat.
      removeActor(getSeat(seatNumber));
      BaseSeat baseSeat = createSeat(seatType, seatNumber);
      baseSeat.setBetTime(roundSpeed);
      // While the big seat is taken, a new seat inherits that state and the pivot-based rotation,
      // so it lines up with the seats already placed.
      if (isBigSeatTaken) {
        baseSeat.setBigSeatTaken(true);
        baseSeat.setVirtualSeat(SeatUtil.getVirtualSeat(pivotSeat, seatNumber, numberOfSeats), numberOfSeats);
      }
      addActor(baseSeat);
      return baseSeat;
   }
   
   public BaseSeat createSeat(eSeatType seatType, int seatNumber) {
      // Seat numbers run from 1 to numberOfSeats. An unrecognised type leaves the slot unchanged
      // and returns whatever it held.
      if (eSeatType.BIG_SEAT.equals(seatType)) {
         seats[seatNumber - 1] = new BigSeat(baseScreen, seatNumber, numberOfSeats);
      } else if (eSeatType.SMALL_SEAT.equals(seatType)) {
         seats[seatNumber - 1] = new SmallSeat(baseScreen, seatNumber, numberOfSeats);
      } else if (eSeatType.EMPTY_SEAT.equals(seatType)) {
         seats[seatNumber - 1] = new EmptySeat(baseScreen, seatNumber, numberOfSeats);
      }
      return seats[seatNumber - 1];
   }
   
   public BaseSeat getSeat(int seatNumber) {
      return seats[seatNumber - 1];
   }

   public void dealCards(int[] seatNumbers, String[] cards) {
      // All dealt seats are unfolded first. Each then animates with its position in the deal order
      // and the total count of dealt seats.
      for (int j = 0; j < seatNumbers.length; j++) {
         getSeat(seatNumbers[j]).setFold(false);
      }
      for (int i = 0; i < seatNumbers.length; i++) {
         getSeat(seatNumbers[i]).animateCards(i, seatNumbers.length, cards);
      }
   }
   
   public void setDealtCards(PlayerRoomStateVO[] playerRoomStateVOs) {
      for (int i = 0; i < playerRoomStateVOs.length; i++) {
         PlayerRoomStateVO playerStateVO = playerRoomStateVOs[i];
         // Marks each listed seat as already holding cards, without running the deal animation.
         getSeat(playerStateVO.getSeatNumber()).setDealtCards(true);
      }
   }
   
   @Override
   public void destroy() {
      // Only references are dropped; the seat actors stay children of this group.
      seats = null;
      baseScreen = null;
   }

   public void setBigSeatTaken(int mySeat) {
     isBigSeatTaken = true;
     pivotSeat = mySeat;
     for (int i = 0; i < seats.length; i++) {
        seats[i].setBigSeatTaken(true);
        // Each seat number i+1 is mapped to its virtual seat around mySeat, so the whole table
        // rotates consistently.
        seats[i].setVirtualSeat(SeatUtil.getVirtualSeat(mySeat, i+1, numberOfSeats), numberOfSeats);
     }
  }
   
  public void setBigSeatEmpty() {
    isBigSeatTaken = false;
    for (int i = 0; i < seats.length; i++) {
       // Only the flag is reset; the virtual positions already set and pivotSeat stay as they
       // were.
       seats[i].setBigSeatTaken(false);
    } 
  }

  /**
   * Takes the PokerSeatVO from the vo package, unlike createSeat, which takes the mediator one.
   * The seat is repositioned from pivotSeat whether or not the big seat is taken.
   */
  public void seatPlayer(com.melvizo.texasholdempoker.vo.PokerSeatVO seatVO) {
    int seatNumber = seatVO.getSeatNumber();
    getSeat(seatNumber).sitPlayerOnSeat(seatVO);
    getSeat(seatNumber).setVirtualSeat(SeatUtil.getVirtualSeat(pivotSeat, seatNumber, numberOfSeats), numberOfSeats);
  }
  
  public void setInventory(BaseSeatVO fromSeatVO, InventoryVO inventoryVO) {
    int seatNumber = fromSeatVO.getSeatNumber();
    // The seat's inventory is resolved against the given inventory catalogue into texture regions,
    // which are then handed to the seat.
    TextureRegion[] textureRegions = InventoryProxy.getInventoryItemsTextures(fromSeatVO.getInventory(), inventoryVO);
    getSeat(seatNumber).setInvenotryItems(textureRegions);
  }

  public BaseSeat standPlayerFromSeat(int fromSeatNumber) {
     // Standing up replaces the seat with a new empty-seat actor rather than clearing the old one.
     PokerSeatVO seatData = new PokerSeatVO(fromSeatNumber, eSeatType.EMPTY_SEAT);
     BaseSeat seat = createSeat(seatData);
     return seat;
  }

}
