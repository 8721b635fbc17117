/*
 * Stands in for the app's API server (part): categories, goods with specs and SKUs, comments, cart, orders and
 * their payment (wallet balance, offline voucher; WeChat and Alipay get their pay data), delivery addresses.
 */
package com.ec.peiqi.server;

import static com.ec.peiqi.server.ApiServer.array;
import static com.ec.peiqi.server.ApiServer.fmt;
import static com.ec.peiqi.server.ApiServer.money;
import static com.ec.peiqi.server.ApiServer.now;
import static com.ec.peiqi.server.ApiServer.num;
import static com.ec.peiqi.server.ApiServer.obj;
import static com.ec.peiqi.server.ApiServer.page;
import static com.ec.peiqi.server.ApiServer.pick;
import static com.ec.peiqi.server.ApiServer.s;

import com.ec.peiqi.server.ApiServer.Fail;
import com.ec.peiqi.server.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

final class ShopApi {

    private ShopApi() {
    }

    static void install(ApiServer s) {
        seed(s);

        // ---- catalogue
        s.on("/api/shop/categories", false, r -> obj("list_data", s.t("categories").deepCopy()));

        s.on("/api/shop/goods", false, r -> {
            Set<String> ids = subtree(s.t("categories"), r.s("category_id"), r.s("category_id").isEmpty() || r.s("category_id").equals("0"));
            String name = r.s("goods_name");
            Comparator<JsonObject> order;
            switch (r.s("order")) {
                case "1": order = Comparator.comparing(g -> money(s(g, "goods_price"))); break;
                case "2": order = Comparator.comparing((JsonObject g) -> money(s(g, "goods_price"))).reversed(); break;
                case "3": order = Comparator.comparing((JsonObject g) -> num(s(g, "goods_sale"), 0)).reversed(); break;
                case "4": order = Comparator.comparing(g -> num(s(g, "goods_sale"), 0)); break;
                default: order = Comparator.comparing(g -> 0);
            }
            List<JsonObject> list = s.rows("goods").filter(g -> ids.contains(s(g, "category_id")) && s(g, "goods_name").contains(name))
                    .sorted(order).collect(Collectors.toList());
            return page(r, list, ShopApi::card);
        });

        s.on("/api/shop/goods/detail", false, r -> {
            JsonObject g = s.get("goods", "goods_id", r.s("goods_id"), "商品不存在");
            return obj("goods_data", pick(g, "goods_id", "goods_name", "goods_price", "goods_sale", "img_list", "content"),
                    "spec_list", g.get("spec_list").deepCopy(), "sku_list", g.get("sku_list").deepCopy());
        });

        s.on("/api/shop/goods/like", false, r -> {
            JsonObject g = s.get("goods", "goods_id", r.s("goods_id"), "商品不存在");
            // goods of the same top-level category first
            Set<String> near = s.rows("categories").map(c -> subtree(s.t("categories"), s(c, "category_id"), false))
                    .filter(ids -> ids.contains(s(g, "category_id"))).findFirst().orElse(Set.of());
            return obj("goods_list", array(s.rows("goods").filter(x -> x != g)
                    .sorted(Comparator.comparing(x -> near.contains(s(x, "category_id")) ? 0 : 1)).limit(6).map(ShopApi::card)));
        });

        s.on("/api/shop/goods/comments", false, r -> {
            List<JsonObject> list = s.newest(s.rows("comments").filter(c -> s(c, "goods_id").equals(r.s("goods_id"))));
            JsonObject c = page(r, list, x -> {
                JsonObject u = s.find("users", "user_id", s(x, "user_id"));
                JsonObject v = pick(x, "comment_id", "content", "score", "add_time");
                v.addProperty("username", u == null ? "已注销用户" : s(u, "username"));
                v.addProperty("logo", u == null ? s.base + "/files/logo.png" : s(u, "logo"));
                return v;
            });
            long good = list.stream().filter(x -> num(s(x, "score"), 0) >= 4).count();
            c.addProperty("score_count", list.isEmpty() ? "" : (good * 100 / list.size()) + "%");
            return c;
        });

        s.on("/api/cart/hot", false, r -> obj("goods_list", array(s.rows("goods")
                .sorted(Comparator.comparing((JsonObject g) -> num(s(g, "goods_sale"), 0)).reversed()).limit(6).map(ShopApi::card))));

        // ---- cart: lines {cart_id, user_id, goods_id, sku_value, goods_num}
        s.on("/api/cart/list", true, r -> obj("cart_list", array(s.rows("carts").filter(c -> s(c, "user_id").equals(r.uid())).map(c -> {
            JsonObject g = s.find("goods", "goods_id", s(c, "goods_id"));
            JsonObject sku = sku(g, s(c, "sku_value"));
            JsonObject v = pick(c, "cart_id", "goods_id", "sku_value", "goods_num");
            v.addProperty("goods_name", s(g, "goods_name"));
            v.addProperty("goods_img", s(sku, "sku_img"));
            v.addProperty("goods_price", s(sku, "goods_price"));
            v.addProperty("sku_str", s(sku, "sku_str"));
            return v;
        }))));

        s.on("/api/cart/add", true, r -> {
            JsonObject g = s.get("goods", "goods_id", r.s("goods_id"), "商品不存在");
            int n = num(r.s("goods_num"), 0);
            if (n < 1) throw new Fail("商品数量错误");
            addToCart(s, r.uid(), g, r.s("sku_value"), n);
            r.msg = "加入购物车成功";
            return null;
        });

        s.on("/api/cart/delete", true, r -> {
            List<JsonObject> lines = cartLines(s, r);
            if (lines.isEmpty()) throw new Fail("请选择要删除的商品");
            lines.forEach(s.t("carts")::remove);
            r.msg = "删除成功";
            return null;
        });

        s.on("/api/cart/number", true, r -> {
            JsonObject c = s.own("carts", "cart_id", r, "购物车商品不存在");
            int n = num(r.s("goods_num"), 0);
            if (n < 1) throw new Fail("商品数量不能少于1");
            JsonObject sku = sku(s.find("goods", "goods_id", s(c, "goods_id")), s(c, "sku_value"));
            if (n > num(s(sku, "stock_num"), 0)) throw new Fail("库存不足");
            c.addProperty("goods_num", String.valueOf(n));
            r.msg = "修改成功";
            return pick(c, "cart_id", "goods_num");
        });

        s.on("/api/cart/price", true, r -> {
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject c : cartLines(s, r)) {
                JsonObject sku = sku(s.find("goods", "goods_id", s(c, "goods_id")), s(c, "sku_value"));
                total = total.add(money(s(sku, "goods_price")).multiply(new BigDecimal(s(c, "goods_num"))));
            }
            return obj("total_price", fmt(total));
        });

        // ---- ordering: is_submit "0" previews, "1" creates the order
        s.on("/api/order/cart", true, r -> {
            List<JsonObject> lines = cartLines(s, r);
            if (lines.isEmpty()) throw new Fail("请选择要结算的商品");
            JsonObject order = order(s, r, lines);
            if (!"1".equals(r.s("is_submit"))) return obj("order_data", order);
            lines.forEach(s.t("carts")::remove);
            return create(s, r, order);
        });

        s.on("/api/order/buy", true, r -> {
            s.get("goods", "goods_id", r.s("goods_id"), "商品不存在");
            if (num(r.s("goods_num"), 0) < 1) throw new Fail("商品数量错误");
            JsonObject order = order(s, r, List.of(obj("goods_id", r.s("goods_id"), "sku_value", r.s("sku_value"), "goods_num", r.s("goods_num"))));
            return "1".equals(r.s("is_submit")) ? create(s, r, order) : obj("order_data", order);
        });

        s.on("/api/order/again", true, r -> {
            JsonObject o = s.own("orders", "order_id", r, "订单不存在");
            for (JsonElement e : o.getAsJsonArray("goods_list")) {
                JsonObject line = e.getAsJsonObject();
                addToCart(s, r.uid(), s.get("goods", "goods_id", s(line, "goods_id"), "商品已下架"), s(line, "sku_value"), num(s(line, "total_num"), 1));
            }
            r.msg = "已加入购物车";
            return null;
        });

        s.on("/api/order/list", true, r -> {
            String status = r.s("order_status");
            return page(r, s.newest(s.rows("orders").filter(o -> s(o, "user_id").equals(r.uid())
                    && (status.isEmpty() || status.equals("0") || status.equals(s(o, "order_status"))))), ShopApi::view);
        });

        s.on("/api/order/detail", true, r -> obj("order_data", view(s.own("orders", "order_id", r, "订单不存在"))));

        s.on("/api/order/cancel", true, r -> {
            JsonObject o = s.own("orders", "order_id", r, "订单不存在");
            if (!"1".equals(s(o, "order_status"))) throw new Fail("订单当前状态不能取消");
            for (JsonElement e : o.getAsJsonArray("goods_list")) stock(s, e.getAsJsonObject(), 1);
            s.t("orders").remove(o);
            r.msg = "订单已取消";
            return null;
        });

        s.on("/api/order/receive", true, r -> {
            JsonObject o = s.own("orders", "order_id", r, "订单不存在");
            if (!"3".equals(s(o, "order_status"))) throw new Fail("订单当前状态不能确认收货");
            o.addProperty("order_status", "4");
            o.addProperty("delivery_status", "2");
            o.addProperty("delivery_status2str", "已签收");
            r.msg = "确认收货成功";
            return null;
        });

        s.on("/api/order/comment", true, r -> {
            JsonObject o = s.own("orders", "order_id", r, "订单不存在");
            if (!"4".equals(s(o, "order_status"))) throw new Fail("订单当前状态不能评价");
            int total = 0;
            for (String key : new String[] {"package_score", "send_score", "service_score"}) {
                int v = num(r.s(key), 0);
                if (v < 1 || v > 5) throw new Fail("请为订单评分");
                total += v;
            }
            JsonArray texts;
            try {
                texts = r.s("content_json").isEmpty() ? new JsonArray() : JsonParser.parseString(r.s("content_json")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail("评价内容格式错误");
            }
            for (JsonElement e : o.getAsJsonArray("goods_list")) {
                String gid = s(e.getAsJsonObject(), "goods_id");
                String text = "";
                for (JsonElement t : texts) if (gid.equals(s(t.getAsJsonObject(), "goods_id"))) text = s(t.getAsJsonObject(), "content");
                s.t("comments").add(obj("comment_id", s.id(), "goods_id", gid, "user_id", r.uid(), "order_id", s(o, "order_id"),
                        "content", text.isEmpty() ? "用户未填写评价内容" : text, "score", Math.round(total / 3f), "add_time", now()));
            }
            o.addProperty("order_status", "5");
            r.msg = "评价成功";
            return null;
        });

        // ---- payment
        s.on("/api/pay/balance", true, r -> {
            JsonObject o = payable(s, r);
            BigDecimal price = money(s(o, "pay_price"));
            BigDecimal balance = money(s(r.user, "balance"));
            if (balance.compareTo(price) < 0) throw new Fail("余额不足");
            r.user.addProperty("balance", fmt(balance.subtract(price)));
            AccountApi.spend(s, r.uid(), price, s(o, "order_id"));
            paid(s, o, "1");
            r.msg = "支付成功";
            return null;
        });

        s.on("/api/pay/offline", true, r -> {
            JsonObject o = payable(s, r);
            List<String> vouchers = r.files("pay_img", "pay_img[]");
            if (vouchers.isEmpty()) throw new Fail("请上传支付凭证");
            s.t("vouchers").add(obj("voucher_id", s.id(), "user_id", r.uid(), "order_id", s(o, "order_id"), "img", ApiServer.strings(vouchers),
                    "result", "审核中", "add_time", now()));
            o.addProperty("pay_type", "4");
            r.msg = "凭证已提交，等待审核";
            return null;
        });

        s.on("/api/pay/wechat", true, r -> {
            JsonObject o = payable(s, r);
            JsonObject config = s.db.getAsJsonObject("config");
            TreeMap<String, String> p = new TreeMap<>();
            p.put("appid", s(config, "wx_appid"));
            p.put("partnerid", s(config, "wx_mch_id"));
            // WeChat Pay issues the prepayid from a unified-order call made by the merchant's
            // server. This stub never makes that call; it builds the id from the order number, so
            // the pay data it returns cannot open a real payment.
            p.put("prepayid", "wx" + s(o, "order_no"));
            p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.put("package", "Sign=WXPay");
            String text = p.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
            JsonObject data = new JsonObject();
            p.forEach(data::addProperty);
            data.addProperty("sign", digest("MD5", text + "&key=" + s(config, "pay_key")).toUpperCase());
            return obj("pay_data", data);
        });

        s.on("/api/pay/alipay", true, r -> {
            JsonObject o = payable(s, r);
            JsonObject config = s.db.getAsJsonObject("config");
            String biz = ApiServer.GSON.toJson(obj("out_trade_no", s(o, "order_no"), "total_amount", s(o, "pay_price"), "subject", "商城订单"));
            // Alipay's app order string normally URL-encodes each value and names a sign_type.
            // This stub joins the raw values, including the biz_content JSON, and sends no
            // sign_type.
            String text = "app_id=" + s(config, "alipay_app_id") + "&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&timestamp=" + now() + "&version=1.0";
            // Alipay signs app payment strings with the merchant's RSA private key, normally RSA2.
            // This stub's sign is only a SHA-256 hex digest of the text followed by pay_key, so
            // Alipay would reject it.
            return obj("pay_data", text + "&sign=" + digest("SHA-256", text + s(config, "pay_key")));
        });

        // ---- addresses {address_id, user_id, name, phone, province_code, city_code, area_code, address_info, address, is_choose}
        s.on("/api/address/list", true, r -> obj("address_list", array(s.rows("addresses").filter(a -> s(a, "user_id").equals(r.uid()))
                .map(a -> pick(a, "address_id", "name", "phone", "province_code", "city_code", "area_code", "address_info", "address", "is_choose")))));

        s.on("/api/address/add", true, r -> {
            JsonObject a = obj("address_id", s.id(), "user_id", r.uid());
            fill(s, a, r);
            s.t("addresses").add(a);
            choose(s, r.uid(), "1".equals(r.s("is_choose")) ? a : null);
            r.msg = "添加成功";
            return null;
        });

        s.on("/api/address/update", true, r -> {
            JsonObject a = s.own("addresses", "address_id", r, "地址不存在");
            fill(s, a, r);
            choose(s, r.uid(), "1".equals(r.s("is_choose")) ? a : null);
            r.msg = "修改成功";
            return null;
        });

        s.on("/api/address/delete", true, r -> {
            s.t("addresses").remove(s.own("addresses", "address_id", r, "地址不存在"));
            choose(s, r.uid(), null);
            r.msg = "删除成功";
            return null;
        });

        s.on("/api/address/default", true, r -> {
            choose(s, r.uid(), s.own("addresses", "address_id", r, "地址不存在"));
            r.msg = "设置成功";
            return null;
        });
    }

    /** Completes the seed: SKU fields and prices of goods, address texts, orders from their lines. */
    private static void seed(ApiServer s) {
        s.rows("goods").forEach(g -> {
            BigDecimal low = null;
            for (JsonElement e : g.getAsJsonArray("sku_list")) {
                JsonObject sku = e.getAsJsonObject();
                List<String> names = new ArrayList<>();
                for (String id : s(sku, "sku_value").split("_")) {
                    for (JsonElement spec : g.getAsJsonArray("spec_list")) {
                        for (JsonElement v : spec.getAsJsonObject().getAsJsonArray("spec_value_list")) {
                            if (s(v.getAsJsonObject(), "spec_value_id").equals(id)) names.add(s(v.getAsJsonObject(), "spec_value"));
                        }
                    }
                }
                sku.addProperty("goods_id", s(g, "goods_id"));
                sku.addProperty("sku_str", names.isEmpty() ? "默认" : String.join(",", names));
                if (!sku.has("sku_img")) sku.add("sku_img", g.getAsJsonArray("img_list").get(0));
                BigDecimal price = money(s(sku, "goods_price"));
                if (low == null || price.compareTo(low) < 0) low = price;
            }
            g.addProperty("goods_price", fmt(low));
        });
        s.rows("addresses").forEach(a -> a.addProperty("address", s.region(s(a, "province_code")) + s.region(s(a, "city_code"))
                + s.region(s(a, "area_code")) + s(a, "address_info")));
        s.rows("orders").forEach(o -> {
            JsonObject a = s.find("addresses", "address_id", s(o, "address_id"));
            JsonArray lines = o.getAsJsonArray("lines");
            o.remove("lines");
            List<JsonObject> list = new ArrayList<>();
            lines.forEach(l -> list.add(l.getAsJsonObject()));
            JsonObject made = draft(s, list, false);
            made.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            o.addProperty("order_no", "PQ" + s(o, "add_time").replaceAll("\\D", "") + s(o, "order_id"));
            o.addProperty("pay_price", s(o, "order_total_price"));
            o.addProperty("gain_name", s(a, "name"));
            o.addProperty("gain_phone", s(a, "phone"));
            o.addProperty("gain_address", s(a, "address"));
            boolean sent = num(s(o, "order_status"), 0) >= 3;
            o.addProperty("delivery_status", sent ? (s(o, "order_status").equals("3") ? "1" : "2") : "0");
            o.addProperty("delivery_status2str", sent ? (s(o, "order_status").equals("3") ? "已发货" : "已签收") : "未发货");
        });
    }

    /** A goods row as the lists show it. */
    private static JsonElement card(JsonObject g) {
        JsonObject c = pick(g, "goods_id", "goods_name", "goods_price", "goods_sale");
        c.add("img1", g.getAsJsonArray("img_list").get(0));
        return c;
    }

    /** The category ids in the subtree of id (all ids when all is set). */
    private static Set<String> subtree(JsonArray nodes, String id, boolean all) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            boolean in = all || s(n, "category_id").equals(id);
            if (in) ids.add(s(n, "category_id"));
            for (String child : new String[] {"child_data", "child_child_data"}) {
                if (n.has(child)) ids.addAll(subtree(n.getAsJsonArray(child), id, in));
            }
        }
        return ids;
    }

    /** The SKU of the goods whose sku_value is this ("" for goods without specs), or null. */
    static JsonObject sku(JsonObject g, String value) {
        if (g == null) return null;
        for (JsonElement e : g.getAsJsonArray("sku_list")) {
            if (s(e.getAsJsonObject(), "sku_value").equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static void addToCart(ApiServer s, String uid, JsonObject g, String skuValue, int n) {
        JsonObject sku = sku(g, skuValue);
        if (sku == null) throw new Fail("请选择商品规格");
        JsonObject line = s.rows("carts").filter(c -> s(c, "user_id").equals(uid) && s(c, "goods_id").equals(s(g, "goods_id"))
                && s(c, "sku_value").equals(skuValue)).findFirst().orElse(null);
        int total = n + (line == null ? 0 : num(s(line, "goods_num"), 0));
        if (total > num(s(sku, "stock_num"), 0)) throw new Fail("库存不足");
        if (line == null) {
            s.t("carts").add(obj("cart_id", s.id(), "user_id", uid, "goods_id", s(g, "goods_id"), "sku_value", skuValue, "goods_num", String.valueOf(total)));
        } else {
            line.addProperty("goods_num", String.valueOf(total));
        }
    }

    /** The user's cart lines named in cart_id_str (ids joined with ","). */
    private static List<JsonObject> cartLines(ApiServer s, Req r) {
        List<String> ids = Arrays.asList(r.s("cart_id_str").split(","));
        return s.rows("carts").filter(c -> s(c, "user_id").equals(r.uid()) && ids.contains(s(c, "cart_id"))).collect(Collectors.toList());
    }

    /** Goods lines and totals of lines {goods_id, sku_value, goods_num}; checkStock refuses lines beyond the stock. */
    private static JsonObject draft(ApiServer s, List<JsonObject> lines, boolean checkStock) {
        JsonArray goods = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject line : lines) {
            JsonObject g = s.get("goods", "goods_id", s(line, "goods_id"), "商品不存在");
            JsonObject sku = sku(g, s(line, "sku_value"));
            if (sku == null) throw new Fail("商品规格不存在");
            int n = num(s(line, "goods_num"), 0);
            if (checkStock && n > num(s(sku, "stock_num"), 0)) throw new Fail(s(g, "goods_name") + "库存不足");
            BigDecimal price = money(s(sku, "goods_price"));
            goods.add(obj("goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"), "goods_img", s(sku, "sku_img"),
                    "goods_attr", s(sku, "sku_str"), "sku_value", s(sku, "sku_value"), "goods_no", "SKU" + s(sku, "goods_sku_id"),
                    "goods_price", s(sku, "goods_price"), "total_num", String.valueOf(n), "goods_total_price", fmt(price.multiply(BigDecimal.valueOf(n)))));
            total = total.add(price.multiply(BigDecimal.valueOf(n)));
            count += n;
        }
        return obj("goods_list", goods, "order_total_price", fmt(total), "order_total_num", String.valueOf(count));
    }

    /** The order preview: goods, totals, the chosen (or default) address and the user's balance. */
    private static JsonObject order(ApiServer s, Req r, List<JsonObject> lines) {
        JsonObject o = draft(s, lines, true);
        JsonObject a = r.s("address_id").isEmpty()
                ? s.rows("addresses").filter(x -> s(x, "user_id").equals(r.uid()) && s(x, "is_choose").equals("1")).findFirst().orElse(null)
                : s.own("addresses", "address_id", r, "收货地址不存在");
        o.add("address", a == null ? new JsonObject() : pick(a, "address_id", "name", "phone", "address"));
        o.addProperty("pay_price", s(o, "order_total_price"));
        o.addProperty("balance", s(r.user, "balance"));
        return o;
    }

    /** Creates the unpaid order of a preview, taking its goods from stock. */
    private static JsonObject create(ApiServer s, Req r, JsonObject preview) {
        JsonObject a = preview.getAsJsonObject("address");
        if (!a.has("address_id")) throw new Fail("请选择收货地址");
        String id = s.id();
        JsonObject o = obj("order_id", id, "order_no", "PQ" + now().replaceAll("\\D", "") + id, "user_id", r.uid(),
                "order_status", "1", "pay_type", "0", "add_time", now(), "gain_name", s(a, "name"), "gain_phone", s(a, "phone"),
                "gain_address", s(a, "address"), "delivery_status", "0", "delivery_status2str", "未发货");
        for (String k : new String[] {"goods_list", "order_total_price", "order_total_num", "pay_price"}) o.add(k, preview.get(k));
        for (JsonElement e : o.getAsJsonArray("goods_list")) stock(s, e.getAsJsonObject(), -1);
        s.t("orders").add(o);
        r.msg = "订单创建成功";
        return pick(o, "order_id", "order_no", "pay_price");
    }

    /** Moves an order line's quantity out of (sign -1) or back into (+1) its SKU's stock. */
    private static void stock(ApiServer s, JsonObject line, int sign) {
        JsonObject sku = sku(s.find("goods", "goods_id", s(line, "goods_id")), s(line, "sku_value"));
        if (sku != null) sku.addProperty("stock_num", String.valueOf(num(s(sku, "stock_num"), 0) + sign * num(s(line, "total_num"), 0)));
    }

    private static JsonObject payable(ApiServer s, Req r) {
        JsonObject o = s.own("orders", "order_id", r, "订单不存在");
        if (!"1".equals(s(o, "order_status"))) throw new Fail("订单状态错误，无法支付");
        return o;
    }

    /** The order is paid: to ship, with this pay type; its goods count as sold. */
    private static void paid(ApiServer s, JsonObject o, String payType) {
        o.addProperty("order_status", "2");
        o.addProperty("pay_type", payType);
        for (JsonElement e : o.getAsJsonArray("goods_list")) {
            JsonObject g = s.find("goods", "goods_id", s(e.getAsJsonObject(), "goods_id"));
            if (g != null) g.addProperty("goods_sale", String.valueOf(num(s(g, "goods_sale"), 0) + num(s(e.getAsJsonObject(), "total_num"), 0)));
        }
    }

    private static JsonElement view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("user_id");
        v.remove("address_id");
        return v;
    }

    private static void fill(ApiServer s, JsonObject a, Req r) {
        a.addProperty("name", r.need("name", "请输入收货人姓名"));
        a.addProperty("phone", AccountApi.phone(r.s("phone")));
        for (String k : new String[] {"province_code", "city_code", "area_code"}) a.addProperty(k, r.s(k));
        a.addProperty("address_info", r.need("address_info", "请输入详细地址"));
        a.addProperty("address", s.region(r.s("province_code")) + s.region(r.s("city_code")) + s.region(r.s("area_code")) + r.s("address_info"));
    }

    /** Makes `chosen` the user's one default address; with null, keeps the default or picks the first one. */
    private static void choose(ApiServer s, String uid, JsonObject chosen) {
        List<JsonObject> mine = s.rows("addresses").filter(a -> s(a, "user_id").equals(uid)).collect(Collectors.toList());
        JsonObject pick = chosen != null ? chosen : mine.stream().filter(a -> s(a, "is_choose").equals("1")).findFirst()
                .orElse(mine.isEmpty() ? null : mine.get(0));
        for (JsonObject a : mine) a.addProperty("is_choose", a == pick ? "1" : "0");
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
