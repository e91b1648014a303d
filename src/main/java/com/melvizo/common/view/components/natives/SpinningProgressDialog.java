/*
 * Dialog styled by the SpinningProgressDialog theme, found by name, whose content is a spinning
 * GameProgressBar.
 */
package com.melvizo.common.view.components.natives;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melvizo.common.utils.ResourceUtil;

public class SpinningProgressDialog extends Dialog
{
	public SpinningProgressDialog(Context context)
	{
		super(context, ResourceUtil.getStyle(context, "SpinningProgressDialog"));
		
		View progress = new GameProgressBar(getContext());
		// The spinner keeps its natural size instead of filling the content area.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addContentView(progress, lp);
	}
}
