/*
 * Deletes a contribution by id in the background and hands the server's ActionMessage to an
 * optional callback. destroyContrib turns the two expected failures into local messages, so the
 * callback sees code -1 after an HTTP error and -2 after a parse error. Set the callback with
 * setCallback before running; it is called only for a non-null result.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.parser.exception.DataParserException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.BackgroundTask;

import org.apache.http.HttpException;

public class DestroyContribTask extends BackgroundTask<String, Object, ActionMessage> {

	final ZhiyueModel zhiyueModel;
	DestroyContribCallback callback;

	public static interface DestroyContribCallback {
		public void onDestroyed(ActionMessage actionMessage);
	}

	public DestroyContribTask(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}
	
	public DestroyContribTask setCallback(DestroyContribCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	protected ActionMessage doInBackground(String... params) {
		return destroyContrib(params);
	}

	@Override
	protected void onPostExecute(ActionMessage actionMessage) {
		notifyResult(actionMessage);
	}

	protected ActionMessage destroyContrib(String... postID) {
		try {
			// Only the first parameter is used as the post id, so at least one must be passed.
			return zhiyueModel.destoryContrib(postID[0]);
		} catch (HttpException e) {
			e.printStackTrace();
			return new ActionMessage(-1, "网络错误");
		} catch (DataParserException e) {
			e.printStackTrace();
		}
		return new ActionMessage(-2, "数据错误");
	}
	
	protected void notifyResult(ActionMessage result) {
		super.onPostExecute(result);
		if(callback != null && result != null){
			callback.onDestroyed(result);
		}
	}

}
