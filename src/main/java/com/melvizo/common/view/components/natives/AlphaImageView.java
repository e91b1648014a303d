/*
 * ImageView that keeps its own alpha, 0 to 255 and 255 by default, and applies it when drawing.
 */
package com.melvizo.common.view.components.natives;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AlphaImageView extends ImageView
{
	private static final String TAG = "AlphaImageView";
	private int alpha = 255;

	public AlphaImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);		
	}

	public AlphaImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AlphaImageView(Context context)
	{
		super(context);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
	    // super.onDraw paints into a full-canvas layer saved with that alpha, so the whole image
	    // is blended at it.
	    canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), alpha, Canvas.HAS_ALPHA_LAYER_SAVE_FLAG);
	    super.onDraw(canvas);
	}

	/**
	 * Only stores the value; it shows on the next draw.
	 */
	@Override
	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}
}
