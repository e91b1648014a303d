/*
 * A scene2d slider that draws a background, a foreground clipped up to the knob, and a knob. A
 * touch position goes through calculatePositionAndValue into setValue, which rounds to stepSize,
 * clamps to [min, max], snaps to any configured values and notifies the listener. setValue then
 * calls calcSlider, which turns the value into sliderPos and the knob's pixel position. draw runs
 * calcSlider again and uses sliderPos to size the scissor rectangle for the foreground, so the
 * filled part grows with the value. The style's knob and foreground are needed for sizing in the
 * constructor, and only the first pointer to touch owns the drag.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Disableable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

/**
 * Slider with a background, a clipped foreground and a knob.
 */
public class GdxSlider extends Widget implements Disableable {
	/** The style for a slider. */
	static public class SliderStyle {
		/** Optional. */
		public Drawable background, foreground;
		/** Optional. */
		public Drawable knob;
		public SliderStyle () {
		}

		public SliderStyle (final Drawable background, final Drawable knob) {
			this.background = background;
			this.knob = knob;
		}

		public SliderStyle (final SliderStyle style) {
			this.background = style.background;
			this.foreground = style.foreground;
			this.knob = style.knob;
		}
	}

	/**
	 * -1 means no drag is in progress; touchDown claims a pointer and touchUp with the same
	 * pointer releases it.
	 */
	private int draggingPointer = -1;
	private float min, max;
	private float stepSize;
	private final boolean vertical;
	private float value;
	boolean disabled;

	private Drawable bg;

	private Drawable knob;

	private float threshold;

	private float[] snapValues;

	private IValueChangedListener valueChangedListener;

	private float knobOffsetY;

	private Color color;

	/**
	 * Lower bound on the vertical sliderPos before the bottom padding is added.
	 */
	private float startOffset;
	private Rectangle clipBounds;
	private Rectangle scissors;
	/**
	 * Knob position in pixels, truncated to int and recomputed by calcSlider.
	 */
	private int knobPositionY;
	private int knobPositionX;

	private Stage stage;

	public GdxSlider (Stage stage, float min, float max, float stepSize, boolean vertical, SliderStyle style) {
		this.startOffset = 0;
		this.stage = stage;
		// Equal min and max are accepted; only min greater than max is rejected.
		if (min > max) throw new IllegalArgumentException("min must be > max: " + min + " > " + max);
		if (stepSize <= 0) throw new IllegalArgumentException("stepSize must be > 0: " + stepSize);
		this.min = min;
		this.max = max;
		this.stepSize = stepSize;
		this.vertical = vertical;
		value = min;
		
		scissors = new Rectangle();
		// The size here is a placeholder; drawForeground resets size and position on each draw.
		clipBounds = new Rectangle(getX(), getY(), 2, 2);
		
		color = getColor();
		knob = style.knob;
		fg = style.foreground;
		bg = style.background;
		// Knob size is cached here, and getPrefWidth/getPrefHeight below read both knob and
		// foreground.
		knobHeight = knob.getMinHeight();
		knobWidth = knob.getMinWidth();
		setWidth(getPrefWidth());
		setHeight(getPrefHeight());
		// The value passes through rounding, clamping and snapping, so with min 10 the 0 becomes
		// 10, equals the current value and no listener fires; the call still runs calcSlider.
		setValue(0);
		addListener(inputListener);
	}
	private Drawable fg;
	private float knobHeight;
	private float knobWidth;
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		calcSlider();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// The background is centred horizontally in the widget, with the offset truncated to whole
		// pixels.
		bg.draw(batch, this.getX() + (int)((getWidth() - bg.getMinWidth())*0.5f), this.getY(), bg.getMinWidth(), bg.getMinHeight());
		drawForeground(batch);
		if (knob != null) knob.draw(batch, knobPositionX, knobPositionY, knobWidth, knobHeight);
	}
	
	private void drawForeground(Batch batch) {

		// Ending and restarting the batch flushes the already queued background, so the scissor
		// pushed below clips only the foreground.
		batch.end();
		batch.begin();
		if (vertical) {
			// The clip reaches to the middle of the knob along the slider's axis.
			clipBounds.setHeight(this.sliderPos + knob.getMinHeight() / 2f);
			clipBounds.setWidth(fg.getMinWidth());
		} else {
			clipBounds.setHeight(fg.getMinHeight());
			clipBounds.setWidth(this.sliderPos + knob.getMinWidth() / 2f);
		}
		clipBounds.setPosition(this.getX(), this.getY());

		// Converts clipBounds to a screen-space scissor rectangle using the stage camera and the
		// batch transform.
		stage.calculateScissors(clipBounds, scissors);
		ScissorStack.pushScissors(scissors);
		fg.draw(batch, this.getX() + (int)((getWidth() - bg.getMinWidth())*0.5f), this.getY(), fg.getMinWidth(), fg.getMinHeight());

		// The flush must come before popping so the foreground is actually drawn while the scissor
		// is active.
		batch.flush();
		ScissorStack.popScissors();
	}

	
	/**
	 * Knob offset in pixels along the track, measured from the widget edge and including
	 * foreground padding.
	 */
	private float sliderPos;

	private void calcSlider () {
		if (vertical) {
			final float height = getHeight() - (fg.getTopHeight() + fg.getBottomHeight());
			// When min equals max the division is skipped and sliderPos keeps its previous value.
			if (this.min != this.max) {
				sliderPos = (value - this.min) / (this.max - this.min) * (height - knobHeight);
				sliderPos = Math.max(startOffset,sliderPos);
				sliderPos = Math.min(height - knobHeight, sliderPos) + fg.getBottomHeight();
			}
			knobPositionX = (int) (getX() + (getWidth() - knobWidth) * 0.5f);
			knobPositionY = (int) (getY() + sliderPos);
		} else {
			final float width = getWidth() - (fg.getLeftWidth() + fg.getRightWidth());
			if (this.min != this.max) {
				// E.g. track width 200 with no padding, knob 20, range 0–100, value 25: 25/100 ×
				// 180 = 45 pixels.
				sliderPos = (value - this.min) / (this.max - this.min) * (width - knobWidth);
				sliderPos = Math.max(0, sliderPos);
				sliderPos = Math.min(width - knobWidth, sliderPos) + fg.getLeftWidth();
			}
			knobPositionX = (int) (getX() + sliderPos);
			// The vertical knob offset is applied only to horizontal sliders.
			knobPositionY = (int) (getY() + (getHeight() - knobHeight) * 0.5f + knobOffsetY);
		}
	}
	
	public void setKnobOffsetY(float offset) {
		knobOffsetY = offset;
	}

	private void calculatePositionAndValue (float x, float y) {
		float value;

		if (vertical) {
			final float height = getHeight() - fg.getTopHeight() - fg.getBottomHeight();
			// Subtracting half the knob puts the knob's centre under the touch point.
			sliderPos = (y - fg.getBottomHeight()) - knobHeight * 0.5f;
			value = min + (this.max - this.min) * (sliderPos / (height - knobHeight));
		} else {
			final float width = getWidth() - fg.getLeftWidth() - fg.getRightWidth();
			sliderPos = (x - fg.getLeftWidth()) - knobWidth * 0.5f;
			// E.g. x = 110, no padding, knob 20, track 200, range 0–100: sliderPos 100, value
			// 100/180 × 100 ≈ 55.6, which setValue then rounds to the step.
			value = min + (this.max - this.min) * (sliderPos / (width - knobWidth));
		}
		setValue(value);
	}

	private InputListener inputListener = new InputListener() {
		@Override
		public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
			// Being disabled only blocks new touches; touchDragged does not check it.
			if (disabled) return false;
			// A second finger is refused while another pointer is dragging.
			if (draggingPointer != -1) return false;
			draggingPointer = pointer;
			calculatePositionAndValue(x, y);
			return true;
		}

		@Override
		public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
			if (pointer != draggingPointer) return;
			draggingPointer = -1;
		}

		@Override
		public void touchDragged (InputEvent event, float x, float y, int pointer) {
			calculatePositionAndValue(x, y);
		}
	};

	public boolean isDragging () {
		return draggingPointer != -1;
	}

	public float getValue () {
		return value;
	}

	public void setValue (float value) {
		setValue(value, false);
	}

	public float getVisualValue () {
		return this.value;
	}

	public void setValue (float value, boolean animate) {
		// E.g. stepSize 5 and 12.6: round(2.52) = 3, giving 15, which is then clamped to the range
		// and possibly snapped.
		value = snap(clamp(Math.round(value / stepSize) * stepSize));
		float oldValue = this.value;
		if (value != oldValue) {
			this.value = value;
			// Passing animate as true updates the value without notifying the listener.
			if (valueChangedListener != null && !animate) valueChangedListener.valueChanged(value);
		}
		calcSlider();
	}

	protected float clamp (float value) {
		return MathUtils.clamp(value, min, max);
	}

	public void setRange (float min, float max) {
		if (min > max) throw new IllegalArgumentException("min must be <= max");
		this.min = min;
		this.max = max;
		// The value is pulled into the new range through setValue, so the listener hears the
		// change.
		if (value < min)
			setValue(min);
		else if (value > max) setValue(max);
		calcSlider();
	}

	@Override
	public float getPrefWidth () {
		// The preferred size is the larger of the knob and foreground sizes along each axis.
		return Math.max(knob.getMinWidth(), fg.getMinWidth());
	}

	@Override
	public float getPrefHeight () {
		return Math.max(knob.getMinHeight(), fg.getMinHeight());
	}

	public float getMinValue () {
		return min;
	}

	public float getMaxValue () {
		return max;
	}

	public float getStepSize () {
		return stepSize;
	}

	public void setStepSize (float stepSize) {
		if (stepSize <= 0) throw new IllegalArgumentException("steps must be > 0: " + stepSize);
		// The current value is not re-rounded; the new step applies from the next setValue.
		this.stepSize = stepSize;
	}

	public void setSnapToValues (float[] values, float threshold) {
		snapValues = values;
		this.threshold = threshold;
	}

	private float snap (float value) {
		if (snapValues == null) return value;
		// The first snap value within threshold, in array order, wins; e.g. snap values {50} with
		// threshold 3 turn 48 into 50.
		for (int i = 0; i < snapValues.length; i++) {
			if (Math.abs(value - snapValues[i]) <= threshold) return snapValues[i];
		}
		return value;
	}

	/** Returns true if the slider is disabled. */
	public boolean isDisabled () {
		return disabled;
	}

	@Override
	public void setDisabled (boolean disabled) {
		this.disabled = disabled;
	}

	public interface IValueChangedListener {
		public void valueChanged(float value);
	}

	public void setValueChangedListener(IValueChangedListener valueChangedListener2) {
		this.valueChangedListener = valueChangedListener2;
	}

	public int getKnobPositionY() {
		return knobPositionY;
	}

	public int getKnobPositionX() {
		return knobPositionX;
	}

	public void setStartOffset(float y) {
		this.startOffset = y;
	}

	public float getKnobHeight() {
		
		return knob.getMinHeight();
	}

	public float getForgroundWidth() {
		return fg.getMinWidth();
	}
	public float getForegroundHeight() {
		return fg.getMinHeight();
	}
}
