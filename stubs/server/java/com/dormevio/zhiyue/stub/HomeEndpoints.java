package com.dormevio.zhiyue.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the home: the app's home resources and portal entries, the
 * users' score tasks (the sign-in among them) and their rewards, and the city's name, weather and
 * main-area flag (the device's city is the first of the cities).
 */
final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
        server.seed("app_resource");
        server.seed("portal");
        server.seed("tasks");
        server.seed("task_states");
        server.seed("cities");
        server.table("rewards");
        server.on("app/resource", request -> app(server, "app_resource", request));
        server.on("app/portal", request -> app(server, "portal", request));
        // The user's tasks with their states; a done task of the action given has its reward claimed first.
        server.on("task/list", request -> {
            Map<String, Object> user = server.find("users", "id", request.userId);
            String action = request.param("action");
            if (user != null && action != null && !action.isEmpty()) {
                Map<String, Object> state = state(server, user, action);
                if (state != null && "1".equals(BackendServer.text(state.get("status")))) {
                    state.put("status", 2L);
                    reward(server, user, action, "reward");
                }
            }
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Map<String, Object> task : server.table("tasks")) {
                Map<String, Object> shown = new LinkedHashMap<>(task);
                Map<String, Object> state = user == null ? null : state(server, user, BackendServer.text(task.get("action")));
                shown.put("btnStatus", state == null ? 0L : state.get("status"));
                tasks.add(shown);
            }
            return answer(0, "data", tasks);
        });
        // Does a task of the signed-in user (the sign-in): once, earning its reward at once.
        server.on("task/do", request -> {
            Map<String, Object> user = server.find("users", "id", request.userId);
            if (user == null) {
                throw new BackendServer.Refusal(401, "未登录");
            }
            String action = request.require("action");
            if (state(server, user, action) != null) {
                Map<String, Object> done = answer(1, "userScore", user.get("score"));
                done.put("message", "今天已签到");
                return done;
            }
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("userId", user.get("id"));
            state.put("action", action);
            state.put("status", 2L);
            server.table("task_states").add(state);
            reward(server, user, action, "sign");
            Map<String, Object> signed = answer(0, "userScore", user.get("score"));
            signed.put("message", "签到成功");
            return signed;
        });
        server.on("weather/get", request -> answer(0, "data", city(server)));
        server.on("city/get", request -> {
            Map<String, Object> answer = answer(0, "data", city(server));
            answer.put("code", "0");
            return answer;
        });
        server.on("area/main", request -> {
            Map<String, Object> area = new LinkedHashMap<>();
            area.put("mainArea", city(server).get("mainArea"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", 0);
            answer.put("data", area);
            return answer;
        });
    }

    private static Object app(BackendServer server, String table, BackendServer.Request request) throws BackendServer.Refusal {
        Map<String, Object> row = server.find(table, "appId", request.require("appId"));
        if (row == null) {
            throw new BackendServer.Refusal(404, "应用不存在");
        }
        return row;
    }

    private static Map<String, Object> state(BackendServer server, Map<String, Object> user, String action) {
        for (Map<String, Object> state : server.table("task_states")) {
            if (BackendServer.text(user.get("id")).equals(BackendServer.text(state.get("userId")))
                    && action.equals(state.get("action"))) {
                return state;
            }
        }
        return null;
    }

    /** Adds the task's score to the user's and records the reward. */
    private static void reward(BackendServer server, Map<String, Object> user, String action, String kind) {
        Map<String, Object> task = server.find("tasks", "action", action);
        long score = Long.parseLong(BackendServer.text(task.get("rewardScore")));
        Object current = user.get("score");
        user.put("score", (current == null ? 0 : ((Number) current).longValue()) + score);
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("userId", user.get("id"));
        reward.put("action", action);
        reward.put("kind", kind);
        reward.put("exp", task.get("rewardExp"));
        reward.put("score", task.get("rewardScore"));
        server.table("rewards").add(reward);
    }

    private static Map<String, Object> city(BackendServer server) {
        return server.table("cities").get(0);
    }

    private static Map<String, Object> answer(int code, String key, Object value) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put(key, value);
        return answer;
    }
}
