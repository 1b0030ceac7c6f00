/*
 * The constructor loads the account seed into the shared store and registers each operation name
 * with its handler and a list of request field names. Each handler reads its request object,
 * changes store rows in place, and either returns an answer object or throws ApiException with a
 * message for the app. Verification codes live only in this object's map, keyed by customer id and
 * purpose. sendCode adds a code, and codeOf removes a matching one, so each sent copy of a code
 * passes one check. Binding a mobile builds its answer from the server's own GetCustomerInfo
 * answer.
 */
package easysupport.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import easysupport.server.EasySupportServer.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's backend (not part of the app): the operations of sign-in's other screens
 * (passwords, binding a mobile, guider codes, joining a shop), the "me" pages (details, privileges,
 * upgrade gifts), messages and the account settings (mobile and pay password), answered from the
 * MallStore with the field names the app's screens read. Seed: mall-account.json.
 */
class AccountOperations {

    private final EasySupportServer server;
    private final MallStore store;
    private final Random random = new Random();
    /** Codes sent for changing the mobile and the pay password and for balance payments, by customer id and purpose. */
    private final Map<String, List<String>> codes = new HashMap<>();

    AccountOperations(EasySupportServer server, MallStore store) {
        this.server = server;
        this.store = store;
        store.seed("mall-account.json");
        server.add("GetMobileUpatePwd", this::updatePassword, "Mobile", "Password");
        server.add("BindNickAndMobile", this::bindMobile, "CustomerId", "Mobile", "Password");
        server.add("GetGuiderInfoByGuiderCode", this::guiderByCode, "GuiderCode");
        server.add("GetGuiderInfoByGuiderId", this::guiderById, "GuiderId");
        server.add("GetBusinessInfoByCode", this::businessByCode, "BusinessCode", "CustomerId");
        server.add("AddStore", this::addStore, "CustomerId", "BusinessId", "StoreId");
        server.add("GetCustomerDetailInfo", this::detailInfo, "CustomerId");
        server.add("UpdateCustomerInfo", this::updateInfo, "CustomerId");
        server.add("GetUpdateCustomerPrivilegeInfo", this::privilegeInfo, "CustomerId");
        server.add("GetPackageByLevelList", this::packages, "CustomerId", "VIPLevel");
        server.add("GetMessageCenter", this::messageCenter, "CustomerId");
        server.add("GetCustomerMessageList", this::messageList, "CustomerId");
        server.add("GetCustomerMessageDetail", this::messageDetail, "MessageId");
        server.add("DeleteCustomerMessage", this::deleteMessage, "CustomerId", "MessageId");
        server.add("GetModifyMobileVerifyCode", this::modifyMobileCode, "CustomerId", "Type", "Mobile");
        server.add("SubmitModifyMobile", this::modifyMobile, "CustomerId", "Mobile", "OldVerifyCode", "NewVerifyCode");
        server.add("GetModifyAccountBalancePwdVerifyCode", this::payPasswordCode, "CustomerId", "Mobile");
        server.add("SubmitModifyAccountBalancePwd", this::payPassword, "CustomerId", "AccountBalancePwd", "VerifyCode");
    }

    // ---- passwords, binding, guider codes, shops

    /** Sets the password (MD5 from the app) of the customer with that mobile. */
    private Object updatePassword(JSONObject req) throws ApiException {
        JSONObject customer = store.find("customers", "mobile", mobile(req.getString("Mobile")));
        if (customer == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "该手机号未注册");
        }
        customer.put("password", req.getString("Password"));
        return new JSONObject();
    }

    /** Gives the customer a mobile and password; answers the profile as sign-in does. */
    private Object bindMobile(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        String mobile = mobile(req.getString("Mobile"));
        JSONObject owner = store.find("customers", "mobile", mobile);
        if (owner != null && owner != customer) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "该手机号已被绑定");
        }
        customer.put("mobile", mobile);
        customer.put("password", req.getString("Password"));
        if (req.getString("UserNick") != null) {
            customer.put("userNick", req.getString("UserNick"));
        }
        return profile(customer);
    }

    private Object guiderByCode(JSONObject req) throws ApiException {
        return guiderInfo(store.find("guiders", "guiderCode", req.getString("GuiderCode").trim()));
    }

    private Object guiderById(JSONObject req) throws ApiException {
        return guiderInfo(store.find("guiders", "guiderId", req.getIntValue("GuiderId")));
    }

    private JSONObject guiderInfo(JSONObject guider) throws ApiException {
        if (guider == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "导购编码不存在");
        }
        JSONObject business = store.business();
        JSONObject shop = store.find("stores", "storeId", guider.getIntValue("storeId"));
        JSONObject answer = new JSONObject();
        for (String field : new String[]{"guiderId", "guiderCode", "guiderNick", "guiderNotice", "storeId"}) {
            answer.put(field, guider.getString(field));
        }
        answer.put("guiderLogo", store.url(guider.getString("guiderLogo")));
        answer.put("guiderBack", store.url(guider.getString("guiderBack")));
        answer.put("storeName", shop == null ? "" : shop.getString("storeName"));
        for (String field : new String[]{"businessId", "businessName", "businessCode", "guiderAlias"}) {
            answer.put(field, business.getString(field));
        }
        answer.put("businessLogo", store.url(business.getString("businessLogo")));
        return answer;
    }

    /** The shop of a business code, and whether the customer has joined its store. */
    private Object businessByCode(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject business = store.business();
        if (!business.getString("businessCode").equalsIgnoreCase(req.getString("BusinessCode").trim())) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "商家编码不存在");
        }
        int storeId = store.list("stores").getJSONObject(0).getIntValue("storeId");
        JSONObject answer = new JSONObject();
        answer.put("isAdd", joined(customer).contains(storeId) ? "1" : "0");
        answer.put("tmallShopId", business.getString("businessId"));
        answer.put("tmallShopName", business.getString("businessName"));
        answer.put("tmallShopLogo", store.url(business.getString("businessLogo")));
        answer.put("tmallShopSignature", business.getString("businessSignature"));
        answer.put("storeId", String.valueOf(storeId));
        return answer;
    }

    private Object addStore(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject shop = store.find("stores", "storeId", req.getIntValue("StoreId"));
        if (shop == null || !shop.getString("businessId").equals(req.getString("BusinessId"))) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "门店不存在");
        }
        if (joined(customer).contains(shop.getIntValue("storeId"))) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "您已加入该门店");
        }
        joined(customer).add(shop.getIntValue("storeId"));
        return new JSONObject();
    }

    // ---- my details, privileges, upgrade gifts

    private Object detailInfo(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject answer = new JSONObject();
        answer.put("logo", store.url(customer.getString("customerLogo")));
        answer.put("nickName", text(customer, "customerName"));
        answer.put("fullName", text(customer, "customerRealName"));
        answer.put("sex", text(customer, "sex"));
        answer.put("birthDay", text(customer, "birthDay"));
        answer.put("phone", text(customer, "mobile"));
        answer.put("address", text(customer, "address"));
        // No points are given for filling in the details here.
        answer.put("integralNum", 0);
        return answer;
    }

    /** Writes the fields the request carries; a birthday must be a date. */
    private Object updateInfo(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        String birthDay = req.getString("BirthDay");
        if (birthDay != null && !birthDay.isEmpty() && !birthDay.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "生日格式不正确");
        }
        String[][] fields = {{"NickName", "customerName"}, {"RealName", "customerRealName"}, {"Sex", "sex"},
                {"BirthDay", "birthDay"}, {"Address", "address"}, {"Logo", "customerLogo"}};
        for (String[] field : fields) {
            if (req.containsKey(field[0])) {
                customer.put(field[1], req.getString(field[0]));
            }
        }
        JSONObject answer = new JSONObject();
        // No points are given for filling in the details here.
        answer.put("integralNum", 0);
        return answer;
    }

    private Object privilegeInfo(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        int level = customer.getIntValue("currentVIPLevel");
        JSONArray levels = new JSONArray();
        JSONArray current = new JSONArray();
        String levelName = "";
        for (Object row : store.list("vipLevels")) {
            JSONObject vip = (JSONObject) ((JSONObject) row).clone();
            vip.put("picUrl", store.url(vip.getString("picUrl")));
            vip.put("isEnabledUpdate", vip.getIntValue("privilegeVIPLevel") == level + 1
                    && customer.getIntValue("currentGrowthValue") >= vip.getIntValue("reachGrowthValue") ? "1" : "0");
            levels.add(vip);
            if (vip.getIntValue("privilegeVIPLevel") == level) {
                levelName = vip.getString("privilegeVIPLevelName");
                current = vip.getJSONArray("privilegeList");
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("currentGrowthValue", customer.getString("currentGrowthValue"));
        answer.put("totalGrowthValue", customer.getString("totalGrowthValue"));
        answer.put("currentVIPLevel", String.valueOf(level));
        answer.put("currentVIPLevelName", levelName);
        answer.put("totalVIPLevel", String.valueOf(levels.size()));
        answer.put("totalPointNum", customer.getString("pointNum"));
        answer.put("currentPrivilegeList", current);
        answer.put("allPrivilegeList", levels);
        return answer;
    }

    /** The gifts of a level; a level without gifts is a warning (001), as the app expects. */
    private Object packages(JSONObject req) throws ApiException {
        store.customer(req);
        JSONArray gifts = new JSONArray();
        for (JSONObject gift : store.rows("levelPackages", "vipLevel", req.getIntValue("VIPLevel"))) {
            JSONObject copy = (JSONObject) gift.clone();
            copy.remove("vipLevel");
            copy.put("picUrl", store.url(copy.getString("picUrl")));
            gifts.add(copy);
        }
        if (gifts.isEmpty()) {
            throw new ApiException("001", "该等级没有升级礼包");
        }
        JSONObject answer = new JSONObject();
        answer.put("packageList", gifts);
        return answer;
    }

    // ---- messages

    private Object messageCenter(JSONObject req) throws ApiException {
        List<JSONObject> messages = messagesOf(store.customer(req));
        int unread = 0;
        for (JSONObject message : messages) {
            unread += message.getIntValue("readed") == 0 ? 1 : 0;
        }
        JSONObject answer = new JSONObject();
        answer.put("systemUnreadNum", unread);
        answer.put("lastSystemMessage", messages.isEmpty() ? null : messages.get(0));
        return answer;
    }

    private Object messageList(JSONObject req) throws ApiException {
        List<JSONObject> messages = messagesOf(store.customer(req));
        JSONObject answer = new JSONObject();
        answer.put("easyMessages", MallStore.page(messages, req.getIntValue("PageIndex"), req.getIntValue("PageSize")));
        answer.put("total", messages.size());
        return answer;
    }

    /** A message, marked read by the reading. */
    private Object messageDetail(JSONObject req) throws ApiException {
        JSONObject message = store.find("messages", "messageId", req.getIntValue("MessageId"));
        if (message == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "消息不存在");
        }
        message.put("readed", "1");
        JSONObject answer = new JSONObject();
        answer.put("type", message.getIntValue("type"));
        answer.put("couponType", message.getIntValue("couponType"));
        answer.put("message", message);
        return answer;
    }

    /** Deletes one message of the customer, or all of them for MessageId 0. */
    private Object deleteMessage(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        int messageId = req.getIntValue("MessageId");
        List<JSONObject> doomed = new ArrayList<>();
        for (JSONObject message : messagesOf(customer)) {
            if (messageId == 0 || message.getIntValue("messageId") == messageId) {
                doomed.add(message);
            }
        }
        if (doomed.isEmpty() && messageId != 0) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "消息不存在");
        }
        store.list("messages").removeAll(doomed);
        return new JSONObject();
    }

    // ---- mobile and pay password

    /** Type 1 sends the code to the customer's own mobile, type 2 to the new one. */
    private Object modifyMobileCode(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        String mobile = mobile(req.getString("Mobile"));
        int type = req.getIntValue("Type");
        if (type == 1 && !mobile.equals(customer.getString("mobile"))) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "不是当前绑定的手机号");
        }
        if (type == 2 && store.find("customers", "mobile", mobile) != null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "该手机号已被绑定");
        }
        return sendCode(customer, type == 1 ? "oldMobile" : "newMobile:" + mobile);
    }

    private Object modifyMobile(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        String mobile = mobile(req.getString("Mobile"));
        // The app checks the old mobile's code itself and sends a code of the new mobile as the
        // old one; either is taken.
        useCode(customer, "newMobile:" + mobile, req.getString("NewVerifyCode"));
        if (!codeOf(customer, "oldMobile", req.getString("OldVerifyCode"))) {
            useCode(customer, "newMobile:" + mobile, req.getString("OldVerifyCode"));
        }
        customer.put("mobile", mobile);
        return new JSONObject();
    }

    private Object payPasswordCode(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        if (!mobile(req.getString("Mobile")).equals(customer.getString("mobile"))) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "不是当前绑定的手机号");
        }
        return sendCode(customer, "payPassword");
    }

    private Object payPassword(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        useCode(customer, "payPassword", req.getString("VerifyCode"));
        customer.put("accountBalancePwd", req.getString("AccountBalancePwd"));
        return new JSONObject();
    }

    // ---- helpers

    JSONObject sendCode(JSONObject customer, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.computeIfAbsent(customer.getString("customerId") + "/" + purpose, key -> new ArrayList<>()).add(code);
        JSONObject answer = new JSONObject();
        answer.put("checkCode", code);
        return answer;
    }

    /** A code is good for one change. */
    private void useCode(JSONObject customer, String purpose, String code) throws ApiException {
        if (!codeOf(customer, purpose, code)) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "验证码不正确");
        }
    }

    /** Whether a code was sent for that purpose and not used yet. */
    boolean sent(JSONObject customer, String purpose) {
        List<String> sent = codes.get(customer.getString("customerId") + "/" + purpose);
        return sent != null && !sent.isEmpty();
    }

    /** Whether the code was sent for that purpose and not used yet; it is used up by this. */
    private boolean codeOf(JSONObject customer, String purpose, String code) {
        List<String> sent = codes.get(customer.getString("customerId") + "/" + purpose);
        return code != null && sent != null && sent.remove(code);
    }

    /** The customer's messages, newest first. */
    private List<JSONObject> messagesOf(JSONObject customer) {
        List<JSONObject> messages = store.rows("messages", "customerId", customer.getIntValue("customerId"));
        Collections.sort(messages, (a, b) -> b.getString("created").compareTo(a.getString("created")));
        return messages;
    }

    private static List<Integer> joined(JSONObject customer) {
        JSONArray stores = customer.getJSONArray("joinedStoreIds");
        if (stores == null) {
            stores = new JSONArray();
            customer.put("joinedStoreIds", stores);
        }
        @SuppressWarnings("unchecked")
        List<Integer> ids = (List<Integer>) (List<?>) stores;
        return ids;
    }

    /** The profile sign-in answers, from the start operations. */
    private JSONObject profile(JSONObject customer) {
        JSONObject req = new JSONObject();
        req.put("CustomerId", customer.getIntValue("customerId"));
        return server.answer("GetCustomerInfo", req).getJSONObject("Result");
    }

    private static String mobile(String mobile) throws ApiException {
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "手机号码不正确");
        }
        return mobile.trim();
    }

    private static String text(JSONObject row, String field) {
        return row.getString(field) == null ? "" : row.getString(field);
    }
}
