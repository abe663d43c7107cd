/*
 * Orders drafts by post time. Order 0 puts the newest first, any other value puts the oldest
 * first, and a null on either side compares as equal.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;

import java.util.Comparator;

public class DraftTimeComparator implements Comparator<Draft> {

	int order;

	public DraftTimeComparator(int which) {
		this.order = which;
	}

	@Override
	public int compare(Draft lhs, Draft rhs) {
		return compareDrafts(lhs, rhs);
	}

	public int compareDrafts(Draft draft1, Draft draft2) {
		int result = 0;
		// If any one of the entries are null, then treat them as just equal.
		if (draft1 == null || draft2 == null) {
			return result;
		}

		// The swapped reads make order 0 descending. With times 100 and 200, compare(200, 100)
		// gives 1, so the first draft sorts after the second.
		long d1 = draft2.getPost_time();
		long d2 = draft1.getPost_time();

		if (0 == order) {
			result = Long.compare(d1, d2);
		} else {
			result = Long.compare(d2, d1);
		}

		return result;

	}
}
