/*
 * Wraps JsonUtils serialisation of one draft or a draft list, returning null instead of throwing
 * when serialisation fails.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.parser.exception.DataParserException;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import java.util.List;

public class DraftJsonUtils {
	/**
	 * A null draft also gives null.
	 */
	public static String toJson(Draft draft) {
		String result = null;
		try {
			if (draft != null) {
				result = JsonUtils.toJson(draft);
			}
		} catch (DataParserException e) {
		}
		return result;
	}

	/**
	 * The list is passed to JsonUtils as given; only a DataParserException turns into null.
	 */
	public static String toJsonList(List<Draft> list) {
		String result = null;
		try {
			result = JsonUtils.toJson(list);
		} catch (DataParserException e) {
		}
		return result;
	}
}
