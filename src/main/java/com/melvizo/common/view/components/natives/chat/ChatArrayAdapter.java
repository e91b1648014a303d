/*
 * ListView adapter that draws each ChatInfoDataVO as a chat_row: a name coloured by whether it
 * belongs to the current user, ellipsized and followed by " : ", then the message. Rows and their
 * count come from its own list field rather than ArrayAdapter's store, and each recycled row
 * carries a ViewHolder tag to skip repeated view lookups.
 */
package com.melvizo.common.view.components.natives.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.vo.ChatInfoDataVO;

import java.util.ArrayList;

/**
 * The data provider for the custom ListView
 *
 */
public class ChatArrayAdapter extends ArrayAdapter<ChatInfoDataVO>
{       
    private Context context;
    private final Context mContext;
    /**
     * Starts as the very list given to the superclass, so in-place edits to it show after
     * notifyDataSetChanged.
     */
    private ArrayList<ChatInfoDataVO> list;
    
    public ChatArrayAdapter(Context context, ArrayList<ChatInfoDataVO> listData)
    {
        super(context, ResourceUtil.getLayout(context, "chat_row"), listData);    
         this.context = context;
         mContext = context;
         list = listData;
    }
    
    /**
     * Only this field changes, not the list the ArrayAdapter holds, so the count comes from this
     * field too.
     */
    public void setArrayList(ArrayList<ChatInfoDataVO> newList)
    {
        this.list = newList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return list.size();
    }
    
    /**
     * A null convertView is inflated and given a new ViewHolder tag; a recycled row reuses that
     * tag, and every row has its colour and texts set again, so no earlier row's content stays.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {            
        ViewHolder holder;
        
        if (convertView == null)
        {            
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int layResId = ResourceUtil.getLayout(context, "chat_row");
            int nameResId = ResourceUtil.getId(context, "name");
            int messageResId = ResourceUtil.getId(context, "message");
            // Inflated with a null parent, so the row root's XML layout parameters are not
            // applied.
            convertView = inflater.inflate(layResId, null);
            
            holder = new ViewHolder();    
            holder.name = (TextView) convertView.findViewById(nameResId);
            holder.message = (TextView) convertView.findViewById(messageResId);      
            
            convertView.setTag(holder);           
        }
        else
        {       
            holder = (ViewHolder)convertView.getTag();    
        }
        
        
        // Set the color of the user name depending if
        // is my user or the my friends.
        int colorResId;

        if (list.get(position).getIsCurrentUser())
        {
           colorResId = ResourceUtil.getColor(context, "chat_my_name_font");
           holder.name.setTextColor(colorResId);
        }
        else
        {
            colorResId = ResourceUtil.getColor(context, "chat_friends_name_font");
            holder.name.setTextColor(colorResId);
        }    
        
        //Ellipsize name
        int ellipsizeSize = ResourceUtil.getDimensionPixelSize(mContext, "ChatUserName_ellipsize");
        // Only the name is cut, with a trailing ellipsis, to fit ChatUserName_ellipsize pixels
        // measured with the name view's paint; " : " is appended after, so it is never cut.
        CharSequence ellipsizedname = TextUtils.ellipsize(list.get(position).getName(), holder.name.getPaint(), 
                ellipsizeSize, TextUtils.TruncateAt.END);
        holder.name.setText(ellipsizedname + " : ");
        holder.message.setText(list.get(position).getMessage());

        return convertView;
    }    
    
    /**
     * Child views of one row, kept as that row's tag.
     */
    static class ViewHolder
    {
        protected TextView name;
        protected TextView message;
    }
}
