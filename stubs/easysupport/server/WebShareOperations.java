package easysupport.server;

import com.alibaba.fastjson.JSONObject;

import easysupport.server.EasySupportServer.ApiException;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the app's backend (not part of the app): the operations of the web page screen (a
 * page marked as liked) and of sharing with points (the points of a share, the business's share
 * config, once a day for each thing shared), answered from the MallStore. Seed: mall-web-share.json.
 */
class WebShareOperations {

    private final MallStore store;

    WebShareOperations(EasySupportServer server, MallStore store) {
        this.store = store;
        store.seed("mall-web-share.json");
        server.add("SubmitFavorBusiness", this::favorPage, "CustomerId", "BusinessId", "Type");
        server.add("SubmitSendPointByShare", this::shareForPoints, "CustomerId", "PlatformId", "ShareTypeId", "ShareType");
    }

    /** Type 1 marks the page as liked, 0 takes the mark away. */
    private Object favorPage(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject mark = null;
        for (JSONObject row : store.rows("pageFavorites", "customerId", customer.getIntValue("customerId"))) {
            mark = row.getIntValue("pageId") == req.getIntValue("BusinessId") ? row : mark;
        }
        int type = req.getIntValue("Type");
        if (type == 1 && mark == null) {
            mark = new JSONObject();
            mark.put("customerId", customer.getIntValue("customerId"));
            mark.put("pageId", req.getIntValue("BusinessId"));
            mark.put("storeId", req.getIntValue("StoreId"));
            store.list("pageFavorites").add(mark);
        } else if (type == 0 && mark != null) {
            store.list("pageFavorites").remove(mark);
        } else if (type != 0 && type != 1) {
            throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, "Type 只能是 0 或 1");
        }
        return new JSONObject();
    }

    /** Adds the points of the share type the first time the thing is shared that day. */
    private Object shareForPoints(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        String pointField = req.getIntValue("ShareType") == 1 ? "shareItemIntegralNum"
                : req.getIntValue("ShareType") == 2 ? "shareArticleIntegralNum" : null;
        if (pointField == null) {
            throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, "未知的分享类型");
        }
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean shared = false;
        for (JSONObject row : store.rows("shareRecords", "customerId", customer.getIntValue("customerId"))) {
            shared |= row.getString("day").equals(day) && row.getIntValue("shareType") == req.getIntValue("ShareType")
                    && row.getString("targetId").equals(req.getString("ShareTypeId"));
        }
        int point = shared ? 0 : store.business().getIntValue(pointField);
        if (!shared) {
            JSONObject record = new JSONObject();
            record.put("customerId", customer.getIntValue("customerId"));
            record.put("shareType", req.getIntValue("ShareType"));
            record.put("targetId", req.getString("ShareTypeId"));
            record.put("platformId", req.getIntValue("PlatformId"));
            record.put("day", day);
            store.list("shareRecords").add(record);
            customer.put("pointNum", customer.getIntValue("pointNum") + point);
        }
        JSONObject answer = new JSONObject();
        answer.put("point", point);
        answer.put("pointNum", customer.getIntValue("pointNum"));
        return answer;
    }

}
