package com.calrono.mykit.commonlibrary.okgo.converter;

import com.calrono.mykit.commonlibrary.okgo.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Description:服务器返回 {"status","message","content"}，整体转换为实体
 */
public class Convert2 {

    private static final Gson GSON = new Gson();

    /**
     * Parses the whole reply; a status other than 200 throws ApiException with the server's message.
     */
    public static <T> T toBean01(String json, Class<T> clazz) {
        JsonObject reply = new JsonParser().parse(json).getAsJsonObject();
        if (reply.get("status").getAsInt() != 200) {
            throw new ApiException(reply.get("message").getAsString());
        }
        return GSON.fromJson(reply, clazz);
    }

    /**
     * 非data实体转换: the parse alone.
     */
    public static <T> T toRawBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
