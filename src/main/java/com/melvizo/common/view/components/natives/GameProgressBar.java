/*
 * ProgressBar whose indeterminate drawable is replaced by the spinning_progress_indeterminate
 * drawable, found by name through ResourceUtil.
 */
package com.melvizo.common.view.components.natives;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.melvizo.common.utils.ResourceUtil;

public class GameProgressBar extends ProgressBar
{
	public GameProgressBar(Context context)
	{
		// Passes null attributes, so both constructors install the same spinner drawable.
		this(context, null);
	}
	
	public GameProgressBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		int resDrawable = ResourceUtil.getDrawable(context, "spinning_progress_indeterminate");
		Drawable mDrawable = this.getResources().getDrawable(resDrawable);
		 
	    this.setIndeterminateDrawable(mDrawable);
	}
}
