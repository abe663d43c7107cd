package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.client.exception.JsonSerializeException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** Writes model objects as JSON, the form the backend and the local stores read. */
public class JsonUtils {
    /**
     * One default Gson, shared by JsonUtils and JsonParser. Gson instances are thread-safe, so any
     * thread may use it.
     */
    static final Gson GSON = new Gson();

    public static String toJson(Object object) throws JsonSerializeException {
        try {
            return GSON.toJson(object);
        } catch (JsonParseException | IllegalArgumentException e) {
            throw new JsonSerializeException("cannot write " + object.getClass().getName() + " as JSON", e);
        }
    }
}
