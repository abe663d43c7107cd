/*
 * Searches on the enter key only, making the same call as the search button.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/** The keyboard's enter key in the keyword field searches, as the search button does. */
class SearchKeyListener implements View.OnKeyListener {
    final RegionSearchDialog searchDialog;
    final EditText keyEditText;

    SearchKeyListener(RegionSearchDialog searchDialog, EditText keyEditText) {
        this.searchDialog = searchDialog;
        this.keyEditText = keyEditText;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Other keys return false so the field still handles typing.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Enter's down and up are both consumed, but the search runs only on up, so one press
        // searches once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            searchDialog.searchRegions(keyEditText, searchDialog.lbs, searchDialog.adapter, false);
        }
        return true;
    }
}
