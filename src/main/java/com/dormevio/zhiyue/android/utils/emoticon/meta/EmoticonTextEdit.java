package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/** A text input for comments; back pressed while it has the keyboard is handed to its callback. */
public class EmoticonTextEdit extends EditText {
    public interface Callback {
        void onBack();
    }

    private Callback callback;

    public EmoticonTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key's release is taken, so onBack runs once per press. Returning true keeps
        // that release from the input method. With no callback, back behaves as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && callback != null) {
            callback.onBack();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
