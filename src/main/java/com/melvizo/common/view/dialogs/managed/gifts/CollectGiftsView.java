/*
 * Backs the collect-gifts tab: a list of received gifts with a checkbox per row and one button
 * that sends the whole list to the listener. Checkbox changes update the checked flag at that
 * position and re-evaluate the button, which is enabled only while at least one gift is checked.
 * setViewState switches between the empty message with the button disabled and the normal list.
 * setFriendsData must run before updateAdapters, since it creates the adapter.
 */
package com.melvizo.common.view.dialogs.managed.gifts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.BaseFriendsTabContent;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.gifts.ISendCollectGiftsToFriend;
import com.melvizo.common.vo.friends.GiftsDataVO;

import java.util.ArrayList;

public class CollectGiftsView extends BaseFriendsTabContent implements IDestroyableView
{
	@SuppressWarnings("unused")
	private static final String TAG = CollectGiftsView.class.getSimpleName();
	// Variables
	private ArrayAdapter<GiftsDataVO> arrayAdapter = null;
	private ArrayList<GiftsDataVO> giftsDataToCollectVO;
	private Context context;
	private ISendCollectGiftsToFriend sendGiftListener;
	private CommonTextView userTextMessageEmpty;
	private CommonButton receiveAndSendButton;
	
	public void setSendGiftListener(ISendCollectGiftsToFriend listener)
	{
		sendGiftListener = listener;
	}
	
	/**
	 * Passes the whole gift list with its checked flags, and leaves it to the listener to pick out
	 * checked entries.
	 */
	private View.OnClickListener collectAndGiftBackClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			sendGiftListener.sendGiftToFriend(giftsDataToCollectVO);
		}
	};

	/**
	 * Writes the new checked state into the list entry at the given position, then recomputes
	 * whether the button may be enabled.
	 */
	private IFriendsGiftCheckBoxClickListener friendsGiftCheckboxListener = new IFriendsGiftCheckBoxClickListener()
	{
		@Override
		public void checkFriendsGift(GiftsDataVO giftsData, int position, boolean isChecked)
		{
			GiftsDataVO gift = giftsDataToCollectVO.get(position);
			gift.setChecked(isChecked);
			
			allGiftsUnchecked();
		}
	};
	
	public CollectGiftsView(Context ctx)
	{
		context = ctx;
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(ResourceUtil.getLayout(context,"gifts_layout_collect_send"), null);
		
		// save link to the "no gifts" message view
	    userTextMessageEmpty = (CommonTextView) view.findViewById(ResourceUtil.getId(context,"giftsTextIsEmptyString"));
	   	
	    // The button is wired before initilaizeContent, so it works as soon as the tab is shown.
	    receiveAndSendButton = (CommonButton) view.findViewById(ResourceUtil.getId(context, "sendGiftsButton"));
	    receiveAndSendButton.setOnClickListener(collectAndGiftBackClickListener);
	    
	    // initialize the content of the tab
	    initilaizeContent(view);
	}
	
	/**
	 * Needs the adapter that setFriendsData creates; calling this first throws on the null
	 * adapter.
	 */
	public void updateAdapters(ArrayList<GiftsDataVO> dataToCollectVO)
	{
		giftsDataToCollectVO = dataToCollectVO;
		arrayAdapter.notifyDataSetChanged();
	}
	
    /**
     * true shows the empty message and disables the button; false hides the message and enables
     * the button.
     */
    public void setViewState(boolean mode)
    {
    	if(mode)
    	{
    	   userTextMessageEmpty.setVisibility(View.VISIBLE);
    	   receiveAndSendButton.setEnabled(false);
    	}
    	else
    	{
    	   userTextMessageEmpty.setVisibility(View.GONE);
    	   receiveAndSendButton.setEnabled(true);
    	}
    }

	public void setFriendsData(ArrayList<GiftsDataVO> dataToCollectVO)
	{	
		this.giftsDataToCollectVO = dataToCollectVO;
		ListView viewLayout = (ListView) getContentLayout().findViewById(ResourceUtil.getId(context,"gifts_collect_sends"));
		
		// Rows use the gift row layout and report checkbox changes through
		// friendsGiftCheckboxListener.
		arrayAdapter = new GiftsToCollectAdapter(context, giftsDataToCollectVO, ResourceUtil.getLayout(context,"friends_gift_row_layout"), friendsGiftCheckboxListener);
	    viewLayout.setAdapter(arrayAdapter);		    
	    updateAdapters(giftsDataToCollectVO);
	}
	
	/**
	 * Enables the button on the first checked gift and returns at once. For example, [false, true,
	 * false] returns at i = 1 with the button enabled. With [false, false] the count reaches 2,
	 * which equals the size, so the button is disabled. An empty list gives 0 == 0 and also
	 * disables it.
	 */
	private void allGiftsUnchecked()
	{
		int gd_size = giftsDataToCollectVO.size();
		int elementUnchecked_num = 0;
		
		for(int i = 0; i < gd_size; i++)
		{
			if(giftsDataToCollectVO.get(i).isChecked())
			{
				receiveAndSendButton.setEnabled(true);
				return;
			}
			elementUnchecked_num++;
		}
		
		if(elementUnchecked_num == gd_size)
		{
			receiveAndSendButton.setEnabled(false);
		}
	}

	@Override
	public View getInflatedLayout()
	{		
		return getContentLayout();
	}

	@Override
	public void destroy()
	{
		if(arrayAdapter != null)
		{
			// Clearing also empties the gift list the adapter was built with.
			arrayAdapter.clear();
			arrayAdapter = null;
		}
		
		userTextMessageEmpty = null;
		receiveAndSendButton = null;	
		
		super.destroy();
	}		
}
