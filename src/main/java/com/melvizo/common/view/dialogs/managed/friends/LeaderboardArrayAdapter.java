/*
 * Renders each friend row of a leaderboard list and chooses one of two row layouts by whether the
 * row's Facebook id matches the stored user id. getView inflates a layout only when no recycled
 * row is supplied, caches its child views in a ViewHolder kept as the row's tag, then fills rank,
 * name, level, money and profile picture from the AppFriendVO at that position. For rows other
 * than the user's own, the gift button's state and text follow the item's send-gift flag. Clicks
 * go to the listener given to setSendGiftListener. Positions index the same list that is handed to
 * ArrayAdapter.
 */
package com.melvizo.common.view.dialogs.managed.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.melvizo.common.utils.ExperienceLevelConverter;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.NetUtil;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.development.ImageLoaderUtils;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.gifts.ISendGiftToFriend;
import com.melvizo.common.vo.AppFriendVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URL;
import java.util.ArrayList;

public class LeaderboardArrayAdapter extends ArrayAdapter<AppFriendVO> implements IDestroyableView
{
	/**
	 * getViewTypeCount reports two types, so ListView keeps a separate pool of recycled views for
	 * each one. A convertView passed back for a row therefore always has that row's layout.
	 */
	private static final int TYPE_MY_ITEM = 0;
	private static final int TYPE_OTHERS_ITEM = 1;               
	private static final int TYPE_MAX_COUNT = 2;
	
	private LayoutInflater layoutInflater;
	
	private final Context mContext;
	private ImageLoader imageLoader;	
	private DisplayImageOptions defaultOptions;
	private ISendGiftToFriend sendGiftListener;
	
	/**
	 * Pixel sizes are read once in the constructor and go into every profile picture URL.
	 */
	private int image_hight;
	private int image_width;
	
	/**
	 * Compared case-insensitively with each friend's Facebook id to find the user's own row.
	 */
	private String userID;

	private ArrayList<AppFriendVO> list;
	
	public LeaderboardArrayAdapter(final Context context, ArrayList<AppFriendVO> inputList, String userID)
	{
		super(context, ResourceUtil.getLayout(context,"friends_appfriend_layout"), inputList);
		
		this.userID = userID;
		mContext = context;
		list = inputList;
		
		image_width = ResourceUtil.getDimensionPixelSize(getContext(), "FacebookImageWidth");
		image_hight = ResourceUtil.getDimensionPixelSize(getContext(), "FacebookImageHight");
		
		layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		imageLoader = ImageLoaderUtils.getImageLoaderInstance();
		defaultOptions = ImageLoaderUtils.facebookDefaultOptions(context);
	}

	@Override
	public int getViewTypeCount()
	{			
		return TYPE_MAX_COUNT;
	}
	
	@Override
	public int getItemViewType(int position)
	{		
		// For example, userID "abc" and a friend id "ABC" give TYPE_MY_ITEM. Any other id gives
		// TYPE_OTHERS_ITEM. A null userID would throw here.
		return (userID.equalsIgnoreCase(list.get(position).getFacebookId()))?TYPE_MY_ITEM:TYPE_OTHERS_ITEM;
	}
	
	public void setSendGiftListener(ISendGiftToFriend listener)
	{
		sendGiftListener = listener;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{		
		int type = getItemViewType(position);
		ViewHolder viewHolder = null;
		
		// A new row gets the layout for its type, and its holder is stored as the tag so later
		// reuse skips the findViewById lookups.
		if (convertView == null)
		{
			switch (type)
			{
				case TYPE_MY_ITEM:
					convertView = layoutInflater.inflate(ResourceUtil.getLayout(getContext(),"friends_appfriend_me_layout"), null);					
					viewHolder = inflateLayoutComponents(convertView, position);
					break;
				case TYPE_OTHERS_ITEM:					
					convertView = layoutInflater.inflate(ResourceUtil.getLayout(getContext(), "friends_appfriend_layout"), null);					
					viewHolder = inflateLayoutComponents(convertView, position);
					break;
			}
			convertView.setTag(viewHolder);
			
		}
		else
		{
			// The holder was stored as the tag when the row was inflated
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Binding runs on every call, including recycled rows, so every field is overwritten with
		// this position's data.
		AppFriendVO appFriend = list.get(position);
				
		sendButtonView(viewHolder, position, type);
		
		// Money goes through Formatter.formatNumber before display.
		viewHolder.money.setText(Formatter.formatNumber(appFriend.getMoney()).toString());	
		
		// The picture URL is built from the friend's Facebook id and the configured size, and the
		// image loader fills the holder's ImageView with the default options.
		URL fb_url = NetUtil.getFacebookProfilePictureUrl(NetUtil.buildFacebookPreGraphProfilePicturePath(appFriend.getFacebookId()), image_width, image_hight);		
	    this.imageLoader.displayImage(fb_url.toString(), viewHolder.pic, this.defaultOptions);
				    
	    // Rank is the 1-based list position, so the list order decides the ranking: position 0
	    // shows "1".
	    viewHolder.place.setText(String.valueOf(position + 1));	    
	    viewHolder.name.setText(appFriend.getFirstName());
	    // The raw experience value is converted to a level before it is shown.
	    viewHolder.expirience.setText(String.valueOf(ExperienceLevelConverter.experience2level(appFriend.getExp())));
			    
	    return convertView;		
	}
	
	/**
	 * Looks up the row's views by resource name. The position is used only to record that item's
	 * Facebook id in the holder.
	 */
	private ViewHolder inflateLayoutComponents(View convertView, int position)
	{
		ViewHolder viewHolder = new ViewHolder();
		
	    viewHolder.name = (CommonTextView) convertView.findViewById(ResourceUtil.getId(getContext(), "leaderboardNameTextView"));
	    viewHolder.expirience = (CommonTextView) convertView.findViewById(ResourceUtil.getId(getContext(), "leaderboardLevelTextView"));
	    viewHolder.money = (CommonTextView) convertView.findViewById(ResourceUtil.getId(getContext(), "leaderboardMoneyTextView"));
	    viewHolder.place = (CommonTextView) convertView.findViewById(ResourceUtil.getId(getContext(), "leaderboardPlaceTextView"));
	    viewHolder.pic = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "leaderboardImageView"));
	    viewHolder.sendButton = (CommonButton) convertView.findViewById(ResourceUtil.getId(getContext(), "leaderboardSendGiftButton"));
	    viewHolder.currentPersonID = list.get(position).getFacebookId();
	 	
	    return viewHolder;
	}
	
	/**
	 * The user's own row returns at once and leaves its button untouched. Other rows set enabled
	 * state and text from isSendGiftEnabled each time they are bound. The click listener is
	 * replaced on every bind, so a recycled button uses the current row's position.
	 */
	private void sendButtonView(ViewHolder holder, final int position, int type)
	{		
		if(type == TYPE_MY_ITEM)
		{
			return;
		}
		
		if(list.get(position).isSendGiftEnabled())
		{
			holder.sendButton.setEnabled(true);
			holder.sendButton.setText(ResourceUtil.getString(getContext(), "appfriends_leaderbords_send_gift_button"));
		}
		else if(!list.get(position).isSendGiftEnabled())
		{
			holder.sendButton.setEnabled(false);
			holder.sendButton.setText(ResourceUtil.getString(getContext(), "appfriends_leaderbords_sent_gift_button"));
		}
		
		holder.sendButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A click made before setSendGiftListener has run does nothing.
				if(sendGiftListener == null) return;
							
				sendGiftListener.sendGiftToFriend(list.get(position).getFacebookId());
			}
		});				
	}
	
	/**
	 * Caches a row's child views so that a recycled row does not repeat the findViewById lookups.
	 */
	static class ViewHolder
	{
       private CommonButton sendButton;
       private CommonTextView name;
       private CommonTextView place;
       private CommonTextView expirience;
       private CommonTextView money;
       private ImageView pic;
       private String currentPersonID;
 	}

	/**
	 * The adapter holds nothing it releases on destroy.
	 */
	@Override
	public void destroy()
	{			
	}
}
