package com.dormevio.zhiyue.stub;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for comments, all kept in the table "comments": a text (and
 * picture) comment or a reply, a voice comment, a comment on a floor-grab article and an article's
 * comments with their writers' names.
 */
final class CommentEndpoints {
    private CommentEndpoints() {
    }

    static void register(BackendServer server) {
        server.table("comments");
        server.on("comment/post", request -> {
            comment(server, request);
            return CoreEndpoints.ok("评论成功");
        });
        // A voice comment: the recording is stored with the comment.
        server.on("comment/audio", request -> {
            Map<String, Object> comment = comment(server, request);
            comment.put("audioSize", (long) Base64.getDecoder().decode(request.require("file")).length);
            return comment;
        });
        // A comment on a floor-grab article takes the next floor.
        server.on("comment/grab", request -> {
            Map<String, Object> article = server.find("articles", "id", request.require("articleId"));
            if (article == null || !Boolean.TRUE.equals(article.get("grab"))) {
                throw new BackendServer.Refusal(404, "抢楼活动不存在");
            }
            Map<String, Object> comment = comment(server, request);
            long floor = 0;
            for (Map<String, Object> row : server.table("comments")) {
                if (row.get("floor") != null && comment.get("articleId").equals(row.get("articleId"))) {
                    floor++;
                }
            }
            comment.put("floor", floor + 1);
            return CoreEndpoints.ok("抢到第" + (floor + 1) + "楼");
        });
        // An article's comments in the order they were written.
        server.on("comment/list", request -> {
            String articleId = request.require("articleId");
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> row : server.table("comments")) {
                if (articleId.equals(row.get("articleId"))) {
                    Map<String, Object> comment = new LinkedHashMap<>(row);
                    comment.put("userName", server.find("users", "id", BackendServer.text(row.get("userId"))).get("name"));
                    comments.add(comment);
                }
            }
            return comments;
        });
    }

    /** Stores a comment of the signed-in user, unless they are barred from commenting. */
    private static Map<String, Object> comment(BackendServer server, BackendServer.Request request) throws BackendServer.Refusal {
        Map<String, Object> user = server.find("users", "id", request.userId);
        if (user == null) {
            throw new BackendServer.Refusal(401, "请先登录");
        }
        if (user.get("blockComment") != null && ((Number) user.get("blockComment")).intValue() == 1) {
            throw new BackendServer.Refusal(403, "你已被禁言");
        }
        request.require("articleId");
        Map<String, Object> comment = new LinkedHashMap<>(request.params);
        comment.remove("file");
        comment.put("id", "comment-" + (server.table("comments").size() + 1));
        comment.put("userId", request.userId);
        server.table("comments").add(comment);
        return comment;
    }
}
