/*
 * Keeps every draft in memory, grouped by DraftType inside a DraftStore, and writes the lists back
 * through ZhiyueModel when flush is called. The constructor loads each type's history before
 * counting uploading drafts, since the count walks the loaded lists. saveDraft changes memory
 * only, while updateUploadStatus and replaceDrafts also flush.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 所有常规操作，都是先操作内存中的数据，根据需求，再更新文件中的数据
 * <p/>
 * Manages the draft info.
 * <p/>
 */

public class DraftManager {

	private ZhiyueModel zhiyueModel;
	private DraftStore store;
	private DraftTimeComparator comparator;

	public DraftManager(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
		this.comparator = new DraftTimeComparator(0);
		this.store = new DraftStore();
		loadDrafts();
		store.recountUploading();
	}

	/**
	 * 从文件中加载草稿到内存中
	 */
	private void loadDrafts() {
		for (DraftType type : DraftType.values()) {
			store.putDrafts(type, zhiyueModel.getDraftHistory(type));
		}
	}

	/**
	 * 草稿保存到文件中
	 */
	public synchronized void flush() {
		for (Map.Entry<DraftType, List<Draft>> entry : store.entrySet()) {
			zhiyueModel.storeDraft(entry.getValue(), entry.getKey());
		}
	}

	/**
	 * 更新草稿
	 */
	public void saveDraft(Draft draft) {
		List<Draft> drafts = store.getDrafts(draft.type());
		// contains and indexOf rely on Draft equality. A draft not yet listed is marked as new and
		// appended; a known draft that is unchanged is left as it is.
		if (!drafts.contains(draft)) {
			draft.setReason("新草稿");
			drafts.add(draft);
		} else if (draft.isChanged()) {
			drafts.set(drafts.indexOf(draft), draft);
		}
	}

	/**
	 * 更新草稿上传状态到内存
	 */
	public void updateUploadStatus(Draft draft, int value) {
		int oldValue = draft.getUploadStat();
		draft.setUploadStat(value);
		List<Draft> drafts = store.getDrafts(draft.type());
		// 2: upload finished, 3: uploading
		if (2 == value) {
			// The count drops only if the draft was counted before. For example, going from 3 to 2
			// gives one less, while going from 0 to 2 leaves the count as it was.
			drafts.remove(draft);

			if (3 == oldValue) {
				store.decrementUploading();
			}
		}
		if (3 == value) {
			draft.setUploadStat(3);

			int index = drafts.indexOf(draft);
			if (index >= 0 && index < drafts.size()) {
				drafts.set(index, draft);
			}

			if (3 != oldValue) {
				store.incrementUploading();
			}
		}

		flush(); // 更新到文件
	}

	/**
	 * @return 返回所有草稿，返回的是新建的一个列表
	 */
	public List<Draft> getAllDrafts() {
		List<Draft> drafts = new ArrayList<Draft>();
		for (DraftType type : DraftType.values()) {
			drafts.addAll(store.getDrafts(type));
		}

		// Order 0 sorts the newest post time first.
		Collections.sort(drafts, comparator);
		return drafts;
	}

	public void replaceDrafts(List<Draft> drafts) {
		store.replaceAll(drafts);
		flush();
	}

	public int getUploadingCount() {
		return store.getUploadingCount();
	}

}
