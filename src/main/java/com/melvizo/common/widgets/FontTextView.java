/*
 * TextView that applies a typeface read from its XML attributes when TypefaceHelper reports a
 * custom one. The shorter constructors chain to the three-argument one with null attributes and
 * style 0. The lookup is skipped in the layout editor, and the current face is kept when the
 * helper returns Typeface.DEFAULT. destroy resets the typeface to null.
 */
package com.melvizo.common.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melvizo.common.utils.fonts.TypefaceHelper;
import com.melvizo.common.view.interfaces.IDestroyableView;

public abstract class FontTextView extends TextView implements IDestroyableView {

	public FontTextView(Context pContext) {
		this(pContext, null);
	}


	public FontTextView(Context pContext, AttributeSet pAttrs) {
		this(pContext, pAttrs, 0);
	}


	public FontTextView(Context pContext, AttributeSet pAttrs, int pDefStyle) {
		super(pContext, pAttrs, pDefStyle);
		if((!isInEditMode()) &&(TypefaceHelper.isCustomTypeface(pAttrs))){
			final Typeface typeface = TypefaceHelper.getTypeface(pContext, pAttrs);
			if (Typeface.DEFAULT != typeface) {
				setTypeface(typeface);
			}
		}
	}


	@Override
	public void destroy() {
		setTypeface(null);
	}



}
