/*
 * Turns the flat list of second-hand categories from the model into two levels. The top level
 * holds entries whose parent is "0", and each top entry maps to the entries whose parent is its
 * id. getAllSecondHandTypes rebuilds both levels on every call, and the getters return the stored
 * lists.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpException;

public class SecondHandManager {

    ZhiyueModel zhiyueModel;
    List<IdNameMeta> sortDatas;
    Map<String, List<IdNameMeta>> sortsubDatas;

    public SecondHandManager(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
        sortDatas = new ArrayList<IdNameMeta>();
        sortsubDatas = new TreeMap<String, List<IdNameMeta>>();
    }

    public boolean getAllSecondHandTypes(String src) throws HttpException, ApiException {
        boolean res = false;
        // Both levels are cleared before the fetch, so a throwing fetch or an empty result leaves
        // them empty.
        sortDatas.clear();
        sortsubDatas.clear();
        List<SecondHandTypeMeta> list = zhiyueModel.getAllSecondHandTypes(src);
        if (list != null && list.size() > 0) {
            for (SecondHandTypeMeta meta : list) {
                if (StringUtils.equals("0", meta.getParent())) {
                    sortDatas.add(new IdNameMeta(meta.getId(), meta.getName()));
                }
            }
            if (sortDatas != null && sortDatas.size() > 0) {
                // Scans the full list once per top entry. Entries whose parent is neither "0" nor
                // a top id are left out, and a top entry with no children maps to an empty list.
                for (IdNameMeta meta : sortDatas) {
                    String id = meta.getId();
                    List<IdNameMeta> second = new ArrayList<IdNameMeta>();
                    for (SecondHandTypeMeta subMeta : list) {
                        if (StringUtils.equals(id, subMeta.getParent())) {
                            second.add(new IdNameMeta(subMeta.getId(), subMeta.getName()));
                        }
                    }
                    sortsubDatas.put(id, second);
                }
                // True only when at least one top entry was found.
                res = true;
            }
        }
        return res;
    }

    public List<IdNameMeta> getSortList() {
        return sortDatas;
    }

    /**
     * Unknown ids give null, not an empty list.
     */
    public List<IdNameMeta> getSortSubList(String id) {
        return sortsubDatas != null ? sortsubDatas.get(id) : null;
    }
}
