package com.dormevio.zhiyue.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The backend stand-in's endpoints for the message center and phone binding: the messages, SMS
 * codes and the private-chat statistic.
 */
final class VipEndpoints {
    private static final Random RANDOM = new Random();

    private VipEndpoints() {
    }

    static void register(BackendServer server) {
        server.seed("messages");
        server.table("sms_codes");
        // The signed-in user's messages in the order they are kept (newest first), of one type
        // unless the type is "-1", from offset, count at most; each with its sender's name.
        server.on("message/list", request -> {
            String userId = signedIn(server, request);
            String type = request.param("type");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> row : server.table("messages")) {
                if (userId.equals(BackendServer.text(row.get("toUserId")))
                        && (type == null || "-1".equals(type) || type.equals(BackendServer.text(row.get("type"))))) {
                    mine.add(withSender(server, row));
                }
            }
            int from = Math.min(number(request.param("offset"), 0), mine.size());
            int to = Math.min(from + number(request.param("count"), 20), mine.size());
            return mine.subList(from, to);
        });
        // Keeps a new 4-digit code for the phone, as the SMS would carry it.
        server.on("user/phoneCode", request -> {
            String phone = request.require("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new BackendServer.Refusal(400, "手机号码有误");
            }
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("phone", phone);
            code.put("userId", request.param("userId"));
            code.put("code", String.format("%04d", RANDOM.nextInt(10000)));
            server.table("sms_codes").add(code);
            return CoreEndpoints.ok("验证码已发送");
        });
        // Binds the phone to the signed-in user when the code is one sent to it; the codes are then used up.
        server.on("user/bindPhone", request -> {
            String userId = signedIn(server, request);
            String phone = request.require("phone");
            String code = request.require("code");
            List<Map<String, Object>> codes = server.table("sms_codes");
            if (!codes.removeIf(row -> phone.equals(row.get("phone")) && code.equals(row.get("code")))) {
                throw new BackendServer.Refusal(400, "验证码错误");
            }
            codes.removeIf(row -> phone.equals(row.get("phone")));
            server.find("users", "id", userId).put("phone", phone);
            return CoreEndpoints.ok("绑定成功");
        });
        // Records the start of a private chat.
        server.on("stat/privateChat", request -> {
            Map<String, Object> stat = new LinkedHashMap<>(request.params);
            stat.put("event", "privateChat");
            server.table("stats").add(stat);
            return CoreEndpoints.ok("");
        });
    }

    static String signedIn(BackendServer server, BackendServer.Request request) throws BackendServer.Refusal {
        if (server.find("users", "id", request.userId) == null) {
            throw new BackendServer.Refusal(401, "未登录");
        }
        return request.userId;
    }

    /** The message with its sender: their id and name, and whether the message hides them. */
    static Map<String, Object> withSender(BackendServer server, Map<String, Object> row) {
        Map<String, Object> message = new LinkedHashMap<>(row);
        Map<String, Object> sender = server.find("users", "id", BackendServer.text(row.get("userId")));
        if (sender != null) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", sender.get("id"));
            user.put("name", sender.get("name"));
            user.put("anonymous", row.containsKey("anonymous") ? row.get("anonymous") : 0);
            message.put("user", user);
        }
        return message;
    }

    static int number(String value, int otherwise) {
        return value == null ? otherwise : Integer.parseInt(value);
    }
}
