/*
 * Reads JSON into model objects by handing each call straight to JsonParser.parse: parse takes the
 * target class from the caller, and parseSecondHandDraft fixes it to SecondHandTougaoDraft.
 */
package com.dormevio.zhiyue.android.api.model.parser;

import com.dormevio.zhiyue.android.api.client.exception.JsonException;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

/** Reads drafts back from the JSON that JsonUtils wrote. */
public class DraftJsonParser {
    public DraftJsonParser(JsonUtils jsonUtils) {
    }

    public Object parse(String json, Class<?> clazz) throws JsonException {
        return JsonParser.parse(json, clazz);
    }

    /**
     * Typed form of parse, so callers need no cast; a JsonException from the parser passes
     * through.
     */
    public SecondHandTougaoDraft parseSecondHandDraft(String json) throws JsonException {
        return JsonParser.parse(json, SecondHandTougaoDraft.class);
    }
}
