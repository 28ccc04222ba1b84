package com.bridevio.stubs.backend;

import com.bridevio.stubs.Servers;
import com.google.gson.JsonObject;

/** Test helper: a fresh wholesale order of the demo shop, made as the backend seeds its own. */
public class Orders {
    /** status 11 unpaid, 20 paid, 30 shipped, 40 finished and evaluated, 45 refund applied; returns order_id. */
    public static String b2b(String status) {
        SellerBackend b = Servers.backend;
        synchronized (b) {
            SellerBackend.Shop s = b.shops.get(SellerBackend.s(b.users.get(0), "user_id"));
            JsonObject x = TradeApi.newOrder(b, s, "b2b", new String[]{"501", "李四", "广州市天河区体育西路10号", "13900000001"}, s.goods.get(0), 2);
            if (status.equals("30") || status.equals("40")) {
                TradeApi.ship(x, "shunfeng", "SF0001");
            }
            TradeApi.setStatus(x, status);
            if (!status.equals("11")) {
                x.addProperty("transaction_id", "T" + SellerBackend.s(x, "order_sn"));
            }
            if (status.equals("40")) {
                x.addProperty("buyer_evaluation_status", "1");
                TradeApi.buyerEvaluate(b, x, "5", "货品很好，发货很快");
            }
            if (status.equals("45")) {
                TradeApi.newRefund(b, s, x, "质量问题", "轮胎有鼓包");
            }
            return SellerBackend.s(x, "order_id");
        }
    }
}
