/*
 * A list adapter for friends already chosen to invite, where each row shows a profile picture
 * loaded through the shared image loader and a name. Rows are plain inflated views with a holder
 * in their tag, and this adapter sets no click handling.
 */
package com.melvizo.common.view.dialogs.managed.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvizo.common.utils.NetUtil;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.development.ImageLoaderUtils;
import com.melvizo.common.vo.friends.FriendToInviteVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URL;
import java.util.ArrayList;

/**
 * Invite Friends To list adapter. Unlike the from adapter, items are not wrapped in a collapsing view.
 *
 */

public class InviteFriendsToArrayAdapter extends ArrayAdapter<FriendToInviteVO>  {
	private final Context mContext;
	/**
	 * The 100 defaults are replaced in the constructor by the dimension resources before any row
	 * binds.
	 */
	private int image_width = 100;
	private int image_hight = 100;
	/**
	 * The same list handed to the base adapter, read by position in getView.
	 */
	private ArrayList<FriendToInviteVO> list;
	private ImageLoader imageLoader;
	private DisplayImageOptions defaultOptions;

	public InviteFriendsToArrayAdapter(Context context,
			ArrayList<FriendToInviteVO> userList) {
		super(context, ResourceUtil.getLayout(context, "friends_invite_layout"), userList);
		mContext = context;
		list = userList;
		image_width = ResourceUtil.getDimensionPixelSize(context, "FacebookImageWidth");
		image_hight = ResourceUtil.getDimensionPixelSize(context, "FacebookImageHight");
		imageLoader = ImageLoaderUtils.getImageLoaderInstance();
		defaultOptions = ImageLoaderUtils.facebookDefaultOptions(context);
	}

	/**
	 * Filling the data for the items
	 * 
	 * @param convertView
	 *            - item View.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// Only a missing convertView is inflated and looked up; a recycled one brings its holder
		// from the tag.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(ResourceUtil.getLayout(getContext(), "friends_friend_to_invite_to_layout"),
					null);

			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(ResourceUtil.getId(getContext(), "friendToInviteToName"));
			holder.pic = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "friendToInviteFromSquareImage"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FriendToInviteVO rowItem = list.get(position);
		// A null entry leaves the row showing whatever it was last bound to.
		if (rowItem != null){
			// The URL asks for the picture at the adapter's pixel size, and the image loader fills
			// the image view asynchronously.
			URL url = NetUtil.getFacebookProfilePictureUrl(rowItem.getBaseProfilePicturePath(), image_width, image_hight);
			imageLoader.displayImage(url.toString(), holder.pic, defaultOptions);
			holder.name.setText(rowItem.getName());
		}

		return convertView;
	}

	/**
	 * Holder to each item of view.
	 */
	static class ViewHolder {
		/**
		 * Cached child views of one row, filled once when the row is inflated.
		 */
		private TextView name;
		private ImageView pic;
	}
}
