/*
 * Converts JSON text to objects of one class and back, using Gson by default or fastjson after
 * setParserType(PARSER_FASTJSON). Parse errors are logged and swallowed, so callers get null from
 * fromJson and an empty list from parseList instead of an exception. toJson catches nothing.
 */
package com.sylarix.module.common;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 与实体互转。默认用 Gson 按字段名解析；setParserType(PARSER_FASTJSON) 改用 fastjson，
 * 它按 setter 解析且更宽松（如把数组存进 String 字段）。解析失败时 fromJson 返回 null，parseList 返回空表。
 */
public class JsonHelper<T> {
    public static final int PARSER_GSON = 0;
    public static final int PARSER_FASTJSON = 1;

    private int parserType = PARSER_GSON;

    public void setParserType(int parserType) {
        this.parserType = parserType;
    }

    public T fromJson(String json, Class<T> clazz) {
        // Null or empty text returns null without calling a parser.
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            if (parserType == PARSER_FASTJSON) {
                return JSON.parseObject(json, clazz);
            }
            // A new Gson is created for each call, so no parser state carries over between calls.
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.error("JsonHelper.fromJson " + clazz.getSimpleName(), e);
            return null;
        }
    }

    public List<T> parseList(String json, Class<T> clazz) {
        List<T> list = null;
        if (json != null && json.length() > 0) {
            try {
                if (parserType == PARSER_FASTJSON) {
                    list = JSON.parseArray(json, clazz);
                } else {
                    // TypeToken builds List<clazz> at runtime, so elements come back as clazz
                    // instead of Gson's default maps.
                    list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
                }
            } catch (Exception e) {
                LogUtil.error("JsonHelper.parseList " + clazz.getSimpleName(), e);
            }
        }
        // Covers null or empty input, a parse error and a literal null, which Gson reads as null.
        return list != null ? list : new ArrayList<T>();
    }

    public String toJson(Object object) {
        // Any value other than PARSER_FASTJSON uses Gson, here and in both parse methods.
        if (parserType == PARSER_FASTJSON) {
            return JSON.toJSONString(object);
        }
        return new Gson().toJson(object);
    }
}
