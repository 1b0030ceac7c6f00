package easysupport.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import easysupport.server.EasySupportServer.ApiException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's backend (not part of the app): the home area's operations beside the
 * home template of StartOperations — full-cut (满减) and promotion (超值) goods lists, special
 * sales, and the article lists of the activity-news page — answered from the MallStore and the
 * seed file mall-home.json, with the field names the app's beans and parsers read. The seed's
 * "homeModules" are added to the modules of their templates, so the home template carries every
 * module type the home page draws.
 */
class HomeOperations {

    private static final String[] ITEM_FIELDS = {"localItemId", "title", "price", "memberPrice", "likeNum", "itemType",
            "isPreSale", "country"};
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Activity states the app's promotion screens read: not started, running, ended. */
    static final int NOT_STARTED = 1;
    static final int RUNNING = 2;
    static final int ENDED = 4;

    private final MallStore store;

    HomeOperations(EasySupportServer server, MallStore store) {
        this.store = store;
        store.seed("mall-home.json");
        for (Object row : store.list("homeModules")) {
            JSONObject module = homeModule((JSONObject) ((JSONObject) row).clone());
            JSONObject template = store.find("templates", "templateId", module.remove("templateId"));
            template.getJSONArray("modules").add(module);
        }
        server.add("GetFullReduceItemList", this::fullReduceItems, "CustomerId", "FullReduceId", "PageIndex", "PageSize");
        server.add("GetPromotionItemList", this::promotionItems, "CustomerId", "PromotionId", "PageIndex", "PageSize");
        server.add("GetSpecialSaleItemList", this::specialSaleItems, "CustomerId", "GuiderId", "PageIndex");
        server.add("GetWikipediaArticleList", this::businessArticles, "CustomerId", "BusinessId", "PageIndex");
        server.add("GetModularArticleList", this::modularArticles, "CustomerId", "ModularId", "PageIndex", "PageSize");
    }

    /** A full-cut activity and a page of its goods on sale in the store asked for. */
    private Object fullReduceItems(JSONObject req) throws ApiException {
        JSONObject activity = activity(req, "fullReduces", "fullReduceId", "FullReduceId", "满减活动不存在");
        JSONObject answer = activityHead(activity, "fullReduceName", "fullReduceStatus", "fullReduceStatusInfo");
        for (String field : new String[]{"fullReduceTipsList", "picUrlHeight", "shareSummary"}) {
            answer.put(field, activity.get(field));
        }
        pageOfItems(answer, activity, req);
        return answer;
    }

    /** A promotion and a page of its goods at their promotion prices in the store asked for. */
    private Object promotionItems(JSONObject req) throws ApiException {
        JSONObject promotion = activity(req, "promotions", "promotionId", "PromotionId", "活动不存在");
        JSONObject answer = activityHead(promotion, "promotionName", "promotionStatus", "promotionStatusInfo");
        for (String field : new String[]{"promotionId", "promotionTag", "promotionTips", "advertisementHeight",
                "startTime", "isShowShoppingCart", "isShowPromotionTime"}) {
            answer.put(field, promotion.get(field));
        }
        answer.put("modularTtitle", promotion.getString("promotionName"));
        pageOfItems(answer, promotion, req);
        return answer;
    }

    private JSONObject activity(JSONObject req, String list, String idField, String idParam, String missing) throws ApiException {
        customer(req);
        return found(store.find(list, idField, req.getString(idParam)), missing);
    }

    /** The special-sale goods of the guider's store, a page of ten at a time. */
    private Object specialSaleItems(JSONObject req) throws ApiException {
        customer(req);
        JSONObject guider = found(store.find("guiders", "guiderId", req.getIntValue("GuiderId")), "导购不存在");
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject sale : store.rows("specialSales", "storeId", guider.getIntValue("storeId"))) {
            JSONObject item = item(store.find("products", "localItemId", sale.getIntValue("localItemId")));
            item.put("memberPrice", sale.getString("salePrice"));
            goods.add(item);
        }
        JSONObject answer = new JSONObject();
        answer.put("localItemsList", new JSONArray(new ArrayList<Object>(MallStore.page(goods, req.getIntValue("PageIndex"), 10))));
        answer.put("total", goods.size());
        return answer;
    }

    /** The articles of every store of the business, newest first, ten a page. */
    private Object businessArticles(JSONObject req) throws ApiException {
        customer(req);
        if (!store.business().getString("businessId").equals(req.getString("BusinessId"))) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "商家不存在");
        }
        List<JSONObject> articles = new ArrayList<>();
        for (int i = store.list("articles").size() - 1; i >= 0; i--) {
            articles.add(store.list("articles").getJSONObject(i));
        }
        return articlePage(articles, req.getIntValue("PageIndex"), 10);
    }

    /** The articles of one news module of a template, in the module's order. */
    private Object modularArticles(JSONObject req) throws ApiException {
        customer(req);
        JSONObject module = store.module(req.getString("ModularId"));
        if (module == null || !module.containsKey("articleIds")) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "资讯模块不存在");
        }
        List<JSONObject> articles = new ArrayList<>();
        for (Object id : module.getJSONArray("articleIds")) {
            articles.add(store.find("articles", "itemWikipediaId", id));
        }
        return articlePage(articles, req.getIntValue("PageIndex"), req.getIntValue("PageSize"));
    }

    // ---- helpers

    /**
     * A seed module as the home template holds it: a promotion module takes its promotion's
     * name, times, state (as of the server's start) and goods; a guider module its guider's card.
     */
    private JSONObject homeModule(JSONObject module) {
        if (module.containsKey("promotionId")) {
            JSONObject promotion = store.find("promotions", "promotionId", module.getString("promotionId"));
            int status = status(promotion);
            for (String field : new String[]{"promotionName", "promotionTag", "startTime", "endTime", "itemIds"}) {
                module.put(field, promotion.get(field));
            }
            module.put("promotionStatus", String.valueOf(status));
            module.put("promotionStatusInfo", status == NOT_STARTED ? "活动未开始" : status == ENDED ? "活动已结束" : "活动进行中");
            module.put("serverTime", new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date()));
        } else if (module.containsKey("guiderId")) {
            JSONObject guider = store.find("guiders", "guiderId", module.remove("guiderId"));
            JSONObject shop = store.find("stores", "storeId", guider.getIntValue("storeId"));
            JSONObject head = new JSONObject();
            for (String field : new String[]{"guiderId", "guiderNick", "storeId"}) {
                head.put(field, guider.getString(field));
            }
            head.put("storeName", shop.getString("storeName"));
            head.put("storeAddress", shop.getString("storeAddress"));
            JSONArray data = new JSONArray();
            data.add(head);
            module.put("modularDataList", data);
        }
        return module;
    }

    private JSONObject articlePage(List<JSONObject> articles, int pageIndex, int pageSize) {
        JSONArray page = new JSONArray();
        for (JSONObject article : MallStore.page(articles, pageIndex, pageSize)) {
            JSONObject row = new JSONObject();
            row.put("itemWikipediaId", article.getString("itemWikipediaId"));
            row.put("itemWikipediaTitle", article.getString("title"));
            row.put("itemWikipediaUrl", store.url(article.getString("picUrl")));
            row.put("summary", article.getString("summary"));
            row.put("created", article.getString("created"));
            row.put("type", article.getString("type"));
            page.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("itemWikipediaModel", page);
        answer.put("total", articles.size());
        return answer;
    }

    /** Name, state by the activity's times against now, banner and times of an activity. */
    private JSONObject activityHead(JSONObject activity, String nameField, String statusField, String infoField) {
        JSONObject answer = new JSONObject();
        int status = status(activity);
        answer.put(nameField, activity.getString(nameField));
        answer.put(statusField, status);
        answer.put(infoField, status == NOT_STARTED ? "活动未开始" : status == ENDED ? "活动已结束" : "活动进行中");
        answer.put("picUrl", store.url(activity.getString("picUrl")));
        answer.put("endTime", activity.getString("endTime"));
        answer.put("serverTime", new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date()));
        answer.put("businessLogo", store.url(store.business().getString("businessLogo")));
        return answer;
    }

    /** The activity's goods on sale in the request's store (every store without one), paged. */
    private void pageOfItems(JSONObject answer, JSONObject activity, JSONObject req) {
        String storeId = req.getString("StoreId");
        JSONObject prices = activity.getJSONObject("promotionPrices");
        List<JSONObject> goods = new ArrayList<>();
        for (Object id : activity.getJSONArray("itemIds")) {
            JSONObject product = store.find("products", "localItemId", id);
            if (storeId != null && !storeId.isEmpty() && !product.getJSONArray("storeIds").contains(Integer.valueOf(storeId))) {
                continue;
            }
            JSONObject item = item(product);
            if (prices != null && prices.containsKey(String.valueOf(id))) {
                // the promotion list shows memberPrice as the price paid during the promotion
                item.put("promotionPrice", prices.getString(String.valueOf(id)));
                item.put("memberPrice", prices.getString(String.valueOf(id)));
            }
            goods.add(item);
        }
        answer.put("itemList", new JSONArray(new ArrayList<Object>(MallStore.page(goods, req.getIntValue("PageIndex"), req.getIntValue("PageSize")))));
        answer.put("total", goods.size());
    }

    private JSONObject item(JSONObject product) {
        JSONObject item = new JSONObject();
        for (String field : ITEM_FIELDS) {
            item.put(field, product.getString(field));
        }
        item.put("itemStatus", ProductOperations.listStatus(product));
        item.put("picUrl", store.url(product.getString("picUrl")));
        item.put("promotionPrice", product.getString("memberPrice"));
        item.put("itemTradeType", product.containsKey("itemTradeType") ? product.getString("itemTradeType") : "0");
        int stock = 0;
        for (Object sku : product.getJSONArray("skus")) {
            stock += ((JSONObject) sku).getIntValue("stock");
        }
        item.put("storeCount", String.valueOf(stock));
        return item;
    }

    static int status(JSONObject activity) {
        Date now = new Date();
        try {
            SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
            if (now.before(format.parse(activity.getString("startTime")))) {
                return NOT_STARTED;
            }
            return now.after(format.parse(activity.getString("endTime"))) ? ENDED : RUNNING;
        } catch (ParseException e) {
            throw new IllegalStateException("bad activity time in the seed: " + activity, e);
        }
    }

    private JSONObject customer(JSONObject req) throws ApiException {
        return found(store.find("customers", "customerId", req.getIntValue("CustomerId")), "会员不存在");
    }

    private static JSONObject found(JSONObject row, String message) throws ApiException {
        if (row == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, message);
        }
        return row;
    }
}
