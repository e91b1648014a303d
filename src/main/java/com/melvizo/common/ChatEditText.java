/*
 * An EditText that reports the back-key release to a listener, together with the current text,
 * before the soft keyboard consumes it. This lets a chat screen react when the keyboard is
 * dismissed.
 */
package com.melvizo.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ChatEditText extends EditText {

    public interface EditTextImeBackListener {
        public abstract void onImeBack(ChatEditText ctrl, String text);
    }

    private EditTextImeBackListener mOnImeBack;

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    	// Only the key-up of back triggers the listener; the event is then dispatched normally and
    	// that result is returned.
    	if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            if (mOnImeBack != null) mOnImeBack.onImeBack(this, this.getText().toString());
    	}
    	return super.dispatchKeyEvent(event);

    }

    public void setOnEditTextImeBackListener(EditTextImeBackListener listener) {
        mOnImeBack = listener;
    }


}
