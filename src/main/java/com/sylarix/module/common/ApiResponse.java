/*
 * Wraps one answer object and reads its Code, Message and Result once, at construction. Success
 * and warning checks are answered from those stored values. Result is kept twice: as text for
 * getResult, and inside the JSON for the key getters, which throw JSONException when Result is
 * missing or is not an object. A null answer becomes an empty object, which gives an empty code
 * and message and so a response that is neither success nor warning.
 */
package com.sylarix.module.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口应答信封：{"Code":"000","Message":"...","Result":{...}}（见 RequestClient 顶部的说明）。
 * Code "000" 为成功，"001" 为警告，其余为失败；按键取值的方法读 Result 里的字段。
 */
public class ApiResponse {
    public static final String CODE_SUCCESS = "000";
    public static final String CODE_WARNING = "001";

    private final JSONObject json;
    private final String code;
    private final String message;
    private final String result;

    public ApiResponse(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
        this.code = this.json.optString("Code");
        this.message = this.json.optString("Message");
        Object r = this.json.opt("Result");
        // A missing Result and JSON null both give ""; an object or array becomes its JSON text,
        // and a string stays its own value.
        this.result = r == null || r == JSONObject.NULL ? "" : r.toString();
    }

    /**
     * 整个应答
     */
    public JSONObject getJson() {
        return json;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Result 的 JSON 文本，没有时为 ""
     */
    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        // Exact text match: a numeric Code 0 reads as "0" through optString and is not success.
        return CODE_SUCCESS.equals(code);
    }

    public boolean isWarning() {
        return CODE_WARNING.equals(code);
    }

    /**
     * 分页总数：Result 里的 total，没有时为 0
     */
    public int getTotal() {
        JSONObject r = json.optJSONObject("Result");
        // Example: Result {"total":35} gives 35; a Result that is an array, or a total that isn't
        // numeric, gives 0.
        return r == null ? 0 : r.optInt("total");
    }

    private JSONObject resultObject() throws JSONException {
        // Strict lookup shared by the key getters, which throw rather than fall back to a default.
        return json.getJSONObject("Result");
    }

    public String getString(String key) throws JSONException {
        return resultObject().getString(key);
    }

    public int getInt(String key) throws JSONException {
        // getInt also accepts numeric text, so "12" gives 12; other text throws.
        return resultObject().getInt(key);
    }

    public double getDouble(String key) throws JSONException {
        return resultObject().getDouble(key);
    }

    /**
     * Result 作为 JSON 对象
     */
    public JSONObject toJsonObject() throws JSONException {
        return resultObject();
    }

    /**
     * 应答本身（信封）上的字段，如 "Message"；没有时为 ""
     */
    public String optField(String key) {
        return json.optString(key);
    }

    /**
     * 应答本身（信封）上的对象字段，如 "Result"
     */
    public JSONObject getJSONObject(String key) throws JSONException {
        return json.getJSONObject(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
