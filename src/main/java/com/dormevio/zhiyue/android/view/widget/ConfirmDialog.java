/*
 * Builds confirm, ad and share dialogs in code, each with the confirm_dialog style and a freshly
 * inflated layout. The public show overloads fill in defaults and meet in one package-level show,
 * while the three ad variants meet in showAd. Every title and message goes through setText, which
 * hides the view when its text is blank, so one layout serves dialogs with or without either line.
 * Button clicks go to CallbackDismissClickListener or DismissClickListener, each given the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * A dialog that asks the user to confirm: a title, a message, an OK button and, where asked for,
 * a cancel button. OK runs its listener and then closes; cancel closes and then runs its listener.
 */
public class ConfirmDialog {
    public interface ConfirmDialogListener {
        void onClick(View v);
    }

    /**
     * @param hasCancel  whether the cancel button shows
     * @param cancelable whether back and a touch outside close the dialog
     */
    public static Dialog show(Activity activity, LayoutInflater inflater, String title, String message, String okText,
                              boolean hasCancel, boolean cancelable, ConfirmDialogListener okListener) {
        // Passes no cancel listener, so a shown cancel button has no callback of its own.
        return show(activity, inflater, title, message, okText, hasCancel, cancelable, okListener, null);
    }

    public static Dialog show(Activity activity, LayoutInflater inflater, String title, String message, String okText,
                              ConfirmDialogListener okListener, ConfirmDialogListener cancelListener) {
        // Giving a cancel listener forces the cancel button to show and the dialog to be
        // cancelable.
        return show(activity, inflater, title, message, okText, true, true, okListener, cancelListener);
    }

    public static Dialog show(Activity activity, LayoutInflater inflater, String title, String message, String okText,
                              boolean hasCancel, ConfirmDialogListener okListener) {
        // Cancelable defaults to true here.
        return show(activity, inflater, title, message, okText, hasCancel, true, okListener, null);
    }

    /** As show, over the given parent view's screen. */
    public static Dialog showDialog(Activity activity, View parentView, String title, String message, String okText,
                                    boolean hasCancel, ConfirmDialogListener okListener) {
        // The inflater comes from the parent view's context, while the activity still owns the
        // dialog.
        return show(activity, LayoutInflater.from(parentView.getContext()), title, message, okText, hasCancel, okListener);
    }

    static Dialog show(Activity activity, LayoutInflater inflater, String title, String message, String okText,
                       boolean hasCancel, boolean cancelable, ConfirmDialogListener okListener,
                       ConfirmDialogListener cancelListener) {
        Dialog dialog = new Dialog(activity, R.style.confirm_dialog);
        View content = inflater.inflate(R.layout.dialog_confirm, null);
        setText((TextView) content.findViewById(R.id.dialog_title), title);
        setText((TextView) content.findViewById(R.id.dialog_message), message);
        TextView okButton = (TextView) content.findViewById(R.id.btn_dialog_ok);
        // A blank okText leaves the button with the layout's own text.
        if (StringUtils.isNotBlank(okText)) {
            okButton.setText(okText);
        }
        // Without an OK listener the button gets the same plain listener as cancel, with a null
        // callback.
        okButton.setOnClickListener(okListener != null
                ? new CallbackDismissClickListener(okListener, dialog)
                : new DismissClickListener(dialog, null));
        View cancelButton = content.findViewById(R.id.btn_dialog_cancel);
        // A hidden cancel button still gets its listener; GONE also frees its space.
        cancelButton.setVisibility(hasCancel ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(new DismissClickListener(dialog, cancelListener));
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    /** An ad of text: the title and the text; OK opens what it tells of, the cancel button (its text given) closes. */
    public static Dialog showTextDialog(Activity activity, String title, String desc, String cancelText,
                                        ConfirmDialogListener okListener, ConfirmDialogListener cancelListener) {
        return showAd(activity, title, desc, null, cancelText, okListener, cancelListener);
    }

    /** An ad that is only a picture: a tap on it opens what it shows. */
    public static Dialog showImageDialog(Activity activity, String imageId, ConfirmDialogListener listener) {
        return showAd(activity, null, null, imageId, null, listener, null);
    }

    public static Dialog showImageTextDialog(Activity activity, String title, String desc, String imageId, String cancelText,
                                             ConfirmDialogListener okListener, ConfirmDialogListener cancelListener) {
        return showAd(activity, title, desc, imageId, cancelText, okListener, cancelListener);
    }

    /**
     * Shared by the three ad dialogs. It uses the dialog_square_ad layout and sets no cancelable
     * flag, so the Dialog default applies.
     */
    static Dialog showAd(Activity activity, String title, String desc, String imageId, String cancelText,
                         ConfirmDialogListener okListener, ConfirmDialogListener cancelListener) {
        Dialog dialog = new Dialog(activity, R.style.confirm_dialog);
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_square_ad, null);
        setText((TextView) content.findViewById(R.id.dialog_title), title);
        setText((TextView) content.findViewById(R.id.dialog_message), desc);
        ImageView image = (ImageView) content.findViewById(R.id.dialog_image);
        // The image and its tap to okListener exist only with a non-blank imageId; otherwise the
        // image is removed from the layout.
        if (StringUtils.isNotBlank(imageId)) {
            ZhiyueApplication.getInstance().getImageLoader().displayImage(imageId, image);
            image.setOnClickListener(new CallbackDismissClickListener(okListener, dialog));
        } else {
            image.setVisibility(View.GONE);
        }
        View okButton = content.findViewById(R.id.btn_dialog_ok);
        // OK shows only when there is a title or text. showImageDialog passes neither, so there
        // the picture is the only way to reach okListener.
        okButton.setVisibility(StringUtils.isNotBlank(title) || StringUtils.isNotBlank(desc) ? View.VISIBLE : View.GONE);
        okButton.setOnClickListener(new CallbackDismissClickListener(okListener, dialog));
        TextView cancelButton = (TextView) content.findViewById(R.id.btn_dialog_cancel);
        // A blank cancelText keeps the layout's text.
        if (StringUtils.isNotBlank(cancelText)) {
            cancelButton.setText(cancelText);
        }
        cancelButton.setOnClickListener(new DismissClickListener(dialog, cancelListener));
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }

    /**
     * Shows what is shared (the title, the image and the text) with a share button that hands the
     * text, the description, the name, the code and the url to the system's share chooser.
     */
    public static Dialog showShareDialog(ZhiyueApplication application, final Activity activity, LayoutInflater inflater,
                                         String title, String text, String desc, String name, String code,
                                         String url, Bitmap bitmap) {
        final Dialog dialog = new Dialog(activity, R.style.confirm_dialog);
        View content = inflater.inflate(R.layout.dialog_share, null);
        setText((TextView) content.findViewById(R.id.dialog_title), title);
        ((ImageView) content.findViewById(R.id.share_image)).setImageBitmap(bitmap);
        final StringBuilder shared = new StringBuilder();
        // Non-blank parts are joined by newlines in this fixed order: text "A", a blank desc and
        // name "B" give "A" and "B" on two lines.
        for (String part : new String[]{text, desc, name, code, url}) {
            if (StringUtils.isNotBlank(part)) {
                shared.append(shared.length() > 0 ? "\n" : "").append(part);
            }
        }
        setText((TextView) content.findViewById(R.id.dialog_message), shared.toString());
        // The subject is the raw text even when it was blank and so left out of the body.
        final String subject = text;
        content.findViewById(R.id.btn_dialog_ok).setOnClickListener(new CallbackDismissClickListener(new ConfirmDialogListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, shared.toString());
                // A null chooser title leaves the chooser's heading to the system.
                activity.startActivity(Intent.createChooser(send, null));
            }
        }, dialog));
        content.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new DismissClickListener(dialog, null));
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }

    /**
     * A hidden blank view takes no space, so missing titles or messages leave no empty rows.
     */
    static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(StringUtils.isNotBlank(text) ? View.VISIBLE : View.GONE);
    }
}
