package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/** The text field of a comment input; it tells its listener when back is pressed while typing. */
public class EmoticonTextEdit extends EditText {
    public interface OnBackListener {
        void onBack();
    }

    private OnBackListener onBackListener;

    public EmoticonTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackListener(OnBackListener listener) {
        onBackListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onBackListener != null) {
            onBackListener.onBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
