/*
 * Lets backspace in an empty box of the phone-binding form clear the box before it and step back
 * to it. This lets the user erase across several input boxes.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.StringUtils;

class BackspaceClearKeyListener implements View.OnKeyListener {
    final PhoneBindingController controller;

    BackspaceClearKeyListener(PhoneBindingController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Backspace pressed in an empty field clears the previous input
        if (StringUtils.isBlank(((EditText) v).getText().toString())
                && keyCode == KeyEvent.KEYCODE_DEL && KeyEvent.ACTION_DOWN == event.getAction()) {
            // The view must be an EditText that the controller knows about. The box before it is
            // emptied before the controller moves back to it.
            controller.previousInputOf(v).setText("");
            controller.moveToPreviousInput();
        }
        // Returning false leaves the key event unconsumed, so the default key handling still runs,
        // both for backspace and for other keys.
        return false;
    }
}
