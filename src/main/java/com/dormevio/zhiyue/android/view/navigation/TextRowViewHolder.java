package com.dormevio.zhiyue.android.view.navigation;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.FeedListAdapter;

import java.util.List;

/** A feed row of a title and a line of text (layout feed_row_text, under each row's own name). */
public class TextRowViewHolder extends FeedListAdapter.ItemViewHolder {
    public final View itemView;
    public final TextView titleText;
    public final TextView text;

    /**
     * Both views must be in the row's layout, or show fails on the missing one.
     */
    public TextRowViewHolder(View itemView) {
        this.itemView = itemView;
        titleText = (TextView) itemView.findViewById(R.id.feed_row_title);
        text = (TextView) itemView.findViewById(R.id.feed_row_text);
    }

    public void show(String title, String line) {
        titleText.setText(title);
        text.setText(line);
    }

    /** The names as one line: "林晓、王磊". */
    public static String join(List<String> names) {
        // An empty list gives an empty line, and a single name comes out alone, with no separator.
        return TextUtils.join("、", names);
    }
}
