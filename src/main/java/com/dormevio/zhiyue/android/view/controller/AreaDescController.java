/*
 * Inflates feed_area_desc with no parent, wires its close button to the caller's listener and
 * fills in the text; the caller adds getView's view where it belongs, and setAreaDesc can refill
 * it later.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;

/** The block that describes an item's area, with a close button that the listener handles. */
public class AreaDescController {
    final View view;
    final TextView descText;

    public AreaDescController(Activity activity, AreaDesc areaDesc, View.OnClickListener closeListener) {
        view = View.inflate(activity, R.layout.feed_area_desc, null);
        descText = (TextView) view.findViewById(R.id.feed_area_desc_text);
        view.findViewById(R.id.feed_area_desc_close).setOnClickListener(closeListener);
        setAreaDesc(areaDesc);
    }

    public View getView() {
        return view;
    }

    /**
     * Replaces only the text; the close listener set by the constructor stays on the button.
     */
    public void setAreaDesc(AreaDesc areaDesc) {
        descText.setText(areaDesc.getDesc());
    }
}
