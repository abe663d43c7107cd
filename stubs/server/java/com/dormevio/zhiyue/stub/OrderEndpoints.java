package com.dormevio.zhiyue.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The backend stand-in's order, shop product and payment endpoints. Orders move through their statuses (see the app's
 * OrderOrderMeta) as the buyer or the shop acts on them; a step that the order's status or the
 * user's side does not allow is refused.
 */
final class OrderEndpoints {
    private OrderEndpoints() {
    }

    static void register(BackendServer server) {
        server.seed("orders");
        server.seed("reviews");
        server.table("appeals");
        registerProducts(server);
        registerPayment(server);
        server.on("order/list", request -> {
            String side = "1".equals(request.param("type")) ? "shopUserId" : "buyerId";
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> row : server.table("orders")) {
                if (BackendServer.text(row.get(side)).equals(request.userId)) {
                    mine.add(view(row));
                }
            }
            return mine;
        });
        server.on("order/get", request -> answer(view(order(server, request))));
        // The buyer cancels an unpaid order (5) or confirms an accepted one as done (4).
        server.on("order/status", request -> {
            String status = request.require("status");
            Map<String, Object> order = order(server, request);
            return move(order, request, "buyerId", "5".equals(status) ? "0" : "4".equals(status) ? "2" : "", status);
        });
        // The shop accepts a paid order, or confirms an accepted one as done.
        server.on("order/confirm", request -> {
            Map<String, Object> order = order(server, request);
            move(order, request, "shopUserId", "1,2", "1".equals(status(order)) ? "2" : "4");
            return answer(view(order));
        });
        server.on("order/refund", request -> move(order(server, request), request, "shopUserId", "3", "6"));
        server.on("order/refund/deny", request -> move(order(server, request), request, "shopUserId", "3", "2"));
        server.on("order/verify", request -> {
            Map<String, Object> order = order(server, request);
            if (!request.require("code").equals(BackendServer.text(order.get("verifyCode")))) {
                throw new BackendServer.Refusal(400, "消费码不正确");
            }
            return move(order, request, "shopUserId", "2", "4");
        });
        server.on("order/appeal", request -> {
            Map<String, Object> order = order(server, request);
            Map<String, Object> appeal = new LinkedHashMap<>();
            appeal.put("orderId", order.get("orderId"));
            appeal.put("userId", request.userId);
            appeal.put("reason", request.require("reason"));
            Map<String, Object> moved = move(order, request, "buyerId", "2,3", "7");
            server.table("appeals").add(appeal);
            return moved;
        });
        // A finished order (done, cancelled or refunded) is deleted; any other is kept, with why.
        server.on("order/delete", request -> {
            Map<String, Object> order = order(server, request);
            Map<String, Object> answer = new LinkedHashMap<>();
            if (Arrays.asList("4", "5", "6").contains(status(order))) {
                server.table("orders").remove(order);
                answer.put("result", "0");
            } else {
                answer.put("result", "1");
                answer.put("message", "订单未完成，不能删除");
            }
            return answer;
        });
        server.on("order/reviews", request -> {
            String orderId = request.require("orderId");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> review : server.table("reviews")) {
                if (orderId.equals(review.get("orderId"))
                        && (!"1".equals(request.param("mine")) || review.get("userId").equals(request.userId))) {
                    items.add(review);
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("items", items);
            return page;
        });
    }

    static void registerProducts(BackendServer server) {
        server.seed("products");
        // An item's products of the asked kinds, sorted by the first field given an order (1 descending, 0 ascending).
        server.on("product/list", request -> {
            String itemId = request.require("itemId");
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map<String, Object> row : server.table("products")) {
                boolean groupBuy = "2".equals(BackendServer.text(row.get("type")));
                boolean onSale = "1".equals(BackendServer.text(row.get("status")));
                if (itemId.equals(row.get("itemId")) && ("1".equals(request.param(groupBuy ? "groupBuys" : onSale ? "onSale" : "offShelf")))) {
                    products.add(row);
                }
            }
            String[][] sorts = {{"createOrder", "createTime"}, {"sellOrder", "sold"}, {"stockOrder", "stock"}};
            for (String[] sort : sorts) {
                String order = request.param(sort[0]);
                if ("0".equals(order) || "1".equals(order)) {
                    Comparator<Map<String, Object>> by = Comparator.comparingLong(row -> ((Number) row.get(sort[1])).longValue());
                    products.sort("1".equals(order) ? by.reversed() : by);
                    break;
                }
            }
            return products;
        });
        // Takes the products ("id:itemId,...") off the shelf (offline 1) or puts them on sale.
        server.on("product/status", request -> {
            List<Map<String, Object>> products = new ArrayList<>();
            for (String pair : request.require("products").split(",")) {
                String[] ids = pair.split(":");
                Map<String, Object> product = server.find("products", "id", ids[0]);
                if (product == null || !product.get("itemId").equals(ids[1])) {
                    throw new BackendServer.Refusal(404, "商品不存在");
                }
                if ("1".equals(request.param("offline")) && !Boolean.TRUE.equals(product.get("productEditable"))) {
                    throw new BackendServer.Refusal(409, "商品不能下架");
                }
                products.add(product);
            }
            for (Map<String, Object> product : products) {
                product.put("status", "1".equals(request.param("offline")) ? 0L : 1L);
            }
            return CoreEndpoints.ok("");
        });
        server.on("product/top", request -> {
            Map<String, Object> product = server.find("products", "id", request.require("productId"));
            if (product == null || !product.get("itemId").equals(request.param("itemId"))) {
                throw new BackendServer.Refusal(404, "商品不存在");
            }
            product.put("productPin", "1".equals(request.param("top")));
            return CoreEndpoints.ok("");
        });
    }

    static void registerPayment(BackendServer server) {
        server.seed("channels");
        server.seed("banks");
        server.seed("paydetails");
        server.table("smsCodes");
        server.table("accounts");
        server.on("pay/channels", request -> server.table("channels"));
        server.on("pay/banks", request -> server.table("banks"));
        server.on("pay/detail", request -> {
            Map<String, Object> detail = server.find("paydetails", "paymentInfo", request.require("paymentInfo"));
            if (detail == null) {
                throw new BackendServer.Refusal(404, "没有支付说明");
            }
            return detail;
        });
        // Makes a code for the user's phone and keeps it (the SMS itself can't be sent); answers its token.
        server.on("pay/sms", request -> {
            Map<String, Object> user = server.find("users", "id", request.userId);
            Map<String, Object> answer = new LinkedHashMap<>();
            if (user == null || String.valueOf(user.get("phone")).trim().isEmpty()) {
                answer.put("result", 1);
                answer.put("message", "请先绑定手机号");
                return answer;
            }
            Map<String, Object> sms = new LinkedHashMap<>();
            sms.put("userId", request.userId);
            sms.put("phone", user.get("phone"));
            sms.put("verify", UUID.randomUUID().toString());
            sms.put("code", String.format("%06d", new Random().nextInt(1000000)));
            server.table("smsCodes").add(sms);
            answer.put("result", 0);
            answer.put("verify", sms.get("verify"));
            return answer;
        });
        // Binds the card, or changes the user's bound one, if the code is the one sent for the token.
        server.on("pay/account/bind", request -> {
            Map<String, Object> sms = server.find("smsCodes", "verify", request.param("verify"));
            Map<String, Object> answer = new LinkedHashMap<>();
            if (sms == null || !sms.get("userId").equals(request.userId) || !sms.get("code").equals(request.param("code"))) {
                answer.put("code", "1");
                answer.put("message", "验证码错误");
                return answer;
            }
            server.table("smsCodes").remove(sms);
            Map<String, Object> account = server.find("accounts", "userId", request.userId);
            if (account == null) {
                account = new LinkedHashMap<>();
                account.put("userId", request.userId);
                account.put("accountId", "a" + (server.table("accounts").size() + 1));
                server.table("accounts").add(account);
            }
            for (String column : new String[]{"userName", "bankName", "cardNo"}) {
                account.put(column, request.require(column));
            }
            account.put("certId", UUID.randomUUID().toString());
            answer.put("code", "0");
            answer.put("certId", account.get("certId"));
            return answer;
        });
    }

    static Map<String, Object> order(BackendServer server, BackendServer.Request request) throws BackendServer.Refusal {
        Map<String, Object> order = server.find("orders", "orderId", request.require("orderId"));
        if (order == null) {
            throw new BackendServer.Refusal(404, "订单不存在");
        }
        return order;
    }

    static String status(Map<String, Object> order) {
        return BackendServer.text(order.get("status"));
    }

    /** Moves the order of the user's side (buyerId or shopUserId) from one of the statuses to another. */
    static Map<String, Object> move(Map<String, Object> order, BackendServer.Request request, String side, String from,
                                    String to) throws BackendServer.Refusal {
        if (!BackendServer.text(order.get(side)).equals(request.userId)) {
            throw new BackendServer.Refusal(403, "无权操作此订单");
        }
        if (!Arrays.asList(from.split(",")).contains(status(order))) {
            throw new BackendServer.Refusal(409, "订单状态不允许此操作");
        }
        order.put("status", Long.valueOf(to));
        return CoreEndpoints.ok("");
    }

    /** The order without what only the server keeps. */
    static Map<String, Object> view(Map<String, Object> order) {
        Map<String, Object> view = new LinkedHashMap<>(order);
        view.remove("verifyCode");
        return view;
    }

    /** The order as the answer to an action: code 0. */
    static Map<String, Object> answer(Map<String, Object> view) {
        view.put("code", 0);
        return view;
    }
}
