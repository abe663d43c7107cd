/*
 * Hosts an article in a WebView and routes what happens in it. When a page finishes loading it
 * applies the app's font size, starts local downloads for the article's images and attaches a page
 * helper. When a link is tapped it picks a handler by URL prefix or scheme. The holder passed in
 * supplies the script bridge, the image loader and the link handler, and its articleView holds the
 * article and the shared state, such as the set of pending image URLs. Only a link that is neither
 * http(s) nor matched by any prefix returns false and is left to the WebView.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.LinkPrefixes;
import com.dormevio.zhiyue.android.device.DeviceInfo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.chatting.GroupChatLauncher;
import com.dormevio.zhiyue.android.view.activity.launcher.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.launcher.ImageViewerLauncher;
import com.dormevio.zhiyue.android.view.activity.common.UserProfileLauncher;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;
import com.dormevio.zhiyue.android.view.stat.StatLogger;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.dormevio.zhiyue.android.view.widget.DialogWidget;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

class ArticleWebViewClient extends WebViewClient {

	/**
	 * Web holder that runs scripts in the page, loads images and handles action links; its
	 * articleView carries the article state used below.
	 */
	final ArticleActivityView.ArticleWebHolder host;
	final ArticleActivityView activityView;

	ArticleWebViewClient(ArticleActivityView.ArticleWebHolder host, ArticleActivityView activityView) {
		this.host = host;
		this.activityView = activityView;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		Logger.d("ArticleActivityView", "webView - onLoadResource - :" + url);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Every SSL error cancels the request, so no page with a certificate problem is shown.
		handler.cancel();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Logger.d("ArticleActivityView", "webView - onPageFinished - :" + url);

		// The font size script runs against the loaded page, so it is sent here rather than when
		// loading starts.
		host.invokeNativeJsFuncInWeb(
				view,
				host.buildchangeFontSizeScript(host.articleView.zhiyueApplication
						.getFontSize()));
		List<String> imageUrlList = this.host.articleView.articleInfo
				.getArticle().getContent().getImageUrls();
		if (imageUrlList != null && imageUrlList.size() > 0) {
			// The set starts with every image URL of the article, and ImageDownloadCallback
			// removes each URL whose download succeeds, so the set ends with the images still not
			// shown; duplicate URLs collapse into one entry.
			this.host.articleView.pendingImageUrls = new HashSet<String>(
					imageUrlList);

			this.host.loadImages(imageUrlList);
		}
		// The page helper is attached only on Honeycomb (API 11) and later.
		if (DeviceInfo.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
			this.host.articleView.pageHelper.attach(view);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		Logger.d("ArticleActivityView", "webView - onPageStarted - :" + url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.d("ArticleActivityView", "webView - shouldOverrideUrlLoading - :"
				+ url);
		// An image link opens the image viewer only when image viewing is enabled in the
		// application; otherwise the link is still consumed by the final return true.
		if (url.startsWith(LinkPrefixes.getImagePrefix())) {

			if (((ZhiyueApplication) host.articleView.getApplication()).isImageViewEnabled()) {
				// The displayed article is preferred, and articleInfo's article is the fallback;
				// in both cases a non-zero share value allows sharing, and the start position is
				// found by matching the link's image hint against that article's image infos.
				if (host.articleView.getDisplayedArticle() != null) {
					boolean isShare = false;
					if (host.articleView.getDisplayedArticle().getShare() != 0) {
						isShare = true;
					}
					int initialPos = HtmlBuilder.findPos(
							HtmlBuilder.getImageHint(url),
							host.articleView.getDisplayedArticle()
									.getContent().getImageInfos());
					ImageViewerLauncher.start(host.articleView.getActivity(),
							host.articleView.getDisplayedArticle(),
							initialPos, isShare);
				}else {
					boolean isShare = false;
					if (host.articleView.articleInfo.getArticle().getShare() != 0) {
						isShare = true;
					}
					int initialPos = HtmlBuilder.findPos(
							HtmlBuilder.getImageHint(url),
							host.articleView.articleInfo
									.getArticle()
									.getContent()
									.getImageInfos());
					ImageViewerLauncher.start(host.articleView.getActivity(),
							host.articleView.articleInfo
									.getArticle(),
							initialPos, isShare);
				}
			}
		} else if (url.startsWith("tel:")) {
			// The number logged is the URL without its "tel:" scheme, for example "tel:100" gives
			// "100".
			ActivityUtils.callPhone(host.articleView
							.getActivity(), url);
			String phone = url
					.substring(("tel:").length());
			StatLogger statLogger = new StatLogger(
					host.articleView.zhiyueApplication);
			statLogger.logPhoneCall(phone, host.articleView
					.getArticle().getId(), null,
					host.articleView
							.getArticle().getClipId(),
					host.articleView.entry);
		} else if (url.startsWith("file://")) {
			// file URLs are consumed without further handling
		} else if (url.startsWith("local:")) {
			// The rest of a "local:" URL is opened as the address in the in-app browser.
			String module = url
					.substring(("local:").length());
			BrowserLauncher.open(
                    host.articleView.getActivity(),
					" ", module, false, true, null, true);
		}else if (url.startsWith(LinkPrefixes.getActionPrefix())) {
			// String.replace removes every occurrence of prefix plus "/", not only the leading
			// one, before the rest goes to the link handler.
			String args = url.replace(LinkPrefixes.getActionPrefix() + "/", "");
			host.linkHandler.handle(args);
		}else if (url.startsWith(LinkPrefixes.getCommandPrefix())) {
			String args = url.replace(LinkPrefixes.getCommandPrefix() + "/", "");
			host.linkHandler.handle(args);
		}else {
			// Both the user and the comp prefix are measured with the user prefix length, both in
			// the length check and in the character offsets below.
			String UserLink = LinkPrefixes.getUserLinkPrefix();
			String CompLink = LinkPrefixes.getCompLinkPrefix();
			if ((url.startsWith(UserLink)
					|| url.startsWith(CompLink)) && url.length() >= UserLink.length() + 2) {
				// The character right after the prefix picks the link type, and the character
				// after it must be '/'. For example, prefix + "u/42/x" gives type 'u' and id "42".
				// A link with fewer than two characters after the prefix opens as any other link.
				char ch = url.charAt(UserLink.length());
				if (url.charAt(UserLink.length() + 1) == '/') {
					String path = url.substring(UserLink.length() + 2);
					// The id is the path up to its first '/', or the whole path when there is no
					// '/' or the path starts with one: "42/x" and "42" both give "42".
					int pos = path.indexOf("/");
					String id;
					if (pos > 0) {
						id = path.substring(0, pos);
					} else {
						id = path;
					}
					switch (ch) {
					case 'u':
						// When the article's user map knows the id, the profile opens with its
						// avatar and name already filled in; otherwise it is launched by id alone.
						Map<String, User> users = host.articleView
								.getArticle().getUsers();
						if (users != null) {
							User user = users.get(id);
							if (user != null) {
								UserProfileLauncher.open(host.articleView
												.getActivity(), id,
										user.getAvatar(), user.getName(), false);
						   } else {
                                UserProfileLauncher.launch(
                                        host.articleView.getActivity(),
                                        id, false);
						   }
                        } else {
                            UserProfileLauncher.launch(
                                    host.articleView.getActivity(),
                                    id, false);
                        }
						return true;

					case 'c':
						// The path after the type is tried as a command link, then as an action
						// link, and finally an http(s) URL with view=fullscreen opens in a dialog.
						// Any parse error is ignored, and each unmatched case breaks to the in-app
						// browser below.
						if (path.startsWith(LinkPrefixes
								.getCommandPrefix())) {
							String args = path
									.replace(
											LinkPrefixes.getCommandPrefix() + "/",
											"");
							host.linkHandler.handle(args);
							return true;
						}else if (path.startsWith(LinkPrefixes
		                        .getActionPrefix())) {
                            String args = path.replace(
                                    LinkPrefixes.getActionPrefix() + "/",
                                    "");
                            host.linkHandler.handle(args);
                            return true;
                        } else if (url.startsWith("http://")
								|| url.startsWith("https://")) {
							try {
								String viewMode = Uri.parse(url)
										.getQueryParameter("view");
								if (!TextUtils.isEmpty(viewMode)
										&& viewMode.equals("fullscreen")) {
									new DialogWidget(
											host.articleView
													.getHostActivity(),
											url);
									return true;
								}
							} catch (Exception e) {
							}
						}
						break;

					case 'g':
						// A group link starts the group chat for the id.
						GroupChatLauncher
								.start(host.articleView
										.getActivity(), id);
						return true;
					case 'i':
						// An item link first dispatches an item-link action tied to the current
						// article's item id and then opens the item; the 'p' case does the same
						// with 1 instead of 0 as the last argument.
						ActionDispatcher.dispatch(ItemLinkHelper.build(host.articleView.articleInfo
								.getArticle().getItemId(), id,
								ItemLinkHelper.LinkSource.ARTICLE_LINK));

						host.articleView.itemOpener.open(id,
								false, 1, 0);
						return true;
					case 'f':
						// Only an anonymous user is asked to log in, and the id is kept in orderId
						// for later; for a logged-in user the link is consumed and nothing
						// happens.
						if (host.articleView.zhiyueModel.getUser()
								.isAnonymous()) {
							host.articleView.orderId = id;
                            ConfirmDialog.show(host.articleView.getActivity(), host.articleView.getLayoutInflater(),
                                    host.articleView.getString((R.string.ask_login)),
                                    host.articleView.getString((R.string.action_ask_login)),
                                    host.articleView.getString((R.string.btn_login)), true,
                                    new VipLoginClickListener(this));
						}
						return true;
					case 'p':
						ActionDispatcher.dispatch(ItemLinkHelper.build(
										host.articleView.articleInfo
												.getArticle()
												.getItemId(), id,
								ItemLinkHelper.LinkSource.ARTICLE_LINK));

						host.articleView.itemOpener.open(id,
								false, 1, 1);
						return true;
					default: // 属不能识别，做其他处理
						break;
					}
				}

				// This is reached after a 'c' link matches nothing or the type is not recognized,
				// and then the check holds. The link opens in the in-app browser and the click is
				// logged against the article id.
				if (url.length() >= UserLink.length() + 2
						&& url.charAt(UserLink.length() + 1) == '/') {
					BrowserLauncher.open(
                            host.articleView
									.getActivity(), " ", url, false, true,
                            null, true);
					new StatLogger(
							host.articleView.zhiyueApplication)
							.logLinkClick(
									url,
									host.articleView
											.getArticle().getId());

					return true;
				}
			}

			// Any other http or https link opens through BrowserLauncher.openUrl; every other
			// scheme is left to the WebView.
			if (url.startsWith("http://") || url.startsWith("https://")) {
                BrowserLauncher.openUrl(
						host.articleView.getActivity(), url, "");
			} else {
				Logger.d("ArticleActivityView",
						"webView - not need overrideUrlLoading - :" + url);
				return false;
			}
		}

		return true;
	}
}
