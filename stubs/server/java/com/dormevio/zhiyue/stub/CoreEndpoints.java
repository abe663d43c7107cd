package com.dormevio.zhiyue.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/** The backend stand-in's endpoints for users and statistics, and the registration of every area's. */
final class CoreEndpoints {
    private CoreEndpoints() {
    }

    static void register(BackendServer server) {
        server.seed("users");
        server.table("stats");
        // The signed-in user named by the X-User-Id header; without one, an anonymous user.
        server.on("user/current", request -> {
            Map<String, Object> user = server.find("users", "id", request.userId);
            if (user != null) {
                return user;
            }
            if (request.userId != null && !request.userId.isEmpty()) {
                throw new BackendServer.Refusal(401, "未登录");
            }
            Map<String, Object> anonymous = new LinkedHashMap<>();
            anonymous.put("id", "0");
            anonymous.put("anonymous", true);
            return anonymous;
        });
        // Records a tap on a linked item.
        server.on("stat/link", request -> {
            Map<String, Object> stat = new LinkedHashMap<>(request.params);
            stat.put("event", "link");
            server.table("stats").add(stat);
            return ok("");
        });
    }

    /** An ActionMessage with code 0. */
    static Map<String, Object> ok(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("message", message);
        return answer;
    }
}
