package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

public class ActivityUtils {
    private static final long REPEAT_CLICK_MILLIS = 1000;

    public static void hideSoftInput(View view) {
        hideSoftInput(view, view.getContext(), true);
    }

    /** Hides the keyboard from the view's window; with clearFocus the view also loses focus. */
    public static void hideSoftInput(View view, Context context, boolean clearFocus) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        if (clearFocus) {
            view.clearFocus();
        }
    }

    /** Shows the keyboard for the view, or hides it. */
    public static void toggleSoftInput(View view, Activity activity, boolean show) {
        if (show) {
            // Focus first, since the keyboard is shown only for the focused view.
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            hideSoftInput(view, activity, false);
        }
    }

    /** Disables the view for a second, so that a quick second tap does nothing. */
    public static void preventRepeatClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, REPEAT_CLICK_MILLIS);
    }

    /** Sets the text with its first line indented by the width of `chars` characters. */
    public static void setTextWithIndent(TextView textView, String text, int chars) {
        if (text == null) {
            textView.setText("");
            return;
        }
        // Text size is in pixels: chars 2 at 40 px gives an 80 px first-line indent.
        int indent = (int) (textView.getTextSize() * chars);
        SpannableString spannable = new SpannableString(text);
        // Standard(first, rest): only the first line of each paragraph is indented.
        spannable.setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannable);
    }

    public static void openUri(Activity activity, String uri) {
        // Throws ActivityNotFoundException when no app can open the uri.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /** Opens the dialer with the number of a "tel:" uri. */
    public static void callPhone(Activity activity, String telUri) {
        // The dialer only shows the number; the user places the call, so no call permission is
        // needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telUri)));
    }

    /** Scrolls to the bottom, or to the top, once the layout is done. */
    public static void adjustScroll(final ScrollView scrollView, Activity activity, final boolean toBottom) {
        // Posted, so it runs after the pending layout and scrolls over the final content.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(toBottom ? View.FOCUS_DOWN : View.FOCUS_UP);
            }
        });
    }

    /** The number as typed without spaces, dashes and the +86 country code. */
    public static String normalizePhone(String phone) {
        // "+86 138-0000" becomes "+861380000", then "1380000"; a null phone throws.
        String digits = phone.replaceAll("[\\s-]", "");
        // Only a leading +86 is removed; "0086" and other codes stay.
        return digits.startsWith("+86") ? digits.substring(3) : digits;
    }
}
