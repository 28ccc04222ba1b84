// Replacement of the seller backend: accounts and login, SMS codes, the shop and its settings,
// finance (bank cards, cash password, withdrawals, settlements), notices and messages, version
// check and the upload server. Every answer is computed from SellerBackend's in-memory state.
package com.bridevio.stubs.backend;

import static com.bridevio.stubs.backend.SellerBackend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Handlers for the backend's actions. Each handler gets the call context `c` (parameters through
 * `c.p`, the session's user object as `c.user` and that user's shop through `c.shop()`). It either
 * returns the data to answer with or throws `Fail` with a code and message. Handlers change the
 * shared user and shop objects in place, so a change is seen by every session that holds the same
 * user object.
 */
class AccountApi {
    private AccountApi() {
    }

    /**
     * Registers one action under each space-separated name in `names`, so "send_sms
     * send_phone_sms" makes both request names run the same handler.
     */
    static void on(SellerBackend b, String names, Action a) {
        for (String n : names.split(" ")) {
            b.actions.put(n, a);
        }
    }

    /** 状态码对应的店铺状态（登录用的 shop_statue） */
    static String statue(SellerBackend b, JsonObject u) {
        // Shops are keyed by the owner's `user_id`, so a user who has not created a shop gives an
        // empty status here.
        Shop s = b.shops.get(s(u, "user_id"));
        if (s == null) {
            return "";
        }
        // State "6" is what person and company authentication write below. A shop that has just
        // submitted its certification therefore reports "0" at login, the same as state "5".
        String st = s(s.info, "state");
        return st.equals("5") || st.equals("6") ? "0" : st;
    }

    /** 登录成功：发 token，返回 LoginInfo */
    static JsonObject login(SellerBackend b, JsonObject u, String isNewUser) {
        // Two fresh tokens are issued. The session token maps to this very user object, so profile
        // edits made later through any session are visible to all of them. The upload token goes
        // only into `uploadTokens`, which the upload actions check.
        String token = b.token();
        b.sessions.put(token, u);
        String upload = b.token();
        b.uploadTokens.add(upload);
        Shop s = b.shops.get(s(u, "user_id"));
        // Several fields repeat one value: `upload_token` and `upload_auth` are the same upload
        // token, `receive_sms` is the phone, and `is_new_mobile` equals `is_new_user`. Flags are
        // derived from emptiness: an empty `cash_pwd` gives "0" and a non-empty one "1".
        return o("user_id", s(u, "user_id"), "phone_num", s(u, "phone"), "name", s(u, "user_name"),
                "user_head", s(u, "user_head"), "upload_token", upload, "token", token,
                "shop_statue", statue(b, u), "receive_sms", s(u, "phone"),
                "cash_password_status", s(u, "cash_pwd").isEmpty() ? "0" : "1", "client_id", s(u, "client_id"),
                "upload_auth", upload, "is_new_mobile", isNewUser, "store_name", s == null ? "" : s(s.info, "shop_name"),
                "code", "", "is_new_user", isNewUser, "if_complete", s(u, "if_complete"),
                "if_bind_phone", s(u, "phone").isEmpty() ? "0" : "1", "if_exist_cancel_account", s(u, "cancel"));
    }

    /**
     * A linear scan of `users` that returns the first match in list order, or null. An empty
     * `value` never matches, so an empty phone or WeChat id cannot find the accounts that store
     * those fields as empty.
     */
    static JsonObject userBy(SellerBackend b, String key, String value) {
        for (JsonObject u : b.users) {
            // This emptiness check matters because `newUser` stores "" for `wx_openid`. Without
            // it, a lookup with an empty `wx_code` would return the first user that has no WeChat
            // binding.
            if (!value.isEmpty() && s(u, key).equals(value)) {
                return u;
            }
        }
        return null;
    }

    /**
     * Creates the user and appends it to `users`. With an empty name the user name becomes "用户"
     * plus the phone, e.g. "用户13800000000". With an empty password the account cannot pass the
     * password check of `login` until a password is set.
     */
    static JsonObject newUser(SellerBackend b, String phone, String name, String password) {
        String id = b.id();
        JsonObject u = o("user_id", id, "phone", phone, "user_name", name.isEmpty() ? "用户" + phone : name,
                "password", password, "cash_pwd", "", "wx_openid", "", "is_open_voice", "1", "cancel", "0",
                "client_id", "seller_" + id, "user_head", "", "if_complete", "1", "operator", "0");
        b.users.add(u);
        return u;
    }

    /** “发送”短信验证码：记下并打印到日志 */
    static Object sendCode(SellerBackend b, String phone, String type) {
        // Only the length is checked: any 11-character string passes, and anything else fails with
        // 115.
        if (phone.length() != 11) {
            throw new Fail("115", "手机号不正确");
        }
        // Codes are kept per phone and purpose, so a register code cannot pass a `find_pass` check
        // for the same phone.
        String key = phone + "|" + type;
        Long last = b.smsSent.get(key);
        // Resends for the same phone and purpose are refused within 60 seconds of the last send.
        // The send time is kept after the code is consumed, so this limit still applies after use.
        if (last != null && System.currentTimeMillis() - last < 60_000) {
            throw new Fail("110", "发送短信过于频繁，请稍后再试");
        }
        // `nextInt(9000)` gives 0 to 8999, so the code is always four digits, from 1000 to 9999. A
        // new code replaces any earlier one for the same key.
        String code = String.valueOf(1000 + b.random.nextInt(9000));
        b.smsCodes.put(key, code);
        b.smsSent.put(key, System.currentTimeMillis());
        // No SMS leaves the process. Tests and developers read the code from standard output.
        System.out.println("[seller-backend] SMS to " + phone + " (" + type + "): " + code);
        return new JsonObject();
    }

    /**
     * The checks run in a fixed order: an empty code gives 109, a mismatch gives 111 and an
     * expired code gives 125. `sendCode` stores the code and its send time together, so a code
     * that matched here has a send time to compare against.
     */
    static void checkCode(SellerBackend b, String phone, String type, String code, boolean consume) {
        String key = phone + "|" + type;
        Long sent = b.smsSent.get(key);
        if (code.isEmpty()) {
            throw new Fail("109", "请输入验证码");
        }
        if (!code.equals(b.smsCodes.get(key))) {
            throw new Fail("111", "验证码不正确");
        }
        // Codes expire five minutes after sending. For example, a code sent at t and checked at t
        // + 301 s fails with 125.
        if (System.currentTimeMillis() - sent > 5 * 60_000) {
            throw new Fail("125", "验证码已过期");
        }
        // A consumed code is removed, so using it a second time fails as "incorrect" (111), not as
        // expired. Callers pass `false` when a later step must check the same code again.
        if (consume) {
            b.smsCodes.remove(key);
        }
    }

    static void register(SellerBackend b) {
        // ---- 账号 ----
        on(b, "login", c -> {
            // `phone_mob` is tried first as a phone and then as a user name, so either one logs
            // in.
            JsonObject u = userBy(b, "phone", c.p("phone_mob"));
            if (u == null) {
                u = userBy(b, "user_name", c.p("phone_mob"));
            }
            if (u == null) {
                throw new Fail("103", "用户不存在");
            }
            // Accounts created through an SMS code or WeChat binding have an empty password and
            // are refused here, even when the sent password is also empty.
            if (s(u, "password").isEmpty() || !s(u, "password").equals(c.p("password"))) {
                throw new Fail("117", "用户名或密码错误");
            }
            return login(b, u, "0");
        });
        on(b, "do_login", c -> {
            // The code is checked before the lookup. A phone with no account gets a new one, which
            // `login` reports with `is_new_user` "1".
            checkCode(b, c.p("phone"), "captcha_login", c.p("code"), true);
            JsonObject u = userBy(b, "phone", c.p("phone"));
            boolean isNew = u == null;
            if (isNew) {
                u = newUser(b, c.p("phone"), "", "");
            }
            return login(b, u, isNew ? "1" : "0");
        });
        on(b, "login_by_wx", c -> {
            // The WeChat code is compared directly with the stored `wx_openid`. If nothing
            // matches, the answer has an empty token and echoes the code back. `binding_phone`
            // stores its `code` parameter as `wx_openid`, so a later call with that value finds
            // the account.
            JsonObject u = userBy(b, "wx_openid", c.p("wx_code"));
            return u != null ? login(b, u, "0") : o("code", c.p("wx_code"), "token", "", "shop_statue", "");
        });
        on(b, "register", c -> {
            String phone = c.p("phone"), name = c.p("user_name");
            // All field checks run before `checkCode`, so a rejected registration leaves the SMS
            // code unconsumed for a corrected retry.
            if (userBy(b, "phone", phone) != null) {
                throw new Fail("120", "此手机号已经注册");
            }
            // Rejecting purely numeric names keeps a user name from being taken for a phone number
            // by the two-step lookup of `login`.
            if (name.matches("\\d+")) {
                throw new Fail("118", "用户名不能是纯数字");
            }
            if (userBy(b, "user_name", name) != null) {
                throw new Fail("104", "用户名已经被使用");
            }
            if (c.p("password").length() < 6) {
                throw new Fail("114", "密码长度错误");
            }
            checkCode(b, phone, "register", c.p("captcha"), true);
            return login(b, newUser(b, phone, name, c.p("password")), "1");
        });
        on(b, "check_unique", c -> {
            // One value is tested both as a phone and as a user name. A clash of either kind is
            // reported with the "phone already registered" message.
            if (userBy(b, "phone", c.p("name")) != null || userBy(b, "user_name", c.p("name")) != null) {
                throw new Fail("120", "此手机号已经注册");
            }
            return o("result", "1", "message", "可以注册");
        });
        on(b, "send_sms send_phone_sms", c -> sendCode(b, c.p("phone"), c.p("type")));
        on(b, "check_sms_captcha", c -> {
            // This check does not consume the code, so it can confirm a code that a following
            // action will check and consume again.
            checkCode(b, c.p("phone"), c.p("type"), c.p("captcha"), false);
            return new JsonObject();
        });
        on(b, "captcha_phone", c -> {
            checkCode(b, c.p("phone"), "captcha_phone", c.p("code"), true);
            return new JsonObject();
        });
        on(b, "captcha_phone_sms", c -> {
            checkCode(b, c.p("phone"), c.p("type"), c.p("code"), true);
            return new JsonObject();
        });
        on(b, "change_phone", c -> {
            JsonObject other = userBy(b, "phone", c.p("new_phone"));
            // The comparison is by reference. Re-submitting the caller's own number passes, while
            // a number held by any other account fails with 131 before the code is even checked.
            if (other != null && other != c.user) {
                throw new Fail("131", "该手机号已经被其它账号绑定");
            }
            // The code is looked up under the new phone and the caller's `type`, so it must have
            // been sent to the new number.
            checkCode(b, c.p("new_phone"), c.p("type"), c.p("captcha"), true);
            c.user.addProperty("phone", c.p("new_phone"));
            return new JsonObject();
        });
        on(b, "binding_phone", c -> {
            String phone = c.p("mobile");
            checkCode(b, phone, "binding_phone", c.p("number"), true);
            JsonObject u;
            boolean isNew = false;
            // With a user name, the existing account is checked by password and its WeChat id is
            // left unchanged. Without one, the account is found or created by phone, and the
            // WeChat code is stored on it.
            if (!c.p("username").isEmpty()) {
                u = userBy(b, "user_name", c.p("username"));
                if (u == null || s(u, "password").isEmpty() || !s(u, "password").equals(c.p("password"))) {
                    throw new Fail("117", "用户名或密码错误");
                }
            } else {
                u = userBy(b, "phone", phone);
                if (u == null) {
                    u = newUser(b, phone, "", "");
                    isNew = true;
                }
                u.addProperty("wx_openid", c.p("code"));
            }
            // This conflict check can only fail in the user-name branch: in the other branch, `u`
            // is the account found by this same phone.
            JsonObject other = userBy(b, "phone", phone);
            if (other != null && other != u) {
                throw new Fail("131", "该手机号已经被其它账号绑定");
            }
            u.addProperty("phone", phone);
            return login(b, u, isNew ? "1" : "0");
        });
        on(b, "forget_pwd", c -> {
            // The user must exist before the code is checked, so an unknown phone fails with 103
            // without consuming a code.
            JsonObject u = userBy(b, "phone", c.p("phone_num"));
            if (u == null) {
                throw new Fail("103", "用户不存在");
            }
            checkCode(b, c.p("phone_num"), "find_pass", c.p("captcha"), true);
            u.addProperty("password", c.p("new_password"));
            return new JsonObject();
        });
        on(b, "changepwd", c -> {
            // The stored password is compared as plain text with the submitted one.
            if (!s(c.user, "password").equals(c.p("password"))) {
                throw new Fail("102", "原密码错误");
            }
            c.user.addProperty("password", c.p("new_password"));
            return new JsonObject();
        });
        on(b, "change_cash_pwd", c -> {
            // The code is checked against the `phone_num` parameter under type `set_cash`. The new
            // cash password is then what `apply_cash` compares against.
            checkCode(b, c.p("phone_num"), "set_cash", c.p("captcha"), true);
            c.user.addProperty("cash_pwd", c.p("new_password"));
            return new JsonObject();
        });
        on(b, "logout", c -> {
            // Every session token mapped to this user object is removed, including tokens from
            // `get_operator_token`. Upload tokens in `uploadTokens` are left in place.
            b.sessions.values().removeIf(u -> u == c.user);
            return new JsonObject();
        });
        on(b, "get_user_info", c -> o("is_binding_weixin", s(c.user, "wx_openid").isEmpty() ? "0" : "1",
                "phone_mob", s(c.user, "phone"), "is_open_voice", s(c.user, "is_open_voice")));
        on(b, "voice_button", c -> {
            c.user.addProperty("is_open_voice", c.p("is_open_voice"));
            return new JsonObject();
        });
        on(b, "change_weixin", c -> {
            // A WeChat id can belong to one account only. If another account holds it, that
            // account loses it, and `is_merge` is "1" to report the move.
            JsonObject other = userBy(b, "wx_openid", c.p("wx_code"));
            if (other != null && other != c.user) {
                other.addProperty("wx_openid", "");
            }
            c.user.addProperty("wx_openid", c.p("wx_code"));
            return o("is_merge", other != null && other != c.user ? "1" : "0");
        });
        on(b, "cancel_account_condition", c -> {
            List<Object> opts = new ArrayList<>();
            Shop s = b.shops.get(s(c.user, "user_id"));
            opts.add(o("option_name", "账号处于安全状态，无被盗风险"));
            if (s != null) {
                // Orders in status 11, 20, 30 or 45 count as unfinished. A user without a shop
                // gets only the first condition.
                long open = s.orders.stream().filter(x -> List.of("11", "20", "30", "45").contains(s(x, "order_status_code"))).count();
                opts.add(o("option_name", "店铺无未完成订单（当前 " + open + " 笔）"));
                opts.add(o("option_name", "账户余额已全部提现（当前 " + money(s.balance) + " 元）"));
            }
            return o("list", arr(o("app_name", "iBoss", "data", opts)));
        });
        on(b, "cancel_account", c -> {
            // The code is checked against the user's stored phone, not a parameter. The account is
            // only marked with `cancel` "1", which `login` then reports as
            // `if_exist_cancel_account`.
            checkCode(b, s(c.user, "phone"), "cancel_account", c.p("captcha"), true);
            c.user.addProperty("cancel", "1");
            return new JsonObject();
        });
        on(b, "waive_cancel_account", c -> {
            c.user.addProperty("cancel", "0");
            return new JsonObject();
        });

        // ---- index ----
        on(b, "check_update", c -> {
            // The push `registration_id` is saved only when the call carries a session.
            if (c.user != null) {
                c.user.addProperty("registration_id", c.p("registration_id"));
            }
            // 提供下载的安装包由替身自己生成（不是真的 APK），下载完成后由应用自己的检查来判断
            String apk = "iboss-" + b.latestVersion + ".apk";
            // Each call rewrites the bytes stored under the current version's file name.
            // `b.fileUrl` then gives the address that the app downloads from.
            b.stored.put(apk, ("iboss " + b.latestVersion + "\n" + b.latestDescription).getBytes(StandardCharsets.UTF_8));
            return o("latest_version", b.latestVersion, "level", b.latestLevel, "description", b.latestDescription,
                    "download", b.fileUrl(apk), "force_upgrade", b.forceUpgrade,
                    "region_data_version", "1", "car_version", "1", "car_file", "");
        });
        on(b, "get_store_type", c -> map("1", "汽车服务", "2", "汽配销售", "3", "轮胎专营"));
        on(b, "create_store", c -> {
            // Shops are keyed by the owner's `user_id`, which allows one shop per user.
            if (b.shops.containsKey(s(c.user, "user_id"))) {
                throw new Fail("99", "已经创建过店铺");
            }
            Shop s = new Shop();
            s.info = Seed.shopInfo(s(c.user, "user_id"), c.p("store_name"), c.p("district_id"), c.p("district"),
                    c.p("address"), c.p("owner_name"), c.p("mobile_phone"), "0");
            s.info.addProperty("store_type", c.p("store_type"));
            s.info.addProperty("company_tel", c.p("company_tel"));
            s.info.addProperty("company_email", c.p("company_email"));
            b.shops.put(s(c.user, "user_id"), s);
            return new JsonObject();
        });
        on(b, "person_authenticate company_authenticate", c -> {
            Shop s = c.shop();
            // Every request parameter is copied into the shop info as `cert_<name>`. Parameters
            // starting with "__" and the token are skipped, so the session token is not stored
            // with the certificate data.
            for (String k : c.p.keySet()) {
                if (!k.startsWith("__") && !k.equals("token")) {
                    s.info.addProperty("cert_" + k, c.p(k));
                }
            }
            if (!c.p("company_name").isEmpty()) {
                s.info.addProperty("company", c.p("company_name"));
            }
            // Setting state "6" makes `statue` report "0" at the next login.
            s.info.addProperty("state", "6");
            return new JsonObject();
        });
        on(b, "get_regions", c -> {
            // The parent id can arrive as any one of three parameter names, and concatenating them
            // picks whichever one was sent. When none is sent, the lookup uses "0", the top level
            // of `Seed.REGIONS`.
            String parent = c.p("parent_id") + c.p("region_id") + c.p("id");
            List<Object> list = new ArrayList<>();
            for (JsonObject r : Seed.REGIONS) {
                if (s(r, "parent").equals(parent.isEmpty() ? "0" : parent)) {
                    list.add(o("id", s(r, "id"), "name", s(r, "name"), "area_code", s(r, "id"), "area_name", s(r, "name")));
                }
            }
            // The same list appears at the top level and under `data`, so clients can read either
            // shape.
            return o("city_list", list, "errcode", "0", "data", o("city_list", list));
        });
        on(b, "click_rate_increase", c -> {
            JsonObject ad = find(c.shop().ads, "ad_id", c.p("ad_id"));
            // The click count is read as a number, incremented and written back, then returned as
            // a string.
            ad.addProperty("clicks", (int) n(ad, "clicks") + 1);
            return o("clicks", s(ad, "clicks"));
        });

        // ---- 店铺 ----
        on(b, "myshopinfo", c -> shopInfo(b, c.shop()));
        on(b, "get_doing_orders", c -> {
            // An empty `order_type` keeps all orders. "1" keeps b2b orders, and any other value
            // keeps retail orders.
            List<JsonObject> os = filter(c.shop().orders, x -> c.p("order_type").isEmpty()
                    || s(x, "channel").equals(c.p("order_type").equals("1") ? "b2b" : "retail"));
            // Status 11 counts as awaiting payment. Status 20 counts as awaiting shipment unless a
            // refund is being applied for. Status 45, or any refund application, counts as a
            // refund. Status 40 with `seller_evaluation_status` "0" counts as awaiting evaluation.
            // Example: orders in 11, 20 with a refund application, and 45 give pay 1, ship 0,
            // refund 2.
            int pay = 0, ship = 0, refund = 0, eval = 0;
            for (JsonObject x : os) {
                String st = s(x, "order_status_code");
                pay += st.equals("11") ? 1 : 0;
                ship += st.equals("20") && !s(x, "is_refund_applying").equals("1") ? 1 : 0;
                refund += st.equals("45") || s(x, "is_refund_applying").equals("1") ? 1 : 0;
                eval += st.equals("40") && s(x, "seller_evaluation_status").equals("0") ? 1 : 0;
            }
            // `count` adds up the payment, shipment and refund counts but leaves out evaluations,
            // so the example above gives "3".
            return o("count", String.valueOf(pay + ship + refund), "refunding_num", String.valueOf(refund),
                    "not_evaluation_num", String.valueOf(eval), "not_do_order_num", String.valueOf(ship),
                    "pending_payment", String.valueOf(pay));
        });
        on(b, "get_operator_token", c -> {
            // The operator token is a second session mapped to the same user object, so `logout`
            // removes it too.
            String t = b.token();
            b.sessions.put(t, c.user);
            return o("token", t, "token_type", "operator", "operator_status", s(c.user, "operator"));
        });
        on(b, "edit_shop", c -> {
            // The app's parameter names are mapped onto shop info keys, e.g. `consignee` to
            // `shop_contact_person` and `phone` to `shop_contact_mob`.
            JsonObject i = c.shop().info;
            i.addProperty("region_id", c.p("district_id"));
            i.addProperty("region_name", c.p("district"));
            i.addProperty("address", c.p("address"));
            i.addProperty("shop_contact_person", c.p("consignee"));
            i.addProperty("shop_contact_mob", c.p("phone"));
            for (String k : new String[]{"company_tel", "company_email", "dinghuobei_name", "dinghuobei_phone"}) {
                i.addProperty(k, c.p(k));
            }
            return new JsonObject();
        });
        on(b, "shop_logo", c -> {
            // The uploaded image id is turned into a URL through `b.urlOf`, both for the stored
            // logo and for the answer.
            c.shop().info.addProperty("shop_logo", b.urlOf(c.p("img_id")));
            return o("shop_logo", b.urlOf(c.p("img_id")));
        });
        on(b, "edit_announce", c -> {
            // `String.length` counts UTF-16 units, so the 140 limit counts each Chinese character
            // once.
            if (c.p("content").length() > 140) {
                throw new Fail("1", "公告不能超过140字");
            }
            c.shop().info.addProperty("shop_announce", c.p("content"));
            return new JsonObject();
        });
        on(b, "get_my_category", c -> o("id", 1, "shop_category", c.shop().cates));
        on(b, "add_gcategory", c -> {
            if (c.p("name").isEmpty()) {
                throw new Fail("3", "必填字段不能为空");
            }
            Shop s = c.shop();
            s.cates.add(Seed.cate(b.id(), "0", c.p("name"), s(s.info, "store_id")));
            return new JsonObject();
        });
        on(b, "del_shop_cates", c -> {
            // Ids are separated by "|". `List.of` fixes the list, and it is only read below.
            List<String> ids = List.of(c.p("cate_ids").split("\\|"));
            Shop s = c.shop();
            s.cates.removeIf(x -> ids.contains(s(x, "cate_id")));
            // Deleted categories are also removed from each product's `shop_type`. A new array is
            // built and swapped in rather than removing elements while iterating.
            for (JsonObject p : s.products) {
                JsonArray keep = new JsonArray();
                for (JsonElement e : p.getAsJsonArray("shop_type")) {
                    if (!ids.contains(s(e.getAsJsonObject(), "cate_id"))) {
                        keep.add(e);
                    }
                }
                p.add("shop_type", keep);
            }
            return new JsonObject();
        });
        // Only leaf categories are searched. `contains` with an empty keyword is true, so an empty
        // search returns every leaf.
        on(b, "search_category", c -> o("shop_category", filter(Seed.CATEGORIES, x -> s(x, "leaf").equals("1")
                && s(x, "cate_name").contains(c.p("keyword")))));
        on(b, "get_category", c -> o("shop_category", filter(Seed.CATEGORIES, x -> s(x, "parent_id").equals("0"))));
        // Second and third levels use the same handler, filtering the children of `parent_id`.
        on(b, "get_category_two get_category_three", c -> o("shop_category",
                filter(Seed.CATEGORIES, x -> s(x, "parent_id").equals(c.p("parent_id")))));
        on(b, "get_trans_mode", c -> o("trans_mode", c.shop().freights));
        on(b, "get_price_type_list", c -> Seed.PRICE_TYPES);
        on(b, "freight_price", c -> {
            JsonObject t = find(c.shop().freights, "tpl_id", c.p("tpl_id"));
            // Each ship type starts as "" and becomes an array when its first row arrives. Types
            // without price rows therefore stay "" in the answer.
            JsonObject prices = o("exp", "", "ems", "", "reg", "", "lgt", "");
            for (JsonElement e : t.getAsJsonArray("prices")) {
                String type = s(e.getAsJsonObject(), "ship_type");
                if (!prices.get(type).isJsonArray()) {
                    prices.add(type, new JsonArray());
                }
                prices.getAsJsonArray(type).add(e);
            }
            return o("freight_tpl", pick(t, "tpl_id", "tpl_name", "price_type", "if_free_ship", "region_id", "region_name",
                    "is_default", "ship_time"), "freight_tpl_prices", prices, "free_ship_map", map("0", "不包邮", "1", "包邮"),
                    "price_type_map", Seed.PRICE_TYPES, "ship_time_map", map("24", "24小时内", "48", "48小时内"),
                    "ship_type_map", map("exp", "快递", "ems", "EMS", "reg", "平邮", "lgt", "物流"));
        });
        on(b, "add_freight", c -> {
            Shop s = c.shop();
            JsonObject t;
            // An empty `tpl_id` creates a new template with default ship time "48". Otherwise the
            // existing template is edited in place.
            if (c.p("tpl_id").isEmpty()) {
                t = o("tpl_id", b.id(), "store_id", s(s.info, "store_id"), "add_time", now(), "ship_time", "48");
                s.freights.add(t);
            } else {
                t = find(s.freights, "tpl_id", c.p("tpl_id"));
            }
            // All templates are cleared before this one's flag is written below. Clearing after
            // the copy would also reset the new default.
            if (c.p("is_default").equals("1")) {
                s.freights.forEach(x -> x.addProperty("is_default", "0"));
            }
            for (String k : new String[]{"tpl_name", "region_id", "region_name", "is_default", "price_type"}) {
                t.addProperty(k, c.p(k));
            }
            t.addProperty("if_free_ship", c.p("free_ship").equals("1") ? "1" : "0");
            // A free-shipping template keeps no price rows, whatever `data_prices` contains.
            JsonArray rows = c.p("free_ship").equals("1") ? new JsonArray() : parseArray(c.p("data_prices"));
            // 每行都带上种子行的字段（应用不发空的字段，地区行也不带 is_default）
            for (JsonElement e : rows) {
                JsonObject r = e.getAsJsonObject();
                for (String k : new String[]{"tpl_name", "first_piece", "first_price", "step_piece", "step_price", "regions", "ship_type"}) {
                    r.addProperty(k, s(r, k));
                }
                // `is_default` is normalised so that only "1" stays "1" and anything else, missing
                // included, becomes "0".
                r.addProperty("is_default", s(r, "is_default").equals("1") ? "1" : "0");
            }
            t.add("prices", rows);
            // The template's own price fields are copied from its first row, or read from an empty
            // object when there are none. `has_other_price` is "1" only when there are two or more
            // rows.
            JsonObject first = rows.size() > 0 ? rows.get(0).getAsJsonObject() : o();
            for (String k : new String[]{"ship_type", "first_piece", "first_price", "step_piece", "step_price"}) {
                t.addProperty(k, s(first, k));
            }
            t.addProperty("has_other_price", rows.size() > 1 ? "1" : "0");
            return new JsonObject();
        });
        // A shop keeps at most one return address. The answer is a one-element array, or an empty
        // array when none is set.
        on(b, "get_return_address", c -> c.shop().returnAddr == null ? new JsonArray() : arr(c.shop().returnAddr));
        on(b, "add_return_address", c -> {
            Shop s = c.shop();
            // Each call replaces the stored address. Without an `address_id` it gets a new id.
            s.returnAddr = o("addr_id", c.p("address_id").isEmpty() ? b.id() : c.p("address_id"),
                    "region_id", c.p("district_id"), "region_name", c.p("district"), "address", c.p("address"),
                    "consignee", c.p("consignee"), "phone_mob", c.p("phone"));
            return new JsonObject();
        });
        on(b, "bank", c -> {
            List<Object> l = new ArrayList<>();
            for (String n : Seed.BANKS) {
                l.add(o("bank_name", n));
            }
            return l;
        });
        on(b, "add_person_data", c -> {
            Shop s = c.shop();
            // Spaces are stripped from the card number, e.g. "6222 0200 1234" becomes
            // "622202001234".
            String no = c.p("bank_card_no").replace(" ", "");
            // The list is cleared first, so a shop has at most one card, and a new card replaces
            // the old one. Finance actions read `cards.get(0)`.
            s.cards.clear();
            s.cards.add(Seed.card(b.id(), s(s.info, "store_id"), c.p("bank_branch_code"), no, c.p("bank_branch_name"),
                    c.p("bank_region_id"), c.p("bank_region_name"), c.p("bank_account_name"), "2"));
            return new JsonObject();
        });
        on(b, "get_my_bank", c -> o("bank", c.shop().cards));
        // A brand's `cates` field is searched for ",id,", so category 1 does not match a brand
        // listed only under 12.
        on(b, "get_shop_brand", c -> o("data", filter(Seed.BRANDS, x -> s(x, "cates").contains("," + c.p("category_id") + ","))));

        // ---- 财务 ----
        on(b, "get_cash_bank_info", c -> {
            Shop s = c.shop();
            JsonObject card = s.cards.isEmpty() ? o() : s.cards.get(0);
            // The minimum of 100 and the limit of 3 per day match the checks in `apply_cash`.
            return o("max_money", money(s.balance), "bankcard_num", s(card, "bank_card_no"),
                    "bankcard_name", s(card, "bank_name"), "company_name", s(card, "bank_account_name"),
                    "area", s(card, "bank_region_name"), "bank_deposit", s(card, "bank_branch_name"),
                    "seller_apply_min_amount", 100, "apply_num_per_day", 3);
        });
        on(b, "get_cash_list", c -> {
            Shop s = c.shop();
            double out = 0, pending = 0;
            for (JsonObject w : s.withdrawals) {
                // Withdrawals in state "2" count as withdrawn and those in state "1" as pending.
                // Settlements with `settle_state` below 40 count as awaiting settlement. Example:
                // settlements in states 10 and 20 of 50 each give `pending_settle` 100.
                out += s(w, "state").equals("2") ? n(w, "price") : 0;
                pending += s(w, "state").equals("1") ? n(w, "price") : 0;
            }
            double settle = 0;
            for (JsonObject x : s.settlements) {
                settle += n(x, "settle_state") < 40 ? n(x, "payment_totle") : 0;
            }
            return o("account_balance", money(s.balance), "withdraw_deposit", money(pending), "cash_withdraw", money(out),
                    "cash_deposit", s(s.info, "desopit"), "pending_settle", money(settle),
                    "withdraw_record", s.withdrawals, "back_card_state", s.cards.isEmpty() ? "0" : s(s.cards.get(0), "status"));
        });
        on(b, "get_store_card_list", c -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject card : c.shop().cards) {
                l.add(o("bank_name", s(card, "bank_name"), "card_no", s(card, "bank_card_no"), "card_name",
                        s(card, "bank_account_name"), "bank_region_name", s(card, "bank_region_name"),
                        "bank_branch_name", s(card, "bank_branch_name"), "status", s(card, "status")));
            }
            return o("data", l);
        });
        on(b, "apply_cash", c -> {
            Shop s = c.shop();
            // Setup is checked before the amount: a missing card gives 704, a missing cash
            // password 705, and a wrong cash password 102.
            if (s.cards.isEmpty()) {
                throw new Fail("704", "提现未设置银行信息，请进行银行信息设置");
            } else if (s(c.user, "cash_pwd").isEmpty()) {
                throw new Fail("705", "请先设置提现密码，才可以提现");
            } else if (!s(c.user, "cash_pwd").equals(c.p("cash_password"))) {
                throw new Fail("102", "提现密码错误");
            }
            double m = c.d("money");
            String day = date(now(), "yyyy-MM-dd");
            // Example: with a balance of 250, two withdrawals of 100 succeed. A third fails as
            // insufficient, because only 50 remains.
            if (m < 100) {
                throw new Fail("3", "单笔提现金额不能低于100元");
            } else if (m > s.balance) {
                throw new Fail("3", "可提现余额不足");
            } else if (filter(s.withdrawals, w -> s(w, "time").startsWith(day)).size() >= 3) {
                throw new Fail("3", "今日提现次数已用完");
            }
            // The balance is reduced at application time, while the withdrawal is still under
            // review (state "1").
            s.balance -= m;
            String time = date(now(), "yyyy-MM-dd HH:mm");
            // New withdrawals are inserted at index 0, so lists show the newest first.
            s.withdrawals.add(0, o("id", b.id(), "time", time, "price", money(m), "state", "1", "state_format", "审核中",
                    "bank_account", s(s.cards.get(0), "bank_card_no"),
                    "log", arr(o("id", b.id(), "time", time, "withdraw_msg", "提交提现申请，等待平台审核", "state", "1"))));
            return new JsonObject();
        });
        on(b, "get_cash_detail", c -> {
            JsonObject w = find(c.shop().withdrawals, "id", c.p("id"));
            // A withdrawal without a stored `log` gets a one-entry log built from its current
            // state.
            JsonElement log = w.has("log") ? w.get("log")
                    : arr(o("id", s(w, "id"), "time", s(w, "time"), "withdraw_msg", s(w, "state_format"), "state", s(w, "state")));
            return o("id", s(w, "id"), "time", s(w, "time"), "money", s(w, "price"), "bank_account", s(w, "bank_account"),
                    "withdraw_list", log);
        });
        on(b, "settle_detai", c -> {
            Shop s = c.shop();
            JsonObject x = find(s.settlements, "settle_id", c.p("settle_id"));
            JsonObject card = s.cards.isEmpty() ? o() : s.cards.get(0);
            // The answer is a copy, so the bank fields added to it are not written into the stored
            // settlement.
            JsonObject r = x.deepCopy();
            r.addProperty("bank_account_name", s(card, "bank_account_name"));
            r.addProperty("bank_account", s(card, "bank_card_no"));
            return r;
        });
        on(b, "to_settle", c -> {
            JsonObject x = find(c.shop().settlements, "settle_id", c.p("settle_id"));
            // Only a settlement in state "10" can be confirmed, which moves it to "20". Any other
            // state fails with 99.
            if (!s(x, "settle_state").equals("10")) {
                throw new Fail("99", "该结算单已确认");
            }
            x.addProperty("settle_state", "20");
            return new JsonObject();
        });
        on(b, "settle_detail_records", c -> {
            JsonObject x = find(c.shop().settlements, "settle_id", c.p("settle_id"));
            // A settlement's `order_ids` is a comma-wrapped list matched as ",id,". Type "0"
            // selects its orders in status 50, and any other type selects those in status 40.
            List<JsonObject> l = filter(c.shop().orders, o -> s(x, "order_ids").contains("," + s(o, "order_id") + ",")
                    && (c.p("type").equals("0") ? s(o, "order_status_code").equals("50") : s(o, "order_status_code").equals("40")));
            List<Object> rows = new ArrayList<>();
            for (JsonObject o : l) {
                // The order's `end_time` serves as the settlement, return request and return time
                // alike.
                rows.add(o("order_num", s(o, "order_sn"), "amount", s(o, "order_total_price"),
                        "refund_num", s(o, "refund_total_price"), "order_time", date(s(o, "create_time"), "yyyy-MM-dd HH:mm:ss"),
                        "order_settle_time", date(s(o, "end_time"), "yyyy-MM-dd HH:mm:ss"),
                        "return_ask_time", date(s(o, "end_time"), "yyyy-MM-dd HH:mm:ss"),
                        "return_time", date(s(o, "end_time"), "yyyy-MM-dd HH:mm:ss")));
            }
            return o("record_number", s(x, "record_number"), "start_date", s(x, "start_date"),
                    "end_date", s(x, "end_date"), "order_list", rows);
        });

        // ---- 消息与公告 ----
        on(b, "get_news_species", c -> {
            List<Object> l = new ArrayList<>();
            // There are two fixed species: "8" for system messages and "10" for platform
            // announcements. For each, the newest entry is the first notice of that type in list
            // order, and unread means `status` "0".
            for (String[] sp : new String[][]{{"8", "消息", "系统消息"}, {"10", "公告", "平台公告"}}) {
                List<JsonObject> ns = filter(c.shop().notices, x -> s(x, "notice_type").equals(sp[0]));
                JsonObject last = ns.isEmpty() ? o() : ns.get(0);
                l.add(o("species_id", sp[0], "species_name", sp[1], "species_title", sp[2],
                        "newest_time", s(last, "create_time"), "newest_content", s(last, "title"),
                        "unread_count", filter(ns, x -> s(x, "status").equals("0")).size()));
            }
            return o("species_list", l);
        });
        // Pages hold 20 notices, and the page number defaults to 1.
        on(b, "noticelist", c -> o("news_list", page(filter(c.shop().notices,
                x -> s(x, "notice_type").equals(c.p("type_id"))), c.i("page", 1), 20)));
        on(b, "noticeInfo", c -> {
            JsonObject x = find(c.shop().notices, "notice_id", c.p("id"));
            // Opening a notice marks it as read, so the unread counts drop.
            x.addProperty("status", 1);
            return o("title", s(x, "title"), "date", s(x, "create_time"), "content", s(x, "content"));
        });
        on(b, "get_message_list", c -> {
            // Type "2" lists announcements (10), and any other type lists system messages (8).
            List<JsonObject> l = filter(c.shop().notices, x -> s(x, "notice_type").equals(c.p("type").equals("2") ? "10" : "8"));
            List<Object> rows = new ArrayList<>();
            for (JsonObject x : page(l, c.i("page_no", 1), 10)) {
                rows.add(o("id", s(x, "notice_id"), "title", s(x, "title"), "date", s(x, "create_time")));
            }
            // `page_size` holds the number of pages, not their size: (n + 9) / 10 rounds up, so 23
            // messages give 3.
            return o("page_size", String.valueOf((l.size() + 9) / 10), "list", rows);
        });
        on(b, "get_user_client", c -> {
            JsonObject u = userBy(b, "user_id", c.p("user_id"));
            // An unknown or missing `user_id` falls back to the caller's own client id.
            return o("customer_client_id", s(u == null ? c.user : u, "client_id"));
        });
        on(b, "get_buyer_client", c -> {
            JsonObject x = find(c.shop().orders, "order_id", c.p("order_id"));
            return o("customer_client_id", "buyer_" + s(x, "buyer_id"), "customer_name", s(x, "buyer_name"),
                    "to_client_type", "1", "sstore_logo", s(x, "buyer_head"), "sstore_name", s(x, "buyer_name"));
        });

        // ---- 上传 ----
        on(b, "upload_in_files", c -> {
            // Files can be uploaded with either an upload token or a session token.
            if (!b.uploadTokens.contains(c.p("token")) && !b.sessions.containsKey(c.p("token"))) {
                throw new Fail("107", "没有令牌");
            }
            if (c.files.isEmpty()) {
                throw new Fail("116", "上传失败");
            }
            // Only the first uploaded part is stored, and any further parts are ignored.
            String k = c.files.keySet().iterator().next();
            return b.store(c.files.get(k), c.fileNames.get(k));
        });
        on(b, "get_token", c -> {
            String t = b.token();
            b.uploadTokens.add(t);
            // The token is answered as a `Raw` value rather than a JSON object.
            return new Raw(t);
        });
        on(b, "upload_in_base64", c -> {
            // Unlike `upload_in_files`, a session token is not accepted here.
            if (!b.uploadTokens.contains(c.p("token"))) {
                throw new Fail("107", "没有令牌");
            }
            if (c.files.isEmpty()) {
                throw new Fail("116", "上传失败");
            }
            return b.storeBase64(c.files.values().iterator().next());
        });
    }

    /** ShopBaseInfo */
    static JsonObject shopInfo(SellerBackend b, Shop s) {
        JsonObject i = s.info;
        double amount = 0;
        // The order amount adds up only orders in status 40, while `order_total` counts every
        // order.
        for (JsonObject x : s.orders) {
            amount += s(x, "order_status_code").equals("40") ? n(x, "order_total_price") : 0;
        }
        JsonObject info = pick(i, "is_open_warehouse", "store_id", "region_name", "region_id", "address", "phone",
                "receive_sms", "shop_name", "company", "user_name", "shop_contact_person", "shop_contact_mob",
                "shop_logo", "credit_level", "praise_rate", "state");
        info.add("credit_value", credit(s));
        // The share link is built from the backend's own base URL, so it points at whatever
        // address `Servers` started the backend on.
        String url = b.getBaseUrl() + "/h5/#shop/~shop_id=" + s(i, "store_id");
        JsonObject share = o("logo", s(i, "shop_logo"), "url", url, "content", s(i, "shop_name"));
        return o("shop_info", info, "order_total", String.valueOf(s.orders.size()), "order_amount_total", money(amount),
                "dinghuobei_name", s(i, "dinghuobei_name"), "dinghuobei_phone", s(i, "dinghuobei_phone"),
                "shop_ad", s.ads, "company_tel", s(i, "company_tel"), "company_email", s(i, "company_email"),
                "shop_announce", s(i, "shop_announce"), "share_url", url, "erweima_url", s(i, "shop_logo"),
                "is_exist_operator", (int) n(userBy(b, "user_id", s(i, "store_id")), "operator"),
                "desopit", s(i, "desopit"), "share_info", o("b2b", share, "wd_b2b", share),
                "unread_num", filter(s.notices, x -> s(x, "status").equals("0")).size());
    }

    /** 店铺的星级：随订单数增长，首页、店铺首页和商品详情都用它 */
    static JsonObject credit(Shop s) {
        // One star, plus one per five orders, capped at three: 0 to 4 orders give 1, 5 to 9 give
        // 2, and 10 or more give 3. For example, 7 orders give 1 + 7 / 5 = 2.
        String stars = String.valueOf(Math.min(3, 1 + s.orders.size() / 5));
        return o("credit_image", "", "credit_value", stars, "star", stars);
    }
}
