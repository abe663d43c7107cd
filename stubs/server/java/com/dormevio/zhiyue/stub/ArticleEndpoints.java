/*
 * Registers the article endpoints on the in-memory server, seeding articles and images once at
 * start. article/get answers a copy of the stored row, with image URLs prefixed by the server's
 * base address and userIds swapped for the matching user rows; article/like refuses unknown users
 * and repeat likes, then raises the stored likeCount; stat endpoints append the parameters to
 * stats.
 */
package com.dormevio.zhiyue.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The backend stand-in's endpoints for articles: one article, its likes, its images, its page's statistics. */
final class ArticleEndpoints {
    private ArticleEndpoints() {
    }

    static void register(BackendServer server) {
        server.seed("articles");
        server.seed("article_images");
        server.table("article_likes");
        // The article, its image addresses on this server and the users its links name.
        server.on("article/get", request -> {
            Map<String, Object> row = article(server, request.require("articleId"));
            Map<String, Object> article = new LinkedHashMap<>(row);
            @SuppressWarnings("unchecked")
            Map<String, Object> content = new LinkedHashMap<>((Map<String, Object>) row.get("content"));
            List<Map<String, Object>> images = new ArrayList<>();
            for (Object image : (List<?>) content.get("images")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) image);
                copy.put("url", server.baseUrl() + copy.get("url"));
                images.add(copy);
            }
            content.put("images", images);
            article.put("content", content);
            Map<String, Object> users = new LinkedHashMap<>();
            for (Object userId : (List<?>) article.remove("userIds")) {
                users.put(String.valueOf(userId), server.find("users", "id", String.valueOf(userId)));
            }
            article.put("users", users);
            return Collections.singletonMap("article", article);
        });
        // One like a user; the answer's extra is the article's new like count.
        server.on("article/like", request -> {
            Map<String, Object> article = article(server, request.require("articleId"));
            if (server.find("users", "id", request.userId) == null) {
                throw new BackendServer.Refusal(401, "请先登录");
            }
            for (Map<String, Object> like : server.table("article_likes")) {
                if (like.get("articleId").equals(article.get("id")) && like.get("userId").equals(request.userId)) {
                    throw new BackendServer.Refusal(400, "已经赞过了");
                }
            }
            Map<String, Object> like = new LinkedHashMap<>();
            like.put("articleId", article.get("id"));
            like.put("userId", request.userId);
            server.table("article_likes").add(like);
            long count = ((Number) article.get("likeCount")).longValue() + 1;
            article.put("likeCount", count);
            Map<String, Object> answer = CoreEndpoints.ok("");
            answer.put("extra", String.valueOf(count));
            return answer;
        });
        // Each image is served at its own address.
        for (Map<String, Object> image : server.table("article_images")) {
            server.on("article/images/" + image.get("name"), request -> image);
        }
        // A call and a link tap made from an article's page.
        server.on("stat/phone", request -> stat(server, "phone", request));
        server.on("stat/articleLink", request -> stat(server, "articleLink", request));
    }

    private static Map<String, Object> article(BackendServer server, String id) throws BackendServer.Refusal {
        Map<String, Object> article = server.find("articles", "id", id);
        if (article == null) {
            throw new BackendServer.Refusal(404, "文章不存在");
        }
        return article;
    }

    private static Object stat(BackendServer server, String event, BackendServer.Request request) {
        Map<String, Object> stat = new LinkedHashMap<>(request.params);
        stat.put("event", event);
        server.table("stats").add(stat);
        return CoreEndpoints.ok("");
    }
}
