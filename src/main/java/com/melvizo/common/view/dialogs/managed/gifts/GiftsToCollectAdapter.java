/*
 * Binds each gift entry to a row with three parts: its message, a profile picture and a checkbox.
 * The picture is fetched through Universal Image Loader from a Facebook picture URL built from the
 * entry's user id, and the checkbox mirrors the entry's checked flag. Rows are recycled through a
 * ViewHolder stored as the view tag. Every bind attaches a fresh checkbox listener that forwards
 * changes, with the entry at that row's position, to the IFriendsGiftCheckBoxClickListener given
 * at construction.
 */
package com.melvizo.common.view.dialogs.managed.gifts;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvizo.common.utils.NetUtil;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.development.ImageLoaderUtils;
import com.melvizo.common.vo.friends.GiftsDataVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URL;
import java.util.ArrayList;

public class GiftsToCollectAdapter extends ArrayAdapter<GiftsDataVO> {

	private Context context;
	private ArrayList<GiftsDataVO> data = null;
	private int layoutRow;
	private LayoutInflater inflater;
	private DisplayImageOptions defaultOptions;
	private int image_width;
	private int image_hight;
	private ImageLoader imageLoader;

	private IFriendsGiftCheckBoxClickListener checkFriendsGifts;

	private class ViewHolder {

		private TextView textView;
		private ImageView imageView;
		private CheckBox checkBoxToSend;
	}

	public GiftsToCollectAdapter(Context c, ArrayList<GiftsDataVO> data, int layoutRow, IFriendsGiftCheckBoxClickListener checkFriendsGifts) {
		super(c, layoutRow, data);

		this.context = c;

		this.checkFriendsGifts = checkFriendsGifts;

		this.data = data;
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		this.inflater = ((Activity)context).getLayoutInflater();
		this.layoutRow = layoutRow;

		image_width = ResourceUtil.getDimensionPixelSize(context, "FacebookImageWidth");
		image_hight = ResourceUtil.getDimensionPixelSize(context, "FacebookImageHight");

		imageLoader = ImageLoaderUtils.getImageLoaderInstance();
		defaultOptions = ImageLoaderUtils.facebookDefaultOptions(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(layoutRow, parent, false);
			holder = new ViewHolder();

			holder.textView = (TextView)convertView.findViewById(ResourceUtil.getId(context, "appfriendGiftTextView"));
			holder.imageView = (ImageView)convertView.findViewById(ResourceUtil.getId(context, "appfriendGiftPlayerImageView"));
			holder.checkBoxToSend = (CheckBox)convertView.findViewById(ResourceUtil.getId(context, "appfriendGiftCheckBox"));
			// The checked state and the id are set only when a row is first inflated. A recycled
			// row keeps the id of the position it was created for, and its checked state is
			// overwritten from the entry below.
			holder.checkBoxToSend.setChecked(true);
			holder.checkBoxToSend.setId(position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// The listener is replaced before the checkbox is synced from the entry. A state change
		// caused by that sync therefore reports this row's own entry with the value it already
		// holds, not the entry the recycled row showed before.
		setCheckBoxClick(holder, position);

		GiftsDataVO giftsDataVO = data.get(position);
		// A null entry leaves the row's text, image and checkbox as they were, which on a recycled
		// row means the previous entry's content.
		if (null != giftsDataVO) {
			if (giftsDataVO.isChecked()) {
				holder.checkBoxToSend.setChecked(true);
			} else {
				holder.checkBoxToSend.setChecked(false);
			}

			holder.textView.setText(giftsDataVO.getMessage());

			URL url = NetUtil.getFacebookProfilePictureUrl(NetUtil.buildFacebookPreGraphProfilePicturePath(giftsDataVO.getUserId()), image_width, image_hight);

			imageLoader.displayImage(url.toString(), holder.imageView, defaultOptions);
		}
		return convertView;
	}

	private void setCheckBoxClick(ViewHolder holder, final int position) {
		holder.checkBoxToSend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The entry is read from data at the moment of the change, using the position
				// captured when the row was bound.
				checkFriendsGifts.checkFriendsGift(data.get(position), position, isChecked);
			}
		});
	}

	public void recycle() {
		if (null != data) {
			data.clear();
			data = null;
		}
		inflater = null;
	}

}
