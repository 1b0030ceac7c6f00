package easysupport.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import easysupport.server.EasySupportServer.ApiException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app's backend (not part of the app): the operations of the product screens
 * (search with hot words, goods lists by keyword (in the guider's store), category, brand, supplier,
 * country, coupon and delivery kind, the goods menus of categories, brand classes and suppliers),
 * answered from the MallStore with the field names the app's parsers and beans read. Seed data:
 * mall-products.json.
 * A product's itemStatus is read by the lists as 0 on sale, 1 off the shelf, 2 sold out.
 */
class ProductOperations {

    private static final String[] ITEM_FIELDS = {"localItemId", "title", "price", "memberPrice", "likeNum", "itemType",
            "isPreSale", "saleNum"};

    private final MallStore store;
    private final StartOperations start;

    ProductOperations(EasySupportServer server, MallStore store, StartOperations start) {
        this.store = store;
        this.start = start;
        store.seed("mall-products.json");
        server.add("GetHotSearchWordList", this::hotSearchWords, "CustomerId");
        server.add("GetNewSearchProductListByKeyword", this::searchGoods, "CustomerId", "PageIndex", "PageSize");
        server.add("GetUpdateSearchProductListByKeyword", this::searchGoods, "CustomerId", "PageIndex", "PageSize");
        server.add("GetHotSaleProductList", this::hotSale, "CustomerId", "PageIndex");
        server.add("GetNewArrivalProductList", this::newArrivals, "CustomerId", "PageIndex");
        server.add("GetItemListByCouponRecordId", this::couponGoods, "CustomerId", "RecordId", "PageIndex", "PageSize");
        server.add("GetBrandItemList", this::brandGoods, "CustomerId", "BrandId", "PageIndex", "PageSize");
        server.add("GetSupplierItemList", this::supplierGoods, "CustomerId", "SupplierId", "PageIndex", "PageSize");
        server.add("GetCountryItemList", this::countryGoods, "CustomerId", "CountryId", "PageIndex", "PageSize");
        server.add("GetModularItemList", this::modularGoods, "CustomerId", "ModularId", "PageIndex", "PageSize");
        server.add("GetItemCategoryList", this::categoryTree, "CustomerId");
        server.add("GetBrandClassList", this::brandClasses, "CustomerId", "PageIndex", "PageSize");
        server.add("GetAllBrandList", this::allBrands, "CustomerId");
        server.add("GetSupplierList", this::suppliers, "CustomerId");
        server.add("GetQuickDeliveryItemList", this::quickDeliveryGoods, "CustomerId", "PageIndex", "PageSize");
        server.add("GetNextDayServiceItemList", this::nextDayGoods, "CustomerId", "PageIndex", "PageSize");
        server.add("GetQuickDeliveryStatistics", req -> cartCount(req, deliveryGoods(req, "quickDelivery")), "CustomerId");
        server.add("GetNextDayServiceStatistics", req -> cartCount(req, nextDayGoods(req, nextDayRegion(req))), "CustomerId");
        server.add("GetIsSupportNextDayService", this::nextDayRegionSupported, "CustomerId", "RegionCode");
        server.add("GetTakeAwayFormItemList", this::takeAwayGoods, "CustomerId", "StoreId", "PageIndex", "PageSize");
        server.add("GetTakeAwayFormItemListByKeyWord", this::takeAwayGoods, "CustomerId", "StoreId", "KeyWord", "PageIndex", "PageSize");
        server.add("GetCustomerProTypeList", this::goodsTypes, "CustomerId");
        server.add("GetNewCustomerProductList", this::goodsTabList, "CustomerId", "PageIndex");
        server.add("GetTakeAwayFormCartItemCountInfo", this::takeAwayCart, "CustomerId", "ItemId", "StoreId", "ItemNum", "CountType");
        server.add("GetBrandCategoryFilterList", req -> categoryFilter(req, "brandId", req.getString("BrandId")), "CustomerId", "BrandId");
        server.add("GetSupplierCategoryFilterList", req -> categoryFilter(req, "supplierId", req.getString("SupplierId")), "CustomerId", "SupplierId");
        server.add("GetQuickDeliveryCategoryFilterList", req -> categoryFilter(req, "quickDelivery", "1"), "CustomerId");
        server.add("GetNextDayServiceCategoryFilterList", req -> categoryFilter(req, "nextDay", "1"), "CustomerId");
    }

    // ---- search

    private Object hotSearchWords(JSONObject req) throws ApiException {
        customer(req);
        JSONArray words = new JSONArray();
        for (Object word : store.list("hotSearchWords")) {
            JSONObject row = new JSONObject();
            row.put("hotSearchWord", word);
            words.add(row);
        }
        JSONObject result = new JSONObject();
        result.put("hotSearchWordList", words);
        return result;
    }

    /** Keyword search with brand and category filters, sorted and paged: localItems and total. */
    private Object searchGoods(JSONObject req) throws ApiException {
        customer(req);
        List<JSONObject> found = new ArrayList<>();
        Set<String> brands = ids(req.getString("JsonBrandId"), "BrandInfo", "BrandId");
        JSONObject guider = req.containsKey("GuiderId") ? store.find("guiders", "guiderId", req.getIntValue("GuiderId")) : null;
        for (JSONObject product : products()) {
            if (matchesKeyword(product, req.getString("KeyWord")) && matchesCategory(product, req.getString("JsonItemCategoryId"))
                    && (brands.isEmpty() || brands.contains(product.getString("brandId")))
                    && (guider == null || product.getJSONArray("storeIds").contains(guider.getIntValue("storeId")))) {
                found.add(product);
            }
        }
        return page(req, found, "localItems");
    }

    // ---- goods lists

    private Object hotSale(JSONObject req) throws ApiException {
        customer(req);
        List<JSONObject> goods = products();
        goods.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("saleNum")).reversed());
        return page(req, goods, "hotSaleProductList");
    }

    private Object newArrivals(JSONObject req) throws ApiException {
        customer(req);
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject product : products()) {
            if (product.getIntValue("isNew") == 1) {
                goods.add(product);
            }
        }
        return page(req, goods, "localItemsList");
    }

    /** Goods a coupon record may be used on: the record must be the customer's own. */
    private Object couponGoods(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        JSONObject record = store.find("coupons", "recordId", req.getIntValue("RecordId"));
        if (record == null || record.getIntValue("customerId") != customer.getIntValue("customerId")) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "没有这张券");
        }
        JSONArray usable = record.getJSONArray("itemIds");
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject product : products()) {
            if (usable == null || usable.contains(product.getIntValue("localItemId"))) {
                goods.add(product);
            }
        }
        return page(req, goods, "itemList");
    }

    private Object brandGoods(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        JSONObject brand = found(store.find("brands", "brandId", req.getIntValue("BrandId")), "没有这个品牌");
        JSONObject result = page(req, filter("brandId", brand.getString("brandId"), req), "itemList");
        result.put("brandId", brand.getIntValue("brandId"));
        result.put("brandName", brand.getString("brandName"));
        result.put("brandLogo", store.url(brand.getString("brandLogo")));
        result.put("brandBannerUrl", store.url(brand.getString("brandBannerUrl")));
        result.put("brandIntroduce", brand.getString("brandIntroduce"));
        result.put("totalItemNum", result.getString("total"));
        JSONArray favorBrands = customer.getJSONArray("favorBrands");
        result.put("isFavorBrand", favorBrands != null && favorBrands.contains(brand.getIntValue("brandId")) ? "1" : "0");
        return result;
    }

    private Object supplierGoods(JSONObject req) throws ApiException {
        customer(req);
        JSONObject supplier = found(store.find("suppliers", "supplierId", req.getIntValue("SupplierId")), "没有这个供应商");
        JSONObject result = page(req, filter("supplierId", supplier.getString("supplierId"), req), "itemList");
        result.put("supplierName", supplier.getString("supplierName"));
        return result;
    }

    /** National pavilion: the goods of one country. */
    private Object countryGoods(JSONObject req) throws ApiException {
        customer(req);
        JSONObject country = found(store.find("countries", "countryId", req.getIntValue("CountryId")), "没有这个国家馆");
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject product : products()) {
            if (country.getString("countryName").equals(product.getString("country"))) {
                goods.add(product);
            }
        }
        JSONObject result = page(req, goods, "countryItemList");
        result.put("countryTitle", country.getString("countryName") + "馆");
        result.put("isShowShoppingCart", 1);
        return result;
    }

    /** A home goods module's goods on sale in the customer's store (its "more" page), with its title and banner. */
    private Object modularGoods(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        JSONObject module = store.module(req.getString("ModularId"));
        if (module == null || !module.containsKey("itemIds")) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "商品模块不存在");
        }
        JSONObject result = page(req, start.moduleProducts(module, customer), "modularItemList");
        result.put("modularTitle", module.getString("modularTitle"));
        result.put("modularBannerUrl", store.url(module.getString("advertisementPicUrl")));
        result.put("advertisementHeight", module.getIntValue("advertisementHeight"));
        result.put("isShowShoppingCart", module.getIntValue("isShowShoppingCart"));
        return result;
    }

    // ---- goods menus

    /** The goods tab's category menu: "all", then each first level with "all" and its second levels. */
    private Object goodsTypes(JSONObject req) throws ApiException {
        customer(req);
        JSONArray oneTypes = new JSONArray();
        oneTypes.add(goodsType("0", "全部分类", new JSONArray()));
        for (JSONObject first : store.rows("categories", "parentId", 0)) {
            JSONArray subs = new JSONArray();
            subs.add(goodsType("0", "全部", null));
            for (JSONObject second : store.rows("categories", "parentId", first.get("categoryId"))) {
                subs.add(goodsType(second.getString("categoryId"), second.getString("categoryName"), null));
            }
            oneTypes.add(goodsType(first.getString("categoryId"), first.getString("categoryName"), subs));
        }
        JSONObject result = new JSONObject();
        result.put("oneTypes", oneTypes);
        return result;
    }

    private static JSONObject goodsType(String id, String name, JSONArray subs) {
        JSONObject type = new JSONObject();
        type.put("id", id);
        type.put("name", name);
        if (subs != null) {
            type.put("total", subs.size());
            type.put("subGoodsTypes", subs);
        }
        return type;
    }

    /**
     * The goods tab's list: BusinessType is the first-level category, TypeId the second ("0": all);
     * OrderType 0 as stored, 1 most liked, 2 best selling, 3 price falling, 4 price rising.
     */
    private Object goodsTabList(JSONObject req) throws ApiException {
        customer(req);
        String first = req.getString("BusinessType");
        String second = req.getString("TypeId");
        String filter = "{\"CategoryInfo\":[{\"FirstCategoryId\":\"" + (first == null ? "0" : first)
                + "\",\"SecondCategoryId\":\"" + (second == null ? "0" : second) + "\"}]}";
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject product : products()) {
            if (matchesCategory(product, filter)) {
                goods.add(product);
            }
        }
        int[][] orders = {{0, 0}, {3, 0}, {2, 0}, {1, 1}, {1, 0}};
        int[] order = orders[Math.max(0, Math.min(4, req.getIntValue("OrderType")))];
        JSONObject paging = new JSONObject();
        paging.put("OrderType", order[0]);
        paging.put("OrderTypeIndex", order[1]);
        paging.put("PageIndex", req.getIntValue("PageIndex"));
        paging.put("PageSize", 20);
        JSONObject result = page(paging, goods, "items");
        result.put("isShowShoppingCart", 1);
        return result;
    }

    /** The category tree: first levels with their second levels and these with their third levels. */
    private Object categoryTree(JSONObject req) throws ApiException {
        customer(req);
        JSONArray firstLevels = new JSONArray();
        for (JSONObject first : store.rows("categories", "parentId", 0)) {
            JSONObject firstRow = new JSONObject();
            firstRow.put("firstLevelId", first.getString("categoryId"));
            firstRow.put("firstLevelName", first.getString("categoryName"));
            firstRow.put("bannerUrl", store.url(first.getString("bannerUrl")));
            boolean third = false;
            JSONArray seconds = new JSONArray();
            for (JSONObject second : store.rows("categories", "parentId", first.get("categoryId"))) {
                JSONObject secondRow = new JSONObject();
                secondRow.put("secondLevelId", second.getString("categoryId"));
                secondRow.put("secondLevelName", second.getString("categoryName"));
                secondRow.put("picUrl", store.url(second.getString("picUrl")));
                JSONArray thirds = new JSONArray();
                for (JSONObject leaf : store.rows("categories", "parentId", second.get("categoryId"))) {
                    JSONObject thirdRow = new JSONObject();
                    thirdRow.put("thirdLevelId", leaf.getString("categoryId"));
                    thirdRow.put("thirdLevelName", leaf.getString("categoryName"));
                    thirdRow.put("picUrl", store.url(leaf.getString("picUrl")));
                    thirdRow.put("secondLevelIds", second.getString("categoryId"));
                    thirds.add(thirdRow);
                }
                third |= !thirds.isEmpty();
                secondRow.put("thirdLevelList", thirds);
                seconds.add(secondRow);
            }
            firstRow.put("isThirdLevel", third ? "1" : "0");
            firstRow.put("secondLevelList", seconds);
            firstRow.put("total", String.valueOf(seconds.size()));
            firstLevels.add(firstRow);
        }
        JSONObject result = new JSONObject();
        result.put("firstLevelList", firstLevels);
        return result;
    }

    /** Brand classes, paged, each with its brands (at most four shown, isShowMore when there are more). */
    private Object brandClasses(JSONObject req) throws ApiException {
        customer(req);
        List<JSONObject> classes = new ArrayList<>();
        for (Object row : store.list("brandClasses")) {
            classes.add((JSONObject) row);
        }
        JSONArray list = new JSONArray();
        for (JSONObject brandClass : MallStore.page(classes, req.getIntValue("PageIndex"), req.getIntValue("PageSize"))) {
            JSONArray brands = new JSONArray();
            JSONArray ids = brandClass.getJSONArray("brandIds");
            for (int i = 0; i < ids.size() && i < 4; i++) {
                JSONObject brand = brandRow(store.find("brands", "brandId", ids.get(i)));
                brand.put("itemType", 1);
                brand.put("brandClassId", brandClass.getString("brandClassId"));
                brands.add(brand);
            }
            JSONObject row = new JSONObject();
            row.put("brandClassId", brandClass.getString("brandClassId"));
            row.put("brandClassName", brandClass.getString("brandClassName"));
            row.put("brandTotal", String.valueOf(ids.size()));
            row.put("isShowMore", ids.size() > 4 ? "1" : "0");
            row.put("brandList", brands);
            list.add(row);
        }
        JSONObject result = new JSONObject();
        result.put("total", String.valueOf(classes.size()));
        result.put("isShowBrandName", "1");
        result.put("brandClassList", list);
        return result;
    }

    /** The brands of one brand class ("0" or none: every brand). */
    private Object allBrands(JSONObject req) throws ApiException {
        customer(req);
        String classId = req.getString("BrandClassId");
        JSONObject brandClass = classId == null || "0".equals(classId) ? null
                : found(store.find("brandClasses", "brandClassId", classId), "没有这个品牌分类");
        JSONArray brands = new JSONArray();
        for (Object row : store.list("brands")) {
            JSONObject brand = (JSONObject) row;
            if (brandClass == null || brandClass.getJSONArray("brandIds").contains(brand.getIntValue("brandId"))) {
                brands.add(brandRow(brand));
            }
        }
        JSONObject result = new JSONObject();
        result.put("total", brands.size());
        result.put("brandClassName", brandClass == null ? "全部品牌" : brandClass.getString("brandClassName"));
        result.put("brandList", brands);
        return result;
    }

    private Object suppliers(JSONObject req) throws ApiException {
        customer(req);
        JSONArray list = new JSONArray();
        for (Object row : store.list("suppliers")) {
            JSONObject supplier = (JSONObject) row;
            JSONObject out = new JSONObject();
            out.put("supplierId", supplier.getString("supplierId"));
            out.put("supplierName", supplier.getString("supplierName"));
            out.put("supplierLogo", store.url(supplier.getString("supplierLogo")));
            list.add(out);
        }
        JSONObject result = new JSONObject();
        result.put("supplierList", list);
        return result;
    }

    /** The categories of the goods of a brand, a supplier or a delivery kind, as filter menus. */
    private Object categoryFilter(JSONObject req, String field, String value) throws ApiException {
        customer(req);
        Set<String> used = new HashSet<>();
        for (JSONObject product : products()) {
            if (value.equals(product.getString(field))) {
                for (JSONObject c = category(product.getString("categoryId")); c != null; c = category(c.getString("parentId"))) {
                    used.add(c.getString("categoryId"));
                }
            }
        }
        JSONArray firstLevels = new JSONArray();
        for (JSONObject first : store.rows("categories", "parentId", 0)) {
            if (!used.contains(first.getString("categoryId"))) {
                continue;
            }
            JSONArray seconds = new JSONArray();
            for (JSONObject second : store.rows("categories", "parentId", first.get("categoryId"))) {
                if (used.contains(second.getString("categoryId"))) {
                    JSONObject row = new JSONObject();
                    row.put("secondLevelId", second.getString("categoryId"));
                    row.put("secondLevelName", second.getString("categoryName"));
                    row.put("thirdLevelList", new JSONArray());
                    seconds.add(row);
                }
            }
            JSONObject row = new JSONObject();
            row.put("firstLevelId", first.getString("categoryId"));
            row.put("firstLevelName", first.getString("categoryName"));
            row.put("secondLevelList", seconds);
            row.put("total", String.valueOf(seconds.size()));
            firstLevels.add(row);
        }
        JSONObject result = new JSONObject();
        result.put("firstLevelList", firstLevels);
        return result;
    }

    // ---- delivery kinds: quick delivery, next day, take-away

    private Object quickDeliveryGoods(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        List<JSONObject> goods = deliveryGoods(req, "quickDelivery");
        JSONObject result = takeAwayPage(req, goods, customer, "itemList");
        result.put("cityDeliveryList", store.list("cityDeliveries"));
        return result;
    }

    /** Next-day goods of a region (none given: every region's). */
    private Object nextDayGoods(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        JSONObject region = nextDayRegion(req);
        JSONObject result = takeAwayPage(req, nextDayGoods(req, region), customer, "itemList");
        if (region != null) {
            result.put("nextDayProvinceName", region.getString("provinceName"));
            result.put("nextDayCityName", region.getString("cityName"));
            result.put("nextDayRegionName", region.getString("regionName"));
        }
        result.put("nextDayServiceAlias", "次日达");
        return result;
    }

    /** The next-day region the request's RegionCode names, null for none; refused outside the next-day regions. */
    private JSONObject nextDayRegion(JSONObject req) throws ApiException {
        String regionCode = req.getString("RegionCode");
        return regionCode == null || regionCode.isEmpty() ? null
                : found(store.find("nextDayRegions", "regionCode", regionCode), "这个区域不支持次日达");
    }

    private List<JSONObject> nextDayGoods(JSONObject req, JSONObject region) {
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject product : deliveryGoods(req, "nextDay")) {
            if (region == null || product.getJSONArray("nextDayRegions").contains(region.getString("regionCode"))) {
                goods.add(product);
            }
        }
        return goods;
    }

    /** Whether next-day goods are delivered into the region: the region, or refused outside the next-day regions. */
    private Object nextDayRegionSupported(JSONObject req) throws ApiException {
        customer(req);
        return nextDayRegion(req).clone();
    }

    /** The pieces in the customer's cart of the given goods (of one delivery kind). */
    private Object cartCount(JSONObject req, List<JSONObject> goods) throws ApiException {
        JSONObject customer = customer(req);
        Set<String> ids = new HashSet<>();
        for (JSONObject product : goods) {
            ids.add(product.getString("localItemId"));
        }
        int num = 0;
        for (JSONObject line : store.rows("cartItems", "customerId", customer.getIntValue("customerId"))) {
            num += ids.contains(line.getString("localItemId")) ? line.getIntValue("quantity") : 0;
        }
        JSONObject result = new JSONObject();
        result.put("shopCartNum", num);
        return result;
    }

    /** Take-away goods of a store, by category or by keyword. */
    private Object takeAwayGoods(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        found(store.find("stores", "storeId", req.getIntValue("StoreId")), "没有这个门店");
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject product : deliveryGoods(req, "takeAway")) {
            if (product.getJSONArray("storeIds").contains(req.getIntValue("StoreId"))) {
                goods.add(product);
            }
        }
        return takeAwayPage(req, goods, customer, req.containsKey("KeyWord") ? "takeAwayItemList" : "itemList");
    }

    /**
     * Adds (CountType 1) or takes away (0) ItemNum of an item's sku (SkuId "0": its only sku) in the
     * customer's cart of a store, on the line of the delivery type its StockType names
     * (CartOrderOperations.deliveryTypeOf); answers the quantity now in that line and the sku's stock.
     */
    private Object takeAwayCart(JSONObject req) throws ApiException {
        JSONObject customer = customer(req);
        JSONObject product = found(store.find("products", "localItemId", req.getIntValue("ItemId")), "没有这个商品");
        JSONArray skus = product.getJSONArray("skus");
        JSONObject sku = null;
        for (int i = 0; i < skus.size(); i++) {
            if (skus.getJSONObject(i).getString("skuId").equals(req.getString("SkuId")) || "0".equals(req.getString("SkuId")) && skus.size() == 1) {
                sku = skus.getJSONObject(i);
            }
        }
        found(sku, "请选择规格");
        int deliveryTypeId = CartOrderOperations.deliveryTypeOf(product, req.getString("StockType"));
        JSONObject line = CartOrderOperations.cartLine(store, customer, req.getIntValue("StoreId"), sku, deliveryTypeId);
        int quantity = (line == null ? 0 : line.getIntValue("quantity")) + (req.getIntValue("CountType") == 1 ? 1 : -1) * req.getIntValue("ItemNum");
        if (quantity > sku.getIntValue("stock")) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "商品库存不足");
        }
        if (line == null && quantity > 0) {
            line = new JSONObject();
            line.put("itemCartId", store.nextId("cartItems", "itemCartId"));
            line.put("customerId", customer.getIntValue("customerId"));
            line.put("storeId", req.getIntValue("StoreId"));
            line.put("localItemId", product.getIntValue("localItemId"));
            line.put("skuId", sku.getIntValue("skuId"));
            line.put("deliveryTypeId", deliveryTypeId);
            store.list("cartItems").add(line);
        }
        if (line != null && quantity <= 0) {
            store.list("cartItems").remove(line);
        } else if (line != null) {
            line.put("quantity", quantity);
        }
        JSONObject result = new JSONObject();
        result.put("localItemId", product.getString("localItemId"));
        result.put("itemNum", Math.max(quantity, 0));
        result.put("sku", sku.getIntValue("stock"));
        return result;
    }

    private List<JSONObject> deliveryGoods(JSONObject req, String kind) {
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject product : products()) {
            if (product.getIntValue(kind) == 1 && matchesKeyword(product, req.getString("KeyWord"))
                    && matchesCategory(product, req.getString("JsonItemCategoryId"))) {
                goods.add(product);
            }
        }
        return goods;
    }

    /** A page of take-away beans: with the customer's cart quantity of each item in itemNum. */
    private JSONObject takeAwayPage(JSONObject req, List<JSONObject> goods, JSONObject customer, String key) {
        sort(goods, req);
        JSONArray rows = new JSONArray();
        for (JSONObject product : MallStore.page(goods, req.getIntValue("PageIndex"), req.getIntValue("PageSize"))) {
            JSONObject row = item(product);
            int inCart = 0;
            for (JSONObject line : store.rows("cartItems", "localItemId", product.get("localItemId"))) {
                if (line.getIntValue("customerId") == customer.getIntValue("customerId")) {
                    inCart += line.getIntValue("quantity");
                }
            }
            row.put("itemNum", String.valueOf(inCart));
            JSONArray skus = product.getJSONArray("skus");
            row.put("isHasSku", skus.size() > 1 ? "1" : "0");
            row.put("skuId", skus.getJSONObject(0).getString("skuId"));
            row.put("storeCount", String.valueOf(stock(product)));
            rows.add(row);
        }
        JSONObject result = new JSONObject();
        result.put("total", goods.size());
        result.put(key, rows);
        return result;
    }

    // ---- helpers

    private JSONObject customer(JSONObject req) throws ApiException {
        return found(store.find("customers", "customerId", req.getIntValue("CustomerId")), "会员不存在");
    }

    private static JSONObject found(JSONObject row, String message) throws ApiException {
        if (row == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, message);
        }
        return row;
    }

    private List<JSONObject> products() {
        List<JSONObject> products = new ArrayList<>();
        for (Object row : store.list("products")) {
            products.add((JSONObject) row);
        }
        return products;
    }

    private List<JSONObject> filter(String field, String value, JSONObject req) {
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject product : products()) {
            if (value.equals(product.getString(field)) && matchesCategory(product, req.getString("JsonItemCategoryId"))) {
                goods.add(product);
            }
        }
        return goods;
    }

    private JSONObject category(String id) {
        return id == null ? null : store.find("categories", "categoryId", id);
    }

    private static boolean matchesKeyword(JSONObject product, String keyWord) {
        return keyWord == null || keyWord.trim().isEmpty() || product.getString("title").contains(keyWord.trim());
    }

    /** {"CategoryInfo":[{"FirstCategoryId":..,"SecondCategoryId":..,"ThirdCategoryId":..}]}: "0" or none is any. */
    private boolean matchesCategory(JSONObject product, String json) {
        if (json == null || json.trim().isEmpty()) {
            return true;
        }
        JSONArray infos = JSON.parseObject(json).getJSONArray("CategoryInfo");
        if (infos == null || infos.isEmpty()) {
            return true;
        }
        Set<String> lineage = new HashSet<>();
        for (JSONObject c = category(product.getString("categoryId")); c != null; c = category(c.getString("parentId"))) {
            lineage.add(c.getString("categoryId"));
        }
        for (Object info : infos) {
            boolean all = true;
            for (String level : new String[]{"FirstCategoryId", "SecondCategoryId", "ThirdCategoryId"}) {
                String id = ((JSONObject) info).getString(level);
                all &= id == null || id.isEmpty() || "0".equals(id) || lineage.contains(id);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** The ids a filter names: {"BrandInfo":[{"BrandId":"5"}]}; empty for no filter. */
    private static Set<String> ids(String json, String list, String field) {
        Set<String> ids = new HashSet<>();
        if (json != null && !json.trim().isEmpty()) {
            for (Object row : JSON.parseObject(json).getJSONArray(list)) {
                ids.add(((JSONObject) row).getString(field));
            }
        }
        return ids;
    }

    /** OrderType 0 as stored, 1 price (OrderTypeIndex 0 rising, 1 falling), 2 sales, 3 popularity. */
    private static void sort(List<JSONObject> goods, JSONObject req) {
        switch (req.getIntValue("OrderType")) {
            case 1:
                Comparator<JSONObject> byPrice = Comparator.comparingDouble(p -> p.getDoubleValue("memberPrice"));
                goods.sort(req.getIntValue("OrderTypeIndex") == 1 ? byPrice.reversed() : byPrice);
                break;
            case 2:
                goods.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("saleNum")).reversed());
                break;
            case 3:
                goods.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("likeNum")).reversed());
                break;
            default:
                break;
        }
    }

    /** A sorted page of goods under the key the screen reads, with total and the cart switch. */
    private JSONObject page(JSONObject req, List<JSONObject> goods, String key) {
        sort(goods, req);
        int pageSize = req.containsKey("PageSize") ? req.getIntValue("PageSize") : 20;
        JSONArray rows = new JSONArray();
        for (JSONObject product : MallStore.page(goods, req.getIntValue("PageIndex"), pageSize)) {
            rows.add(item(product));
        }
        JSONObject result = new JSONObject();
        result.put("total", String.valueOf(goods.size()));
        result.put("isShowShoppingCart", "1");
        result.put(key, rows);
        return result;
    }

    private JSONObject item(JSONObject product) {
        JSONObject item = new JSONObject();
        for (String field : ITEM_FIELDS) {
            item.put(field, product.getString(field));
        }
        int stock = stock(product);
        item.put("itemStatus", listStatus(product));
        item.put("picUrl", store.url(product.getString("picUrl")));
        item.put("stockNum", String.valueOf(stock));
        item.put("storeId", String.valueOf(product.getJSONArray("storeIds").get(0)));
        item.put("itemTradeType", "中国".equals(product.getString("country")) ? "0" : "2");
        return item;
    }

    /** The itemStatus the lists read of a product (its own 1 is on the shelf): 0 on sale, 1 off the shelf, 2 sold out. */
    static String listStatus(JSONObject product) {
        return product.getIntValue("itemStatus") != 1 ? "1" : stock(product) > 0 ? "0" : "2";
    }

    private static int stock(JSONObject product) {
        int stock = 0;
        for (Object sku : product.getJSONArray("skus")) {
            stock += ((JSONObject) sku).getIntValue("stock");
        }
        return stock;
    }

    private JSONObject brandRow(JSONObject brand) {
        JSONObject row = new JSONObject();
        row.put("brandId", brand.getString("brandId"));
        row.put("brandName", brand.getString("brandName"));
        row.put("brandLogo", store.url(brand.getString("brandLogo")));
        row.put("sortLetters", brand.getString("sortLetters"));
        int count = store.rows("products", "brandId", brand.get("brandId")).size();
        row.put("totalItemNum", String.valueOf(count));
        return row;
    }
}
