/*
 * The constructor loads the activity seed into the shared store and registers six operations with
 * the server, each with its request field names. Enrolments are rows added to the store's
 * activityEnrolments list. Every view of an activity is built fresh by activity(), which counts
 * those rows to set the places left and the sign-up button's state, so no count is stored on the
 * activity row. List operations build the whole list first, then cut it to one page with
 * MallStore.page.
 */
package easysupport.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import easysupport.server.EasySupportServer.ApiException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's backend (not part of the app): offline activities — the business's
 * activities, one activity with the customer's enrolment, signing up (name and mobile required,
 * once per customer, while places are left), the enrolled list and the customer's own enrolments —
 * answered from the MallStore with the seed file mall-activities.json, in the field names of the
 * app's OffLineActivityBean and OffLineCustomBean.
 */
class ActivityOperations {

    private final MallStore store;

    ActivityOperations(EasySupportServer server, MallStore store) {
        this.store = store;
        store.seed("mall-activities.json");
        server.add("GetBusinessActivityList", this::activityList, "CustomerId", "PageIndex", "PageSize");
        server.add("GetBusinessActivityDetail", this::activityDetail, "CustomerId", "ActivityId");
        server.add("SubmitBusinessActivitySignUp", this::signUp, "CustomerId", "ActivityId", "Name", "Moblie");
        server.add("GetBusinessActivityCustomerList", this::enrolledList, "CustomerId", "ActivityId", "PageIndex", "PageSize");
        server.add("GetCustomerActivityList", this::myActivities, "CustomerId", "PageIndex", "PageSize");
        server.add("GetCustomerActivityDetail", this::myActivityDetail, "CustomerId", "ActivityDetailId");
    }

    private Object activityList(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        List<JSONObject> all = new ArrayList<>();
        for (int i = 0; i < store.list("businessActivities").size(); i++) {
            all.add(activity(store.list("businessActivities").getJSONObject(i), customer, req));
        }
        JSONObject answer = new JSONObject();
        answer.put("total", all.size());
        answer.put("businessActivityList", MallStore.page(all, req.getIntValue("PageIndex"), req.getIntValue("PageSize")));
        return answer;
    }

    private Object activityDetail(JSONObject req) throws ApiException {
        return activity(businessActivity(req.getString("ActivityId")), store.customer(req), req);
    }

    private Object signUp(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject activity = businessActivity(req.getString("ActivityId"));
        if (!req.getString("Moblie").matches("1\\d{10}")) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "手机号不正确");
        }
        if (activity.getIntValue("open") != 1) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "活动报名已结束");
        }
        if (enrolment(activity, customer) != null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "您已报名");
        }
        int places = activity.getIntValue("activityNum");
        if (places > 0 && enrolments(activity).size() >= places) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "名额已满");
        }
        JSONObject enrolment = new JSONObject();
        enrolment.put("activityDetailId", store.nextId("activityEnrolments", "activityDetailId"));
        enrolment.put("activityId", activity.getIntValue("activityId"));
        enrolment.put("customerId", customer.getIntValue("customerId"));
        enrolment.put("name", req.getString("Name"));
        enrolment.put("mobile", req.getString("Moblie"));
        enrolment.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        store.list("activityEnrolments").add(enrolment);
        JSONObject answer = new JSONObject();
        answer.put("activityDetailId", enrolment.getString("activityDetailId"));
        return answer;
    }

    private Object enrolledList(JSONObject req) throws ApiException {
        store.customer(req);
        List<JSONObject> all = people(businessActivity(req.getString("ActivityId")));
        JSONObject answer = new JSONObject();
        answer.put("total", all.size());
        answer.put("customerList", MallStore.page(all, req.getIntValue("PageIndex"), req.getIntValue("PageSize")));
        return answer;
    }

    private Object myActivities(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject enrolment : store.rows("activityEnrolments", "customerId", customer.getIntValue("customerId"))) {
            all.add(activity(businessActivity(enrolment.getString("activityId")), customer, req));
        }
        JSONObject answer = new JSONObject();
        answer.put("total", all.size());
        answer.put("customerActivityList", MallStore.page(all, req.getIntValue("PageIndex"), req.getIntValue("PageSize")));
        return answer;
    }

    private Object myActivityDetail(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject enrolment = store.find("activityEnrolments", "activityDetailId", req.getString("ActivityDetailId"));
        if (enrolment == null || enrolment.getIntValue("customerId") != customer.getIntValue("customerId")) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "报名记录不存在");
        }
        JSONObject answer = activity(businessActivity(enrolment.getString("activityId")), customer, req);
        answer.put("statusTips", "已报名：" + enrolment.getString("name") + " " + enrolment.getString("mobile"));
        return answer;
    }

    /**
     * An activity as OffLineActivityBean reads it, seen by the customer: the enrolment id ("0"
     * when not enrolled), whether the button signs up (status 1) or is off (0), the enrolled, and
     * the distance from the request's position when it has one.
     */
    private JSONObject activity(JSONObject row, JSONObject customer, JSONObject req) {
        JSONObject a = new JSONObject();
        for (String field : new String[]{"activityId", "title", "summary", "activityTime", "address", "contacts",
                "telephone", "activityNum", "payment", "paymentText"}) {
            a.put(field, row.get(field));
        }
        a.put("lat", row.getString("lat"));
        a.put("lng", row.getString("lng"));
        a.put("picUrl", store.url(row.getString("picUrl")));
        a.put("shareUrl", store.url(row.getString("activityDetailUrl")));
        a.put("activityDetailUrl", store.url(row.getString("activityDetailUrl")));
        a.put("activityShowDetailUrl", row.getString("activityShowDetailUrl").isEmpty() ? "" : store.url(row.getString("activityShowDetailUrl")));
        JSONObject enrolment = enrolment(row, customer);
        List<JSONObject> people = people(row);
        int places = row.getIntValue("activityNum");
        boolean full = places > 0 && people.size() >= places;
        a.put("activityDetailId", enrolment == null ? "0" : enrolment.getString("activityDetailId"));
        a.put("enrollNum", people.size());
        a.put("enrollTips", people.size() + "人已报名");
        a.put("activityNumTips", places > 0 ? "限" + places + "人" : "不限人数");
        if (enrolment != null) {
            a.put("status", 1);
            a.put("statusTips", "查看报名");
        } else if (row.getIntValue("open") != 1 || full) {
            a.put("status", 0);
            a.put("statusTips", full ? "名额已满" : "报名已结束");
        } else {
            a.put("status", 1);
            a.put("statusTips", "立即报名");
        }
        a.put("customerList", people);
        JSONArray tabs = new JSONArray();
        tabs.add("活动详情");
        if (!row.getString("activityShowDetailUrl").isEmpty()) {
            tabs.add("活动展示");
        }
        a.put("tabList", tabs);
        double lat = req.getDoubleValue("Latitude");
        double lng = req.getDoubleValue("Longitude");
        a.put("distance", lat == 0 && lng == 0 ? "" : String.format("%.1fkm", MallStore.distanceKm(lat, lng, row.getDoubleValue("lat"), row.getDoubleValue("lng"))));
        return a;
    }

    private List<JSONObject> enrolments(JSONObject activity) {
        return store.rows("activityEnrolments", "activityId", activity.getIntValue("activityId"));
    }

    private JSONObject enrolment(JSONObject activity, JSONObject customer) {
        for (JSONObject e : enrolments(activity)) {
            if (e.getIntValue("customerId") == customer.getIntValue("customerId")) {
                return e;
            }
        }
        return null;
    }

    /** The enrolled as OffLineCustomBean reads them. */
    private List<JSONObject> people(JSONObject activity) {
        List<JSONObject> people = new ArrayList<>();
        for (JSONObject e : enrolments(activity)) {
            JSONObject c = store.find("customers", "customerId", e.getIntValue("customerId"));
            JSONObject person = new JSONObject();
            person.put("customerName", e.getString("name"));
            person.put("logoUrl", c == null ? "" : store.url(c.getString("customerLogo")));
            person.put("time", e.getString("time"));
            people.add(person);
        }
        return people;
    }

    private JSONObject businessActivity(String activityId) throws ApiException {
        JSONObject activity = store.find("businessActivities", "activityId", activityId);
        if (activity == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "活动不存在");
        }
        return activity;
    }

}
