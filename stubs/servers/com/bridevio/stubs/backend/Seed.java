// Replacement of the seller backend: the fixed lists it serves (regions, platform categories,
// brands with the sample image of their manufacturer code, banks, carriers), the demo seller it starts
// with (phone 13800000000, password 123456), who has a city operator and whose shop holds a few products,
// wholesale goods, orders with reviews of each rating, a settlement and notices, and a second seller
// (phone 13800000001, password 123456) whose profile is not complete yet.
package com.bridevio.stubs.backend;

import static com.bridevio.stubs.backend.SellerBackend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

class Seed {
    private Seed() {
    }

    static final List<JsonObject> REGIONS = new ArrayList<>();
    static final List<JsonObject> CATEGORIES = new ArrayList<>();
    static final List<JsonObject> BRANDS = new ArrayList<>();
    static final String[] BANKS = {"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行", "交通银行"};
    static final Map<String, Object> PRICE_TYPES = map("pic", "按件数", "wei", "按重量", "vol", "按体积");
    static final String[][] EXPRESS = {{"S", "shunfeng", "顺丰速运"}, {"Y", "yuantong", "圆通速递"},
            {"Z", "zhongtong", "中通快递"}, {"E", "ems", "EMS"}, {"Y", "yunda", "韵达快递"}};
    /** 厂家编码示例图（720×450 的纯灰 PNG，与 xhdpi 手机屏同宽） */
    static final byte[] PN_SAMPLE = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAtAAAAHCCAAAAADjyqFNAAADUElEQVR42u3SAQ0AAADCIPtnM5Q9HET4nsKRSIChwdBgaDA0hgZDg6HB0GBoDA2GBkODocHQGBoMDYYGQ4OhMTQYGgwNhgZDY2gwNBgaDA2GxtBgaDA0GBoMjaHB0GBoMDSGBkODocHQYGgMDYYGQ4OhwdAYGgwNhgZDg6ExNBgaDA2GBkNjaDA0GBoMDYbG0GBoMDQYGgyNocHQYGgwNBgaQ4OhwdBgaAwNhgZDg6HB0BgaDA2GBkODoTE0GBoMDYYGQ2NoMDQYGgwNhsbQYGgwNBgaDI2hwdBgaDA0GBpDg6HB0GBoDA2GBkODocHQGBoMDYYGQ4OhMTQYGgwNhgZDY2gwNBgaDA2GxtBgaDA0GBoMjaHB0GBoMDQYGkODocHQYGgwNIYGQ4OhwdAYGgwNhgZDg6ExNBgaDA2GBkNjaDA0GBoMDYbG0GBoMDQYGgyNocHQYGgwNBgaQ4OhwdBgaDA0hgZDg6HB0BgaDA2GBkODoTE0GBoMDYYGQ2NoMDQYGgwNhsbQYGgwNBgaDI2hwdBgaDA0GBpDg6HB0GBoMDSGBkODocHQYGgMDYYGQ4OhMTQYGgwNhgZDY2gwNBgaDA2GxtBgaDA0GBoMjaHB0GBoMDQYGkODocHQYGgwNIYGQ4OhwdBgaAwNhgZDg6ExtAQYGgwNhgZDY2gwNBgaDA2GxtBgaDA0GBoMjaHB0GBoMDQYGkODocHQYGgwNIYGQ4OhwdBgaAwNhgZDg6HB0BgaDA2GBkNjaDA0GBoMDYbG0GBoMDQYGgyNocHQYGgwNBgaQ4OhwdBgaDA0hgZDg6HB0GBoDA2GBkODocHQGBoMDYYGQ4OhMTQYGgwNhsbQYGgwNBgaDI2hwdBgaDA0GBpDg6HB0GBoMDSGBkODocHQYGgMDYYGQ4OhwdAYGgwNhgZDg6ExNBgaDA2GxtBgaDA0GBoMjaHB0GBoMDQYGkODocHQYGgwNIYGQ4OhwdBgaAwNhgZDg6HB0BgaDA2GBkODoTE0GBoMDYYGQ2NoMDQYGgyNocHQYGgwNBgaQ4OhwdBgaDA0hgZDg6HB0GBoDA2GBkODocHQGBoMDYYGQ4OhMTQYGgwNhgZDY2gwNBgaDI2hwdBgaDA0GBpDw4MBG53GkZcKKogAAAAASUVORK5CYII=");
    /** 买家评价的星级对应的评语 */
    static final String[] REVIEWS = {"", "质量很差，不推荐", "有点磨损，不太满意", "一般，发货慢了点", "不错，安装方便", "货品很好，发货很快"};
    static final String[][] CLOSE_REASONS = {{"1", "买家不想买了"}, {"2", "信息填写错误，重新拍"}, {"3", "库存不足"}, {"4", "其他原因"}};

    static {
        String[][] regions = {{"110000", "北京市", "0"}, {"310000", "上海市", "0"}, {"440000", "广东省", "0"},
                {"120000", "天津市", "0"}, {"320000", "江苏省", "0"}, {"330000", "浙江省", "0"},
                {"120100", "天津市", "120000"}, {"320100", "南京市", "320000"}, {"330100", "杭州市", "330000"},
                {"120101", "和平区", "120100"}, {"320102", "玄武区", "320100"}, {"330106", "西湖区", "330100"},
                {"110100", "北京市", "110000"}, {"310100", "上海市", "310000"}, {"440100", "广州市", "440000"},
                {"440300", "深圳市", "440000"}, {"440106", "天河区", "440100"}, {"440305", "南山区", "440300"}};
        for (String[] r : regions) {
            REGIONS.add(o("id", r[0], "name", r[1], "parent", r[2]));
        }
        String[][] cates = {{"1", "0", "轮胎", "0", "1"}, {"2", "0", "润滑油", "0", "0"}, {"3", "0", "汽车配件", "0", "0"},
                {"11", "1", "乘用车轮胎", "0", "1"}, {"12", "1", "货车轮胎", "1", "1"}, {"21", "2", "机油", "1", "0"},
                {"31", "3", "刹车系统", "0", "0"}, {"111", "11", "夏季轮胎", "1", "1"}, {"112", "11", "冬季轮胎", "1", "1"},
                {"311", "31", "刹车片", "1", "0"}};
        for (String[] c : cates) {
            JsonObject x = cate(c[0], c[1], c[2], "0");
            x.addProperty("leaf", c[3]);
            x.addProperty("is_pn_required", c[4]);
            CATEGORIES.add(x);
        }
        String[][] brands = {{"1", "米其林", "M", ",111,112,12,", "pn-1.png"}, {"2", "马牌", "M", ",111,112,12,", "pn-2.png"},
                {"3", "美孚", "M", ",21,", ""}, {"4", "壳牌", "K", ",21,", ""}, {"5", "博世", "B", ",311,", ""}};
        for (String[] r : brands) {
            BRANDS.add(o("brand_id", r[0], "brand_name", r[1], "brand_logo", "", "sort_order", r[0], "recommended", "0",
                    "store_id", "0", "if_show", "1", "tag", r[1], "first_char", r[2], "cates", r[3], "pn_sample", r[4]));
        }
    }

    /** 类目属性：cate_id 的属性表 */
    static List<JsonObject> params(String cateId) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject root = null;
        for (JsonObject c : CATEGORIES) {
            if (s(c, "cate_id").equals(cateId)) {
                root = c;
            }
        }
        if (root == null) {
            return l;
        }
        // A category gets the 规格 option list and the free 花纹 field when it requires a manufacturer
        // code or its id starts with 1 (1, 11, 12, 111, 112). The others (2, 21, 3, 31, 311) get
        // only 型号. An unknown id returns the empty list.
        if (s(root, "is_pn_required").equals("1") || cateId.startsWith("1")) {
            l.add(o("attr_input_type", "1", "data", o("id", "101", "attr_name", "规格", "value", "",
                    "option_list", arr(o("name", "205/55R16", "value", "1011", "selected", "0"),
                            o("name", "225/45R17", "value", "1012", "selected", "0")))));
            l.add(o("attr_input_type", "0", "data", o("id", "102", "attr_name", "花纹", "value", "", "option_list", arr())));
        } else {
            l.add(o("attr_input_type", "0", "data", o("id", "201", "attr_name", "型号", "value", "", "option_list", arr())));
        }
        return l;
    }

    static JsonObject cate(String id, String parent, String name, String storeId) {
        return o("cate_id", id, "parent_id", parent, "cate_name", name, "sort_order", "0", "logo", "", "logo_file_id", "",
                "if_show", "1", "goods_type", "material", "slicense", "1", "store_id", storeId);
    }

    static JsonObject shopInfo(String storeId, String name, String regionId, String region, String address,
                               String person, String phone, String state) {
        return o("is_open_warehouse", "0", "store_id", storeId, "region_name", region, "region_id", regionId,
                "address", address, "phone", phone, "receive_sms", phone, "shop_name", name, "company", "",
                "user_name", person, "shop_contact_person", person, "shop_contact_mob", phone, "shop_logo", "",
                "credit_level", "1", "praise_rate", "100", "state", state, "dinghuobei_name", "", "dinghuobei_phone", "",
                "company_tel", "", "company_email", "", "shop_announce", "", "desopit", "0.00");
    }

    static JsonObject card(String id, String storeId, String bank, String no, String branch, String regionId,
                           String region, String account, String status) {
        return o("id", id, "seller_id", storeId, "bank_name", bank, "bank_code", bank, "status", status,
                "bank_region_id", regionId, "bank_region_name", region, "bank_branch_name", branch,
                "tail", no.length() > 4 ? no.substring(no.length() - 4) : no, "extension", "", "id_card_no", "",
                "edit_log", "", "bank_card_no", no, "bank_account_name", account);
    }

    static void fill(SellerBackend b) {
        for (JsonObject r : BRANDS) {
            // Only brands with a sample file name get their bytes stored under that name, here
            // pn-1.png and pn-2.png.
            if (!s(r, "pn_sample").isEmpty()) {
                b.stored.put(s(r, "pn_sample"), PN_SAMPLE);
            }
        }
        JsonObject u = AccountApi.newUser(b, "13800000000", "demo", "123456");
        u.addProperty("cash_pwd", "123456");
        u.addProperty("operator", "1");
        String sid = s(u, "user_id");
        Shop s = new Shop();
        b.shops.put(sid, s);
        s.info = shopInfo(sid, "演示汽配店", "440305", "广东省 深圳市 南山区", "科技园路1号", "张三", "13800000000", "1");
        s.info.addProperty("company", "演示汽配有限公司");
        s.info.addProperty("shop_announce", "欢迎光临，全场正品。");
        s.info.addProperty("desopit", "2000.00");
        s.balance = 1280.50;
        s.smsBalance = 200;
        s.ads.add(o("ad_id", "1", "ad_name", "新店开业", "image_url", "", "jump_url", "", "clicks", "0"));
        s.cates.add(cate(b.id(), "0", "热销", sid));
        s.cates.add(cate(b.id(), "0", "新品", sid));
        JsonObject row = o("tpl_name", "默认运费", "first_piece", "1", "first_price", "10.00", "step_piece", "1",
                "step_price", "5.00", "is_default", "1", "regions", "", "ship_type", "exp");
        JsonObject tpl = o("tpl_id", b.id(), "tpl_name", "默认运费", "store_id", sid, "is_default", "1", "region_id", "440305",
                "region_name", "深圳市", "add_time", now(), "ship_time", "48", "price_type", "pic", "if_free_ship", "0",
                "has_other_price", "0", "prices", arr(row));
        for (String k : new String[]{"ship_type", "first_piece", "first_price", "step_piece", "step_price"}) {
            tpl.add(k, row.get(k));
        }
        s.freights.add(tpl);
        s.returnAddr = o("addr_id", b.id(), "region_id", "440305", "region_name", "广东省 深圳市 南山区",
                "address", "科技园路1号仓库", "consignee", "张三", "phone_mob", "13800000000");
        s.cards.add(card(b.id(), sid, "招商银行", "6225880000001234", "深圳科技园支行", "440300", "深圳市", "演示汽配有限公司", "1"));
        s.withdrawals.add(o("id", b.id(), "time", date(now(), "yyyy-MM-dd HH:mm"), "price", "500.00", "state", "2",
                "state_format", "已到账", "bank_account", "6225880000001234"));

        // 最后一列是商品所在的店铺分类：0 热销，1 新品，2 两个都在
        String hot = s(s.cates.get(0), "cate_id"), fresh = s(s.cates.get(1), "cate_id");
        String[] groups = {hot, fresh, hot + "|" + fresh};
        String[][] products = {{"米其林 浩悦 205/55R16", "111", "1", "599.00", "40", "1", "0"},
                {"马牌 UC6 225/45R17", "111", "2", "699.00", "20", "1", "2"}, {"博世 陶瓷刹车片", "311", "5", "280.00", "0", "0", "1"}};
        for (String[] p : products) {
            TradeApi.saveProduct(b, s, null, map("product_name", p[0], "product_type_id", p[1], "product_brand_id", p[2],
                    "if_show", p[5], "product_spec", "[{\"spec_1\":\"标准\",\"spec_2\":\"\",\"price\":\"" + p[3]
                            + "\",\"stock\":\"" + p[4] + "\"}]", "product_freight_id", s(tpl, "tpl_id"),
                    "shop_type_id", groups[Integer.parseInt(p[6])]));
        }
        String[][] goods = {{"米其林 浩悦 205/55R16（批发）", "480.00", "200", "1"}, {"美孚一号 0W-40 4L", "320.00", "80", "1"},
                {"马牌 冬季胎 225/45R17", "520.00", "0", "0"}};
        for (String[] g : goods) {
            JsonObject x = o("id", b.id(), "name", g[0], "img_url", "", "date", date(now(), "yyyy-MM-dd HH:mm"),
                    "if_show", g[3], "wholesale_desc", "正品批发", "sales", o("wholesale_sales", "0"),
                    "sku", arr(o("sku_id", b.id(), "sku_num", "SKU" + b.seq, "sku_type", "标准", "sku_type_2", "",
                            "sku_stock", g[2], "sku_step_price_info", arr(o("buy_min", "1", "buy_max", "9", "price", g[1]),
                                    o("buy_min", "10", "buy_max", "", "price", money(Double.parseDouble(g[1]) * 0.95))))),
                    "goods_params", arr(o("attr_id", "101", "attr_code", "size", "attr_value", "205/55R16", "attr_value_id", "1011")));
            TradeApi.refreshGoods(b, x);
            s.goods.add(x);
        }
        String[][] buyers = {{"501", "李四", "广州市天河区体育西路10号", "13900000001"}, {"502", "王五", "深圳市南山区后海大道8号", "13900000002"}};
        // 零售订单与批发订单，各种状态；完成的订单带买家评价的星级，在售的米其林各星级都有
        String[][] orders = {{"retail", "11", "0"}, {"retail", "20", "0"}, {"retail", "30", "1"}, {"retail", "40", "0", "5"},
                {"retail", "45", "1"}, {"b2b", "11", "3"}, {"b2b", "20", "4"}, {"b2b", "30", "3"}, {"b2b", "40", "4", "5"},
                {"b2b", "45", "3"}, {"b2b", "0", "4"}, {"retail", "40", "2", "5"}, {"retail", "40", "2", "4"},
                {"retail", "40", "2", "3"}, {"retail", "40", "2", "2"}, {"retail", "40", "2", "1"}};
        int k = 0;
        for (String[] od : orders) {
            // k is incremented here, so the buyers alternate starting with 李四. The tracking number
            // below uses the new k: the third row, the first to ship, gets SF1000003.
            String[] buyer = buyers[k++ % 2];
            boolean retail = od[0].equals("retail");
            // Retail rows index s.products by od[2]. b2b rows store the goods index plus 3, so 3
            // picks the first wholesale item and 4 the second.
            JsonObject item = retail ? s.products.get(Integer.parseInt(od[2])) : s.goods.get(Integer.parseInt(od[2]) - 3);
            JsonObject order = TradeApi.newOrder(b, s, od[0], buyer, item, 2);
            if (od[1].equals("30") || od[1].equals("40")) {
                TradeApi.ship(order, "shunfeng", "SF100000" + k);
            }
            TradeApi.setStatus(order, od[1]);
            // Statuses 11 and 0 get no transaction_id. Every other status, including 20 and 45,
            // gets one.
            if (!od[1].equals("11") && !od[1].equals("0")) {
                order.addProperty("transaction_id", "T" + s(order, "order_sn"));
            }
            if (od[1].equals("40")) {
                order.addProperty("buyer_evaluation_status", "1");
                TradeApi.buyerEvaluate(b, order, od[3], REVIEWS[Integer.parseInt(od[3])]);
            }
            if (od[1].equals("45")) {
                TradeApi.newRefund(b, s, order, "质量问题", "轮胎有鼓包");
            }
        }
        // Seven rows reach status 40: one b2b and six retail. Their ids are joined between commas,
        // as in ,id1,id2, and their totals are summed into the one settlement.
        List<JsonObject> done = filter(s.orders, x -> s(x, "order_status_code").equals("40"));
        StringBuilder ids = new StringBuilder(",");
        double total = 0;
        for (JsonObject x : done) {
            ids.append(s(x, "order_id")).append(',');
            total += n(x, "order_total_price");
        }
        s.settlements.add(o("settle_id", b.id(), "record_number", "JS" + b.seq, "start_date", date(now(), "yyyy-MM-01"),
                "end_date", date(now(), "yyyy-MM-dd"), "payment_totle", money(total), "payment_good", money(total),
                "payment_return", "0.00", "settle_state", "10", "order_ids", ids.toString(),
                "settle_list", new JsonArray()));
        JsonObject st = s.settlements.get(0);
        for (JsonObject x : done) {
            st.getAsJsonArray("settle_list").add(o("order_num", s(x, "order_sn"), "amount", s(x, "order_total_price"),
                    "refund_num", "0.00", "order_time", date(s(x, "create_time"), "yyyy-MM-dd HH:mm"),
                    "order_settle_time", date(s(x, "end_time"), "yyyy-MM-dd HH:mm"), "return_ask_time", "", "return_time", ""));
        }
        String[][] notices = {{"8", "您有新的订单", "买家李四下了一笔订单，请及时处理。"}, {"8", "提现已到账", "您申请的500.00元提现已到账。"},
                {"10", "平台公告：春节物流安排", "<p>春节期间物流停运，请合理安排发货。</p>"}, {"10", "平台公告：新功能上线", "<p>短信营销功能已上线。</p>"}};
        for (String[] n : notices) {
            // add(0, …) puts each notice in front, so the last row, 新功能上线, ends up first.
            s.notices.add(0, o("notice_id", b.id(), "notice_type", n[0], "title", n[1], "content", n[2],
                    "create_time", date(now(), "yyyy-MM-dd HH:mm"), "status", 0));
        }
        String[][] temps = {{"0", "0", "【演示汽配店】爆款专题限时特惠，点击查看：{url}"}, {"1", "0", "【演示汽配店】{goods}到货啦，点击查看：{url}"},
                {"1", "1", "【演示汽配店】老客户专享折扣，详情：{url}"}, {"0", "1", "【演示汽配店】本周专题上新：{url}"}};
        for (String[] t : temps) {
            s.templates.add(o("id", b.id(), "type", t[0], "source", t[1], "content", t[2],
                    "word_size", String.valueOf(t[2].length()), "sms_num", String.valueOf((t[2].length() + 69) / 70),
                    "update_time", date(now(), "yyyy-MM-dd HH:mm")));
        }
        // 资料还没有完善的第二个卖家
        AccountApi.newUser(b, "13800000001", "", "123456").addProperty("if_complete", "0");
    }
}
