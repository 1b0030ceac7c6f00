package com.sylarix.androidframe.common.json;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON 文字转成对象或列表。空的或不是合法 JSON 的文字得到 null。
 */
public class JsonParser<T> {

    public T fromJson(String json, Class<T> clazz) {
        try {
            return json == null || json.trim().length() == 0 ? null : JSON.parseObject(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public <E> List<E> parseList(String json, Class<E> clazz) {
        try {
            return json == null || json.trim().length() == 0 ? null : JSON.parseArray(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
