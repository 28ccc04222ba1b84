// Replacement of the seller backend: retail products and orders, wholesale (b2b) goods, orders,
// refunds, income and evaluations, SMS marketing (packages, templates, campaigns; the WeChat prepay
// it hands out is never paid) and the buyer-mall calls. Answers come from SellerBackend's state.
package com.bridevio.stubs.backend;

import static com.bridevio.stubs.backend.AccountApi.on;
import static com.bridevio.stubs.backend.SellerBackend.*;

import com.bridevio.stubs.backend.SellerBackend.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class TradeApi {
    private TradeApi() {
    }

    static final Map<String, Object> STATUS = map("11", "待付款", "10", "已提交", "20", "待发货", "30", "已发货",
            "40", "交易完成", "45", "退款中", "50", "已退款", "0", "交易关闭");
    static final String[][] TOPICS = {{"1", "爆款轮胎专题"}, {"2", "保养季机油专题"}, {"3", "刹车安全专题"}};
    static final String[][] PACKAGES = {{"1", "1000", "50.00"}, {"2", "5000", "230.00"}, {"3", "10000", "420.00"}};

    static String str(Map<String, ?> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : v.toString().trim();
    }

    static JsonObject category(String id) {
        for (JsonObject c : Seed.CATEGORIES) {
            if (s(c, "cate_id").equals(id)) {
                return c;
            }
        }
        return o("cate_id", id, "cate_name", "", "is_pn_required", "0");
    }

    /** 厂家编码的提示和品牌的示例图 */
    static JsonObject pn(SellerBackend b, String brandId, String cateId) {
        JsonObject brand = o();
        for (JsonObject x : Seed.BRANDS) {
            brand = s(x, "brand_id").equals(brandId) ? x : brand;
        }
        String img = s(brand, "pn_sample");
        return o("product_pn_hint", "请填写" + s(brand, "brand_name") + s(category(cateId), "cate_name") + "的厂家编码",
                "product_pn_url", b.stored.containsKey(img) ? b.fileUrl(img) : "");
    }

    /** 新增或修改零售商品 */
    static JsonObject saveProduct(SellerBackend b, Shop s, JsonObject p, Map<String, ?> m) {
        if (str(m, "product_name").isEmpty()) {
            throw new Fail("3", "请填写商品名称");
        }
        JsonArray specs = parseArray(str(m, "product_spec"));
        if (specs.size() == 0) {
            throw new Fail("3", "请填写商品规格");
        }
        if (p == null) {
            p = o("product_id", b.id(), "sold_amout", "0", "time", date(now(), "yyyy-MM-dd HH:mm"), "car_models", arr());
            s.products.add(0, p);
        }
        String id = s(p, "product_id");
        JsonObject cate = category(str(m, "product_type_id"));
        JsonObject brand = null;
        for (JsonObject x : Seed.BRANDS) {
            brand = s(x, "brand_id").equals(str(m, "product_brand_id")) ? x : brand;
        }
        JsonArray imgs = new JsonArray();
        for (String f : str(m, "product_img_id").split("\\|")) {
            if (!f.isEmpty()) {
                imgs.add(o("id", f, "image_url", b.urlOf(f), "thumbnail", b.urlOf(f)));
            }
        }
        JsonArray groups = new JsonArray();
        for (String g : str(m, "shop_type_id").split("\\|")) {
            for (JsonObject c : s.cates) {
                if (s(c, "cate_id").equals(g)) {
                    groups.add(o("cate_id", g, "cate_name", s(c, "cate_name")));
                }
            }
        }
        int stock = 0;
        for (JsonElement e : specs) {
            JsonObject sp = e.getAsJsonObject();
            if (s(sp, "spec_id").isEmpty()) {
                sp.addProperty("spec_id", b.id());
            }
            stock += (int) n(sp, "stock");
        }
        JsonObject params = null;
        try {
            params = GSON.fromJson(str(m, "product_parameter"), JsonObject.class);
        } catch (RuntimeException ignored) {
        }
        JsonArray attrs = new JsonArray();
        for (JsonObject a : Seed.params(s(cate, "cate_id"))) {
            JsonObject d = a.getAsJsonObject("data");
            String v = params == null ? "" : s(params, s(d, "id"));
            String text = v;
            for (JsonElement op : d.getAsJsonArray("option_list")) {
                text = s(op.getAsJsonObject(), "value").equals(v) ? s(op.getAsJsonObject(), "name") : text;
            }
            if (!v.isEmpty()) {
                attrs.add(o("attr_id", s(d, "id"), "attr_name", s(d, "attr_name"), "attr_value", text, "attr_value_id", v));
            }
        }
        JsonObject tpl = null;
        for (JsonObject t : s.freights) {
            tpl = s(t, "tpl_id").equals(str(m, "product_freight_id")) ? t : tpl;
        }
        JsonArray models = new JsonArray();
        for (String md : str(m, "car_model").split("\\|")) {
            if (!md.isEmpty()) {
                models.add(o("model_id", md, "model_name", md));
            }
        }
        JsonObject first = specs.get(0).getAsJsonObject(), pn = pn(b, str(m, "product_brand_id"), s(cate, "cate_id"));
        String url = b.getBaseUrl() + "/h5/#product/~goods_id=" + id;
        Object[] kv = {"product_name", str(m, "product_name"), "product_img", imgs.size() > 0 ? s(imgs.get(0).getAsJsonObject(), "image_url") : "",
                "img", imgs, "product_price", money(n(first, "price")), "share_url", url, "store_amount", String.valueOf(stock),
                "last_time", now(), "if_show", str(m, "if_show").equals("1") ? "1" : "0", "product_type_id", s(cate, "cate_id"),
                "product_type_name", s(cate, "cate_name"), "shop_type", groups, "brand_id", brand == null ? "" : s(brand, "brand_id"),
                "product_brand_name", brand == null ? str(m, "product_brand_name") : s(brand, "brand_name"),
                "is_pn_required", s(cate, "is_pn_required"), "product_pnno", str(m, "product_pnno"),
                "product_pn_hint", s(pn, "product_pn_hint"), "product_pn_url", s(pn, "product_pn_url"),
                "spec_name_1", str(m, "spec_name_1"), "spec_name_2", str(m, "spec_name_2"), "product_specs", specs,
                "use_sstore_license", str(m, "use_sstore_license").equals("1") ? "1" : "0",
                "repair_license", str(m, "repair_license").equals("1") ? "1" : "0",
                "invoice_license", str(m, "invoice_license").equals("1") ? "1" : "0",
                "freight_id", tpl == null ? "" : s(tpl, "tpl_id"), "freight_name", tpl == null ? "" : s(tpl, "tpl_name"),
                "freight_price_type", tpl == null ? "" : s(tpl, "price_type"), "tpl_type_val", str(m, "tpl_type_val"),
                "product_parameter", attrs};
        for (int i = 0; i < kv.length; i += 2) {
            p.add((String) kv[i], json(kv[i + 1]));
        }
        if (models.size() > 0) {
            p.add("car_models", models);
        }
        return p;
    }

    /** 批发商品的价格、库存 */
    static void refreshGoods(SellerBackend b, JsonObject g) {
        double min = Double.MAX_VALUE;
        int stock = 0;
        for (JsonElement e : g.getAsJsonArray("sku")) {
            JsonObject k = e.getAsJsonObject();
            stock += (int) n(k, "sku_stock");
            for (JsonElement t : k.getAsJsonArray("sku_step_price_info")) {
                min = Math.min(min, n(t.getAsJsonObject(), "price"));
            }
        }
        String url = b.getBaseUrl() + "/h5/#product/~goods_id=" + s(g, "id");
        g.addProperty("prize", money(min == Double.MAX_VALUE ? 0 : min));
        g.addProperty("stock", String.valueOf(stock));
        g.addProperty("goods_detail_url", url);
        g.add("share_info", o("b2b", o("content", s(g, "name"), "url", url, "logo", s(g, "img_url"))));
    }

    /** 新订单（买家 {id, 名字, 地址, 电话}，一种商品 num 件） */
    static JsonObject newOrder(SellerBackend b, Shop s, String channel, String[] buyer, JsonObject item, int num) {
        boolean retail = channel.equals("retail");
        String price, spec, specId;
        if (retail) {
            JsonObject sp = item.getAsJsonArray("product_specs").get(0).getAsJsonObject();
            price = s(sp, "price");
            spec = s(sp, "spec_1");
            specId = s(sp, "spec_id");
        } else {
            JsonObject sku = item.getAsJsonArray("sku").get(0).getAsJsonObject();
            price = s(sku.getAsJsonArray("sku_step_price_info").get(0).getAsJsonObject(), "price");
            spec = s(sku, "sku_type");
            specId = s(sku, "sku_id");
        }
        String id = b.id();
        JsonObject line = o("rec_id", b.id(), "goods_id", retail ? s(item, "product_id") : s(item, "id"),
                "goods_img", retail ? s(item, "product_img") : s(item, "img_url"),
                "goods_name", retail ? s(item, "product_name") : s(item, "name"), "goods_spec_id", specId,
                "goods_spec", spec, "goods_num", String.valueOf(num), "goods_price", money(n(o("p", price), "p")),
                "goods_original_price", money(n(o("p", price), "p")), "goods_coupon_amount", 0, "goods_floating_price", 0,
                "goods_refund_status_code", "0", "goods_refund_status_formated", "");
        String t = String.valueOf(Long.parseLong(now()) - 3600L * (s.orders.size() + 1));
        JsonObject order = o("order_id", id, "order_sn", "2024" + id, "channel", channel, "buyer_id", buyer[0],
                "buyer_name", buyer[1], "buyer_head", "", "product_list", arr(line),
                "delivery_address_info", o("consignee", buyer[1], "address", buyer[2], "tel", buyer[3]),
                "payment_id", "1", "payment_name", "微信支付", "create_time", t, "now_time", now(), "end_time", "",
                "order_ship_time", "", "buyer_evaluation_status", "0", "seller_evaluation_status", "0",
                "refund_id", "", "refund_total_price", "0.00", "refund_type_code", "", "refund_type", "",
                "buyer_msg", "请尽快发货", "ship_fee", "10.00", "original_ship_fee", "10.00", "floating_price", 0,
                "goods_discount_price", 0, "warehouse_msg", "", "appoint_ship_msg", "", "logistics_status", "1",
                "is_refund_applying", "0", "is_relation_operator", "0", "operator_name", "", "transaction_id", "",
                "order_channel_formated", retail ? "零售订单" : "批发订单", "ship_pay_type", "0", "have_invoice", "0",
                "invoice_info", o("invoice_type_status", "1"), "extension_format", "", "shelf_order_sn", "",
                "trade_type", retail ? "2" : "1", "is_show_evaluation", "0", "is_can_evaluation", "0",
                "express_code", "", "express_name", "", "express_sn", "");
        total(order);
        if (retail) {
            item.addProperty("sold_amout", String.valueOf((int) n(item, "sold_amout") + num));
        } else {
            item.getAsJsonObject("sales").addProperty("wholesale_sales", String.valueOf((int) n(item.getAsJsonObject("sales"), "wholesale_sales") + num));
        }
        s.orders.add(0, order);
        return order;
    }

    /** 重算订单金额 */
    static void total(JsonObject x) {
        double goods = 0, orig = 0, floating = 0, coupon = 0;
        int num = 0;
        for (JsonElement e : x.getAsJsonArray("product_list")) {
            JsonObject l = e.getAsJsonObject();
            int k = (int) n(l, "goods_num");
            num += k;
            double line = n(l, "goods_price") * k - Math.abs(n(l, "goods_coupon_amount")) + n(l, "goods_floating_price");
            l.addProperty("goods_discount_price", money(line / Math.max(1, k)));
            goods += line;
            orig += n(l, "goods_original_price") * k;
            floating += n(l, "goods_floating_price");
            coupon += Math.abs(n(l, "goods_coupon_amount"));
        }
        double total = goods + n(x, "ship_fee") + n(x, "floating_price");
        double nochange = orig + n(x, "original_ship_fee");
        x.addProperty("goods_total_num", String.valueOf(num));
        x.addProperty("goods_amount", money(goods));
        x.addProperty("order_total_price", money(total));
        x.addProperty("nochange_order_amount", money(nochange));
        x.addProperty("discount_price", money(nochange - total));
        x.addProperty("goods_discount_price", coupon - floating);
    }

    static void setStatus(JsonObject x, String code) {
        x.addProperty("order_status_code", code);
        x.addProperty("order_status", (String) STATUS.get(code));
        if (code.equals("40") || code.equals("0") || code.equals("50")) {
            x.addProperty("end_time", now());
        }
    }

    static void ship(JsonObject x, String code, String sn) {
        if (code.isEmpty() || sn.isEmpty()) {
            throw new Fail("3", "请填写快递公司和运单号");
        }
        String name = code;
        for (String[] e : Seed.EXPRESS) {
            name = e[1].equals(code) ? e[2] : name;
        }
        x.addProperty("express_code", code);
        x.addProperty("express_name", name);
        x.addProperty("express_sn", sn);
        x.addProperty("order_ship_time", now());
        x.addProperty("logistics_status", "2");
        x.add("express_info", arr(o("content", "【" + name + "】卖家已发货，运单号 " + sn, "time", date(now(), "yyyy-MM-dd HH:mm:ss"))));
        setStatus(x, "30");
    }

    static void buyerEvaluate(SellerBackend b, JsonObject x, String score, String text) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : x.getAsJsonArray("product_list")) {
            JsonObject l = e.getAsJsonObject();
            lines.add(o("id", b.id(), "rec_id", s(l, "rec_id"), "evaluation", score, "comment", text, "evaluation_pic", arr(),
                    "reply", "", "reply_status", 0, "seller_comment", "", "seller_level", ""));
        }
        x.add("evaluation", o("score", score, "content", text, "time", now(), "lines", lines, "my_content", "", "my_time", ""));
        x.addProperty("is_show_evaluation", "1");
    }

    static JsonObject newRefund(SellerBackend b, Shop s, JsonObject x, String reason, String text) {
        JsonObject line = x.getAsJsonArray("product_list").get(0).getAsJsonObject();
        JsonObject r = o("refund_id", b.id(), "refund_sn", "TK" + b.seq, "order_id", s(x, "order_id"), "status", "10",
                "amount", s(x, "order_total_price"), "reason", reason, "introduction", text, "type", "1",
                "time", now(), "rec_id", s(line, "rec_id"), "comments", arr(o("avatar", "", "name", s(x, "buyer_name"),
                        "comment", reason + "：" + text, "img", arr(s(b.storeBase64(VOUCHER.getBytes()), "file")), "time", date(now(), "yyyy-MM-dd HH:mm"))),
                "guide", arr(o("time", date(now(), "yyyy-MM-dd HH:mm"), "refund_guide_msg", "买家申请退款：" + reason)));
        s.refunds.add(0, r);
        x.addProperty("refund_id", s(r, "refund_id"));
        x.addProperty("refund_total_price", s(r, "amount"));
        x.addProperty("refund_type_code", "1");
        x.addProperty("refund_type", "仅退款");
        x.addProperty("is_refund_applying", "1");
        line.addProperty("goods_refund_status_code", "10");
        line.addProperty("goods_refund_status_formated", "退款中");
        setStatus(x, "45");
        return r;
    }

    /** 买家申请退款时上传的凭证图（1 像素 PNG） */
    static final String VOUCHER = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** 买家第一条留言的图片，作为退款凭证 */
    static JsonArray attachments(JsonObject r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("comments").get(0).getAsJsonObject().getAsJsonArray("img")) {
            a.add(o("file_path", e.getAsString()));
        }
        return a;
    }

    static String refundState(JsonObject r) {
        return switch (s(r, "status")) {
            case "20" -> "退款成功";
            case "30" -> "卖家已拒绝";
            default -> "等待卖家处理";
        };
    }

    /** 按零售订单的页签筛选 */
    static boolean retailTab(JsonObject x, String type) {
        String st = s(x, "order_status_code");
        return switch (type) {
            case "2" -> st.equals("11");
            case "1" -> st.equals("20");
            case "4" -> st.equals("45") || s(x, "is_refund_applying").equals("1");
            case "5" -> st.equals("30");
            case "7" -> st.equals("40") && s(x, "seller_evaluation_status").equals("0");
            case "3" -> st.equals("40");
            case "6" -> st.equals("0") || st.equals("50");
            default -> true;
        };
    }

    static boolean b2bTab(JsonObject x, String type) {
        String st = s(x, "order_status_code");
        return switch (type) {
            case "1" -> st.equals("11");
            case "2" -> st.equals("20");
            case "3" -> st.equals("30");
            case "4" -> st.equals("40");
            case "5" -> st.equals("0") || st.equals("50");
            default -> true;
        };
    }

    /** 评价的类：1 差评（1、2 星），2 中评（3 星），3 好评（4、5 星） */
    static int remarkType(double score) {
        return score >= 4 ? 3 : score >= 3 ? 2 : 1;
    }

    static JsonObject order(Call c) {
        return find(c.shop().orders, "order_id", c.p("order_id"));
    }

    /** 详情屏照原样显示 create_time：答出日期时间，存的秒数留给后台 */
    static JsonObject detail(Call c) {
        JsonObject x = order(c).deepCopy();
        x.addProperty("create_time", date(s(x, "create_time"), "yyyy-MM-dd HH:mm:ss"));
        return x;
    }

    static JsonObject refund(Call c, String id) {
        return find(c.shop().refunds, "refund_id", id);
    }

    static void need(JsonObject x, String... codes) {
        for (String code : codes) {
            if (s(x, "order_status_code").equals(code)) {
                return;
            }
        }
        throw new Fail("4002", "订单当前状态为" + s(x, "order_status") + "，不能进行此操作");
    }

    static JsonObject evaluation(JsonObject x) {
        if (!x.has("evaluation")) {
            throw new Fail("4003", "买家尚未评价");
        }
        return x.getAsJsonObject("evaluation");
    }

    static List<Object> smsPage(List<JsonObject> l, Call c) {
        return new ArrayList<>(page(l, c.i("page_no", 1), c.i("page_size", 20)));
    }

    static void register(SellerBackend b) {
        // ---- 零售商品 ----
        on(b, "get_product_list", c -> {
            if (!s(c.shop().info, "state").equals("1")) {
                throw new Fail("701", "店铺没有正常营业");
            }
            List<Object> l = new ArrayList<>();
            for (JsonObject p : page(filter(c.shop().products, x -> s(x, "if_show").equals(c.p("type").equals("0") ? "0" : "1")),
                    c.i("page", 1), 10)) {
                l.add(pick(p, "product_id", "product_name", "product_img", "product_price", "time", "share_url",
                        "store_amount", "sold_amout", "last_time"));
            }
            return l;
        });
        on(b, "set_shelves", c -> {
            if (!s(c.shop().info, "state").equals("1")) {
                throw new Fail("701", "店铺没有正常营业");
            }
            JsonObject p = find(c.shop().products, "product_id", c.p("product_id"));
            p.addProperty("if_show", c.p("type").equals("1") ? "1" : "0");
            p.addProperty("last_time", now());
            return new JsonObject();
        });
        on(b, "get_product_detail", c -> find(c.shop().products, "product_id", c.p("product_id")));
        on(b, "edit_product", c -> {
            Shop s = c.shop();
            JsonObject p = c.p("product_id").isEmpty() ? null : find(s.products, "product_id", c.p("product_id"));
            return o("goods", s(saveProduct(b, s, p, c.p), "product_id"));
        });
        on(b, "product_parameter", c -> {
            List<JsonObject> ps = Seed.params(c.p("cate_id"));
            return o("parameter", ps.isEmpty() ? "" : "1", "slicense", s(category(c.p("cate_id")), "slicense"), "parameter_list", ps);
        });
        on(b, "get_pn_detail", c -> pn(b, c.p("product_brand_id"), c.p("product_type_id")));

        // ---- 零售订单 ----
        on(b, "myorder", c -> {
            List<JsonObject> l = filter(c.shop().orders, x -> s(x, "channel").equals("retail") && retailTab(x, c.p("type")));
            return o("page_no", c.i("page_no", 1), "count", l.size(), "order_list", page(l, c.i("page_no", 1), 10));
        });
        on(b, "order_view", c -> o("order_list", detail(c)));
        on(b, "change_order_price", c -> {
            JsonObject x = order(c);
            need(x, "11");
            if (!c.p("price_info").isEmpty()) {
                for (JsonElement e : parseArray(c.p("price_info"))) {
                    JsonObject pi = e.getAsJsonObject();
                    find(list(x), "rec_id", s(pi, "rec_id")).addProperty("goods_price", money(n(pi, "price")));
                }
                x.addProperty("ship_fee", money(c.d("shipping_fee")));
                x.addProperty("floating_price", 0);
            } else {
                x.addProperty("floating_price", 0);
                total(x);
                x.addProperty("floating_price", c.d("order_price") - n(x, "order_total_price"));
            }
            total(x);
            return new JsonObject();
        });
        on(b, "post_deliver seller_deliver_b2b_goods", c -> {
            JsonObject x = order(c);
            need(x, "20");
            if (s(x, "is_refund_applying").equals("1")) {
                throw new Fail("4004", "订单有未处理的退款申请");
            }
            ship(x, c.p("express_code"), c.p("express_sn"));
            return new JsonObject();
        });
        on(b, "get_express_list", c -> {
            Map<String, Object> groups = map();
            for (String[] e : Seed.EXPRESS) {
                JsonArray a = (JsonArray) groups.computeIfAbsent(e[0], k -> new JsonArray());
                a.add(o("id", e[1], "express_code", e[1], "express_name", e[2]));
            }
            List<Object> l = new ArrayList<>();
            groups.forEach((k, v) -> l.add(o("first_char", k, "express_data", v)));
            return o("list", l);
        });
        on(b, "get_express_info", c -> {
            JsonObject x = order(c);
            return o("express_code", s(x, "express_code"), "express_name", s(x, "express_name"), "express_sn", s(x, "express_sn"),
                    "is_relation_operator", s(x, "is_relation_operator"), "no_express", s(x, "express_sn").isEmpty() ? "1" : "0",
                    "operator_name", s(x, "operator_name"), "ship_type", "exp",
                    "express_info", x.has("express_info") ? x.get("express_info") : arr());
        });
        on(b, "edit_trans", c -> {
            JsonObject x = order(c);
            need(x, "30", "40");
            ship(x, c.p("shipping_code"), c.p("invoice_no"));
            if (!c.p("shipping_name").isEmpty()) {
                x.addProperty("express_name", c.p("shipping_name"));
            }
            return o("status", "0", "msg", "修改成功");
        });
        on(b, "evaluation", c -> {
            JsonObject x = order(c), ev = evaluation(x);
            List<Object> goods = new ArrayList<>();
            for (JsonElement e : ev.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject(), line = find(list(x), "rec_id", s(l, "rec_id"));
                goods.add(o("goods_img", s(line, "goods_img"), "product_name", s(line, "goods_name"), "rec_id", s(l, "rec_id"),
                        "evaluation", String.valueOf(remarkType(n(l, "evaluation"))), "comment", s(l, "comment"), "evaluation_pic", l.get("evaluation_pic"),
                        "p_evaluation", s(l, "seller_level"), "p_comment", s(l, "seller_comment")));
            }
            String sc = s(ev, "score");
            return o("username", s(x, "buyer_name"), "order_num", s(x, "order_sn"), "order_price", s(x, "order_total_price"),
                    "order_time", date(s(x, "create_time"), "yyyy-MM-dd HH:mm"), "match_description", sc,
                    "service_attitude", sc, "ship_speed", sc, "express_service", sc, "my_content", s(ev, "my_content"),
                    "my_content_time", s(ev, "my_time"), "user_content", s(ev, "content"),
                    "user_content_time", date(s(ev, "time"), "yyyy-MM-dd HH:mm"), "goods_info", goods);
        });
        on(b, "shop_evaluation", c -> {
            JsonObject x = order(c), ev = evaluation(x);
            if (s(x, "seller_evaluation_status").equals("1")) {
                throw new Fail("803", "订单已评价");
            }
            StringBuilder all = new StringBuilder();
            for (JsonElement e : parseArray(c.p("evaluate"))) {
                JsonObject in = e.getAsJsonObject();
                JsonObject l = find(list(ev, "lines"), "rec_id", s(in, "rec_id"));
                l.addProperty("seller_comment", s(in, "comment"));
                l.addProperty("seller_level", s(in, "comment_level").isEmpty() ? "3" : s(in, "comment_level"));
                all.append(s(in, "comment"));
            }
            ev.addProperty("my_content", all.toString());
            ev.addProperty("my_time", date(now(), "yyyy-MM-dd HH:mm"));
            x.addProperty("seller_evaluation_status", "1");
            return new JsonObject();
        });
        on(b, "refund_view", c -> {
            JsonObject r = refund(c, c.p("refund_id"));
            JsonObject x = find(c.shop().orders, "order_id", s(r, "order_id"));
            List<Object> goods = new ArrayList<>();
            for (JsonElement e : x.getAsJsonArray("product_list")) {
                goods.add(o("img", s(e.getAsJsonObject(), "goods_img"), "goods_name", s(e.getAsJsonObject(), "goods_name")));
            }
            return o("buyer_name", s(x, "buyer_name"), "order_sn", s(x, "order_sn"), "refund_amount", s(r, "amount"),
                    "ship_free", s(x, "ship_fee"), "order_time", date(s(x, "create_time"), "yyyy-MM-dd HH:mm"),
                    "status", refundState(r), "refund_sn", s(r, "refund_sn"), "refund_way", s(x, "refund_type"),
                    "refund_reason", s(r, "reason"), "refund_id", s(r, "refund_id"),
                    "end_timestamp", String.valueOf(Long.parseLong(s(r, "time")) + 7 * 86400), "curent_timestamp", now(),
                    "comment_list", r.get("comments"), "goods_info", goods);
        });
        on(b, "agree_refund", c -> {
            JsonObject r = refund(c, c.p("refund_id"));
            if (!s(r, "status").equals("10")) {
                throw new Fail("4005", "退款已处理");
            }
            r.addProperty("status", "20");
            JsonObject x = find(c.shop().orders, "order_id", s(r, "order_id"));
            x.addProperty("is_refund_applying", "0");
            for (JsonElement e : x.getAsJsonArray("product_list")) {
                e.getAsJsonObject().addProperty("goods_refund_status_code", "50");
                e.getAsJsonObject().addProperty("goods_refund_status_formated", "退款成功");
            }
            r.getAsJsonArray("guide").add(o("time", date(now(), "yyyy-MM-dd HH:mm"), "refund_guide_msg", "卖家同意退款"));
            setStatus(x, "50");
            return new JsonObject();
        });
        on(b, "reject_refund", c -> {
            JsonObject r = refund(c, c.p("refund_id"));
            if (!s(r, "status").equals("10")) {
                throw new Fail("4005", "退款已处理");
            }
            r.addProperty("status", "30");
            r.getAsJsonArray("comments").add(o("avatar", "", "name", "卖家", "comment", "拒绝退款：" + c.p("content"),
                    "img", c.p("img_id").isEmpty() ? arr() : arr(b.urlOf(c.p("img_id"))), "time", date(now(), "yyyy-MM-dd HH:mm")));
            r.getAsJsonArray("guide").add(o("time", date(now(), "yyyy-MM-dd HH:mm"), "refund_guide_msg", "卖家拒绝退款：" + c.p("content")));
            JsonObject x = find(c.shop().orders, "order_id", s(r, "order_id"));
            x.addProperty("is_refund_applying", "0");
            setStatus(x, x.has("express_info") ? "30" : "20");
            for (JsonElement e : x.getAsJsonArray("product_list")) {
                e.getAsJsonObject().addProperty("goods_refund_status_code", "0");
                e.getAsJsonObject().addProperty("goods_refund_status_formated", "");
            }
            return new JsonObject();
        });
        on(b, "comment", c -> {
            JsonObject r = refund(c, c.p("refund_id"));
            r.getAsJsonArray("comments").add(o("avatar", s(c.shop().info, "shop_logo"), "name", s(c.shop().info, "shop_name"),
                    "comment", c.p("remark"), "img", c.p("file_id").isEmpty() ? arr() : arr(b.urlOf(c.p("file_id"))),
                    "time", date(now(), "yyyy-MM-dd HH:mm")));
            return o("status", "0");
        });
        on(b, "close_list", c -> {
            List<Object> l = new ArrayList<>();
            for (String[] r : Seed.CLOSE_REASONS) {
                l.add(o("id", r[0], "name", r[1]));
            }
            return o("list", l);
        });
        on(b, "close_trade cancel_b2b_order", c -> {
            JsonObject x = order(c);
            need(x, "11");
            String reason = "";
            for (String[] r : Seed.CLOSE_REASONS) {
                reason = r[0].equals(c.p("reason_id")) ? r[1] : reason;
            }
            x.addProperty("close_reason", reason);
            setStatus(x, "0");
            return new JsonObject();
        });
        on(b, "total_income", c -> {
            long day = Long.parseLong(now()) - 86400, month = Long.parseLong(now()) - 30L * 86400;
            List<JsonObject> l = filter(c.shop().orders, x -> s(x, "channel").equals("retail") && s(x, "order_status_code").equals("40")
                    && (c.p("type").equals("3") || Long.parseLong(s(x, "end_time")) > (c.p("type").equals("1") ? day : month)));
            double sum = 0;
            List<Object> rows = new ArrayList<>();
            for (JsonObject x : l) {
                sum += n(x, "order_total_price");
            }
            for (JsonObject x : page(l, c.i("page_no", 1), 10)) {
                rows.add(o("order_sn", s(x, "order_sn"), "order_amount", s(x, "order_total_price"),
                        "add_time", date(s(x, "end_time"), "yyyy-MM-dd HH:mm")));
            }
            return o("month", date(now(), "yyyy-MM"), "order_count", String.valueOf(l.size()), "monthtotle", money(sum),
                    "count_page", String.valueOf((l.size() + 9) / 10), "list", rows);
        });

        // ---- 批发商品 ----
        on(b, "b2b_goods_list", c -> {
            List<JsonObject> l = filter(c.shop().goods, x -> s(x, "if_show").equals(c.p("type").equals("0") ? "0" : "1")
                    && s(x, "name").contains(c.p("keyword")));
            return o("count", String.valueOf(l.size()), "page_no", c.i("page", 1), "goods", page(l, c.i("page", 1), 10));
        });
        on(b, "b2b_set_shelves", c -> {
            int fail = 0;
            for (String id : c.p("product_id").split("\\|")) {
                JsonObject g = find(c.shop().goods, "id", id);
                if (c.p("type").equals("1") && n(g, "stock") <= 0) {
                    fail++;
                } else {
                    g.addProperty("if_show", c.p("type").equals("1") ? "1" : "0");
                }
            }
            return o("fail_num", fail, "has_error_msg", fail > 0 ? fail + "件商品库存为0，上架失败" : "");
        });
        on(b, "get_b2b_goods_info", c -> {
            JsonObject g = find(c.shop().goods, "id", c.p("goods_id"));
            return o("goods_name", s(g, "name"), "wholesale_desc", s(g, "wholesale_desc"), "sku", g.get("sku"),
                    "goods_params", g.get("goods_params"));
        });
        on(b, "get_goods_params_list", c -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject a : Seed.params("111")) {
                JsonObject d = a.getAsJsonObject("data");
                if (s(d, "id").equals(c.p("attr_id"))) {
                    for (JsonElement op : d.getAsJsonArray("option_list")) {
                        l.add(o("id", s(op.getAsJsonObject(), "value"), "attr_id", s(d, "id"), "attr_value", s(op.getAsJsonObject(), "name")));
                    }
                }
            }
            return l;
        });
        on(b, "edit_goods", c -> {
            JsonObject g = find(c.shop().goods, "id", c.p("goods_id"));
            JsonArray sku = parseArray(c.p("sku"));
            if (sku.size() > 0) {
                g.add("sku", sku);
            }
            if (!c.p("goods_name").isEmpty()) {
                g.addProperty("name", c.p("goods_name"));
            }
            g.addProperty("wholesale_desc", c.p("wholesale_desc"));
            if (!c.p("goods_params").isEmpty()) {
                for (String pv : c.p("goods_params").split(",")) {
                    String[] kv = pv.split("_");
                    for (JsonElement e : g.getAsJsonArray("goods_params")) {
                        JsonObject gp = e.getAsJsonObject();
                        if (kv.length == 2 && s(gp, "attr_id").equals(kv[0])) {
                            gp.addProperty("attr_value_id", kv[1]);
                            for (JsonObject a : Seed.params("111")) {
                                for (JsonElement op : a.getAsJsonObject("data").getAsJsonArray("option_list")) {
                                    if (s(op.getAsJsonObject(), "value").equals(kv[1])) {
                                        gp.addProperty("attr_value", s(op.getAsJsonObject(), "name"));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            refreshGoods(b, g);
            return new JsonObject();
        });

        // ---- 批发订单 ----
        on(b, "wholesale", c -> {
            List<JsonObject> l = filter(c.shop().orders, x -> s(x, "channel").equals("b2b") && b2bTab(x, c.p("type"))
                    && (c.p("trade_type").isEmpty() || c.p("trade_type").equals("0") || s(x, "trade_type").equals(c.p("trade_type"))));
            return o("page_no", c.i("page_no", 1), "count", l.size(), "order_list", page(l, c.i("page_no", 1), 10));
        });
        on(b, "get_b2b_order_info", c -> o("order_list", detail(c)));
        on(b, "get_b2b_order_goods_list", c -> arr(order(c)));
        on(b, "edit_b2b_order_price", c -> {
            JsonObject x = order(c);
            need(x, "11");
            if (!s(x, "transaction_id").isEmpty()) {
                throw new Fail("1001", "买家已付款，不能修改价格");
            }
            for (String pv : c.p("order_price_data").split("\\|")) {
                String[] kv = pv.split("_");
                if (kv.length == 2) {
                    find(list(x), "rec_id", kv[0]).addProperty("goods_floating_price", Double.parseDouble(kv[1]));
                }
            }
            x.addProperty("ship_fee", money(c.d("freight")));
            total(x);
            if (n(x, "order_total_price") < 0) {
                throw new Fail("1", "订单金额不能小于0");
            }
            return "ok";
        });

        // ---- 批发退款 ----
        on(b, "get_refund_list", c -> {
            List<JsonObject> l = filter(c.shop().refunds, r -> s(find(c.shop().orders, "order_id", s(r, "order_id")), "channel").equals("b2b"));
            List<Object> rows = new ArrayList<>();
            for (JsonObject r : page(l, c.i("page_no", 1), c.i("page_size", 20))) {
                JsonObject x = find(c.shop().orders, "order_id", s(r, "order_id"));
                JsonObject line = find(list(x), "rec_id", s(r, "rec_id"));
                rows.add(o("id", s(r, "refund_id"), "amount", s(r, "amount"), "buyer_name", s(x, "buyer_name"),
                        "refund_msg", refundState(r), "refund_type_format", "仅退款", "refund_goods", arr(o("goods_name",
                                s(line, "goods_name"), "img_url", s(line, "goods_img"), "num", s(line, "goods_num"), "spec", s(line, "goods_spec")))));
            }
            return o("count", l.size(), "refund_list", rows);
        });
        on(b, "get_refund_info", c -> {
            JsonObject r = refund(c, c.p("refund_id"));
            JsonObject x = find(c.shop().orders, "order_id", s(r, "order_id"));
            JsonObject line = find(list(x), "rec_id", s(r, "rec_id"));
            JsonObject addr = x.getAsJsonObject("delivery_address_info");
            return o("amount", s(r, "amount"), "buyer_name", s(x, "buyer_name"), "refund_type_format", "仅退款",
                    "buyer_mob", s(addr, "tel"), "reason_format", s(r, "reason"), "introduction", s(r, "introduction"),
                    "receive_status_format", s(x, "express_sn").isEmpty() ? "未收到货" : "已收到货", "address", s(addr, "address"),
                    "consignee", s(addr, "consignee"), "phone_mob", s(addr, "tel"), "shipping_name", "", "invoice_no", "",
                    "type", s(r, "type"), "status", refundState(r), "goods_info", o("goods_name", s(line, "goods_name"),
                            "image_url", s(line, "goods_img"), "spec", s(line, "goods_spec"), "refund_quantity", s(line, "goods_num")),
                    "refund_guide", r.get("guide"), "attachments", attachments(r), "ship_attachments", arr());
        });

        // ---- 批发收入 ----
        on(b, "get_income_info", c -> {
            double today = 0, pending = 0;
            long day = Long.parseLong(now()) - 86400;
            for (JsonObject x : filter(c.shop().orders, x -> s(x, "channel").equals("b2b"))) {
                String st = s(x, "order_status_code");
                today += st.equals("40") && Long.parseLong(s(x, "end_time")) > day ? n(x, "order_total_price") : 0;
                pending += st.equals("20") || st.equals("30") || st.equals("45") ? n(x, "order_total_price") : 0;
            }
            return o("today_balance", money(today), "pre_balance", money(pending));
        });
        on(b, "get_b2b_order_list", c -> {
            String t = c.p("type");
            List<Object> l = new ArrayList<>();
            for (JsonObject x : page(filter(c.shop().orders, x -> s(x, "channel").equals("b2b") && (t.equals("1") ? s(x, "order_status_code").equals("40")
                    : t.equals("2") ? s(x, "order_status_code").equals("50") : List.of("20", "30", "45").contains(s(x, "order_status_code")))), c.i("page", 1), 10)) {
                l.add(o("id", s(x, "order_id"), "buyer_name", s(x, "buyer_name"), "order_type", s(x, "order_channel_formated"),
                        "order_status", s(x, "order_status"), "date", date(s(x, "create_time"), "yyyy-MM-dd HH:mm"),
                        "price", t.equals("2") ? s(x, "refund_total_price") : s(x, "order_total_price")));
            }
            return o("list", l);
        });
        on(b, "get_b2b_order_data_info", c -> {
            JsonObject x = find(c.shop().orders, "order_id", c.p("id"));
            String paid = s(x, "order_total_price"), refunded = s(x, "order_status_code").equals("50") ? s(x, "refund_total_price") : "0.00";
            double commission = n(x, "order_total_price") * 0.02;
            String date = date(s(x, "create_time"), "yyyy-MM-dd HH:mm");
            if (c.p("type").equals("2")) {
                return o("buyer_name", s(x, "buyer_name"), "refound_no", s(x, "refund_id"), "refound_status", s(x, "order_status"),
                        "order_no", s(x, "order_sn"), "date", date, "refound_goods", s(x, "goods_amount"),
                        "freight", s(x, "ship_fee"), "refound_money", s(x, "refund_total_price"), "refound_success_settle", refunded);
            }
            return o("buyer_name", s(x, "buyer_name"), "order_no", s(x, "order_sn"), "order_type", s(x, "order_channel_formated"),
                    "order_status", s(x, "order_status"), "date", date, "real_pay", paid, "real_refound", refunded,
                    "refound_success_settle", refunded, "promotion", s(x, "discount_price"), "cash_deposit", "0.00",
                    "complete_settlement", money(n(x, "order_total_price") - commission), "settlement_income",
                    money(n(x, "order_total_price") - commission), "distribution_commission", money(commission), "remark", "");
        });

        // ---- 批发评价 ----
        on(b, "show_evaluation", c -> {
            JsonObject x = order(c), ev = evaluation(x);
            List<Object> l = new ArrayList<>();
            for (JsonElement e : ev.getAsJsonArray("lines")) {
                JsonObject r = e.getAsJsonObject(), line = find(list(x), "rec_id", s(r, "rec_id"));
                l.add(o("id", s(r, "id"), "goods_img", s(line, "goods_img"), "goods_name", s(line, "goods_name"),
                        "goods_evaluation", s(r, "evaluation"), "evaluation_describe", s(r, "comment"), "content", s(r, "comment"),
                        "img_list", r.get("evaluation_pic"), "reply", s(r, "reply"), "reply_status", r.get("reply_status")));
            }
            return o("user_img", s(x, "buyer_head"), "user_name", s(x, "buyer_name"), "time", date(s(ev, "time"), "yyyy-MM-dd HH:mm"),
                    "logistics_evaluation", s(ev, "score"), "service_evaluation", s(ev, "score"), "list", l);
        });
        on(b, "submit_comment_reply", c -> {
            for (JsonObject x : c.shop().orders) {
                if (x.has("evaluation")) {
                    for (JsonElement e : x.getAsJsonObject("evaluation").getAsJsonArray("lines")) {
                        JsonObject r = e.getAsJsonObject();
                        if (s(r, "id").equals(c.p("id"))) {
                            r.addProperty("reply", c.p("sellerAppraise"));
                            r.addProperty("reply_status", 1);
                            return new JsonObject();
                        }
                    }
                }
            }
            throw new Fail("4001", "评价不存在");
        });

        // ---- 短信营销 ----
        on(b, "get_sms_statistics_info", c -> {
            Shop s = c.shop();
            int today = 0, sent = 0;
            String day = date(now(), "yyyy-MM-dd");
            for (JsonObject m : s.campaigns) {
                sent += (int) n(m, "sendNum");
                today += s(m, "sendDate").startsWith(day) ? (int) n(m, "sendNum") : 0;
            }
            return o("success_today_num", String.valueOf(today), "send_num", String.valueOf(sent), "sms_margin",
                    String.valueOf(s.smsBalance), "tmp_num", String.valueOf(filter(s.templates, t -> s(t, "source").equals("1")).size()),
                    "if_can_show_sms_recharge", 1, "if_exists_the_last_marketing_result", s.campaigns.isEmpty() ? 0 : 1,
                    "the_last_marketing_result", s.campaigns.isEmpty() ? o() : s.campaigns.get(0));
        });
        on(b, "get_marketing_sms_list", c -> o("data", smsPage(c.shop().campaigns, c)));
        on(b, "get_total_sms_allowance", c -> o("total_sms_allowance", String.valueOf(c.shop().smsBalance)));
        on(b, "get_tmp_region", c -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject p : filter(Seed.REGIONS, r -> s(r, "parent").equals("0"))) {
                List<Object> kids = new ArrayList<>();
                for (JsonObject k : filter(Seed.REGIONS, r -> s(r, "parent").equals(s(p, "id")))) {
                    kids.add(o("id", s(k, "id"), "name", s(k, "name")));
                }
                l.add(o("id", s(p, "id"), "name", s(p, "name"), "select", false, "child", kids));
            }
            return l;
        });
        on(b, "calc_covered_car_owner_num", c -> cost(c));
        on(b, "commit_marketing_sms", c -> {
            Shop s = c.shop();
            JsonObject calc = cost(c);
            int cost = (int) n(calc, "calc_sms_cost");
            if (cost == 0) {
                throw new Fail("1", "没有可覆盖的车主");
            }
            if (cost > s.smsBalance) {
                throw new Fail("1", "短信余量不足，请先充值");
            }
            s.smsBalance -= cost;
            String send = c.p("send_date").isEmpty() ? date(now(), "yyyy-MM-dd HH:mm") : c.p("send_date");
            s.campaigns.add(0, o("id", b.id(), "marketingType", c.p("search_type").equals("2") ? "专题营销" : "单品营销",
                    "objType", c.p("car_owner_with_purchase_record").equals("1") ? "有购买记录车主" : "全部车主",
                    "sendStatus", send.compareTo(date(now(), "yyyy-MM-dd HH:mm")) > 0 ? "待发送" : "已发送",
                    "sendDate", send, "sendNum", s(calc, "calc_sms_cost"), "coveredSstoreNum", s(calc, "covered_num")));
            return new JsonObject();
        });
        on(b, "get_sms_temp", c -> o("data", smsPage(filter(c.shop().templates, t -> s(t, "type").equals(c.p("type"))
                && s(t, "source").equals(c.p("source"))), c)));
        on(b, "get_customize_sms_temp", c -> o("data", smsPage(filter(c.shop().templates, t -> s(t, "source").equals("1")), c)));
        on(b, "del_sms_temp", c -> {
            c.shop().templates.remove(find(filter(c.shop().templates, t -> s(t, "source").equals("1")), "id", c.p("id")));
            return new JsonObject();
        });
        on(b, "get_custom_subject_list", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (String[] t : TOPICS) {
                if (t[1].contains(c.p("p_title"))) {
                    l.add(o("id", t[0], "title", t[1]));
                }
            }
            return o("data", smsPage(l, c));
        });
        on(b, "marketing_distribution_list", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : filter(c.shop().goods, g -> s(g, "if_show").equals("1") && s(g, "name").contains(c.p("spec_goods_name")))) {
                for (JsonElement e : g.getAsJsonArray("sku")) {
                    JsonObject k = e.getAsJsonObject();
                    l.add(o("sizeId", s(k, "sku_id"), "image_url", s(g, "img_url"), "medicShopName", s(g, "name"),
                            "specification", s(k, "sku_type"), "channelPrice",
                            s(k.getAsJsonArray("sku_step_price_info").get(0).getAsJsonObject(), "price"), "repertory", s(k, "sku_stock"),
                            "agentStoresNums", String.valueOf(c.shop().orders.stream().filter(x -> s(list(x).get(0), "goods_id")
                                    .equals(s(g, "id"))).map(x -> s(x, "buyer_id")).distinct().count())));
                }
            }
            return o("data", smsPage(l, c));
        });
        on(b, "get_sms_package_list", c -> {
            List<Object> l = new ArrayList<>();
            for (String[] p : PACKAGES) {
                l.add(o("id", p[0], "name", p[1], "amount", p[2], "select", false));
            }
            return o("sms_number", String.valueOf(c.shop().smsBalance), "data", l);
        });
        on(b, "order_sms_package", c -> {
            for (String[] p : PACKAGES) {
                if (p[0].equals(c.p("sms_id"))) {
                    JsonObject so = o("order_id", b.id(), "sms_number", p[1], "pay_amount", p[2], "pay_time", "", "paid", "0");
                    c.shop().smsOrders.add(0, so);
                    return o("order_id", s(so, "order_id"));
                }
            }
            throw new Fail("1", "短信套餐不存在");
        });
        on(b, "sms_build_pre_order", c -> {
            JsonObject so = find(c.shop().smsOrders, "order_id", c.p("order_id"));
            if (s(so, "paid").equals("1")) {
                throw new Fail("1003", "订单已支付");
            }
            so.addProperty("prepayid", "wx" + b.token());
            // In this stub the sign is only a random hex string in upper case, and it is not
            // derived from the other returned fields. In WeChat Pay, the app-payment sign is a
            // signature that the merchant computes over partnerid, prepayid, package, noncestr and
            // timestamp with its key.
            return o("partnerid", "1900000109", "prepayid", s(so, "prepayid"), "noncestr", b.token(),
                    "timestamp", now(), "package", "Sign=WXPay", "sign", b.token().toUpperCase());
        });
        on(b, "get_sms_package_order_list", c -> {
            List<JsonObject> paid = filter(c.shop().smsOrders, so -> s(so, "paid").equals("1"));
            int total = 0;
            double amount = 0;
            for (JsonObject so : paid) {
                total += (int) n(so, "sms_number");
                amount += n(so, "pay_amount");
            }
            return o("total_sms", String.valueOf(total), "total_amount", money(amount), "data", smsPage(paid, c));
        });

        // ---- 买家商城 ----
        on(b, "detail", c -> {
            for (Shop s : b.shops.values()) {
                for (JsonObject p : s.products) {
                    if (s(p, "product_id").equals(c.p("goods_id"))) {
                        return mallProduct(s, p);
                    }
                }
            }
            throw new Fail("6004", "商品不存在");
        });
        on(b, "get_remark_list", c -> {
            List<Object> l = new ArrayList<>();
            int[] counts = new int[4];
            for (Shop s : b.shops.values()) {
                for (JsonObject x : s.orders) {
                    if (x.has("evaluation") && s(list(x).get(0), "goods_id").equals(c.p("product_id"))) {
                        // remark_type 0 为全部
                        int type = remarkType(n(x.getAsJsonObject("evaluation"), "score"));
                        counts[0]++;
                        counts[type]++;
                        if (c.i("remark_type", 0) == 0 || c.i("remark_type", 0) == type) {
                            l.add(remark(x));
                        }
                    }
                }
            }
            return o("count", String.valueOf(l.size()), "page_size", "10", "page_no", c.p("page_no"), "preview",
                    arr(o("remark_id", "0", "remark_type", "all", "total_count", String.valueOf(counts[0])),
                            o("remark_id", "3", "remark_type", "good", "total_count", String.valueOf(counts[3])),
                            o("remark_id", "2", "remark_type", "middle", "total_count", String.valueOf(counts[2])),
                            o("remark_id", "1", "remark_type", "bad", "total_count", String.valueOf(counts[1]))), "remark_content_list", l);
        });
        on(b, "index", c -> {
            Shop s = b.shops.get(c.p("store_id"));
            if (s == null) {
                throw new Fail("702", "店铺不存在");
            }
            // 每个店铺分类一个模块，放它在售的商品（商品的分类是它的 shop_type）
            List<JsonObject> onSale = filter(s.products, p -> s(p, "if_show").equals("1"));
            JsonArray modules = new JsonArray(), types = new JsonArray();
            for (JsonObject t : s.cates) {
                types.add(o("name", s(t, "cate_name"), "value", s(t, "cate_id")));
                List<Object> goods = new ArrayList<>();
                for (JsonObject p : filter(onSale, p -> inCate(p, s(t, "cate_id")))) {
                    goods.add(o("goods_id", s(p, "product_id"), "goods_image", s(p, "product_img"), "goods_description",
                            s(p, "product_name"), "goods_price", s(p, "product_price"), "price", s(p, "product_price"),
                            "discount_price", s(p, "product_price"), "origin_price", s(p, "product_price"), "goods_url", s(p, "share_url")));
                }
                if (!goods.isEmpty()) {
                    modules.add(o("goods_type", s(t, "cate_name"), "goods_type_id", s(t, "cate_id"), "module_visiable", "1", "goods_list", goods));
                }
            }
            JsonObject i = s.info;
            return o("collection_status", "0", "goods_amount", String.valueOf(onSale.size()),
                    "hot_sale", String.valueOf(filter(onSale, p -> n(p, "sold_amout") > 0).size()),
                    "notice", s(i, "shop_announce"), "positive_ratio", s(i, "praise_rate"), "store_id", s(i, "store_id"),
                    "credit_status", AccountApi.credit(s),
                    "header", o("head_background", "", "shop_company_name", s(i, "company"), "shop_img", s(i, "shop_logo"),
                            "shop_name", s(i, "shop_name"), "tel", s(i, "shop_contact_mob")),
                    "module_list", modules, "type", types);
        });
        on(b, "product_list store_search_goods", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (Shop s : b.shops.values()) {
                if (!c.p("store_id").isEmpty() && !c.p("store_id").equals(s(s.info, "store_id"))) {
                    continue;
                }
                for (JsonObject p : filter(s.products, p -> s(p, "if_show").equals("1") && (s(p, "product_name") + s(p, "product_type_name")).contains(c.p("search_name"))
                        && (c.p("product_type_id").isEmpty() || s(p, "product_type_id").equals(c.p("product_type_id")))
                        && (c.p("store_goods_type").isEmpty() || inCate(p, c.p("store_goods_type")))
                        && (!c.p("shop_type").equals("hot") || n(p, "sold_amout") > 0))) {
                    l.add(o("goods_id", s(p, "product_id"), "img_url", s(p, "product_img"), "product_title", s(p, "product_name"),
                            "price", s(p, "product_price"), "discount_price", s(p, "product_price"), "origin_price", s(p, "product_price"),
                            "praise_rate", s(s.info, "praise_rate"), "store_name", s(s.info, "shop_name"), "sale_num", s(p, "sold_amout")));
                }
            }
            if (c.p("type").equals("price")) {
                Comparator<JsonObject> byPrice = Comparator.comparingDouble(x -> n(x, "price"));
                l.sort(c.p("order").equals("desc") ? byPrice.reversed() : byPrice);
            } else if (c.p("type").equals("sall") || c.p("shop_type").equals("hot")) {
                l.sort(Comparator.comparingDouble((JsonObject x) -> n(x, "sale_num")).reversed());
            }
            return o("count", String.valueOf(l.size()), "page_no", c.p("page_no"), "page_size", "10", "region", "",
                    "product_list", page(l, c.i("page_no", 1), 10));
        });
    }

    /** 商品是否在该店铺分类里 */
    static boolean inCate(JsonObject p, String cateId) {
        for (JsonElement e : p.getAsJsonArray("shop_type")) {
            if (s(e.getAsJsonObject(), "cate_id").equals(cateId)) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> list(JsonObject x) {
        return list(x, "product_list");
    }

    static List<JsonObject> list(JsonObject x, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : x.getAsJsonArray(key)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    /** 覆盖车主数与短信费用：每个城市 100 位车主，按条件筛减，乘模板条数 */
    static JsonObject cost(Call c) {
        Shop s = c.shop();
        String area = c.p("appointed_sstore_area");
        int cities = area.isEmpty() ? 0 : area.split(",").length;
        int owners = cities * 100;
        owners = c.p("car_owner_with_purchase_record").equals("1") ? owners / 4 : owners;
        owners = c.p("need_to_match_the_model_library").equals("1") ? owners / 2 : owners;
        if (c.p("search_type").equals("2") ? c.p("topic_id").isEmpty() : c.p("spec_id").isEmpty()) {
            owners = 0;
        }
        int perSms = 1;
        for (JsonObject t : s.templates) {
            perSms = s(t, "id").equals(c.p("tpl_id")) ? (int) n(t, "sms_num") : perSms;
        }
        return o("covered_num", String.valueOf(owners), "calc_sms_cost", String.valueOf(owners * perSms));
    }

    static JsonObject remark(JsonObject x) {
        JsonObject ev = x.getAsJsonObject("evaluation");
        JsonObject line = ev.getAsJsonArray("lines").get(0).getAsJsonObject();
        return o("customer_info", o("user_image", s(x, "buyer_head"), "user_name", s(x, "buyer_name"), "user_id", s(x, "buyer_id"),
                "user_credit", o("star", "1", "credit_image", "", "credit_value", "1"), "remark_status",
                o("star", "1", "credit_image", "", "credit_value", "1")), "remark_content", o("comment_time",
                date(s(ev, "time"), "yyyy-MM-dd HH:mm"), "comment_content", s(line, "comment"), "comment_id", s(line, "id"),
                "remark_status", String.valueOf(remarkType(n(line, "evaluation"))), "product_img", line.get("evaluation_pic"),
                "reply_list", s(line, "reply").isEmpty() ? arr() : arr(o("reply_time", "", "reply_content", s(line, "reply")))));
    }

    static JsonObject mallProduct(Shop s, JsonObject p) {
        JsonArray banner = new JsonArray(), sku = new JsonArray(), remarks = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("img")) {
            banner.add(o("image_url", s(e.getAsJsonObject(), "image_url"), "image_alt", s(p, "product_name")));
        }
        for (JsonElement e : p.getAsJsonArray("product_specs")) {
            JsonObject sp = e.getAsJsonObject();
            sku.add(o("sku_id", s(sp, "spec_id"), "type", s(sp, "spec_1"), "type_2", s(sp, "spec_2"), "sizeid", s(sp, "spec_id"),
                    "price", s(sp, "price"), "discount_price", s(sp, "price"), "origin_price", s(sp, "price"),
                    "sku_num", s(sp, "stock"), "colorid", ""));
        }
        for (JsonObject x : s.orders) {
            if (x.has("evaluation") && s(list(x).get(0), "goods_id").equals(s(p, "product_id"))) {
                remarks.add(remark(x));
            }
        }
        JsonObject i = s.info, credit = AccountApi.credit(s);
        return o("banner", banner, "goods_desc", arr(o("icon", "", "desc", "正品保障")), "adaptive_cars",
                o("cars", p.get("car_models"), "count", String.valueOf(p.getAsJsonArray("car_models").size())),
                "goods_brief", o("brand_name", s(p, "product_brand_name"), "brand_id", s(p, "brand_id")),
                "product_property", o("datas", arr(), "sku", sku), "attached_to_shop", o("shop_id", s(i, "store_id"),
                        "credit_value", s(credit, "credit_value"), "praise_rate", s(i, "praise_rate"), "shop_name", s(i, "shop_name"),
                        "store_logo", s(i, "shop_logo"), "credit_status", credit),
                "goods_remark_list", remarks, "collection_num", "0", "goods_id", s(p, "product_id"),
                "discount_goods_price", s(p, "product_price"), "goods_details", s(p, "product_name"),
                "stock_count", s(p, "store_amount"), "goods_price", s(p, "product_price"), "goods_image", s(p, "product_img"),
                "goods_name", s(p, "product_name"), "sale_num", s(p, "sold_amout"), "positive_ratio", s(i, "praise_rate"),
                "install", s(p, "use_sstore_license"), "collection_status", "0", "purchase_num_limited", "0",
                "activity_goods_num_limited", "0", "sstore_license_id", "");
    }
}
