/*
 * Hosts the leaderboard list in a friends tab. The constructor inflates the tab layout, passes it
 * to the base initialisation, and looks up the list and the empty-message view, hiding the
 * message. setFriendsData builds a LeaderboardArrayAdapter from the given list, the stored user id
 * and the gift listener, then attaches it. setUserID and setSendGiftListener must therefore run
 * before setFriendsData for the adapter to receive their values. destroy clears the adapter and
 * drops view references before the base destroy.
 */
package com.melvizo.common.view.dialogs.managed.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.BaseFriendsTabContent;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.gifts.ISendGiftToFriend;
import com.melvizo.common.vo.AppFriendVO;

import java.util.ArrayList;

public class LeaderboardFriendsView extends BaseFriendsTabContent implements IDestroyableView
{
	@SuppressWarnings("unused")
	private static final String TAG = LeaderboardFriendsView.class.getSimpleName();
	
	// Variables
	private ArrayAdapter<AppFriendVO> arrayAdapter = null;
	private ArrayList<AppFriendVO> friendsVO;
	private Context context;	
	private ListView viewLayout;
	private ISendGiftToFriend sendGiftListener;
	private TextView emptyTextView;
	private String userID;
	/**
	 * Read only when setFriendsData builds the adapter, so a later call does not reach an adapter
	 * that already exists.
	 */
	public void setSendGiftListener(ISendGiftToFriend listener)
	{
		sendGiftListener = listener;
	}
	
	public void setUserID(String userID)
	{
		this.userID = userID;
	}
	public LeaderboardFriendsView(Context context)
	{
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(ResourceUtil.getLayout(context,"friends_leaderboard_layout"), null);
		
		// initialize the content of the tab
		initilaizeContent(view);
		// getContentLayout is read after initilaizeContent, so the views are looked up in the
		// layout the base class now holds.
		viewLayout = (ListView) getContentLayout().findViewById(ResourceUtil.getId(context,"leaderboardListView"));
		emptyTextView = (TextView) getContentLayout().findViewById(ResourceUtil.getId(context,"EmptyResponseLeadearBoard"));
		emptyTextView.setVisibility(View.INVISIBLE);

	}
	
	/**
	 * Needs the adapter that setFriendsData creates; calling this first throws on the null
	 * adapter.
	 */
	public void updateAdapters(ArrayList<AppFriendVO> friendsVO)
	{
		this.friendsVO = friendsVO;		
		arrayAdapter.notifyDataSetChanged();
	}
	
	public void setEmptyTextView()
	{
		if(emptyTextView == null) return;
		
		emptyTextView.setVisibility(View.VISIBLE);
		
	}
	
	public void setFriendsData(ArrayList<AppFriendVO> friendsVO)
	{	
		this.friendsVO = friendsVO;
		
		// With no context the list is stored but no adapter is built.
		if(context == null) return;
		
		viewLayout = (ListView) getContentLayout().findViewById(ResourceUtil.getId(context, "leaderboardListView"));
		
		// The list is handed to the adapter as-is, so the adapter and this view share it.
		arrayAdapter = new LeaderboardArrayAdapter(context, this.friendsVO, userID);
		((LeaderboardArrayAdapter) arrayAdapter).setSendGiftListener(sendGiftListener);
	    viewLayout.setAdapter(arrayAdapter);	 
	    
	    updateAdapters(this.friendsVO);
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
			// ArrayAdapter.clear empties the list the adapter was built with, which is the list
			// passed to setFriendsData.
			arrayAdapter.clear();
			arrayAdapter = null;
		}
		emptyTextView = null;
		
		super.destroy();
	}				
}
