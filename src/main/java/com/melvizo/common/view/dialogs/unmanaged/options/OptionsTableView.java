/*
 * A vertical list built in two phases. The add methods queue OptionsItem objects. commit then
 * inflates each item's layout, lets the item fill it, and adds it as a child in queue order.
 * Custom items capture the listener when they are added, while title rows read it when clicked, so
 * setClickListener must come before the custom items are added. recycle drops the list, listener
 * and inflater but keeps the child views, so adding or committing afterwards throws.
 */
package com.melvizo.common.view.dialogs.unmanaged.options;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.unmanaged.options.items.OptionsCustomItem;
import com.melvizo.common.view.dialogs.unmanaged.options.items.OptionsImagedItem;
import com.melvizo.common.view.dialogs.unmanaged.options.items.OptionsItem;
import com.melvizo.common.view.dialogs.unmanaged.options.items.OptionsItemClickedListener;
import com.melvizo.common.view.dialogs.unmanaged.options.items.OptionsTitleItem;
import com.melvizo.common.view.interfaces.IRecyclable;
import com.melvizo.common.vo.base.BaseVO;

import java.util.ArrayList;
import java.util.List;

public class OptionsTableView extends LinearLayout implements IRecyclable {
	private List<OptionsItem>	itemList;
	private OptionsItemClickedListener	clickListener;
	private LayoutInflater mInflater;
	
    public OptionsTableView(Context context) {
        this(context, null);
    }

    public OptionsTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDisplay(context);
    }
    
    private void initDisplay(Context context) {
    	// Both constructors reach this, so the list and inflater exist before any add call.
    	itemList = new ArrayList<OptionsItem>();
    	mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public void addBasicItem(eOptionsItemTag tag, String title) {
    	itemList.add(new OptionsTitleItem(tag, title));
    }
    
    public void addCustomItem(eOptionsItemTag tag) {
    	addCustomItem(tag, null);
    }
    
    public void addCustomItem(eOptionsItemTag tag, BaseVO data) {
    	// Passes the listener value set at this moment; a later setClickListener does not reach
    	// items already created.
    	itemList.add(new OptionsCustomItem(tag, clickListener, data));
    }
    
    public void addImagedItem(eOptionsItemTag tag, String title, String imageName) {
    	itemList.add(new OptionsImagedItem(tag, title, imageName));
    }
      
    /**
     * Each call inflates every queued item again, so a second commit adds a duplicate row for each
     * item.
     */
    public void commit(final Context context) {	
    	for (OptionsItem item : itemList) {
    		// Inflating with a null root means the layout's root params are not resolved against
    		// this parent; addView then supplies default params.
    		ViewGroup layout = (ViewGroup) mInflater.inflate(ResourceUtil.getLayout(context, item.getItemLayoutId()), null);
    		item.setupItem(context, layout);
    		addView(layout);
    		// Only title items get a row click handler. It reads clickListener when clicked, so it
    		// follows later setClickListener calls.
    		if (item instanceof OptionsTitleItem) {
    			final OptionsTitleItem titleItem = (OptionsTitleItem)item;
    			layout.setOnClickListener(new OnClickListener() {				
    				@Override
    				public void onClick(View v) {
    					clickListener.onClick(context, titleItem.getClick());
    				}
    			});
    		}   		
    	}
    	
    }
    
    public void setClickListener(OptionsItemClickedListener clickListener) {
		this.clickListener = clickListener;
	}
    
    @Override
    public void recycle() {
    	clickListener = null;
    	itemList = null;
    	mInflater = null;
    }

}
