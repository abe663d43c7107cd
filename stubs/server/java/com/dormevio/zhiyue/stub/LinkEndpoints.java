package com.dormevio.zhiyue.stub;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The backend stand-in's endpoints for links: a grab's article, the vendor sign-in and pushed events. */
final class LinkEndpoints {
    private LinkEndpoints() {
    }

    static void register(BackendServer server) {
        server.seed("grabs");
        server.table("events");
        // The article of a grab.
        server.on("grab/get", request -> {
            Map<String, Object> grab = server.find("grabs", "id", request.require("grabId"));
            if (grab == null) {
                throw new BackendServer.Refusal(404, "活动不存在");
            }
            String articleId = BackendServer.text(grab.get("articleId"));
            return Collections.singletonMap("article", server.find("articles", "id", articleId));
        });
        // The user signed in through the vendor account: the one the request names.
        server.on("vendor/info", request -> {
            Map<String, Object> user = server.find("users", "id", request.userId);
            if (user == null) {
                throw new BackendServer.Refusal(401, "请先登录");
            }
            return Collections.singletonMap("user", user);
        });
        // Records that the user acted on a pushed event.
        server.on("event/finish", request -> {
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("userId", request.userId);
            server.table("events").add(event);
            return CoreEndpoints.ok("");
        });
    }
}
