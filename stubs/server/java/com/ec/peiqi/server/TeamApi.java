/*
 * Stands in for the app's API server (part): home data, construction teams (join, edit, show, follow),
 * tenders and messages (left for a user or a tender's publisher, and the platform's system messages).
 */
package com.ec.peiqi.server;

import static com.ec.peiqi.server.ApiServer.array;
import static com.ec.peiqi.server.ApiServer.now;
import static com.ec.peiqi.server.ApiServer.obj;
import static com.ec.peiqi.server.ApiServer.page;
import static com.ec.peiqi.server.ApiServer.pick;
import static com.ec.peiqi.server.ApiServer.s;

import com.ec.peiqi.server.ApiServer.Fail;
import com.ec.peiqi.server.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class TeamApi {

    private TeamApi() {
    }

    static void install(ApiServer s) {
        s.on("/api/index/main", false, r -> {
            String city = r.s("city_code");
            String area = r.s("area_code");
            double lng = number(r.s("user_lng"));
            double lat = number(r.s("user_lat"));
            JsonArray teams = array(shown(s).filter(t -> (city.isEmpty() || city.equals(s(t, "city_code"))) && (area.isEmpty() || area.equals(s(t, "area_code"))))
                    .sorted(Comparator.comparing(t -> km(lat, lng, t))).limit(5).map(TeamApi::card));
            JsonArray ads = array(s.newest(s.rows("tenders")).stream().filter(t -> city.isEmpty() || s(t, "city_code").isEmpty() || city.equals(s(t, "city_code")))
                    .limit(5).map(t -> tender(s, t)));
            JsonArray hot = array(s.rows("goods").sorted(Comparator.comparing((JsonObject g) -> ApiServer.num(s(g, "goods_sale"), 0)).reversed()).limit(6)
                    .map(g -> {
                        JsonObject c = pick(g, "goods_id", "goods_name", "goods_price", "goods_sale");
                        c.add("img1", g.getAsJsonArray("img_list").get(0));
                        return c;
                    }));
            JsonArray categories = array(s.rows("categories").map(c -> pick(c, "category_id", "name", "img")));
            return obj("banner_list", s.t("banners").deepCopy(), "category_list", categories, "user_team_list", teams, "ad_list", ads, "hot_goods_list", hot);
        });

        // ---- tenders {ad_id, user_id ("0": the platform), category_id, title, content, img, name, phone, address, city_code, area_code}
        s.on("/api/tender/types", false, r -> s.t("tender_types").deepCopy());

        s.on("/api/tender/list", false, r -> page(r, s.newest(s.rows("tenders").filter(t -> s(t, "title").contains(r.s("search_title"))
                && (r.s("search_category_id").isEmpty() || r.s("search_category_id").equals(s(t, "category_id")))
                && place(s, r.s("search_city"), t) && place(s, r.s("search_area"), t))), t -> tender(s, t)));

        s.on("/api/tender/detail", false, r -> {
            JsonObject t = s.get("tenders", "ad_id", r.s("ad_id"), "招标信息不存在");
            JsonObject v = tender(s, t);
            v.add("user_id", t.get("user_id"));
            for (String k : new String[] {"content", "img", "name", "phone"}) v.add(k, t.get(k).deepCopy());
            return v;
        });

        s.on("/api/tender/publish", true, r -> {
            s.get("tender_types", "category_id", r.s("category_id"), "请选择招标类型");
            JsonObject a = s.own("addresses", "address_id", r, "请选择地址");
            if (!r.s("phone").matches("[\\d-]{7,}")) throw new Fail("请输入正确的联系电话");
            s.t("tenders").add(obj("ad_id", s.id(), "user_id", r.uid(), "category_id", r.s("category_id"), "title", r.need("title", "请输入标题"),
                    "content", r.need("content", "请输入招标内容"), "img", ApiServer.strings(r.files("img[]", "img")), "name", r.need("name", "请输入联系人"),
                    "phone", r.s("phone"), "address", s(a, "address"), "city_code", s(a, "city_code"), "area_code", s(a, "area_code"), "add_time", now()));
            r.msg = "发布成功";
            return null;
        });

        s.on("/api/tender/mine", true, r -> page(r, s.newest(s.rows("tenders").filter(t -> s(t, "user_id").equals(r.uid()))), t -> tender(s, t)));

        s.on("/api/tender/delete", true, r -> {
            s.t("tenders").remove(s.own("tenders", "ad_id", r, "招标信息不存在"));
            r.msg = "删除成功";
            return null;
        });

        s.on("/api/tender/message", true, r -> {
            JsonObject t = s.get("tenders", "ad_id", r.s("ad_id"), "招标信息不存在");
            if (s(t, "user_id").equals("0")) throw new Fail("平台发布的信息无法留言");
            String to = r.s("other_user_id").isEmpty() ? s(t, "user_id") : r.s("other_user_id");
            leave(s, r, s.get("users", "user_id", to, "用户不存在"), s(t, "ad_id"));
            return null;
        });

        // ---- teams {user_team_id, user_id, team_name, leader_name, leader_phone, idcard, team_scale, field (ids), team_info,
        //      logo, img, address_id, address, city_code, area_code, lat, lng, is_show}
        s.on("/api/team/list", false, r -> page(r, shown(s).filter(t -> s(t, "team_name").contains(r.s("search_team_name")) && place(s, r.s("address"), t))
                .collect(Collectors.toList()), TeamApi::card));

        s.on("/api/team/detail", false, r -> {
            JsonObject t = s.get("teams", "user_team_id", r.s("user_team_id"), "施工队不存在");
            if (!"1".equals(s(t, "is_show")) && !s(t, "user_id").equals(r.uid())) throw new Fail("该施工队暂未开放展示");
            JsonObject v = pick(t, "user_team_id", "user_id", "logo", "team_name", "leader_name", "leader_phone", "address", "team_scale",
                    "team_info", "img", "lat", "lng");
            v.add("field", array(ids(t).stream().map(id -> s.find("team_areas", "field_id", id)).filter(f -> f != null).map(f -> f.get("name"))));
            v.addProperty("collect", follow(s, r.uid(), s(t, "user_team_id")) == null ? "0" : "1");
            return v;
        });

        s.on("/api/team/follow", true, r -> {
            JsonObject t = s.get("teams", "user_team_id", r.s("user_team_id"), "施工队不存在");
            if (s(t, "user_id").equals(r.uid())) throw new Fail("不能收藏自己的施工队");
            if (follow(s, r.uid(), s(t, "user_team_id")) != null) throw new Fail("已收藏该施工队");
            s.t("follows").add(obj("user_id", r.uid(), "user_team_id", s(t, "user_team_id"), "add_time", now()));
            r.msg = "收藏成功";
            return null;
        });

        s.on("/api/team/unfollow", true, r -> {
            List<String> ids = Arrays.asList(r.s("user_team_id").split(","));
            int before = s.t("follows").size();
            s.removeWhere("follows", f -> s(f, "user_id").equals(r.uid()) && ids.contains(s(f, "user_team_id")));
            if (s.t("follows").size() == before) throw new Fail("您还未收藏该施工队");
            r.msg = "取消收藏成功";
            return null;
        });

        s.on("/api/team/followed", true, r -> page(r, s.newest(s.rows("follows").filter(f -> s(f, "user_id").equals(r.uid())))
                .stream().map(f -> s.find("teams", "user_team_id", s(f, "user_team_id"))).filter(t -> t != null).collect(Collectors.toList()), TeamApi::card));

        s.on("/api/team/message", true, r -> {
            // the receiver: a user id, or a team id standing for the team's owner
            JsonObject to = s.find("users", "user_id", r.s("other_user_id"));
            JsonObject team = s.find("teams", "user_team_id", r.s("other_user_id"));
            if (to == null && team != null) to = s.find("users", "user_id", s(team, "user_id"));
            if (to == null) throw new Fail("用户不存在");
            leave(s, r, to, "");
            return null;
        });

        s.on("/api/team/area", false, r -> s.t("team_areas").deepCopy());

        s.on("/api/team/join", true, r -> {
            if (mine(s, r) != null) throw new Fail("您已经入驻为施工队");
            String name = r.need("leader_name", "请输入负责人姓名");
            if (!r.s("idcard").matches("\\d{17}[\\dXx]")) throw new Fail("请输入正确的身份证号码");
            JsonObject t = obj("user_team_id", s.id(), "user_id", r.uid(), "leader_name", name, "idcard", r.s("idcard"), "is_show", "1");
            fill(s, t, r, true);
            s.t("teams").add(t);
            r.user.addProperty("type", "2");
            r.msg = "入驻成功";
            return null;
        });

        s.on("/api/team/edit", true, r -> {
            fill(s, mustHave(s, r), r, false);
            r.msg = "修改成功";
            return null;
        });

        s.on("/api/team/open", true, r -> {
            mustHave(s, r).addProperty("is_show", "1");
            r.msg = "已开放展示";
            return null;
        });

        s.on("/api/team/close", true, r -> {
            mustHave(s, r).addProperty("is_show", "0");
            r.msg = "已关闭展示";
            return null;
        });

        s.on("/api/team/cancel", true, r -> {
            JsonObject t = mustHave(s, r);
            s.t("teams").remove(t);
            s.removeWhere("follows", f -> s(f, "user_team_id").equals(s(t, "user_team_id")));
            r.user.addProperty("type", "1");
            r.msg = "施工队已注销";
            return null;
        });

        s.on("/api/team/mine", true, r -> pick(mustHave(s, r), "user_team_id", "team_name", "leader_name", "leader_phone", "idcard", "team_scale",
                "team_info", "address_id", "address", "field", "is_show", "logo", "img"));

        s.on("/api/team/test", false, r -> {
            List<String> urls = r.files("img[]", "img");
            if (urls.isEmpty()) throw new Fail("请选择图片");
            r.msg = "上传成功";
            return ApiServer.strings(urls);
        });

        // ---- messages {message_id, user_id (receiver), from_id, ad_id, content, is_read}
        s.on("/api/message/info", true, r -> {
            List<JsonObject> mine = s.newest(received(s, r));
            JsonObject latest = s.newest(s.rows("system_messages")).stream().findFirst().orElse(new JsonObject());
            return obj("send_message", pick(latest, "title", "add_time"),
                    "message", obj("add_time", mine.isEmpty() ? "" : s(mine.get(0), "add_time"),
                            "message_num", String.valueOf(mine.stream().map(m -> s(m, "from_id")).distinct().count())));
        });

        s.on("/api/message/leave", true, r -> page(r, s.newest(received(s, r)), m -> {
            JsonObject v = pick(m, "message_id", "add_time", "is_read");
            String text = s(m, "content");
            v.addProperty("name", sender(s, m)[0]);
            v.addProperty("tips", text.length() > 20 ? text.substring(0, 20) + "…" : text);
            return v;
        }));

        s.on("/api/message/detail", true, r -> {
            JsonObject m = s.own("messages", "message_id", r, "留言不存在");
            m.addProperty("is_read", "1");
            JsonObject v = pick(m, "message_id", "ad_id", "content", "add_time");
            v.addProperty("name", sender(s, m)[0]);
            v.addProperty("phone", sender(s, m)[1]);
            return v;
        });

        s.on("/api/message/system", true, r -> page(r, s.newest(s.rows("system_messages")), m -> pick(m, "title", "content", "add_time")));
    }

    private static Stream<JsonObject> shown(ApiServer s) {
        return s.rows("teams").filter(t -> "1".equals(s(t, "is_show")));
    }

    private static JsonElement card(JsonObject t) {
        return pick(t, "user_team_id", "user_id", "logo", "team_name", "leader_name", "address");
    }

    private static JsonObject tender(ApiServer s, JsonObject t) {
        JsonObject v = pick(t, "ad_id", "title", "category_id", "add_time", "address");
        v.addProperty("category", s(s.find("tender_types", "category_id", s(t, "category_id")), "name"));
        return v;
    }

    /** Whether a place filter (a region code or part of a region name or address) fits the row; "" fits all. */
    private static boolean place(ApiServer s, String value, JsonObject row) {
        return value.isEmpty() || value.equals(s(row, "city_code")) || value.equals(s(row, "area_code"))
                || s.region(s(row, "city_code")).contains(value) || s.region(s(row, "area_code")).contains(value) || s(row, "address").contains(value);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in km from (lat, lng) to the team. */
    private static double km(double lat, double lng, JsonObject t) {
        double la = Math.toRadians(number(s(t, "lat"))), lb = Math.toRadians(lat);
        double d = Math.sin((la - lb) / 2), e = Math.sin(Math.toRadians(number(s(t, "lng")) - lng) / 2);
        return 12742 * Math.asin(Math.sqrt(d * d + Math.cos(la) * Math.cos(lb) * e * e));
    }

    private static List<String> ids(JsonObject t) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("field")) ids.add(e.getAsString());
        return ids;
    }

    private static JsonObject follow(ApiServer s, String uid, String teamId) {
        return s.rows("follows").filter(f -> s(f, "user_id").equals(uid) && s(f, "user_team_id").equals(teamId)).findFirst().orElse(null);
    }

    private static JsonObject mine(ApiServer s, Req r) {
        return s.find("teams", "user_id", r.uid());
    }

    private static JsonObject mustHave(ApiServer s, Req r) {
        JsonObject t = mine(s, r);
        if (t == null) throw new Fail("您还不是施工队");
        return t;
    }

    /** Sets the fields join and edit share; join needs photos, edit keeps the old ones when none are sent. */
    private static void fill(ApiServer s, JsonObject t, Req r, boolean join) {
        t.addProperty("team_name", r.need("team_name", "请输入团队名称"));
        if (!r.s("leader_phone").matches("1\\d{10}")) throw new Fail("请输入正确的联系电话");
        t.addProperty("leader_phone", r.s("leader_phone"));
        t.addProperty("team_scale", r.need("team_scale", "请输入团队规模"));
        JsonObject a = s.own("addresses", "address_id", r, "请选择团队地址");
        List<String> fields = Arrays.stream(r.s("field").split(",")).map(String::trim).filter(f -> s.find("team_areas", "field_id", f) != null)
                .collect(Collectors.toList());
        if (fields.isEmpty()) throw new Fail("请选择至少一个擅长领域");
        t.addProperty("team_info", r.need("team_info", "请填写关于施工队介绍"));
        List<String> photos = r.files("img[]", "img");
        if (join && photos.isEmpty()) throw new Fail("请上传至少一张团队照片");
        t.add("field", ApiServer.strings(fields));
        t.addProperty("address_id", s(a, "address_id"));
        t.addProperty("address", s(a, "address"));
        t.addProperty("city_code", s(a, "city_code"));
        t.addProperty("area_code", s(a, "area_code"));
        JsonArray centre = s.db.getAsJsonObject("centres").getAsJsonArray(s(a, "city_code"));
        t.addProperty("lng", centre == null ? 0 : centre.get(0).getAsDouble());
        t.addProperty("lat", centre == null ? 0 : centre.get(1).getAsDouble());
        if (!photos.isEmpty()) {
            t.add("img", ApiServer.strings(photos));
            t.addProperty("logo", photos.get(0));
        }
    }

    private static Stream<JsonObject> received(ApiServer s, Req r) {
        return s.rows("messages").filter(m -> s(m, "user_id").equals(r.uid()));
    }

    private static void leave(ApiServer s, Req r, JsonObject to, String adId) {
        if (s(to, "user_id").equals(r.uid())) throw new Fail("无法给自己进行留言");
        s.t("messages").add(obj("message_id", s.id(), "user_id", s(to, "user_id"), "from_id", r.uid(), "ad_id", adId,
                "content", r.need("content", "请输入留言内容"), "is_read", "0", "add_time", now()));
        r.msg = "留言成功";
    }

    /** The name and phone a message shows for its sender: their team's, else their own. */
    private static String[] sender(ApiServer s, JsonObject m) {
        JsonObject team = s.find("teams", "user_id", s(m, "from_id"));
        JsonObject u = s.find("users", "user_id", s(m, "from_id"));
        if (team != null) return new String[] {s(team, "team_name"), s(team, "leader_phone")};
        return new String[] {u == null ? "已注销用户" : s(u, "username"), s(u, "phone")};
    }
}
