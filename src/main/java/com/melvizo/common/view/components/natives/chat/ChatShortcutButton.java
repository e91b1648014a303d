/*
 * Shortcut chip that inflates chat_shortcut_button and hands the inflated view out through
 * getLayoutView. Its label is shown in nameTextView and stored as the shortcutButton tag, which
 * click listeners read. Once destroy clears view, the setters do nothing and getButtonText returns
 * null.
 */
package com.melvizo.common.view.components.natives.chat;

import android.content.Context;
import android.view.View;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonRelativeLayout;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.interfaces.IDestroyableView;

/**
 * A custom view ChatShortcutButton.  Add the button getlayout view into base layer. 
 *
 */
public class ChatShortcutButton extends CommonRelativeLayout implements IDestroyableView
{   
    private CommonTextView nameTextView;
    private CommonButton shortcutButton;

    private View view;
    
    

    public ChatShortcutButton(Context context, String text)
    {
        super(context);
        
        // inflate is inherited from CommonRelativeLayout; the layout must hold the shortcutButton
        // and nameTextView ids with these types.
        view = inflate("chat_shortcut_button");
        shortcutButton = (CommonButton) view.findViewById(ResourceUtil.getId(context, "shortcutButton"));
        nameTextView = (CommonTextView) view.findViewById(ResourceUtil.getId(context, "nameTextView"));
    }
    
    public View getLayoutView()
    {
        return view;
    }
    
    /**
     * Label and tag are set together so the shown text and the text a click reports match.
     */
    public void setTextButton(String text)
    {
        if( (view != null) && (nameTextView != null) )
        {
            nameTextView.setText(text);                
            shortcutButton.setTag(text);
        }
    }
    
    public void setClickListenerButton(View.OnClickListener listener)
    {
        if( (view != null) && (shortcutButton != null) )
        {
            shortcutButton.setOnClickListener(listener);
        }
    }
    
    public String getButtonText()
    {
        if( (view != null) && (nameTextView != null) )
        {
            return nameTextView.getText().toString();
        }
        
        return null;
    }

    /**
     * nameTextView is kept, but the null view alone turns every accessor into a no-op.
     */
    @Override
    public void destroy()
    {
        view = null;
        shortcutButton = null;
    }
}
