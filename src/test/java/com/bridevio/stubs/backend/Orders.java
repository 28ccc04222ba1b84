package com.bridevio.stubs.backend;

import com.bridevio.iboss.activity.Backend;
import com.bridevio.stubs.Servers;
import com.google.gson.JsonObject;

/** Test helper: a fresh order of the demo shop in a given state, made the way the backend seeds its own. */
public class Orders {
    /** Wholesale: status 11 unpaid, 20 paid, 30 shipped, 40 finished and evaluated, 45 refund applied; returns order_id. */
    public static String b2b(String status) {
        return SellerBackend.s(make("b2b", status, status.equals("45")), "order_id");
    }

    /** Retail, in the given status, with a refund applied for when asked; its JSON. */
    public static JsonObject retail(String status, boolean refund) {
        return make("retail", status, refund);
    }

    static JsonObject make(String kind, String status, boolean refund) {
        SellerBackend b = Servers.backend;
        synchronized (b) {
            SellerBackend.Shop s = b.shops.get(SellerBackend.s(b.users.get(0), "user_id"));
            boolean b2b = kind.equals("b2b");
            JsonObject x = TradeApi.newOrder(b, s, kind, new String[]{"501", "李四", "广州市天河区体育西路10号", "13900000001"}, b2b ? s.goods.get(0) : s.products.get(0), 2);
            if (b2b && (status.equals("30") || status.equals("40"))) {
                TradeApi.ship(x, "shunfeng", "SF0001");
            }
            TradeApi.setStatus(x, status);
            if (b2b && !status.equals("11")) {
                x.addProperty("transaction_id", "T" + SellerBackend.s(x, "order_sn"));
            }
            if (status.equals("40")) {
                x.addProperty("buyer_evaluation_status", "1");
                TradeApi.buyerEvaluate(b, x, "5", "货品很好，发货很快");
            }
            if (refund) {
                TradeApi.newRefund(b, s, x, "质量问题", "轮胎有鼓包");
            }
            return x.deepCopy();
        }
    }

    /** Adds n messages of the given notice type (8 messages, 10 announcements) to the seller's shop. */
    public static void notices(String type, int n) {
        SellerBackend b = Servers.backend;
        synchronized (b) {
            SellerBackend.Shop s = b.shops.get(SellerBackend.s(b.users.get(0), "user_id"));
            for (int i = 0; i < n; i++) {
                s.notices.add(SellerBackend.o("notice_id", b.id(), "notice_type", type, "title", "消息" + i, "content", "", "create_time", "", "status", 0));
            }
        }
    }

    /** The first retail order the backend lists under the given type code. */
    public static JsonObject first(String type) throws Exception {
        return Backend.call("order/myorder", "page_no=1&type=" + type).getAsJsonObject().getAsJsonArray("order_list").get(0).getAsJsonObject();
    }

    public static JsonObject view(String orderId) throws Exception {
        return Backend.call("order/order_view", "order_id=" + orderId).getAsJsonObject().getAsJsonObject("order_list");
    }
}
