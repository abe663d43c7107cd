package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleInfo;
import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.List;
import java.util.Set;

/**
 * The article page: the article, loaded from the backend, as HTML in a web view. Once the page
 * has loaded, the app's font size is applied and the article's images are downloaded and shown
 * in it; taps on its links go to the app's screens (ArticleWebViewClient).
 */
public class ArticleActivityView extends FrameActivity {
    public static final String EXTRA_ARTICLE_ID = "articleId";
    /** Where the article was opened from, for the statistics. */
    public static final String EXTRA_ENTRY = "entry";
    /**
     * Only a RESULT_OK for this code reloads the page, in onActivityResult.
     */
    static final int REQUEST_LOGIN = 10;

    ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;
    ArticleInfo articleInfo;
    Article displayedArticle;
    Set<String> pendingImageUrls;
    final ArticlePageHelper pageHelper = new ArticlePageHelper();
    String entry;
    ItemOpener itemOpener;
    /** The id of the 'f' link that asked the user to log in. */
    String orderId;
    ArticleImageDownloader imageDownloader;
    ArticleWebHolder webHolder;

    public static void start(Activity activity, String articleId) {
        activity.startActivity(new Intent(activity, ArticleActivityView.class).putExtra(EXTRA_ARTICLE_ID, articleId));
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_article_view);
        zhiyueApplication = (ZhiyueApplication) getApplication();
        zhiyueModel = zhiyueApplication.getZhiyueModel();
        entry = getIntent().getStringExtra(EXTRA_ENTRY);
        itemOpener = new ItemOpener(this);
        // This is the same folder that show() uses as the page's base URL.
        imageDownloader = new ArticleImageDownloader(zhiyueApplication.getSystemManagers().getImageCacheDir());
        webHolder = new ArticleWebHolder(this, (WebView) findViewById(R.id.article_web));
        load();
    }

    /** Loads the article (and the user, unless one has signed in) and shows it. */
    void load() {
        new ArticleLoadTask(this, getIntent().getStringExtra(EXTRA_ARTICLE_ID)) {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                // The user is loaded before the article, in the same task.
                if (zhiyueModel.isUserAnonymous()) {
                    zhiyueModel.loadUser();
                }
                super.query(holder);
            }

            @Override
            void onLoaded(ArticleInfo result) {
                // Kept for getArticle(), which the link handler reads for the clip id.
                articleInfo = result;
                ((TextView) findViewById(R.id.header_title)).setText(result.getArticle().getTitle());
                webHolder.show(result.getArticle());
            }
        }.execute();
    }

    /** After the login that an 'f' link asked for, the page is loaded again for the signed-in user. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            load();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed before super.onDestroy and the field is cleared, so this screen no
        // longer holds the destroyed view.
        webHolder.webView.destroy();
        webHolder.webView = null;
        super.onDestroy();
    }

    Article getDisplayedArticle() {
        return displayedArticle;
    }

    Article getArticle() {
        // Valid only once the first load has finished, because articleInfo is set in onLoaded.
        return articleInfo.getArticle();
    }

    Activity getHostActivity() {
        return this;
    }

    /** The web view that shows the article, and what the page's scripts and links need. */
    static class ArticleWebHolder {
        final ArticleActivityView articleView;
        WebView webView;
        final ArticleLinkHandler linkHandler;

        ArticleWebHolder(ArticleActivityView articleView, WebView webView) {
            this.articleView = articleView;
            this.webView = webView;
            linkHandler = new ArticleLinkHandler(articleView);
            WebSettings settings = webView.getSettings();
            // Must stay on, because the font size and the images are set through "javascript:"
            // URLs (invokeNativeJsFuncInWeb).
            settings.setJavaScriptEnabled(true);
            // The page's images are files in the image folder, reached through the file base URL.
            settings.setAllowFileAccess(true);
            // Images show once they are downloaded (ImageDownloadCallback).
            settings.setLoadsImagesAutomatically(false);
            webView.setWebViewClient(new ArticleWebViewClient(this, articleView));
        }

        void show(Article article) {
            // Set before the load starts; getDisplayedArticle returns it from then on.
            articleView.displayedArticle = article;
            webView.loadDataWithBaseURL(Uri.fromFile(articleView.imageDownloader.dir) + "/", HtmlBuilder.build(article),
                    "text/html", "utf-8", null);
        }

        void invokeNativeJsFuncInWeb(WebView view, String script) {
            // Works only because the constructor enabled JavaScript.
            view.loadUrl("javascript:" + script);
        }

        String buildchangeFontSizeScript(int size) {
            // E.g. 18 gives document.body.style.fontSize='18px';
            return "document.body.style.fontSize='" + size + "px';";
        }

        void loadImages(List<String> imageUrls) {
            // Runs on AsyncTask's shared pool, off the main thread.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new ImageLoadRunnable(this, imageUrls));
        }
    }
}
