/*
 * Shows a forum article above its comment list and hands each control to a listener object that
 * calls back into this activity. onActivityCreate builds the list header, the like, share, more
 * and comment controls and the comment input, and only then starts load. When the ArticleLoadTask
 * succeeds, show stores the article, fills the header, points the input at the article, loads the
 * comments and finally clears isLoading. Methods that read article, such as share, copy link and
 * like, need show to have run first. Every activity result is passed on to the input presenter.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.image.ImageLoaderHelper;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleInfo;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.CommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.widget.ArticleViewShareDialogFragment;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.dormevio.zhiyue.android.view.widget.EmoticonPanel;
import com.dormevio.zhiyue.android.view.widget.InputPresenter;

/**
 * A forum article: its topic's title, its text and, below it, its comments, with a bar to like,
 * share and comment on it. Until the article has loaded, the bar's buttons only ask to wait. The
 * bar's comment entry opens the comment input in the bar's place; a comment sent reloads the
 * comments.
 */
public class ArticleForumActivity extends FrameActivity {
    public static final String EXTRA_ARTICLE_ID = "articleId";
    public static final String EXTRA_TABLOID_ITEM_ID = "tabloidItemId";
    public static final String EXTRA_BLOCK_COMMENT = "blockComment";
    public static final String EXTRA_ENTRY = "entry";

    /**
     * Starts true and is cleared only as the last step of show, so while it is false, article and
     * subjectInfo are set.
     */
    boolean isLoading = true;
    Article article;
    /**
     * The loaded article's subject; null when the article has none, and the header's subject line
     * is then hidden.
     */
    Article.Subject subjectInfo;
    float lastTouchY;
    View bottomBar;
    View inputPanel;
    InputPresenter inputPresenter;
    CommentAdapter commentAdapter;
    EmoticonPanel emoticonPanel;
    TextView subjectTitleView;
    TextView likeButton;
    PopupMenu morePopup;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_article_forum);
        bottomBar = findViewById(R.id.bottom_bar);
        inputPanel = findViewById(R.id.input_panel);
        emoticonPanel = (EmoticonPanel) findViewById(R.id.emoticon_panel);
        LoadMoreListView list = (LoadMoreListView) findViewById(R.id.forum_list);
        View header = getLayoutInflater().inflate(R.layout.article_forum_header, null);
        // Added with null data and isSelectable false, so the article text scrolls with the
        // comments as a header row that cannot be selected.
        list.getRefreshableView().addHeaderView(header, null, false);
        commentAdapter = new CommentAdapter(this, ZhiyueApplication.getInstance().getZhiyueModel(),
                ImageLoaderHelper.getDefaultOptions());
        list.setAdapter(commentAdapter);
        list.setOnTouchEventListener(new ForumListTouchListener(this));
        subjectTitleView = (TextView) header.findViewById(R.id.subject_title);
        subjectTitleView.setOnTouchListener(new SubjectTitleTouchListener(this));
        likeButton = (TextView) findViewById(R.id.btn_like);
        likeButton.setOnClickListener(new LikeClickListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this));
        // Final so that the input presenter's option listener below can click it while the input
        // covers the bar.
        final View moreButton = findViewById(R.id.btn_more);
        moreButton.setOnClickListener(new PopupOpenClickListener(this));
        // Anchored to the more button and given a single item, so the click handler below treats
        // any item click as copy link.
        morePopup = new PopupMenu(this, moreButton);
        morePopup.getMenu().add(R.string.article_copy_link);
        morePopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText(article.getTitle(), article.getUrls().getShare()));
                showToastRes(R.string.article_link_copied);
                return true;
            }
        });
        inputPresenter = new InputPresenter(this, (CuttInputView) inputPanel);
        // The bottom bar is handed to the presenter as its default view; hideInputPanel goes back
        // to it through showDefaultInput.
        inputPresenter.setDefaultView(bottomBar);
        // Without the extra, commenting is allowed.
        inputPresenter.commentBlocked = getIntent().getBooleanExtra(EXTRA_BLOCK_COMMENT, false);
        // The entry is read as an int, 0 when absent, and passed on as text, so entry 3 becomes
        // "3".
        inputPresenter.entry = String.valueOf(getIntent().getIntExtra(EXTRA_ENTRY, 0));
        inputPresenter.commentResultListener = new InputPresenter.CommentResultListener() {
            @Override
            public void onCommentResult(ActionMessage message, boolean ok) {
                showToast(message.getMessage());
                // The message is shown in both cases; only a successful comment reloads the list,
                // using the id of the article already shown.
                if (ok) {
                    commentAdapter.load(article.getId());
                }
            }
        };
        // the bar's "more" menu, from the input that covers the bar
        inputPresenter.setOptionListener(new InputPresenter.OptionListener() {
            @Override
            public void onOptionClick() {
                moreButton.performClick();
            }
        });
        findViewById(R.id.start_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputPanel();
            }
        });
        ((EmoticonTextEdit) findViewById(R.id.text)).setCallback(new EmoticonBackListener(this));
        // Runs last, so every view and listener that show uses exists when the result arrives.
        load();
    }

    void load() {
        // Reads the id from the intent on each call; a missing extra gives the task a null id.
        new ArticleLoadTask(this, getIntent().getStringExtra(EXTRA_ARTICLE_ID)) {
            @Override
            void onLoaded(ArticleInfo result) {
                show(result.getArticle());
            }
        }.execute();
    }

    void show(Article article) {
        this.article = article;
        subjectInfo = article.getSubject();
        ((TextView) findViewById(R.id.header_title)).setText(article.getTitle());
        // With no subject the line gets empty text and GONE, so it takes no space.
        subjectTitleView.setText(subjectInfo == null ? "" : subjectInfo.getTitle());
        subjectTitleView.setVisibility(subjectInfo == null ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.article_text)).setText(article.getContent().getText());
        showLikeCount();
        // Comments sent from the input go to this article and its item, with a fixed "0" as the
        // third value.
        inputPresenter.setCommentTarget(article.getId(), article.getItemId(), "0");
        inputPresenter.grab = article.isGrab();
        // Comments load only after the article, since the adapter needs the article id.
        commentAdapter.load(article.getId());
        // Cleared last, after every field that other methods read has been set.
        isLoading = false;
    }

    void showLikeCount() {
        // The count is formatted into the article_like_count string resource.
        likeButton.setText(getString(R.string.article_like_count, article.getLikeCount()));
    }

    void share() {
        // Uses the plain share URL; shareWithExtScore differs only in the URL and uses the same
        // "share" tag.
        ArticleViewShareDialogFragment.newInstance(article.getTitle(), article.getUrls().getShare())
                .show(getSupportFragmentManager(), "share");
    }

    /** Shares the page that earns the sharer extra score. */
    void shareWithExtScore() {
        ArticleViewShareDialogFragment.newInstance(article.getTitle(), article.getUrls().getShareExtScore())
                .show(getSupportFragmentManager(), "share");
    }

    /**
     * The like request goes out for the current article, and the given callback receives the
     * reply.
     */
    void onLikeClick(Activity activity, LikeCallback callback) {
        // Read now, on the main thread, so the background query uses the article shown at the time
        // of the click.
        final String articleId = article.getId();
        new ActionCallbacks<ActionMessage>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                // Runs in the ActionCallbacks query step; the returned message goes to the
                // callback, where LikeCallback parses its extra as the new count.
                holder.result = ZhiyueApplication.getInstance().getZhiyueModel().likeArticle(articleId);
            }
        }.setCallback(callback).execute();
    }

    void showInputPanel() {
        // The bar is hidden and the text field made focusable in touch mode before the presenter
        // shows the input, so the input takes the bar's place.
        bottomBar.setVisibility(View.GONE);
        findViewById(R.id.text).setFocusableInTouchMode(true);
        inputPresenter.setVisible(true);
    }

    void hideInputPanel() {
        // Hands the return to the bar to the presenter, which holds the bar as its default view.
        inputPresenter.showDefaultInput();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter gets every result after the base class has seen it, whatever the request
        // code.
        inputPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
