/*
 * Receives each finished article image download and swaps the local file into the page with a
 * script run through the WebView.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.utils.ImageUrlUtils;

import java.io.File;

class ImageDownloadCallback implements ArticleImageDownloader.Callback {
	final ImageLoadRunnable loadRunnable;

	ImageDownloadCallback(ImageLoadRunnable imageLoadRunnable) {
		loadRunnable = imageLoadRunnable;
	}

	@Override
	public void onDownloaded(boolean succeess, String imageUrl, File file) {
		if (succeess) {
			// Failed downloads are ignored and stay in pendingImageUrls; a webView already cleared
			// ends the callback.
			if (this.loadRunnable.host.webView == null) {
				return;
			}

			loadRunnable.host.webView.getSettings().setLoadsImagesAutomatically(
					true);
			this.loadRunnable.host.articleView.pendingImageUrls
					.remove(imageUrl);
			String imgPath = "file://" + file.getAbsolutePath();
			String imgSrc = ImageUrlUtils
					.getSrcKey(imgPath);

			String script = HtmlBuilder.buildchangeImageSrcScript(
					imgSrc, imgPath);

			this.loadRunnable.host.webView.loadUrl(script);
		}
	}
}
