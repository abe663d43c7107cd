/*
 * Holds the drafts of each DraftType in a map, together with a count of drafts whose upload status
 * is 3. The map is guarded by lock and counter changes by countLock, while clear resets the
 * counter under the map lock. getDrafts hands out the stored lists themselves, so DraftManager
 * edits them in place.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores all drafts for easy access.
 */
public class DraftStore {

	private int uploadingCount;
	private Object lock = new Object(); // 内部操作同步锁
	private Object countLock = new Object(); // 计数同步锁
	private Map<DraftType, List<Draft>> draftsByType = new HashMap<DraftType, List<Draft>>();

	/**
	 * Adds to the current count instead of resetting it, so it runs only on a zero count: after
	 * construction, or right after clear in replaceAll. A null entry is counted as well.
	 */
	public void recountUploading() {
		for (Map.Entry<DraftType, List<Draft>> entry : draftsByType.entrySet()) {
			for (Draft draft : entry.getValue()) {
				// 3: uploading
				if (null == draft
						|| 3 == draft.getUploadStat()) {
					uploadingCount++;
				}
			}
		}
	}

	public void replaceAll(List<Draft> drafts) {
		this.clear();

		// Every type gets a list, even an empty one. For example, drafts of types A, A and B with
		// three types give lists of 2, 1 and 0, each keeping the input order.
		List<Draft>[] draftListByType = new List[DraftType.values().length];
		for (int i = 0; i < draftListByType.length; i++) {
			draftListByType[i] = new ArrayList<Draft>();
		}

		for (Draft draft : drafts) {
			draftListByType[draft.type().ordinal()].add(draft);
		}

		for (int i = 0; i < draftListByType.length; i++) {
			this.putDrafts(DraftType.values()[i], draftListByType[i]);
		}

		this.recountUploading();
	}

	public void putDrafts(DraftType type, List<Draft> drafts) {
		synchronized (lock) {
			draftsByType.put(type, drafts);
		}
	}

	public Set<Map.Entry<DraftType, List<Draft>>> entrySet() {
		synchronized (lock) {
			// Returns the map's live entry view, so callers iterate it outside the lock.
			return draftsByType.entrySet();
		}
	}

	public List<Draft> getDrafts(DraftType type) {
		List<Draft> drafts = null;
		synchronized (lock) {
			drafts = draftsByType.get(type);
		}
		return drafts;
	}

	public void clear() {
		synchronized (lock) {
			draftsByType.clear();
			uploadingCount = 0;
		}
	}

	public int getUploadingCount() {
		int count = 0;
		synchronized (countLock) {
			count = uploadingCount;
		}
		return count;
	}

	public void decrementUploading() {
		synchronized (countLock) {
			uploadingCount--;
		}
	}

	public void incrementUploading() {
		synchronized (countLock) {
			uploadingCount++;
		}
	}

}
