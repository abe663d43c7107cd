package com.dormevio.zhiyue.android.model.transform;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.client.url.LinkPrefixes;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ImageUrlUtils;

import java.util.List;

/**
 * The article page's HTML and the scripts that change it. Each image is shown once it has been
 * downloaded (its img carries the key of its address, and the script sets its src), and is a link
 * to the image prefix + the image's id.
 */
public class HtmlBuilder {
    public static String build(Article article) {
        // htmlEncode keeps markup in the title from acting as HTML; a null title is written as
        // "null".
        StringBuilder html = new StringBuilder("<html><body><h3>")
                .append(TextUtils.htmlEncode(String.valueOf(article.getTitle()))).append("</h3>");
        Article.Content content = article.getContent();
        if (content != null && content.getText() != null) {
            // "a\nb" gives <p>a</p><p>b</p>; split drops trailing empty lines but keeps inner ones
            // as empty paragraphs.
            for (String paragraph : content.getText().split("\n")) {
                html.append("<p>").append(TextUtils.htmlEncode(paragraph)).append("</p>");
            }
        }
        if (content != null && content.getImageInfos() != null) {
            // Images follow all the text, in list order, the order findPos counts in.
            for (Article.ImageInfo image : content.getImageInfos()) {
                html.append("<p><a href=\"").append(LinkPrefixes.getImagePrefix()).append(image.getImageId())
                        .append("\"><img width=\"100%\" data-key=\"").append(ImageUrlUtils.getSrcKey(image.getUrl()))
                        .append("\"/></a></p>");
            }
        }
        return html.append("</body></html>").toString();
    }

    /** A script URL that shows src in the images whose key is srcKey. */
    public static String buildchangeImageSrcScript(String srcKey, String src) {
        // Fills every img carrying that key, so an image listed twice is set by one call.
        return "javascript:(function(){var l=document.querySelectorAll('img[data-key=\"" + srcKey
                + "\"]');for(var i=0;i<l.length;i++){l[i].src='" + src + "';}})()";
    }

    /** The image id of an image link. */
    public static String getImageHint(String url) {
        // url must start with the image prefix: that many chars are cut off unchecked, and a
        // shorter url throws.
        return url.substring(LinkPrefixes.getImagePrefix().length());
    }

    /** The position of the image with that id; 0 when none has it. */
    public static int findPos(String hint, List<Article.ImageInfo> imageInfos) {
        for (int i = 0; imageInfos != null && i < imageInfos.size(); i++) {
            if (TextUtils.equals(hint, imageInfos.get(i).getImageId())) {
                return i;
            }
        }
        // A miss answers 0, the same as a match on the first image.
        return 0;
    }
}
