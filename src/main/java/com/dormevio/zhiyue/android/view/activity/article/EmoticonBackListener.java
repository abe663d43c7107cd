/*
 * Handles the back action from the emoticon text editor by hiding the emoticon panel, making the
 * text field unfocusable and hiding the input panel.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class EmoticonBackListener implements EmoticonTextEdit.Callback{
	final ArticleForumActivity activity;
	EmoticonBackListener(ArticleForumActivity activity){
		this.activity = activity;
	}
	@Override
	public void onBack() {
		activity.emoticonPanel.setShown(false);
		activity.findViewById(R.id.text).setFocusable(
				false);
		activity.hideInputPanel();
	}

}
