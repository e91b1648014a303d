/*
 * Fills a basic titled options row, then shows the same drawable in five image views of that row.
 * The title comes from the parent setupItem, which must run first on the same container. The view
 * ids and the drawable are looked up by name through ResourceUtil.
 */
package com.melvizo.common.view.dialogs.unmanaged.options.items;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.unmanaged.options.eOptionsItemTag;

public class OptionsImagedItem extends OptionsTitleItem
{

	// log
	private static final String TAG = "OptionsImagedItem";

	// objects
	private String imageId;

	public OptionsImagedItem(eOptionsItemTag itemTag, String titleId, String imageId)
	{
		super(itemTag, titleId);
		this.imageId = imageId;
	}

	@Override
	public void setupItem(Context context, ViewGroup content)
	{
		// The layout is still the parent's options_basic_item, so the five image ids must exist in
		// it, or findViewById returns null and setImageResource below throws NullPointerException.
		super.setupItem(context, content);
		ImageView rateImage = (ImageView) content.findViewById(ResourceUtil.getId(context, "optionsRateImage"));
		ImageView rateImage1 = (ImageView) content.findViewById(ResourceUtil.getId(context, "optionsRateImage1"));
		ImageView rateImage2 = (ImageView) content.findViewById(ResourceUtil.getId(context, "optionsRateImage2"));
		ImageView rateImage3 = (ImageView) content.findViewById(ResourceUtil.getId(context, "optionsRateImage3"));
		ImageView rateImage4 = (ImageView) content.findViewById(ResourceUtil.getId(context, "optionsRateImage4"));
		rateImage.setImageResource(ResourceUtil.getDrawable(context, imageId));
		rateImage1.setImageResource(ResourceUtil.getDrawable(context, imageId));
		rateImage2.setImageResource(ResourceUtil.getDrawable(context, imageId));
		rateImage3.setImageResource(ResourceUtil.getDrawable(context, imageId));
		rateImage4.setImageResource(ResourceUtil.getDrawable(context, imageId));
	}

}
