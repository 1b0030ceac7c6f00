package easysupport.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import easysupport.server.EasySupportServer.ApiException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's backend (not part of the app): the live-show operations — the channel
 * list, a channel's info and goods, the play addresses of the live server (getRTMPPlayURL,
 * getMP4VODPlayURL), the heartbeat and leaving of a watcher, and trailer reminders — answered
 * from the MallStore's "liveChannels" (with the seed file mall-live.json) in the field names of
 * the app's LiveBean and LiveShowGoodsBean. Status "3" is live now, "4" a replay, others a
 * trailer; watchers count while they are in the channel.
 */
class LiveOperations {

    private static final String[] LIVE_FIELDS = {"liveId", "liveTitle", "liveStatus", "anchorNick", "startTime",
            "realStartTime", "liveHour", "groupId", "shareContent"};

    private final MallStore store;

    LiveOperations(EasySupportServer server, MallStore store) {
        this.store = store;
        store.seed("mall-live.json");
        server.add("GetLiveChannelList", this::channelList, "CustomerId", "PageIndex", "PageSize");
        server.add("GetLiveInfo", this::liveInfo, "CustomerId", "LiveId");
        server.add("GetLiveItemList", this::liveItems, "CustomerId", "LiveId");
        server.add("SubmitLiveAdvanceNoticePush", this::remind, "CustomerId", "LiveId", "Type");
        server.add("getRTMPPlayURL", this::rtmpPlayUrl, "customerId", "liveId");
        server.add("getMP4VODPlayURL", this::vodPlayUrl, "customerId", "liveId");
        server.add("sendHeartBeatMessage", this::heartBeat, "customerId", "liveId");
        server.add("submitCustomerLeaveLiveChannel", this::leave, "customerId", "liveId");
    }

    private Object channelList(JSONObject req) throws ApiException {
        customer(req.getIntValue("CustomerId"));
        List<JSONObject> all = new ArrayList<>();
        for (int i = 0; i < store.list("liveChannels").size(); i++) {
            all.add(live(store.list("liveChannels").getJSONObject(i)));
        }
        JSONObject answer = new JSONObject();
        answer.put("total", all.size());
        answer.put("liveList", MallStore.page(all, req.getIntValue("PageIndex"), req.getIntValue("PageSize")));
        return answer;
    }

    private Object liveInfo(JSONObject req) throws ApiException {
        customer(req.getIntValue("CustomerId"));
        return live(channel(req.getString("LiveId")));
    }

    /** The channel's goods and, among them, the recommended ones. */
    private Object liveItems(JSONObject req) throws ApiException {
        customer(req.getIntValue("CustomerId"));
        JSONObject channel = channel(req.getString("LiveId"));
        JSONObject answer = new JSONObject();
        answer.put("itemList", items(channel, ids(channel, "itemIds")));
        answer.put("recommItemList", items(channel, ids(channel, "recommItemIds")));
        return answer;
    }

    /** Type 1 asks to be reminded when the trailer's show starts, 0 cancels. */
    private Object remind(JSONObject req) throws ApiException {
        int customerId = customer(req.getIntValue("CustomerId")).getIntValue("customerId");
        JSONObject channel = channel(req.getString("LiveId"));
        if ("3".equals(channel.getString("liveStatus")) || "4".equals(channel.getString("liveStatus"))) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "直播已开始，无需预约");
        }
        JSONArray reminders = store.list("liveReminders");
        reminders.removeIf(r -> ((JSONObject) r).getIntValue("customerId") == customerId
                && ((JSONObject) r).getString("liveId").equals(channel.getString("liveId")));
        if (req.getIntValue("Type") == 1) {
            JSONObject reminder = new JSONObject();
            reminder.put("customerId", customerId);
            reminder.put("liveId", channel.getString("liveId"));
            reminders.add(reminder);
        }
        return new JSONObject();
    }

    /** The live stream's address for a channel that is live now; a watcher joins it. */
    private Object rtmpPlayUrl(JSONObject req) throws ApiException {
        JSONObject channel = channel(req.getString("liveId"));
        if (!"3".equals(channel.getString("liveStatus"))) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "直播未开始或已结束");
        }
        watch(req.getString("customerId"), channel, true);
        JSONObject answer = new JSONObject();
        answer.put("rtmpPlayUrl", channel.getString("rtmpPlayUrl"));
        answer.put("heartBeatIntervals", channel.getIntValue("heartBeatIntervals"));
        return answer;
    }

    private Object vodPlayUrl(JSONObject req) throws ApiException {
        JSONObject channel = channel(req.getString("liveId"));
        if (!"4".equals(channel.getString("liveStatus"))) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "没有回放");
        }
        JSONObject answer = new JSONObject();
        answer.put("vodPlayUrl", channel.getString("vodPlayUrl"));
        return answer;
    }

    private Object heartBeat(JSONObject req) throws ApiException {
        watch(req.getString("customerId"), channel(req.getString("liveId")), true);
        return new JSONObject();
    }

    private Object leave(JSONObject req) throws ApiException {
        watch(req.getString("customerId"), channel(req.getString("liveId")), false);
        return new JSONObject();
    }

    private void watch(String customerId, JSONObject channel, boolean in) throws ApiException {
        customer(Integer.parseInt(customerId));
        JSONArray watchers = store.list("liveWatchers");
        watchers.removeIf(w -> ((JSONObject) w).getString("customerId").equals(customerId)
                && ((JSONObject) w).getString("liveId").equals(channel.getString("liveId")));
        if (in) {
            JSONObject watcher = new JSONObject();
            watcher.put("customerId", customerId);
            watcher.put("liveId", channel.getString("liveId"));
            watchers.add(watcher);
        }
    }

    /** A channel as LiveBean reads it: links to the pictures, the watchers now and the server time. */
    private JSONObject live(JSONObject channel) {
        JSONObject live = new JSONObject();
        for (String field : LIVE_FIELDS) {
            live.put(field, channel.get(field));
        }
        live.put("livePicUrl", store.url(channel.getString("livePicUrl")));
        live.put("anchorLogoUrl", store.url(channel.getString("anchorLogoUrl")));
        live.put("num", store.rows("liveWatchers", "liveId", channel.getString("liveId")).size());
        live.put("serverTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return live;
    }

    private List<JSONObject> items(JSONObject channel, JSONArray ids) throws ApiException {
        JSONObject guider = store.find("guiders", "guiderId", channel.getIntValue("guiderId"));
        List<JSONObject> items = new ArrayList<>();
        for (Object id : ids) {
            JSONObject product = store.find("products", "localItemId", id);
            if (product == null) {
                throw new ApiException(EasySupportServer.CODE_SERVER_ERROR, "商品不存在: " + id);
            }
            JSONObject item = new JSONObject();
            item.put("localItemId", product.getString("localItemId"));
            item.put("title", product.getString("title"));
            item.put("picUrl", store.url(product.getString("picUrl")));
            item.put("price", product.getString("price"));
            item.put("memberPrice", product.getString("memberPrice"));
            item.put("storeId", guider == null ? "" : guider.getString("storeId"));
            item.put("isFirstRecommItem", ids(channel, "recommItemIds").contains(id) ? "1" : "0");
            items.add(item);
        }
        return items;
    }

    private static JSONArray ids(JSONObject channel, String field) {
        JSONArray ids = channel.getJSONArray(field);
        return ids == null ? new JSONArray() : ids;
    }

    private JSONObject channel(String liveId) throws ApiException {
        JSONObject channel = store.find("liveChannels", "liveId", liveId);
        if (channel == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "直播不存在");
        }
        return channel;
    }

    private JSONObject customer(int customerId) throws ApiException {
        JSONObject customer = store.find("customers", "customerId", customerId);
        if (customer == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "会员不存在");
        }
        return customer;
    }
}
