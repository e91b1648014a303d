/*
 * Toast that shows the message in an inflated toast_layout, vertically centred, instead of the
 * system toast view. The static helpers build a stock Toast only to borrow its view's Context and
 * return the new toast unshown, so callers still call show().
 */
package com.melvizo.common.view.components.natives;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;

public class CustomToast extends Toast
{
	private CustomToast(Toast toast, String message)
	{
		super(toast.getView().getContext());
		Context baseContext = toast.getView().getContext();
        
        LayoutInflater inflater = (LayoutInflater) baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       
        // The layout must hold a CommonTextView with id toastView, or the cast or setText below
        // fails.
        int resLayout = ResourceUtil.getLayout(baseContext, "toast_layout");
        int resId = ResourceUtil.getId(baseContext, "toastView");
       
        // Inflated without a parent, so it becomes the toast's whole view.
        View layout = inflater.inflate(resLayout, null);
         
        CommonTextView text = (CommonTextView) layout.findViewById(resId);
        text.setText(message);
         
        this.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        this.setView(layout);        
	}
	
	public static CustomToast showLongToast(Context context, String message)
	{
		return new CustomToast(Toast.makeText(context, message, Toast.LENGTH_LONG), message);
	}
	
	public static CustomToast showShortToast(Context context, String message)
	{
		return new CustomToast(Toast.makeText(context, message, Toast.LENGTH_SHORT), message);
	}
}
