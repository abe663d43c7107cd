package com.dormevio.zhiyue.android.service.draft;

import android.content.Intent;

import com.dormevio.zhiyue.android.api.parser.exception.DataParserException;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;

import java.util.concurrent.RejectedExecutionException;

/**
 * Parses one draft from the start intent and uploads it, then stops only this startId so later
 * starts keep the service alive.
 */
class DraftUploadThread extends Thread {

	final DraftUploadService service;
	final Intent intent;
	final int startId;

	DraftUploadThread(DraftUploadService service, Intent intent, int startId) {
		this.service = service;
		this.intent = intent;
		this.startId = startId;
	}

	@Override
	public void run() {

		if (intent != null && intent.getExtras() != null) {
			String jsonString = intent.getStringExtra("draft");
			String clazzString = intent.getStringExtra("clazz");
			boolean isRetry = intent.getBooleanExtra("retry", false);
			// Both the JSON and the class name are needed to rebuild the draft. If either is
			// missing, the thread releases its start and returns.
			if (jsonString == null || clazzString == null) {
				service.stopSelf(startId);
				return;
			}
			try {
				Draft draft = (Draft) service.jsonParser.parse(jsonString,
						Class.forName(clazzString));
				service.uploadDraft(draft, isRetry);
			} catch (DataParserException e) {
				// ignored
			} catch (ClassNotFoundException e) {
				// ignored
			} catch (RejectedExecutionException e) {
				// ignored
			}
		}

		// Also reached after a parse or rejection error, so a bad intent still releases its start.
		service.stopSelf(startId);
	}
}
