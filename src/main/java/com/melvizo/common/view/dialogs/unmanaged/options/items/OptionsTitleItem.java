/*
 * Options entry that shows a localized title in the basic item layout and maps its tag to a click
 * value. setupItem looks up both the text view and the string by resource name. getClick
 * translates five tags to their click values.
 */
package com.melvizo.common.view.dialogs.unmanaged.options.items;

import android.content.Context;
import android.view.ViewGroup;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.unmanaged.options.eOptionsItemClicked;
import com.melvizo.common.view.dialogs.unmanaged.options.eOptionsItemTag;

public class OptionsTitleItem extends OptionsItem
{
	private String titleId;

	public OptionsTitleItem(eOptionsItemTag itemTag, String titleId)
	{
		super(itemTag);
		this.titleId = titleId;
	}

	@Override
	public void setupItem(Context context, ViewGroup content)
	{
		CommonTextView optionsWeblinkText = (CommonTextView) content.findViewById(ResourceUtil.getId(context, "optionsWeblinkText"));
		optionsWeblinkText.setText(ResourceUtil.getString(context, titleId));
	}

	public eOptionsItemClicked getClick()
	{
		// Stays null for any tag outside the five cases, including the custom item tags, so
		// callers must handle a null result.
		eOptionsItemClicked retVal = null;
		switch (itemTag)
		{		
		case RATE_ITEM:
			retVal = eOptionsItemClicked.RATE_US_CLICKED;
			break;
		
		case SUPPORT_ITEM:
			retVal = eOptionsItemClicked.SUPPORT_CLICKED;
			break;
			
		case ABOUT_ITEM:
			retVal = eOptionsItemClicked.ABOUT_CLICKED;
			break;
			
		case TERMS_ITEM:
			retVal = eOptionsItemClicked.TERMS_CLICKED;
			break;
			
		case PRIVACY_ITEM:
			retVal = eOptionsItemClicked.PRIVACY_CLICKED;
			break;
		}
		return retVal;
	}

	@Override
	public String getItemLayoutId()
	{
		return "options_basic_item";
	}

}
