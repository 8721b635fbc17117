/*
 * Stands in for the app's API server (part): system config, accounts (SMS codes, register, log in, passwords,
 * profile), wallet and recharge vouchers, points, promotion code, feedback and FAQ.
 */
package com.ec.peiqi.server;

import static com.ec.peiqi.server.ApiServer.fmt;
import static com.ec.peiqi.server.ApiServer.money;
import static com.ec.peiqi.server.ApiServer.now;
import static com.ec.peiqi.server.ApiServer.obj;
import static com.ec.peiqi.server.ApiServer.page;
import static com.ec.peiqi.server.ApiServer.pick;
import static com.ec.peiqi.server.ApiServer.s;

import com.ec.peiqi.server.ApiServer.Fail;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class AccountApi {

    private AccountApi() {
    }

    static void install(ApiServer s) {
        s.on("/api/system/config", false, r -> pick(s.db.getAsJsonObject("config"), "cs_phone", "ad_state", "team_state", "user_state"));

        s.on("/api/user/sms", false, r -> {
            s.sendSms(phone(r.s("phone")));
            r.msg = "验证码已发送";
            return null;
        });

        s.on("/api/user/register", false, r -> {
            String phone = phone(r.s("phone"));
            if (s.find("users", "phone", phone) != null) throw new Fail("该手机号已注册");
            String password = password(r.s("password"));
            JsonObject inviter = r.s("code").isEmpty() ? null : s.get("users", "code", r.s("code"), "邀请码不存在");
            s.useSms(phone, r.s("sms_code"));
            String id = s.id();
            s.t("users").add(obj("user_id", id, "phone", phone, "password", password, "username", "用户" + phone.substring(7),
                    "logo", s.base + "/files/logo.png", "type", "1", "balance", "0.00", "code", "PQ" + id));
            if (inviter != null) {
                s.t("points").add(obj("user_id", s(inviter, "user_id"), "type", "推广注册奖励", "pm", "+", "score", "10", "add_time", now()));
            }
            r.msg = "注册成功";
            return obj("user_id", id);
        });

        s.on("/api/user/login", false, r -> {
            JsonObject u = s.get("users", "phone", r.need("phone", "请输入手机号码"), "该手机号未注册");
            if (!s(u, "password").equals(r.s("password"))) throw new Fail("密码错误");
            if (!r.s("openid").isEmpty()) u.addProperty("openid", r.s("openid"));
            String token = UUID.randomUUID().toString().replace("-", "");
            s.tokens.put(token, s(u, "user_id"));
            r.msg = "登录成功";
            JsonObject c = pick(u, "user_id", "username", "phone", "logo", "type");
            c.addProperty("token", token);
            return c;
        });

        s.on("/api/user/find_password", false, r -> {
            JsonObject u = s.get("users", "phone", phone(r.s("phone")), "该手机号未注册");
            String password = password(r.s("password"));
            s.useSms(s(u, "phone"), r.s("code"));
            u.addProperty("password", password);
            s.tokens.values().removeIf(s(u, "user_id")::equals);
            r.msg = "密码重置成功，请重新登录";
            return null;
        });

        s.on("/api/user/password", true, r -> {
            if (!s(r.user, "password").equals(r.s("old_password"))) throw new Fail("原密码错误");
            String password = password(r.s("password"));
            if (!password.equals(r.s("re_password"))) throw new Fail("两次输入的密码不一致");
            r.user.addProperty("password", password);
            s.tokens.values().removeIf(r.uid()::equals);
            r.msg = "密码修改成功，请重新登录";
            return null;
        });

        s.on("/api/user/capital", true, r -> {
            String uid = r.uid();
            JsonObject c = pick(r.user, "user_id", "username", "logo", "type", "balance");
            c.addProperty("total_cost", fmt(sum(s, uid, "out", null)));
            c.addProperty("total_recharge", fmt(sum(s, uid, "in", "充值成功")));
            c.addProperty("unread_num", String.valueOf(s.rows("messages").filter(m -> s(m, "user_id").equals(uid) && s(m, "is_read").equals("0")).count()));
            String[] keys = {"wait_pay_num", "wait_sent_num", "wait_get_num", "wait_content_num"};
            for (int i = 0; i < keys.length; i++) {
                String status = String.valueOf(i + 1);
                c.addProperty(keys[i], String.valueOf(s.rows("orders").filter(o -> s(o, "user_id").equals(uid) && s(o, "order_status").equals(status)).count()));
            }
            c.addProperty("cs_phone", s(s.db.getAsJsonObject("config"), "cs_phone"));
            return c;
        });

        s.on("/api/user/username", true, r -> {
            String name = r.need("username", "请输入新的昵称");
            if (name.length() > 20) throw new Fail("昵称不能超过20个字");
            r.user.addProperty("username", name);
            r.msg = "修改成功";
            return null;
        });

        s.on("/api/user/logo", true, r -> {
            List<String> urls = r.files("img", "img[]");
            if (urls.isEmpty()) throw new Fail("请选择头像图片");
            r.user.addProperty("logo", urls.get(0));
            r.msg = "头像修改成功";
            return obj("logo", urls.get(0));
        });

        s.on("/api/user/expand_code", true, r -> {
            JsonObject c = pick(r.user, "logo", "username", "phone", "code");
            c.addProperty("qrcode", qrCode(s, s(r.user, "code")));
            return c;
        });

        s.on("/api/user/destroy", true, r -> {
            String uid = r.uid();
            s.t("users").remove(r.user);
            s.tokens.values().removeIf(uid::equals);
            for (String table : new String[] {"addresses", "carts", "follows", "teams"}) {
                s.removeWhere(table, o -> s(o, "user_id").equals(uid));
            }
            r.msg = "账号已注销";
            return null;
        });

        s.on("/api/user/feedback", true, r -> {
            s.t("feedback").add(obj("feedback_id", s.id(), "user_id", r.uid(), "name", r.need("name", "请输入您的称呼或姓名"),
                    "phone", r.need("phone", "请输入您的手机号码"), "content", r.need("content", "请输入您宝贵的意见和建议"), "add_time", now()));
            r.msg = "提交成功，感谢您的反馈";
            return null;
        });

        s.on("/api/user/problems", false, r ->
                page(r, s.rows("problems").collect(Collectors.toList()), p -> pick(p, "problem_id", "title", "content")));

        s.on("/api/user/integral", true, r -> {
            List<JsonObject> list = s.newest(s.rows("points").filter(p -> s(p, "user_id").equals(r.uid())));
            JsonObject c = page(r, list, p -> pick(p, "type", "pm", "score", "add_time"));
            c.addProperty("integral", String.valueOf(list.stream().mapToInt(p -> ApiServer.num(s(p, "score"), 0) * ("-".equals(s(p, "pm")) ? -1 : 1)).sum()));
            return c;
        });

        // wallet: records {user_id, kind "out" (spending) or "in" (recharge), money, total_money, result, reason}
        s.on("/api/wallet/out", true, r -> page(r, s.newest(records(s, r.uid(), "out")), w -> view(w, "钱包消费支出")));
        s.on("/api/wallet/in", true, r -> page(r, s.newest(records(s, r.uid(), "in")), w -> view(w, "钱包充值")));
        s.on("/api/wallet/rules", true, r -> obj("rule_list", s.t("charge_rules").deepCopy()));

        s.on("/api/wallet/charge", true, r -> {
            if (!r.has("money")) {
                JsonObject c = page(r, s.newest(records(s, r.uid(), "in")), w -> view(w, "钱包充值"));
                c.add("rule_list", s.t("charge_rules").deepCopy());
                return c;
            }
            BigDecimal amount = money(r.s("money"));
            if (amount.signum() <= 0) throw new Fail("请输入正确的充值金额");
            List<String> vouchers = r.files("file", "file[]");
            if (vouchers.isEmpty()) throw new Fail("请上传支付凭证");
            BigDecimal bonus = s.rows("charge_rules").filter(c -> money(s(c, "recharge_money")).compareTo(amount) == 0)
                    .map(c -> money(s(c, "return_money"))).findFirst().orElse(BigDecimal.ZERO);
            JsonObject w = obj("record_id", s.id(), "user_id", r.uid(), "kind", "in", "money", fmt(amount), "total_money", fmt(amount.add(bonus)),
                    "result", "审核中", "reason", "", "voucher", ApiServer.strings(vouchers), "add_time", now());
            s.t("wallet").add(w);
            r.msg = "凭证已提交，等待财务审核";
            JsonObject c = view(w, "钱包充值");
            c.add("rule_list", s.t("charge_rules").deepCopy());
            return c;
        });
    }

    static Stream<JsonObject> records(ApiServer s, String uid, String kind) {
        return s.rows("wallet").filter(w -> s(w, "user_id").equals(uid) && s(w, "kind").equals(kind));
    }

    private static BigDecimal sum(ApiServer s, String uid, String kind, String result) {
        return records(s, uid, kind).filter(w -> result == null || result.equals(s(w, "result")))
                .map(w -> money(s(w, "total_money"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static JsonObject view(JsonObject w, String title) {
        JsonObject v = pick(w, "record_id", "money", "total_money", "result", "reason", "add_time", "order_id");
        v.addProperty("title", title);
        return v;
    }

    /** Adds a spending record to the user's wallet. */
    static void spend(ApiServer s, String uid, BigDecimal amount, String orderId) {
        s.t("wallet").add(obj("record_id", s.id(), "user_id", uid, "kind", "out", "money", fmt(amount), "total_money", fmt(amount),
                "result", "", "reason", "", "order_id", orderId, "add_time", now()));
    }

    /** Stores a QR image of the promotion code (it reads as the code, typed in at registration) and returns its URL. */
    private static String qrCode(ApiServer s, String code) {
        try {
            BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
            return s.saveFile("qr_" + code + ".png", ApiServer.png(240, 240, (x, y) -> m.get(x, y) ? 0 : 0xFFFFFF));
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    static String phone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
        return phone;
    }

    private static String password(String password) {
        if (password.length() < 6) throw new Fail("密码长度不能少于6位");
        return password;
    }
}
