package easysupport.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import easysupport.server.EasySupportServer.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend (not part of the app): the found tab's stores — the business's
 * stores nearest first from the request's position (in the seed's order, without distances, when
 * the request has none), the customer's collected shops (the "pageFavorites" that
 * SubmitFavorBusiness keeps), the stores of a business, and a store's info with its articles —
 * answered from the MallStore's "stores" and the seed file mall-found.json, in the field names of
 * the app's SubbranchInfoBean, CollectStoreBean and NewSubbranchInfoBean.
 */
class FoundOperations {

    private final MallStore store;

    FoundOperations(EasySupportServer server, MallStore store) {
        this.store = store;
        store.seed("mall-found.json");
        server.add("GetStoreListByLocation", this::storesByLocation, "CustomerId", "BusinessId", "PageIndex", "PageSize");
        server.add("GetMoreStoreList", this::moreStores, "CustomerId", "BusinessId", "PageIndex", "PageSize");
        server.add("GetStoreListByBusinessId", this::storesOfBusiness, "BusinessId");
        server.add("GetStoreSaleInfoList", this::storeInfo, "CustomerId", "StoreId");
        server.add("GetCustomFoundList", this::foundModules, "CustomerId", "PageIndex", "PageSize");
    }

    /**
     * The found page's own modules of a template (seed "foundModules"); with none the found page
     * lists the stores near the customer instead.
     */
    private Object foundModules(JSONObject req) throws ApiException {
        store.customer(req);
        List<JSONObject> modules = store.rows("foundModules", "templateId", req.getString("TemplateId"));
        JSONObject answer = new JSONObject();
        answer.put("total", modules.size());
        answer.put("homeDataList", MallStore.page(modules, req.getIntValue("PageIndex"), req.getIntValue("PageSize")));
        return answer;
    }

    private Object storesByLocation(JSONObject req) throws ApiException {
        store.customer(req);
        List<JSONObject> all = nearest(req);
        JSONObject answer = new JSONObject();
        answer.put("total", all.size());
        answer.put("list", MallStore.page(all, req.getIntValue("PageIndex"), req.getIntValue("PageSize")));
        return answer;
    }

    /** A page of the business's stores, and the shops the customer collected. */
    private Object moreStores(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        List<JSONObject> all = nearest(req);
        JSONArray collected = new JSONArray();
        for (JSONObject mark : store.rows("pageFavorites", "customerId", customer.getIntValue("customerId"))) {
            JSONObject shop = store.find("stores", "storeId", mark.getIntValue("storeId"));
            if (shop == null) {
                continue;
            }
            JSONObject row = new JSONObject();
            row.put("storeId", shop.getString("storeId"));
            row.put("tmallShopId", mark.getString("pageId"));
            row.put("tmallShopName", shop.getString("storeName"));
            row.put("tmallShopLogo", store.url(store.business().getString("businessLogo")));
            row.put("city", city(shop));
            row.put("distance", distance(req, shop));
            row.put("picUrlList", pictures(shop));
            collected.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("total", all.size());
        answer.put("list", MallStore.page(all, req.getIntValue("PageIndex"), req.getIntValue("PageSize")));
        answer.put("myAddStoreList", collected);
        return answer;
    }

    private Object storesOfBusiness(JSONObject req) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject shop : nearest(req)) {
            if (shop.getString("tmallShopId").equals(req.getString("BusinessId"))) {
                all.add(shop);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("total", all.size());
        answer.put("storeList", all);
        return answer;
    }

    /** A store's address, phones and note, and a page of its articles. */
    private Object storeInfo(JSONObject req) throws ApiException {
        store.customer(req);
        JSONObject shop = store.find("stores", "storeId", req.getString("StoreId"));
        if (shop == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "门店不存在");
        }
        JSONObject detail = detail(shop);
        JSONObject model = nearest(req).stream().filter(row -> row.getString("storeId").equals(shop.getString("storeId"))).findFirst().get();
        model.put("areaCode", "");
        model.put("address", shop.getString("storeAddress"));
        model.put("lat", shop.getString("latitude"));
        model.put("lng", shop.getString("longitude"));
        model.put("storeExplain", detail.getString("storeExplain"));
        JSONArray phones = new JSONArray();
        for (String phone : new String[]{detail.getString("telephone"), detail.getString("mobilePhone")}) {
            if (phone != null && !phone.isEmpty()) {
                phones.add(phone);
            }
        }
        model.put("mobileList", phones);
        List<JSONObject> articles = new ArrayList<>();
        for (JSONObject article : store.rows("articles", "storeId", shop.getIntValue("storeId"))) {
            JSONObject row = new JSONObject();
            row.put("itemWikipediaId", article.getString("itemWikipediaId"));
            row.put("itemWikipediaTitle", article.getString("title"));
            row.put("itemWikipediaUrl", store.url(article.getString("picUrl")));
            row.put("startTime", article.getString("startTime"));
            row.put("endTime", article.getString("endTime"));
            articles.add(row);
        }
        int pageIndex = req.getString("PageIndex").matches("\\d+") ? req.getIntValue("PageIndex") : 1;
        int pageSize = req.getString("PageSize").matches("\\d+") ? req.getIntValue("PageSize") : 20;
        JSONObject answer = new JSONObject();
        answer.put("total", String.valueOf(articles.size()));
        answer.put("isShowQuickDelivery", String.valueOf(shop.getIntValue("isShowQuickDelivery")));
        answer.put("tmallShopStoreModel", model);
        answer.put("itemWikipediaModels", MallStore.page(articles, pageIndex, pageSize));
        return answer;
    }

    /**
     * The business's stores as SubbranchInfoBean reads them, nearest first from the request's
     * Latitude and Longitude; without them (no fix) in the seed's order and with no distance.
     */
    private List<JSONObject> nearest(JSONObject req) {
        List<JSONObject> all = new ArrayList<>();
        for (int i = 0; i < store.list("stores").size(); i++) {
            JSONObject shop = store.list("stores").getJSONObject(i);
            JSONObject detail = detail(shop);
            JSONObject row = new JSONObject();
            row.put("storeId", shop.getString("storeId"));
            row.put("storeNo", shop.getString("storeNo"));
            row.put("storeName", shop.getString("storeName"));
            row.put("tmallShopId", shop.getString("businessId"));
            row.put("address", shop.getString("storeAddress"));
            row.put("city", city(shop));
            row.put("lat", shop.getString("latitude"));
            row.put("lng", shop.getString("longitude"));
            row.put("distance", distance(req, shop));
            row.put("telephone", detail.getString("telephone"));
            row.put("mobilePhone", detail.getString("mobilePhone"));
            row.put("picUrl", pictures(shop));
            JSONObject article = store.find("articles", "storeId", shop.getIntValue("storeId"));
            row.put("saleActivity", article == null ? null : article.getString("title"));
            all.add(row);
        }
        if (hasPosition(req)) {
            all.sort((a, b) -> Double.compare(km(req, a), km(req, b)));
        }
        return all;
    }

    private static boolean hasPosition(JSONObject req) {
        return req.getDoubleValue("Latitude") != 0 || req.getDoubleValue("Longitude") != 0;
    }

    private static double km(JSONObject req, JSONObject row) {
        return MallStore.distanceKm(req.getDoubleValue("Latitude"), req.getDoubleValue("Longitude"),
                row.getDoubleValue("lat"), row.getDoubleValue("lng"));
    }

    /** Metres, as DistanceFormatter reads them; empty without a position. */
    private static String distance(JSONObject req, JSONObject shop) {
        if (!hasPosition(req)) {
            return "";
        }
        return String.valueOf(Math.round(1000 * MallStore.distanceKm(req.getDoubleValue("Latitude"), req.getDoubleValue("Longitude"),
                shop.getDoubleValue("latitude"), shop.getDoubleValue("longitude"))));
    }

    private static String city(JSONObject shop) {
        String address = shop.getString("storeAddress");
        int end = address.indexOf('市');
        return end < 0 ? "" : address.substring(0, end + 1);
    }

    private JSONObject detail(JSONObject shop) {
        JSONObject detail = store.find("storeDetails", "storeId", shop.getIntValue("storeId"));
        return detail == null ? new JSONObject() : detail;
    }

    private JSONArray pictures(JSONObject shop) {
        JSONArray pics = new JSONArray();
        JSONArray seeded = detail(shop).getJSONArray("picUrls");
        for (Object p : seeded == null ? new JSONArray() : seeded) {
            pics.add(store.url((String) p));
        }
        return pics;
    }

}
