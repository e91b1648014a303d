/*
 * A relative layout that inflates common_toggle_button into itself during construction and keeps
 * the text and image children found there. Setters take resource names, resolve them through
 * ResourceUtil and apply them to those children. Destroy clears both references and removes every
 * child.
 */
package com.melvizo.common.view.components.natives.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;

/**
 * A CommonToggleButton contains one image toggle to image another non clickable
 * & a text.
 * 
 */
public class CommonToggleButton extends CommonRelativeLayout implements IDestroyableView
{
	
	private static final String TAG = "CommonToggleButton";
	
	private CommonTextView toggleText;
	
	private ImageView toggleImage;
	
	public CommonToggleButton(Context context)
	{
		this(context, null);
	}

	public CommonToggleButton(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CommonToggleButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		//Inflate layout
		inflate("common_toggle_button");

		//find references
		toggleText = (CommonTextView) findViewById(ResourceUtil.getId(context, "commonToggleButtonToggleText"));
		// Both lookups run after inflation. If the layout lacks an id, the field stays null and
		// the matching setters do nothing.
		toggleImage = (ImageView) findViewById(ResourceUtil.getId(context, "commonToggleButtonToggleImage"));
	}

	public void setToggleText(String text){
		if(toggleText != null){
			// The argument is a string resource name, not the text shown.
			toggleText.setText(ResourceUtil.getString(getContext(), text));
		}
	}
	
	public void setToggleTextColot(String colorName){
		if(toggleText != null){
			int color = ResourceUtil.getColor(getContext(), colorName);
			toggleText.setTextColor(color);
		}
	}
	
	public void setToggleImage(String drawableName){
		if(toggleImage != null){
			toggleImage.setImageResource(ResourceUtil.getDrawable(getContext(), drawableName));
		} 
	}
	
	@Override
	public void destroy()
	{
		Logging.d(this.getClass().getSimpleName(), "destroyed!");
		// With the fields null, later setter calls become no-ops instead of touching removed
		// views.
		toggleText = null;
		toggleImage = null;
		removeAllViews();
	}

}
