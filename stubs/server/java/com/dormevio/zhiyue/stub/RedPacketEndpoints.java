package com.dormevio.zhiyue.stub;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend stand-in's red-packet endpoints, over the table "redpackets": each packet
 * with its sender, receiver, wishes, amount (fen) and status ("1" open, "2" received, "3"
 * returned). Also "user/info", another user by id.
 */
final class RedPacketEndpoints {
    private RedPacketEndpoints() {
    }

    static void register(BackendServer server) {
        server.seed("redpackets");
        server.on("user/info", request -> {
            Map<String, Object> user = server.find("users", "id", request.require("userId"));
            if (user == null) {
                throw new BackendServer.Refusal(404, "用户不存在");
            }
            return user;
        });
        // Whether the packet can still be claimed: the packet as it stands.
        server.on("redpacket/check", request -> {
            Map<String, Object> packet = server.find("redpackets", "redPacketId", request.require("packetId"));
            return packet == null ? answer(1, "红包不存在", null) : answer(0, "", packet);
        });
        // Claims an open packet for the signed-in user.
        server.on("redpacket/receive", request -> {
            if (server.find("users", "id", request.userId) == null) {
                throw new BackendServer.Refusal(401, "未登录");
            }
            Map<String, Object> packet = server.find("redpackets", "redPacketId", request.require("packetId"));
            if (packet == null) {
                return answer(1, "红包不存在", null);
            }
            String status = BackendServer.text(packet.get("status"));
            if (!"1".equals(status)) {
                return answer(1, "2".equals(status) ? "红包已被领取" : "红包已退回", packet);
            }
            packet.put("status", "2");
            packet.put("receiverId", request.userId);
            return answer(0, "", packet);
        });
    }

    /** A RedPacketActionMessage: the result, why, and the packet (when there is one) as the data list. */
    private static Map<String, Object> answer(int result, String message, Map<String, Object> packet) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", result);
        answer.put("message", message);
        answer.put("data", packet == null ? Collections.emptyList() : Collections.singletonList(packet));
        return answer;
    }
}
