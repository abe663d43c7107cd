package com.dormevio.zhiyue.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The backend stand-in's endpoints for the home's mixed feed and its click statistic. */
final class FeedEndpoints {
    private FeedEndpoints() {
    }

    static void register(BackendServer server) {
        server.seed("feed");
        // The feed's items in order (of an area: those of the area and those of none), from offset, count at most.
        server.on("feed/list", request -> {
            String areaId = request.param("areaId");
            List<Map<String, Object>> feed = new ArrayList<>();
            for (Map<String, Object> item : server.table("feed")) {
                if (areaId == null || areaId.isEmpty() || item.get("areaId") == null || areaId.equals(item.get("areaId"))) {
                    feed.add(item);
                }
            }
            int from = Math.min(number(request.param("offset"), 0), feed.size());
            int to = Math.min(from + number(request.param("count"), 20), feed.size());
            return feed.subList(from, to);
        });
        // Records a tap on a feed item.
        server.on("stat/feedClick", request -> {
            Map<String, Object> stat = new LinkedHashMap<>(request.params);
            stat.put("event", "feedClick");
            server.table("stats").add(stat);
            return CoreEndpoints.ok("");
        });
    }

    private static int number(String text, int otherwise) {
        return text == null ? otherwise : Integer.parseInt(text);
    }
}
