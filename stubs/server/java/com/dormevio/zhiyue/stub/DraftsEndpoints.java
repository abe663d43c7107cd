/*
 * Registers the file-store, posting and clip endpoints on in-memory tables. qiniu/info adds a
 * token row per token issued, each expiring TOKEN_SECONDS (3600) seconds later; qiniu/upload
 * accepts only a stored unexpired token and records the key and decoded size, not the bytes, which
 * image/rotate copies under a new key. Both post endpoints need a signed-in user and, if imageId
 * is given, a stored file with that key, and answer its id with the reward from the score_rules
 * row named post. Updates and deletes reach only the caller's own rows in posts; both clip
 * endpoints page product_clips by offset next.
 */
package com.dormevio.zhiyue.stub;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for drafts and uploads: the file store (upload tokens with an
 * expiry, uploads, rotated copies), posted articles and second-hand posts, deleted
 * contributions, clip lists, score rules and second-hand categories.
 */
final class DraftsEndpoints {
    static final long TOKEN_SECONDS = 3600;
    static final int PRODUCT_PAGE = 5;

    private DraftsEndpoints() {
    }

    static void register(BackendServer server) {
        server.seed("product_clips");
        server.seed("score_rules");
        server.seed("second_hand_types");
        // Tokens for the file store: a picture token, and with "url" a video token too.
        server.on("qiniu/info", request -> {
            Map<String, Object> meta = new LinkedHashMap<>();
            meta.put("targetName", "img" + server.table("tokens").size());
            meta.put("token", token(server, "image"));
            meta.put("expireSeconds", TOKEN_SECONDS);
            if (request.param("url") != null) {
                meta.put("videoTargetName", "video" + server.table("tokens").size());
                meta.put("videoToken", token(server, "video"));
                meta.put("videoExpireSeconds", TOKEN_SECONDS);
            }
            return meta;
        });
        // Stores an uploaded file (base64 in "file") under its key, with a valid token.
        server.on("qiniu/upload", request -> {
            Map<String, Object> token = server.find("tokens", "token", request.require("token"));
            if (token == null || (Long) token.get("expiresAt") < System.currentTimeMillis()) {
                throw new BackendServer.Refusal(401, token == null ? "上传凭证无效" : "上传凭证已过期");
            }
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("key", request.require("key"));
            file.put("size", (long) Base64.getDecoder().decode(request.require("file")).length);
            server.table("files").add(file);
            return answer("key", file.get("key"));
        });
        // Stores a turned copy of a stored picture under a new key.
        server.on("image/rotate", request -> {
            Map<String, Object> file = server.find("files", "key", request.require("key"));
            if (file == null) {
                throw new BackendServer.Refusal(404, "图片不存在");
            }
            Map<String, Object> rotated = new LinkedHashMap<>(file);
            rotated.put("key", request.require("rotatedKey"));
            rotated.put("degree", request.require("degree"));
            server.table("files").add(rotated);
            return CoreEndpoints.ok("");
        });
        server.on("article/post", request -> post(server, "posts", request));
        server.on("secondhand/post", request -> post(server, "second_hand", request));
        // Changes the user's own post.
        server.on("article/update", request -> {
            Map<String, Object> article = own(server, request, "itemId");
            for (String column : new String[]{"title", "text", "linkUrl", "contactName", "address", "contactPhone"}) {
                if (request.param(column) != null) {
                    article.put(column, request.param(column));
                }
            }
            return CoreEndpoints.ok("修改成功");
        });
        // Deletes the user's own post.
        server.on("contrib/destroy", request -> {
            server.table("posts").remove(own(server, request, "id"));
            return CoreEndpoints.ok("删除成功");
        });
        // A page of a user's (or an order's) product clip, from the offset "next".
        server.on("clips/product", request -> page(server, request, "userId", request.require("userId"),
                "orderId", request.param("orderId"), PRODUCT_PAGE));
        server.on("clips/group", request -> page(server, request, "groupId", request.require("groupId"),
                "topicId", request.param("topicId"), Integer.parseInt(request.require("size"))));
        server.on("score/rules", request -> server.table("score_rules"));
        server.on("secondhand/types", request -> server.table("second_hand_types"));
    }

    private static String token(BackendServer server, String kind) {
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("token", kind + "-" + server.table("tokens").size());
        token.put("expiresAt", System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        server.table("tokens").add(token);
        return (String) token.get("token");
    }

    private static Map<String, Object> user(BackendServer server, BackendServer.Request request) throws BackendServer.Refusal {
        Map<String, Object> user = server.find("users", "id", request.userId);
        if (user == null) {
            throw new BackendServer.Refusal(401, "请先登录");
        }
        return user;
    }

    /** Stores a post of the signed-in user; its cover must be a stored picture. Answers its id and reward. */
    private static Object post(BackendServer server, String table, BackendServer.Request request) throws BackendServer.Refusal {
        user(server, request);
        String imageId = request.param("imageId");
        if (imageId != null && !imageId.isEmpty() && server.find("files", "key", imageId) == null) {
            throw new BackendServer.Refusal(400, "图片不存在");
        }
        Map<String, Object> post = new LinkedHashMap<>(request.params);
        post.put("id", table + "-" + (server.table(table).size() + 1));
        post.put("userId", request.userId);
        server.table(table).add(post);
        Map<String, Object> rule = server.find("score_rules", "name", "post");
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("score", BackendServer.text(rule.get("score")));
        reward.put("exp", BackendServer.text(rule.get("expr")));
        Map<String, Object> data = answer("itemId", post.get("id"));
        data.put("reward", reward);
        Map<String, Object> answer = CoreEndpoints.ok("发布成功");
        answer.put("result", 1);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> own(BackendServer server, BackendServer.Request request, String idParam)
            throws BackendServer.Refusal {
        Map<String, Object> article = server.find("posts", "id", request.require(idParam));
        if (article == null) {
            throw new BackendServer.Refusal(404, "内容不存在");
        }
        if (!article.get("userId").equals(user(server, request).get("id"))) {
            throw new BackendServer.Refusal(403, "只能修改自己的内容");
        }
        return article;
    }

    /** The rows matching key (and sub when given), from the offset "next", with the next offset or "-1". */
    private static Object page(BackendServer server, BackendServer.Request request, String key, String value,
                               String subKey, String subValue, int size) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : server.table("product_clips")) {
            if (value.equals(row.get(key)) && (subValue == null || subValue.isEmpty() || subValue.equals(row.get(subKey)))) {
                rows.add(row);
            }
        }
        int from = request.param("next") == null ? 0 : Integer.parseInt(request.param("next"));
        int to = Math.min(rows.size(), from + size);
        List<Map<String, Object>> headline = new ArrayList<>();
        for (Map<String, Object> row : rows.subList(Math.min(from, to), to)) {
            if (Boolean.TRUE.equals(row.get("headline"))) {
                Map<String, Object> item = answer("itemId", row.get("itemId"));
                item.put("title", row.get("title"));
                item.put("article", row);
                headline.add(item);
            }
        }
        Map<String, Object> page = answer("items", rows.subList(Math.min(from, to), to));
        page.put("headline", headline);
        page.put("next", to < rows.size() ? String.valueOf(to) : "-1");
        return page;
    }

    private static Map<String, Object> answer(String key, Object value) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(key, value);
        return answer;
    }
}
