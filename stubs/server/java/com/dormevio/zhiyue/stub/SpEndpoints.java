package com.dormevio.zhiyue.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The backend stand-in's endpoints for the service providers' home and categories. */
final class SpEndpoints {
    private SpEndpoints() {
    }

    static void register(BackendServer server) {
        server.seed("sp_banners");
        server.seed("sp_categories");
        server.seed("sp_specials");
        server.seed("sp_topics");
        // The banners, then the top-level categories and the entry that stands for all of them.
        server.on("sp/home/header", request -> {
            request.require("appId");
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> row : server.table("sp_categories")) {
                if (row.get("parentId") == null) {
                    categories.add(category(row.get("categoryId"), row.get("name")));
                }
            }
            categories.add(category("-1", "全部分类"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("imageList", server.table("sp_banners"));
            data.put("categoryList", categories);
            return Collections.singletonMap("data", data);
        });
        server.on("sp/home/special", request -> {
            request.require("appId");
            return Collections.singletonMap("data", server.table("sp_specials"));
        });
        // One page (from 0) of the topics.
        server.on("sp/home/topics", request -> {
            request.require("appId");
            int size = Integer.parseInt(request.require("size"));
            List<Map<String, Object>> topics = server.table("sp_topics");
            int from = Math.min(Integer.parseInt(request.require("page")) * size, topics.size());
            return Collections.singletonMap("data", new ArrayList<>(topics.subList(from, Math.min(from + size, topics.size()))));
        });
        // The top-level categories, each with the categories whose parent it is.
        server.on("sp/categories", request -> {
            request.require("appId");
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (Map<String, Object> row : server.table("sp_categories")) {
                if (row.get("parentId") == null) {
                    Map<String, Object> tab = category(row.get("categoryId"), row.get("name"));
                    List<Map<String, Object>> children = new ArrayList<>();
                    for (Map<String, Object> child : server.table("sp_categories")) {
                        if (row.get("categoryId").equals(child.get("parentId"))) {
                            children.add(category(child.get("categoryId"), child.get("name")));
                        }
                    }
                    tab.put("children", children);
                    tabs.add(tab);
                }
            }
            return tabs;
        });
    }

    private static Map<String, Object> category(Object id, Object name) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("categoryId", id);
        category.put("name", name);
        return category;
    }
}
