/*
 * Starts the article's image downloads when run, and hands each result to an ImageDownloadCallback
 * that reaches the holder through this runnable.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import java.util.List;

class ImageLoadRunnable implements Runnable {
	final ArticleActivityView.ArticleWebHolder host;
	final List imageUrls;

	ImageLoadRunnable(ArticleActivityView.ArticleWebHolder host, List imageUrls) {
		this.host = host;
		this.imageUrls = imageUrls;
	}

	@Override
	public void run() {
		this.host.articleView.imageDownloader
				.download(imageUrls, new ImageDownloadCallback(this));
	}
}
