package easysupport.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import easysupport.server.EasySupportServer.ApiException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's backend (not part of the app): the operations of the product detail (its
 * parts, SKU stock and prices, coupons, collecting, adding to the cart and the check before
 * buying), group buying, evaluations and discount packages, answered from the MallStore (seed:
 * mall-detail.json) in the field names of the app's beans (ProDetailBean, ProSkuInfoBean,
 * CashCouponBean, GroupOnBean, GroupOnDetailBean, OrderEvaluateBean, ProEvaluationBean,
 * DiscountPackageBean, ...). Stock is the stock of the products' skus, shared with the cart.
 */
class DetailOperations {

    /** Codes the app's buy check tells apart (ProductOperator.submitBuy). */
    static final String SOLD_OUT = "002";
    static final String STOCK_SHORT = "003";
    static final String OVER_LIMIT = "004";
    static final String GROUP_FULL = "009";
    static final String IN_GROUP_YET = "0010";
    /** GetCustomerAttendGroupDetail: the customer is in that group; the group's detail id goes with it. */
    static final String IN_GROUP = "001";

    private final MallStore store;

    DetailOperations(EasySupportServer server, MallStore store) {
        this.store = store;
        store.seed("mall-detail.json");
        // product detail
        server.add("GetUpdateItemDetail", this::itemDetail, "CustomerId", "ItemId");
        server.add("GetNewItemDetail", this::itemDetail, "CustomerId", "ItemId");
        server.add("GetItemSkuInfo", this::skuInfo, "CustomerId", "ItemId");
        server.add("GetItemLiveInfo", this::itemLives, "ItemId");
        server.add("GetItemEvaluationInfo", this::evaluationInfo, "ItemId");
        server.add("GetItemEvaluationList", this::evaluationList, "LocalItemId");
        server.add("GetItemCouponList", this::itemCoupons, "CustomerId", "LocalItemId");
        server.add("SubmitItemCoupon", this::takeCoupon, "CustomerId", "CouponId", "LocalItemId");
        server.add("SubmitNewCustomerFavor", this::favor, "CustomerId", "FavorTypeId", "FavorType");
        server.add("AddShoppingCart", this::addCart, "CustomerId", "ItemId", "ItemCount", "SkuId", "StoreId");
        server.add("SubmitBuyItem", this::checkBuy, "CustomerId", "ItemId", "ItemCount", "SkuId");
        // group buying
        server.add("GetAllGroupActivityList", this::groupActivities, "CustomerId");
        server.add("GetCustomerAttendGroupDetail", this::attendGroupDetail, "CustomerId", "GroupId");
        server.add("GetCustomerGroupDetail", this::groupDetail, "CustomerId", "GroupDetailId");
        server.add("GetGroupCustomerList", this::groupMembers, "CustomerId");
        server.add("GetCustomerGroupList", this::customerGroups, "CustomerId");
        // evaluations
        server.add("GetItemOrderEvaluationList", this::orderEvaluations, "CustomerId");
        server.add("SubmitItemEvaluation", this::evaluate, "CustomerId", "LocalItemId", "ItemOrderId");
        server.add("PostEasyPostImageTwoUrl", this::upload, "ImageName", "ImageData");
        // discount packages
        server.add("GetItemPackageInfo", this::packageInfo, "ItemId");
        server.add("GetItemPackageList", this::packageTitles, "ItemId");
        server.add("GetPackageItemList", this::packageItems, "PackageId");
        server.add("SubmitBuyPackageItem", this::buyPackage, "CustomerId", "PackageId", "PackageNum");
    }

    // ---- product detail

    private Object itemDetail(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        JSONObject product = product(req.getString("ItemId"));
        JSONObject detail = skuPart(product, customer);
        detail.put("itemType", "1");
        detail.put("likeNum", product.getString("likeNum"));
        detail.put("country", product.getString("country"));
        detail.put("hasLike", favorites(customer).contains(product.getIntValue("localItemId")) ? "1" : "0");
        detail.put("serverTime", now());
        JSONObject business = store.business();
        detail.put("businessId", business.getString("businessId"));
        detail.put("businessName", business.getString("businessName"));
        detail.put("businessLogo", store.url(business.getString("businessLogo")));
        JSONObject brand = store.find("brands", "brandId", product.get("brandId"));
        if (brand != null) {
            detail.put("brandId", brand.getString("brandId"));
            detail.put("brandName", brand.getString("brandName"));
            detail.put("brandLogo", store.url(brand.getString("brandLogo")));
            detail.put("brandItemNum", String.valueOf(store.rows("products", "brandId", brand.get("brandId")).size()));
        }
        JSONObject supplier = store.find("suppliers", "supplierId", product.get("supplierId"));
        if (supplier != null) {
            detail.put("supplierId", supplier.getString("supplierId"));
            detail.put("supplierName", supplier.getString("supplierName"));
            detail.put("isShowSupplierZone", 1);
        }
        // arrays the detail screen reads without a null check
        detail.put("couponList", new JSONArray());
        detail.put("fullReduceTipsList", new JSONArray());
        detail.put("freeShippingRegionList", new JSONArray());
        detail.put("itemServiceTipsList", new JSONArray());
        JSONArray pics = new JSONArray();
        pics.add(store.url(product.getString("picUrl")));
        detail.put("picsPathList", pics);
        JSONObject more = store.find("productDetails", "localItemId", product.get("localItemId"));
        if (more != null) {
            for (String field : more.keySet()) {
                detail.put(field, more.get(field));
            }
            JSONArray urls = new JSONArray();
            for (Object pic : more.getJSONArray("picsPathList") == null ? new JSONArray() : more.getJSONArray("picsPathList")) {
                urls.add(store.url(String.valueOf(pic)));
            }
            if (!urls.isEmpty()) {
                detail.put("picsPathList", urls);
            }
        }
        detail.put("evaluationTotal", String.valueOf(store.rows("itemEvaluations", "localItemId", product.get("localItemId")).size()));
        detail.put("isShowPackageItem", packagesOf(product.getString("localItemId")).isEmpty() ? 0 : 1);
        groupPart(detail, product, customer);
        return detail;
    }

    /** The group-buying fields of a product that has a group activity. */
    private void groupPart(JSONObject detail, JSONObject product, JSONObject customer) {
        JSONObject activity = store.find("groupActivities", "localItemId", product.get("localItemId"));
        if (activity == null) {
            return;
        }
        detail.put("groupActivityId", activity.getString("groupActivityId"));
        detail.put("groupPrice", money(activity.getDoubleValue("groupPrice")));
        detail.put("groupNum", activity.getString("groupNum"));
        detail.put("groupLimitQuantity", activity.getString("groupLimitQuantity"));
        detail.put("groupEndTime", activity.getString("endTime"));
        detail.put("groupTips", "支付成功后邀请" + (activity.getIntValue("groupNum") - 1) + "人参团，人数不足将退款");
        JSONArray groupList = new JSONArray();
        detail.put("groupStauts", "0");
        for (JSONObject group : store.rows("groups", "groupActivityId", activity.get("groupActivityId"))) {
            int surplus = activity.getIntValue("groupNum") - group.getJSONArray("members").size();
            if (member(group, customer.getIntValue("customerId")) != null) {
                detail.put("groupStauts", "1");
                detail.put("groupDetailId", group.getString("groupDetailId"));
                detail.put("surplusNum", String.valueOf(surplus));
            } else if (surplus > 0) {
                JSONObject open = new JSONObject();
                open.put("groupId", group.getString("groupDetailId"));
                open.put("surplusNum", String.valueOf(surplus));
                open.put("picUrl", store.url(group.getJSONArray("members").getJSONObject(0).getString("picUrl")));
                open.put("groupEndTime", group.getString("endTime"));
                groupList.add(open);
            }
        }
        detail.put("groupList", groupList);
    }

    private Object skuInfo(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        JSONObject info = skuPart(product(req.getString("ItemId")), customer);
        info.put("regionCode", req.getString("RegionCode"));
        nextDay(info, req.getString("RegionCode"));
        return info;
    }

    /**
     * A product of next-day delivery (nextDayItems) has it as its only delivery type and is sold only
     * into its regions: the region asked for (one of the areas) names the delivery address, and
     * outside its regions the product has no stock.
     */
    private void nextDay(JSONObject info, String regionCode) {
        JSONObject nextDay = store.find("nextDayItems", "localItemId", info.getString("localItemId"));
        if (nextDay == null) {
            return;
        }
        JSONObject type = new JSONObject();
        type.put("deliveryTypeId", "4");
        type.put("deliveryTypeName", "次日达");
        type.put("isNextDayDelivery", "1");
        JSONArray types = new JSONArray();
        types.add(type);
        info.put("deliveryTypeList", types);
        info.put("otherStockCount", "0");
        for (int p = 0; p < store.list("areas").size(); p++) {
            JSONObject province = store.list("areas").getJSONObject(p);
            for (int c = 0; c < province.getJSONArray("cityList").size(); c++) {
                JSONObject city = province.getJSONArray("cityList").getJSONObject(c);
                for (JSONObject region : city.getJSONArray("regionList").toJavaList(JSONObject.class)) {
                    if (region.getString("regionCode").equals(regionCode)) {
                        info.put("nextDayAddress", province.getString("provinceName") + " " + city.getString("cityName") + " " + region.getString("regionName"));
                    }
                }
            }
        }
        if (info.containsKey("nextDayAddress") && !nextDay.getJSONArray("regionCodes").contains(regionCode)) {
            info.put("storeCount", "0");
        }
    }

    /**
     * What ProSkuInfoBean and the SKU part of ProDetailBean read: the product's prices and stock,
     * its SKU properties (each value with the stock of the skus that have it), the path of each sku
     * and each sku's stock and prices.
     */
    private JSONObject skuPart(JSONObject product, JSONObject customer) {
        JSONObject part = new JSONObject();
        String itemId = product.getString("localItemId");
        part.put("localItemId", itemId);
        part.put("title", product.getString("title"));
        part.put("picUrl", store.url(product.getString("picUrl")));
        part.put("price", money(product.getDoubleValue("price")));
        part.put("memberPrice", money(product.getDoubleValue("memberPrice")));
        part.put("levelName", "会员价");
        part.put("stockTypeName", "库存");
        part.put("isPreSale", product.getIntValue("isPreSale"));
        part.put("minItemBuyNum", 0);
        part.put("limitQuantity", 0);
        int stock = 0;
        JSONArray skus = product.getJSONArray("skus");
        for (int i = 0; i < skus.size(); i++) {
            stock += skus.getJSONObject(i).getIntValue("stock");
        }
        part.put("storeCount", String.valueOf(stock));
        part.put("totalStoreCount", String.valueOf(stock));
        // 0 on sale, 1 off the shelf, 2 sold out (the SKU dialog's states)
        part.put("itemStatus", product.getIntValue("itemStatus") != 1 ? 1 : stock == 0 ? 2 : 0);
        part.put("shoppingCartNum", cartQuantity(customer, itemId, null));
        // the delivery types the store offers (the cart seeds them); read without a null check
        part.put("deliveryTypeList", store.list("deliveryTypes"));
        JSONObject activity = store.find("groupActivities", "localItemId", itemId);
        if (activity != null) {
            part.put("groupActivityId", activity.getString("groupActivityId"));
            part.put("groupPrice", money(activity.getDoubleValue("groupPrice")));
            part.put("groupLimitQuantity", activity.getIntValue("groupLimitQuantity"));
        } else {
            part.put("groupPrice", part.getString("memberPrice"));
        }
        JSONObject props = store.find("skuProps", "localItemId", itemId);
        JSONArray skuProps = new JSONArray();
        JSONArray paths = new JSONArray();
        JSONArray itemInfos = new JSONArray();
        // a sku's picture is the picture of a value on its path (a colour's)
        Map<String, String> pictures = new HashMap<>();
        if (props != null && !props.getJSONArray("props").isEmpty()) {
            for (int p = 0; p < props.getJSONArray("props").size(); p++) {
                JSONObject prop = (JSONObject) props.getJSONArray("props").getJSONObject(p).clone();
                JSONArray values = new JSONArray();
                for (int v = 0; v < prop.getJSONArray("values").size(); v++) {
                    JSONObject value = (JSONObject) prop.getJSONArray("values").getJSONObject(v).clone();
                    String valuePath = prop.getString("propId") + ":" + value.getString("valueId");
                    int valueStock = 0;
                    for (int i = 0; i < skus.size(); i++) {
                        String path = props.getJSONObject("paths").getString(skus.getJSONObject(i).getString("skuId"));
                        if (path != null && (";" + path + ";").contains(";" + valuePath + ";")) {
                            valueStock += skus.getJSONObject(i).getIntValue("stock");
                        }
                    }
                    value.put("storeCount", valueStock);
                    value.put("isGroupActivity", activity != null ? "1" : "0");
                    value.put("imageUrl", value.containsKey("image") ? store.url(value.getString("image")) : "");
                    if (value.containsKey("image")) {
                        pictures.put(valuePath, value.getString("imageUrl"));
                    }
                    values.add(value);
                }
                prop.put("values", values);
                skuProps.add(prop);
            }
            for (int i = 0; i < skus.size(); i++) {
                JSONObject sku = skus.getJSONObject(i);
                JSONObject path = new JSONObject();
                path.put("skuId", sku.getString("skuId"));
                path.put("skuPropsGroup", props.getJSONObject("paths").getString(sku.getString("skuId")));
                paths.add(path);
                JSONObject itemInfo = new JSONObject();
                itemInfo.put("skuId", sku.getString("skuId"));
                itemInfo.put("quantity", sku.getString("stock"));
                itemInfo.put("price", money(sku.getDoubleValue("price")));
                itemInfo.put("memberPrice", money(Math.min(sku.getDoubleValue("price"), product.getDoubleValue("memberPrice"))));
                itemInfo.put("groupPrice", activity != null ? money(activity.getDoubleValue("groupPrice")) : itemInfo.getString("memberPrice"));
                itemInfo.put("isPromotion", "0");
                itemInfo.put("limitQuantity", "0");
                itemInfo.put("picUrl", "");
                for (String valuePath : path.getString("skuPropsGroup").split(";")) {
                    if (pictures.containsKey(valuePath)) {
                        itemInfo.put("picUrl", pictures.get(valuePath));
                    }
                }
                itemInfo.put("shoppingCartNum", cartQuantity(customer, itemId, sku.getString("skuId")));
                itemInfos.add(itemInfo);
            }
        }
        part.put("skuProps", skuProps);
        part.put("ppathIdMap", paths);
        part.put("itemInfoList", itemInfos);
        part.put("isHasSku", skuProps.isEmpty() ? 0 : 1);
        return part;
    }

    private Object itemLives(JSONObject req) {
        JSONArray lives = new JSONArray();
        for (JSONObject link : store.rows("liveItems", "localItemId", req.getString("ItemId"))) {
            JSONObject live = store.find("liveChannels", "liveId", link.get("liveId"));
            if (live != null) {
                JSONObject info = new JSONObject();
                info.put("liveId", live.getString("liveId"));
                info.put("liveTitle", live.getString("liveTitle"));
                info.put("livePicUrl", store.url(live.getString("livePicUrl")));
                info.put("liveStatus", live.getIntValue("liveStatus"));
                info.put("anchorNick", live.getString("anchorNick"));
                info.put("anchorLogoUrl", store.url(live.getString("anchorLogoUrl")));
                info.put("startTime", live.getString("startTime"));
                lives.add(info);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("liveList", lives);
        return answer;
    }

    /** The latest evaluation of a product and how many it has. */
    private Object evaluationInfo(JSONObject req) throws ApiException {
        product(req.getString("ItemId"));
        List<JSONObject> evaluations = evaluationsOf(req.getString("ItemId"), false);
        JSONObject answer = new JSONObject();
        answer.put("evaluationTotal", evaluations.size());
        answer.put("evaluationTips", evaluations.isEmpty() ? "暂无评价" : "");
        answer.put("evaluationList", MallStore.page(evaluations, 1, 1));
        return answer;
    }

    /** EvaluationType 1 lists only the evaluations with pictures. */
    private Object evaluationList(JSONObject req) throws ApiException {
        product(req.getString("LocalItemId"));
        List<JSONObject> all = evaluationsOf(req.getString("LocalItemId"), false);
        List<JSONObject> withPics = evaluationsOf(req.getString("LocalItemId"), true);
        List<JSONObject> wanted = req.getIntValue("EvaluationType") == 1 ? withPics : all;
        JSONObject answer = new JSONObject();
        answer.put("evaluationTotal", String.valueOf(all.size()));
        answer.put("picEvaluationTotal", String.valueOf(withPics.size()));
        answer.put("evaluationList", MallStore.page(wanted, req.getIntValue("PageIndex"), pageSize(req)));
        return answer;
    }

    /** Newest first, in the shape of ProEvaluationBean. */
    private List<JSONObject> evaluationsOf(String itemId, boolean withPicsOnly) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : store.rows("itemEvaluations", "localItemId", itemId)) {
            JSONArray pics = new JSONArray();
            for (Object pic : row.getJSONArray("picUrlList")) {
                pics.add(store.url(String.valueOf(pic)));
            }
            if (withPicsOnly && pics.isEmpty()) {
                continue;
            }
            JSONObject evaluation = (JSONObject) row.clone();
            evaluation.put("customerLogo", store.url(row.getString("customerLogo")));
            evaluation.put("picUrlList", pics);
            found.add(0, evaluation);
        }
        return found;
    }

    /** The product's coupons; the ones the customer has taken carry isRecive "1". */
    private Object itemCoupons(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        JSONArray available = new JSONArray();
        for (int i = 0; i < store.list("itemCoupons").size(); i++) {
            JSONObject coupon = store.list("itemCoupons").getJSONObject(i);
            if (coupon.getJSONArray("localItemIds").contains(req.getIntValue("LocalItemId"))) {
                JSONObject bean = (JSONObject) coupon.clone();
                bean.remove("localItemIds");
                bean.put("recordId", coupon.getString("couponId"));
                bean.put("title", coupon.getString("couponName"));
                bean.put("isRecive", takenCoupon(customer, coupon.getString("couponId")) != null ? "1" : "0");
                available.add(bean);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("availableCouponList", available);
        answer.put("inAvailableCouponList", new JSONArray());
        return answer;
    }

    /** Taking a product coupon adds it to the customer's coupons, once. */
    private Object takeCoupon(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        JSONObject coupon = store.find("itemCoupons", "couponId", req.getString("CouponId"));
        if (coupon == null || !coupon.getJSONArray("localItemIds").contains(req.getIntValue("LocalItemId"))) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "该商品没有这张优惠券");
        }
        if (takenCoupon(customer, coupon.getString("couponId")) != null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "您已领取过该优惠券");
        }
        JSONObject record = new JSONObject();
        record.put("recordId", store.nextId("coupons", "recordId"));
        record.put("customerId", customer.getIntValue("customerId"));
        record.put("couponId", coupon.getString("couponId"));
        record.put("couponType", coupon.getString("couponType"));
        record.put("couponName", coupon.getString("couponName"));
        record.put("title", coupon.getString("couponName"));
        record.put("couponValue", coupon.getString("couponValue"));
        record.put("couponCode", "C" + record.getString("recordId"));
        record.put("startTime", coupon.getString("startTime"));
        record.put("endTime", coupon.getString("endTime"));
        record.put("status", "0");
        record.put("useRangeTips", coupon.getString("useRangeTips"));
        record.put("storeLimitTips", "全部门店");
        record.put("isRead", 0);
        store.list("coupons").add(record);
        JSONObject answer = new JSONObject();
        answer.put("recordId", record.getString("recordId"));
        return answer;
    }

    private JSONObject takenCoupon(JSONObject customer, String couponId) {
        for (JSONObject record : store.rows("coupons", "couponId", couponId)) {
            if (record.getIntValue("customerId") == customer.getIntValue("customerId")) {
                return record;
            }
        }
        return null;
    }

    /** FavorType 1 collects the product, 0 takes it out of the collection. */
    private Object favor(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        JSONObject product = product(req.getString("FavorTypeId"));
        JSONArray favorites = favorites(customer);
        Integer itemId = product.getInteger("localItemId");
        if (req.getIntValue("FavorType") == 1) {
            if (!favorites.contains(itemId)) {
                favorites.add(itemId);
            }
        } else {
            favorites.remove(itemId);
        }
        return new JSONObject();
    }

    private JSONArray favorites(JSONObject customer) {
        JSONArray favorites = customer.getJSONArray("favorites");
        if (favorites == null) {
            favorites = new JSONArray();
            customer.put("favorites", favorites);
        }
        return favorites;
    }

    /** Puts the sku into the customer's cart of the store, on the line of its StockType's delivery type, within the sku's stock. */
    private Object addCart(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        JSONObject product = product(req.getString("ItemId"));
        JSONObject sku = sku(product, req.getString("SkuId"));
        int count = req.getIntValue("ItemCount");
        int inCart = cartQuantity(customer, product.getString("localItemId"), sku.getString("skuId"));
        checkStock(sku, count + inCart);
        int deliveryTypeId = CartOrderOperations.deliveryTypeOf(product, req.getString("StockType"));
        JSONObject row = CartOrderOperations.cartLine(store, customer, req.getIntValue("StoreId"), sku, deliveryTypeId);
        if (row == null) {
            row = new JSONObject();
            row.put("itemCartId", store.nextId("cartItems", "itemCartId"));
            row.put("customerId", customer.getIntValue("customerId"));
            row.put("storeId", req.getIntValue("StoreId"));
            row.put("localItemId", product.getIntValue("localItemId"));
            row.put("skuId", sku.getIntValue("skuId"));
            row.put("quantity", 0);
            row.put("deliveryTypeId", deliveryTypeId);
            store.list("cartItems").add(row);
        }
        row.put("quantity", row.getIntValue("quantity") + count);
        JSONObject answer = new JSONObject();
        answer.put("shoppingCartNum", cartQuantity(customer, null, null));
        return answer;
    }

    /**
     * The check before buying (and before the group flows): stock, the group activity's limit, and
     * for joining a group (GroupId) whether it still has room and the customer is not in it yet.
     */
    private Object checkBuy(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        JSONObject product = product(req.getString("ItemId"));
        JSONObject sku = sku(product, req.getString("SkuId"));
        int count = req.getIntValue("ItemCount");
        checkStock(sku, count);
        JSONObject activity = store.find("groupActivities", "localItemId", product.get("localItemId"));
        if (activity != null && ("1".equals(req.getString("IsVerifyExistGroupOrder")) || req.getIntValue("GroupId") > 0)
                && count > activity.getIntValue("groupLimitQuantity")) {
            throw new ApiException(OVER_LIMIT, "该商品每人限购" + activity.getIntValue("groupLimitQuantity") + "件");
        }
        if (req.getIntValue("GroupId") > 0) {
            JSONObject group = store.find("groups", "groupDetailId", req.getString("GroupId"));
            if (group == null) {
                throw new ApiException(EasySupportServer.CODE_REFUSED, "该团不存在");
            }
            if (member(group, customer.getIntValue("customerId")) != null) {
                JSONObject result = new JSONObject();
                result.put("groupDetailId", group.getString("groupDetailId"));
                throw new ApiException(IN_GROUP_YET, "您已在该团中", result);
            }
            JSONObject groupActivity = store.find("groupActivities", "groupActivityId", group.get("groupActivityId"));
            if (group.getJSONArray("members").size() >= groupActivity.getIntValue("groupNum")) {
                throw new ApiException(GROUP_FULL, "该团已满");
            }
        }
        return new JSONObject();
    }

    /** A sku of the product; "0" (a product without SKU properties) is its only sku. */
    private JSONObject sku(JSONObject product, String skuId) throws ApiException {
        JSONArray skus = product.getJSONArray("skus");
        if ("0".equals(skuId) && skus.size() == 1) {
            return skus.getJSONObject(0);
        }
        for (int i = 0; i < skus.size(); i++) {
            if (skus.getJSONObject(i).getString("skuId").equals(skuId)) {
                return skus.getJSONObject(i);
            }
        }
        throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, "请选择商品规格");
    }

    private void checkStock(JSONObject sku, int count) throws ApiException {
        if (count <= 0) {
            throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, "购买数量不正确");
        }
        if (sku.getIntValue("stock") == 0) {
            throw new ApiException(SOLD_OUT, "商品已售完");
        }
        if (count > sku.getIntValue("stock")) {
            throw new ApiException(STOCK_SHORT, "库存不足，仅剩" + sku.getIntValue("stock") + "件");
        }
    }

    /** How many the customer has in the cart: of one sku, one product, or all (null). */
    private int cartQuantity(JSONObject customer, String itemId, String skuId) {
        int quantity = 0;
        for (JSONObject row : store.rows("cartItems", "customerId", customer.get("customerId"))) {
            if ((itemId == null || itemId.equals(row.getString("localItemId"))) && (skuId == null || skuId.equals(row.getString("skuId")))) {
                quantity += row.getIntValue("quantity");
            }
        }
        return quantity;
    }

    // ---- group buying

    /** The running group activities, each with its product, as GroupOnBean. */
    private Object groupActivities(JSONObject req) throws ApiException {
        customer(req);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < store.list("groupActivities").size(); i++) {
            JSONObject activity = store.list("groupActivities").getJSONObject(i);
            JSONObject bean = new JSONObject();
            bean.put("groupActivityId", activity.getString("groupActivityId"));
            bean.put("groupNum", activity.getString("groupNum"));
            bean.put("groupNumLabel", activity.getString("groupNum") + "人团");
            bean.put("groupPrice", money(activity.getDoubleValue("groupPrice")));
            bean.put("groupStatus", "2");
            JSONArray items = new JSONArray();
            items.add(good(product(activity.getString("localItemId")), 1, null));
            bean.put("itemList", items);
            list.add(bean);
        }
        JSONObject answer = new JSONObject();
        answer.put("groupActivityList", MallStore.page(list, req.getIntValue("PageIndex"), pageSize(req)));
        answer.put("total", list.size());
        return answer;
    }

    /** A group seen by a customer who may join it; for a group they are in, IN_GROUP with its id (their own view). */
    private Object attendGroupDetail(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        JSONObject group = group(req.getString("GroupId"));
        if (member(group, customer.getIntValue("customerId")) != null) {
            JSONObject result = new JSONObject();
            result.put("groupDetailId", group.getString("groupDetailId"));
            throw new ApiException(IN_GROUP, "您已参加该团", result);
        }
        return groupBean(group);
    }

    private Object groupDetail(JSONObject req) throws ApiException {
        customer(req);
        return groupBean(group(req.getString("GroupDetailId")));
    }

    /** GroupOnDetailBean: the group's activity, product, members and how many are still wanted. */
    private JSONObject groupBean(JSONObject group) throws ApiException {
        JSONObject activity = store.find("groupActivities", "groupActivityId", group.get("groupActivityId"));
        JSONArray members = group.getJSONArray("members");
        int surplus = Math.max(0, activity.getIntValue("groupNum") - members.size());
        JSONObject bean = new JSONObject();
        bean.put("groupActivityId", activity.getString("groupActivityId"));
        bean.put("groupDetailId", group.getString("groupDetailId"));
        bean.put("headGroupDetailId", group.getString("groupDetailId"));
        bean.put("groupNo", group.getString("groupNo"));
        bean.put("groupNum", activity.getString("groupNum"));
        bean.put("groupActivityNum", activity.getString("groupNum"));
        bean.put("groupNumLabel", activity.getString("groupNum") + "人团");
        bean.put("groupPrice", money(activity.getDoubleValue("groupPrice")));
        bean.put("groupActivityStatus", "1");
        // 1 waiting (still wanted), 2 complete (3 failed), as the group screen reads it
        bean.put("groupStauts", surplus > 0 ? "1" : "2");
        bean.put("groupStautsLabel", surplus > 0 ? "拼团中" : "已成团");
        bean.put("groupDetailStatus", surplus > 0 ? "1" : "2");
        bean.put("groupStatusContent", surplus > 0 ? "还差" + surplus + "人成团" : "拼团成功");
        bean.put("surplusNum", String.valueOf(surplus));
        bean.put("surplusNumLabel", "还差" + surplus + "人");
        bean.put("endTime", group.getString("endTime"));
        bean.put("serverTime", now());
        bean.put("storeId", activity.getString("storeId"));
        bean.put("tmallShopId", store.business().getString("businessId"));
        bean.put("total", String.valueOf(members.size()));
        JSONArray items = new JSONArray();
        items.add(good(product(activity.getString("localItemId")), 1, activity.getString("storeId")));
        bean.put("itemList", items);
        JSONArray faces = new JSONArray();
        for (int i = 0; i < members.size(); i++) {
            JSONObject face = new JSONObject();
            face.put("picUrl", store.url(members.getJSONObject(i).getString("picUrl")));
            faces.add(face);
        }
        bean.put("groupCustomerList", faces);
        return bean;
    }

    /** The members of a group (GroupDetailId) or of every group of an activity (GroupId). */
    private Object groupMembers(JSONObject req) throws ApiException {
        customer(req);
        List<JSONObject> groups = new ArrayList<>();
        if (req.getIntValue("GroupDetailId") > 0) {
            groups.add(group(req.getString("GroupDetailId")));
        } else {
            groups.addAll(store.rows("groups", "groupActivityId", req.getString("GroupId")));
        }
        List<JSONObject> members = new ArrayList<>();
        for (JSONObject group : groups) {
            JSONArray list = group.getJSONArray("members");
            for (int i = 0; i < list.size(); i++) {
                JSONObject member = list.getJSONObject(i);
                JSONObject bean = new JSONObject();
                bean.put("customerId", member.getString("customerId"));
                bean.put("customerName", member.getString("customerName"));
                bean.put("picUrl", store.url(member.getString("picUrl")));
                bean.put("payTime", member.getString("payTime"));
                bean.put("customerRoleType", i == 0 ? "1" : "2");
                bean.put("customerRoleTypeLabel", i == 0 ? "团长" : "团员");
                bean.put("customerRoleTypeTips", i == 0 ? "开团" : "参团");
                members.add(bean);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("groupCustomerList", MallStore.page(members, req.getIntValue("PageIndex"), pageSize(req)));
        answer.put("total", members.size());
        return answer;
    }

    /** The customer's groups as GroupOnItemBean; GroupStatus 1 waiting, 2 complete, 3 failed, else all. */
    private Object customerGroups(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < store.list("groups").size(); i++) {
            JSONObject group = store.list("groups").getJSONObject(i);
            JSONObject member = member(group, customer.getIntValue("customerId"));
            if (member == null) {
                continue;
            }
            JSONObject detail = groupBean(group);
            String status = detail.getString("groupStauts");
            if (req.getIntValue("GroupStatus") != 0 && !status.equals(req.getString("GroupStatus"))) {
                continue;
            }
            JSONObject bean = new JSONObject();
            for (String field : new String[]{"groupActivityId", "groupDetailId", "groupNum", "groupPrice", "groupStautsLabel", "groupNumLabel", "tmallShopId"}) {
                bean.put(field, detail.get(field));
            }
            bean.put("groupStatus", status);
            bean.put("groupDetailStatus", detail.getString("groupDetailStatus"));
            bean.put("tmallShopName", store.business().getString("businessName"));
            bean.put("orderId", member.getString("orderId"));
            bean.put("itemList", detail.getJSONArray("itemList"));
            list.add(bean);
        }
        JSONObject answer = new JSONObject();
        answer.put("groupOrderList", MallStore.page(list, req.getIntValue("PageIndex"), pageSize(req)));
        answer.put("total", list.size());
        return answer;
    }

    private JSONObject group(String groupDetailId) throws ApiException {
        JSONObject group = store.find("groups", "groupDetailId", groupDetailId);
        if (group == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "该团不存在");
        }
        return group;
    }

    private static JSONObject member(JSONObject group, int customerId) {
        JSONArray members = group.getJSONArray("members");
        for (int i = 0; i < members.size(); i++) {
            if (members.getJSONObject(i).getIntValue("customerId") == customerId) {
                return members.getJSONObject(i);
            }
        }
        return null;
    }

    /** A product in the shape of GroupOnGoodBean. */
    private JSONObject good(JSONObject product, int num, String storeId) {
        JSONObject good = new JSONObject();
        good.put("localItemId", product.getString("localItemId"));
        good.put("title", product.getString("title"));
        good.put("picUrl", store.url(product.getString("picUrl")));
        good.put("price", money(product.getDoubleValue("price")));
        good.put("memberPrice", money(product.getDoubleValue("memberPrice")));
        good.put("num", String.valueOf(num));
        good.put("itemStatus", "0");
        good.put("productSKU", "");
        good.put("storeId", storeId);
        return good;
    }

    // ---- evaluations

    /** EvaluationType 0 the items still to evaluate, else the evaluated ones, as OrderEvaluateBean. */
    private Object orderEvaluations(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        int evaluated = req.getIntValue("EvaluationType") == 0 ? 0 : 1;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : store.rows("orderEvaluations", "customerId", customer.get("customerId"))) {
            if (row.getIntValue("evaluated") != evaluated) {
                continue;
            }
            JSONObject product = product(row.getString("localItemId"));
            JSONObject bean = new JSONObject();
            bean.put("itemOrderId", row.getString("itemOrderId"));
            bean.put("localItemId", row.getString("localItemId"));
            bean.put("storeId", row.getString("storeId"));
            bean.put("sku", row.getString("sku"));
            bean.put("title", product.getString("title"));
            bean.put("picPath", store.url(product.getString("picUrl")));
            bean.put("pointNum", row.getString("pointNum"));
            bean.put("pointNumTips", "评价得" + row.getString("pointNum") + "积分");
            bean.put("evaluationContent", row.getString("evaluationContent"));
            list.add(bean);
        }
        JSONObject answer = new JSONObject();
        answer.put("itemOrderEvaluationList", MallStore.page(list, req.getIntValue("PageIndex"), pageSize(req)));
        answer.put("total", list.size());
        answer.put("maxPointNum", 10);
        answer.put("commentPointNum", 10);
        answer.put("isOpenPicComment", 1);
        answer.put("picCommentPointNum", 5);
        answer.put("isEnabledEvaluation", 1);
        return answer;
    }

    /** Evaluates an item of the customer's order once; the evaluation then shows on the product. */
    private Object evaluate(JSONObject req) throws ApiException {
        EasySupportServer.checkSign(req, "EasySupport.SubmitItemEvaluation", "EvaluationContent");
        JSONObject customer = customer(req);
        JSONObject row = null;
        for (JSONObject item : store.rows("orderEvaluations", "itemOrderId", req.getString("ItemOrderId"))) {
            if (item.getIntValue("customerId") == customer.getIntValue("customerId") && item.getString("localItemId").equals(req.getString("LocalItemId"))) {
                row = item;
            }
        }
        if (row == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "没有可评价的订单商品");
        }
        if (row.getIntValue("evaluated") == 1) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "该商品已评价");
        }
        String content = req.getString("EvaluationContent");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, "缺少参数: EvaluationContent");
        }
        row.put("evaluated", 1);
        row.put("evaluationContent", content);
        JSONArray pics = new JSONArray();
        String picUrls = req.getString("PicUrls");
        if (picUrls != null && !picUrls.trim().isEmpty()) {
            for (String pic : picUrls.split(",")) {
                pics.add(pic.trim());
            }
        }
        JSONObject evaluation = new JSONObject();
        evaluation.put("evaluationId", store.nextId("itemEvaluations", "evaluationId"));
        evaluation.put("localItemId", row.getIntValue("localItemId"));
        evaluation.put("customerId", customer.getIntValue("customerId"));
        evaluation.put("customerName", customer.getString("customerName"));
        evaluation.put("customerLogo", customer.getString("customerLogo"));
        evaluation.put("vipLevel", customer.getString("currentVIPLevelRemark"));
        evaluation.put("sku", row.getString("sku"));
        evaluation.put("evaluationContent", content);
        evaluation.put("evaluationTime", now());
        evaluation.put("picUrlList", pics);
        store.list("itemEvaluations").add(evaluation);
        return new JSONObject();
    }

    /**
     * An uploaded picture (Base64 in ImageData) is kept in the store under its name; the answer's
     * "all" is the link the app then sends with an evaluation (or a refund, a profile).
     */
    private Object upload(JSONObject req) throws ApiException {
        EasySupportServer.checkSign(req, "EasySupport.PostEasyPostImageTwoUrl", "ImageData");
        byte[] data;
        try {
            data = java.util.Base64.getDecoder().decode(req.getString("ImageData"));
        } catch (IllegalArgumentException e) {
            throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, "图片数据不正确");
        }
        if (data.length == 0) {
            throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, "图片数据不正确");
        }
        String name = req.getString("ImageName").replaceAll("[^A-Za-z0-9_.-]", "_");
        JSONObject image = new JSONObject();
        image.put("name", name);
        image.put("size", data.length);
        image.put("data", req.getString("ImageData"));
        store.list("uploads").add(image);
        JSONObject answer = new JSONObject();
        answer.put("all", store.url("upload/" + name));
        return answer;
    }

    // ---- discount packages

    private List<JSONObject> packagesOf(String itemId) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < store.list("packages").size(); i++) {
            JSONObject pack = store.list("packages").getJSONObject(i);
            JSONArray items = pack.getJSONArray("items");
            for (int j = 0; j < items.size(); j++) {
                if (items.getJSONObject(j).getString("localItemId").equals(itemId)) {
                    found.add(pack);
                    break;
                }
            }
        }
        return found;
    }

    /** The first package of a product, for the detail page (ProDetailPackageInfoBean). */
    private Object packageInfo(JSONObject req) throws ApiException {
        List<JSONObject> packs = packagesOf(req.getString("ItemId"));
        if (packs.isEmpty()) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "该商品没有套餐");
        }
        JSONObject pack = packs.get(0);
        JSONObject answer = new JSONObject();
        answer.put("packageId", pack.getString("packageId"));
        answer.put("packageName", pack.getString("packageName"));
        answer.put("packageNum", packs.size());
        answer.put("saveAmount", pack.getString("saveAmount"));
        answer.put("saveAmountTips", "最多可省" + pack.getString("saveAmount") + "元");
        JSONArray goods = new JSONArray();
        for (int j = 0; j < pack.getJSONArray("items").size(); j++) {
            JSONObject product = product(pack.getJSONArray("items").getJSONObject(j).getString("localItemId"));
            JSONObject good = new JSONObject();
            good.put("localItemId", product.getString("localItemId"));
            good.put("title", product.getString("title"));
            good.put("picUrl", store.url(product.getString("picUrl")));
            good.put("price", money(product.getDoubleValue("price")));
            goods.add(good);
        }
        answer.put("packageItemList", goods);
        return answer;
    }

    /** The packages of a product (DiscountPackageTitleBean). */
    private Object packageTitles(JSONObject req) throws ApiException {
        List<JSONObject> packs = packagesOf(req.getString("ItemId"));
        if (packs.isEmpty()) {
            throw new ApiException("001", "该商品暂无套餐");
        }
        JSONArray titles = new JSONArray();
        for (JSONObject pack : packs) {
            JSONObject title = new JSONObject();
            title.put("packageId", pack.getString("packageId"));
            title.put("packageName", pack.getString("packageName"));
            titles.add(title);
        }
        JSONObject answer = new JSONObject();
        answer.put("packageList", titles);
        return answer;
    }

    /**
     * The items of a package (DiscountPackageBean) for PackageNum packages: the most packages the
     * stock allows (of the chosen skus, JsonPackageItemInfo, where there are), and each item's sku
     * when it has only one.
     */
    private Object packageItems(JSONObject req) throws ApiException {
        JSONObject pack = pack(req.getString("PackageId"));
        JSONArray chosen = chosenSkus(req.getString("JsonPackageItemInfo"));
        int max = Integer.MAX_VALUE;
        JSONArray items = new JSONArray();
        for (int j = 0; j < pack.getJSONArray("items").size(); j++) {
            JSONObject entry = pack.getJSONArray("items").getJSONObject(j);
            JSONObject product = product(entry.getString("localItemId"));
            JSONArray skus = product.getJSONArray("skus");
            JSONObject props = store.find("skuProps", "localItemId", product.get("localItemId"));
            boolean hasSku = props != null && !props.getJSONArray("props").isEmpty() && skus.size() > 1;
            int stock = 0;
            String skuId = null;
            for (int i = 0; i < chosen.size(); i++) {
                if (chosen.getJSONObject(i).getString("itemId").equals(product.getString("localItemId"))) {
                    skuId = chosen.getJSONObject(i).getString("skuId");
                }
            }
            if (skuId != null && !"0".equals(skuId)) {
                stock = sku(product, skuId).getIntValue("stock");
            } else {
                for (int i = 0; i < skus.size(); i++) {
                    stock += skus.getJSONObject(i).getIntValue("stock");
                }
            }
            max = Math.min(max, stock / Math.max(1, entry.getIntValue("itemNum")));
            JSONObject item = new JSONObject();
            item.put("localItemId", product.getString("localItemId"));
            item.put("title", product.getString("title"));
            item.put("picUrl", store.url(product.getString("picUrl")));
            item.put("price", money(entry.getDoubleValue("price")));
            item.put("itemNum", entry.getIntValue("itemNum"));
            item.put("storeCount", String.valueOf(stock));
            item.put("isHasSku", hasSku ? 1 : 0);
            if (!hasSku) {
                item.put("skuId", skus.getJSONObject(0).getString("skuId"));
            }
            items.add(item);
        }
        if (max == 0) {
            throw new ApiException("002", "套餐商品库存不足");
        }
        JSONObject answer = new JSONObject();
        answer.put("maxPackageNum", String.valueOf(max));
        answer.put("packageItemList", items);
        return answer;
    }

    /**
     * The check before buying packages: every item of the package needs its sku chosen (or has
     * only one) and stock for PackageNum packages.
     */
    private Object buyPackage(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        JSONObject pack = pack(req.getString("PackageId"));
        int packageNum = req.getIntValue("PackageNum");
        JSONArray chosen = chosenSkus(req.getString("JsonPackageItemInfo"));
        for (int j = 0; j < pack.getJSONArray("items").size(); j++) {
            JSONObject entry = pack.getJSONArray("items").getJSONObject(j);
            JSONObject product = product(entry.getString("localItemId"));
            String skuId = product.getJSONArray("skus").size() == 1 ? "0" : null;
            for (int i = 0; i < chosen.size(); i++) {
                if (chosen.getJSONObject(i).getString("itemId").equals(product.getString("localItemId"))) {
                    skuId = chosen.getJSONObject(i).getString("skuId");
                }
            }
            if (skuId == null) {
                throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, "请选择" + product.getString("title") + "的规格");
            }
            checkStock(sku(product, skuId), packageNum * entry.getIntValue("itemNum"));
        }
        JSONObject answer = new JSONObject();
        answer.put("packageId", pack.getString("packageId"));
        answer.put("packageNum", packageNum);
        answer.put("customerId", customer.getString("customerId"));
        return answer;
    }

    private JSONObject pack(String packageId) throws ApiException {
        JSONObject pack = store.find("packages", "packageId", packageId);
        if (pack == null) {
            throw new ApiException("001", "套餐不存在");
        }
        return pack;
    }

    /** The skus chosen per item (PackageItemInfoBean's ItemInfo list of itemId and skuId), or none. */
    private static JSONArray chosenSkus(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new JSONArray();
        }
        JSONArray info = JSONObject.parseObject(json).getJSONArray("ItemInfo");
        return info == null ? new JSONArray() : info;
    }

    // ---- shared

    private JSONObject customer(JSONObject req) throws ApiException {
        JSONObject customer = store.find("customers", "customerId", req.getString("CustomerId"));
        if (customer == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "请先登录");
        }
        return customer;
    }

    private JSONObject product(String itemId) throws ApiException {
        JSONObject product = store.find("products", "localItemId", itemId);
        if (product == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "商品不存在");
        }
        return product;
    }

    private static int pageSize(JSONObject req) {
        return req.containsKey("PageSize") ? req.getIntValue("PageSize") : 20;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
