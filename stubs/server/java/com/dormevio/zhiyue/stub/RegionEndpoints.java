package com.dormevio.zhiyue.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's region endpoints, over the tables "regions" (the portal's
 * regions, each with the app that serves it), "user_regions" (the region chosen by each user, or
 * by each device for nobody signed in) and "app_clips" (the apps' clips; a clip with a regionId
 * belongs to that region only).
 */
final class RegionEndpoints {
    private RegionEndpoints() {
    }

    static void register(BackendServer server) {
        server.seed("regions");
        server.seed("app_clips");
        server.table("user_regions");
        // One page (from 0) of the portal's regions.
        server.on("region/list", request -> {
            request.require("appId");
            int page = number(request.param("page"), 0);
            int size = number(request.param("size"), 20);
            List<Map<String, Object>> regions = server.table("regions");
            int from = Math.min(page * size, regions.size());
            int to = Math.min(from + size, regions.size());
            return page(new ArrayList<>(regions.subList(from, to)), page, to < regions.size());
        });
        // The regions whose names hold the keyword (all of them for none).
        server.on("region/search", request -> {
            String keyword = request.param("keyword") == null ? "" : request.param("keyword");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> region : server.table("regions")) {
                if (BackendServer.text(region.get("name")).contains(keyword)) {
                    found.add(region);
                }
            }
            return page(found, 0, false);
        });
        // Makes the region the user's (the device's for nobody signed in) and answers it.
        server.on("region/switch", request -> {
            Map<String, Object> region = server.find("regions", "id", request.require("regionId"));
            if (region == null) {
                throw new BackendServer.Refusal(404, "地区不存在");
            }
            String owner = owner(request);
            Map<String, Object> chosen = server.find("user_regions", "owner", owner);
            if (chosen == null) {
                chosen = new LinkedHashMap<>();
                chosen.put("owner", owner);
                server.table("user_regions").add(chosen);
            }
            chosen.put("regionId", region.get("id"));
            return region;
        });
        // The app's clips in the user's region.
        server.on("app/clips", request -> {
            Map<String, Object> chosen = server.find("user_regions", "owner", owner(request));
            Object regionId = chosen == null ? null : chosen.get("regionId");
            List<Map<String, Object>> clips = new ArrayList<>();
            for (Map<String, Object> clip : server.table("app_clips")) {
                if (matches(clip.get("appId"), request.param("appId")) && matches(clip.get("regionId"), regionId)) {
                    clips.add(clip);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("clips", clips);
            return answer;
        });
    }

    /** The signed-in user, else the device. */
    private static String owner(BackendServer.Request request) throws BackendServer.Refusal {
        return request.userId != null && !request.userId.isEmpty() ? request.userId : "device:" + request.require("deviceId");
    }

    /** A clip's cell left out holds for every value. */
    private static boolean matches(Object cell, Object value) {
        return cell == null || cell.equals(value);
    }

    private static int number(String text, int otherwise) {
        return text == null ? otherwise : Integer.parseInt(text);
    }

    private static Map<String, Object> page(List<Map<String, Object>> regions, int page, boolean more) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("regions", regions);
        answer.put("page", page);
        answer.put("more", more);
        return answer;
    }
}
