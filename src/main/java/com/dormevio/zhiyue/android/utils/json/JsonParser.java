/*
 * Turns JSON text into objects of a given class or generic Type through the shared Gson of
 * JsonUtils, wrapping Gson's parse failures in JsonException.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.client.exception.JsonException;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/** Reads JSON text into the model classes. */
public class JsonParser {
    public static <T> T parse(String json, Class<T> type) throws JsonException {
        // Casting to Type sends the call to the overload below.
        return parse(json, (Type) type);
    }

    public static <T> T parse(String json, Type type) throws JsonException {
        try {
            return JsonUtils.GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new JsonException("cannot read " + type + " from JSON", e);
        }
    }
}
