/*
 * Draws a seat's betting badge for call, fold, check, raise and the two blinds: a nine-patch strip
 * holding the amount or action word, with an icon at one end. Each setter picks the strip, icon,
 * font and text baseline, then setDirection() lays the strip out toward the left or right. draw()
 * clips strip and text to an 85 by 25 scissor box and paints the icon unclipped, so shrinkToPot()
 * and shrinkToWinner() hide the badge by sliding the strip 65 units out of that box. After
 * clearBet() nothing is drawn until a setter runs again.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.texasholdempoker.view.components.libgdx.IActionable;

public class BetLabel extends BaseActor implements IActionable {

	private static final String TAG = BetLabel.class.getSimpleName();
	/**
	 * Shift of the strip from the label's x: half the big-icon width on the right side, zero on
	 * the left.
	 */
	private float stripXOffset;
	/**
	 * How far the clip box starts to the left of the strip: 20 scaled units on the left side, zero
	 * on the right.
	 */
	private float clipOffest;
	private float iconXOffset;
	/**
	 * +1 or -1, the x sign in which strip and text slide when shrinking.
	 */
	private int direction;
    private float fontYOffset;
    private float fontXOffset;
	
	private TextureRegion icon = null;
	private Image strip = null;
	private BitmapActor bitmapActor;
	private String bet = "";
	private boolean isRight = false;
	

	public boolean isRight() {
		return isRight;
	}

	public void clearBet() {
		strip = null;
		icon = null;
	}
	
	private TextureRegion bigIcon;
	private TextureRegion smallIcon;
	private TextureRegion foldIcon;
	private TextureRegion checkIcon;
	private TextureRegion raiseIcon;

	private TextureRegion blindsStripRegion;
	private TextureRegion foldStripRegion;
	private TextureRegion callStripRegion;
	private TextureRegion raiseStripRegion;
	
	private Image blindsStrip;
	private Image foldStrip;
	private Image callStrip;
	private Image raiseStrip;
	
	public BetLabel(BaseScreen baseScreen,int seatNumber) {
		
        this.stage = baseScreen.getStage();
        
		bigIcon = baseScreen.findRegion("game_big_icon");
		smallIcon = baseScreen.findRegion("game_small_icon");
		foldIcon = baseScreen.findRegion("game_fold_icon");
		checkIcon = baseScreen.findRegion("game_check_icon");
		raiseIcon = baseScreen.findRegion("game_raise_icon");
		
		blindsStripRegion = baseScreen.findRegion("game_small_label");
		foldStripRegion = baseScreen.findRegion("game_fold_label");
		callStripRegion= baseScreen.findRegion("game_call_label");
		raiseStripRegion = baseScreen.findRegion("game_raise_label");
		
		// Each strip has 6-unit nine-patch borders, so its ends keep their shape when setDirection
		// stretches it to 65 units wide.
		blindsStrip = new Image(new NinePatch(blindsStripRegion,(int)GdxUtils.getReal(6),(int)GdxUtils.getReal(6),(int)GdxUtils.getReal(6),(int)GdxUtils.getReal(6)));
		foldStrip = new Image(new NinePatch(foldStripRegion,(int)GdxUtils.getReal(6),(int)GdxUtils.getReal(6),(int)GdxUtils.getReal(6),(int)GdxUtils.getReal(6)));
		callStrip = new Image(new NinePatch(callStripRegion,(int)GdxUtils.getReal(6),(int)GdxUtils.getReal(6),(int)GdxUtils.getReal(6),(int)GdxUtils.getReal(6)));
		raiseStrip = new Image(new NinePatch(raiseStripRegion,(int)GdxUtils.getReal(6),(int)GdxUtils.getReal(6),(int)GdxUtils.getReal(6),(int)GdxUtils.getReal(6)));
		
		yOffset = GdxUtils.getReal(3);

		scissors = new Rectangle();
		// The clip box is 85 by 25 scaled units; draw() sets its position again on every frame.
		clipBounds = new Rectangle(getX(), this.getY(), GdxUtils.getReal(85), GdxUtils.getReal(25));
		stage.calculateScissors(clipBounds, scissors);
		
		// Amounts use the numbers font and the words Fold and Check the text font; each setter
		// picks one and sets the matching text baseline, 11 or 7 scaled units.
		fontNumbers = baseScreen.createBaseLineFont("bebas",15);
		fontText = baseScreen.createBaseLineFont("antonio", 16);
		bitmapActor = new BitmapActor(fontNumbers, "");
	}

	private float yOffset;
	
	private Rectangle scissors;
	private Rectangle clipBounds;
	private Stage stage; 

	private BaseLineGdxFont fontNumbers;
	private BaseLineGdxFont fontText;
	
	/**
	 * Needs strip and icon set, so it runs at the end of each setter. Left side: the strip spans
	 * x..x+65, and the clip starts 20 units left and is 85 wide, covering x-20..x+65, so a +65
	 * slide leaves the strip wholly outside. Right side: the clip starts where the strip starts,
	 * so a -65 slide also hides it.
	 */
	private void setDirection() {
		strip.setSize(GdxUtils.getReal(65), blindsStripRegion.getRegionHeight());
		
		final float WRAP = GdxUtils.getReal(56);
		
		if(isRight) {
			this.direction = -1;
			this.iconXOffset = 0;
			this.clipOffest = 0;
			this.fontXOffset = GdxUtils.getReal(17); 
			
			// offset the strip by half of the icon's width
			this.stripXOffset = bigIcon.getRegionWidth()/2;
		}
		else {
			this.direction = 1;
			// Centres the icon on the strip's far end: the strip's width minus half the icon's
			// width.
			this.iconXOffset = strip.getWidth() - icon.getRegionWidth()/2;
			this.clipOffest = GdxUtils.getReal(20);
			this.fontXOffset = GdxUtils.getReal(2);
			this.stripXOffset = 0;
		}
		
		strip.setPosition(getX()+stripXOffset, getY()+yOffset);
       
		this.bitmapActor.setPosition(fontXOffset,fontYOffset);
	    bitmapActor.setWrap(WRAP, BitmapFont.HAlignment.CENTER);
	     
	    // An alpha action with no duration makes the label fully opaque on its next act, undoing
	    // any earlier fade.
	    this.addAction(Actions.alpha(1));
	}
	
	public void setCall(long amount, boolean isRight) {
		this.isRight = isRight;
		
		this.strip = callStrip;
		this.icon = checkIcon;
		bet = Formatter.formatCashKDecimal(amount).toString();
		
		bitmapActor.setFont(fontNumbers);
		bitmapActor.setText(bet);
		
		fontYOffset = GdxUtils.getReal(11);
		setDirection();
	}
	
	public void setFold(long amount, boolean isRight) {
		this.isRight = isRight;
		
		this.strip = foldStrip;
		this.icon = foldIcon;
		
		// A positive amount shows the chips folded in; zero or less shows the word Fold in the
		// text font.
		if(amount>0) {
			bet = Formatter.formatCashKDecimal(amount).toString();	
			bitmapActor.setFont(fontNumbers);
			fontYOffset = GdxUtils.getReal(11);
		}
		else {
			bet= "Fold";
			bitmapActor.setFont(fontText);
			fontYOffset = GdxUtils.getReal(7);
		}
		
		bitmapActor.setText(bet);
		setDirection();
	}
	
	public void setCheck(boolean isRight) {
		this.isRight = isRight;
		
		this.strip = callStrip;
		this.icon = checkIcon;
		bet = "Check";
		
		bitmapActor.setFont(fontText);
		bitmapActor.setText(bet);
		
		fontYOffset = GdxUtils.getReal(7);
		setDirection();
	}
	
	public void setRaise(long amount, boolean isRight) {
		this.isRight = isRight;
		
		this.strip = raiseStrip;
		this.icon = raiseIcon;
		bet = Formatter.formatCashKDecimal(amount).toString();
		
		bitmapActor.setFont(fontNumbers);
		bitmapActor.setText(bet);
		
		fontYOffset = GdxUtils.getReal(11);
		setDirection();
	}
	
	public void setSmall(long amount, boolean isRight) {
		this.isRight = isRight;
		
		this.strip = blindsStrip;
		this.icon = smallIcon;
		bet = Formatter.formatCashKDecimal(amount).toString();
		
		bitmapActor.setFont(fontNumbers);
		bitmapActor.setText(bet);
		
		fontYOffset = GdxUtils.getReal(11);
		setDirection();
	}
	
	public void setBig(long amount, boolean isRight) {
		this.isRight = isRight;
		
		this.strip = blindsStrip;
		this.icon = bigIcon;
		bet = Formatter.formatCashKDecimal(amount).toString();

		bitmapActor.setFont(fontNumbers);
		bitmapActor.setText(bet);
		
		fontYOffset = GdxUtils.getReal(11);
		setDirection();
	}

	/**
	 * After a 1 s pause, strip and text slide 65 units along direction with a swing-in ease and
	 * end outside the clip box; nothing happens when no strip is set.
	 */
	public void shrinkToPot() {
		if(strip!=null) {
			strip.addAction(Actions.sequence(Actions.delay(1),Actions.moveBy(GdxUtils.getReal(65)*direction, 0, 0.4f, Interpolation.swingIn)));
		    bitmapActor.addAction(Actions.sequence(Actions.delay(1),Actions.moveBy(GdxUtils.getReal(65)*direction, 0, 0.4f, Interpolation.swingIn)));
		}
	}

	/**
	 * Same slide as shrinkToPot, without the pause.
	 */
	public void shrinkToWinner() {
		if(strip !=null) {
			strip.addAction(Actions.sequence(Actions.moveBy(GdxUtils.getReal(65)*direction, 0, 0.4f, Interpolation.swingIn)));
		    bitmapActor.addAction(Actions.sequence(Actions.moveBy(GdxUtils.getReal(65)*direction, 0, 0.4f, Interpolation.swingIn)));
		}
	}

	/**
	 * Restores full opacity after setOutDated; the text alpha is reset even when no strip is set.
	 */
	public void init() {

		if(strip!=null)
		strip.getColor().a = 1;
		bitmapActor.getColor().a = 1;
		
	}

	/**
	 * Fades the strip to half opacity over 0.2 s and dims the text at once; nothing happens when
	 * no strip is set.
	 */
	public void setOutDated() {
		if(strip !=null) {
			strip.addAction(Actions.alpha(0.5f, 0.2f));
			bitmapActor.getColor().a = 0.5f;
		}
	}
	
	private Color color;


	/**
	 * All four strips are cleared, not just the current one. act() ticks only the selected strip,
	 * so a slide left on another strip would resume when a later setter reuses it.
	 */
	public void clearAnimations() {
		clearActions();
		if(strip !=null)
			strip.clearActions();
		
		raiseStrip.clearActions();
		blindsStrip.clearActions();
		foldStrip.clearActions();
		callStrip.clearActions();
		
		bitmapActor.clearActions();
	}

	/**
	 * Ending and restarting the batch flushes earlier sprites so the scissor does not clip them,
	 * and the flush before popping renders strip and text inside the box. The colour is set again
	 * before the icon so it draws with the label's tint whatever the clipped draws left on the
	 * batch.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a*parentAlpha);
		
		if(strip !=null && icon!=null) {
			batch.end();
			batch.begin();

			
			clipBounds.setPosition(this.getX()+stripXOffset-clipOffest, this.getY());
			stage.calculateScissors(clipBounds, scissors);
			
	        // Nothing is pushed when the clip area is empty, so only pop after a successful push
	        if (ScissorStack.pushScissors(scissors)) {
				strip.draw(batch, color.a*parentAlpha);
				
				bitmapActor.draw(batch, color.a*parentAlpha);
	            batch.flush();
	            ScissorStack.popScissors();
	        }
	     
        	
			batch.setColor(color.r, color.g, color.b, color.a*parentAlpha);
	        batch.draw(icon, this.getX()+iconXOffset, this.getY());
		}
	}
	
	/**
	 * Only the current strip and the text are ticked; strips not selected keep their actions
	 * frozen.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		if(strip !=null) {
			strip.act(delta);
			bitmapActor.act(delta);
		}
	}
	
	/**
	 * Releases nothing; strips, icons and fonts stay referenced.
	 */
	@Override
	public void destroy() {}
}
