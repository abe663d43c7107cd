/*
 * Builds a dialog from the dialog_article_share layout that shows the title and, on send, opens
 * the system chooser with an ACTION_SEND text intent. Title and url travel in the arguments bundle
 * that newInstance sets.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/** Shares an article's page (its title and address) through the apps that can send text. */
public class ArticleViewShareDialogFragment extends DialogFragment {
    static final String ARG_TITLE = "title";
    static final String ARG_URL = "url";

    /**
     * Arguments are used instead of fields because the framework recreates a fragment through its
     * no-argument constructor and keeps only its arguments bundle.
     */
    public static ArticleViewShareDialogFragment newInstance(String title, String url) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        ArticleViewShareDialogFragment fragment = new ArticleViewShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.confirm_dialog);
        dialog.setContentView(R.layout.dialog_article_share);
        final String title = getArguments().getString(ARG_TITLE);
        final String url = getArguments().getString(ARG_URL);
        ((TextView) dialog.findViewById(R.id.share_title)).setText(title);
        dialog.findViewById(R.id.btn_share_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is the title, one space, then the url: title "Rain" and url "u" give
                // "Rain u". The title alone is the subject.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title + " " + url);
                startActivity(Intent.createChooser(send, getString(R.string.article_share)));
                // The dialog closes once the chooser has been started.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_share_cancel).setOnClickListener(new DismissDialogClickListener(this, dialog));
        return dialog;
    }
}
