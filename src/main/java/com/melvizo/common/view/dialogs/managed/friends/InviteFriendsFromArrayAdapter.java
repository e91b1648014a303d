/*
 * A list adapter for friends who can still be invited, where each row shows a profile picture
 * loaded by the shared image loader and a name. A tap on a row hands that friend to the swap
 * listener. Every row is wrapped in a collapsing layout, so a friend whose visible flag is false
 * keeps its list position but has its content hidden with GONE.
 */
package com.melvizo.common.view.dialogs.managed.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvizo.common.utils.NetUtil;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.development.ImageLoaderUtils;
import com.melvizo.common.vo.friends.FriendToInviteVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URL;
import java.util.ArrayList;

public class InviteFriendsFromArrayAdapter extends ArrayAdapter<FriendToInviteVO> {
	private static final String TAG = "InviteFriendsFromArrayAdapter";
	private final Context mContext;
	/**
	 * The same list given to the base adapter; getView reads it directly, so the owner's changes
	 * appear after notifyDataSetChanged.
	 */
	private ArrayList<FriendToInviteVO> friendList;
	private LayoutInflater inflater;
	private InviteFriendsView.FriendsToInviteSwapListener swapListener;
	private ImageLoader imageLoader;
	private DisplayImageOptions defaultOptions;
	private int image_width;
	private int image_hight;

	public InviteFriendsFromArrayAdapter(Context context, ArrayList<FriendToInviteVO> friendList, InviteFriendsView.FriendsToInviteSwapListener swapListener) {
		super(context, ResourceUtil.getLayout(context, "friends_invite_layout"), friendList);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.swapListener = swapListener;
		this.mContext = context;
		this.friendList = friendList;
		// Pixel sizes passed into the profile picture URL, so the picture is requested at these
		// dimensions.
		image_width = ResourceUtil.getDimensionPixelSize(context, "FacebookImageWidth");
		image_hight = ResourceUtil.getDimensionPixelSize(context, "FacebookImageHight");
		imageLoader = ImageLoaderUtils.getImageLoaderInstance();
		defaultOptions = ImageLoaderUtils.facebookDefaultOptions(context);
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// New rows wrap the inflated content in a CollapsingView and store the holder as the
		// wrapper's tag, so recycled rows skip the view lookups.
		if (convertView == null) {
			convertView = new CollapsingView(mContext, inflater.inflate(ResourceUtil.getLayout(mContext,
					"friends_friend_to_invite_from_layout"), null));
			holder = new ViewHolder();
			holder.collapsingView = ((CollapsingView) convertView).getContent();
			holder.image = (ImageView) holder.collapsingView.findViewById(ResourceUtil.getId(convertView.getContext(),
					"friendToInviteFromSquareImage"));
			holder.name = (TextView) holder.collapsingView.findViewById(ResourceUtil.getId(convertView.getContext(),
					"friendToInviteFromName"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final FriendToInviteVO friend = friendList.get(position);
		// A null entry returns the row as it is, without rebinding it.
		if (friend == null){
			return convertView;
		}

		// After the image and name are set, the wrapper is expanded or collapsed from
		// friend.isVisible().
		URL url = NetUtil.getFacebookProfilePictureUrl(friend.getBaseProfilePicturePath(), image_width, image_hight);
		
		imageLoader.displayImage(url.toString(), holder.image, defaultOptions);
		holder.name.setText(friend.getName());

		((CollapsingView) holder.collapsingView.getParent()).setExpanded(friend.isVisible());
		
		// Set again on every bind so the click captures the friend now shown in this row.
		holder.collapsingView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swapListener.swapFrom(friend);
			}
		});

		return convertView;
	}

	/**
	 * A vertical layout holding an empty dummy view above the content; collapsing only toggles the
	 * content, so the dummy always stays in place.
	 */
	private class CollapsingView extends LinearLayout {
		private View mDummy;
		private View mContent;

		public CollapsingView(Context context, View content) {
			super(context);
			this.setOrientation(VERTICAL);
			this.mDummy = new View(context);
			this.addView(mDummy);
			this.mContent = content;
			this.addView(content);
		}

		public void setExpanded(boolean expanded) {
			this.mContent.setVisibility(expanded ? View.VISIBLE : View.GONE);
		}

		public View getContent() {
			return this.mContent;
		}
	}

	static class ViewHolder {
		private View collapsingView;
		private TextView name;
		private ImageView image;
	}

}
