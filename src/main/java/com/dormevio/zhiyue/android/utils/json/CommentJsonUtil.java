package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.client.exception.JsonSerializeException;

/** Writes comments, drafts and regions as JSON for intents and saved state. */
public class CommentJsonUtil {
    /**
     * This only hands on to JsonUtils.toJson, with the same Gson and the same failures.
     */
    public static String toJson(Object object) throws JsonSerializeException {
        return JsonUtils.toJson(object);
    }
}
