package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches a comment input between the keyboard and its panels (voice, emoticons): a panel's
 * button opens the panel in the keyboard's place, closing the others, and, pressed again, closes
 * it and hands the click to the callback, which brings the keyboard back.
 */
public class InputPanelHelper {
    public interface ViewClickCallback {
        void onViewClick(View v);
    }

    final View input;
    final ViewClickCallback callback;
    final List<View> buttons = new ArrayList<>();
    final List<View> panels = new ArrayList<>();

    public InputPanelHelper(View input, ViewClickCallback callback) {
        this.input = input;
        this.callback = callback;
    }

    public void addPanel(View button, final View panel) {
        buttons.add(button);
        panels.add(panel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is read before closePanels, which hides this panel too and would make every
                // press an open.
                boolean open = panel.getVisibility() != View.VISIBLE;
                // Every panel closes first, so at most one shows.
                closePanels();
                if (open) {
                    // The keyboard hides before the panel shows, so the two are never up together.
                    ActivityUtils.hideSoftInput(input, input.getContext(), false);
                    panel.setVisibility(View.VISIBLE);
                    v.setSelected(true);
                } else {
                    // A second press leaves all panels closed; bringing back the keyboard is the
                    // callback's job.
                    callback.onViewClick(v);
                }
            }
        });
    }

    public void closePanels() {
        for (int i = 0; i < panels.size(); i++) {
            panels.get(i).setVisibility(View.GONE);
            // buttons and panels are filled in pairs, so index i matches.
            buttons.get(i).setSelected(false);
        }
    }
}
