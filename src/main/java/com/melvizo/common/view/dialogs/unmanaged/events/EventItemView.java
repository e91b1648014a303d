/*
 * Builds one row of the events list: it inflates a layout by name, looks up its child views by id
 * name, and offers setters that write the image, title, description and start-time text into them.
 * The coming-soon flag given to the constructor decides which children show: the description and
 * time block, or the coming-soon label. recycle removes the children and nulls every reference, so
 * the setters can only be used before it.
 */
package com.melvizo.common.view.dialogs.unmanaged.events;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvizo.common.view.components.natives.widgets.CommonRelativeLayout;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;

public class EventItemView extends CommonRelativeLayout {
	private ImageView			imageView;
	private CommonTextView		titleView;
	private CommonTextView		descriptionView;
	private LinearLayout		timeLayout;
	private CommonTextView		startTimeView;
	private CommonTextView		comingSoonView;	
	
	public EventItemView(Context context, boolean isComingSoon){
		super(context);	
		// Inflation has to come first, because each findViewById below searches the children this
		// call adds.
		inflate("events_dialog_item_layout");		
		titleView = (CommonTextView) findViewById("eventItemTitle");
		imageView = (ImageView) findViewById("eventItemImage");
		descriptionView = (CommonTextView) findViewById("eventItemDescription");
		timeLayout = (LinearLayout) findViewById("eventItemTimeLayout");
		startTimeView = (CommonTextView) findViewById("eventItemStartTimeLeftTextView");
		comingSoonView = (CommonTextView) findViewById("eventComingSoonText");
		setComingSoon(isComingSoon);		
	}

    /**
     * INVISIBLE rather than GONE keeps the hidden views' space, so a row takes the same room in
     * either state.
     */
    private void setComingSoon(boolean isComingSoon) {
        descriptionView.setVisibility(isComingSoon ? View.INVISIBLE : View.VISIBLE);
		timeLayout.setVisibility(isComingSoon ? View.INVISIBLE : View.VISIBLE);
        comingSoonView.setVisibility(isComingSoon ? View.VISIBLE : View.INVISIBLE);
    }
	
	public void setImage(int pictureResId) {
		imageView.setImageResource(pictureResId);
	}
	
	public void setTitle(String title){
		titleView.setText(title);
	}
	
	public void setDescription(String description) {
		descriptionView.setText(description);
	}
	
	public void setBeginsIn(String text) {
		startTimeView.setText(text);
	}
		
	/**
	 * After this every field is null, so any setter called afterwards throws a
	 * NullPointerException.
	 */
	public void recycle() {
		this.removeAllViews();	
		imageView = null;		
		titleView = null;
		descriptionView = null;
		timeLayout = null;
		startTimeView = null;
		comingSoonView = null;		
	}

}
