/*
 * Popup chat window from the chat_view layout: a message list, an edit field, send and close
 * buttons and a shortcut row. Typed text leaves through sendMessage, on a send click or Enter, and
 * shortcut taps send their tagged text, both to the registered IChatSendMessageListener; messages
 * to display arrive through setDialogList, which refills the list the ChatArrayAdapter wraps.
 * Keyboard focus is switched on the popup itself: a touch on the field makes it focusable, and the
 * IME back key or sending makes it non-focusable again. Every dismissal reaches the
 * IChatDialogListener through onDismiss, and subclasses supply the size and top offset.
 */
package com.melvizo.common.view.components.natives.chat;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melvizo.common.ChatEditText;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.chat.IChatDialogListener;
import com.melvizo.common.view.mediators.chat.IChatSendMessageListener;
import com.melvizo.common.view.mediators.chat.IChatShortcutCallback;
import com.melvizo.common.vo.ChatInfoDataVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class BaseChatDialogView extends PopupWindow implements IDestroyableView, PopupWindow.OnDismissListener
{
    private final static String TAG = "BaseChatDialogView";
    
    /**
     * A shortcut whose tag equals this text is not sent as is; a random entry of bingoTextOptions
     * is sent instead.
     */
    private static final String BING_WIN_STRING = "Bingo!";
    /**
     * Inclusive index bounds for getRandomBingo, so bingoTextOptions needs at least three entries
     * whenever a Bingo! shortcut is tapped.
     */
    private static final int MIN_BING_OPTIONS_ARRAY = 0;
    private static final int MAX_BING_OPTIONS_ARRAY = 2;
    
    private String[] bingoTextOptions;
    private ImageButton closeButton;
    private IChatDialogListener chatDialogListener;
    private IChatSendMessageListener iChatSendMessageListener;
    private LinearLayout shortcutLayout;
    private ChatEditText chatEditText;
    /**
     * Supplies the inflater, resources and the decor view that show anchors to; nulled by destroy.
     */
    protected Activity activity;
    private View layout;
    
    
    //OnTouchListener
    private View.OnTouchListener editTextOnTouchListener = new View.OnTouchListener()
    {   
        // Returning false lets the field still handle the touch and take the cursor; update()
        // applies the new focusable flag to the popup already on screen.
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
        	Logging.i(TAG, "onTouch");
        	//Make the popup focusable so the editText can take input.
        	BaseChatDialogView.this.setFocusable(true);
        	update();
        	
            return false;
        }
    };
    
    
    private ChatEditText.EditTextImeBackListener editTextImeBackListener = new ChatEditText.EditTextImeBackListener()
    {
        // Undoes the touch listener's focusable flag when the IME back key reaches the field.
        @Override
        public void onImeBack(ChatEditText ctrl, String text)
        {
        	Logging.i(TAG, "clearing focus");
        	//Make the popup non-focusable so the editText actually loses focus.
        	BaseChatDialogView.this.setFocusable(false);
        	update();
        }
    };
    
    
    //Listview DATA
    private List<ChatInfoDataVO> chatInfoDataList = null;
    /**
     * Wraps chatInfoDataList itself, so setDialogList edits that list in place and only notifies
     * the adapter.
     */
    private ArrayAdapter<ChatInfoDataVO> arrayAdapter = null;
    

    /**
     * Shared by all shortcut buttons; the text to send is the clicked button's tag, set by
     * ChatShortcutButton.setTextButton.
     */
    private View.OnClickListener shortcutBtnListener = new View.OnClickListener()
    {         
        @Override
        public void onClick(View v)
        {
            Button b = (Button)v;
            String text = (String)b.getTag();
            
            //if we find the text "Bingo!" then change the text into a
            //random string from the bingo options.
            if (text.equals(BING_WIN_STRING)) text = getRandomBingo();
            
            // Nothing is sent when no send listener is registered or the chosen bingo entry is
            // null, but the popup still hides.
            if (iChatSendMessageListener != null && text != null)
            {
                iChatSendMessageListener.newMessageReceived(text);
            }
            
            hide();
        }
    };
    
    private View.OnClickListener sendBtnClickListener = new View.OnClickListener()
    {     
        @Override
        public void onClick(View v)
        {
            sendMessage(v);
        }
    };
    
    private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener()
    {        
        @Override
        public void onItemClick(AdapterView<?> adapter, View v, int arg, long arg3)
        {   
            hideKeyboard(v);             
        }
    };
    
    //OnKeyListener
    private View.OnKeyListener editTextOnKeyListener = new View.OnKeyListener()
    {  
        // Sends only on ACTION_DOWN of Enter, so one press sends once, not again on key-up;
        // returning false leaves every key to the field's own handling.
        @Override
        public boolean onKey(View v, int arg1, KeyEvent event)
        {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
            {
                switch (arg1)
                {
                    case KeyEvent.KEYCODE_ENTER:
                        sendMessage(v);
                        break;
                    default:
                        break;
                }
            }
            
            return false;
        }
    };
    
    //CloseButton OnClick
    private View.OnClickListener closeButtonClickListener = new View.OnClickListener()
    {         
        @Override
        public void onClick(View v)
        {
            hide();            
        }
    };
    
    
    /**
     * The chat_view layout must hold views with ids listview, sendButton, closeButton,
     * shortcutLayout and chatEditText of the cast types, or the lookups and casts here fail.
     */
    public BaseChatDialogView(Activity activity)
    {
        super(activity);
        this.activity = activity;
         
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         
        int layResId = ResourceUtil.getLayout(activity, "chat_view");    	
        int listViewId = ResourceUtil.getId(activity, "listview");	
        int btnViewId = ResourceUtil.getId(activity, "sendButton");	

        layout = inflater.inflate(layResId, null);    
        
        ListView listview = (ListView)layout.findViewById(listViewId);
        View sendBtn = (View) layout.findViewById(btnViewId);
        
        int transitionAnim = ResourceUtil.getStyle(activity, "DialogAnimation");
        this.setAnimationStyle(transitionAnim);    
        this.setBackgroundDrawable(null);
        this.setContentView(layout);
        // These abstract getters run inside this constructor, before a subclass's own fields are
        // initialised, so they must not depend on those fields.
        this.setWidth(getWidthLayouParam());
        this.setHeight(getHeightLayouParam());
        // The popup is its own dismiss listener, so dismissal by any path, not only hide, reaches
        // onDismiss.
        this.setOnDismissListener(this);
        
        
        int closeButtonId = ResourceUtil.getId(activity, "closeButton");      
        closeButton = (ImageButton) layout.findViewById(closeButtonId);
        closeButton.setOnClickListener(closeButtonClickListener);

        // Must be an ArrayList: the adapter built below casts it and keeps this very instance.
        chatInfoDataList = new ArrayList<ChatInfoDataVO>();

        int shortcutId = ResourceUtil.getId(activity, "shortcutLayout");
        shortcutLayout = (LinearLayout) layout.findViewById(shortcutId);
        
        int chatEditTextId = ResourceUtil.getId(activity, "chatEditText");
        chatEditText = (ChatEditText) layout.findViewById(chatEditTextId);
        chatEditText.setInputType(InputType.TYPE_CLASS_TEXT |  
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        chatEditText.setOnEditTextImeBackListener(editTextImeBackListener);
        chatEditText.setOnTouchListener(editTextOnTouchListener);
        chatEditText.setOnKeyListener(editTextOnKeyListener);
        
        
        arrayAdapter = new ChatArrayAdapter(activity, (ArrayList<ChatInfoDataVO>)chatInfoDataList );
        listview.setAdapter(arrayAdapter);
        listview.setOnItemClickListener(listItemClickListener);
        sendBtn.setOnClickListener(sendBtnClickListener);
    }
    
    
    /**
     * Reads the text first, then drops focus and the keyboard whatever the text is; the field is
     * cleared only when the text is non-empty and a send listener exists.
     */
    private void sendMessage(View view)
    {
        String messageString = chatEditText.getText().toString();
        
        //Remove cursor
        setFocusable(false);
        chatEditText.clearFocus();
        update();
        
        hideKeyboard(view);

        if (!TextUtils.isEmpty(messageString))
        {
            if (iChatSendMessageListener != null)
            {           
                chatEditText.setText("");
                iChatSendMessageListener.newMessageReceived(messageString);
            }            
        }    
    }
    
    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's, so later
     * changes to the argument show only after the next call; a null argument throws from addAll
     * after the clear.
     */
    public void setDialogList(List<ChatInfoDataVO> chatInfoDataList)
    {
        this.chatInfoDataList.clear();
        this.chatInfoDataList.addAll(chatInfoDataList);
        arrayAdapter.notifyDataSetChanged();    
    }

    
    /**
     * range = (2 - 0) + 1 = 3, so nextInt gives 0, 1 or 2 and adding the minimum 0 keeps it there.
     */
    private String getRandomBingo()
    {
        Random rand = new Random();

        int range = (MAX_BING_OPTIONS_ARRAY - MIN_BING_OPTIONS_ARRAY) + 1;
        int r = rand.nextInt(range);      
        r += MIN_BING_OPTIONS_ARRAY;
        
        return bingoTextOptions[r];
    }
    
    
    /**
     * Adds one ChatShortcutButton per text, in array order, to the shortcut row and passes each to
     * the callback; a second call appends another set and replaces the stored bingo options.
     */
    public void addShortcutButtons(String[] shortcutText, String[] bingoTextOptions, IChatShortcutCallback shortcutBtnCallback)
    {
        this.bingoTextOptions = bingoTextOptions;
         
        for(String text : shortcutText)
        {           
        	ChatShortcutButton shortcutButton = new ChatShortcutButton(activity, text);

        	// Sets both the label and the tag that shortcutBtnListener sends.
        	shortcutButton.setTextButton(text);
        	shortcutButton.setClickListenerButton(shortcutBtnListener);
            shortcutLayout.addView(shortcutButton.getLayoutView());
            shortcutBtnCallback.setShortcutBtn(shortcutButton);
        }        
    }

    
    /**
     * Takes the window token from the given view, and flag 0 hides the keyboard even if the user
     * opened it explicitly.
     */
    private void hideKeyboard(View view)
    {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);  
         
           imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    
    public void registerChatListenerCallback(IChatDialogListener callback)
    {
        chatDialogListener = callback;
    }
    
    public void registerSendMessageCallback(IChatSendMessageListener iChatSendMessageListener)
    {
        this.iChatSendMessageListener = iChatSendMessageListener;
    }
    
    public void show()
    {
        // Drawn at x = 0 and the subclass's top margin, with the activity's window supplying the
        // window token.
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, getTopMargin());
    }
    
    public void hide()
    {    
        chatEditText.clearFocus();
        dismiss();
    }
    
    /**
     * Any registered IChatDialogListener is told the chat closed; with none, dismissal is silent.
     */
    @Override
    public void onDismiss()
    {
        if (chatDialogListener != null)
            chatDialogListener.onCloseChat();
    }

    /**
     * Detaches the field and close-button listeners and nulls the references without dismissing
     * the popup; afterwards show, hide and sendMessage would throw on the nulled fields, so this
     * must be the last call.
     */
    @Override
    public void destroy()
    {
        chatEditText.setOnEditTextImeBackListener(null);
        chatEditText.setOnTouchListener(null);
        chatEditText.setOnKeyListener(null);
        
        registerChatListenerCallback(null);
        registerSendMessageCallback(null);
        iChatSendMessageListener = null;
        chatDialogListener = null;
        chatInfoDataList.clear();
        chatInfoDataList = null;
        arrayAdapter = null;
        chatEditText = null;        
        bingoTextOptions = null;        
        iChatSendMessageListener = null;
        shortcutLayout = null;
        activity = null;
        layout = null;
        closeButton.setOnClickListener(null);
        closeButton = null;
        
        editTextImeBackListener = null;
        listItemClickListener = null;
        shortcutBtnListener = null;
        editTextOnTouchListener = null;
        editTextOnKeyListener = null;
        
        closeButtonClickListener = null;
    }
    
    /**
     * Y offset that show places the popup at; subclasses override the default 0.
     */
    protected int getTopMargin()
    {
        return 0;
    }
    
    /**
     * Width and height handed to setWidth and setHeight in the constructor, in pixels or a
     * LayoutParams constant such as WRAP_CONTENT.
     */
    protected abstract int getWidthLayouParam();
    protected abstract int getHeightLayouParam();
}
