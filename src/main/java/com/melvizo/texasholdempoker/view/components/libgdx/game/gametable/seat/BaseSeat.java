/*
 * Base for a table seat widget that owns its helpers: the dealt-card display, two timer pies, back
 * and front win animations, an inventory surface and a masked player image. Game code positions
 * the seat from its number, sits or stands a player, marks turns, deals and folds cards and shows
 * winners. Sound cues go out through the optional ISeatListener, each guarded by a null check.
 * Delayed sounds and win money run as actions on a private actor that act() ticks by hand with the
 * other helpers. destroy() releases and nulls the helpers, so no other method may be called
 * afterwards.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.InventoryItemsSurface;
import com.melvizo.common.view.components.libgdx.widgets.MaskImage;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.vo.SentMoneyVO;
import com.melvizo.texasholdempoker.utils.SeatUtil;
import com.melvizo.texasholdempoker.view.components.libgdx.IActionable;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.PlayerDealingCards;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.TimerPie;
import com.melvizo.texasholdempoker.vo.PokerSeatVO;

public abstract class BaseSeat extends BaseGroup implements IActionable {

    private static final String TAG = BaseSeat.class.getSimpleName();

	protected BaseScreen baseScreen;

	/**
	 * Pass-through vertex shader using the SpriteBatch attribute names: it forwards colour and
	 * texture coordinates and projects the position with u_projTrans. The fragment shader below
	 * samples with a .bgra swizzle and then writes b, g, r back in that order, so each channel
	 * ends up in its original place, scaled by the tint factor.
	 */
	private static final String vertexShader = "attribute vec4 a_position;    " + 
            "attribute vec4 a_color;       " + 
            "attribute vec2 a_texCoord0;   " + 
            "uniform mat4 u_projTrans;     " + 
            "varying vec4 v_color;         " + 
            "varying vec2 v_texCoords;     " + 
            
            "void main() {                    " + 
            "v_color = a_color;            " + 
            "v_texCoords = a_texCoord0;    " + 
            "gl_Position = u_projTrans * a_position;" + 
            "}                             " ;
    
    // Darks the texture down to a quarter of its brightness
    private static final String fragmentShader =    "#ifdef GL_ES\n" +
		            "                   precision mediump float;\n" +
		            " #endif\n" +
					"\t\t\t     varying vec4 v_color;         " 					+ 
                    "varying vec2 v_texCoords;     "  				+
               		 "uniform sampler2D u_texture;  "				+
               		 "uniform mat4 u_projTrans;     "				+
              		  
              		  "void main() {                    "			    +
              		  "vec4 color = texture2D(u_texture, v_texCoords).bgra;   "  	+
              		  "float tintFactor = 0.25;      "				+
              		  "gl_FragColor = vec4(color.b * tintFactor," +
              		  "color.g * tintFactor," +
              		  "color.r * tintFactor, color.a);" 	 				+
              		  "}                             ";
	
	/**
	 * Player picture drawn through the frame mask; updatePlayerImage replaces it, and destroy()
	 * destroys and nulls it.
	 */
	protected MaskImage maskImage = null;		      					
	protected boolean isMyTurn = false;
	/**
	 * Starts true; setDealtCards(true) and clearTurnSeat clear it, and setFold(true) sets it.
	 */
	protected boolean isFolded = true;
	protected boolean hasCards = false;
    /**
     * Set only by setSaved(); standPlayerFromSeat and clearTurnSeat reset it.
     */
    protected boolean isSaved = false;
          		  
	/**
	 * Starts false; lockSeat sets it true, unlockSeat sets it false, and isUnlocked() returns it
	 * as stored.
	 */
	private boolean isUnlocked = false;
	/**
	 * Moves the group to the anchor SeatUtil gives for this seat number and table size; a null
	 * anchor leaves the current position unchanged.
	 */
	protected void setSeatPosition(int seatNumber,int maximumSeats) {
		Vector2 position = SeatUtil.getSeatAnchor(seatNumber, maximumSeats);
		if(position !=null) {
			setPosition(position.x,position.y);
		}
	}

	public boolean isUnlocked() {
		return isUnlocked;
	}
	
	public abstract boolean isBigSeat();
	
	public void lockSeat() {
		Logging.i(TAG, "trying - locking " + seatNumber);
		this.isUnlocked = true;
	}
	
	public void unlockSeat() {
		Logging.i(TAG, "trying - unlocking " + seatNumber);
		this.isUnlocked = false;
	}
	
	public void standPlayerFromSeat() {
		isSaved = false;
	}
	
	/**
	 * Unpacks the seat record into name and chips; the two-argument form here does nothing, so a
	 * seat that displays a player must override it.
	 */
	public void sitPlayerOnSeat(PokerSeatVO pokerSeatVO) {
		sitPlayerOnSeat(pokerSeatVO.getFirstName(), pokerSeatVO.getMoneyOnSeat());
	}
	
	public void sitPlayerOnSeat(String firstName, long chipWorth){}
	
	/**
	 * Records whose turn it is and restarts both timer pies on true; false only updates the flag
	 * and does not stop pies already running.
	 */
	public void markTurn(boolean isMyTurn) {

		Logging.i(TAG, "timer pie " + seatNumber +" " + isMyTurn);
		this.isMyTurn = isMyTurn;

		if(isMyTurn) {
			backPie.start();
			frontPie.start();
		}
	}
	public void clearTimer() {}
			
	/**
	 * Resets the seat between hands: drops the saved flag and the turn, marks it not folded, and
	 * returns the card display to its undealt initial state.
	 */
	public void clearTurnSeat() {
		isSaved = false;
		markTurn(false);
		
		isFolded = false;
		playerDealingCards.setIsDealt(false);
		playerDealingCards.init();
	}
	
	/**
	 * holeCards is not read here; the card display is only reinitialised.
	 */
	public void setCards(String[] holeCards) {
		playerDealingCards.init();
	}
	
	public void playTimerSound(int seconds) {}
	
	public void setVirtualSeat(int realSeat, int seatCount) {
		playerDealingCards.setVirtualSeat(realSeat, seatCount);
	}
	
	protected int seatNumber;
	
	/**
	 * Builds every helper up front, so the other methods can rely on them until destroy(); eventId
	 * is not stored. Creating the ShaderProgram compiles the shaders at once, so the seat must be
	 * built on the thread that owns the GL context.
	 */
	public BaseSeat(BaseScreen baseScreen, int seatNumber, int eventId) {
		this.baseScreen = baseScreen;
		this.seatNumber = seatNumber;	
		
		mask = baseScreen.findRegion("game_user_frame_nopic");
		playerDealingCards = new PlayerDealingCards(baseScreen,seatNumber);
		frontPie = new TimerPie(baseScreen.getStage().getCamera(),true);
		backPie = new TimerPie(baseScreen.getStage().getCamera(),false);
		
		// The masked image starts with a null picture until updatePlayerImage supplies one.
		maskImage = new MaskImage(null, mask);
		pokerBackWinAnimation = new PokerBackWinAnimation(baseScreen);
		pokerFrontWinAnimation = new PokerFrontWinAnimation(baseScreen);
		
		// Bare actor used only as a timer for delayed sound and money actions; act() ticks it
		// rather than a stage.
		soundActor = new Actor();
		
		inventoryItemsSurface = new InventoryItemsSurface();
		

        
        shaderProgram = new ShaderProgram(vertexShader, fragmentShader);
	}
	
	/**
	 * Winners show the default frame region. Otherwise the thumbnail stored for this seat number
	 * is loaded from file, falling back to the default frame when loading yields null.
	 */
	public void updatePlayerImage(boolean isWinner) {
		TextureRegion textureRegion = null;
		
		if(isWinner) {
			textureRegion = baseScreen.findRegion("game_user_frame_nopic");
		}
		else {
			textureRegion = ThumbnailUtil.createImageFromFile(ThumbnailUtil.getPlayerPath(seatNumber));
			if(textureRegion==null) {
				textureRegion = baseScreen.findRegion("game_user_frame_nopic");	
			}
		}
		maskImage.setImage(textureRegion);
	}

	protected PlayerDealingCards playerDealingCards;
	protected TextureRegion mask;
	protected TimerPie frontPie;
	protected TimerPie backPie;
	

	protected PokerBackWinAnimation pokerBackWinAnimation;
	protected PokerFrontWinAnimation pokerFrontWinAnimation;
	private Actor soundActor;
	
	public PlayerDealingCards getPlayerCards() {
		return playerDealingCards;
	}
	
	/**
	 * Dealt means holding cards and not folded, so isDealt false gives isFolded true and hasCards
	 * false.
	 */
	public void setDealtCards(boolean isDealt) {
		isFolded = !isDealt;
		hasCards = isDealt;
		playerDealingCards.setDealtCards(isDealt);
	}
	
	/**
	 * Queues two deal sounds on the seat itself, at cardCount*0.1 s and (seats+cardCount)*0.1 s;
	 * with cardCount 2 and 6 seats they fire at 0.2 s and 0.8 s. Each returns true so it runs
	 * once, while the card animation starts at once.
	 */
	public void animateCards(int cardCount, int seats, String[] holeCards) {
		
		addAction(Actions.sequence(Actions.delay(cardCount * 0.1f), new Action() {
			@Override
			public boolean act(float delta) {
				if(seatListener!=null)
					seatListener.playDealCard();
				return true;
			}
		} ));
		
		addAction(Actions.sequence(Actions.delay((seats+cardCount) * 0.1f), new Action() {
			@Override
			public boolean act(float delta) {
				if(seatListener!=null)
					seatListener.playDealCard();
				return true;
			}
		} ));
		
		playerDealingCards.animateCards(cardCount,seats);
	}
	
	/**
	 * Both pies get the same bet time so they stay in step.
	 */
	public void setBetTime(int betTime) {
		frontPie.setBetTime(betTime);
		backPie.setBetTime(betTime);
	}

	/**
	 * hasCards and isFolded both take the argument, and the card fold animation runs only for a
	 * seat that is not big and is folding.
	 */
	public void setFold(boolean isFold) {
		hasCards = isFold;
		isFolded = isFold;
		if(!isBigSeat() && isFold) {
			playerDealingCards.fold();
		}
	}
	
	public void foldCards() {}
	public abstract void setAllIn();
	
	public void setBigSeatTaken(boolean isTaken) {
		
	}
	
	public void setTableMoney(long money) {}
	
	/**
	 * Both layers get the rank; the front layer also gets the prize and the seat size.
	 */
	public void showWinner(int rank, long totalPrize) {	
		pokerBackWinAnimation.animate(rank);
        pokerFrontWinAnimation.animate(rank,totalPrize,isBigSeat());
	}
	
	/**
	 * Waits (delayTime-1)*2 seconds, then plays the win sound if a listener is set and shows
	 * totalWin as table money. delayTime 3 waits 4 s, and delayTime 1 fires on the next tick. The
	 * action runs on soundActor, so clearAnimations() cancels it.
	 */
	public void setDelayedMoney(int delayTime, final long totalWin) {
		soundActor.addAction(Actions.sequence(Actions.delay((delayTime-1)*2, new Action() {
			
			@Override
			public boolean act(float delta) {
				if(seatListener!=null) {
					seatListener.playWinSound();
				}
				setTableMoney(totalWin);
				
				return true;
			}
		})));
	}
	
	public void markWinningCards(String[] holeCards, int index, long winner) {}
	
	protected ISeatListener seatListener;
	
	public void setListener(ISeatListener listener) {
		this.seatListener = listener;
	}
	
	/**
	 * Callbacks the seat uses to ask for sounds and report user actions; the code here calls only
	 * playDealCard and playWinSound.
	 */
	public interface ISeatListener {
		void clicked();
		
		void playDealCard();

        void playDealCards();

		void sit();
		
		void playTimerSound();
		
		void playWinSound();
		
	}
	
	/**
	 * Cancels pending sound and money actions plus the win and card animations; the deal-sound
	 * actions that animateCards adds to the seat itself are not cleared here.
	 */
	public void clearAnimations() {
		soundActor.clearActions();
		pokerBackWinAnimation.clearAnimations();
		pokerFrontWinAnimation.clearAnimations();
		playerDealingCards.clearAnimations();
	}

	public void showXpGained(long extraXp) {}
	
	/**
	 * Plays the win sound 0.2 s later without touching the table money.
	 */
	public void defaultWin() {
		soundActor.addAction(Actions.sequence(Actions.delay(0.2f, new Action() {
			@Override
			public boolean act(float delta) {
				if(seatListener!=null)
					seatListener.playWinSound();
				return true;
			}
		} )));
	}
	

	public void setSaved() {
		this.isSaved = true;
	}
	
	public void animateSentMoney(SentMoneyVO sentMoneyVO, long money, int seatNumber, int eventSeatId, int realSeatId) {}

	public InventoryItemsSurface getInventoryItemsSurface() {
		return inventoryItemsSurface;
	}
	
	public void setInvenotryItems(TextureRegion[] inventoryItems) {
		inventoryItemsSurface.setInvenotryItems(inventoryItems);
	}

	protected InventoryItemsSurface inventoryItemsSurface;
    protected ShaderProgram shaderProgram;
	
	/**
	 * Ticks each helper by hand before the group's own actions, so timers, animations and delayed
	 * sounds advance with the seat every frame.
	 */
	public void act(float delta) {
		playerDealingCards.act(delta);
		frontPie.act(delta);
		backPie.act(delta);
		pokerBackWinAnimation.act(delta);
		pokerFrontWinAnimation.act(delta);
		soundActor.act(delta);
		
		super.act(delta);
	}
	
	/**
	 * Stops the seat's own actions, detaches the listener and destroys the helpers before nulling
	 * them; playerDealingCards and mask are only nulled. Any later call that reaches these fields
	 * throws NullPointerException.
	 */
	@Override
	public void destroy() {
		clearActions();
		this.seatListener = null;
		pokerBackWinAnimation.destroy();
		pokerBackWinAnimation = null;
		pokerFrontWinAnimation.destroy();
		pokerFrontWinAnimation = null;
		playerDealingCards = null;
		mask = null;
        frontPie.destroy();
		frontPie = null;
        backPie.destroy();
        backPie = null;
        maskImage.destroy();
		maskImage = null;
		baseScreen = null;
		
	}
}
