package com.dormevio.zhiyue.android.model.transform;

/** Makes an article's abstract: the start of its text. */
public class ArticleAbstractTransform {
    static final int LENGTH = 60;

    public String transform(String text) {
        // Counts UTF-16 chars: a 61-char text becomes its first 60 plus "…", 61 in all; 60 or
        // fewer come back unchanged.
        return text.length() <= LENGTH ? text : text.substring(0, LENGTH) + "…";
    }
}
